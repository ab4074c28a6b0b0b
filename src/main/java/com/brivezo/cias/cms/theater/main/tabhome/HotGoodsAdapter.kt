/*
 * Shows a list of goods in a RecyclerView, one row per item with its picture, name and price, and
 * passes row taps to one registered listener. The list is nullable: setGoodsList swaps it and
 * redraws every row, and getItemCount reports 0 while it is null. The listener is set through the
 * OnClickGoodsListener function and is read only when a row is tapped.
 */
package com.brivezo.cias.cms.theater.main.tabhome

import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.GlideApp
import com.brivezo.cias.cms.theater.common.datamodel.goods.Goods
import com.brivezo.cias.cms.theater.common.util.NumberUtil
import com.brivezo.cias.cms.theater.common.util.TextUtil
import com.brivezo.cias.cms.theater.common.util.URLEncoderURI
import com.brivezo.cias.core.utils.ViewHelper
import com.makeramen.roundedimageview.RoundedImageView

class HotGoodsAdapter : RecyclerView.Adapter<HotGoodsAdapter.GoodsViewHolder>() {
    /**
     * 套餐集合
     */
    private var goodsList: List<Goods>? = null

    /**
     * 点击监听器
     */
    private var clickListener: OnClickGoodsListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
        return GoodsViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_hot_goods, parent, false))
    }

    override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
        // The !! holds because getItemCount returns 0 while the list is null, so rows are bound
        // only after a non-null list has been set.
        val goods = goodsList!![position]
        // An empty picture URL skips the load, so the row shows the placeholder image.
        if (!TextUtil.isEmpty(goods.showPictureUrl)) {
            GlideApp.with(holder.itemView)
                    .load(URLEncoderURI.encode(goods.showPictureUrl ?: "", "UTF-8") ?: "")
                    .placeholder(R.drawable.ic_packages)
                    .roundedCorners(ViewHelper.dp2px(3).toInt(), 0)
                    .into(holder.ivGoods)
        } else {
            // Clearing cancels any Glide load still pending from an earlier binding of this
            // recycled row, so an old picture cannot replace the placeholder set next.
            GlideApp.with(holder.itemView).clear(holder.ivGoods)
            holder.ivGoods.setImageResource(R.drawable.ic_packages)
        }

        holder.tvGoodsName.text = goods.couponName
        // The shown price is the sale channel's sale price, formatted by NumberUtil and prefixed
        // with the ￥ sign.
        holder.tvGoodsPrice.text = "￥${NumberUtil.format2DoublePrice(goods.saleChannel.salePrice)}"

        // The listener is looked up at tap time, so one registered after binding still gets taps;
        // with none set a tap does nothing.
        holder.itemView.setOnClickListener {
            clickListener?.onClickGoods(goods)
        }
    }

    override fun getItemCount(): Int {
        return goodsList?.size ?: 0
    }

    /**
     * Passing null empties the list and makes the adapter report zero rows.
     */
    fun setGoodsList(goodsList: List<Goods>?) {
        this.goodsList = goodsList
        notifyDataSetChanged()
    }

    /**
     * A later call replaces the earlier listener.
     */
    fun OnClickGoodsListener(listener: OnClickGoodsListener) {
        clickListener = listener
    }

    interface OnClickGoodsListener {
        /**
         * 点击套餐事件
         */
        fun onClickGoods(goods: Goods)
    }

    class GoodsViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        /**
         * These lookups run once per holder, and each !! fails at creation if the inflated layout
         * lacks that id.
         */
        val ivGoods: RoundedImageView = item.findViewById<RoundedImageView>(R.id.iv_goods)!!
        val tvGoodsName: AppCompatTextView = item.findViewById<AppCompatTextView>(R.id.tv_goods_name)!!
        val tvGoodsPrice: AppCompatTextView = item.findViewById<AppCompatTextView>(R.id.tv_goods_price)!!
    }
}
