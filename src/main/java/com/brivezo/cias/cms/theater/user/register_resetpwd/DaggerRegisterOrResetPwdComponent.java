/*
 * Wires RegisterOrRestPwdActivity's presenter. The Builder requires a RegisterOrRestPwdModule and
 * an AppComponent, and initialize() wraps the module's view factory in a memoizing provider. Each
 * inject call then builds a fresh RegisterOrRestPwdPresenter from that view and the app
 * component's API service, and assigns it through the members injector.
 */
package com.brivezo.cias.cms.theater.user.register_resetpwd;

import com.brivezo.cias.cms.theater.app.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRegisterOrResetPwdComponent implements RegisterOrResetPwdComponent {
    private Provider<RegisterOrRestPwdContract.View> viewProvider;

    private AppComponent appComponent;

    private DaggerRegisterOrResetPwdComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // Memoized, so repeated injections reuse the first view the module supplied instead of
        // calling provideRegisterView again.
        this.viewProvider = DoubleCheck
                .provider(RegisterOrRestPwdModule_ProvideRegisterViewFactory.create(builder.module));

        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(RegisterOrRestPwdActivity registerActivity) {
        injectActivity(registerActivity);
    }

    private RegisterOrRestPwdActivity injectActivity(RegisterOrRestPwdActivity instance) {
        // The view comes first and the API service second, the reverse of RegisterPresenter's
        // order. A null service throws before the presenter is assigned.
        RegisterOrRestPwdActivity_MembersInjector.injectMPresenter(
                instance,
                new RegisterOrRestPwdPresenter(
                        this.viewProvider.get(),
                        Preconditions.checkNotNull(
                                this.appComponent.generateAPIService(),
                                "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    public static final class Builder {
        private RegisterOrRestPwdModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public RegisterOrResetPwdComponent build() {
            // A missing module or app component is reported when build() runs, with the class's
            // canonical name in the message.
            if (module == null) {
                throw new IllegalStateException(RegisterOrRestPwdModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerRegisterOrResetPwdComponent(this);
        }

        public Builder registerOrRestPwdModule(RegisterOrRestPwdModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
