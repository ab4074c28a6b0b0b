/*
 * Base for payment channels: keeps the activity, the channel name echoed in callbacks and an
 * optional listener; subclasses implement pay.
 */
package com.brivezo.payment;

import android.app.Activity;

/**
 * @desc 支付基类，所有支付实现的基类
 */
public abstract class Payer {

    protected Activity   mActivity;
    protected IOnPayListener    mOnPayListener;
    protected String            mPayment;

    public Payer(Activity activity, @PaymentMethods String payment) {
        this.mActivity = activity;
        this.mPayment = payment;
    }

    /**
     * 设置支付监听器
     * @param onPayListener 监听器
     */
    public void setIOnPayListener(IOnPayListener onPayListener) {
        // Optional; the subclasses shown skip every callback while it is null.
        this.mOnPayListener = onPayListener;
    }

    /**
     * 进行支付请求
     * @param orderInfo 由商家服务端产生的订单
     */
    public abstract void pay(String orderInfo);

}
