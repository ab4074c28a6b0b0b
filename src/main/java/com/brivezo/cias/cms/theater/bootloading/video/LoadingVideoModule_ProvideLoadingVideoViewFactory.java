/*
 * Adapts LoadingVideoModule's provideLoadingVideoView to a Factory by calling the module on every
 * get().
 */
package com.brivezo.cias.cms.theater.bootloading.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoadingVideoModule_ProvideLoadingVideoViewFactory implements Factory<LoadingVideoContract.View> {
    private final LoadingVideoModule module;

    public LoadingVideoModule_ProvideLoadingVideoViewFactory(LoadingVideoModule loadingVideoModule) {
        this.module = loadingVideoModule;
    }

    @Override
    public LoadingVideoContract.View get() {
        // A null return from the module raises a NullPointerException with this message; any
        // caching is added by the caller, as DaggerLoadingVideoComponent does by wrapping this
        // factory in DoubleCheck.
        return Preconditions.checkNotNull(this.module.provideLoadingVideoView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LoadingVideoContract.View> create(LoadingVideoModule loadingVideoModule) {
        return new LoadingVideoModule_ProvideLoadingVideoViewFactory(loadingVideoModule);
    }
}
