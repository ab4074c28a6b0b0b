/*
 * Base for WAP channels, whose pay sends no request: a non-empty orderInfo is handed straight back
 * to onPayWapSucceed, and null or empty input reports pay_result_failure.
 */
package com.brivezo.payment;

import android.app.Activity;
import android.text.TextUtils;

import com.brivezo.payment.common.R;

/**
 * @desc WAP支付基类，所有Wap支付的基类
 */
public class WapPayer extends Payer {


    public WapPayer(Activity activity, @PaymentMethods String payment) {
        super(activity, payment);
    }

    @Override
    public void pay(String orderInfo) {
        // Without a listener the call does nothing.
        if(mOnPayListener != null){
            if(!TextUtils.isEmpty(orderInfo)){
                mOnPayListener.onPayWapSucceed(mPayment, orderInfo);
            }else{
                String msg = mActivity.getString(R.string.pay_result_failure);
                mOnPayListener.onPayFailure(mPayment, msg);
            }
        }
    }

}
