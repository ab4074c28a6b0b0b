package com.brivezo.cias.cms.theater.payorder.membershipcard.event

/**
 * Description:|发生的不可用事件（优惠券、电影票计次卡、会员卡等）
*/
data class UnavailableEvent(
        /**
         * 不可用原因
         */
        val reason: String)
