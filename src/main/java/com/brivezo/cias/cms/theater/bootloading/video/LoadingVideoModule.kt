/*
 * Supplies the view passed to its constructor, the activity itself, as the activity-scoped
 * LoadingVideoContract.View for presenter injection.
 */
package com.brivezo.cias.cms.theater.bootloading.video

import com.brivezo.cias.cms.theater.common.ActivityScoped
import dagger.Module
import dagger.Provides

@Module
class LoadingVideoModule(private val view: LoadingVideoContract.View) {

    @ActivityScoped
    @Provides
    fun provideLoadingVideoView(): LoadingVideoContract.View {
        return view;
    }
}
