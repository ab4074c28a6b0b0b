/*
 * Pager adapter that inflates one member-card page per list entry, showing card number, type name,
 * formatted balance and expiry date. setCardList replaces the list and refreshes the pager, and
 * getCard gives bounds-checked lookup by position.
 */
package com.brivezo.cias.cms.theater.cardcharge

import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.common.datamodel.MemberCard
import com.brivezo.cias.cms.theater.common.util.CollectionUtil
import com.brivezo.cias.cms.theater.common.util.NumberUtil

class CardVPAdapter : PagerAdapter() {

    private var cardList: List<MemberCard>? = null

    override fun getCount(): Int {
        return CollectionUtil.size(cardList)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Each page object returned by instantiateItem is the inflated view itself, so an identity
        // comparison is enough.
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        val view = inflater.inflate(R.layout.layout_member_card, container, false)

        // This assumes setCardList has already been called, because the non-null assertion throws
        // otherwise.
        val card = cardList!![position]

        val textCard = view.findViewById<TextView>(R.id.text_card)
        textCard.text = card.cardNo

        val textName = view.findViewById<TextView>(R.id.text_name)
        textName.text = card.useTypeName

        val textCardMoney = view.findViewById<TextView>(R.id.text_card_money)
        textCardMoney.text = "余额：" + NumberUtil.format2Integer(card.cardDetail.balance)

        val textCardValidDate = view.findViewById<TextView>(R.id.text_card_vaild_date)
        textCardValidDate.text = card.cardDetail.expiredDate

        // The view must be attached here and returned as the key that destroyItem later removes.
        container.addView(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    fun setCardList(cardList: List<MemberCard>) {
        this.cardList = cardList
        notifyDataSetChanged()
    }

    fun getCard(position: Int): MemberCard? {
        // Returns null for an empty list or an out-of-range index, for example position 3 when
        // there are three cards.
        return if (CollectionUtil.isEmpty(cardList) || position < 0 || position >= CollectionUtil.size(cardList)) {
            null
        } else cardList?.get(position)
    }

    override fun getPageWidth(position: Int): Float {
        // Each page takes 90% of the pager width, so the edge of the next card shows.
        return 0.9f
    }
}
