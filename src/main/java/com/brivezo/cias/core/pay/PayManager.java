/*
 * Public entry point to payments; both methods delegate to the PayRouter singleton, so every
 * PayManager shares one payment state.
 */
package com.brivezo.cias.core.pay;

public class PayManager {

    public static final int PAYMENT_ALI = 0;
    public static final int PAYMENT_WX = 1;
    public static final int PAYMENT_UNION = 2;

    public void pay(Payment payment, String paymentInfo, OnPayFinishListener payFinishListener){
        PayRouter.getInstance().startPay(payment, paymentInfo, payFinishListener);
    }

    public void clear(){
        PayRouter.getInstance().detachAll();
    }

}
