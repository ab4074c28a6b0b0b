package com.brivezo.cias.cms.theater.payorder.offers.event

/**
 * 促销活动或者优惠券不可用
 */
data class UnavailableEvent(
        val reason: String
)
