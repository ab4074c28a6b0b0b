/*
 * Builds the goods object graph. A Builder takes a GoodsModule and an AppComponent, and build()
 * fails with IllegalStateException if either is missing. initialize() wraps the module's Cinema
 * and view providers in caching providers. inject() creates a new GoodsPresenter from a fresh API
 * service and those two cached values, and stores it on the activity via
 * GoodsActivity_MembersInjector.
 */
package com.brivezo.cias.cms.theater.payorder.goods;

import com.brivezo.cias.cms.theater.app.AppComponent;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGoodsComponent implements GoodsComponent {
  private AppComponent appComponent;

  private Provider<Cinema> provideCinemaProvider;

  private Provider<GoodsContract.View> provideGoodsViewProvider;

  private DaggerGoodsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * DoubleCheck.provider keeps the first Cinema and view returned, so repeated inject() calls on
   * one component share them.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.provideCinemaProvider =
        DoubleCheck.provider(GoodsModule_ProvideCinemaFactory.create(builder.goodsModule));
    this.provideGoodsViewProvider =
        DoubleCheck.provider(
            GoodsModule_ProvideGoodsViewFactory.create(builder.goodsModule));
  }

  @Override
  public void inject(GoodsActivity activity) {
    injectGoodsActivity(activity);
  }

  /**
   * A null API service from the app component throws NullPointerException with the message below
   * before any presenter is made.
   */
  private GoodsActivity injectGoodsActivity(GoodsActivity activity) {
    GoodsActivity_MembersInjector.injectGoodsPresenter(activity,
        new GoodsPresenter(
            Preconditions.checkNotNull(appComponent.generateAPIService(),
                "Cannot return null from a non-@Nullable component method"),
            provideCinemaProvider.get(),
            provideGoodsViewProvider.get()));
    return activity;
  }

  public static final class Builder {
    private GoodsModule goodsModule;

    private AppComponent appComponent;

    private Builder() {}

    public GoodsComponent build() {
      if (goodsModule == null) {
        throw new IllegalStateException(GoodsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGoodsComponent(this);
    }

    /**
     * Null is rejected at once; a second call replaces the earlier module.
     */
    public Builder goodsModule(GoodsModule goodsModule) {
      this.goodsModule = Preconditions.checkNotNull(goodsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
