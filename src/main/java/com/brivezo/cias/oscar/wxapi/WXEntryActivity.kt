/*
 * Gives the inherited WeChat entry flow its presenter, obtained by Dagger injection that combines
 * the app-wide component with a module wrapping this activity as the view.
 */
package com.brivezo.cias.oscar.wxapi

import com.brivezo.cias.cms.theater.app.TheaterApp
import com.brivezo.cias.cms.theater.common.thirdLogin.wechat.BaseWXEntryActivity
import com.brivezo.cias.cms.theater.common.thirdLogin.wechat.WXEntryContract
import com.brivezo.cias.cms.theater.common.thirdLogin.wechat.WXEntryModule
import com.brivezo.cias.cms.theater.common.thirdLogin.wechat.WXEntryPresenter

import javax.inject.Inject

class WXEntryActivity : BaseWXEntryActivity() {

    @Inject
    lateinit var presenter: WXEntryPresenter

    override fun getWXEntryPresenter(): WXEntryPresenter {
        // Every call builds a fresh component and injects again, so presenter stays unset until
        // this runs, and the cast throws if the application is not a TheaterApp.
        DaggerWXEntryComponent.builder()
                .appComponent((application as TheaterApp).appComponent)
                .wXEntryModule(WXEntryModule(this as WXEntryContract.View))
                .build()
                .inject(this)
        return presenter
    }
}
