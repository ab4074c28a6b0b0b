/*
 * Defines the View and Presenter contract for one phone-based flow shared by registration and
 * password reset: a phone page, then a verification-code page, then a password page.
 * VerifyCodeType tells the two flows apart and supplies the integer id sent with each code
 * request.
 */
package com.brivezo.cias.cms.theater.user.register_resetpwd;

/**
 * 重置密码的契约
 * <p>
 */
public class RegisterOrRestPwdContract {
    interface View {
        /**
         * Shown when the resend delay expires; the same phone and type are passed back to
         * confirmResendVaildCode.
         */
        void showResendVaildCodeDialog(String phone, Presenter.VerifyCodeType verifyCodeType);

        void showError(String errorMessage);

        void showErrorMessage(String message);

        void showVerifyCodePage(String phone);

        void showLoading();

        void cancelLoading();

        void showSuccess();

        void showMessage(String message);

        /**
         * Receives a code the server has already accepted, so the password step can submit it
         * again.
         */
        void showPwdPage(String phone, String code);
    }

    interface Presenter {
        /**
         * register maps to 1 and resetPassword to 2; getId returns the number sent to the API.
         */
        enum VerifyCodeType {
            register(1),
            resetPassword(2);
            private final int id;

            VerifyCodeType(int id) {
                this.id = id;
            }

            public int getId() {
                return id;
            }
        }

        void register(String phone, String vaildCode, String pwd);

        void restPwd(String phone, String vaildCode, String newPwd);

        void onRestPhonePageNext(String phone);

        void onReigsterPhonePageNext(String phone);

        //确认重发验证码
        void confirmResendVaildCode(String phone, Presenter.VerifyCodeType verifyCodeType);

        //验证信息
        void validUserMessage(String phone, String code, VerifyCodeType type);
    }
}
