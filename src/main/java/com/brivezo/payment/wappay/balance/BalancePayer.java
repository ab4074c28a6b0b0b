package com.brivezo.payment.wappay.balance;

import android.app.Activity;

import com.brivezo.payment.PaymentMethods;
import com.brivezo.payment.WapPayer;

/**
 * @desc [余额wap支付实现]
 */
public class BalancePayer extends WapPayer {

    /**
     * Behaves exactly like WapPayer: the order info (the provider's page URL) is passed through
     * unchanged.
     */
    public BalancePayer(Activity activity, @PaymentMethods String payment) {
        super(activity, payment);
    }

}
