/*
 * Login screen for phone and password which, when its intent carries WeChat login data, instead
 * binds that WeChat account to an existing account. onCreate injects the presenter, reads the
 * optional extra, then builds the input groups, whose callbacks keep two validity flags that
 * enable the submit button only when both are true. The overridden onOperation and onSwitchPage
 * choose the plain or the bind path by whether wxLoginData is set. The presenter reports back
 * through the LoginContract.View methods, which show a snackbar, mark the phone field as wrong, or
 * finish with RESULT_OK.
 */
package com.brivezo.cias.cms.theater.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.FunConfig;
import com.brivezo.cias.cms.theater.app.TheaterApp;
import com.brivezo.cias.cms.theater.common.ActivityRouter;
import com.brivezo.cias.cms.theater.common.datamodel.WXLoginData;
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog;
import com.brivezo.cias.cms.theater.common.kotlin.ViewKt;
import com.brivezo.cias.cms.theater.common.util.TextUtil;
import com.brivezo.cias.cms.theater.common.util.ToastUtil;
import com.brivezo.cias.cms.theater.user.BaseUserActivity;
import com.brivezo.cias.cms.theater.user.widget.PhoneNumberInputGroup;
import com.brivezo.cias.cms.theater.user.widget.PwdInputGroup;
import com.brivezo.cias.cms.theater.user.widget.UserInputRes;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import javax.inject.Inject;

public class LoginActivity extends BaseUserActivity implements LoginContract.View {

    private TextView titleView;
    private View contentLayout;
    private Button submitButton;
    private Button wechatLoginButton;
    private Button verificationLoginButton;
    private RelativeLayout thirdLoginLayout;
    private TextView thirdLoginLabel;

    private PhoneNumberInputGroup phoneNumberGroup;
    private PwdInputGroup pwdGroup;
    /**
     * Non-null only when the intent held extra_wx_login; it keeps the screen in bind mode for its
     * whole lifetime.
     */
    private WXLoginData wxLoginData;

    @Inject
    LoginPresenter presenter;
    /**
     * Latest results reported by the phone and password callbacks; both start false, and
     * updateSubmitState is called only from those callbacks.
     */
    private boolean phoneValid;
    private boolean pwdValid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before initViews so the presenter is set before any click can reach it;
        // the module receives this activity as the LoginContract.View.
        DaggerLoginComponent.builder().
                loginModule(new LoginModule(this)).
                aPIServiceComponent(((TheaterApp) getApplication()).getAPIServiceComponent()).
                build().
                inject(this);

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("extra_wx_login")) {
            wxLoginData = intent.getParcelableExtra("extra_wx_login");
        }

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        phoneNumberGroup.destroy();
        pwdGroup.destroy();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_login;
    }

    private void initViews() {
        // One listener is shared by both input groups: a tap on either returns the page to its
        // normal display and hides the phone error icon set by showLoginError.
        View.OnClickListener l = getOnShowNormalClickListener();
        phoneNumberGroup = new PhoneNumberInputGroup(findViewById(R.id.lay_phone), UserInputRes.createPhoneNumber(), l);
        phoneNumberGroup.setOnPhoneNumberMatchResult(isValid -> {
            phoneValid = isValid;
            updateSubmitState();
        });
        phoneNumberGroup.draw();

        pwdGroup = new PwdInputGroup(findViewById(R.id.lay_pwd), UserInputRes.createPwd(), l);
        pwdGroup.getPwdOperationGroup().setOnPasswordChangeListener(password -> {
            // A password counts as valid at 6 or more characters: "12345" keeps the button
            // disabled, "123456" enables it if the phone number is also valid.
            pwdValid = !TextUtil.isEmpty(password) && password.length() >= 6;
            updateSubmitState();
        });
        pwdGroup.draw();

        submitButton = (Button) findViewById(R.id.btn_opreation);

        // In bind mode the forgot-password link and the whole third-party login area are hidden
        // and the title text is replaced.
        if (wxLoginData != null) {
            findViewById(R.id.button_forget_pwd).setVisibility(View.GONE);
            findViewById(R.id.tv_third_label).setVisibility(View.GONE);
            findViewById(R.id.btn_wechat_login).setVisibility(View.GONE);
            findViewById(R.id.lay_third_login).setVisibility(View.GONE);
            titleView = (TextView) findViewById(R.id.tv_title);
            titleView.setText("绑定已有账号");
        }

        contentLayout = findViewById(R.id.layout);
        thirdLoginLayout = (RelativeLayout) findViewById(R.id.lay_third_login);
        thirdLoginLabel = (TextView) findViewById(R.id.tv_third_label);
        wechatLoginButton = (Button) findViewById(R.id.btn_wechat_login);

        // Apart from bind mode, the WeChat button and its label are hidden when the app
        // configuration does not support third-party login or has WeChat disabled.
        FunConfig.ThirdLogin config = FunConfig.getInstance().getThirdLogin();
        if (!config.isSupport() || !config.isWeChatEnable()) {
            thirdLoginLabel.setVisibility(View.GONE);
            wechatLoginButton.setVisibility(View.GONE);
        }

        verificationLoginButton = (Button) findViewById(R.id.btn_verification_login);
    }

    private void updateSubmitState() {
        // Either callback can turn the button off again as soon as its input stops being valid.
        if (pwdValid && phoneValid) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        // A null message still puts the screen in the error state but shows no snackbar.
        showError();
        if (message != null) {
            Snackbar snackbar = Snackbar.make(contentLayout, message, Snackbar.LENGTH_SHORT);
            // The ViewKt helpers each return the snackbar, which is reassigned so the major_text
            // on white colours apply to the instance that is shown.
            snackbar = ViewKt.textColor(snackbar, ResourcesCompat.getColor(getResources(), R.color.major_text, null));
            snackbar = ViewKt.background(snackbar, ResourcesCompat.getColor(getResources(), R.color.white, null));
            snackbar.show();
        }
    }


    @Override
    public void showLoginError(String message) {
        showError();
        showErrorMessage(message);
        // The phone field is also marked; the mark is cleared by the shared listener from
        // getOnShowNormalClickListener when an input group is tapped.
        phoneNumberGroup.showErrorMobile();
    }

    @Override
    public void showLoginSuccess() {
        ToastUtil.showShort(getApplicationContext(), "登录成功");
        // RESULT_OK tells a caller that started this screen for a result that login succeeded.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoading() {
        DefaultRequesterDialog.incShow(this);
    }

    @Override
    public void cancelLoading() {
        DefaultRequesterDialog.decShow();
    }

    @OnClick(R.id.button_forget_pwd)
    void forgetPwd() {
        // Each navigation handler here finishes the login screen after routing, so going back does
        // not return to it.
        ActivityRouter.gotoLoginResetPassword(this, 1);
        finish();
    }

    @OnClick(R.id.btn_wechat_login)
    void wechatLogin() {
        // With a usable WeChat client the presenter starts third-party login with type 1 and this
        // screen finishes at once; otherwise only a toast is shown and the screen stays open.
        if (isWeChatAvailable()) {
            presenter.startThirdLogin(1, this);
            finish();
        } else {
            ToastUtil.showShort(getApplication(), "未安装微信客户端或微信版本太低");
        }
    }

    @OnClick(R.id.btn_verification_login)
    void liteLogin() {
        ActivityRouter.gotoLiteLogin(this);
        finish();
    }

    @Override
    protected void onOperation() {
        // The submit button is enabled only after both inputs have passed their checks in the
        // callbacks.
        final String phone = phoneNumberGroup.getInputText();
        final String pwd = pwdGroup.getInputText();
        if (wxLoginData != null) {
            presenter.wxBindAndLogin(phone, pwd, wxLoginData);
        } else {
            presenter.login(phone, pwd);
        }
    }

    @Override
    protected void onSwitchPage() {
        // Bind mode carries over to registration: when wxLoginData is set it is forwarded to the
        // register screen.
        if (wxLoginData != null) {
            ActivityRouter.gotoRegisterWithWXLoginData(this, wxLoginData);
        } else {
            ActivityRouter.gotoRegister(this);
        }
        finish();
    }


    private boolean isWeChatAvailable() {
        // A temporary API object is created, registered, queried and unregistered on every check,
        // so nothing stays registered after the method returns.
        final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // the installed WeChat client must support at least this API level
        boolean isAvailable = api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 570425345;
        api.unregisterApp();
        return isAvailable;
    }

    @Override
    public View.OnClickListener getOnShowNormalClickListener() {
        // A new listener is made on each call; initViews calls this once and hands the same
        // instance to both input groups.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNormal();
                phoneNumberGroup.hideErrorMobileIcon();
            }
        };

    }

}
