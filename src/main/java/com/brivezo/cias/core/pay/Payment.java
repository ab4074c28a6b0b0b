package com.brivezo.cias.core.pay;

/**
 * Interface for Payment or class that start a pay operation.
 */
public interface Payment {

    int paymentCode();

    String paymentName();

    /**
     * Returning null makes startPay return without paying.
     */
    AbsPayer getPayer();
}
