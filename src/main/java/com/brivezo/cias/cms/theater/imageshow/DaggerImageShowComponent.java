/*
 * Wires an ImageShowActivity's presenter from two inputs given to the nested Builder: an
 * ImageShowModule, which yields the view, and an AppComponent, which yields the API service.
 * build() refuses to run until both are set. initialize then caches the module's view behind a
 * DoubleCheck provider, so every injection through one component instance reuses that view. Each
 * inject call builds a fresh ImageShowPresenter and writes it into the activity's field.
 */
package com.brivezo.cias.cms.theater.imageshow;

import com.brivezo.cias.cms.theater.app.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerImageShowComponent implements ImageShowComponent {
  private Provider<ImageShowContract.View> showImageViewProvider;

  private AppComponent appComponent;

  private DaggerImageShowComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    // DoubleCheck keeps the first view the factory returns, so repeated inject calls on this
    // component share it.
    this.showImageViewProvider =
        DoubleCheck.provider(
            ImageShowModule_ProvideShowImageView$app_oscarReleaseFactory.create(
                builder.imageShowModule));
  }

  @Override
  public void inject(ImageShowActivity imageShowActivity) {
    injectImageShowActivity(imageShowActivity);
  }

  private ImageShowActivity injectImageShowActivity(ImageShowActivity instance) {
    // A null API service from the app component fails here with a NullPointerException instead of
    // reaching the presenter.
    ImageShowActivity_MembersInjector.injectMPresenter(
        instance,
        new ImageShowPresenter(
            Preconditions.checkNotNull(
                appComponent.generateAPIService(),
                "Cannot return null from a non-@Nullable component method"),
            showImageViewProvider.get()));
    return instance;
  }

  public static final class Builder {
    private ImageShowModule imageShowModule;

    private AppComponent appComponent;

    private Builder() {}

    public ImageShowComponent build() {
      if (imageShowModule == null) {
        throw new IllegalStateException(ImageShowModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerImageShowComponent(this);
    }

    public Builder imageShowModule(ImageShowModule imageShowModule) {
      this.imageShowModule = Preconditions.checkNotNull(imageShowModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
