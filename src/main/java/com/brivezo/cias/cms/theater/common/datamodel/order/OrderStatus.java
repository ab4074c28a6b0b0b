/*
 * Lists the order states, each pairing an Integer code with a display note read through status()
 * and note(). The codes run 1 to 8 in declaration order.
 */
package com.brivezo.cias.cms.theater.common.datamodel.order;

/**
 * 订单状态
 */
public enum OrderStatus {
    ORDER_CREATE(1, "新建订单"),
    ORDER_PAYING(2, "支付处理中"),
    ORDER_PAID_FAILED(3, "支付失败"),
    ORDER_PAID_SUCCEED(4, "支付完成"),
    ORDER_TICKET_ISSUE_FAILED(5, "支付成功出票失败"),
    ORDER_DELIVERED(6, "已发货"),
    ORDER_RECEIVED(7, "已收货"),
    ORDER_CANCELLED(8, "已取消");

    OrderStatus(Integer status, String note) {
        this.status = status;
        this.note = note;
    }

    private Integer status;
    private String note;

    public Integer status() {
        return status;
    }

    public String note() {
        return note;
    }
}
