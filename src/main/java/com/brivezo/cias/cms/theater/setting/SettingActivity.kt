/*
 * Builds the settings screen: rows for cache size, feedback, app market review, the customer
 * service phone and open source licenses, plus the app version and a logout button. Every row
 * shares one click listener that switches on the view id. Clearing the cache, calling the phone
 * number and logging out each go through a confirmation dialog before acting. The cache size is
 * recomputed after each clear, and the logout button is visible only while a user is logged in.
 */
package com.brivezo.cias.cms.theater.setting

import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatTextView
import android.view.View

import butterknife.ButterKnife
import butterknife.OnClick

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.BaseSimpleActionBarActivity
import com.brivezo.cias.cms.theater.common.ActivityRouter
import com.brivezo.cias.cms.theater.common.util.StorageUtils
import com.brivezo.cias.cms.theater.common.widget.ItemKVViewGroup
import com.brivezo.cias.cms.theater.setting.feedback.FeedbackActivity
import com.brivezo.cias.cms.theater.user.UserManager

import android.app.Dialog

class SettingActivity : BaseSimpleActionBarActivity() {
    /**
     * Read from string resources in onCreate and passed to the dialer when the phone dialog is
     * confirmed; it is set before the user can tap any row.
     */
    private lateinit var servicePhoneNumber: String
    private lateinit var cacheKVViewGroup: ItemKVViewGroup

    /**
     * Built lazily on the first tap of the phone row and then reused, so the isShowing check can
     * stop a second copy from stacking. Because it is lazy, dialogCallback, declared further down,
     * is already initialized when the builder reads it.
     */
    private val mWarningCallPhone: Dialog by lazy {
        MaterialDialog.Builder(this)
                .content(R.string.warning_call_phone_content)
                .positiveText(R.string.positive_call_phone)
                .negativeText(R.string.negative_call_phone)
                .onPositive(dialogCallback)
                .onNegative(dialogCallback)
                .build()
    }

    private val clickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // Dispatches on the clicked view's id, which must match the ids used to find each row
            // in onCreate; any other id does nothing.
            when (v?.id) {
                R.id.setting_cache -> {
                    clearCache()
                }
                R.id.setting_feedback -> {
                    // 意见反馈
                    ActivityRouter.turnActivity(this@SettingActivity, FeedbackActivity::class.java)
                }
                R.id.setting_discuss -> {
                    // 应用市场评论
                    ActivityRouter.gotoAppMarket(this@SettingActivity)
                }
                R.id.setting_service_phone -> {
                    // 客服电话
                    if (!mWarningCallPhone.isShowing) {
                        mWarningCallPhone.show()
                    }
                }
                R.id.open_license -> {
                    ActivityRouter.gotoLicensePage(this@SettingActivity)
                }
            }
        }
    }

    private val dialogCallback = object : MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
            // Only the positive button dials; negative clicks also arrive here and are ignored.
            when (which) {
                DialogAction.POSITIVE -> {
                    ActivityRouter.callPhone(this@SettingActivity, servicePhoneNumber)
                }
                else -> {}
            }
        }
    }

    /**
     * Nothing is deleted until the user confirms. After cleaning, the shown size is recomputed
     * from storage rather than set to zero.
     */
    private fun clearCache() {
        MaterialDialog.Builder(this)
                .content(R.string.confirm_clear_cache_content)
                .positiveText(R.string.dialog_positive_button)
                .negativeText(R.string.dialog_negative_button)
                .onPositive(object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                        StorageUtils.cleanCache(applicationContext)
                        updateCacheSize()
                    }
                })
                .build()
                .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        // Binding must come after setContentView so ButterKnife can find btn_logout for onLogout.
        ButterKnife.bind(this)
        displayTitle(R.string.title_setting)

        cacheKVViewGroup = ItemKVViewGroup(findViewById(R.id.setting_cache), R.string.setting_desc_cache)
        cacheKVViewGroup.groupView.setOnClickListener(clickListener)
        updateCacheSize()
        ItemKVViewGroup(findViewById(R.id.setting_feedback), R.string.setting_desc_feedbook).groupView.setOnClickListener(clickListener)
        ItemKVViewGroup(findViewById(R.id.setting_discuss), R.string.setting_desc_discuess).groupView.setOnClickListener(clickListener)
        val phoneKVViewGroup = ItemKVViewGroup(findViewById(R.id.setting_service_phone), R.string.setting_desc_service_phone)
        phoneKVViewGroup.groupView.setOnClickListener(clickListener)
        ItemKVViewGroup(findViewById(R.id.open_license), R.string.setting_desc_open_license).groupView.setOnClickListener(clickListener)

        servicePhoneNumber = resources.getString(R.string.service_phone_number)
        phoneKVViewGroup.setTextValue(servicePhoneNumber)

        showVersion()

        updateLogoutButton()
    }

    private fun showVersion() {
        // Looks up the app's own package; if that fails, the version text is left unchanged and
        // the error is only printed.
        try {
            val pinfo = packageManager.getPackageInfo(
                    packageName, PackageManager.GET_META_DATA)
            findViewById<AppCompatTextView>(R.id.tv_version)
                    .text = "当前版本:v${pinfo.versionName}(Build ${pinfo.versionCode})"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun updateLogoutButton() {
        // GONE rather than INVISIBLE, so the button takes no layout space when no user is logged
        // in.
        val visibility = if (UserManager.isLogin()) View.VISIBLE else View.GONE
        findViewById<AppCompatButton>(R.id.btn_logout).visibility = visibility
    }

    @OnClick(R.id.btn_logout)
    fun onLogout() {
        // Skips building a dialog while the activity is finishing or destroyed and its window is
        // going away.
        if (isFinishing || isDestroyed) return

        MaterialDialog.Builder(this)
                .content(R.string.confirm_logout_content)
                .positiveText(R.string.dialog_logout_positive)
                .negativeText(R.string.dialog_logout_negative)
                .onPositive(object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                        // After logout the button is hidden and the activity finishes, returning
                        // to the previous screen.
                        UserManager.logout()
                        updateLogoutButton()

                        finish()
                    }
                })
                .build()
                .show()
    }

    /**
     * 更新缓存页面
     */
    private fun updateCacheSize() {
        // Called from onCreate and after each confirmed clear; cacheKVViewGroup must already be
        // assigned, or the lateinit access throws.
        val cacheSize = StorageUtils.getCacheSize(applicationContext)
        cacheKVViewGroup.setTextValue(StorageUtils.formatFriendly(cacheSize))
    }
}
