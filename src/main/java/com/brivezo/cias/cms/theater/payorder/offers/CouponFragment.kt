/*
 * Shows the coupons a user can apply to an order, lets them pick some and lets them bind a new
 * coupon by its number. Arguments are read in onAttach, and then onActivityCreated injects a
 * CouponPresenter built from orderCode and cinema and registers it as a lifecycle observer. The
 * presenter answers through showCouponList, bindCouponSuccess, bindFailure and the loading
 * methods. CouponAdapter holds the current selection and caps it at ticketCount. It refuses new
 * picks while a promotion is chosen and reports each change through a listener that posts
 * CouponSelectedEvent on EventBus. Promotion changes from elsewhere arrive as
 * PromotionSelectedEvent and update the adapter's flag.
 */
package com.brivezo.cias.cms.theater.payorder.offers

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.BaseFragment
import com.brivezo.cias.cms.theater.app.TheaterApp
import com.brivezo.cias.cms.theater.common.datamodel.Cinema
import com.brivezo.cias.cms.theater.common.datamodel.Coupon
import com.brivezo.cias.cms.theater.common.datamodel.MemberCard
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderPromotion
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog
import com.brivezo.cias.cms.theater.common.util.ToastUtil
import com.brivezo.cias.cms.theater.payorder.offers.event.CouponSelectedEvent
import com.brivezo.cias.cms.theater.payorder.offers.event.PromotionSelectedEvent
import com.brivezo.cias.cms.theater.payorder.offers.event.UnavailableEvent
import com.transitionseverywhere.AutoTransition
import com.transitionseverywhere.TransitionManager

import javax.inject.Inject

import kotlinx.android.synthetic.main.adapter_order_coupon.view.*
import kotlinx.android.synthetic.main.fragment_order_coupon.*
import kotlinx.android.synthetic.main.fragment_order_coupon.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

class CouponFragment : BaseFragment(), CouponAndPromotionContract.CouponView {

    @Inject
    lateinit var presenter: CouponPresenter

    private lateinit var cinema: Cinema
    private lateinit var orderCode: String
    private var ticketCount: Int = 0
    private var memberCard: MemberCard? = null
    /**
     * Coupons chosen before this screen opened; the adapter starts from this list, and null means
     * nothing is chosen.
     */
    private var selectedCoupons: ArrayList<Coupon>? = null
    /**
     * When this is non-null at start, the adapter is told a promotion is active before any row
     * shows, so taps on unchosen coupons are refused.
     */
    private var promotion: OrderPromotion? = null

    private lateinit var couponAdapter: CouponAdapter

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Arguments are read here because onActivityCreated later needs orderCode and cinema for
        // the module and the counts for the adapter. The EventBus registration below is undone in
        // onDetach.
        arguments?.apply {
            orderCode = getString("extra_order_code")
            cinema = getParcelable("extra_cinema")
            memberCard = getParcelable("extra_membership_card")
            ticketCount = getInt("extra_ticket_count")
            selectedCoupons = getParcelableArrayList("extra_coupon")
            promotion =getParcelable("extra_promotion")
        }
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_coupon, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.let {
            // Injection has to come before the presenter is added as an observer and before the
            // bind button can call presenter.bindCoupon.
            DaggerCouponComponent.builder()
                    .appComponent((it.application as TheaterApp).appComponent)
                    .couponModule(CouponModule(this, orderCode, cinema))
                    .build()
                    .inject(this)
            lifecycle.addObserver(presenter)

            view?.let { contentView ->
                val decoration = DividerItemDecoration(applicationContext, DividerItemDecoration.VERTICAL)
                decoration.setDrawable(resources.getDrawable(R.drawable.shape_divider_line))
                contentView.rv_coupon.addItemDecoration(decoration)
                contentView.rv_coupon.layoutManager = LinearLayoutManager(activity?.application)

                couponAdapter = CouponAdapter(ticketCount, memberCard, selectedCoupons)
                couponAdapter.haveSelectedPromotion(promotion != null)
                // Each selection change from the adapter is rebroadcast as a CouponSelectedEvent
                // carrying the adapter's current list, which may be null.
                couponAdapter.setOnSelectedCouponListener(
                        object: CouponAdapter.OnSelectedCouponListener {
                            override fun onSelectedCoupon(couponList: ArrayList<Coupon>?) {
                                EventBus.getDefault().post(CouponSelectedEvent(couponList))
                            }
                        }
                )
                contentView.rv_coupon.adapter = couponAdapter

                contentView.btn_confirm_bind.setOnClickListener {
                    val couponContent = contentView.edit_coupon.text
                    // Blank input shows the inline error and never reaches the presenter. The
                    // transition runs only when the notice is hidden, so repeated taps do not
                    // re-animate it.
                    if ( couponContent == null || couponContent.toString().isBlank() ){
                        tv_error_notice.text = "券号不能为空"
                        if(tv_error_notice.visibility == View.GONE) {
                            val transition = AutoTransition()
                            TransitionManager.beginDelayedTransition(lay_bind_coupon, transition)
                            tv_error_notice?.visibility = View.VISIBLE
                        }

                    } else {
                        presenter.bindCoupon(couponContent.toString())
                    }

                }

            }

        }

    }

    /**
     * Renders coupons and owns the selection list. Rules are checked at tap time: deselecting
     * always works, while selecting is refused when a promotion is active or when the selection
     * already holds ticketCount coupons.
     */
    class CouponAdapter(private val ticketCount: Int,
                        private val memberCard: MemberCard?,
                        private var selectedCoupons: ArrayList<Coupon>?): RecyclerView.Adapter<CouponAdapter.CouponViewHolder>() {

        /**
         * Stays null until setCoupons or addCoupon runs, so getItemCount reports zero rows before
         * the presenter answers.
         */
        private var coupons: ArrayList<Coupon>? = null

        private var selectedCouponListener: OnSelectedCouponListener? = null

        /**
         * Only read when a row is tapped, so changing it needs no rebind.
         */
        private var promotionSelected: Boolean = false

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
            return CouponViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_order_coupon, parent, false))
        }

        override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
            val pos = holder.adapterPosition
            val coupon = coupons?.get(pos)

            if( coupon != null ){
                // Matches by id rather than by instance. The check mark is set to GONE again when
                // nothing matches, because recycled holders keep the visibility they had from an
                // earlier coupon.
                var flagSelected: Coupon? = null
                selectedCoupons?.let {
                    for( c in it ){
                        if( c.id == coupon.id ) {
                            holder.itemView.iv_check_mark.visibility = View.VISIBLE
                            flagSelected = c
                        }
                    }
                }
                if( flagSelected == null ) {
                    holder.itemView.iv_check_mark.visibility = View.GONE
                }

                holder.itemView.tv_coupon_name.text = coupon.couponName
                holder.itemView.tv_coupon_summary.text = coupon.remark
                holder.itemView.tv_coupon_expire.text = "有效期：${coupon.endTime}"

                holder.itemView.setOnClickListener {
                    // Position and selection state are read when the row is tapped, since rows can
                    // shift after binding; each toggle calls notifyItemChanged so the row rebinds.
                    val clickPos = holder.adapterPosition
                    val currentSelected = selectedCoupons?.firstOrNull { it.id == coupon.id }
                    if (currentSelected != null) {
                        //取消该coupon
                        selectedCoupons!!.remove(currentSelected)
                        selectedCouponListener?.onSelectedCoupon(selectedCoupons)
                        notifyItemChanged(clickPos)
                    } else {
                        if(promotionSelected){
                            EventBus.getDefault().post(UnavailableEvent("卡券与活动不能同时使用"))
                        } else {
                            // A null selection counts as zero. For example, with ticketCount 2 and
                            // two coupons already chosen, tapping a third posts UnavailableEvent
                            // instead of adding it; with one chosen, the tap adds it.
                            if( (selectedCoupons?.size ?: 0) >= ticketCount ){
                                EventBus.getDefault().post(UnavailableEvent("您已锁定${ticketCount}个座位，兑换券使用已超出购买影票数量。"))
                            } else {
                                // The list is created on the first pick when no starting selection
                                // was supplied, so the listener gets a non-null list from then on.
                                if (selectedCoupons == null) {
                                    selectedCoupons = ArrayList()
                                }
                                selectedCoupons!!.add(coupon)
                                selectedCouponListener?.onSelectedCoupon(selectedCoupons)
                                notifyItemChanged(clickPos)
                            }
                        }
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return coupons?.size ?: 0
        }

        /**
         * Replaces the whole list and redraws every row, which is why the selection marks are
         * recomputed from selectedCoupons by id.
         */
        fun setCoupons(listCoupon: ArrayList<Coupon>?){
            this.coupons = listCoupon
            notifyDataSetChanged()
        }

        fun setOnSelectedCouponListener(listener: OnSelectedCouponListener){
            this.selectedCouponListener = listener
        }

        fun haveSelectedPromotion(pSelected: Boolean){
            this.promotionSelected = pSelected
        }

        interface OnSelectedCouponListener{
            fun onSelectedCoupon(couponList: ArrayList<Coupon>?)
        }

        /**
         * A newly bound coupon goes to the top of the list. A missing list is created first so
         * binding works even before any coupon list has arrived.
         */
        fun addCoupon(coupon: Coupon){
            if(coupons == null) {
                this.coupons = ArrayList()
            }
            this.coupons!!.add(0, coupon)
            notifyItemInserted(0)
        }

        class CouponViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    }

    @Subscribe
    fun onSelectedPromotion(promotionSelectedEvent: PromotionSelectedEvent) {
        Timber.d("CouponFragment--"+promotionSelectedEvent)
        // Only the flag changes; coupons already selected stay selected, and later taps are
        // checked against the new value.
        couponAdapter.haveSelectedPromotion( (promotionSelectedEvent.orderPromotion!=null) )
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    override fun showCouponList(couponList: List<Coupon>?) {
        // A null list and an empty list both show the empty layout.
        if( couponList == null || couponList.isEmpty() ){
            lay_empty_list.visibility = View.VISIBLE
        } else {
            lay_empty_list.visibility = View.GONE
        }
        // The safe cast hands the list over only when it is an ArrayList. Any other List type
        // reaches the adapter as null, and the adapter then counts zero rows.
        couponAdapter.setCoupons(couponList as? ArrayList<Coupon>)
    }

    override fun bindCouponSuccess(coupon: Coupon) {
        // The earlier error notice is hidden with the same animated transition that showed it.
        if(tv_error_notice.visibility == View.VISIBLE) {
            val transition = AutoTransition()
            TransitionManager.beginDelayedTransition(lay_bind_coupon, transition)
            tv_error_notice?.visibility = View.GONE
        }

        couponAdapter.addCoupon(coupon)
        ToastUtil.showShort(applicationContext, "绑定成功")

    }

    override fun bindFailure(error: String) {
        // Each failure closes one showLoadingView before the message appears in the inline notice.
        hideLoadingView()

        tv_error_notice.text = error
        if(tv_error_notice.visibility == View.GONE) {
            val transition = AutoTransition()
            TransitionManager.beginDelayedTransition(lay_bind_coupon, transition)
            tv_error_notice?.visibility = View.VISIBLE
        }
    }

    override fun showLoadingView() {
        // Calls to showLoadingView are meant to be matched by hideLoadingView, which bindFailure
        // and showLoadingError both call.
        DefaultRequesterDialog.incShow(activity)
    }

    override fun hideLoadingView() {
        DefaultRequesterDialog.decShow()
    }

    override fun showLoadingError(code: Int, error: String?) {
        // Errors from loading are shown as a toast rather than in the inline notice, which is kept
        // for binding.
        hideLoadingView()
        ToastUtil.showShort(applicationContext, error)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
