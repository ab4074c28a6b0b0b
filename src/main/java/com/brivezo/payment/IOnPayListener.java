package com.brivezo.payment;

/**
 * Plugin and WAP successes have separate callbacks. The payment argument echoes the string given
 * to the Payer constructor.
 */
public interface IOnPayListener {

    /**
     * 用户取消支付
     * @param payment 支付方式，见{@link com.brivezo.payment.Payment}
     */
    void onPayCancel(@PaymentMethods String payment);

    /**
     * 支付失败
     * @param payment 支付方式，见{@link com.brivezo.payment.Payment}
     * @param msg 支付失败信息
     */
    void onPayFailure(@PaymentMethods String payment, String msg);

    /**
     * 插件支付成功
     * @param payment 支付方式，见{@link com.brivezo.payment.Payment}
     * @param result 插件返回的结果数据
     */
    void onPayPluginSucceed(@PaymentMethods String payment, String result);

    /**
     * Wap支付成功
     * @param payment 支付方式，见{@link com.brivezo.payment.Payment}
     * @param result Wap网页返回的结果数据
     */
    void onPayWapSucceed(@PaymentMethods String payment, String result);

}
