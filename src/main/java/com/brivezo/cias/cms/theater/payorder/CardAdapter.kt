/*
 * Lists member cards and keeps a single selection. getView binds each row, storing its card under
 * R.id.view_extra_tag and marking the row selected when the card equals selectedCard. onClick
 * moves the highlight from the previous selectedView to the clicked row, records the card and
 * notifies the listener. setMemberCards replaces the data and reset clears the selection, and both
 * refresh the list.
 */
package com.brivezo.cias.cms.theater.payorder

import android.support.v7.widget.AppCompatTextView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.common.datamodel.MemberCard
import com.brivezo.cias.cms.theater.common.util.CollectionUtil

class CardAdapter : BaseAdapter(), View.OnClickListener {

    private var memberCards: List<MemberCard>? = null
    private var clickCardListener: OnClickCardListener? = null
    private var selectedView: View? = null
    private var selectedCard: MemberCard? = null

    /**
     * Returns null for every position, so cards are reached only through the row tags.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return CollectionUtil.size(memberCards)
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View? {
        // With no list set, the recycled view is returned unchanged.
        val card = memberCards?.get(position) ?: return view

        var newView: View? = view
        val vh: ViewHolder

        if (newView == null) {
            newView = LayoutInflater.from(parent.context).inflate(R.layout.item_card, parent, false)
            vh = ViewHolder(newView)
            newView.tag = vh
        } else {
            vh = newView.tag as ViewHolder
        }
        // The card goes under a separate key because the default tag already holds the ViewHolder.
        newView!!.setTag(R.id.view_extra_tag, card)
        // Selection is recomputed on every bind, because a recycled row may have been highlighted
        // for another card; the matching row becomes selectedView.
        newView.isSelected = card == selectedCard
        if (newView.isSelected) {
            selectedView = newView
        }

        vh.item.findViewById<View>(R.id.tv_card_name).apply {
            (this as AppCompatTextView).text = card.useTypeName
        }

        vh.item.findViewById<View>(R.id.tv_card_no).apply {
            (this as AppCompatTextView).text = card.cardNoView
        }

        vh.item.setOnClickListener(this)

        return newView
    }

    override fun onClick(v: View) {
        selectedView?.isSelected = false
        selectedView = v
        selectedView?.isSelected = true
        selectedCard = v.getTag(R.id.view_extra_tag) as? MemberCard


        clickCardListener?.let {
            it.onClickCard(v.getTag(R.id.view_extra_tag) as MemberCard)
        }
    }

    fun setOnClickCardListener(listener: OnClickCardListener) {
        clickCardListener = listener
    }

    fun setMemberCards(list: List<MemberCard>) {
        memberCards = list
        notifyDataSetChanged()
    }

    /**
     * Clears the highlight and the selected card, then rebinds so no row stays selected.
     */
    fun reset() {
        selectedView?.isSelected = false
        selectedCard = null
        notifyDataSetChanged()
    }

    interface OnClickCardListener {
        fun onClickCard(memberCard: MemberCard)
    }

    class ViewHolder(var item: View)
}
