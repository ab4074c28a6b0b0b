/*
 * Payment outcomes, one per result helper in AbsPayer.
 */
package com.brivezo.cias.core.pay;

public enum PayStatus {
    SUCCESS,
    CANCEL,
    FAILURE
}
