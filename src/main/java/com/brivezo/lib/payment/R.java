package com.brivezo.lib.payment;

public final class R {

    public static final class string {
        public static final int pay_result_cancel = 2131624238;

        public static final int pay_result_failure = 2131624239;

        public static final int pay_result_success = 2131624240;

        public static final int wxpay_need_install_wechat = 2131624348;

        public static final int wxpay_need_update_wechat = 2131624349;
    }
}
