package com.brivezo.payment.wappay.baidu;

import android.app.Activity;

import com.brivezo.payment.PaymentMethods;
import com.brivezo.payment.WapPayer;

/**
 * @desc [百度钱包wap支付实现]
 */
public class BaiduPayer extends WapPayer {

    /**
     * Behaves exactly like WapPayer: the order info (the provider's page URL) is passed through
     * unchanged.
     */
    public BaiduPayer(Activity activity, @PaymentMethods String payment) {
        super(activity, payment);
    }

}
