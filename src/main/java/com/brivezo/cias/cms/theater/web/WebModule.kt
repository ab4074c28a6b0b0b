/*
 * Supplies the WebActivity instance given to its constructor as the WebContract.View that
 * WebPresenter's constructor needs.
 */
package com.brivezo.cias.cms.theater.web

import com.brivezo.cias.cms.theater.common.ActivityScoped

import dagger.Module
import dagger.Provides

@Module
class WebModule(private val webView: WebContract.View) {

    @ActivityScoped
    @Provides
    fun provideWebView(): WebContract.View = webView
}
