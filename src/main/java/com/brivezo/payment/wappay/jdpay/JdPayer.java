package com.brivezo.payment.wappay.jdpay;

import android.app.Activity;

import com.brivezo.payment.PaymentMethods;
import com.brivezo.payment.WapPayer;

/**
 * @desc [京东支付wap支付实现]
 */
public class JdPayer extends WapPayer {

    /**
     * Behaves exactly like WapPayer: the order info (the provider's page URL) is passed through
     * unchanged.
     */
    public JdPayer(Activity activity, @PaymentMethods String payment) {
        super(activity, payment);
    }

}
