package com.brivezo.payment.uppay;

import android.app.Activity;

import com.brivezo.payment.Payer;
import com.brivezo.payment.PaymentLogger;
import com.brivezo.payment.PaymentMethods;
import com.brivezo.payment.common.R;

/**
 * @desc [银联支付实现]
 * The 银联 SDK is not part of this build, so this payer cannot start a payment: every pay()
 * reports a failure to the listener.
 */
public class UnionPayer extends Payer {

    public UnionPayer(Activity activity, @PaymentMethods String payment) {
        super(activity, payment);
    }

    @Override
    public void pay(String orderInfo) {
        PaymentLogger.w("kkz.pay.UnionPayer", "payment SDK not available, payment: %s", mPayment);
        if (mOnPayListener != null) {
            mOnPayListener.onPayFailure(mPayment, mActivity.getString(R.string.pay_result_failure));
        }
    }

}
