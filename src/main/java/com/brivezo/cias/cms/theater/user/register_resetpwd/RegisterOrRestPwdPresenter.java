/*
 * Runs the phone, verification-code and password steps for both registration and password reset.
 * It checks input locally before calling APIService, and it reports loading, errors and page
 * changes to the View. A phone page first asks haveUser whether the number has an account, and
 * sendVerifyCode then requests a code and opens the verify page. validUserMessage checks the code
 * and opens the password page, and register or restPwd finishes the flow. The
 * delayVaildCodeHandler field carries state across these steps: it exists from the first
 * successful code send until the code is validated, and it schedules the resend prompt.
 */
package com.brivezo.cias.cms.theater.user.register_resetpwd;

import android.os.Handler;
import android.os.Message;

import com.brivezo.cias.cms.theater.common.datamodel.HaveUserResponse;
import com.brivezo.cias.cms.theater.common.datamodel.LoginResponse;
import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.common.util.TextUtil;
import com.brivezo.cias.cms.theater.user.UserManager;
import com.brivezo.cias.core.net.SimpleResponseListener;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * 重置密码的Presenter
 * <p>
 */
public class RegisterOrRestPwdPresenter implements RegisterOrRestPwdContract.Presenter {
    private APIService apiService;
    private RegisterOrRestPwdContract.View view;
    /**
     * Null until a code has been sent. Whether it is null decides if the next successful send
     * opens the verify page or only restarts the resend timer.
     */
    private DelayVaildCodeHandler delayVaildCodeHandler;

    @Inject
    public RegisterOrRestPwdPresenter(RegisterOrRestPwdContract.View view, APIService apiService) {
        this.view = view;
        this.apiService = apiService;
    }

    @Override
    public void register(String phone, String vaildCode, String pwd) {
        // checkPassword returns true on rejection and has already shown the message, so the
        // request is skipped.
        if (checkPassword(pwd)) return;
        apiService.register(phone, vaildCode, pwd, new SimpleResponseListener<LoginResponse>() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(LoginResponse response) {
                // The login info from the response is stored through UserManager before the View
                // is told of success.
                UserManager.setLoginInfo(response);
                view.cancelLoading();
                view.showSuccess();
            }

            @Override
            public void onFailure(int apiCode, String message) {
                view.cancelLoading();
                view.showError(message);
            }
        });
    }

    /**
     * Returns true when the password is rejected. Accepted lengths are 8 to 12 characters
     * inclusive: 7 characters gets the at-least-8 message and 13 gets the too-long one. Emptiness
     * is checked before length.
     */
    private boolean checkPassword(String pwd) {
        if (TextUtil.isEmpty(pwd)) {
            view.showErrorMessage("请输入密码");
            return true;
        }
        if (pwd.length() < 8) {
            view.showErrorMessage("请至少输入8位密码");
            return true;
        }
        if (pwd.length() > 12) {
            view.showErrorMessage("密码输多了");
            return true;
        }
        return false;
    }

    /**
     * Checks the phone again here because confirmResendVaildCode reaches this method without going
     * through the phone-page checks.
     */
    private void sendVerifyCode(String phone, final VerifyCodeType verifyCodeType) {
        if (TextUtil.isEmpty(phone)) {
            view.showErrorMessage("请输入手机号");
            return;
        }
        if (!TextUtil.checkPhoneNumber(phone)) {
            view.showErrorMessage("手机号不合法");
            return;
        }
        apiService.getVerifyCode(phone, verifyCodeType.getId(), new SimpleResponseListener<Void>() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(Void result) {
                view.cancelLoading();
                view.showMessage("验证码已经发出，请注意查收短信，有效期为30分钟");
                // Only the first successful send opens the verify page and creates the timer.
                // Later sends, such as resends from the dialog, keep the current page and only arm
                // the timer again.
                if (delayVaildCodeHandler == null) {
                    view.showVerifyCodePage(phone);
                    delayVaildCodeHandler = new DelayVaildCodeHandler(phone, verifyCodeType, view);
                }
                delayVaildCodeHandler.delayGetVaildCode();
            }

            @Override
            public void onFailure(int apiCode, String message) {
                view.cancelLoading();
                view.showErrorMessage(message);
            }
        });
    }


    @Override
    public void confirmResendVaildCode(String phone, VerifyCodeType type) {
        // Called after the resend dialog. While the handler still exists, this re-arms the
        // 60-second timer without reopening the verify page.
        sendVerifyCode(phone, type);
    }

    @Override
    public void validUserMessage(final String phone, final String code, VerifyCodeType type) {
        // Only emptiness is checked locally; whether the code is correct is left to the server.
        if (TextUtil.isEmpty(code)) {
            view.showErrorMessage("请输入验证码");
            return;
        }
        apiService.validUserMessage(phone, code, type.getId(), new SimpleResponseListener<Void>() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(Void result) {
                view.cancelLoading();
                // Cancels the pending resend prompt and clears the field, so a later code request
                // opens the verify page again.
                if (delayVaildCodeHandler != null) {
                    delayVaildCodeHandler.stop();
                    delayVaildCodeHandler = null;
                }
                // Passes the validated code on, because register and restPwd send it again with
                // the password.
                view.showPwdPage(phone, code);
            }

            @Override
            public void onFailure(int apiCode, String message) {
                view.cancelLoading();
                view.showErrorMessage(message);
            }
        });

    }

    @Override
    public void restPwd(String phone, String vaildCode, String newPwd) {
        if (checkPassword(newPwd)) return;
        // Unlike register, success here stores no login info; the View only shows success.
        apiService.resetpwd(phone, vaildCode, newPwd, new SimpleResponseListener<Void>() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(Void result) {
                view.cancelLoading();
                view.showSuccess();
            }

            @Override
            public void onFailure(int apiCode, String message) {
                view.cancelLoading();
                view.showError(message);
            }
        });
    }

    @Override
    public void onRestPhonePageNext(final String phone) {
        if (TextUtil.isEmpty(phone)) {
            view.showErrorMessage("请输入手机号");
            return;
        }
        if (!TextUtil.checkPhoneNumber(phone)) {
            view.showErrorMessage("手机号不合法");
            return;
        }
        apiService.haveUser(phone, new SimpleResponseListener<HaveUserResponse>() {
            @Override
            public void onSuccess(HaveUserResponse result) {
                // A result of 1 means the number has no account, going by the message shown. Reset
                // therefore stops here and sends a resetPassword code only for other values.
                if (result.getRefundResult() == 1) {
                    view.showError("该用户尚未注册，快去注册吧");
                    return;
                }
                sendVerifyCode(phone, VerifyCodeType.resetPassword);
            }

            @Override
            public void onFailure(int apiCode, String message) {
                view.showError(message);
            }
        });
    }

    @Override
    public void onReigsterPhonePageNext(final String phone) {
        if (TextUtil.isEmpty(phone)) {
            view.showErrorMessage("请输入手机号");
            return;
        }
        if (!TextUtil.checkPhoneNumber(phone)) {
            view.showErrorMessage("手机号不合法");
            return;
        }
        apiService.haveUser(phone, new SimpleResponseListener<HaveUserResponse>() {
            @Override
            public void onSuccess(HaveUserResponse result) {
                // This is the opposite test to the reset page: only a result of 1 (no account yet)
                // sends a register code, and any other value reports the number as already
                // registered.
                if (result.getRefundResult() == 1) {
                    sendVerifyCode(phone, VerifyCodeType.register);
                    return;
                }
                view.showError("该用户已经注册，可通过忘记密码重置密码");
            }

            @Override
            public void onFailure(int apiCode, String message) {
                view.showError(message);
            }
        });
    }

    /**
     * 延迟发送验证码处理器(用于实现重新获取验证码)
     */
    private static final class DelayVaildCodeHandler extends Handler {
        private final String phone;
        private final VerifyCodeType type;
        /**
         * Held weakly so a queued message does not keep the View alive; if the View has been
         * collected, the prompt is skipped.
         */
        private final WeakReference<RegisterOrRestPwdContract.View> viewRef;

        /**
         * The no-argument Handler constructor binds to the Looper of the constructing thread, here
         * the thread that delivers sendVerifyCode's onSuccess.
         */
        public DelayVaildCodeHandler(String phone, VerifyCodeType type, RegisterOrRestPwdContract.View view) {
            this.phone = phone;
            this.type = type;
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RegisterOrRestPwdContract.View view = viewRef.get();
            if (view != null) {
                view.showResendVaildCodeDialog(phone, type);
            }
        }

        /**
         * 60 * 1000l is 60,000 ms. The message uses what 0, the same code that stop removes.
         */
        public void delayGetVaildCode() {
            //1分钟后重新获取验证码
            sendMessageDelayed(obtainMessage(0), 60 * 1000l);
        }

        public void stop() {
            // Removes only queued what-0 messages; a dialog already on screen is not affected.
            removeMessages(0);
        }
    }
}
