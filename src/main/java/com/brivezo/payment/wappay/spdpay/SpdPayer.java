package com.brivezo.payment.wappay.spdpay;

import android.app.Activity;

import com.brivezo.payment.PaymentMethods;
import com.brivezo.payment.WapPayer;

/**
 * @desc [浦发银行wap支付实现]
 */
public class SpdPayer extends WapPayer {

    /**
     * Behaves exactly like WapPayer: the order info (the provider's page URL) is passed through
     * unchanged.
     */
    public SpdPayer(Activity activity, @PaymentMethods String payment) {
        super(activity, payment);
    }

}
