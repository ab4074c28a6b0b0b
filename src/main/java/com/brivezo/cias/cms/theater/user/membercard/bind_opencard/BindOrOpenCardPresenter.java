/*
 * Drives two multi-step member-card flows against the server and moves the view from page to page
 * as each call succeeds. The bind flow checks the card number, logs in with the card password to
 * get the card's phone number, shows the verification-code page and then submits the bind. The
 * open flow checks that both password entries match, takes the phone number from the logged-in
 * account, checks whether that number may be used, shows the code page and then creates the card,
 * ending on an order confirmation. The phoneNumber field carries the number from the login or
 * phone step to the final submit. A nested Handler counts down the code-resend window on the view.
 */
package com.brivezo.cias.cms.theater.user.membercard.bind_opencard;

import android.os.Handler;
import android.os.Message;

import com.brivezo.cias.cms.theater.common.datamodel.BindCardRequestParam;
import com.brivezo.cias.cms.theater.common.datamodel.CardProductListResponse;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;
import com.brivezo.cias.cms.theater.common.datamodel.LoginResponse;
import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.common.net.DataResponseCallbackImpl;
import com.brivezo.cias.cms.theater.common.util.TextUtil;
import com.brivezo.cias.cms.theater.user.UserManager;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class BindOrOpenCardPresenter implements BindOrOpenCardContract.Presenter {

    private final APIService apiService;

    private final BindOrOpenCardContract.View view;

    private final Cinema cinema;

    /**
     * One timer per presenter, restarted each time a code page is shown, so a resend resets the
     * countdown to 60.
     */
    private final VaildCodeTimer codeTimer;

    private final CardProductListResponse.CardProduct cardProduct;

    /**
     * Null until cardLogin succeeds in the bind flow or onConfirmPwdPageNext reads the login info
     * in the open flow; both final submits send it.
     */
    private String phoneNumber;

    @Inject
    public BindOrOpenCardPresenter(APIService apiService, BindOrOpenCardContract.View view,
                                   Cinema cinema, CardProductListResponse.CardProduct cardProduct) {
        this.apiService = apiService;
        this.view = view;
        this.cinema = cinema;
        this.cardProduct = cardProduct;

        // The timer keeps only a weak reference to the view, so a pending tick does not keep the
        // view reachable.
        codeTimer = new VaildCodeTimer(this.view);
    }

    @Override
    public void start() {
    }

    @Override
    public void onCardPageNext(String cardNumber) {
        if (TextUtil.isEmpty(cardNumber)) {
            view.showErrorMessage("请输入卡号");
            return;
        }
        // The password page is shown only from onSuccess; any other outcome is handled by the
        // callback base class, which is given the view.
        apiService.checkCardBindState(cardNumber, String.valueOf(cinema.getCinemaId()), new DataResponseCallbackImpl<Void>(view) {

            @Override
            public void onSuccess(Void data) {
                super.onSuccess(data);

                view.showPwdPage();
            }
        });
    }

    @Override
    public void onPwdPageNext(String cardNumber, String password) {
        if (TextUtil.isEmpty(password)) {
            view.showErrorMessage("请输入密码");
            return;
        }
        // Only the password is validated here; cardNumber is passed on unchecked.
        loginCard(cardNumber, password);
    }

    private void loginCard(String cardNumber, String password) {
        // On success the server returns the phone number tied to the card, which is stored for the
        // bind submit and shown on the code page. Resending on the bind page repeats this whole
        // login.
        apiService.cardLogin(cardNumber, password, String.valueOf(cinema.getCinemaId()), new DataResponseCallbackImpl<String>(view) {

            @Override
            public void onSuccess(String phone) {
                super.onSuccess(phone);

                phoneNumber = phone;
                startVaildCodeStep(phone);
            }
        });
    }

    @Override
    public void resendVaildCodeBindPage(String cardNumber, String password) {
        loginCard(cardNumber, password);
    }

    /**
     * An empty phone returns without any error message, and a non-empty one is not stored; the
     * open flow later takes the number from the login info instead.
     */
    @Override
    public void onInputPageNext(String phone) {
        if (TextUtil.isEmpty(phone)) {
            return;
        }
        view.showConfirmPwdPage();
    }

    @Override
    public void onConfirmPwdPageNext(String firstPwd, String rawPassword) {
        if (TextUtil.isEmpty(rawPassword)) {
            view.showErrorMessage("密码不能为空");
            return;
        } else if (!rawPassword.equals(firstPwd)) {
            view.showErrorMessage("两次密码不一致");
            return;
        }
        // Without a logged-in user the view is sent to login and the flow stops; otherwise the
        // account's number replaces any earlier phoneNumber.
        LoginResponse loginInfo = UserManager.getLoginInfo();
        if (loginInfo == null) {
            view.showLogin();
            return;
        } else {
            phoneNumber = loginInfo.getPhoneNumber();
        }
        checkMobileUsed();
    }

    private void checkMobileUsed() {
        // The code step starts only when this check succeeds; resendVaildCodeOpenPage repeats the
        // same check before restarting the countdown.
        apiService.cardMobileWhetherUse(String.valueOf(cinema.getCinemaId()), phoneNumber, new DataResponseCallbackImpl<Void>(view) {

            @Override
            public void onSuccess(Void data) {
                super.onSuccess(data);

                startVaildCodeStep(phoneNumber);
            }
        });
    }

    /**
     * The timer starts before the page is shown, and start() first cancels any pending tick, so
     * repeated calls do not stack countdowns.
     */
    private void startVaildCodeStep(String phone) {
        codeTimer.start();

        view.showVaildCodePage(phone);
    }

    @Override
    public void resendVaildCodeOpenPage() {
        checkMobileUsed();
    }

    @Override
    public void onBindCardVaildCodePageNext(String cardNumber, String password, String vailidCode) {
        if (TextUtil.isEmpty(vailidCode)) {
            view.showErrorMessage("请输入验证码");
            return;
        }
        // The bind needs the number that cardLogin stored; if it is missing, this throws instead
        // of sending an empty phone.
        if (TextUtil.isEmpty(phoneNumber)) {
            throw new RuntimeException("phone info ic_empty");
        }

        BindCardRequestParam param = new BindCardRequestParam();
        param.setCardNo(cardNumber);
        param.setCardPW(password);
        param.setCheckCode(vailidCode);
        param.setCinemaId((long) cinema.getCinemaId());
        param.setMobilePhone(phoneNumber);

        submitBindCard(param);
    }

    private void submitBindCard(BindCardRequestParam param) {
        apiService.bindCard(param, new DataResponseCallbackImpl<Void>(view) {
            @Override
            public void onSuccess(Void data) {
                super.onSuccess(data);

                view.showBindSuccess();
            }
        });
    }

    @Override
    public void onOpenCardVaildCodePageNext(String referral, String vailidCode) {
        if (TextUtil.isEmpty(vailidCode)) {
            view.showErrorMessage("请输入验证码");
            return;
        }

        // phoneNumber is passed both as the first and as the fifth argument; on success the
        // returned order number and the chosen card product go to the confirm-order page.
        apiService.createMemberCard(
                phoneNumber, referral, "5", String.valueOf(cinema.getCinemaId()), phoneNumber,
                String.valueOf(cardProduct.getId()),
                vailidCode, new DataResponseCallbackImpl<String>(view) {

                    @Override
                    public void onSuccess(String orderNo) {
                        super.onSuccess(orderNo);

                        view.showConfirmOrder(orderNo, cardProduct);
                    }
                });
    }

    /**
     * Counts down 60 seconds for the verification code, ticking once per second.
     */
    private static final class VaildCodeTimer extends Handler {

        /**
         * Ticks since the last start; the view shows 60 minus this value.
         */
        private int elapsedSeconds = 0;

        private final WeakReference<BindOrOpenCardContract.View> viewRef;

        public VaildCodeTimer(BindOrOpenCardContract.View view) {
            viewRef = new WeakReference<>(view);
        }

        /**
         * Example: start shows 60; tick 1 shows 59; tick 59 shows 1; tick 60 reaches the limit and
         * calls stop() instead of showing 0. If the view is gone, it stops with no further ticks.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BindOrOpenCardContract.View view = viewRef.get();
            if (view != null) {
                elapsedSeconds++;
                if (60 <= elapsedSeconds) {
                    stop();
                    return;
                }
                view.setVaildCodeTime(60 - elapsedSeconds);
                scheduleTick();
            } else {
                stop();
            }
        }

        private void scheduleTick() {
            // Every tick uses message code 0, so removeMessages(0) cancels whichever tick is
            // pending.
            sendMessageDelayed(obtainMessage(0), 1000);
        }

        public void start() {
            // Cancels a pending tick so that a restart does not run two one-second chains at once.
            removeMessages(0);
            elapsedSeconds = 0;

            BindOrOpenCardContract.View view = viewRef.get();
            if (view != null) {
                view.setVaildCodeTime(60);
            }
            scheduleTick();
        }

        /**
         * Cancels any pending tick and, if the view still exists, tells it that the countdown has
         * ended.
         */
        public void stop() {
            removeMessages(0);
            elapsedSeconds = 0;
            BindOrOpenCardContract.View view = viewRef.get();
            if (view != null) {
                elapsedSeconds++;
                view.setVaildCodeTimeStop();
            }
        }
    }
}
