package com.brivezo.cias.cms.theater.app;

/**
 * View of an unpaid order: the time left to pay, and the expiry when it runs out.
 */
public interface BaseOrderCountDownView {

    void updateRemainTime(long remainTimeMills);

    void showOrderExpired();
}
