/*
 * Runs the screen where the signed-in user edits their nickname. onCreate wires the confirm
 * button, builds the Dagger component so the injected NickNamePresenter gets this activity as its
 * view, then calls start to prefill the field. From there the presenter drives the screen through
 * the View callbacks: the loading dialog, error toasts, the login redirect, and a RESULT_OK finish
 * on success.
 */
package com.brivezo.cias.cms.theater.user.modify.nickname

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import butterknife.ButterKnife
import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.BaseSimpleActionBarActivity
import com.brivezo.cias.cms.theater.app.TheaterApp
import com.brivezo.cias.cms.theater.common.ActivityRouter
import com.brivezo.cias.cms.theater.common.datamodel.LoginResponse
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog
import com.brivezo.cias.cms.theater.common.util.LocalSaveHelper
import com.brivezo.cias.cms.theater.common.util.ToastUtil
import com.brivezo.cias.cms.theater.common.widget.ClearEditText
import javax.inject.Inject

class ActivityNickName : BaseSimpleActionBarActivity(), NickNameContract.View {

    @Inject
    lateinit var mPresenter: NickNamePresenter

    /**
     * Read once, on first access, to supply the user id sent with each submit.
     */
    val loginInfo: LoginResponse? by lazy {
        LocalSaveHelper.getLoginInfo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_nick_name)

        ButterKnife.bind(this@ActivityNickName)

        findViewById<TextView>(R.id.text_button).setOnClickListener {
            val nickName = findViewById<ClearEditText>(R.id.edit_nick_name).text
            // If no login info is saved, loginInfo?.id is null and toString() sends the text
            // "null" as the id.
            mPresenter.onSubmit(loginInfo?.id.toString(), nickName.toString())
        }
        findViewById<TextView>(R.id.text_button).setText(R.string.label_confirm)
        displayTitle(R.string.title_nick_name)

        // Injection must run before mPresenter.start(), because reading the lateinit field earlier
        // throws. The click listener above only reads mPresenter when a click happens, which is
        // after onCreate.
        DaggerNickNameComponent.builder()
                .appComponent((application as TheaterApp).appComponent)
                .nickNameModule(NickNameModule(this@ActivityNickName))
                .build()
                .inject(this@ActivityNickName)
        mPresenter.start()
    }

    override fun showLoading() = DefaultRequesterDialog.incShow(this@ActivityNickName)

    override fun cancelLoading() = DefaultRequesterDialog.decShow()

    override fun showLogin() = ActivityRouter.gotoLogin(this@ActivityNickName)

    override fun showErrorMessage(msg: String?) = ToastUtil.showShort(applicationContext, msg)

    override fun onNickNameModifySuccess() {
        // Tells an activity that started this one for a result that the change went through.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showNickName(nickName: String) {
        findViewById<ClearEditText>(R.id.edit_nick_name).setText(nickName)
    }
}
