/*
 * Screen shown after a successful card recharge. On Lollipop and later it lays content out under a
 * colored status bar. Both buttons go through back handling to reach the main screen.
 */
package com.brivezo.cias.cms.theater.cardcharge

import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v4.content.res.ResourcesCompat
import android.view.View
import android.view.WindowManager
import butterknife.ButterKnife
import butterknife.OnClick
import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.BaseActivity
import com.brivezo.cias.cms.theater.common.ActivityRouter

class CardChargeSuccessActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_charge_success)
        ButterKnife.bind(this)
        applyStatusBarStyle()
    }

    /** 根据 API 版本设置状态栏 */
    private fun applyStatusBarStyle() {
        // On older APIs the window keeps its default status bar, because setTranslucentStatusBar
        // uses Lollipop-only window calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTranslucentStatusBar()
        }
    }
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun setTranslucentStatusBar() {
        // 清除透明状态栏模式
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // 让内容布局延伸到状态栏下方
        val decorView = window.decorView
        // These flags let content start at the top of the screen while the system bar insets stay
        // stable.
        val visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.systemUiVisibility = visibility
        // 使状态栏可配置
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // 设置状态栏颜色
        window.statusBarColor = ResourcesCompat.getColor(resources, R.color.app_status_bar_color, null)
    }

    @OnClick(R.id.btn_close)
    fun closePage(){
        onBackPressed()
    }

    @OnClick(R.id.btn_home)
    fun goHome(){
        onBackPressed()
    }
    override fun onBackPressed() {
        // Both buttons end up here, so the activity is finished by the default back behaviour and
        // then the main screen is opened.
        super.onBackPressed()
        ActivityRouter.gotoMain(this)
    }
}
