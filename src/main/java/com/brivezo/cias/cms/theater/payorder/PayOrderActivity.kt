/*
 * Shows a pending ticket order and lets the user add goods, pick a membership card, offers or
 * online pay, then confirm or cancel it before the countdown ends. The activity reads the order
 * code and flags from its Intent, builds PayOrderPresenter through Dagger and registers it as a
 * lifecycle observer, so the presenter must be injected before any click handler runs. User
 * actions are forwarded to the presenter, and the presenter answers through the
 * PayOrderContract.View callbacks below, which only update views or navigate. Sub-screens return
 * their choices through onActivityResult, which hands them back to the presenter. Membership-card
 * payment goes through a lazily built verification-code dialog whose dismissal can lead to the
 * cancel prompt.
 */
package com.brivezo.cias.cms.theater.payorder

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.AppCompatTextView
import android.view.TouchDelegate
import android.view.View

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks
import com.github.ksoichiro.android.observablescrollview.ScrollState
import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.BaseFullScreenActivity
import com.brivezo.cias.cms.theater.app.GlideApp
import com.brivezo.cias.cms.theater.app.TheaterApp
import com.brivezo.cias.cms.theater.common.ActivityRouter
import com.brivezo.cias.cms.theater.common.datamodel.Cinema
import com.brivezo.cias.cms.theater.common.datamodel.Coupon
import com.brivezo.cias.cms.theater.common.datamodel.LoginResponse
import com.brivezo.cias.cms.theater.common.datamodel.MemberCard
import com.brivezo.cias.cms.theater.common.datamodel.OrderTicket
import com.brivezo.cias.cms.theater.common.datamodel.goods.Goods
import com.brivezo.cias.cms.theater.common.datamodel.goods.GoodsGroup
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderPayInfoResponse
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderPromotion
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog
import com.brivezo.cias.cms.theater.common.dialog.DialogVaildCodeCardPay
import com.brivezo.cias.cms.theater.common.util.LocalSaveHelper
import com.brivezo.cias.cms.theater.common.util.NumberUtil
import com.brivezo.cias.cms.theater.common.util.SpanUtils
import com.brivezo.cias.cms.theater.common.util.TimeUtils
import com.brivezo.cias.cms.theater.common.util.ToastUtil
import com.brivezo.cias.cms.theater.common.util.URLEncoderURI
import com.brivezo.cias.cms.theater.common.widget.QuantityChooseView
import com.brivezo.cias.core.utils.ViewHelper
import com.makeramen.roundedimageview.RoundedImageView
import com.transitionseverywhere.AutoTransition
import com.transitionseverywhere.TransitionManager

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_pay_order_new.*

import timber.log.Timber

/**
 * Screen controller that also listens for dismissal of the card verification dialog and for its
 * send button, so the same instance is wired into that dialog as both listeners.
 */
class PayOrderActivity : BaseFullScreenActivity(),
        DialogInterface.OnDismissListener,
        DialogVaildCodeCardPay.OnClickSendButtonListener,
        PayOrderContract.View {

    /**
     * Extra keys name the values that sub-screens return, and the request codes let
     * onActivityResult tell the three result sources apart.
     */
    companion object {

        const val EXTRA_MEMBERSHIP_CARD = "extra_membership_card"

        const val EXTRA_GOODS = "extra_goods"

        const val EXTRA_PROMOTION = "extra_promotion"

        const val EXTRA_COUPON = "extra_coupon"

        const val REQUEST_CODE_OFFER = 0xC9
        const val REQUEST_CODE_GOODS = 0xCA
        const val REQUEST_CODE_MEMBERSHIP_CARD = 0xC8

    }

    /**
     * Supplied by DaggerPayOrderComponent in onCreate; touching it before that call throws because
     * it is lateinit.
     */
    @Inject
    lateinit var presenter: PayOrderPresenter

    /**
     * Read from the launching Intent in onCreate and passed to PayOrderModule, so it must be set
     * before injection.
     */
    private lateinit var orderCode: String

    private lateinit var cinema: Cinema

    private lateinit var loginInfo: LoginResponse

    /**
     * Optional notice from the Intent; when it is not blank it is shown in a dialog shortly after
     * the screen opens.
     */
    private var orderMessage: String? = null

    /**
     * Created on first use by showVaildCodeDialog and then reused, so its listeners are attached
     * only once.
     */
    private var mDialogVaildCodeCardPay: DialogVaildCodeCardPay? = null

    /**
     * Decides where a finished cancel leads: the main screen when true, the previous screen
     * otherwise.
     */
    private var backToHome: Boolean = false

    /**
     * Server amounts are divided by this to get display values, e.g. 3500 becomes 35. Any decimal
     * divided by 100 terminates, so divide without a rounding mode cannot throw here.
     */
    private val priceUnit: BigDecimal = BigDecimal.valueOf(100)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            orderCode = it.getStringExtra(ActivityRouter.EXTRA_ORDER_CODE)
            backToHome = it.getBooleanExtra("extra_back_to_home", false)
            orderMessage = it.getStringExtra("extra_order_message")
        }
        // The cinema and login info are read before the Dagger module is built, because the module
        // takes the cinema and the phone number.
        cinema = LocalSaveHelper.getSelectedCinema()
        loginInfo = LocalSaveHelper.getLoginInfo()
        setContentView(R.layout.activity_pay_order_new)

        DaggerPayOrderComponent.builder()
                .appComponent((application as TheaterApp).appComponent)
                .payOrderModule(PayOrderModule(this, cinema, orderCode, loginInfo.phoneNumber))
                .build().inject(this)
        // Lets the presenter follow this activity's lifecycle; it runs after injection so the
        // observer is non-null.
        lifecycle.addObserver(presenter)

        sv_root.setScrollViewCallbacks(object : ObservableScrollViewCallbacks {
            override fun onScrollChanged(scrollY: Int, firstScroll: Boolean, dragging: Boolean) {
                Timber.d("scroll view Y: $scrollY")
                // The title countdown appears once the in-page countdown has scrolled out of view.
                // For example, with a height of 80, scrollY 81 shows it and scrollY 79 hides it,
                // while exactly 80 changes nothing. The visibility checks keep a transition from
                // starting on every scroll event.
                tv_order_time_below.let {
                    val height = it.height
                    if (scrollY > height && tv_title_order_time.visibility == View.GONE) {
                        TransitionManager.beginDelayedTransition(lay_title_middle)
                        tv_title_order_time.visibility = View.VISIBLE
                    } else if (scrollY < height && tv_title_order_time.visibility == View.VISIBLE) {
                        TransitionManager.beginDelayedTransition(lay_title_middle)
                        tv_title_order_time.visibility = View.GONE
                    }
                }
            }

            override fun onDownMotionEvent() {
            }

            override fun onUpOrCancelMotionEvent(scrollState: ScrollState?) {
            }

        })

        iv_back.setOnClickListener {
            onBackPressed()
        }

        // Posted so it runs after layout, when the toggle's edges are known. The touch area runs
        // from the origin to 12dp past the toggle's right and bottom edges, which enlarges the tap
        // target.
        lay_popup_order_brief.post {
            val rect = Rect()
            rect.top = 0
            rect.bottom = iv_order_brief_toggle.bottom + ViewHelper.dp2px(12).toInt()
            rect.left = 0
            rect.right = iv_order_brief_toggle.right + ViewHelper.dp2px(12).toInt()
            lay_popup_order_brief.touchDelegate = TouchDelegate(rect, iv_order_brief_toggle)
        }
        // Toggles the price breakdown together with the dimming shadow, and rotates the arrow to
        // show the open state. onBackPressed and the shadow click close it the same way.
        iv_order_brief_toggle.setOnClickListener {
            TransitionManager.beginDelayedTransition(lay_popup_order_brief)
            if (lay_order_brief.visibility == View.GONE) {
                view_black_shadow.visibility = View.VISIBLE
                lay_order_brief.visibility = View.VISIBLE
                it.rotation = 180f
            } else {
                view_black_shadow.visibility = View.GONE
                lay_order_brief.visibility = View.GONE
                it.rotation = 0f
            }
        }
        view_black_shadow.setOnClickListener {
            TransitionManager.beginDelayedTransition(lay_popup_order_brief)
            view_black_shadow.visibility = View.GONE
            lay_order_brief.visibility = View.GONE
            iv_order_brief_toggle.rotation = 0f
        }

        tv_goods_all_label.setOnClickListener {
            ActivityRouter.gotoGoods(this, cinema, presenter.getSelectedGoodsGroupList(), REQUEST_CODE_GOODS)
        }

        // The sub-screen only receives whether any coupon is selected; a null coupon list counts
        // as none.
        lay_payment_membership_card.setOnClickListener {
            val selectedMemberShipCard = presenter.getSelectedMemberShipCard()
            val selectedPromotion = presenter.getSelectedPromotion()
            val selectedCoupon = presenter.getSelectedCoupon()

            ActivityRouter.gotoPayOrderMembershipCardWithResult(this,
                    cinema,
                    selectedMemberShipCard,
                    selectedPromotion,
                    selectedCoupon?.isNotEmpty() ?: false,
                    REQUEST_CODE_MEMBERSHIP_CARD)
        }

        lay_payment_promotion_coupon.setOnClickListener {
            ActivityRouter.gotoOrderCouponAndPromotionWithResult(this,
                    orderCode,
                    cinema,
                    presenter.getFilmTicketCount(),
                    presenter.getSelectedMemberShipCard(),
                    presenter.getSelectedPromotion(),
                    presenter.getSelectedCoupon(),
                    REQUEST_CODE_OFFER)
        }

        // Online pay is refused when the presenter reports pay method 10, the same value that
        // sends confirm into card verification.
        lay_payment_other_pay.setOnClickListener {
            val selectedPromotion = presenter.getSelectedPromotion()
            val selectedMemberShipCard = presenter.getSelectedMemberShipCard()
            if (presenter.getPayMethod() == 10) {
                ToastUtil.showShort(application,
                        "${presenter.getSelectedMemberShipCard()?.useTypeName}与在线支付不能同时使用")
                return@setOnClickListener
            }
            // When no promotion is selected, payLimit?. gives null, which is not 0, but neither
            // inner test matches, so online pay proceeds. With payLimit 2 and a card selected, or
            // payLimit 1 and no card, the click stops at the toast.
            if (selectedPromotion?.payLimit != 0) {
                if (selectedPromotion?.payLimit == 2 && selectedMemberShipCard != null ||
                        selectedPromotion?.payLimit == 1 && selectedMemberShipCard == null) {
                    ToastUtil.showShort(application, "请选择会员卡后参与活动")
                    return@setOnClickListener
                }
            }

            presenter.selectedOnlinePay()
            iv_other_pay_status.isSelected = true
            btn_confirm_pay.text = getText(R.string.pay_order_confirm_pay)
        }

        // A pay method of -1 means nothing is chosen yet. Method 10 goes through the
        // verification-code dialog, and every other value confirms the order directly.
        btn_confirm_pay.setOnClickListener {
            if (presenter.getPayMethod() == -1) {
                ToastUtil.showShort(application, "请选择支付方式")
                return@setOnClickListener
            }
            if (presenter.getPayMethod() == 10) {
                showVaildCodeDialog()
                return@setOnClickListener
            }
            presenter.confirmOrder()
        }

        // 显示提示信息
        if (!orderMessage.isNullOrBlank()) {
            // Waits 1500 ms and then checks that the activity is still alive, because showing a
            // dialog on a finishing or destroyed activity would fail.
            Handler().postDelayed({
                if (!isFinishing && !isDestroyed) {
                    MaterialDialog.Builder(this)
                            .title("温馨提示")
                            .content(orderMessage!!)
                            .positiveText(R.string.dialog_button_i_known)
                            .show()
                }
            }, 1500)
        }
    }

    /**
     * Builds the dialog once, with a watcher that pays with the membership card when the code
     * entry is finished. The dialog opens, and a code is requested, only when the presenter's
     * balance check passes and the dialog allows sending. Otherwise the call does nothing visible
     * here.
     */
    private fun showVaildCodeDialog() {
        if (mDialogVaildCodeCardPay == null) {
            mDialogVaildCodeCardPay = DialogVaildCodeCardPay(this,
                    object : DialogVaildCodeCardPay.VaildCodeInputWatcher() {
                        override fun onVaildCodeInputFinished(code: String) {
                            presenter.payByMembershipCard(code)
                        }
                    })
            mDialogVaildCodeCardPay?.setOnClickSendButtonListener(this)
            mDialogVaildCodeCardPay?.setOnDismissListener(this)
        }
        if (presenter.checkStoreValueCardBalance() &&
                mDialogVaildCodeCardPay?.isCanSend() == true) {
            mDialogVaildCodeCardPay?.show()
            presenter.sendVerificationCodeForCardPay()
        }
    }

    /**
     * The resend button runs the same two checks as the first send, so a resend is skipped while
     * the dialog refuses to send.
     */
    override fun onClickSendButton() {
        if (presenter.checkStoreValueCardBalance() &&
                mDialogVaildCodeCardPay?.isCanSend() == true) {
            presenter.sendVerificationCodeForCardPay()
        }
    }

    /**
     * Both send results are passed to the dialog so it can start its own waiting state or show the
     * error.
     */
    override fun sendVerificationCodeSuccess() {
        mDialogVaildCodeCardPay?.sendQueryValidcode()
    }

    override fun sendVerificationCodeFailure(error: String) {
        mDialogVaildCodeCardPay?.showSendError(error)
    }

    /**
     * Closes the code dialog before leaving for the success screen.
     */
    override fun payByMembershipCardSuccess(orderCode: String) {
        mDialogVaildCodeCardPay?.dismiss()
        ActivityRouter.gotoPaySuccess(this, orderCode)
    }

    override fun payByMembershipCardFailure(error: String) {
        mDialogVaildCodeCardPay?.showVaildError(error)
    }

    override fun payByMembershipCardBalanceLess() {
        MaterialDialog.Builder(this)
                .content("会员卡余额不足")
                .positiveText(R.string.dialog_button_i_known)
                .show()
    }

    override fun showMovieTicket(orderTicket: OrderTicket) {
        tv_movie_name.text = orderTicket.filmName
        tv_ticket_count.text = "订单共${orderTicket.count}张票"
        // The label row is hidden only when both screen type and language are blank. Otherwise
        // each blank one is hidden on its own.
        if (orderTicket.systemScreenType.isNullOrBlank() &&
                orderTicket.language.isNullOrBlank()) {
            lay_type_label.visibility = View.GONE
        } else {
            if (orderTicket.systemScreenType.isNullOrBlank()) {
                tv_movie_screen_type.visibility = View.GONE
            } else {
                tv_movie_screen_type.text = orderTicket.systemScreenType
            }
            if (orderTicket.language.isNullOrBlank()) {
                tv_movie_language.visibility = View.GONE
            } else {
                tv_movie_language.text = orderTicket.language
            }
        }
        // format time
        tv_showtime.text = formatShowTime(orderTicket.planBeginTime)

        tv_hall_name.text = "${cinema.cinemaName} ${orderTicket.screenName}"
        // Commas in the seat text become slashes, e.g. "5排1座,5排2座" is shown as "5排1座/5排2座".
        tv_seats.text = orderTicket.seatInfo.replace(",", "/")
        // The ticket total is the unit price times the count, in display units. For example, 3500
        // × 2 = 7000, and 7000 / 100 gives 70.0 before formatting with scale argument 2.
        tv_ticket_total_prices.text =
                "¥ ${NumberUtil.format2IntegerMaxScale(
                BigDecimal.valueOf(orderTicket.originalPrice).multiply(BigDecimal.valueOf(orderTicket.count.toLong()))
                        .divide(priceUnit).toDouble().toString(), 2)}"
        tv_ticket_service_free.text = "已包含服务费${NumberUtil.format2IntegerMaxScale(
                BigDecimal.valueOf(orderTicket.serviceMoney).divide(priceUnit)
                        .toDouble().toString(), 2)}元/张"
    }

    /**
     * TimeUtils.getTimeSpan measures from today's midnight in day units (86400000 ms). A span of
     * 0, 1 or 2 prefixes the formatted date with the word for today, tomorrow or the day after.
     * Any other span leaves the plain "M月d日 HH:mm" text.
     */
    private fun formatShowTime(time: Long): String {
        val diffDay = TimeUtils.getTimeSpan(getTodayStartMillis(), time, 86400000)
        val dateFormat: DateFormat = SimpleDateFormat("M月d日 HH:mm", Locale.getDefault())
        var showTime = TimeUtils.millis2String(time, dateFormat)
        when (diffDay) {
            0L -> showTime = "今天 $showTime"
            1L -> showTime = "明天 $showTime"
            2L -> showTime = "后天 $showTime"
        }
        return showTime
    }

    /**
     * Returns midnight of the current day in the default time zone, the base for the day span in
     * formatShowTime.
     */
    private fun getTodayStartMillis(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * First price fill, taken from the server response in hundredths. The goods and other-payment
     * lines start empty, and updateOrderPriceInfo later replaces every line with values the
     * presenter has already converted.
     */
    override fun showOrderPriceInfo(orderPayInfo: OrderPayInfoResponse) {
        val orderMain = orderPayInfo.orderMain
        val orderTicket = orderPayInfo.orderTicket
        tv_order_prices.text =
                "¥ ${NumberUtil.format2IntegerMaxScale(BigDecimal(orderMain.receiveMoney.toString())
                        .divide(priceUnit).toDouble().toString(), 2)}"
        //票费
        tv_order_brief_ticket.text = orderPayInfo.filmPriceDesc
        // This multiplies the price by count/100 rather than dividing the product, which gives the
        // same value. For example, 3500 × (2 / 100) = 70.00.
        tv_order_brief_ticket_sub_total_price.text =
                "¥ ${NumberUtil.format2IntegerMaxScale(BigDecimal(orderTicket.originalPrice.toString())
                        .multiply(BigDecimal(orderTicket.count.toLong())
                                .divide(priceUnit)).toDouble().toString(),
                        2)}"
        tv_order_brief_ticket_service_free.text =
                "已包含服务费${NumberUtil.format2IntegerMaxScale(
                BigDecimal(orderTicket.serviceMoney.toString()).divide(priceUnit).toDouble().toString(), 2)}元/张"
        //物品费
        tv_order_brief_goods_sub_total_price.text = "¥ 0"
        tv_order_brief_goods.text = "无"
        //优惠
        tv_order_brief_discount.text =
                "¥ -${NumberUtil.format2IntegerMaxScale(BigDecimal(orderMain.discountMoney.toString())
                        .divide(priceUnit).toDouble().toString(), 2)}"
        //其他支付
        tv_order_brief_ohter_pay.text = "未选择"
    }

    /**
     * Previews at most two goods, each starting at quantity 0. With 5 items the range is 0..1, and
     * with 1 item it is 0..0. An empty list hides the section, animating only when it was visible,
     * and returns before the range is built.
     */
    override fun showGoodsStock(goodsList: List<Goods>) {
        if (goodsList.isEmpty()) {
            if (lay_goods.visibility == View.VISIBLE) {
                TransitionManager.beginDelayedTransition(lay_content,
                        AutoTransition().addTarget(lay_goods))
                lay_goods.visibility = View.GONE
            }
            return
        }
        // Old rows are removed first so that repeated stock results do not stack duplicate rows.
        if (lay_goods_item_container.childCount > 0) {
            lay_goods_item_container.removeAllViews()
        }
        (0..(minOf(2, goodsList.size) - 1)).map {
            createGoodsView(goodsList[it], 0)
        }.forEach {
            lay_goods_item_container.addView(it)
        }
        if (lay_goods.visibility == View.GONE) {
            TransitionManager.beginDelayedTransition(lay_content,
                    AutoTransition().addTarget(lay_goods))
            lay_goods.visibility = View.VISIBLE
        }
        tv_goods_sub_total.text = "¥ 0"
    }

    private fun createGoodsView(goods: Goods, quantity: Int): View {
        // Inflated with attachToRoot false so the container's layout params apply, while the
        // caller still adds the view itself.
        return layoutInflater.inflate(R.layout.adapter_goods_item, lay_goods_item_container, false).also {
            bindGoodsView(it, goods, quantity)
        }
    }

    private fun bindGoodsView(it: View, goods: Goods, quantity: Int) {
        it.findViewById<AppCompatTextView>(R.id.tv_package_name).text = goods.couponName

        // The picture URL is encoded as UTF-8, and a null URL becomes an empty string so the
        // placeholder is shown.
        GlideApp.with(this)
                .load(URLEncoderURI.encode(goods.showPictureUrl ?: "", "UTF-8"))
                .placeholder(R.drawable.ic_packages)
                .into(it.findViewById<RoundedImageView>(R.id.iv_goods))

        // The validity summary joins start and end with "至", after turning each dash into a dot.
        val saleChannel = goods.saleChannel
        val summary = StringBuilder(saleChannel.effectiveStart
                .replace("-", "."))
                .append("至")
                .append(saleChannel.effectiveEnd
                        .replace("-", "."))
        it.findViewById<AppCompatTextView>(R.id.tv_package_summary).text = summary
        it.findViewById<AppCompatTextView>(R.id.tv_goods_price).text = saleChannel.salePrice.toString()

        // The chooser is capped at the smaller of 8 and the sale limit: a limit of 3 gives 3, and
        // 20 gives 8. Each change sends a GoodsGroup with the new count to the presenter, which
        // keeps the selection.
        it.findViewById<QuantityChooseView>(R.id.qc_view).let {
            it.currentQuantity = quantity
            it.maxQuantity = minOf(8, goods.saleLimit)
            it.tag = goods
            it.setOnQuantityChangeListener { _, value ->
                Timber.d("${goods.id} $value")
                val group = GoodsGroup(goods, value)
                presenter.updateSelectedGoodsGroup(group)
            }
        }

        // The brief line is blank when couponBrief is null or empty. Otherwise it shows
        // couponBriefDesc, a different field.
        if (goods.couponBrief.isNullOrEmpty()) {
            it.findViewById<AppCompatTextView>(R.id.tv_brief).text = ""
        } else {
            it.findViewById<AppCompatTextView>(R.id.tv_brief).text = goods.couponBriefDesc
        }
    }

    override fun updateGoodsTotalPrices(totalPrices: Double) {
        tv_goods_sub_total.text = "¥ ${NumberUtil.format2IntegerMaxScale(totalPrices.toString(), 2)}"
    }

    /**
     * The card's type name and number are drawn in the highlight color. Cards with useType 2 show
     * the bind button instead of a balance. For useType 1 or 3 the online-pay mark is cleared and
     * the button text changes.
     */
    override fun showSuitableMembershipCard(memberCard: MemberCard) {
        val cardDetail = memberCard.cardDetail
        val utils = SpanUtils(applicationContext)
        utils.setForegroundColor(ResourcesCompat.getColor(resources, R.color.pay_order_important_color, null))
                .append("【${memberCard.useTypeName}】")
                .append(memberCard.cardNoView)
        tv_membership_card_brief.text = utils.create()
        if (memberCard.useType != 2) {
            // The balance text is formatted from the card's balance as it is, with scale argument
            // 2.
            val balanceBuilder = SpanUtils(applicationContext).append("余额：¥ ")
                    .setForegroundColor(ResourcesCompat.getColor(resources, R.color.pay_order_important_color, null))
                    .append(NumberUtil.format2IntegerMaxScale(BigDecimal(cardDetail.balance.toString()).toDouble().toString(), 2))
                    .append("元")
                    .create()
            tv_membership_card_balance.text = balanceBuilder
            tv_membership_card_balance.visibility = View.VISIBLE
            btn_card_bind.visibility = View.GONE
        } else {
            btn_card_bind.visibility = View.VISIBLE
            tv_membership_card_balance.visibility = View.GONE
        }

        if (memberCard.useType == 1
                || memberCard.useType == 3) {
            iv_other_pay_status.isSelected = false
            btn_confirm_pay.text = "去支付"
        } else {
            btn_confirm_pay.text = getString(R.string.pay_order_confirm_pay)
        }
    }

    /**
     * Shows the presenter's notice in place of a card and offers the bind button.
     */
    override fun showEmptyMembershipCard(notice: String) {
        btn_card_bind.visibility = View.VISIBLE
        this.tv_membership_card_brief.text = notice
        tv_membership_card_balance.visibility = View.GONE
    }

    /**
     * Shown before anything is picked. showSelectedPromotionOrCoupon later overwrites the same
     * text view with the chosen offer.
     */
    override fun showOrderContainPromotionOrCoupon(contain: Boolean) {
        if (contain) {
            tv_promotion_coupon_count.text = "有优惠可选"
        } else {
            tv_promotion_coupon_count.text = "无可用优惠"
        }
    }

    override fun showSelectedPromotionOrCoupon(offerContent: String) {
        tv_promotion_coupon_count.text = offerContent
    }

    override fun showUnSelectedPromotion() {
        ToastUtil.showShort(applicationContext, "活动已取消使用")
    }

    override fun showUnSelectedCoupon() {
        ToastUtil.showShort(applicationContext, "卡券已取消使用")
    }

    /**
     * super.onBackPressed is used because this class's own onBackPressed would open the cancel
     * dialog again instead of leaving.
     */
    override fun showCancelOrderSuccess() {
        if (backToHome) {
            ActivityRouter.gotoMain(this)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * A failed cancel leaves the screen the same way a successful one does.
     */
    override fun showCancelOrderFailure(error: String) {
        showCancelOrderSuccess()
    }

    /**
     * Back first closes an open price breakdown. Only when it is already closed does back ask
     * whether to cancel the order.
     */
    override fun onBackPressed() {
        if (lay_order_brief.visibility == View.VISIBLE) {
            // close order brief popup
            TransitionManager.beginDelayedTransition(lay_popup_order_brief)
            view_black_shadow.visibility = View.GONE
            lay_order_brief.visibility = View.GONE
            iv_order_brief_toggle.rotation = 0f

        } else {
            showCancelOrderDialog()
        }
    }

    /**
     * Runs when the verification dialog closes. If the order is already confirmed, the user must
     * choose: cancel the order, or reopen the same dialog to keep paying.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        if (presenter.isOrderConfirmed()) {

            if (!isFinishing && !isDestroyed) {
                MaterialDialog.Builder(this)
                        .title(R.string.dilaog_title_notice)
                        .content(R.string.dialog_order_back_cancel_msg)
                        .positiveText(R.string.dialog_button_order_continue)
                        .negativeText(R.string.dialog_button_order_cancel)
                        .onAny { _, which ->
                            if (which == DialogAction.NEGATIVE) {
                                presenter.cancelOrder()
                            } else {
                                mDialogVaildCodeCardPay?.show()
                            }
                        }
                        .build().show()
            }

        } else {
            dialog?.dismiss()
        }
    }

    /**
     * Built on the first back press and reused after that. Only the negative button cancels the
     * order, and the positive one just closes the dialog.
     */
    private val cancelOrderAlertDialog: MaterialDialog by lazy {
        MaterialDialog.Builder(this)
                .title(R.string.dilaog_title_notice)
                .content(R.string.dialog_order_back_cancel_msg)
                .positiveText(R.string.dialog_button_order_continue)
                .negativeText(R.string.dialog_button_order_cancel)
                .onAny { _, which ->
                    if (which == DialogAction.NEGATIVE) {
                        presenter.cancelOrder()
                    }
                }
                .build()
    }

    /**
     * Cannot be dismissed by tapping outside or pressing back, so the only way out is its button,
     * which cancels the expired order.
     */
    private val orderExpiredAlertDialog: MaterialDialog by lazy {
        MaterialDialog.Builder(this)
                .title(R.string.dilaog_title_notice)
                .content(R.string.dialog_order_expired)
                .positiveText(R.string.dialog_button_i_known)
                .onPositive { _, _ ->
                    presenter.cancelOrder()
                }
                .cancelable(false)
                .build()
    }

    private fun showCancelOrderDialog() {
        if (!isFinishing && !isDestroyed) {
            cancelOrderAlertDialog.show()
        }
    }

    /**
     * Once the order has expired, all returned choices are ignored. Results without data, or not
     * marked RESULT_OK, also go to the superclass untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (presenter.isOrderExpired()) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        if (data != null && resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_MEMBERSHIP_CARD -> {
                    // A card result with no card clears the current card selection.
                    val memberCard = data.getParcelableExtra<MemberCard>(EXTRA_MEMBERSHIP_CARD)
                    if (memberCard != null) {
                        presenter.checkMembershipCardPricesAndSelected(memberCard)
                    } else {
                        presenter.clearSelectedMembershipCard()
                    }
                }
                REQUEST_CODE_OFFER -> {
                    //优惠价格校验
                    val promotion = data.getParcelableExtra<OrderPromotion>(EXTRA_PROMOTION)
                    // The promotion and coupon list may each be null, and they are passed to the
                    // presenter unchanged for its discount check.
                    val couponList = data.getParcelableArrayListExtra<Coupon>(EXTRA_COUPON)
                    presenter.checkDiscountBothPromotionAndCoupon(promotion, couponList)
                }
                REQUEST_CODE_GOODS -> {
                    // A non-empty list replaces the whole selection: it is cleared, each group is
                    // added, and the rows are rebuilt with their counts. A null or empty list
                    // hides the section, clears the selection and asks the presenter to check
                    // stock again.
                    val groupList = data
                            .getParcelableArrayListExtra<GoodsGroup>(EXTRA_GOODS)
                    if (groupList?.isNotEmpty() == true) {
                        presenter.clearAllSelectedGoodsGroup()
                        groupList.forEach {
                            presenter.updateSelectedGoodsGroup(it)
                        }
                        refreshGoodsItems(groupList)
                    } else {
                        lay_goods.visibility = View.GONE
                        presenter.clearAllSelectedGoodsGroup()
                        presenter.checkGoodsStock()
                    }
                }
                else -> {
                    super.onActivityResult(requestCode, resultCode, data)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }

    }

    /**
     * Unlike showGoodsStock, this adds a row for every returned group, keeping each group's count.
     */
    private fun refreshGoodsItems(groupList: List<GoodsGroup>) {
        if (lay_goods_item_container.childCount > 0) {
            lay_goods_item_container.removeAllViews()
        }
        groupList.forEach {
            lay_goods_item_container.addView(
                    createGoodsView(it.goods, it.count))
        }
    }

    /**
     * The presenter supplies these values already in display units, so unlike showOrderPriceInfo
     * nothing is divided by priceUnit here.
     */
    override fun updateOrderPriceInfo(orderPriceInfo: PayOrderContract.OrderPriceInfo) {
        tv_order_prices.text =
                "¥ ${NumberUtil.format2IntegerMaxScale(orderPriceInfo.orderPrice.toString(), 2)}"
        //票费
        tv_order_brief_ticket.text = orderPriceInfo.tickPriceStr
        tv_order_brief_ticket_sub_total_price.text =
                "¥ ${NumberUtil.format2IntegerMaxScale(orderPriceInfo.ticketPrice.toString(),
                2)}"
        tv_order_brief_ticket_service_free.text =
                "已包含服务费${NumberUtil.format2IntegerMaxScale(
                orderPriceInfo.ticketServiceFree.toString(), 2)}元/张"
        //物品费
        tv_order_brief_goods_sub_total_price.text =
                "¥ ${NumberUtil.format2IntegerMaxScale(orderPriceInfo.goodsPrice.toString(),
                2)}"
        tv_order_brief_goods.text = orderPriceInfo.goodsPriceStr
        //优惠
        tv_order_brief_discount.text =
                "¥ -${NumberUtil.format2IntegerMaxScale(orderPriceInfo.discount.toString(), 2)}"
        //其他支付
        tv_order_brief_ohter_pay.text = orderPriceInfo.payMethod
    }

    /**
     * Finishes this screen so that going back from the cashier does not return to a confirmed
     * order.
     */
    override fun confirmOrderSuccess(orderCode: String) {
        ActivityRouter.gotoCashier(this, orderCode)
        finish()
    }

    /**
     * Splits milliseconds into minutes and seconds, e.g. 125000 gives min 2 and second 5000 / 1000
     * = 5. The same text is put in both countdown views.
     */
    override fun updateRemainTime(remainTime: Long) {
        val min = remainTime / 1000 / 60
        val second = remainTime % 60000 / 1000

        val timeStr = String.format(getString(R.string.pay_order_end_time), min, second)
        tv_order_time_below.text = timeStr
        tv_title_order_time.text = timeStr
    }

    /**
     * Guarded like the other dialogs so it is not shown on a finishing or destroyed activity.
     */
    override fun showOrderExpired() {
        if (!isFinishing && !isDestroyed) {
            orderExpiredAlertDialog.show()
        }
    }

    override fun showLoginView() {
        // do nothing
    }

    override fun zeroPaySuccess(orderCode: String) {
        ActivityRouter.gotoPaySuccess(this, orderCode)
    }

    /**
     * Closes the loading dialog before showing the error text as a toast.
     */
    override fun showLoadingError(code: Int, error: String?) {
        hideLoadingView()
        ToastUtil.showShort(applicationContext, error)
    }

    /**
     * Opens the shared loading dialog with incShow, and hideLoadingView closes it with the
     * matching decShow.
     */
    override fun showLoadingView() {
        DefaultRequesterDialog.incShow(this)
    }

    override fun hideLoadingView() {
        DefaultRequesterDialog.decShow()
    }

}
