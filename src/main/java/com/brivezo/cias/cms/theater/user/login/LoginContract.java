/*
 * Pairs the login screen's display callbacks for errors, success and loading with the presenter's
 * operations: plain login, third-party login by type, and binding a WeChat account while logging
 * in.
 */
package com.brivezo.cias.cms.theater.user.login;

import android.content.Context;

import com.brivezo.cias.cms.theater.common.datamodel.WXLoginData;

public interface LoginContract {
    interface View {

        void showErrorMessage(String message);

        void showLoginError(String message);

        void showLoginSuccess();

        void showLoading();

        void cancelLoading();

    }

    interface Presenter {

        void login(String account, String password);

        void startThirdLogin(int type, Context context);

        void wxBindAndLogin(String account, String pwd, WXLoginData wxLoginData);

    }




}
