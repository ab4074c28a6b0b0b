/*
 * Declares the contract between the pay-order screen and its presenter. View lists the callbacks
 * that render the order: ticket and goods, promotion, coupon and member-card choices, price
 * updates, card and zero-price payment results, verification-code sending and cancellation.
 * Presenter lists the actions the screen can start, from checking and confirming the order,
 * through choosing goods and discounts, to paying by card or online. OrderPriceInfo carries the
 * figures passed to View.updateOrderPriceInfo. The companion holds two Int constants.
 */
package com.brivezo.cias.cms.theater.payorder

import com.brivezo.cias.cms.theater.app.BaseLoadingView
import com.brivezo.cias.cms.theater.app.BaseLoginCheckView
import com.brivezo.cias.cms.theater.app.BaseOrderCountDownView
import com.brivezo.cias.cms.theater.app.BasePresenterObservable
import com.brivezo.cias.cms.theater.common.datamodel.Coupon
import com.brivezo.cias.cms.theater.common.datamodel.MemberCard
import com.brivezo.cias.cms.theater.common.datamodel.OrderTicket
import com.brivezo.cias.cms.theater.common.datamodel.goods.Goods
import com.brivezo.cias.cms.theater.common.datamodel.goods.GoodsGroup
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderPayInfoResponse
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderPromotion

/**
 * 支付页面的Presenter与View接口
 */

interface PayOrderContract {
    /**
     * View also inherits the loading, login-check and order countdown base interfaces, so an
     * implementer must provide those members as well as the ones below.
     */
    interface View : BaseLoadingView, BaseLoginCheckView, BaseOrderCountDownView {
        /**
         * 1.1 用户确认了商品还是座位的订单

         * @param orderCode 订单号
         */
        abstract fun confirmOrderSuccess(orderCode: String)

        /**
         * 1.2 显示电影票

         * @param orderTicket 电影票
         */
        fun showMovieTicket(orderTicket: OrderTicket)

        /**
         * 1.3 显示卖品信息

         * @param goodsList 卖品信息列表
         */
        abstract fun showGoodsStock(goodsList: List<Goods>)

        /**
         * 1.4 更新卖品的总价

         * @param totalPrices 卖品总价
         */
        fun updateGoodsTotalPrices(totalPrices: Double)

        /**
         * 1.5 订单中是否包含优惠或者红包

         * @param contain true 订单包含优惠或者红包
         */
        abstract fun showOrderContainPromotionOrCoupon(contain: Boolean)

        /**
         * 1.10 显示是当前能使用的合适的会员卡信息

         * @param memberCard 会员卡
         */
        fun showSuitableMembershipCard(memberCard: MemberCard)

        /**
         * 1.12 选中优惠后，更新 EditView的内容

         * @param offerContent 优惠标题
         */
        fun showSelectedPromotionOrCoupon(offerContent: String)

        /**
         * 没有选中模式下的UI

         */
        fun showUnSelectedCoupon()

        /**
         * The promotion counterpart of showUnSelectedCoupon, for the state with no promotion
         * selected.
         */
        fun showUnSelectedPromotion()

        /**
         * 2.1 更新价格信息和优惠信息

         * @param orderPriceInfo 订单价格信息
         */
        abstract fun updateOrderPriceInfo(orderPriceInfo: OrderPriceInfo)

        /**
         * 2.2 会员卡支付成功

         * @param orderCode 订单号
         */
        fun payByMembershipCardSuccess(orderCode: String)

        /**
         * 2.3 会员卡支付失败

         * @param error 失败原因
         */
        abstract fun payByMembershipCardFailure(error: String)

        /**
         * 2.4 会员卡余额不足

         */
        abstract fun payByMembershipCardBalanceLess()

        /**
         * 3.1 0元支付成功

         * @param orderCode 订单号
         */
        abstract fun zeroPaySuccess(orderCode: String)

        /**
         * 4.1 没有可用的会员卡

         * @param notice 提示信息
         */
        fun showEmptyMembershipCard(notice: String)

        /**
         * 4.2 手机验证码发送成功

         */
        fun sendVerificationCodeSuccess()

        /**
         * 4.3 手机验证码发送失败

         * @param error 失败原因
         */
        fun sendVerificationCodeFailure(error: String)

        /**
         * Receives the full OrderPayInfoResponse, whereas updateOrderPriceInfo gets the condensed
         * OrderPriceInfo.
         */
        abstract fun showOrderPriceInfo(orderPayInfo: OrderPayInfoResponse)

        /**
         * The failure callback carries an error text while showCancelOrderSuccess carries nothing,
         * the same pairing used for card payment and verification codes.
         */
        abstract fun showCancelOrderFailure(error: String)

        fun showCancelOrderSuccess()
    }

    /**
     * Action methods here return Unit, so their outcomes can reach the screen only through the
     * View callbacks; the getters expose the current selection state directly.
     */
    interface Presenter : BasePresenterObservable {
        /**
         * 1. 在线支付
         */
        fun checkOrderInfo()

        fun confirmOrder()

        fun updateSelectedGoodsGroup(goodsGroup: GoodsGroup)

        /**
         * The return type is nullable, so callers must handle null as well as an empty list.
         */
        fun getSelectedGoodsGroupList(): ArrayList<GoodsGroup>?

        fun clearAllSelectedGoodsGroup()

        fun checkGoodsStock()

        fun checkOrderContainPromotionOrCoupon()

        fun getFilmTicketCount(): Int

        /**
         * 1.6 查找合适的会员卡
         */
        fun checkSuitableMembershipCard()

        /**
         * 1.8 检查同时选择优惠和红包时的折扣

         * @param orderPromotion 优惠
         * @param couponList 红包列表
         */
        fun checkDiscountBothPromotionAndCoupon(orderPromotion: OrderPromotion?, couponList: ArrayList<Coupon>?)

        /**
         * The nullable return means callers must cover the case where no card is held, the same as
         * for the promotion and coupon getters below.
         */
        fun getSelectedMemberShipCard(): MemberCard?

        fun getSelectedPromotion(): OrderPromotion?

        fun checkPromotionDiscountAndSelected(orderPromotion: OrderPromotion?)

        fun getSelectedCoupon(): ArrayList<Coupon>?

        fun checkCouponDiscountAndSelected(couponList: ArrayList<Coupon>?)

        /**
         * Takes a non-null MemberCard, while the promotion and coupon checks accept null.
         */
        fun checkMembershipCardPricesAndSelected(memberCard: MemberCard)

        /**
         * Returns a plain Int, the same type as the MEMBERSHIP_CARD and COUPON_PROMOTION constants
         * in this contract.
         */
        fun getPayMethod(): Int

        fun isOrderConfirmed(): Boolean

        fun isOrderExpired(): Boolean

        /**
         * 1.13 选中在线支付
         */
        fun selectedOnlinePay()

        fun cancelOrder()

        /**
         * 2. 会员卡支付流程
         */
        fun payByMembershipCard(verificationCode: String)

        fun clearSelectedMembershipCard()


        fun checkStoreValueCardBalance(): Boolean

        /**
         * 发送会员卡支付验证码
         */
        fun sendVerificationCodeForCardPay()
    }

    /**
     * The Double fields hold amounts for arithmetic, while tickPriceStr and goodsPriceStr hold
     * text that is already formatted. As a data class it has value equality and copy, so two
     * instances with identical figures compare equal.
     */
    data class OrderPriceInfo(
            val orderPrice: Double,
            val ticketPrice: Double,
            val ticketServiceFree: Double,
            val tickPriceStr: String,
            val goodsPrice: Double,
            val goodsPriceStr: String,
            val discount: Double,
            val payMethod: String)

    companion object {
        /**
         * The values 0 and 1 are distinct and can be read as PayOrderContract.MEMBERSHIP_CARD and
         * PayOrderContract.COUPON_PROMOTION without an instance.
         */
        const val MEMBERSHIP_CARD = 0

        const val COUPON_PROMOTION = 1
    }
}
