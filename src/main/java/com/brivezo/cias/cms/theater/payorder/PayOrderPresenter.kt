/*
 * Drives the pay-order screen. On create it loads the order, the cinema's goods and any promotions
 * or coupons, starts a countdown for the order, and then looks for a stored-value member card.
 * Every choice of promotion, coupons, member card, goods or pay method either asks the server for
 * a discount or recomputes locally, then rewrites the shared priceInfo and pushes it to the view,
 * so priceInfo must be built by checkOrderInfo before any of them run. Server amounts are divided
 * by 100 through BigDecimal into doubles. confirmOrder sends all current choices and then branches
 * to zero pay, online pay or card pay. Lifecycle callbacks attach the presenter to the order timer
 * and detach it again.
 */
package com.brivezo.cias.cms.theater.payorder

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.OnLifecycleEvent

import com.brivezo.cias.cms.theater.common.datamodel.CardDiscount
import com.brivezo.cias.cms.theater.common.datamodel.CardList
import com.brivezo.cias.cms.theater.common.datamodel.Cinema
import com.brivezo.cias.cms.theater.common.datamodel.Coupon
import com.brivezo.cias.cms.theater.common.datamodel.CouponDiscount
import com.brivezo.cias.cms.theater.common.datamodel.MemberCard
import com.brivezo.cias.cms.theater.common.datamodel.OrderTicket
import com.brivezo.cias.cms.theater.common.datamodel.goods.GoodsGroup
import com.brivezo.cias.cms.theater.common.datamodel.goods.GoodsList
import com.brivezo.cias.cms.theater.common.datamodel.order.Discount
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderMain
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderPayInfoResponse
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderPromotion
import com.brivezo.cias.cms.theater.common.net.APIService
import com.brivezo.cias.cms.theater.common.net.Named
import com.brivezo.cias.cms.theater.common.util.NumberUtil
import com.brivezo.cias.cms.theater.common.util.OrderCountDownTimer
import com.brivezo.cias.cms.theater.common.util.OrderCountDownTimerManager
import com.brivezo.cias.cms.theater.payorder.PayOrderContract.OrderPriceInfo
import com.brivezo.cias.core.net.APIRunnable
import com.brivezo.cias.core.net.SimpleResponseListener

import java.math.BigDecimal

import javax.inject.Inject

import timber.log.Timber

/**
 * Description 支付控制
 */
class PayOrderPresenter @Inject constructor(
        private val apiService: APIService,
        private val cinema: Cinema,
        @Named("orderCode") private val orderCode: String,
        @Named("mobile") private val mobile: String,
        view: PayOrderContract.View
) : OrderCountDownTimer.OnOrderTimerUpdateListener, PayOrderContract.Presenter {

    private val view: PayOrderContract.View = view

    private var orderInfoRequest: APIRunnable? = null
    /**
     * Set only when the order loads successfully; while it is null, isOrderExpired reports true
     * and resumeTimer just re-registers.
     */
    private var orderInfo: OrderPayInfoResponse? = null
    private var goodsRequest: APIRunnable? = null

    /**
     * Obtained from OrderCountDownTimerManager per orderCode; this presenter only registers or
     * unregisters itself and, on destroy, calls cancelIfNotListener.
     */
    private var countDownTimer: OrderCountDownTimer? = null

    /**
     * Once a card is set, checkSuitableMembershipCard skips the lookup, so a later load does not
     * replace the user's card.
     */
    private var selectedMemberCard: MemberCard? = null
    /**
     * Keyed by goods id; insertion order fixes the order of the goods price text and of
     * buildGoodsParam. Groups whose count drops to 0 are removed, and new groups with count 0 are
     * never added.
     */
    private var selectedGoodsGroups: LinkedHashMap<String, GoodsGroup>? = null

    /**
     * Assigned only in checkOrderInfo's success path; any price method called before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var priceInfo: OrderPriceInfo
    private var filmTicketCount: Int = 0

    private var selectedPromotion: OrderPromotion? = null
    private var selectedCoupons: ArrayList<Coupon>? = null
    /**
     * Only ever set to true, once either the promotion list or the coupon list comes back
     * non-empty.
     */
    private var hasPromotionOrCoupon: Boolean = false
    /**
     * Taken from the goods list response and sent unchanged to confirmPay.
     */
    private var goodsType: Int = 0

    /**
     * Stored by payByMembershipCard; payWithMembershipCard does nothing while it is null or empty.
     */
    private var verificationCode: String? = null
    private var orderConfirmed: Boolean = false

    /**
     * -1 means nothing chosen, 9 is set by selectedOnlinePay, and 10 is set when a card with
     * useType 1 or 3 is selected.
     */
    private var payMethod = -1

    /**
     * Divisor for server amounts; for example, a receiveMoney of 3550 becomes 35.5. Dividing by
     * 100 always gives a terminating decimal, so divide never throws here.
     */
    private val centFactor = BigDecimal.valueOf(100L)

    /**
     * Runs on ON_CREATE alongside checkGoodsStock and checkOrderContainPromotionOrCoupon, each of
     * which shows and hides the loading view on its own.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun checkOrderInfo() {
        view.showLoadingView()
        orderInfoRequest = apiService.getOrderInfoForPay(orderCode, object : SimpleResponseListener<OrderPayInfoResponse>() {
            override fun onFailure(error: Int, message: String?) {
                view.showLoadingError(error, message)
            }

            override fun onSuccess(orderInfo: OrderPayInfoResponse?) {
                view.hideLoadingView()
                // A missing order or ticket only hides the loader: no timer starts and priceInfo
                // stays uninitialized.
                if (orderInfo != null && orderInfo.orderTicket != null) {
                    //开启订单倒计时
                    countDownTimer = OrderCountDownTimerManager.getTimerCanIgnoreMillis(orderCode,
                            remainingTimeMillis(orderInfo))
                    // startIfNoStart leaves an already-running timer for this order alone, so
                    // reloading does not reset the countdown.
                    countDownTimer?.registerTimerUpdateListener(this@PayOrderPresenter)
                    countDownTimer?.startIfNoStart()

                    //显示电影票信息
                    filmTicketCount = orderInfo.orderTicket.count
                    this@PayOrderPresenter.orderInfo = orderInfo
                    view.showMovieTicket(orderInfo.orderTicket)
                    view.showOrderPriceInfo(orderInfo)

                    //显示活动信息
                    selectedPromotion = buildPromotion(orderInfo)
                    if (selectedPromotion != null) {
                        // Falls back to a fixed label when the activity has no name.
                        val text = selectedPromotion?.activityName ?: "已选择"
                        view.showSelectedPromotionOrCoupon(text)
                    }

                    // Must come after buildPromotion, because buildPriceInfo reads
                    // selectedPromotion to decide whether to include the discount. The card check
                    // that follows reads the resulting priceInfo.
                    priceInfo = buildPriceInfo(orderInfo)

                    //检测可用的会员卡
                    checkSuitableMembershipCard()
                }
            }
        })
    }

    /**
     * The order gets 10 minutes (600000 ms) from createTime. For example, an order created 4
     * minutes ago has 360000 ms left, and the result turns negative once the window has passed.
     */
    private fun remainingTimeMillis(response: OrderPayInfoResponse): Long {
        val current = System.currentTimeMillis()
        val createTime = response.orderMain.createTime
        return (10 * 60 * 1000).toLong() - (current - createTime)
    }

    /**
     * Returns a promotion only when the response has a discount with an activityId and type 1; any
     * other discount yields null, and its money is then ignored by buildPriceInfo.
     */
    private fun buildPromotion(response: OrderPayInfoResponse): OrderPromotion? {

        val discount: Discount? = response.discount
        if (discount == null || discount.activityId == null) {
            return null
        }

        if (discount.type != 1) {
            return null
        }

        val activity = OrderPromotion()
        activity.activityId = discount.activityId
        activity.activityName = discount.activityName
        activity.activityType = discount.type
        activity.activityTypeName = "活动"
        return activity
    }

    /**
     * Each amount is divided by 100. For example, originalPrice 4000 with count 2 gives a film
     * total of 80.0 and a unit text built from 40.0 (NumberUtil, scale 2) followed by " * 2". The
     * remaining literal slots start as 0.0 or fixed texts, which later copy calls replace.
     */
    private fun buildPriceInfo(response: OrderPayInfoResponse): OrderPriceInfo {
        val orderMain: OrderMain = response.orderMain
        val orderTicket: OrderTicket = response.orderTicket

        //订单金额
        val orderPrice = BigDecimal.valueOf(orderMain.receiveMoney).divide(centFactor)
                .toDouble()

        //电影票金额
        val filmTicketPrice = BigDecimal.valueOf(orderTicket.originalPrice * orderTicket.count)
                .divide(centFactor)
                .toDouble()

        //电影票显示金额
        val filmPriceFormat = BigDecimal.valueOf(orderTicket.originalPrice.toLong())
                .divide(centFactor)
                .toDouble()
        val filmPriceFormatStr =
                "¥ " + NumberUtil.format2IntegerMaxScale(filmPriceFormat.toString(), 2) + " * " + orderTicket.count
        //服务费
        val serviceMoney = BigDecimal.valueOf(orderTicket.serviceMoney)
                .divide(centFactor)
                .toDouble()
        //优惠金额
        var discountMoney = 0.0

        // The discount counts only when buildPromotion accepted it. BigDecimal(toString()) keeps
        // the decimal text of the value rather than its binary double expansion.
        if (selectedPromotion != null) {
            discountMoney = BigDecimal(response.discount.discountMoney.toString())
                    .divide(centFactor)
                    .toDouble()
        }

        return OrderPriceInfo(orderPrice, filmTicketPrice, serviceMoney,
                filmPriceFormatStr, 0.0, "无",
                discountMoney, "无")

    }

    override fun getFilmTicketCount(): Int {
        return filmTicketCount
    }

    /**
     * Loads the cinema's goods. goodsType is kept for confirmPay, and a null list leaves the view
     * untouched apart from hiding the loader.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun checkGoodsStock() {
        view.showLoadingView()
        goodsRequest = apiService.getGoodsList(cinema.cinemaId, object : SimpleResponseListener<GoodsList>() {
            override fun onSuccess(goodsList: GoodsList?) {
                view.hideLoadingView()
                if (goodsList != null && goodsList.list != null) {
                    goodsType = goodsList.goodsType
                    view.showGoodsStock(goodsList.list)
                }
            }

            override fun onFailure(error: Int, message: String?) {
                view.showLoadingError(error, message)
            }
        })
    }

    override fun cancelOrder() {
        view.showLoadingView()
        apiService.cancelOrder(orderCode, object : SimpleResponseListener<String>() {
            override fun onFailure(error: Int, message: String?) {
                view.hideLoadingView()
                view.showCancelOrderFailure(message.toString())
            }

            override fun onSuccess(data: String?) {
                view.hideLoadingView()
                view.showCancelOrderSuccess()
            }
        })
    }

    /**
     * 检测订单是否有商家优惠活动和电影优惠券
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun checkOrderContainPromotionOrCoupon() {
        // Tries promotions first and falls back to coupons when the request fails or the list is
        // empty. In the fallback, the loading view is hidden by loadAvailableCoupons instead of
        // here.
        view.showLoadingView()
        apiService.getOrderPromotionList(cinema.cinemaId, orderCode, false,
                object : SimpleResponseListener<List<OrderPromotion>>() {
                    override fun onFailure(error: Int, message: String?) {
                        loadAvailableCoupons()
                    }

                    override fun onSuccess(list: List<OrderPromotion>?) {
                        if (list != null && !list.isEmpty()) {
                            view.hideLoadingView()
                            hasPromotionOrCoupon = true
                            view.showOrderContainPromotionOrCoupon(hasPromotionOrCoupon)
                        } else {
                            loadAvailableCoupons()
                        }
                    }
                })
    }

    /**
     * Hides the loader on success but tells the view about availability only when coupons exist. A
     * failure shows the load error.
     */
    private fun loadAvailableCoupons() {
        apiService.getAvailableCouponList(object : SimpleResponseListener<List<Coupon>>() {
            override fun onSuccess(coupons: List<Coupon>?) {
                view.hideLoadingView()
                if (coupons != null && !coupons.isEmpty()) {
                    hasPromotionOrCoupon = true
                    view.showOrderContainPromotionOrCoupon(hasPromotionOrCoupon)
                }
            }

            override fun onFailure(error: Int, message: String?) {
                view.showLoadingError(error, message)
            }
        })
    }

    /**
     * Passes no coupons, so removing a promotion while no card is held also clears the selected
     * coupons and resets the discount through checkCouponDiscountAndSelected(null).
     */
    override fun checkPromotionDiscountAndSelected(promotion: OrderPromotion?) {
        changePromotion(promotion, null)
    }

    /**
     * Skips the request when both promotions are null or when the ids match. Otherwise the server
     * recomputes the discount for the new activity, or for none, along with the current goods.
     */
    private fun changePromotion(orderPromotion: OrderPromotion?, couponList: ArrayList<Coupon>?) {

        if (this.selectedPromotion == null && orderPromotion == null) {
            //原活动为空 && 新活动为空
            return
        }

        if (orderPromotion != null && selectedPromotion != null
                && selectedPromotion!!.activityId == orderPromotion.activityId) {
            //原活动不为空 && 新活动不为空 && 原活动ID等于新活动ID
            return
        }

        view.showLoadingView()
        apiService.changeOrderPromotion(if (orderPromotion != null) orderPromotion.activityId else null, orderCode, 1,
                buildGoodsParam(), object : SimpleResponseListener<Discount>() {

            override fun onFailure(error: Int, message: String?) {
                view.showLoadingError(error, message)
            }

            override fun onSuccess(data: Discount?) {
                view.hideLoadingView()
                if (data != null) {
                    // Swaps the old discount for the new one: orderPrice − (new − old). For
                    // example, price 70 with old discount 10 and new discount 15 gives 65.
                    priceInfo = priceInfo.let {
                        val orderPrice = BigDecimal(priceInfo.orderPrice.toString())
                                .subtract(BigDecimal(data.discountMoney.toString())
                                        .subtract(BigDecimal(priceInfo.discount.toString())))
                        priceInfo.copy(orderPrice = orderPrice.toDouble(), discount = data.discountMoney)
                    }
                    view.updateOrderPriceInfo(priceInfo)

                    // A new promotion replaces the old one. Removing it clears selectedPromotion
                    // inside applyCouponsOrCard and then reapplies the card or the coupons.
                    if (orderPromotion != null) {/**使用新活动*/
                        selectedPromotion = orderPromotion
                        view.showSelectedPromotionOrCoupon(orderPromotion.activityName)
                    } else {
                        /**没有Promotion可用*/
                        if (selectedPromotion != null) {
                            /**原不为空，则去除*/
                            view.showUnSelectedPromotion()
                        }
                        /**尝试使用会员卡或Coupon*/
                        applyCouponsOrCard(couponList)
                    }
                } else {
                    /**没有Promotion可用*/
                    if (orderPromotion == null) {
                        /**尝试使用会员卡或Coupon*/
                        applyCouponsOrCard(couponList)
                    }
                }
            }
        })
    }

    /**
     * Clears the promotion and then reapplies a held card, which takes precedence, or else the
     * given coupons. Either way the view is told again whether promotions or coupons exist.
     */
    private fun applyCouponsOrCard(couponList: ArrayList<Coupon>?) {
        selectedPromotion = null
        if (selectedMemberCard != null) {
            view.showOrderContainPromotionOrCoupon(hasPromotionOrCoupon)
            applyMembershipCardDiscount(selectedMemberCard!!)
        } else {
            view.showOrderContainPromotionOrCoupon(hasPromotionOrCoupon)
            checkCouponDiscountAndSelected(couponList)
        }
    }

    /**
     * An empty or null list adds the whole current discount back and zeroes it. For example, 65
     * with discount 15 becomes 80 with discount 0, whatever source that discount came from. A
     * non-empty list asks the server for the combined coupon discount.
     */
    override fun checkCouponDiscountAndSelected(couponList: ArrayList<Coupon>?) {
        if (couponList == null || couponList.isEmpty()) {
            if (selectedCoupons != null && !selectedCoupons!!.isEmpty()) {
                view.showUnSelectedCoupon()
            }
            selectedCoupons?.clear()
            //价格重置
            val orderPrice = BigDecimal(priceInfo.orderPrice.toString())
                    .add(BigDecimal(priceInfo.discount.toString()))
            priceInfo = priceInfo.copy(orderPrice = orderPrice.toDouble(), discount = 0.0)
            view.updateOrderPriceInfo(priceInfo)
            if (selectedPromotion == null) {
                //all coupons are removed and not exists selected promotion
                view.showOrderContainPromotionOrCoupon(hasPromotionOrCoupon)
            }
            return
        }
        view.showLoadingView()
        // Coupon numbers go comma-joined. selectedCoupons is replaced only after the server
        // answers with data, so a failure keeps the previous selection.
        apiService.getCouponDiscount(orderCode, joinCouponNums(couponList), object : SimpleResponseListener<CouponDiscount>() {
            override fun onFailure(error: Int, message: String?) {
                view.showLoadingError(error, message)
            }

            override fun onSuccess(data: CouponDiscount?) {
                view.hideLoadingView()
                if (data != null) {
                    selectedCoupons = couponList
                    priceInfo = priceInfo.let {
                        val orderPrice = BigDecimal(priceInfo.orderPrice.toString())
                                .subtract(BigDecimal(data.discountMoney.toString())
                                        .subtract(BigDecimal(priceInfo.discount.toString())))
                        // Same swap as for promotions: the coupon discount replaces whatever
                        // discount was stored.
                        it.copy(orderPrice = orderPrice.toDouble(), discount = data.discountMoney)
                    }
                    view.updateOrderPriceInfo(priceInfo)
                    // The label carries the coupon count, for example "已使用2张券" for two coupons.
                    view.showSelectedPromotionOrCoupon("已使用" + couponList.size + "张券")
                }
            }
        })
    }

    /**
     * Any change of promotion goes through changePromotion, which reaches the coupons only when
     * the promotion ends up null. The same promotion id returns without touching coupons. Coupons
     * alone are recomputed only when both promotions are null.
     */
    override fun checkDiscountBothPromotionAndCoupon(promotion: OrderPromotion?, couponList: ArrayList<Coupon>?) {
        if (selectedPromotion == null && promotion != null) {
            /**原为空，新不为空*/
            changePromotion(promotion, couponList)
            return
        }
        if (selectedPromotion != null && promotion == null) {
            /**原不为空，新为空*/
            changePromotion(promotion, couponList)
            return
        }
        if (selectedPromotion != null && promotion != null
                && selectedPromotion!!.activityId != promotion.activityId) {
            /**原活动不为空 && 新活动不为空 && 原活动ID不等于新活动ID*/
            changePromotion(promotion, couponList)
            return
        }
        if (selectedPromotion != null && promotion != null
                && selectedPromotion!!.activityId == promotion.activityId) {
            /**原活动不为空 && 新活动不为空 && 原活动ID等于新活动ID*/
            return
        }
        /**原为空，新为空*/
        checkCouponDiscountAndSelected(couponList)
    }


    /**
     * 检测可以使用的会员卡
     */
    override fun checkSuitableMembershipCard() {
        // Auto-selection happens only when no card is held yet.
        if (selectedMemberCard != null) {
            return
        }

        view.showLoadingView()
        apiService.getCardListByStoreValue(cinema.cinemaId, object : SimpleResponseListener<CardList>() {
            override fun onFailure(error: Int, message: String?) {
                view.showLoadingError(error, message)
            }

            override fun onSuccess(cardList: CardList?) {
                view.hideLoadingView()
                if (cardList != null && cardList.rows != null && !cardList.rows.isEmpty()) {
                    // Proposes the card with the highest balance; an empty or null row list leaves
                    // the card area unchanged.
                    checkMembershipCardPricesAndSelected(pickHighestBalanceCard(cardList.rows))
                }
            }
        })
    }

    /**
     * 选出余额最高的一张会员卡
     *
     * @param cards 会员卡列表
     * @return 余额最高的会员卡
     */
    private fun pickHighestBalanceCard(cards: List<MemberCard>): MemberCard {
        // Keeps the first card on ties, because only a strictly larger balance replaces it. The
        // list must be non-empty, otherwise cards[0] throws IndexOutOfBoundsException.
        var card = cards[0]
        for (memberCard in cards) {
            if (card.balance < memberCard.balance) {
                card = memberCard
            }
        }
        return card
    }


    /**
     * 会员卡优惠计算并将会员卡展示在列表中
     */
    override fun checkMembershipCardPricesAndSelected(memberCard: MemberCard) {
        // The server is asked for a card discount only when no coupons are selected. With coupons,
        // the card is just recorded and the pay method updated, and the price stays as it is.
        if (selectedCoupons == null || selectedCoupons!!.isEmpty()) {
            view.showLoadingView()
            apiService.getDiscountByCard(orderCode, memberCard.cardNo, buildGoodsParam(),
                    object : SimpleResponseListener<CardDiscount>() {
                        override fun onSuccess(discount: CardDiscount?) {
                            view.hideLoadingView()
                            if (discount != null) {
                                selectedMemberCard = memberCard
                                view.showSuitableMembershipCard(memberCard)

                                // A card with useType 1 or 3 makes the pay method 10. Any other
                                // card resets the method only if it was 10, so online pay (9)
                                // survives.
                                if (memberCard.useType == 1
                                        || memberCard.useType == 3) {
                                    payMethod = 10
                                } else if (payMethod == 10) {
                                    payMethod = -1
                                }

                                if (selectedPromotion != null) {
                                    // With a promotion active, the card's discount is overwritten
                                    // by the current one. The difference below is then zero and
                                    // the price stays unchanged, for example 70 − (10 − 10) = 70.
                                    discount.discountMoney = priceInfo.discount
                                }

                                priceInfo = priceInfo.let {
                                    val orderPrice = BigDecimal(priceInfo.orderPrice.toString())
                                            .subtract(BigDecimal(discount.discountMoney.toString())
                                                    .subtract(BigDecimal(priceInfo.discount.toString())))
                                    // The pay method text switches to card payment only for
                                    // useType 1 or 3; other cards keep the existing text.
                                    it.copy(orderPrice = orderPrice.toDouble(), discount = discount.discountMoney,
                                            payMethod = if (memberCard.useType != 1 && memberCard.useType != 3) {
                                        priceInfo.payMethod
                                    } else {
                                        "会员卡支付"
                                    })
                                }
                                view.updateOrderPriceInfo(priceInfo)

                            }
                        }

                        override fun onFailure(error: Int, message: String?) {
                            view.showLoadingError(error, message)
                        }
                    })
        } else {
            // With coupons selected, the card is shown and the pay method updated, but priceInfo
            // is not touched.
            selectedMemberCard = memberCard
            view.showSuitableMembershipCard(memberCard)
            if (memberCard.useType == 1
                    || memberCard.useType == 3) {
                payMethod = 10
            } else if (payMethod == 10) {
                payMethod = -1
            }
        }
    }

    /**
     * 标记会员卡的优惠信息，用于再次显示该会员卡时候使用
     */
    private fun applyMembershipCardDiscount(memberCard: MemberCard) {
        // Used when a removed promotion leaves a held card. The card discount replaces the stored
        // one, and on failure the card is dropped only if it is still the same cardNo.
        view.showLoadingView()
        apiService.getDiscountByCard(orderCode, memberCard.cardNo, buildGoodsParam(), object : SimpleResponseListener<CardDiscount>() {
            override fun onSuccess(discount: CardDiscount?) {
                view.hideLoadingView()
                if (discount != null) {
                    selectedMemberCard = memberCard
                    priceInfo = priceInfo.let {
                        val orderPrice = BigDecimal(priceInfo.orderPrice.toString())
                                .subtract(BigDecimal(discount.discountMoney.toString())
                                        .subtract(BigDecimal(priceInfo.discount.toString())))
                        it.copy(orderPrice = orderPrice.toDouble(), discount = discount.discountMoney)
                    }
                    view.updateOrderPriceInfo(priceInfo)
                    view.showSuitableMembershipCard(memberCard)
                }
            }

            override fun onFailure(error: Int, message: String?) {
                if (selectedMemberCard != null
                        && selectedMemberCard!!.cardNo == memberCard.cardNo) {
                    selectedMemberCard = null
                    view.showEmptyMembershipCard("持卡会员可享优惠")
                }
                view.showLoadingError(error, message)
            }
        })
    }

    /**
     * Resets the pay method for cards with useType 1 or 3. Without a promotion, the card discount
     * is added back and zeroed. With a promotion, price and discount stay, since that discount
     * belongs to the promotion.
     */
    override fun clearSelectedMembershipCard() {

        if (selectedMemberCard == null) {
            return
        }

        if (selectedMemberCard != null &&
                selectedMemberCard!!.useType == 1) {
            payMethod = -1
        } else if (selectedMemberCard != null &&
                selectedMemberCard!!.useType == 3) {
            payMethod = -1
        }

        selectedMemberCard = null

        var orderPrice: Double
        var discount: Double
        if (selectedPromotion == null) {
            orderPrice = BigDecimal(priceInfo.orderPrice.toString())
                    .add(BigDecimal(priceInfo.discount.toString())).toDouble()
            discount = 0.0
        } else {
            orderPrice = priceInfo.orderPrice
            discount = priceInfo.discount
        }

        priceInfo = priceInfo.let {
            // The pay method text changes only when the method is now -1; for example, online pay
            // chosen alongside a useType 2 card keeps its text.
            val payMethodText = if (payMethod == -1) {
                "未选择"
            } else {
                priceInfo.payMethod
            }
            it.copy(orderPrice = orderPrice, discount = discount, payMethod = payMethodText)
        }
        view.updateOrderPriceInfo(priceInfo)

        view.showEmptyMembershipCard("持卡会员可享优惠")
    }

    override fun getSelectedMemberShipCard(): MemberCard? {
        return selectedMemberCard
    }

    /**
     * Clearing a useType 1 card must come first, because clearSelectedMembershipCard resets
     * payMethod to -1, and the lines after it then set 9 and the online text. Cards of other use
     * types stay selected.
     */
    override fun selectedOnlinePay() {
        if (payMethod == 9) {
            return
        }

        if (selectedMemberCard != null && selectedMemberCard!!.useType == 1) {
            clearSelectedMembershipCard()
        }
        priceInfo = priceInfo.copy(payMethod = "在线支付")
        payMethod = 9
        view.updateOrderPriceInfo(priceInfo)
    }

    override fun getPayMethod(): Int {
        return payMethod
    }

    override fun getSelectedPromotion(): OrderPromotion? {
        return selectedPromotion
    }

    override fun getSelectedCoupon(): ArrayList<Coupon>? {
        return selectedCoupons
    }

    /**
     * Joins couponNums with commas, for example "A" and "B" give "A,B". Null or empty input gives
     * "". The trailing comma is trimmed.
     */
    private fun joinCouponNums(coupons: ArrayList<Coupon>?): String {
        if (coupons == null || coupons.size <= 0) {
            return ""
        }
        val builder = StringBuilder()
        for (coupon in coupons) {
            builder.append(coupon.couponNums).append(",")
        }

        if (builder.lastIndexOf(",") == builder.length - 1) {
            builder.delete(builder.length - 1, builder.length)
        }
        return builder.toString()
    }

    /**
     * 拼接已经选择的优惠券
     */
    private fun getSelectedCouponNums(): String {
        return joinCouponNums(selectedCoupons)
    }

    /**
     * Builds "id#count" pairs for groups with a positive count, for example goods 12 ×2 and 15 ×1
     * give "12#2,15#1". It returns "" when nothing is selected.
     */
    private fun buildGoodsParam(): String {

        if (selectedGoodsGroups == null || selectedGoodsGroups!!.isEmpty()) {
            return ""
        }

        val builder = StringBuilder()
        val valued = selectedGoodsGroups!!.entries.filter { it.value.count > 0 }

        if (valued.isEmpty()) {
            return ""
        }

        for ((_, value) in valued) {
            val goods = value.goods
            builder.append(goods.id).append("#").append(value.count).append(",")
        }

        if (builder.lastIndexOf(",") == builder.length - 1) {
            builder.delete(builder.length - 1, builder.length)
        }
        return builder.toString()
    }

    /**
     * Works on a local reference, creating the map on first use, and writes it back to the field
     * at the end. The price changes by the new goods total minus the previous goodsPrice.
     */
    override fun updateSelectedGoodsGroup(goodsGroup: GoodsGroup) {
        var selectedGoodsGroups: LinkedHashMap<String, GoodsGroup>? = this.selectedGoodsGroups

        if (selectedGoodsGroups == null) {

            selectedGoodsGroups = LinkedHashMap<String, GoodsGroup>()

            if (goodsGroup.count > 0) {
                selectedGoodsGroups.put(goodsGroup.goods.id, goodsGroup)
            }

        } else if (selectedGoodsGroups[goodsGroup.goods.id] == null) {

            if (goodsGroup.count > 0) {
                selectedGoodsGroups.put(goodsGroup.goods.id, goodsGroup)
            }

        } else {

            if (goodsGroup.count == 0) {
                selectedGoodsGroups.remove(goodsGroup.goods.id)
            } else {
                selectedGoodsGroups.put(goodsGroup.goods.id, goodsGroup)
            }
        }

        if (selectedGoodsGroups.isEmpty()) {

            view.updateGoodsTotalPrices(0.0)

            /**总金额减去商品价格*/
            val orderPrice = BigDecimal(priceInfo.orderPrice.toString())
                    .add(BigDecimal(0.0.toString())
                            .subtract(BigDecimal(priceInfo.goodsPrice.toString()))).toDouble()
            priceInfo = priceInfo.copy(orderPrice = orderPrice, goodsPrice = 0.0, goodsPriceStr = "无")
            view.updateOrderPriceInfo(priceInfo)

        } else {
            /**显示商品的总数和总金额*/
            var totalPrices = BigDecimal(0.0.toString())
            var builder = StringBuilder()
            for ((_, value) in selectedGoodsGroups) {
                var count = value.count
                val salePrice = value.goods.saleChannel.salePrice
                Timber.d(value.goods.id + " " + count)
                // salePrice is used as-is, with no division by centFactor, unlike the order
                // amounts.
                totalPrices = totalPrices.add(BigDecimal.valueOf(count.toLong()).multiply(BigDecimal(salePrice.toString())))
                builder.append("¥ ")
                        .append(NumberUtil.format2IntegerMaxScale(salePrice.toString(), 2))
                        .append(" * " + count)
                        .append(" + ")
            }

            // Drops the trailing " + "; the map is non-empty here, so at least one separator was
            // appended. For example, an old goods total of 20, a new one of 35 and a price of 80
            // give 95.
            builder.delete(builder.length - 3, builder.length)
            view.updateGoodsTotalPrices(totalPrices.toDouble())

            /**总金额加上商品价格*/
            val orderPrice = BigDecimal(priceInfo.orderPrice.toString())
                    .add(totalPrices.subtract(BigDecimal(priceInfo.goodsPrice.toString()))).toDouble()
            priceInfo = priceInfo.copy(orderPrice = orderPrice, goodsPrice = totalPrices.toDouble(),
                    goodsPriceStr = builder.toString())
            view.updateOrderPriceInfo(priceInfo)
        }
        this.selectedGoodsGroups = selectedGoodsGroups
    }

    override fun clearAllSelectedGoodsGroup() {
        // Clears the map in place, so the list from getSelectedGoodsGroupList built earlier keeps
        // its entries.
        selectedGoodsGroups?.clear()
        var orderPrice = BigDecimal(priceInfo.orderPrice.toString())
                .add(BigDecimal(0.0.toString())
                        .subtract(BigDecimal(priceInfo.goodsPrice.toString()))).toDouble()
        priceInfo.copy(orderPrice = orderPrice, goodsPrice = 0.0, goodsPriceStr = "无")

        orderPrice = BigDecimal(priceInfo.orderPrice.toString())
                .add(BigDecimal(0.0.toString())
                        .subtract(BigDecimal(priceInfo.goodsPrice.toString()))).toDouble()
        // Subtracts the goods total from orderPrice and zeroes the goods price and its text before
        // the view is updated.
        priceInfo = priceInfo.copy(orderPrice = orderPrice, goodsPrice = 0.0, goodsPriceStr = "无")
        view.updateOrderPriceInfo(priceInfo)
    }

    /**
     * Sends the current pay method, card, coupons, goods, goodsType and cinema.
     * payByMembershipCard calls this again once it has stored a code.
     */
    override fun confirmOrder() {

        view.showLoadingView()

        // A missing card or coupon selection is sent as an empty string.
        val cardNo = selectedMemberCard?.cardNo ?: ""

        //选择的优惠券号
        val couponNums = selectedCoupons?.let {
            getSelectedCouponNums()
        } ?: ""

        apiService.confirmPay(orderCode, payMethod, cardNo, couponNums, buildGoodsParam(), goodsType,
                cinema.cinemaId, object : SimpleResponseListener<String>() {

            override fun onFailure(error: Int, message: String?) {
                // Error 301 makes the view show the cancelled state, and 302 with online pay still
                // proceeds to confirmOrderSuccess. showLoadingError runs for every error,
                // including these.
                when (error) {
                    301 -> view.showCancelOrderSuccess()
                    302 -> if (payMethod == 9) {
                        //在线支付
                        view.confirmOrderSuccess(orderCode)
                    }
                }
                view.showLoadingError(error, message)
            }

            override fun onSuccess(data: String?) {
                view.hideLoadingView()
                orderConfirmed = true
                // A total of zero or less wins over any pay method. Otherwise 9 goes to online
                // pay, and every other value, -1 included, tries card payment.
                if (priceInfo.orderPrice <= 0) {
                    //zero pay
                    view.zeroPaySuccess(orderCode)
                } else if (payMethod == 9) {
                    //在线支付
                    view.confirmOrderSuccess(orderCode)
                } else {
                    //会员卡支付
                    payWithMembershipCard()
                }
            }
        })
    }

    override fun isOrderConfirmed(): Boolean {
        return orderConfirmed
    }

    /**
     * The code must be stored before confirmOrder, because its success path reads it in
     * payWithMembershipCard.
     */
    override fun payByMembershipCard(verificationCode: String) {
        this.verificationCode = verificationCode
        confirmOrder()
    }

    private fun payWithMembershipCard() {

        // Without a code, confirmation ends here and no card payment is attempted.
        if (verificationCode.isNullOrEmpty()) {
            return
        }

        view.showLoadingView()
        apiService.payByCard(orderCode, selectedMemberCard?.cardNo, verificationCode!!, object : SimpleResponseListener<Void>() {
            override fun onSuccess(data: Void?) {
                view.hideLoadingView()
                view.payByMembershipCardSuccess(orderCode)
            }

            override fun onFailure(error: Int, message: String?) {
                view.hideLoadingView()
                view.payByMembershipCardFailure(message ?: "未知错误")
            }
        })

    }

    override fun sendVerificationCodeForCardPay() {
        view.showLoadingView()
        apiService.sendVerificationCodeForPay(orderCode, object : SimpleResponseListener<String>() {
            override fun onFailure(error: Int, message: String?) {
                view.hideLoadingView()
                view.sendVerificationCodeFailure(message ?: "未知错误")
            }

            override fun onSuccess(data: String?) {
                view.hideLoadingView()
                view.sendVerificationCodeSuccess()
            }
        })
    }

    /**
     * Returns true only with pay method 10, a selected card, and an orderPrice no larger than
     * cardDetail.balance. For example, 65 against a balance of 50 returns false and tells the view
     * the balance is short, as does any other pay method.
     */
    override fun checkStoreValueCardBalance(): Boolean {
        if (payMethod == 10 && selectedMemberCard != null) {
            if (priceInfo.orderPrice <= selectedMemberCard!!.cardDetail.balance) {
                return true
            }
        }

        view.payByMembershipCardBalanceLess()
        return false
    }

    /**
     * Returns a fresh list of the values in insertion order. It is null if no goods were ever
     * selected and empty after clearing.
     */
    override fun getSelectedGoodsGroupList(): ArrayList<GoodsGroup>? {
        if (selectedGoodsGroups != null) {
            return toGoodsGroupList(selectedGoodsGroups!!)
        }
        return null
    }

    private fun toGoodsGroupList(map: LinkedHashMap<String, GoodsGroup>): ArrayList<GoodsGroup> {
        val goodsList = ArrayList<GoodsGroup>()
        for (goodsGroup in map.values) {
            goodsList.add(goodsGroup)
        }
        return goodsList
    }

    override fun isOrderExpired(): Boolean {
        // Also reports an order that never loaded as expired.
        return orderInfo == null || remainingTimeMillis(orderInfo!!) < 0
    }

    override fun onTick(millisUntilFinished: Long) {
        view.updateRemainTime(millisUntilFinished)
    }

    override fun onFinish() {
        view.showOrderExpired()
    }

    /**
     * On ON_START a lapsed order fires onFinish directly; otherwise the presenter re-attaches to
     * the timer that ON_STOP detached it from.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun resumeTimer() {
        if (orderInfo != null && remainingTimeMillis(orderInfo!!) < 0) {
            onFinish()
        } else {
            countDownTimer?.registerTimerUpdateListener(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun liteReleaseAll() {
        logClearRequest()
        countDownTimer?.unregisterTimerUpdateListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun releaseAll() {
        // Leaves the cancel decision to the timer, which is asked to cancel only if no listener is
        // registered.
        countDownTimer?.cancelIfNotListener()
    }

    private fun logClearRequest() {
        Timber.d("Clear network request")
    }
}
