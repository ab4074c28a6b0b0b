/*
 * Wires the loading video screen: the builder collects a LoadingVideoModule and an
 * APIServiceComponent, build rejects either one being unset, and inject fills
 * BootLoadingVideoActivity's presenter. Each inject call creates a new LoadingVideoPresenter from
 * the API service returned by the APIServiceComponent and the view held by this component.
 */
package com.brivezo.cias.cms.theater.bootloading.video;

import com.brivezo.cias.cms.theater.common.net.APIServiceComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoadingVideoComponent implements LoadingVideoComponent {
    private APIServiceComponent apiServiceComponent;
    private Provider<LoadingVideoContract.View> provideLoadingVideoViewProvider;

    private DaggerLoadingVideoComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        this.apiServiceComponent = builder.aPIServiceComponent;
        // DoubleCheck caches the first view the module returns, so every presenter made by this
        // component gets the same view object.
        this.provideLoadingVideoViewProvider = DoubleCheck.provider(LoadingVideoModule_ProvideLoadingVideoViewFactory.create(builder.loadingVideoModule));
    }

    @Override
    public void inject(BootLoadingVideoActivity bootLoadingVideoActivity) {
        injectBootLoadingVideoActivity(bootLoadingVideoActivity);
    }

    private BootLoadingVideoActivity injectBootLoadingVideoActivity(BootLoadingVideoActivity bootLoadingVideoActivity) {
        // A null API service from the upstream component fails here with a NullPointerException
        // instead of reaching the presenter.
        BootLoadingVideoActivity_MembersInjector.injectMPresenter(bootLoadingVideoActivity, new LoadingVideoPresenter(Preconditions.checkNotNull(this.apiServiceComponent.generateAPIService(), "Cannot return null from a non-@Nullable component method"), this.provideLoadingVideoViewProvider.get()));
        return bootLoadingVideoActivity;
    }

    public static final class Builder {
        private LoadingVideoModule loadingVideoModule;
        private APIServiceComponent aPIServiceComponent;

        private Builder() {}

        /**
         * Both dependencies are required; the module is checked first, so with neither set the
         * message names LoadingVideoModule.
         */
        public LoadingVideoComponent build() {
            if (this.loadingVideoModule == null) {
                throw new IllegalStateException(LoadingVideoModule.class.getCanonicalName() + " must be set");
            }
            if (this.aPIServiceComponent == null) {
                throw new IllegalStateException(APIServiceComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerLoadingVideoComponent(this);
        }

        public Builder loadingVideoModule(LoadingVideoModule loadingVideoModule) {
            // Null is rejected when set, and calling a setter again replaces the earlier value.
            this.loadingVideoModule = Preconditions.checkNotNull(loadingVideoModule);
            return this;
        }

        public Builder aPIServiceComponent(APIServiceComponent aPIServiceComponent) {
            this.aPIServiceComponent = Preconditions.checkNotNull(aPIServiceComponent);
            return this;
        }
    }
}
