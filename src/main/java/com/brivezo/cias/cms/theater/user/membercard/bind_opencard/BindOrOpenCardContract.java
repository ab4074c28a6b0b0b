/*
 * Declares the contract between the bind/open card presenter and its screen. Each presenter method
 * receives the input of one finished step. The view methods let the presenter move to the next
 * step, run the code countdown, or end with success or an order confirmation.
 */
package com.brivezo.cias.cms.theater.user.membercard.bind_opencard;

import com.brivezo.cias.cms.theater.app.BaseView;
import com.brivezo.cias.cms.theater.common.datamodel.CardProductListResponse;

public class BindOrOpenCardContract {

    /**
     * Bind mode calls onCardPageNext, then onPwdPageNext, then the bind code methods. Open mode
     * calls onInputPageNext, then onConfirmPwdPageNext, then the open code methods.
     */
    interface Presenter {

        void start();

        void onCardPageNext(String cardNum);

        void onPwdPageNext(String cardNum, String pwd);

        void onBindCardVaildCodePageNext(String cardNum, String pwd, String validCode);

        void resendVaildCodeBindPage(String cardNum, String pwd);

        void onInputPageNext(String pwd);

        void onConfirmPwdPageNext(String pwd, String confirmPwd);

        void onOpenCardVaildCodePageNext(String pwd, String validCode);

        void resendVaildCodeOpenPage();



    }

    interface View extends BaseView {

        void showCardPage();

        void showPwdPage();

        void showVaildCodePage(String encodePhone);

        void setVaildCodeTime(int restTime);

        void setVaildCodeTimeStop();

        void showBindSuccess();

        void showInputPwdPage();

        void showConfirmPwdPage();



        void showConfirmOrder(String orderId, CardProductListResponse.CardProduct cardProduct);

    }

}
