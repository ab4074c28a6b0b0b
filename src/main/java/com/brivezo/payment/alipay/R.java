package com.brivezo.payment.alipay;

public final class R {

    public static final class string {

        public static final int pay_result_cancel   = 0x7f0e012e;

        public static final int pay_result_failure  = 0x7f0e012f;

        public static final int pay_result_success  = 0x7f0e0130;
    }

}
