package com.brivezo.payment.yipay;

import android.app.Activity;

import com.brivezo.payment.Payer;
import com.brivezo.payment.PaymentLogger;
import com.brivezo.payment.PaymentMethods;
import com.brivezo.payment.common.R;

/**
 * @desc [翼支付支付实现]
 * The 翼支付 SDK is not part of this build, so this payer cannot start a payment: every pay()
 * reports a failure to the listener.
 */
public class YiPayer extends Payer {

    public YiPayer(Activity activity, @PaymentMethods String payment) {
        super(activity, payment);
    }

    @Override
    public void pay(String orderInfo) {
        PaymentLogger.w("kkz.pay.YiPayer", "payment SDK not available, payment: %s", mPayment);
        if (mOnPayListener != null) {
            mOnPayListener.onPayFailure(mPayment, mActivity.getString(R.string.pay_result_failure));
        }
    }

}
