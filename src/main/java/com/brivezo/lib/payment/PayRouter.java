/*
 * Starts a payment from a pay type name or from a ready Payer. The name form asks PayerFactory for
 * a matching Payer and then goes through the Payer form.
 */
package com.brivezo.lib.payment;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.brivezo.payment.IOnPayListener;
import com.brivezo.payment.Payer;

/**
 * 支付路由
 */
public final class PayRouter {

    /**
     * @see #pay(Payer, String, IOnPayListener)
     */
    public static void pay(@NonNull Activity activity, final String payType, String orderInfo,
            IOnPayListener listener) {
        Payer payer = PayerFactory.createPayer(activity, payType);
        // Unknown types surface only through the listener's failure callback, and only when a
        // listener is given.
        if (null == payer) {
            if (null != listener) {
                listener.onPayFailure(payType,
                        activity.getString(R.string.pay_result_failure));
            }
        } else {
            pay(payer, orderInfo, listener);
        }
    }

    /**
     * 使用特定支付方式支付
     * 
     * @param payer 待使用的支付通道
     * @param orderInfo 订单信息
     * @param listener 支付回调
     */
    public static void pay(@NonNull Payer payer, String orderInfo,
            IOnPayListener listener) {
        // The listener is attached before pay so any callback raised during pay reaches it.
        payer.setIOnPayListener(listener);
        payer.pay(orderInfo);
    }
}
