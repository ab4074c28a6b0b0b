/*
 * Wires the login screen: a Builder takes a LoginModule and an APIServiceComponent, build refuses
 * to go on unless both were given, and inject makes a LoginPresenter from the API service and the
 * module's view. The presenter is assigned to LoginActivity's field through
 * LoginActivity_MembersInjector, and LoginActivity.onCreate runs this whole chain once for each
 * activity instance.
 */
package com.brivezo.cias.cms.theater.user.login;

import com.brivezo.cias.cms.theater.common.net.APIServiceComponent;

import dagger.internal.Preconditions;

public final class DaggerLoginComponent implements LoginComponent {
  private LoginModule loginModule;

  private APIServiceComponent aPIServiceComponent;

  private DaggerLoginComponent(Builder builder) {  initialize(builder);}

  public static Builder builder() {  
    return new Builder();
  }


  private void initialize(final Builder builder) {
      
      this.aPIServiceComponent = builder.aPIServiceComponent;
      this.loginModule = builder.loginModule;

  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // A new presenter is made on every inject call; a null API service or null view throws here,
    // before the activity receives anything.
    LoginActivity_MembersInjector.injectMPresenter(instance, new LoginPresenter(Preconditions.checkNotNull(aPIServiceComponent.generateAPIService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(loginModule.provideLoginView(), "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  public static final class Builder {
    private LoginModule loginModule;
    private APIServiceComponent aPIServiceComponent;
    
    private Builder() {  
    }
    
    public LoginComponent build() {
      // A missing module is reported before a missing API component.
      if (loginModule == null) {  throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");  }
      if (aPIServiceComponent == null) {  throw new IllegalStateException(APIServiceComponent.class.getCanonicalName() + " must be set");  }
      return new DaggerLoginComponent(this);
    }
    
    public Builder loginModule(LoginModule loginModule) {  
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }
    
    public Builder aPIServiceComponent(APIServiceComponent aPIServiceComponent) {  
      this.aPIServiceComponent = Preconditions.checkNotNull(aPIServiceComponent);
      return this;
    }
    
  }
}
