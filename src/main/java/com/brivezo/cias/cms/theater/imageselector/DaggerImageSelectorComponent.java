/*
 * Dagger component that wires ImageSelectorActivity. Its Builder takes an ImageSelectorModule and
 * an AppComponent, and build() checks that both are set. initialize() stores the app component and
 * a caching provider of the view from the module. inject() creates an ImageSelectorPresenter from
 * the app component's API service and that view, then stores it in the activity's mPresenter
 * field.
 */
package com.brivezo.cias.cms.theater.imageselector;

import com.brivezo.cias.cms.theater.app.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerImageSelectorComponent implements ImageSelectorComponent {
  private Provider<ImageSelectorContract.View> viewProvider;
  private AppComponent appComponent;

  private DaggerImageSelectorComponent(Builder builder) {  initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    // DoubleCheck keeps the first view the module returns, so every injection through this
    // component reuses that same view.
    this.viewProvider = DoubleCheck.provider(ImageSelectorModule_ProvideImageSelectorViewFactory.create(builder.imageSelectorModule));
  }

  @Override
  public void inject(ImageSelectorActivity activity) {
    injectActivity(activity);
  }

  private ImageSelectorActivity injectActivity(ImageSelectorActivity instance) {
    // Each inject call creates a new presenter. A null API service from the app component throws
    // NullPointerException with the given message.
    ImageSelectorActivity_MembersInjector.injectMPresenter(instance, new ImageSelectorPresenter(Preconditions.checkNotNull(appComponent.generateAPIService(), "Cannot return null from a non-@Nullable component method"), viewProvider.get()));
    return instance;
  }

  public static final class Builder {
    private ImageSelectorModule imageSelectorModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public ImageSelectorComponent build() {
      // Both dependencies must be set before build(); otherwise an IllegalStateException names the
      // missing one.
      if (imageSelectorModule == null) {
        throw new IllegalStateException(ImageSelectorModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerImageSelectorComponent(this);
    }

    public Builder imageSelectorModule(ImageSelectorModule imageSelectorModule) {
      this.imageSelectorModule = Preconditions.checkNotNull(imageSelectorModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
