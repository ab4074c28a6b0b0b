/*
 * Gives a PromotionFragment a PromotionPresenter, using a PromotionModule and an AppComponent that
 * the Builder must both receive before build(). initialize caches the module's order code, cinema
 * and promotion view through DoubleCheck, one value each per component. Every inject call pairs a
 * newly fetched APIService with those cached values in a new presenter.
 */
package com.brivezo.cias.cms.theater.payorder.offers;

import com.brivezo.cias.cms.theater.app.AppComponent;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPromotionComponent implements PromotionComponent {
  private Provider<String> orderCodeProvider;
  private Provider<Cinema> cinemaProvider;
  private Provider<CouponAndPromotionContract.PromotionView> promotionViewProvider;
  private AppComponent appComponent;

  private DaggerPromotionComponent(Builder builder) {  initialize(builder);
 }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.component;
    // The caching providers are created here, but provideOrderCode, provideCinema and
    // providePromotionView run only when first asked during inject, not at build time.
    this.orderCodeProvider = DoubleCheck.provider(PromotionModule_ProvideOrderCodeFactory.create(builder.promotionModule));
    this.cinemaProvider = DoubleCheck.provider(PromotionModule_ProvideCinemaFactory.create(builder.promotionModule));
    this.promotionViewProvider = DoubleCheck.provider(PromotionModule_ProvidePromotionViewFactory.create(builder.promotionModule));
  }

  @Override
  public void inject(PromotionFragment promotionFragment) {
    injectPromotionFragment(promotionFragment);
  }

  private PromotionFragment injectPromotionFragment(PromotionFragment instance) {
    // Arguments go in the order API service, order code, cinema, view. A null APIService throws
    // NullPointerException before the presenter is created.
    PromotionFragment_MembersInjector.injectPresenter(instance, new PromotionPresenter(Preconditions.checkNotNull(appComponent.generateAPIService(), "Cannot return null from a non-@Nullable component method"), orderCodeProvider.get(), cinemaProvider.get(), promotionViewProvider.get()));
    return instance;
  }

  public static final class Builder {
    private PromotionModule promotionModule;
    private AppComponent component;

    private Builder() {
    }

    public PromotionComponent build() {
      // The module is checked before the AppComponent, so when both are unset the error names
      // PromotionModule.
      if (promotionModule == null) {
        throw new IllegalStateException(PromotionModule.class.getCanonicalName() + " must be set");
      }
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPromotionComponent(this);
    }

    public Builder promotionModule(PromotionModule promotionModule) {
      this.promotionModule = Preconditions.checkNotNull(promotionModule);
      return this;
    }

    public Builder appComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
