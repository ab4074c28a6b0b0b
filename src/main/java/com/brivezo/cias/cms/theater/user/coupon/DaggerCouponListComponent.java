/*
 * Builds what the coupon list screen needs: a Builder collects a CouponListModule and an
 * APIServiceComponent, build checks that both were given, and inject makes a CouponListPresenter
 * from the API service and the module's view and stores it on the activity. Nothing is cached, so
 * each inject call makes a new presenter.
 */
package com.brivezo.cias.cms.theater.user.coupon;

import com.brivezo.cias.cms.theater.common.net.APIServiceComponent;

import dagger.internal.Preconditions;

public final class DaggerCouponListComponent implements CouponListComponent {
  private CouponListModule couponListModule;

  private APIServiceComponent aPIServiceComponent;

  private DaggerCouponListComponent(Builder builder) {  initialize(builder);}

  public static Builder builder() {  
    return new Builder();
  }


  private void initialize(final Builder builder) {
      
      this.aPIServiceComponent = builder.aPIServiceComponent;
      this.couponListModule = builder.couponListModule;

  }

  @Override
  public void inject(ActivityCouponList activity) {
    injectActivityCouponList(activity);
  }

  private ActivityCouponList injectActivityCouponList(ActivityCouponList instance) {
    // Both values are checked when injection runs, so a null API service or a null view from the
    // module throws a NullPointerException here, with a message naming the kind of method, before
    // the presenter is built.
    ActivityCouponList_MembersInjector.injectMPresenter(instance, new CouponListPresenter(Preconditions.checkNotNull(aPIServiceComponent.generateAPIService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(couponListModule.providesCouponListView(), "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  public static final class Builder {
    private CouponListModule couponListModule;
    private APIServiceComponent aPIServiceComponent;
    
    private Builder() {  
    }
    
    public CouponListComponent build() {
      // Both setters must be called before build, and each setter already rejects null; a missing
      // module is reported before a missing API component.
      if (couponListModule == null) {  throw new IllegalStateException(CouponListModule.class.getCanonicalName() + " must be set");  }
      if (aPIServiceComponent == null) {  throw new IllegalStateException(APIServiceComponent.class.getCanonicalName() + " must be set");  }
      return new DaggerCouponListComponent(this);
    }
    
    public Builder couponListModule(CouponListModule couponListModule) {  
      this.couponListModule = Preconditions.checkNotNull(couponListModule);
      return this;
    }
    
    public Builder aPIServiceComponent(APIServiceComponent aPIServiceComponent) {  
      this.aPIServiceComponent = Preconditions.checkNotNull(aPIServiceComponent);
      return this;
    }
    
  }
}
