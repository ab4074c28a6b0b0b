/*
 * Attaches a MembershipCardPresenter to a MembershipCardActivity. The Builder must receive both a
 * MembershipCardModule and an AppComponent before build(). initialize then wraps the module's
 * cinema and view factories in DoubleCheck, so each value is read once per component. Each inject
 * call builds a new presenter from the AppComponent's APIService and those cached values.
 */
package com.brivezo.cias.cms.theater.payorder.membershipcard;

import com.brivezo.cias.cms.theater.app.AppComponent;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMembershipCardComponent implements MembershipCardComponent {
  private Provider<Cinema> cinemaProvider;
  private Provider<MembershipCardContract.View> membershipCardViewProvider;
  private AppComponent appComponent;

  private DaggerMembershipCardComponent(Builder builder) {  initialize(builder);
 }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.component;
    // DoubleCheck memoizes the factory: provideCinema runs only on the first get, and later inject
    // calls reuse that one Cinema. The view provider on the next line works the same way.
    this.cinemaProvider = DoubleCheck.provider(MembershipCardModule_ProvideCinemaFactory.create(builder.membershipCardModule));
    this.membershipCardViewProvider = DoubleCheck.provider(MembershipCardModule_ProvideMembershipCardViewFactory.create(builder.membershipCardModule));
  }

  @Override
  public void inject(MembershipCardActivity membershipCardActivity) {
    injectMembershipCardActivity(membershipCardActivity);
  }

  private MembershipCardActivity injectMembershipCardActivity(MembershipCardActivity instance) {
    // A null APIService throws NullPointerException here. The presenter itself is not cached, so
    // two inject calls yield two presenters that share one Cinema and one view.
    MembershipCardActivity_MembersInjector.injectPresenter(instance, new MembershipCardPresenter(Preconditions.checkNotNull(appComponent.generateAPIService(), "Cannot return null from a non-@Nullable component method"), cinemaProvider.get(), membershipCardViewProvider.get()));
    return instance;
  }

  public static final class Builder {
    private MembershipCardModule membershipCardModule;
    private AppComponent component;

    private Builder() {
    }

    /**
     * A missing part fails here with an IllegalStateException naming its class, rather than as a
     * null dereference later in initialize.
     */
    public MembershipCardComponent build() {
      if (membershipCardModule == null) {
        throw new IllegalStateException(MembershipCardModule.class.getCanonicalName() + " must be set");
      }
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMembershipCardComponent(this);
    }

    public Builder membershipCardModule(MembershipCardModule membershipCardModule) {
      this.membershipCardModule = Preconditions.checkNotNull(membershipCardModule);
      return this;
    }

    public Builder appComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
