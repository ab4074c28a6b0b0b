/*
 * Alipay WAP channel; inherits WapPayer unchanged, so pay echoes the order back.
 */
package com.brivezo.payment.alipay;

import android.app.Activity;

import com.brivezo.payment.WapPayer;

/**
 * @desc [支付宝wap支付实现]
 */
public class AlipayWapPayer extends WapPayer {

    public AlipayWapPayer(Activity activity, String payment) {
        super(activity, payment);
    }

}
