/*
 * Base class for a payment channel: subclasses start the payment in pay and report the outcome
 * through the three protected helpers. Each helper forwards the outcome to the shared PayRouter,
 * which calls the waiting listener and lets a new payment start.
 */
package com.brivezo.cias.core.pay;

import android.support.annotation.CallSuper;

public abstract class AbsPayer{

    public abstract void pay(String paymentInfo);

    public abstract boolean isDetached();

    public abstract void attach();

    public abstract void detach();


    @CallSuper
    protected void paySuccess(String payInfo){
        PayRouter.getInstance().dispatchResult(PayStatus.SUCCESS, payInfo);
    }

    @CallSuper
    protected void payCancel(String cancelInfo){
        PayRouter.getInstance().dispatchResult(PayStatus.CANCEL, cancelInfo);
    }

    @CallSuper
    protected void payFailure(String failureInfo){
        PayRouter.getInstance().dispatchResult(PayStatus.FAILURE, failureInfo);
    }
}
