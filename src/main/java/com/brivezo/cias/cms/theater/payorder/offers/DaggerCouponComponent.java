/*
 * Attaches a CouponPresenter to a CouponFragment. The Builder requires a CouponModule and an
 * AppComponent. initialize wraps the module's order code, cinema and coupon view factories in
 * DoubleCheck, so each module method runs at most once per component. Each inject call builds a
 * fresh presenter from the AppComponent's APIService and those three cached values.
 */
package com.brivezo.cias.cms.theater.payorder.offers;

import com.brivezo.cias.cms.theater.app.AppComponent;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCouponComponent implements CouponComponent {
  private Provider<String> orderCodeProvider;
  private Provider<Cinema> cinemaProvider;
  private Provider<CouponAndPromotionContract.CouponView> couponViewProvider;
  private AppComponent appComponent;

  private DaggerCouponComponent(Builder builder) {  initialize(builder);
 }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.component;
    // All three providers read from one CouponModule. Each DoubleCheck stores its first result, so
    // values the module would return after the first inject are never read.
    this.orderCodeProvider = DoubleCheck.provider(CouponModule_ProvideOrderCodeFactory.create(builder.couponModule));
    this.cinemaProvider = DoubleCheck.provider(CouponModule_ProvideCinemaFactory.create(builder.couponModule));
    this.couponViewProvider = DoubleCheck.provider(CouponModule_ProvideCouponViewFactory.create(builder.couponModule));
  }

  @Override
  public void inject(CouponFragment couponFragment) {
    injectCouponFragment(couponFragment);
  }

  private CouponFragment injectCouponFragment(CouponFragment instance) {
    // The APIService is fetched again on every inject and checked for null. For example, two
    // fragments injected from one component get separate presenters but the same order code,
    // Cinema and view.
    CouponFragment_MembersInjector.injectPresenter(instance, new CouponPresenter(Preconditions.checkNotNull(appComponent.generateAPIService(), "Cannot return null from a non-@Nullable component method"), orderCodeProvider.get(), cinemaProvider.get(), couponViewProvider.get()));
    return instance;
  }

  public static final class Builder {
    private CouponModule couponModule;
    private AppComponent component;

    private Builder() {
    }

    public CouponComponent build() {
      // build refuses to proceed without either part, throwing an IllegalStateException that
      // carries that class's canonical name.
      if (couponModule == null) {
        throw new IllegalStateException(CouponModule.class.getCanonicalName() + " must be set");
      }
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCouponComponent(this);
    }

    public Builder couponModule(CouponModule couponModule) {
      this.couponModule = Preconditions.checkNotNull(couponModule);
      return this;
    }

    public Builder appComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
