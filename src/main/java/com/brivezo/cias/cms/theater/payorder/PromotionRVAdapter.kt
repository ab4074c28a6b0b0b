/*
 * Shows order promotions in a RecyclerView and lets at most one be selected at a time. The
 * selection is stored both as an OrderPromotion and as its activityId. Binding marks a row
 * selected when its activityId matches the stored one. A click toggles or moves the selection,
 * redraws only the affected rows, and then passes the clicked promotion to the registered
 * listener. setSelectedPromotion and clearSelectedPromotion change the selection from outside and
 * redraw every row.
 */
package com.brivezo.cias.cms.theater.payorder

import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderPromotion
import com.brivezo.cias.cms.theater.common.util.CollectionUtil

/**
 * 活动优惠信息Adapter
 */
class PromotionRVAdapter : RecyclerView.Adapter<PromotionRVAdapter.ViewHolder>() {

    private var promotionList: List<OrderPromotion>? = null
    private var selectedPromotion: OrderPromotion? = null
    private var onClickPromotionListener: OnClickPromotionListener? = null
    /**
     * Drives the selected look of each row. Null and the empty string both mean no selection,
     * because every check uses TextUtils.isEmpty.
     */
    private var selectedActivityId: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).
                inflate(R.layout.item_promotion_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A fresh listener is attached on each bind. It finds its promotion through the view tag
        // set below, not through the position.
        holder.itemView.setOnClickListener(PromotionClickListener())
        val promotion = promotionList?.get(position)

        if (!TextUtils.isEmpty(selectedActivityId)) {
            // Elvis binds tighter than ==, so activityId is compared with selectedActivityId or
            // "". For example, with rows A and B and selection B, only the second row is marked.
            holder.itemView.isSelected = promotion!!.activityId == selectedActivityId ?: ""

        } else {
            holder.itemView.isSelected = false
        }

        holder.itemView.tag = promotion
        holder.mTvPromotionTitle.text = promotion?.activityTypeName
        holder.mTvPromotionSubTitle.text = promotion?.activityName
        holder.mTvPromotionSummary.text = promotion?.label
    }

    override fun getItemCount(): Int {
        return CollectionUtil.size(promotionList)
    }

    /**
     * 只能选择一个活动优惠。
     */
    private inner class PromotionClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // The row's promotion is read from the tag written in onBindViewHolder.
            val promotion = v.tag as OrderPromotion

            // 没有选中，直接选中本Promotion
            if (TextUtils.isEmpty(selectedActivityId)) {
                val index = promotionList?.indexOf(promotion)
                selectedPromotion = promotion
                selectedActivityId = promotion.activityId
                notifyItemChanged(index!!)

                // 已经选中，分两种情况
                // 1.  取消之前选中
                // 2.  选中新的
            } else {
                val s = selectedActivityId
                val oldIndex = findPromotionIndex(s ?: "")
                // Clicking the selected id again clears the selection. Clicking a different id
                // moves it, and both the old and new rows are redrawn so the old mark disappears.
                if (promotion.activityId == selectedActivityId) {

                    selectedPromotion = null
                    selectedActivityId = null
                    notifyItemChanged(oldIndex)

                } else {
                    val activityId = promotion.activityId
                    val newIndex = findPromotionIndex(activityId)
                    selectedPromotion = promotion
                    selectedActivityId = promotion.activityId
                    notifyItemChanged(oldIndex)
                    notifyItemChanged(newIndex)
                }
            }

            // The listener receives the clicked promotion even when the click only deselected it,
            // so it must call getSelectedPromotion to learn the current state.
            if (onClickPromotionListener != null) {
                onClickPromotionListener?.onClickPromotion(promotion)
            }
        }

        /**
         * 查找id，在所有的活动优惠中
         */
        fun findPromotionIndex(activityId: String): Int {
            // Returns the first row whose activityId matches, or -1 for an empty list or no match.
            // With ids A, B, A, looking up A gives 0.
            if (CollectionUtil.size(promotionList) == 0) {
                return -1
            }
            val list = promotionList!!
            val mapIndex = ArrayList<Int>()
            for (i in list.indices) {
                if (activityId == list[i].activityId) {
                    mapIndex.add(i)
                }
            }
            return mapIndex.firstOrNull() ?: -1
        }
    }

    fun setOnClickPromotionListener(listener: OnClickPromotionListener) {
        this.onClickPromotionListener = listener
    }

    fun setPromotionList(promotionList: List<OrderPromotion>) {
        this.promotionList = promotionList
        notifyDataSetChanged()
    }

    fun getSelectedPromotion(): OrderPromotion? {
        return selectedPromotion
    }

    fun setSelectedPromotion(selectedOrderPromotion: OrderPromotion?) {
        this.selectedPromotion = selectedOrderPromotion
        // A null argument stores "" rather than null, which the isEmpty checks treat the same as
        // no selection.
        this.selectedActivityId = selectedOrderPromotion?.activityId ?: ""
        notifyDataSetChanged()
    }

    fun clearSelectedPromotion() {
        this.selectedPromotion = null
        this.selectedActivityId = null
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mTvPromotionTitle: AppCompatTextView
        val mTvPromotionSubTitle: AppCompatTextView
        val mTvPromotionSummary: AppCompatTextView
        val mIvCheckMark: ImageView?

        init {
            mTvPromotionTitle = view.findViewById(R.id.tv_promotion_title) as AppCompatTextView
            mTvPromotionSubTitle = view.findViewById(R.id.tv_promotion_sub_title) as AppCompatTextView
            mTvPromotionSummary = view.findViewById(R.id.tv_coupon_summary) as AppCompatTextView
            // The nullable cast lets a layout without iv_check_mark leave this field null instead
            // of throwing.
            mIvCheckMark = view.findViewById(R.id.iv_check_mark) as ImageView?
        }
    }

    interface OnClickPromotionListener {
        fun onClickPromotion(promotion: OrderPromotion)
    }
}
