/*
 * Shows goods in a RecyclerView and tracks, by goods id, how many of each the user has picked.
 * Each bound row fills in name, price, validity range and image, and starts its quantity chooser
 * from the selection map. A change to the chooser updates or creates a GoodsGroup and reports it
 * to the change listener. A new kind is added only while fewer than MAX_KIND non-zero groups
 * exist; otherwise the chooser steps back and the count-over listener fires. Groups at zero stay
 * in the map until getSelectedCount or getSelectedGoods prunes them.
 */
package com.brivezo.cias.cms.theater.payorder.goods

import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.common.datamodel.goods.Goods
import com.brivezo.cias.cms.theater.common.datamodel.goods.GoodsGroup
import com.brivezo.cias.cms.theater.common.util.CollectionUtil
import com.brivezo.cias.cms.theater.common.util.URLEncoderURI
import com.brivezo.cias.cms.theater.common.widget.QuantityChooseView
import com.brivezo.cias.core.utils.ViewHelper
import com.brivezo.cms.cias.imageloader.transformation.RoundedCornersTransformation

class GoodsRVAdapter : RecyclerView.Adapter<GoodsRVAdapter.ViewHolder>() {

    companion object {

        /**
         * Caps how many distinct goods may have a non-zero count; it is checked only when a goods
         * without a group is changed.
         */
        const val MAX_KIND = 5
    }

    private var goodsList: List<Goods>? = null
    /**
     * Keyed by goods id, in insertion order. It stays null until setSelectedGoods is called or the
     * first pick creates it.
     */
    private var selectedGoodsGroups: LinkedHashMap<String, GoodsGroup>? = null

    private var goodsChangeListener: OnGoodsChangeListener? = null
    private var mOnGoodsCountOverListener: OnGoodsCountOverListener? = null

    override

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_goods_item, parent, false)
        return ViewHolder(view)
    }

    override

    fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull gives null for an index out of range, and the row is then not bound and keeps
        // whatever it showed before.
        val index = holder.adapterPosition
        val goods = goodsList?.getOrNull(index)

        goods?.let { g ->
            holder.mTvGoodsName.text = g.couponName
            holder.mTvGoodsPrice.text = g.saleChannel.salePrice.toString()

            // Dashes in the validity dates become dots, so a-b-c is shown as a.b.c.
            val validStart = g.saleChannel.effectiveStart.replace("-", ".")
            val validEnd = g.saleChannel.effectiveEnd.replace("-", ".")

            holder.mTvGoodsSummary.text = "$validStart 至$validEnd"

            // A null picture URL becomes an empty string before encoding. The placeholder shows
            // while loading, and corners are rounded by 3dp.
            Glide.with(holder.itemView)
                    .load(URLEncoderURI.encode(g.showPictureUrl ?: "", "UTF-8") ?: "")
                    .apply(RequestOptions().placeholder(R.drawable.ic_packages))
                    .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(ViewHelper.dp2px(3).toInt(), 0)))
                    .into(holder.mIvGoods)

            // The listener reads the goods from this tag rather than from the captured value, so a
            // recycled row reports the goods it currently shows.
            holder.mQuantityChooseView.tag = g

            // The group at bind time sets the shown quantity; the listener looks it up again.
            val goodsGroup = selectedGoodsGroups?.get(g.id)

            if (goodsGroup != null) {
                holder.mQuantityChooseView.setCurrentQuantity(goodsGroup.count)
            } else {
                holder.mQuantityChooseView.setCurrentQuantity(0)
            }

            // The chooser is capped at 8 or the sale limit, whichever is lower: a limit of 3 gives
            // 3, and a limit of 20 gives 8.
            holder.mQuantityChooseView.setMaxQuantity(Math.min(8, g.saleLimit))

            // Clearing the text here keeps a recycled row from showing the previous goods' brief.
            if (g.couponBrief.isNullOrEmpty()) {
                holder.mTvBrief.text = ""
            } else {
                holder.mTvBrief.text = g.couponBriefDesc
            }

            holder.mQuantityChooseView.setOnQuantityChangeListener(object : QuantityChooseView.OnQuantityChangeListener {
                override fun onQuantityChange(view: QuantityChooseView, quantity: Int) {
                    val g = view.tag as Goods

                    // An existing group is updated in place, even to zero. A zero group stays
                    // until it is pruned, so picking that goods again does not go through the kind
                    // check.
                    selectedGoodsGroups?.get(g.id)?.let {
                        it.count = quantity
                        goodsChangeListener?.goodsChange(g, quantity)
                        Unit
                    } ?: apply {
                        // Pruning runs first, so zero groups don't count toward the cap. For
                        // example, five groups with one at zero count as 4, and a new kind is
                        // allowed.
                        if (getSelectedCount() < MAX_KIND) {
                            val newGoodsGroup = GoodsGroup(g, quantity)
                            (selectedGoodsGroups ?: LinkedHashMap<String, GoodsGroup>().apply { selectedGoodsGroups = this }).put(g.id, newGoodsGroup)
                            goodsChangeListener?.goodsChange(g, quantity)
                        } else {
                            // Too many kinds selected: undo the step and notify
                            holder.mQuantityChooseView.setCurrentQuantitySilence(quantity - 1)
                            mOnGoodsCountOverListener?.countOver()
                        }
                    }
                }
            })
        }
    }

    override

    fun getItemCount(): Int {
        return CollectionUtil.size(goodsList)
    }

    fun setGoodsList(goodsList: List<Goods>?) {
        this.goodsList = goodsList
        notifyDataSetChanged()
    }

    // Drops groups whose count is zero and returns the remaining selection
    private fun pruneEmptyGroups(): LinkedHashMap<String, GoodsGroup>? {
        // Empty entries are collected into a list before removal, because removing during
        // iteration over the entries would throw ConcurrentModificationException.
        selectedGoodsGroups?.let { sgs ->
            val emptyGroups = sgs.entries.filter {
                it.value.count == 0
            }

            for (entry in emptyGroups) {
                selectedGoodsGroups?.remove(entry.key)
            }
        }

        return selectedGoodsGroups
    }

    private fun getSelectedCount(): Int {
        return pruneEmptyGroups()?.size ?: 0
    }

    fun getSelectedGoods(): LinkedHashMap<String, GoodsGroup>? {
        return pruneEmptyGroups()
    }

    /**
     * Holds the caller's map itself, so later count changes and pruning act on it. Rows show the
     * new counts only when they are rebound.
     */
    fun setSelectedGoods(selectedGoodsGroupMap: LinkedHashMap<String, GoodsGroup>?) {
        this.selectedGoodsGroups = selectedGoodsGroupMap
    }

    fun clearSelectedGoods() {
        // Empties the shared map in place and does not refresh rows.
        selectedGoodsGroups?.clear()
    }

    fun setOnGoodsChangeListener(listener: OnGoodsChangeListener) {
        goodsChangeListener = listener
    }

    /**
     * Wraps the lambda in an OnGoodsChangeListener, replacing any listener set before.
     */
    fun setOnGoodsChangeListener(listener: (goods: Goods, count: Int) -> Unit) {
        goodsChangeListener = object : OnGoodsChangeListener {
            override fun goodsChange(goods: Goods, count: Int) {
                listener(goods, count)
            }
        }
    }

    fun setOnGoodsCountOverListener(listener: OnGoodsCountOverListener) {
        mOnGoodsCountOverListener = listener
    }

    /**
     * Child views are looked up once per holder and reused on each bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mIvGoods: ImageView = view.findViewById(R.id.iv_goods) as ImageView
        var mTvGoodsName: AppCompatTextView = view.findViewById(R.id.tv_package_name) as AppCompatTextView
        var mTvGoodsSummary: AppCompatTextView = view.findViewById(R.id.tv_package_summary) as AppCompatTextView
        var mTvGoodsPrice: AppCompatTextView = view.findViewById(R.id.tv_goods_price) as AppCompatTextView
        var mQuantityChooseView: QuantityChooseView = view.findViewById(R.id.qc_view) as QuantityChooseView
        var mTvBrief: TextView = view.findViewById(R.id.tv_brief) as TextView
    }

    interface OnGoodsChangeListener {

        fun goodsChange(goods: Goods, count: Int)
    }

    interface OnGoodsCountOverListener {

        fun countOver()
    }
}
