/*
 * Callback that PayRouter invokes with a payment's outcome and the payer's message.
 */
package com.brivezo.cias.core.pay;

public interface OnPayFinishListener {

    void onPayFinish(PayStatus payStatus, String payInfo);
}
