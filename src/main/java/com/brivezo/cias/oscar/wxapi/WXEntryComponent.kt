/*
 * An activity-scoped Dagger component that takes shared bindings from AppComponent and
 * WXEntryModule to fill the injected fields of WXEntryActivity.
 */
package com.brivezo.cias.oscar.wxapi

import com.brivezo.cias.cms.theater.app.AppComponent
import com.brivezo.cias.cms.theater.common.ActivityScoped
import com.brivezo.cias.cms.theater.common.thirdLogin.wechat.WXEntryModule

import dagger.Component

@ActivityScoped
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(WXEntryModule::class))
interface WXEntryComponent {
    fun inject(wxEntryActivity: WXEntryActivity)
}
