/*
 * Lets the user pick one of their membership cards for an order, or bind a new card by number and
 * password, and returns the pick to the caller. onCreate reads the cinema, incoming card, coupon
 * flag and promotion from the intent, injects the presenter and sets up a MembershipCardAdapter
 * that preselects the incoming card's number. The card list arrives through showMembershipCard,
 * and the adapter keeps the current selection. A tap refused by the promotion travels as an
 * UnavailableEvent over EventBus back to this activity, which shows a dialog only while started.
 * onBackPressed copies the adapter's selection into a new MemberCard and returns it with
 * RESULT_OK.
 */
package com.brivezo.cias.cms.theater.payorder.membershipcard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.afollestad.materialdialogs.MaterialDialog
import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.BaseFullScreenActivity
import com.brivezo.cias.cms.theater.app.TheaterApp
import com.brivezo.cias.cms.theater.common.datamodel.CardDetailResponse
import com.brivezo.cias.cms.theater.common.datamodel.Cinema
import com.brivezo.cias.cms.theater.common.datamodel.MemberCard
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderPromotion
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog
import com.brivezo.cias.cms.theater.common.util.NumberUtil
import com.brivezo.cias.cms.theater.common.util.SpanUtils
import com.brivezo.cias.cms.theater.common.util.ToastUtil
import com.brivezo.cias.cms.theater.payorder.membershipcard.event.UnavailableEvent
import com.transitionseverywhere.AutoTransition
import com.transitionseverywhere.TransitionManager

import javax.inject.Inject

import kotlinx.android.synthetic.main.adapter_order_membership_card.view.*
import kotlinx.android.synthetic.main.membership_card_activity.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

class MembershipCardActivity : BaseFullScreenActivity(), MembershipCardContract.View {
    private lateinit var cinema: Cinema
    private var memberCard: MemberCard? = null
    private var promotion : OrderPromotion? = null
    private var couponSelected : Boolean = false


    @Inject lateinit var presenter : MembershipCardPresenter
    private lateinit var membershipCardAdapter : MembershipCardAdapter

    private var selectedCard : CardDetailResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.membership_card_activity)
        intent?.run {
            // cinema has to be assigned here, before the component is built below, because
            // MembershipCardModule takes it as an argument.
            this@MembershipCardActivity.cinema = getParcelableExtra("extra_cinema")
            this@MembershipCardActivity.memberCard = getParcelableExtra("extra_card")
            this@MembershipCardActivity.couponSelected = getBooleanExtra("extra_order_selected_coupon", false)
            this@MembershipCardActivity.promotion = getParcelableExtra("extra_order_selected_promotion")
        }
        // Initial Presenter
        DaggerMembershipCardComponent.builder()
                .appComponent((application as TheaterApp).appComponent)
                .membershipCardModule(MembershipCardModule(this, cinema))
                .build()
                .inject(this)

        // The promotion goes into the adapter so a row tap can be refused when its payLimit does
        // not allow a card.
        membershipCardAdapter = MembershipCardAdapter(promotion, couponSelected)
        membershipCardAdapter.setOnSelectedMembershipCard(object : MembershipCardAdapter.OnSelectedMembershipCardListener {
            override fun onSelectedMembershipCard(cardDetailResponse: CardDetailResponse?) {
                this@MembershipCardActivity.selectedCard = cardDetailResponse
            }
        })
        // Only the card number is stored at this point. No list is loaded yet, so the matching row
        // is marked when it is first bound.
        memberCard?.run {
            membershipCardAdapter.setSelectedMembershipCardNo(this.cardNo)
        }

        rv_membership_card.layoutManager = LinearLayoutManager(application)
        val dividerItemDecoration = DividerItemDecoration(application, DividerItemDecoration.VERTICAL).apply {
            this.setDrawable(resources.getDrawable(R.drawable.shape_divider_line))
        }
        rv_membership_card.addItemDecoration(dividerItemDecoration)
        rv_membership_card.adapter = membershipCardAdapter

        // Validates the input locally first, so the presenter only sees non-blank card numbers and
        // passwords.
        btn_confirm_bind.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view : View) {
                val cardNo = edit_membership_card_no.text.toString()
                val password = edit_membership_card_password.text.toString()
                // text.toString() is never null, so this only rejects blank input. For example, a
                // card number of "  " shows the error and no request is made.
                if (cardNo.isNullOrBlank() || password.isNullOrBlank()) {
                    tv_error_notice.text = "卡号或密码不能为空"
                    // The transition only runs when the notice goes from hidden to shown. A
                    // repeated empty submit just replaces the text.
                    if (tv_error_notice.visibility == View.GONE) {
                        TransitionManager.beginDelayedTransition(lay_root, AutoTransition())
                        tv_error_notice.visibility = View.VISIBLE
                    }
                    return
                }

                presenter.bindMembershipCard(cardNo, password)
            }
        })

        // Initial ActionBar
        text_action_title.text = "会员卡"

        iv_back.setOnClickListener{(this::onBackPressed)()}

        // Registering the presenter as a lifecycle observer lets it react to this activity's
        // lifecycle events.
        lifecycle.addObserver(presenter)
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop. Adapter events posted while the
        // activity is stopped are not delivered here, so no dialog is built on a hidden activity.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Receives the event that the adapter posts when a tap is refused, and shows its reason in a
     * dialog. The post comes from a click handler, so this runs on the main thread.
     */
    @Subscribe
    fun onUnavaiableSelected(unavailableEvent : UnavailableEvent) {
        MaterialDialog.Builder(this@MembershipCardActivity)
                .content(unavailableEvent.reason)
                .positiveText(R.string.dialog_button_i_known)
                .show()
    }


    /**
     * The result is always RESULT_OK. The extra_membership_card extra is present only when a card
     * is selected, so a caller that finds no extra knows no card was chosen.
     */
    override fun onBackPressed() {
        val data = Intent().apply {
            buildMemberCard()?.run {
                putExtra("extra_membership_card", this)
            }
        }
        setResult(Activity.RESULT_OK, data)
        super.onBackPressed()
    }


    /**
     * Builds a fresh MemberCard from the adapter's selected CardDetailResponse. The balance is
     * copied both onto the card and into its nested MemberCardDetail. Returns null when nothing is
     * selected.
     */
    private fun buildMemberCard() : MemberCard? {
        val selectedMemberCard = membershipCardAdapter.getSelectedMemberCard()
        if (selectedMemberCard != null) {
            val card = MemberCard()
            card.setCardNo(selectedMemberCard.getCardNo())
            card.setCardNoView(selectedMemberCard.getCardNoView())
            card.setUseType(selectedMemberCard.getUseType())
            card.setBusinessType(selectedMemberCard.getBusinessType())
            card.setUseTypeName(selectedMemberCard.getUseTypeName())
            card.setBusinessTypeName(selectedMemberCard.getBusinessTypeName())
            val cardDetail = selectedMemberCard.getCardDetail()
            card.setBalance(cardDetail.getBalance())
            val memberCardDetail = MemberCard.MemberCardDetail()
            memberCardDetail.setBalance(cardDetail.getBalance())
            memberCardDetail.setCardStatus(cardDetail.getCardStatus())
            memberCardDetail.setExpiredDate(cardDetail.getExpiredDate())
            memberCardDetail.setIdNum(cardDetail.getIdNum())
            memberCardDetail.setLevelCode(cardDetail.getLevelCode())
            memberCardDetail.setLevelName(cardDetail.getLevelName())
            memberCardDetail.setMobilePhone(cardDetail.getMobilePhone())
            memberCardDetail.setScore(cardDetail.getScore())
            memberCardDetail.setUserName(cardDetail.getUserName())
            card.setCardDetail(memberCardDetail)
            return card
        }
        return null
    }

    /**
     * Single-selection list of cards. Tapping a row selects it, and tapping the selected row
     * clears the selection.
     */
    class MembershipCardAdapter(private val promotion: OrderPromotion?, private val haveCoupon : Boolean)
        : RecyclerView.Adapter<MembershipCardAdapter.MembershipCardViewHolder>() {

        private var cardList : List<CardDetailResponse>? = null
        /**
         * selectedCardNo survives list reloads. selectedPosition is reset on each new list and
         * rebuilt during binding from the row whose cardNo matches, so the two can briefly
         * disagree until rows are bound.
         */
        private var selectedCardNo : String = ""
        private var selectedPosition : Int = -1
        private var selectedCard : CardDetailResponse? = null
        private var listener : MembershipCardAdapter.OnSelectedMembershipCardListener? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MembershipCardViewHolder {
            return MembershipCardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_order_membership_card, parent, false))
        }

        override fun onBindViewHolder(holder: MembershipCardViewHolder, position: Int) {

            // The adapter position is captured here, and the click listener below compares against
            // this captured value.
            val adapterPosition = holder.adapterPosition
            Timber.d("Current Position " + adapterPosition)

            // When no list has been set, nothing is bound. getItemCount is 0 in that case anyway.
            cardList?.get(adapterPosition)?.run {

                val root = holder.itemView
                root.tv_card_name.text = productName
                val context = root.context
                val cardTypeName = SpanUtils(root.context).append("【" + useTypeName + "】")
                        .setForegroundColor(context.resources.getColor(R.color.pay_order_important_color))
                        .append(cardNo).create()
                root.tv_card_no.text = cardTypeName
                // The balance line is shown only for useType 1 or 3. For every other type it is
                // hidden, so a recycled view does not keep another card's balance.
                if (useType == 1 || useType == 3) {
                    root.tv_card_balance.visibility = View.VISIBLE
                    val balanceView = SpanUtils(context).append("余额：")
                            .append("¥ " + NumberUtil.format2IntegerMaxScale(cardDetail.balance.toString(), 2))
                            .setForegroundColor(context.resources.getColor(R.color.pay_order_important_color))
                            .create()
                    root.tv_card_balance.text = balanceView
                } else {
                    root.tv_card_balance.visibility = View.GONE
                }
                // This is how a preselected number becomes a position. For example, with
                // selectedCardNo "A" and rows [B, A], binding row 1 sets selectedPosition to 1 and
                // selectedCard to A.
                if (cardNo == selectedCardNo) {
                    selectedPosition = adapterPosition
                    selectedCard = this
                }
                if (adapterPosition == selectedPosition) {
                    root.iv_check_mark.visibility = View.VISIBLE
                } else {
                    root.iv_check_mark.visibility = View.GONE
                }

                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                            // A payLimit of 0 or 1 lets the tap continue. Any other value, such as
                            // 2, posts an UnavailableEvent and returns, leaving the selection
                            // unchanged.
                            if (promotion != null) {
                                when(promotion.payLimit) {
                                    0, 1-> {
                                    }
                                    else -> {
                                        EventBus.getDefault().post(UnavailableEvent("当前使用的活动不能与会员卡同时使用"))
                                        return
                                    }
                                }
                            }
                            // There are three cases. With nothing selected (-1), this row becomes
                            // selected. Tapping the already-selected row clears it. Any other row
                            // moves the selection, and both rows are refreshed. For example, with
                            // row 2 selected, tapping row 5 notifies rows 2 and 5.
                            when (selectedPosition) {
                                -1-> {
                                    selectedPosition = adapterPosition
                                    notifyItemChanged(selectedPosition)
                                    selectedCard = this@run
                                    selectedCardNo = cardNo
                                    listener?.onSelectedMembershipCard(this@run)
                                }
                                adapterPosition-> {
                                    val lastSelectedPosition = selectedPosition
                                    // The old position is kept in a local because selectedPosition
                                    // is reset to -1 before the row is refreshed. The refreshed
                                    // row then binds without its check mark.
                                    selectedPosition = -1
                                    selectedCardNo = ""
                                    notifyItemChanged(lastSelectedPosition)
                                    selectedCard = null
                                    listener?.onSelectedMembershipCard(null)
                                }
                                else-> {
                                    val lastSelectedPosition = selectedPosition
                                    selectedPosition = adapterPosition
                                    notifyItemChanged(lastSelectedPosition)
                                    notifyItemChanged(selectedPosition)
                                    selectedCard = this@run
                                    selectedCardNo = cardNo
                                    listener?.onSelectedMembershipCard(this@run)
                                }
                            }
                    }

                })
            }
        }

        class MembershipCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        /**
         * Returns 0 when no list has been set.
         */
        override fun getItemCount(): Int = cardList?.size ?: 0

        /**
         * Only stores the number. The selection takes effect on the next bind of a matching row.
         */
        fun setSelectedMembershipCardNo(cardNo : String) {
            this.selectedCardNo = cardNo
        }

        fun getSelectedMemberCard() = selectedCard

        /**
         * selectedPosition is cleared but selectedCardNo is kept. After a reload, a card with the
         * same number in the new list is marked selected again when bound.
         */
        fun setMembershipCardList(listMembershipCard : List<CardDetailResponse>?) {
            this.cardList = listMembershipCard
            selectedPosition = -1
            notifyDataSetChanged()
        }

        fun setOnSelectedMembershipCard(listener : MembershipCardAdapter.OnSelectedMembershipCardListener) {
            this.listener = listener
        }

        interface OnSelectedMembershipCardListener {
            fun onSelectedMembershipCard(cardDetailResponse : CardDetailResponse?)
        }
    }

    /**
     * A null or empty list shows the empty layout. The adapter still receives the list, so old
     * rows are cleared.
     */
    override fun showMembershipCard(membershipCardDetail : List<CardDetailResponse>?) {
        if (membershipCardDetail == null || membershipCardDetail.isEmpty()) {
            lay_empty_list.visibility = View.VISIBLE
        } else {
            lay_empty_list.visibility = View.GONE
        }
        membershipCardAdapter.setMembershipCardList(membershipCardDetail)
    }

    /**
     * After a successful bind, the presenter is asked to check the cards again, and any earlier
     * error notice is hidden with a transition.
     */
    override fun showBindMembershipCardSuccess() {
        presenter.checkMembershipCard()
        if (tv_error_notice.visibility == View.VISIBLE) {
            TransitionManager.beginDelayedTransition(lay_root, AutoTransition())
            tv_error_notice.visibility = View.GONE
        }
        ToastUtil.showShort(application, "绑定成功")
    }

    /**
     * The error text is replaced on every failure. The transition only runs when the notice was
     * hidden.
     */
    override fun showBindMembershipCardFailure(error: String) {
        tv_error_notice.text = error
        if (tv_error_notice.visibility == View.GONE) {
            TransitionManager.beginDelayedTransition(lay_root, AutoTransition())
            tv_error_notice.visibility = View.VISIBLE
        }
    }

    /**
     * Each showLoadingView is paired with a hideLoadingView call through DefaultRequesterDialog.
     */
    override fun showLoadingView() {
        DefaultRequesterDialog.incShow(this)
    }

    override fun hideLoadingView() {
        DefaultRequesterDialog.decShow()
    }

    /**
     * Hides the loading view before showing the error toast, so a failed request still balances
     * the earlier showLoadingView call.
     */
    override fun showLoadingError(code: Int, error: String?) {
        hideLoadingView()
        ToastUtil.showShort(application, error)
    }
}
