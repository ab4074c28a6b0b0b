/*
 * Flat set of order status codes with the same numbers as OrderContract.Status, and no code 7.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

/**
 * 订单状态
 */
public interface OrderStatusContract {
    int CREATE = 1;
    int PAYING = 2;
    int PAY_FAILURE = 3;
    int PAY_SUCCESS = 4;
    int TICKETING_FAILURE = 5;
    int TICKETING_SUCCESS = 6;
    int CANCEL = 8;
}
