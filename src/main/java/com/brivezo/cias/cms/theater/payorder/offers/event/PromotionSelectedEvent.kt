/*
 * Event that carries the selected order promotion, which may be null.
 */
package com.brivezo.cias.cms.theater.payorder.offers.event

import com.brivezo.cias.cms.theater.common.datamodel.order.OrderPromotion

data class PromotionSelectedEvent(
        val orderPromotion: OrderPromotion?
)
