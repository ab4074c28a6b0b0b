/*
 * Builds the object graph for the register screen. The nested Builder collects a RegisterModule
 * and an AppComponent, and build() rejects either one being unset. The component then wraps the
 * module's view factory in a memoizing provider. Each inject call constructs a fresh
 * RegisterPresenter from the app component's API service and that cached view, and stores it on
 * the activity's mPresenter field through the members injector.
 */
package com.brivezo.cias.cms.theater.user.register;

import com.brivezo.cias.cms.theater.app.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRegisterComponent implements RegisterComponent {
    private AppComponent appComponent;

    private Provider<RegisterContract.View> viewProvider;

    private DaggerRegisterComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        this.appComponent = builder.appComponent;
        // DoubleCheck memoizes the factory, so provideRegisterView runs once and every presenter
        // built by this component receives that same view instance.
        this.viewProvider =
                DoubleCheck.provider(RegisterModule_ProvideRegisterViewFactory.create(builder.module));
    }

    @Override
    public void inject(RegisterActivity registerActivity) {
        injectActivity(registerActivity);
    }

    private RegisterActivity injectActivity(RegisterActivity instance) {
        // A new presenter is created on each call rather than cached. A null API service from the
        // app component throws before anything is assigned to the activity.
        RegisterActivity_MembersInjector.injectMPresenter(
                instance,
                new RegisterPresenter(
                        Preconditions.checkNotNull(
                                this.appComponent.generateAPIService(),
                                "Cannot return null from a non-@Nullable component method"),
                        this.viewProvider.get()));
        return instance;
    }

    public static final class Builder {
        private RegisterModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public RegisterComponent build() {
            // Both dependencies are checked when build() runs, so a missing one surfaces here
            // instead of as a null later, during injection.
            if (module == null) {
                throw new IllegalStateException(RegisterModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerRegisterComponent(this);
        }

        public Builder registerModule(RegisterModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
