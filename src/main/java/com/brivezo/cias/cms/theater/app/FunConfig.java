/*
 * Reads the app's feature switches from resources into objects whose fields are all final, and
 * keeps them in one static instance. init builds that instance from the application context's
 * resources and getInstance hands it out. A second init replaces the instance with a fresh read.
 */
package com.brivezo.cias.cms.theater.app;

import android.content.Context;
import android.content.res.Resources;

import com.brivezo.cias.cms.theater.R;

/**
 * Feature switches of this build, read once from res/values/config_appstart.xml by init.
 * getInstance returns null until init has run.
 */
public final class FunConfig {

    /**
     * Each init replaces this as a whole; the object it points to never changes after
     * construction.
     */
    private static FunConfig instance;

    private final boolean singleCinema;
    private final int singleCinemaId;
    private final int singleCinemaCityId;
    private final boolean hotMall;
    private final MemberCard memberCardConfig;
    private final ThirdLogin thirdLogin;
    private final PayConfig payConfig;
    private final PayOrderList payOrderList;

    /**
     * Every value is read eagerly here, so a switch missing from the resources throws
     * Resources.NotFoundException during init rather than later.
     */
    private FunConfig(Resources res) {
        singleCinema = res.getBoolean(R.bool.fun_single_cinema);
        singleCinemaId = res.getInteger(R.integer.fun_single_cinema_id);
        singleCinemaCityId = res.getInteger(R.integer.fun_single_cinema_city_id);
        hotMall = res.getBoolean(R.bool.fun_hot_mall);
        // Arguments go in the constructor's order gone, open, unbind; swapping two resource ids
        // would swap the switches with no error.
        memberCardConfig = new MemberCard(
                res.getBoolean(R.bool.fun_member_card_gone),
                res.getBoolean(R.bool.fun_member_card_open),
                res.getBoolean(R.bool.fun_member_card_unbind));
        thirdLogin = new ThirdLogin(
                res.getBoolean(R.bool.fun_third_login_support),
                res.getBoolean(R.bool.fun_third_login_wechat));
        payConfig = new PayConfig(
                res.getBoolean(R.bool.fun_pay_alipay),
                res.getBoolean(R.bool.fun_pay_wechat));
        payOrderList = new PayOrderList(res.getBoolean(R.bool.fun_order_list_show_unpay));
    }

    public static void init(Context context) {
        // Using the application context's resources keeps no reference to the passed Activity or
        // other short-lived context.
        instance = new FunConfig(context.getApplicationContext().getResources());
    }

    public static FunConfig getInstance() {
        return instance;
    }

    /**
     * True when the app is locked to the one cinema of singleCinemaId().
     */
    public boolean isSingleCinema() {
        return singleCinema;
    }

    public int singleCinemaId() {
        return singleCinemaId;
    }

    public int getSingleCinemaCityId() {
        return singleCinemaCityId;
    }

    public boolean isHotMall() {
        return hotMall;
    }

    public MemberCard getMemberCardConfig() {
        return memberCardConfig;
    }

    public ThirdLogin getThirdLogin() {
        return thirdLogin;
    }

    public PayConfig getPayConfig() {
        return payConfig;
    }

    public PayOrderList getPayOrderList() {
        return payOrderList;
    }

    /**
     * Group of the three member-card switches, fixed at construction; its constructor is
     * package-private.
     */
    public static final class MemberCard {
        private final boolean gone;
        private final boolean cardOpen;
        private final boolean cardUnbind;

        MemberCard(boolean gone, boolean cardOpen, boolean cardUnbind) {
            this.gone = gone;
            this.cardOpen = cardOpen;
            this.cardUnbind = cardUnbind;
        }

        /**
         * True when the member-card feature is hidden altogether.
         */
        public boolean isGone() {
            return gone;
        }

        public boolean isCardOpen() {
            return cardOpen;
        }

        public boolean isCardUnbind() {
            return cardUnbind;
        }
    }

    /**
     * Third-party login switches from fun_third_login_support and fun_third_login_wechat. Each is
     * stored on its own, so weChatEnable may be true while support is false.
     */
    public static final class ThirdLogin {
        private final boolean support;
        private final boolean weChatEnable;

        ThirdLogin(boolean support, boolean weChatEnable) {
            this.support = support;
            this.weChatEnable = weChatEnable;
        }

        public boolean isSupport() {
            return support;
        }

        public boolean isWeChatEnable() {
            return weChatEnable;
        }
    }

    /**
     * Payment-method switches from fun_pay_alipay and fun_pay_wechat. Each is read on its own, so
     * both, one or neither may be on.
     */
    public static final class PayConfig {
        private final boolean payAli;
        private final boolean payWeiChat;

        PayConfig(boolean payAli, boolean payWeiChat) {
            this.payAli = payAli;
            this.payWeiChat = payWeiChat;
        }

        /** enable_alipay */
        public boolean isPayAli() {
            return payAli;
        }

        /** enable_wechat_pay */
        public boolean isPayWeiChat() {
            return payWeiChat;
        }
    }

    /**
     * Whether the order list shows unpaid orders, read from fun_order_list_show_unpay.
     */
    public static final class PayOrderList {
        private final boolean showUnPay;

        PayOrderList(boolean showUnPay) {
            this.showUnPay = showUnPay;
        }

        public boolean showUnPay() {
            return showUnPay;
        }
    }
}
