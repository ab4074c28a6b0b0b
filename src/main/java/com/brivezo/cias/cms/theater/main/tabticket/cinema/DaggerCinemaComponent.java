/*
 * Wires a CinemaFragment with its presenter. A Builder collects a CinemaModule and an
 * APIServiceComponent, build refuses to continue unless both are set, and the component copies
 * them into its fields. Each inject call then builds a new CinemaPresenter from the API service
 * and the module's view, and stores it on the fragment through CinemaFragment_MembersInjector.
 */
package com.brivezo.cias.cms.theater.main.tabticket.cinema;

import com.brivezo.cias.cms.theater.common.net.APIServiceComponent;

import dagger.internal.Preconditions;

public final class DaggerCinemaComponent implements CinemaComponent {
    private APIServiceComponent apiServiceComponent;
    private CinemaModule cinemaModule;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Reachable only through Builder.build, which has already checked that both dependencies are
     * non-null.
     */
    private DaggerCinemaComponent(Builder builder) {
        initialize(builder);
    }

    private void initialize(final Builder builder) {
        this.apiServiceComponent = builder.aPIServiceComponent;
        this.cinemaModule = builder.cinemaModule;
    }

    @Override
    public void inject(CinemaFragment cinemaFragment) {
        injectFragment(cinemaFragment);
    }

    private CinemaFragment injectFragment(CinemaFragment cinemaFragment) {
        // A new presenter is made for each injection. If either source returns null, a
        // NullPointerException with the given message is thrown instead of injecting null. The API
        // service is fetched before the view, matching the constructor's argument order.
        CinemaFragment_MembersInjector.injectMPresenter(cinemaFragment, new CinemaPresenter(Preconditions.checkNotNull(this.apiServiceComponent.generateAPIService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.cinemaModule.provideCinemaView(), "Cannot return null from a non-@Nullable @Provides method")));
        return cinemaFragment;
    }

    public static final class Builder {
        private APIServiceComponent aPIServiceComponent;
        private CinemaModule cinemaModule;

        private Builder() {
        }

        public CinemaComponent build() {
            // The module is checked first, so when both are missing the error names CinemaModule.
            if (this.cinemaModule == null) {
                throw new IllegalStateException(CinemaModule.class.getCanonicalName() + " must be set");
            }
            if (this.aPIServiceComponent == null) {
                throw new IllegalStateException(APIServiceComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCinemaComponent(this);
        }

        public Builder cinemaModule(CinemaModule cinemaModule) {
            // Null is rejected here, at the setter, rather than later in build.
            this.cinemaModule = Preconditions.checkNotNull(cinemaModule);
            return this;
        }

        public Builder aPIServiceComponent(APIServiceComponent aPIServiceComponent) {
            this.aPIServiceComponent = Preconditions.checkNotNull(aPIServiceComponent);
            return this;
        }
    }
}
