/*
 * Builds the Dagger object graph for the movie-detail screen and injects a MovieDetailPresenter
 * into MovieDetailActivity. The Builder collects a MovieDetailModule and an APIServiceComponent,
 * and build() will not go on unless both are set. initialize() turns the module into a provider
 * for the screen's view that is cached per component. Each inject() call then builds a fresh
 * presenter from the API service and that cached view.
 */
package com.brivezo.cias.cms.theater.moviedetail;

import com.brivezo.cias.cms.theater.common.net.APIServiceComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMovieDetailComponent implements MovieDetailComponent {
    private APIServiceComponent apiServiceComponent;
    /**
     * Wrapped in DoubleCheck, so the module's view factory runs at most once per component and
     * later get() calls return the same view.
     */
    private Provider<MovieDetailContract.View> movieDetailViewProvider;
    private DaggerMovieDetailComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.apiServiceComponent = builder.apiServiceComponent;
        this.movieDetailViewProvider =
                DoubleCheck.provider(
                        MovieDetailModule_ProvideMovieDetailViewFactory.create(builder.movieDetailModule));
    }

    @Override
    public void inject(MovieDetailActivity activity) {
        injectActivity(activity);
    }

    private MovieDetailActivity injectActivity(MovieDetailActivity instance) {
        // A new presenter is created on every inject. A null API service fails here with a
        // NullPointerException carrying the message below, so it never reaches the presenter.
        MovieDetailActivity_MembersInjector.injectMPresenter(instance,
                new MovieDetailPresenter(
                        Preconditions.checkNotNull(
                                apiServiceComponent.generateAPIService(),
                                "Cannot return null from a non-@Nullable component method"),
                        movieDetailViewProvider.get()));
        return instance;
    }

    public static final class Builder {
        private MovieDetailModule movieDetailModule;
        private APIServiceComponent apiServiceComponent;

        private Builder() {
        }

        /**
         * Both dependencies must be supplied before build(); a missing one throws
         * IllegalStateException naming the missing type.
         */
        public MovieDetailComponent build() {
            if (movieDetailModule == null) {
                throw new IllegalStateException(MovieDetailModule.class.getCanonicalName() + " must be set");
            }
            if (apiServiceComponent == null) {
                throw new IllegalStateException(APIServiceComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMovieDetailComponent(this);
        }

        public Builder movieDetailModule(MovieDetailModule movieDetailModule) {
            this.movieDetailModule = Preconditions.checkNotNull(movieDetailModule);
            return this;
        }

        public Builder aPIServiceComponent(APIServiceComponent apiServiceComponent) {
            this.apiServiceComponent = Preconditions.checkNotNull(apiServiceComponent);
            return this;
        }
    }
}
