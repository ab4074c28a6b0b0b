package com.brivezo.cias.cms.theater.payorder.offers

import com.brivezo.cias.cms.theater.app.BaseLoadingView
import com.brivezo.cias.cms.theater.common.datamodel.Coupon
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderPromotion

/**
 * Description:优惠券、活动协议
 */
interface CouponAndPromotionContract {

  /**
   * 优惠券view
   */
  interface CouponView : BaseLoadingView {

    /**
     * 展示影院会员优惠券列表
     */
    fun showCouponList(couponList: List<Coupon>?)

    /**
     * 绑优惠券成功
     */
    fun bindCouponSuccess(coupon: Coupon)

    /**
     * 绑定失败
     */
    fun bindFailure(error: String)

  }

  /**
   * 优惠券presenter
   */
  interface CouponPresenter {

    /**
     * 加载影院的会员优惠券列表
     */
    fun checkCoupons()

    /**
     * 兑换并绑定优惠券
     * @param couponCode 优惠券券码
     */
    fun bindCoupon(couponCode: String)
  }

  /**
   * 优惠活动View
   */
  interface PromotionView : BaseLoadingView {

    /**
     * 展示优惠活动列表
     */
    fun showPromotionList(promotionList: List<OrderPromotion>?)
  }

  /**
   * 优惠活动presenter
   */
  interface PromotionPresenter {

    /**
     * 加载影院的优惠活动列表
     */
    fun checkPromotions()
  }

  /**
   * 定义伴生对象
   * */
  companion object {
    /**
     * 影院
     */
    const val EXTRA_CINEMA = "extra_cinema"
    /**
     * 影院会员卡
     */
    const val EXTRA_MEMBERSHIP_CARD = "extra_membership_card"
    /**
     * 优惠券
     */
    const val EXTRA_COUPON = "extra_coupon"
    /**
     * 优惠活动
     */
    const val EXTRA_PROMOTION = "extra_promotion"
    /**
     * 下单锁定的电影票数量
     */
    const val EXTRA_TICKET_COUNT = "extra_ticket_count"
    /**
     * 待支付订单的订单号
     */
    const val EXTRA_ORDER_CODE = "extra_order_code"
  }
}
