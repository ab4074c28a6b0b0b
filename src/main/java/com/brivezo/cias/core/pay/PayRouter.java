/*
 * Coordinates payments through one process-wide instance. startPay admits a single payment at a
 * time, remembers its listener and calls the payer. dispatchResult, reached from AbsPayer's
 * helpers, reopens that gate and notifies the listener. Each started payment is kept so that
 * detachAll can detach its payer.
 */
package com.brivezo.cias.core.pay;

import android.support.annotation.NonNull;
import android.support.v4.util.ArraySet;

import java.util.concurrent.atomic.AtomicBoolean;

class PayRouter {

    private static final PayRouter INSTANCE = new PayRouter();
    private PayRouter(){}
    public static PayRouter getInstance(){
        return INSTANCE;
    }

    private AtomicBoolean payInProgress = new AtomicBoolean(false);
    private ArraySet<Payment> payments = new ArraySet<>();
    private OnPayFinishListener listener;

    void startPay(@NonNull Payment payment, String paymentInfo, OnPayFinishListener payFinishListener){
        // A call made while another payment is in progress returns at once, and its listener is
        // never called.
        if(!payInProgress.compareAndSet(false, true)){
            return;
        }

        AbsPayer payer = payment.getPayer();
        if(payer == null){
            payInProgress.set(false);
            return;
        }
        if(payer.isDetached()) payer.attach();

        payments.add(payment);
        this.listener = payFinishListener;
        payment.getPayer().pay(paymentInfo);
    }

    void dispatchResult(PayStatus status, String info){
        payInProgress.set(false);
        if(listener != null){
            listener.onPayFinish(status, info);
        }
    }

    void detachAll(){
        for(Payment payment : payments){
            AbsPayer payer = payment.getPayer();
            if(payer != null) payer.detach();
        }
    }
}
