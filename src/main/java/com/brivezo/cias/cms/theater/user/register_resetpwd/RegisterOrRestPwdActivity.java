/*
 * One screen drives three flows (registration, forgotten password and password reset) as a
 * sequence of input pages over shared views. A RegisterOrRestHelper, chosen from the intent's type
 * id, holds the flow's texts, its verify-code type and the presenter calls that differ per flow. A
 * PageHelper is the current page (phone, verify code or password); it draws the shared views and
 * handles the operation button. The presenter advances the pages through showVerifyCodePage and
 * showPwdPage, and showSuccess runs the flow's success action and then finishes.
 */
package com.brivezo.cias.cms.theater.user.register_resetpwd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.TheaterApp;
import com.brivezo.cias.cms.theater.common.datamodel.WXLoginData;
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog;
import com.brivezo.cias.cms.theater.common.util.TextUtil;
import com.brivezo.cias.cms.theater.common.util.ToastUtil;
import com.brivezo.cias.cms.theater.user.BaseUserActivity;
import com.brivezo.cias.cms.theater.user.UserManager;
import com.brivezo.cias.cms.theater.user.login.LoginActivity;
import com.brivezo.cias.cms.theater.user.widget.PhoneNumberInputGroup;
import com.brivezo.cias.cms.theater.user.widget.PwdInputGroup;
import com.brivezo.cias.cms.theater.user.widget.UserInputGroup;
import com.brivezo.cias.cms.theater.user.widget.UserInputRes;
import com.brivezo.cias.cms.theater.user.widget.VerifyCodeInputGroup;

import java.util.Locale;

import javax.inject.Inject;

public class RegisterOrRestPwdActivity extends BaseUserActivity implements RegisterOrRestPwdContract.View {

    @Inject
    RegisterOrRestPwdPresenter presenter;
    /**
     * Intent key holding a PageType id. openPage writes it, and onCreate reads it with -1 as the
     * default when it is absent, which matches no type.
     */
    private static final String EXTRA_REGISTER_TYPE = "extra_register_type";

    @BindView(com.brivezo.cias.oscar.R.id.text_reminder)
    TextView textReminder;
    @BindView(com.brivezo.cias.oscar.R.id.text_reminder_content)
    TextView textReminderContent;
    @BindView(R.id.lay_user_input)
    View layUserInput;
    @BindView(R.id.btn_opreation)
    Button btnOperation;
    @BindView(com.brivezo.cias.oscar.R.id.btn_switch)
    View buttonSwitch;
    // button close
    @BindView(com.brivezo.cias.oscar.R.id.iv_close)
    View buttonClose;
    @BindView(com.brivezo.cias.oscar.R.id.text_title)
    TextView textTitle;

    /**
     * Flow strategy for the whole activity, set in onCreate; the page helpers read its private
     * fields directly.
     */
    private RegisterOrRestHelper helper;
    /**
     * Page currently shown; replaced only through showPage, which destroys the old page first.
     */
    private PageHelper pageHelper;
    /**
     * Parcelable taken from the "extra_wx_login" extra when present; otherwise it stays null.
     */
    private WXLoginData wxLoginData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs first, so presenter is set before any page helper can call it.
        DaggerRegisterOrResetPwdComponent.builder()
                .registerOrRestPwdModule(new RegisterOrRestPwdModule(this))
                .appComponent(((TheaterApp) getApplication()).getAppComponent())
                .build()
                .inject(this);
        // An unknown or missing type, for example the default -1, produces no helper, and the
        // activity is finished.
        helper = createHelper(getIntent().getIntExtra(EXTRA_REGISTER_TYPE, -1));
        if (helper == null) {
            finish();
        }
        Intent intent = getIntent();
        if (null != intent && intent.hasExtra("extra_wx_login")) {
            wxLoginData = intent.getParcelableExtra("extra_wx_login");
        }
        // Every flow starts on the phone-number page.
        showPage(new PhoneNumberPageHelper());
    }

    // 根据类型构建相应的页面
    private RegisterOrRestHelper createHelper(int type) {
        // Maps the type id back to a flow. For example, 2 gives ResetPwdPageHelper; any id other
        // than 0, 1 or 2 gives null.
        if (PageType.register.getTypeId() == type) {
            return new RegisterPageHelper();
        } else if (PageType.forgetPwd.getTypeId() == type) {
            return new ForgetPwdPageHelper();
        } else if (PageType.resetPwd.getTypeId() == type) {
            return new ResetPwdPageHelper();
        }
        return null;
    }

    /**
     * Each constant carries the int id that travels in the intent, because the extra stores that
     * int rather than the enum.
     */
    public enum PageType {
        register(0), forgetPwd(1), resetPwd(2);

        private final int typeId;
        PageType(int i) {
            typeId = i;
        }

        public int getTypeId() {
            return typeId;
        }
    }

    /**
     * Does nothing for a null type, or for a null or finishing activity. Otherwise it starts the
     * screen with plain startActivity.
     */
    public static void openPage(Activity activity, PageType type) {
        if (null == type) {
            return;
        }
        if (null == activity || activity.isFinishing()) {
            return;
        }

        Intent intent = new Intent(activity, RegisterOrRestPwdActivity.class);
        intent.putExtra(EXTRA_REGISTER_TYPE, type.getTypeId());

        activity.startActivity(intent);
    }

    @Override
    protected void onOperation() {
        // Delegates to whichever page is current, so the one button means "next" or "finish"
        // depending on the page.
        pageHelper.onOperationButtonClick();
    }

    @Override
    protected void onSwitchPage() {
        // Switching leaves the flow for the login screen and closes this one.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_register;
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showShort(getApplicationContext(), message);
    }

    @Override
    public void showError(String message) {
        showErrorMessage(message);
        // Shows the message as a toast, then calls the no-argument showError overload.
        showError();
    }

    @Override
    public void showSuccess() {
        // The flow's success action (setting a result or logging out, plus a toast) runs before
        // finish().
        helper.onShowSuccess();
        finish();
    }

    @Override
    public void showVerifyCodePage(String phone) {
        showPage(new VerifyCodePageHelper(phone));
    }

    @Override
    public void showPwdPage(String phone, String verifyCode) {
        showPage(new PwdPageHelper(phone, verifyCode));
    }

    @Override
    public void showLoading() {
        DefaultRequesterDialog.incShow(this);
    }

    @Override
    public void cancelLoading() {
        DefaultRequesterDialog.decShow();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showShort(getApplicationContext(), msg);
    }

    @Override
    public void showResendVaildCodeDialog(final String phone, final RegisterOrRestPwdContract.Presenter.VerifyCodeType verifyCodeType) {
        // Skips the dialog once the activity is finishing, when adding a window to it could fail.
        if (isFinishing()) {
            return;
        }
        new MaterialDialog.Builder(this)
                .content(R.string.dialog_resend_vaild_code)
                .positiveText(R.string.dialog_resend_confirm)
                .negativeText(R.string.dialog_resend_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only the positive button asks the presenter to resend; the negative
                        // button has no callback.
                        presenter.confirmResendVaildCode(phone, verifyCodeType);
                    }
                })
                .show();
    }

    // 功能页面切换
    void showPage(PageHelper helper) {
        // The previous page's input group is destroyed before the new page draws into the same
        // layUserInput container.
        if (null != pageHelper) {
            pageHelper.destory();
        }
        pageHelper = helper;
        pageHelper.draw();
    }

    // 功能页面基类，实现功能的包装
    private abstract class PageHelper {
        /**
         * Each page owns one input group built on layUserInput; destory() releases it when the
         * page is replaced.
         */
        protected final UserInputGroup mInputGroup;

        protected PageHelper(UserInputGroup inputGroup) {
            mInputGroup = inputGroup;
        }

        public abstract void draw();

        public abstract void onOperationButtonClick();

        public void destory() {
            this.mInputGroup.destroy();
        }

    }

    /**
     * Describes a flow rather than a page. It holds the string resources for the title, the
     * phone-page reminder and the password-page header, the verify-code type sent to the
     * presenter, and whether the switch-to-login button may show. Subclasses supply the presenter
     * calls for the phone step and the final submit, plus the success action.
     */
    private abstract class RegisterOrRestHelper {
        private final int titleRes;      // 标题资源
        private final int reminderRes;   // 提示资源
        private final int headerRes;     // 页头资源
        private final RegisterOrRestPwdContract.Presenter.VerifyCodeType verifyCodeType;
        private final boolean switchable;     // 是否显示切换按钮

        /**
         * Defaults to switchable, so the switch button shows on the phone and verify-code pages.
         */
        public RegisterOrRestHelper(int titleRes, int reminderRes, int headerRes, RegisterOrRestPwdContract.Presenter.VerifyCodeType type) {
            this(titleRes, reminderRes, headerRes, type, true);
        }

        public RegisterOrRestHelper(int titleRes, int reminderRes, int headerRes, RegisterOrRestPwdContract.Presenter.VerifyCodeType type, boolean isSwitchable) {
            this.titleRes = titleRes;
            this.reminderRes = reminderRes;
            this.headerRes = headerRes;
            this.verifyCodeType = type;
            this.switchable = isSwitchable;
        }

        abstract void submit(String phone, String verifyCode, String userMessage);

        public abstract void onPhonePageNext(String phone);

        public abstract void onShowSuccess();
    }

    private final class PhoneNumberPageHelper extends PageHelper {
        public PhoneNumberPageHelper() {
            super(new PhoneNumberInputGroup(layUserInput, UserInputRes.createPhoneNumber(), getOnShowNormalClickListener()));
        }

        @Override
        public void draw() {
            mInputGroup.draw();

            // The reminder comes from the flow, and the second reminder line is hidden but keeps
            // its layout space.
            textReminder.setText(helper.reminderRes);
            textReminderContent.setVisibility(View.INVISIBLE);

            btnOperation.setText(R.string.next_step);
            if (helper.switchable) {
                buttonSwitch.setVisibility(View.VISIBLE);
            } else {
                buttonSwitch.setVisibility(View.GONE);
            }

            buttonClose.setVisibility(View.VISIBLE);

            textTitle.setText(helper.titleRes);

        }

        @Override
        public void onOperationButtonClick() {
            String phone = mInputGroup.getInputText();
            // The raw input is passed to the flow, which calls the presenter. The page only
            // advances when showVerifyCodePage is called back.
            helper.onPhonePageNext(phone);
        }
    }

    private final class VerifyCodePageHelper extends PageHelper {
        private final String phone;

        public VerifyCodePageHelper(String phone) {
            super(new VerifyCodeInputGroup(layUserInput, UserInputRes.createVerifyCode(), getOnShowNormalClickListener()));
            this.phone = phone;
        }

        @Override
        public void draw() {
            mInputGroup.draw();

            String remindFormat = getResources().getString(R.string.verify_code_remind);
            textReminder.setText(String.format(Locale.getDefault(), remindFormat, 6));
            textReminderContent.setVisibility(View.VISIBLE);
            String contentFormat = getResources().getString(R.string.verify_code_remind_content);
            // The phone is masked through encryptFormat before it goes into the second reminder
            // line, formatted with the default locale.
            String encryptedPhone = TextUtil.PhoneNumberFormater.encryptFormat(phone);
            textReminderContent.setText(String.format(Locale.getDefault(), contentFormat, encryptedPhone));

            btnOperation.setText(R.string.next_step);

            if (helper.switchable) {
                buttonSwitch.setVisibility(View.VISIBLE);
            } else {
                buttonSwitch.setVisibility(View.GONE);
            }
            buttonClose.setVisibility(View.VISIBLE);
            textTitle.setText(helper.titleRes);
        }

        @Override
        public void onOperationButtonClick() {
            // Sends the phone stored from the first page, the entered code and the flow's code
            // type; moving on depends on showPwdPage being called back.
            presenter.validUserMessage(phone, mInputGroup.getInputText(), helper.verifyCodeType);
        }
    }

    private final class PwdPageHelper extends PageHelper {    // 密码输入页面
        private final String phone;
        private final String verifyCode;

        public PwdPageHelper(String phone, String verifyCode) {
            super(new PwdInputGroup(layUserInput, UserInputRes.createPwd(), getOnShowNormalClickListener()));
            this.phone = phone;
            this.verifyCode = verifyCode;
        }

        @Override
        public void draw() {
            mInputGroup.draw();
            textReminder.setText(R.string.pwd_remind_create);
            textReminderContent.setVisibility(View.VISIBLE);
            String contentFormat = getResources().getString(R.string.pwd_remind_content);
            textReminderContent.setText(String.format(Locale.getDefault(), contentFormat, 8));

            btnOperation.setText(R.string.button_finish_text);
            // A switchable flow hides the button here. A non-switchable flow already set it GONE
            // on the earlier pages, so the button is gone either way.
            if (helper.switchable) {
                buttonSwitch.setVisibility(View.GONE);
            }
            // INVISIBLE rather than GONE, so the close button keeps its space while it cannot be
            // used.
            buttonClose.setVisibility(View.INVISIBLE);
            // The password page shows the flow's header resource rather than its title; for
            // example, both the forgot and reset flows show label_reset_pwd here.
            textTitle.setText(helper.headerRes);
        }

        @Override
        public void onOperationButtonClick() {
            // The password text is passed as userMessage, together with the phone and the code
            // collected on the earlier pages.
            helper.submit(phone, verifyCode, mInputGroup.getInputText());
        }
    }

    private final class RegisterPageHelper extends RegisterOrRestHelper {   // 注册页面

        public RegisterPageHelper() {
            // Registration uses the same label for title and header and keeps the switch button.
            super(R.string.label_register_text, R.string.register_phone_remind,
                    R.string.label_register_text, RegisterOrRestPwdContract.Presenter.VerifyCodeType.register);
        }

        @Override
        void submit(String phone, String verifyCode, String userMessage) {
            presenter.register(phone, verifyCode, userMessage);
        }

        @Override
        public void onShowSuccess() {
            // RESULT_OK is set before showSuccess calls finish, so a caller that started this
            // screen for a result sees success.
            setResult(RESULT_OK);
            ToastUtil.showShort(getApplicationContext(), "注册成功");
        }

        @Override
        public void onPhonePageNext(String phone) {
            presenter.onReigsterPhonePageNext(phone);
        }
    }

    /**
     * Forgotten-password flow: the verify-code type is resetPassword, and submission goes through
     * restPwd.
     */
    private class ForgetPwdPageHelper extends RegisterOrRestHelper {
        public ForgetPwdPageHelper() {
            this(R.string.label_forget_pwd, true);
        }

        public ForgetPwdPageHelper(int headRes, boolean isSwitchable) {
            super(headRes, R.string.reset_pwd_phone_remind, R.string.label_reset_pwd, RegisterOrRestPwdContract.Presenter.VerifyCodeType.resetPassword, isSwitchable);
        }

        @Override
        void submit(String phone, String verifyCode, String userMessage) {
            presenter.restPwd(phone, verifyCode, userMessage);
        }

        // 重置密码成功后，退出登录
        @Override
        public void onShowSuccess() {
            UserManager.logout();
            ToastUtil.showShort(getApplicationContext(), "重置成功");
        }

        @Override
        public void onPhonePageNext(String phone) {
            presenter.onRestPhonePageNext(phone);
        }
    }

    /**
     * Same steps and success action as the forgotten-password flow, but with its own title and
     * with isSwitchable false, which hides the switch button.
     */
    private final class ResetPwdPageHelper extends ForgetPwdPageHelper {  // 重置密码

        public ResetPwdPageHelper() {
            super(R.string.title_reset_pwd, false);
        }
    }
}
