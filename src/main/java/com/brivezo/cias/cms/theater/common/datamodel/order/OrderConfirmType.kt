/*
 * Lists ticket-issuing methods, each pairing an integer code with a Chinese display label.
 */
package com.brivezo.cias.cms.theater.common.datamodel.order

/**
 * 出票方式
 */
enum class OrderConfirmType(val confirmType: Int, val confirmTypeString: String) {
    MEMBER_CARD_PAY_STORE_VALUE(8, "会员卡-储值卡支付"),
    ONLINE_PAY(9, "在线支付"),
    MEMBER_CARD_PAY(10, "会员卡支付")
}
