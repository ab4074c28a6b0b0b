/*
 * Profile editing screen: taps on the nickname, avatar, gender and birthday rows go to
 * ModifyInfoPresenter, which calls back into the onModify* methods to open the matching dialog or
 * screen. Gender and birthday picks go straight back to the presenter, while nickname and avatar
 * results come in through onActivityResult. The presenter repaints the rows through the set*
 * methods, which dereference the row wrappers with !!, so those wrappers must exist before
 * mPresenter.start() runs.
 */
package com.brivezo.cias.cms.theater.user.modify

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import butterknife.ButterKnife
import butterknife.OnClick
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.BaseSimpleActionBarActivity
import com.brivezo.cias.cms.theater.app.GlideApp
import com.brivezo.cias.cms.theater.app.TheaterApp
import com.brivezo.cias.cms.theater.common.ActivityRouter
import com.brivezo.cias.cms.theater.common.datamodel.LoginResponse
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog
import com.brivezo.cias.cms.theater.common.util.ToastUtil
import com.brivezo.cias.cms.theater.common.widget.ItemKVViewGroup
import com.brivezo.cias.cms.theater.imageselector.ImageSelectorActivity
import com.brivezo.cias.cms.theater.user.UserManager
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import javax.inject.Inject

class ActivityModifyInfo : BaseSimpleActionBarActivity(), ModifyInfoContract.View {

    var mNickName: ItemKVViewGroup? = null

    var mUserGender: ItemKVViewGroup? = null

    var mUserBirthday: ItemKVViewGroup? = null

    /**
     * These request codes tell the two startActivityForResult results apart in onActivityResult,
     * so they must differ.
     */
    val REQUEST_CODE_NICK_NAME = 1

    val REQUEST_CODE_AVATAR = 2

    @Inject
    lateinit var mPresenter: ModifyInfoPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_info)
        ButterKnife.bind(this)
        displayTitle(R.string.title_modify_info)
        // Injection has to happen before any presenter call; ModifyInfoModule hands this activity
        // to the presenter as its view.
        DaggerModifyInfoComponent.builder()
                .appComponent((application as TheaterApp).appComponent)
                .modifyInfoModule(ModifyInfoModule(this))
                .build()
                .inject(this)
        mNickName = ItemKVViewGroup(
                findViewById<View>(R.id.lay_nick_name),
                R.string.label_desc_nick_name)
        mUserGender = ItemKVViewGroup(
                findViewById<View>(R.id.lay_user_gender),
                R.string.label_desc_user_gender)
        mUserBirthday = ItemKVViewGroup(
                findViewById<View>(R.id.lay_user_birthday),
                R.string.label_desc_user_birthday)
        // This runs last because start() pushes cached profile values into the rows built just
        // above.
        mPresenter.start()
    }

    @OnClick(R.id.lay_nick_name)
    fun onClickNickName() {
        mPresenter.onClickNickName()
    }

    @OnClick(R.id.lay_head_img)
    fun onClickHeadImg() {
        mPresenter.onClickHeadImg()
    }

    @OnClick(R.id.lay_user_gender)
    fun onClickUserGender() {
        mPresenter.onClickUserGender()
    }

    @OnClick(R.id.lay_user_birthday)
    fun onClickUserBirthday() {
        mPresenter.onClickUserBirthday()
    }

    override fun onModifyHeadImg() {
        startActivityForResult(Intent(this, ImageSelectorActivity::class.java), REQUEST_CODE_AVATAR)
    }

    override fun onModifyNickName() {
        ActivityRouter.gotoModifyNickName(this, REQUEST_CODE_NICK_NAME)
    }

    override fun onModifyUserGender() {
        val dialog = MaterialDialog.Builder(this)
                .title("选择性别")
                .customView(R.layout.dialog_select_gender, false)
                .build()
        val customView = dialog.customView
        // Checking a radio button sends its code to the presenter (2 for radio_lady, 1 for
        // radio_man) and closes the dialog; any other id only closes it, and closing without a
        // choice sends nothing.
        customView?.findViewById<RadioGroup>(R.id.radio_gender)?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.radio_lady -> mPresenter.onSelectedGender(2)
                R.id.radio_man -> mPresenter.onSelectedGender(1)
                else -> {
                }
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onModifyUserBirthday() {
        // The picker opens on today's date, and setMaxDate with the same calendar blocks future
        // dates; months are zero-based here, and the presenter adds 1 before formatting.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog.newInstance(
                DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    mPresenter.onModifyUserBirthdaySuccess(year, monthOfYear, dayOfMonth)
                },
                year,
                month,
                day
        )
        datePickerDialog.setMaxDate(calendar)
        datePickerDialog.version = DatePickerDialog.Version.VERSION_2
        // Showing a dialog fragment on a finishing or destroyed activity can fail, so the picker
        // is not shown in that case.
        if (!isFinishing && !isDestroyed) {
            datePickerDialog.show(fragmentManager, "dialog")
        }
    }

    override fun setUserBirthday(time: String?) {
        mUserBirthday!!.setTextValue(time)
    }

    override fun setGenderLabel(genderLabel: String?) {
        mUserGender!!.setTextValue(genderLabel)
    }

    override fun setNickName(nickName: String?) {
        mNickName!!.setTextValue(nickName)
    }

    override fun setUserAvatar(headingUrl: String?) {
        GlideApp.with(this)
                .load(headingUrl)
                .placeholder(R.drawable.camera_icon)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(findViewById<ImageView>(R.id.head_img))
    }

    override fun init(loginInfo: LoginResponse) {
        val lay = ItemKVViewGroup(findViewById<View>(R.id.lay_user_id), R.string.label_desc_user_id)
        // The user id row only displays a value, so its compound drawables are cleared to drop any
        // icon the layout gives it.
        lay.textValue.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        lay.setTextValue(loginInfo.id.toString())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result leaves everything unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == REQUEST_CODE_NICK_NAME) {
            // The nickname screen returns no data; the presenter rereads the new nickname from
            // UserManager.
            mPresenter.onModifyNickNameSuccess()
        } else if (requestCode == REQUEST_CODE_AVATAR && data != null) {
            // The new avatar URL is saved to UserManager and drawn here directly, without going
            // through the presenter.
            val newAvatarUrl = data.getStringExtra(ImageSelectorActivity.EXTRA_NEW_AVATAR)
            UserManager.modifyUserAvatar(newAvatarUrl)
            setUserAvatar(newAvatarUrl)
        }
    }

    override fun showLoading() {
        DefaultRequesterDialog.incShow(this)
    }

    override fun cancelLoading() {
        DefaultRequesterDialog.decShow()
    }

    override fun showLogin() {
        ActivityRouter.gotoLogin(this)
    }

    override fun showErrorMessage(msg: String?) {
        ToastUtil.showShort(applicationContext, msg)
    }
}
