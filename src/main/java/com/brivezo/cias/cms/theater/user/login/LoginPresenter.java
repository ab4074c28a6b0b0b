/*
 * Drives the login screen: it checks phone input, calls APIService for either phone-plus-password
 * login or phone-plus-SMS-code login that binds WeChat data, and reports each outcome through
 * LoginContract.View. Both server paths share validateInput and the same callback steps. On
 * success they store the response in UserManager, cancel loading and report success; on failure
 * they cancel loading and route the message. Third-party login is started separately through an
 * ILogin chosen by type.
 */
package com.brivezo.cias.cms.theater.user.login;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;

import com.brivezo.cias.cms.theater.common.datamodel.LoginResponse;
import com.brivezo.cias.cms.theater.common.datamodel.WXLoginData;
import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.common.thirdLogin.ILogin;
import com.brivezo.cias.cms.theater.common.thirdLogin.wechat.WXLogin;
import com.brivezo.cias.cms.theater.common.util.TextUtil;
import com.brivezo.cias.cms.theater.user.UserManager;
import com.brivezo.cias.core.net.SimpleResponseListener;

import javax.inject.Inject;

/**
 * 登录页面的presenter
 */
public class LoginPresenter implements LoginContract.Presenter {

    /**
     * Restricts startThirdLogin's int argument to WX_LOGIN or QQ_LOGIN for lint checks; it adds no
     * runtime check.
     */
    @IntDef({WX_LOGIN, QQ_LOGIN})
    @interface ThirdLoginType {
    }

    public static final int WX_LOGIN = 1;
    public static final int QQ_LOGIN = 2;

    private LoginContract.View view;

    private APIService apiService;

    @Inject
    public LoginPresenter(APIService apiService, @NonNull LoginContract.View view) {
        this.view = view;
        this.apiService = apiService;
    }

    @Override
    public void login(String phoneNumber, String password) {
        // Each validation failure has already shown its own message, so the request is skipped
        // without a loading indicator.
        if (!validateInput(phoneNumber, password)) return;

        view.showLoading();
        apiService.login(phoneNumber, password, new SimpleResponseListener<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Login info is stored before the view hears of success, so code run by
                // showLoginSuccess can already read it.
                UserManager.setLoginInfo(response);
                view.cancelLoading();
                view.showLoginSuccess();

            }

            @Override
            public void onFailure(int responseCode, String responseMessage) {
                view.cancelLoading();
                // Code 40003 is shown through showLoginError; every other failure code goes to the
                // general showErrorMessage.
                if (responseCode == 40003) {
                    view.showLoginError(responseMessage);
                } else {
                    view.showErrorMessage(responseMessage);
                }
            }
        });
    }

    @Override
    public void startThirdLogin(@ThirdLoginType int thirdLoginType, Context context) {
        ILogin login = null;

        switch (thirdLoginType) {
            case WX_LOGIN:
                // WXLogin is built with the caller's context and started by the null check below.
                login = new WXLogin(context);
                break;
            case QQ_LOGIN:
                // TODO: qq使用
                break;
        }

        if (login != null) {
            login.login();
        }
    }

    @Override
    public void wxBindAndLogin(String phoneNumber, String smsCode, WXLoginData userInfo) {
        // The SMS code takes the password slot of validateInput, so only its emptiness is checked.
        if (!validateInput(phoneNumber, smsCode)) return;
        view.showLoading();

        // Sends the phone, SMS code and WeChat user data in one request; success and failure are
        // handled exactly as in login.
        apiService.loginWithWXLoginData(phoneNumber, smsCode, userInfo, new SimpleResponseListener<LoginResponse>() {

            @Override
            public void onSuccess(LoginResponse response) {
                UserManager.setLoginInfo(response);
                view.cancelLoading();
                view.showLoginSuccess();
            }

            @Override
            public void onFailure(int responseCode, String responseMessage) {
                view.cancelLoading();
                if (responseCode == 40003) {
                    view.showLoginError(responseMessage);
                } else {
                    view.showErrorMessage(responseMessage);
                }
            }
        });


    }

    /**
     * 检验登录输入参数
     *
     * @param phoneNumber 号码
     * @param password    密码
     * @return 是否检验通过
     */
    private boolean validateInput(String phoneNumber, String password) {
        // Checks run in order and stop at the first failure, so only one message shows: empty
        // phone, then phone format via TextUtil.checkPhoneNumber, then empty second value.
        if (TextUtil.isEmpty(phoneNumber)) {
            view.showErrorMessage("请输入手机号");
            return false;
        }
        if (!TextUtil.checkPhoneNumber(phoneNumber)) {
            view.showErrorMessage("手机号不合法");

            return false;
        }
        if (TextUtil.isEmpty(password)) {
            view.showErrorMessage("请输入密码");

            return false;
        }

        return true;
    }
}
