/*
 * Groups order-related int codes into three nested constant sets: order kinds in Type, lifecycle
 * stages in Status and payment methods in PayType.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

/**
 * 订单类型、状态与支付方式
 */
public interface OrderContract {
    interface Type {
        int GOODS = 1;
        int TICKET = 3;
        int CARD_RECHARGE = 4;
        int CARD_CREATE = 5;
    }

    /**
     * Same numbers as OrderStatusContract; 7 has no constant.
     */
    interface Status {
        int CREATE = 1;
        int PAYING = 2;
        int PAY_FAILURE = 3;
        int PAY_SUCCESS = 4;
        int TICKETING_FAILURE = 5;
        int TICKETING_SUCCESS = 6;
        int CANCEL = 8;
    }

    interface PayType {
        int ONLINE_PAYMEN = 9;
        int CARD_PAYMEN = 10;
    }

}
