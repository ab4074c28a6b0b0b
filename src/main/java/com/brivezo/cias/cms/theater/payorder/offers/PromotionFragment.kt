/*
 * Shows the promotions available for an order as a single-choice list and broadcasts the user's
 * pick over EventBus. The order code, cinema, member card, current promotion and any chosen
 * coupons arrive as fragment arguments. The order code and cinema go into a Dagger-built
 * PromotionPresenter, with this fragment bound as its PromotionView. The nested adapter holds the
 * selection and applies the rules for combining a promotion with coupons and member cards. It
 * posts PromotionSelectedEvent on a change or UnavailableEvent when a pick is refused, while
 * CouponSelectedEvent keeps its coupon flag current.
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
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
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import javax.inject.Inject

class PromotionFragment : BaseFragment(), CouponAndPromotionContract.PromotionView {
    /**
     * These are set only in onAttach, so the arguments must hold them; otherwise the first read in
     * onActivityCreated throws.
     */
    private lateinit var orderCode: String
    private lateinit var cinema: Cinema

    /**
     * These inputs are optional: memberCard and promotion seed the adapter, and couponList only
     * decides whether promotion clicks start out blocked.
     */
    private var memberCard: MemberCard? = null
    private var promotion: OrderPromotion? = null
    private var couponList: ArrayList<Coupon>? = null

    /**
     * Filled by inject() in onActivityCreated and unusable before it.
     */
    @Inject lateinit var presenter: PromotionPresenter
    private lateinit var promotionAdapter: PromotionAdapter

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        arguments?.run {
            orderCode = getString("extra_order_code")
            cinema = getParcelable<Cinema>("extra_cinema")
            memberCard = getParcelable<MemberCard>("extra_membership_card")
            promotion = getParcelable<OrderPromotion>("extra_promotion")
            couponList = getParcelableArrayList<Coupon>("extra_coupon")
        }
        // Paired with the unregister call in onDetach.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragmet_order_promotiom, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.run {
            // Needs orderCode and cinema from onAttach, so it has to run after it.
            DaggerPromotionComponent.builder()
                    .appComponent((application as TheaterApp).appComponent)
                    .promotionModule(PromotionModule(this@PromotionFragment, orderCode, cinema))
                    .build()
                    .inject(this@PromotionFragment)

            // Comes after inject() because presenter is lateinit until then.
            this@PromotionFragment.lifecycle.addObserver(presenter)

            val dividerItemDecoration = DividerItemDecoration(
                    this@PromotionFragment.applicationContext, DividerItemDecoration.VERTICAL)
            dividerItemDecoration.setDrawable(this@PromotionFragment.resources.getDrawable(R.drawable.shape_divider_line))

            view?.run {
                findViewById<RecyclerView>(R.id.rv_promotion).layoutManager = LinearLayoutManager(activity?.application)
                findViewById<RecyclerView>(R.id.rv_promotion).addItemDecoration(dividerItemDecoration)
                promotionAdapter = PromotionAdapter(memberCard, promotion)
                // A coupon already chosen when the screen opens blocks every promotion click until
                // a CouponSelectedEvent with an empty list clears it.
                promotionAdapter.haveSelectedCoupon(!couponList.isNullOrEmpty())
                // Every selection change, including a deselection reported as null, is rebroadcast
                // as PromotionSelectedEvent.
                promotionAdapter.setOnSelectedPromotionListener(object : PromotionAdapter.OnSelectedPromotionListener {
                    override fun onSelectedPromotion(promotion: OrderPromotion?) {
                        EventBus.getDefault().post(PromotionSelectedEvent(promotion))
                    }
                })
                findViewById<RecyclerView>(R.id.rv_promotion).adapter = promotionAdapter
            }

        }
    }
    /**
     * Coupon picks made elsewhere arrive here: a null or empty list re-enables promotion clicks,
     * and anything else blocks them.
     */
    @Subscribe
    fun onSelectedCouponList(couponSelectedEvent: CouponSelectedEvent) {
        promotionAdapter.haveSelectedCoupon(!couponSelectedEvent.couponList.isNullOrEmpty())
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    /**
     * Null and empty both show the placeholder, and the list goes to the adapter either way, so
     * null leaves zero rows.
     */
    override fun showPromotionList(promotionList: List<OrderPromotion>?) {
        if (null == promotionList || promotionList.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.lay_empty_list).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.lay_empty_list).visibility = View.GONE
        }
        promotionAdapter.setPromotionList(promotionList)
    }

    override fun showLoadingView() {
        DefaultRequesterDialog.incShow(activity)
    }

    override fun hideLoadingView() {
        DefaultRequesterDialog.decShow()
    }

    /**
     * Hides the loading view first, so a failed request also ends the loading state.
     */
    override fun showLoadingError(code: Int, error: String?) {
        hideLoadingView()
        ToastUtil.showShort(applicationContext, error)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A single-choice list in which selectedPromotion is the only choice and is matched to rows by
     * activityId, not by instance; the listener hears every change.
     */
    class PromotionAdapter (private val memberCard: MemberCard?, private var selectedPromotion: OrderPromotion?)
        : RecyclerView.Adapter<PromotionAdapter.PromotionViewHolder>() {

        private var promotionList: List<OrderPromotion>? = null
        private var listener: OnSelectedPromotionListener?= null
        /**
         * When true, every row click is refused.
         */
        private var haveCoupon = false

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_order_promotion, parent, false);
            return PromotionViewHolder(view);
        }

        override fun onBindViewHolder(holder: PromotionViewHolder, position: Int) {
            // Shadows the bind position with the holder's current adapter position, which the
            // click listener below captures for notifyItemChanged.
            var position = holder.adapterPosition
            val promotions = promotionList
            // With a null list getItemCount is 0, so rows bind only when items exist.
            if (!promotions.isNullOrEmpty()) {
                val item = promotions!![position]
                run {
                    holder.itemView.findViewById<TextView>(R.id.tv_coupon_name).text = item.activityName
                    holder.itemView.findViewById<TextView>(R.id.tv_coupon_summary).text = item.label
                    // Matching by activityId lets a promotion passed in from the arguments find
                    // its row, and the stored selection is then swapped for the list's own
                    // instance.
                    if (selectedPromotion?.activityId == item.activityId) {
                        selectedPromotion = item
                        holder.itemView.findViewById<ImageView>(R.id.iv_check_mark).visibility = View.VISIBLE
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.iv_check_mark).visibility = View.GONE
                    }

                    holder.itemView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            // The checks run in order, and the first to fail posts
                            // UnavailableEvent and leaves the selection unchanged: a chosen coupon
                            // blocks everything, payLimit 1 needs a member card and payLimit 2
                            // forbids one.
                            if (haveCoupon) {
                                EventBus.getDefault().post(UnavailableEvent("活动与卡券不能同时使用"))
                                return
                            }
                            if (item.payLimit == 1 && memberCard == null) {
                                EventBus.getDefault().post(UnavailableEvent("该活动只支持与会员卡同时使用"))
                                return
                            }
                            if (item.payLimit == 2 && memberCard != null) {
                                EventBus.getDefault().post(UnavailableEvent("该活动不支持与会员卡同时使用"))
                                return
                            }
                            // With nothing selected this row becomes selected; with another row
                            // selected the choice moves here; clicking the selected row clears it
                            // and reports null. Example: with A selected, clicking B sets
                            // selectedPromotion to B, hides A's mark and shows B's.
                            if (selectedPromotion == null) {
                                selectedPromotion = item
                                notifyItemChanged(position)
                                listener?.onSelectedPromotion(item)
                            } else if (item.activityId != selectedPromotion?.activityId) {
                                selectedPromotion = item
                                // The old row's position is not kept, so all rows are redrawn to
                                // clear its check mark.
                                notifyDataSetChanged()
                                listener?.onSelectedPromotion(item)
                            } else {
                                selectedPromotion = null
                                notifyItemChanged(position)
                                listener?.onSelectedPromotion(null)
                            }
                        }
                    })
                }
            }
        }

        fun setOnSelectedPromotionListener(listener: OnSelectedPromotionListener) {
            this.listener = listener
        }

        /**
         * A null list counts as no rows.
         */
        override fun getItemCount() = promotionList?.size?: 0

        /**
         * The selection is kept and is marked again if its activityId appears in the new list.
         */
        fun setPromotionList(listPromotion: List<OrderPromotion>?) {
            promotionList = listPromotion
            notifyDataSetChanged()
        }

        /**
         * Holds no view references; onBindViewHolder looks up each child by id on every bind.
         */
        class PromotionViewHolder (item: View) : RecyclerView.ViewHolder(item) {
        }

        /**
         * Only stores the flag, so visible rows are not redrawn and the value applies from the
         * next click.
         */
        fun haveSelectedCoupon(have: Boolean) {
            haveCoupon = have
        }

        interface OnSelectedPromotionListener {
            fun onSelectedPromotion(promotion: OrderPromotion?)
        }


    }


}
