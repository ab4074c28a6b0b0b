/*
 * Sets the activity's mPresenter field from a presenter provider, either per instance through
 * injectMembers or directly through the static injectMPresenter that component code calls.
 */
package com.brivezo.cias.cms.theater.bootloading.video;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootLoadingVideoActivity_MembersInjector implements MembersInjector<BootLoadingVideoActivity> {
    private final Provider<LoadingVideoPresenter> presenterProvider;

    public BootLoadingVideoActivity_MembersInjector(Provider<LoadingVideoPresenter> provider) {
        this.presenterProvider = provider;
    }

    @Override
    public void injectMembers(BootLoadingVideoActivity bootLoadingVideoActivity) {
        // Calls get() once per injection, so whether the presenter is new or shared depends on the
        // provider given to create.
        injectMPresenter(bootLoadingVideoActivity, this.presenterProvider.get());
    }

    public static MembersInjector<BootLoadingVideoActivity> create(Provider<LoadingVideoPresenter> provider) {
        return new BootLoadingVideoActivity_MembersInjector(provider);
    }

    public static void injectMPresenter(BootLoadingVideoActivity bootLoadingVideoActivity, LoadingVideoPresenter loadingVideoPresenter) {
        // Writes the field directly, so mPresenter must stay visible within this package.
        bootLoadingVideoActivity.mPresenter = loadingVideoPresenter;
    }
}
