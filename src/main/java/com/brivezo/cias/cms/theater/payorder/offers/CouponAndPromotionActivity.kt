/*
 * Screen that lets the user pick either an order promotion or coupons for a pending order. It uses
 * two tabs in a ViewPager, and each tab's fragment gets the order, cinema and current picks as
 * arguments. The fragments report choices back over EventBus, and this activity keeps the latest
 * picks in its fields while it is started. Pressing back returns the promotion, or else the
 * non-empty coupon list, as the activity result. The exception is when there are fewer coupons
 * than locked tickets: then a dialog keeps the user on the screen.
 */
package com.brivezo.cias.cms.theater.payorder.offers

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.widget.ImageView
import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog
import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.BaseFullScreenActivity
import com.brivezo.cias.cms.theater.common.datamodel.Cinema
import com.brivezo.cias.cms.theater.common.datamodel.Coupon
import com.brivezo.cias.cms.theater.common.datamodel.MemberCard
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderPromotion
import com.brivezo.cias.cms.theater.payorder.offers.event.CouponSelectedEvent
import com.brivezo.cias.cms.theater.payorder.offers.event.PromotionSelectedEvent
import com.brivezo.cias.cms.theater.payorder.offers.event.UnavailableEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

/**
 * Description:选择优惠活动、优惠券
 */
class CouponAndPromotionActivity : BaseFullScreenActivity() {

  private lateinit var orderCode: String// 订单号
  private lateinit var cinema: Cinema// 影院信息
  /**
   * promotion and couponList start from the caller's picks and are replaced by events. When both
   * are set, onBackPressed returns only the promotion.
   */
  private var promotion: OrderPromotion? = null// 已选的优惠活动
  private var couponList: ArrayList<Coupon>? = null// 已选的优惠券
  /**
   * Compared with the coupon count when leaving. It is 0 when the extra is missing, and then it
   * never blocks leaving.
   */
  private var ticketCount: Int = 0              // 选座数目
  private var memberCard: MemberCard? = null// 已选的会员卡信息

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val intent = intent
    if (intent != null) {
      orderCode = intent.getStringExtra(CouponAndPromotionContract.EXTRA_ORDER_CODE)
      cinema = intent.getParcelableExtra(CouponAndPromotionContract.EXTRA_CINEMA)
      ticketCount = intent.getIntExtra(CouponAndPromotionContract.EXTRA_TICKET_COUNT, 0)
      //会员票
      memberCard = intent.getParcelableExtra<MemberCard>("extra_card")// 已选的会员卡
      // The previous picks are read under literal keys. The result sent back uses
      // "extra_promotion" and "extra_coupon", which are the values of EXTRA_PROMOTION and
      // EXTRA_COUPON.
      promotion = intent.getParcelableExtra<OrderPromotion>("extra_order_selected_promotion")
      couponList = intent.getParcelableArrayListExtra("extra_order_selected_coupon")
    }

    setContentView(R.layout.activity_pay_order_coupon_promotion)

    (findViewById<TabLayout>(R.id.lay_tab)).addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(
        findViewById<ViewPager>(R.id.vp_content)))
    (findViewById<ViewPager>(R.id.vp_content)).addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(findViewById<TabLayout>(R.id.lay_tab)))

    (findViewById<ViewPager>(R.id.vp_content)).adapter = VPContentAdapter(supportFragmentManager, orderCode, cinema, ticketCount, promotion, couponList, memberCard)

    (findViewById<TextView>(R.id.text_action_title)).text="活动/优惠券"
    (findViewById<ImageView>(R.id.iv_back)).setOnClickListener { onBackPressed() }
  }

  /**
   * Replaces the held promotion with the one carried by the event, which is what onBackPressed
   * later returns.
   */
  @Subscribe
  fun onSelectedPromotion(promotionSelectedEvent: PromotionSelectedEvent) {
    Timber.d("SelectedPromotion-->" + promotionSelectedEvent)
    promotion = promotionSelectedEvent.orderPromotion
  }

  @Subscribe
  fun onSelectedCouponList(couponSelectedEvent: CouponSelectedEvent) {
    Timber.d("SelectedPromotion-->" + couponSelectedEvent)
    // Replaces the held coupon list with the event's list, which is later checked against
    // ticketCount on back.
    couponList = couponSelectedEvent.couponList
  }

  /**
   * Shows the event's reason in a dialog with one acknowledgement button. No selection state
   * changes.
   */
  @Subscribe
  fun onUnavaiableEvent(unavailableEvent: UnavailableEvent) {
    MaterialDialog.Builder(this)
        .content(unavailableEvent.reason)
        .positiveText(R.string.dialog_button_i_known)
        .show()
  }

  /**
   * The missing-super lint check is suppressed because super.onBackPressed is skipped when the
   * coupon count check fails.
   */
  @SuppressLint("MissingSuperCall")
  override fun onBackPressed() {
    //返回选中的对接
    val intent = Intent()
    // A promotion takes precedence: when one is set, no coupon list is returned even if it is
    // non-empty. When neither is set, the intent carries no extras.
    if (promotion != null) {
      intent.putExtra("extra_promotion", promotion!!)
    } else if (couponList != null && !couponList!!.isEmpty()) {
      //传递数组的时候必须使用ArrayList
      intent.putParcelableArrayListExtra("extra_coupon", couponList!!)
    }

    //当优惠券的数量小于下单电影票的数量
    if (promotion == null && couponList != null && !couponList!!.isEmpty() && ticketCount > couponList!!.size) {
      // For example, 3 locked seats and 2 coupons show this dialog and return early, with no
      // result set and the screen left open. The check is skipped when a promotion is chosen.
      MaterialDialog.Builder(this)
          .content("您已锁定" + ticketCount + "个座位，兑换券使用不足购买影票数量，请重新选择" + couponList!!.size + "个座位下单。")
          .positiveText(R.string.dialog_button_i_known)
          .show()

      return
    }

    // setResult must run before super.onBackPressed finishes the activity. With no picks, the
    // caller still gets RESULT_OK with an empty intent.
    setResult(Activity.RESULT_OK, intent)
    super.onBackPressed()
  }

  /**
   * 事件收发
   */
  override fun onStart() {
    super.onStart()
    // Subscribing only between onStart and onStop means events posted while the activity is
    // stopped are not delivered here. Registration needs the @Subscribe methods above.
    EventBus.getDefault().register(this)
  }

  override fun onStop() {
    EventBus.getDefault().unregister(this)
    super.onStop()
  }

  /**
   * Fragment填充适配器
   */
  class VPContentAdapter(fm: android.support.v4.app.FragmentManager,
                         private val orderCode: String,
                         private val cinema: Cinema,
                         private val ticketCount: Int,
                         private val promotion: OrderPromotion?,
                         private val couponList: ArrayList<Coupon>?,
                         private val memberCard: MemberCard?)

    : FragmentStatePagerAdapter(fm) {

    /**
     * Builds a fresh Bundle on each call from the values captured when the adapter was created in
     * onCreate. Picks changed later through events therefore do not reach newly created fragments.
     * Optional extras are added only when non-null.
     */
    override fun getItem(position: Int): Fragment {
      val bundle = Bundle()
      bundle.putString(CouponAndPromotionContract.EXTRA_ORDER_CODE, orderCode)
      bundle.putParcelable(CouponAndPromotionContract.EXTRA_CINEMA, cinema)
      if (memberCard != null) {
        bundle.putParcelable(CouponAndPromotionContract.EXTRA_MEMBERSHIP_CARD, memberCard)
      }
      if (promotion != null) {
        bundle.putParcelable(CouponAndPromotionContract.EXTRA_PROMOTION, promotion)
      }
      if (couponList != null) {
        bundle.putParcelableArrayList(CouponAndPromotionContract.EXTRA_COUPON, couponList)
      }

      // Position 0 is the promotion tab and 1 is the coupon tab, matching getCount of 2.
      when (position) {
        0//活动
        -> {
          val promotionFragment = PromotionFragment()
          bundle.let {
            promotionFragment.arguments = bundle
          }
          return promotionFragment
        }
        1//优惠券
        -> {
          val couponFragment = CouponFragment()
          // Only the coupon tab receives the ticket count, under EXTRA_TICKET_COUNT.
          bundle.putInt(CouponAndPromotionContract.EXTRA_TICKET_COUNT, ticketCount)
          bundle.let {
            couponFragment.arguments = bundle
          }
          return couponFragment
        }
        else -> {
          val promotionFragment = PromotionFragment()
          bundle.let {
            promotionFragment.arguments = bundle
          }
          return promotionFragment
        }
      }
    }

    /**
     * Two pages, so getItem is asked only for positions 0 and 1.
     */
    override fun getCount() = 2
  }
}
