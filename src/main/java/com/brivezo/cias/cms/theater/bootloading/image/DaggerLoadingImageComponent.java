/*
 * Builds BootLoadingImageActivity's presenter. The Builder requires a LoadingImageModule and an
 * AppComponent, and each inject call sets a new LoadingImagePresenter on the activity, made from
 * the AppComponent's API service and the module's view. The view comes through a DoubleCheck
 * provider, so the module's method runs at most once per component, and later injections reuse
 * that same view object.
 */
package com.brivezo.cias.cms.theater.bootloading.image;

import com.brivezo.cias.cms.theater.app.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoadingImageComponent implements LoadingImageComponent {
  private Provider<LoadingImageContract.View> provideLoadingImageView$app_oscarReleaseProvider;

  private AppComponent appComponent;

  private DaggerLoadingImageComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;

    // DoubleCheck caches the first result under a lock. A second inject on this component gets the
    // view made for the first, even for a different activity instance.
    this.provideLoadingImageView$app_oscarReleaseProvider =
        DoubleCheck.provider(
            LoadingImageModule_ProvideLoadingImageView$app_oscarReleaseFactory.create(
                builder.loadingImageModule));
  }

  @Override
  public void inject(BootLoadingImageActivity bootLoadingImageActivity) {
    injectBootLoadingImageActivity(bootLoadingImageActivity);
  }

  /**
   * Unlike the view, the presenter is created fresh on each call. A null API service throws
   * NullPointerException with the message given.
   */
  private BootLoadingImageActivity injectBootLoadingImageActivity(
      BootLoadingImageActivity instance) {
    BootLoadingImageActivity_MembersInjector.injectMPresenter(
        instance,
        new LoadingImagePresenter(
            Preconditions.checkNotNull(
                appComponent.generateAPIService(),
                "Cannot return null from a non-@Nullable component method"),
            provideLoadingImageView$app_oscarReleaseProvider.get()));
    return instance;
  }

  public static final class Builder {
    private LoadingImageModule loadingImageModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must be called before build, or it throws IllegalStateException naming the
     * missing part. The setters also reject null when called.
     */
    public LoadingImageComponent build() {
      if (loadingImageModule == null) {
        throw new IllegalStateException(
            LoadingImageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoadingImageComponent(this);
    }

    public Builder loadingImageModule(LoadingImageModule loadingImageModule) {
      this.loadingImageModule = Preconditions.checkNotNull(loadingImageModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
