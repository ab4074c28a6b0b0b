/*
 * Adapter for recharge packages shown in an AdapterView. Each row displays the package's
 * rechargeMoney and keeps the package under view_extra_tag, because the plain tag holds the
 * ViewHolder. Tapping a row whose id differs from selectedPackage notifies the listener. The row
 * matching selectedPackage also reports itself once per selected id while being drawn.
 */
package com.brivezo.cias.cms.theater.cardcharge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.common.datamodel.CardRechargePackage
import com.brivezo.cias.cms.theater.common.util.CollectionUtil

/**
 * 充值套餐列表适配器
 */

class CardChargeAdapter : BaseAdapter() {

    private var packageList: List<CardRechargePackage>? = null
    private var listener: OnClickRechargePackageListener? = null
    private var selectedPackage:CardRechargePackage? = null
    /**
     * Together with selectionReported, this remembers which selected id has already been reported.
     * Redrawing the same row then does not call the listener again.
     */
    private var reportedSelectionId: Any? = null
    private var selectionReported = false

    override fun getCount() = CollectionUtil.size(packageList)
    override fun getItem(position: Int): Any? = packageList?.get(position)
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var view = convertView
        val holder: ViewHolder

        if (view == null) {

            view = LayoutInflater.from(parent.context).inflate(R.layout.item_crad_recharge_package, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }

        val crp = packageList?.get(position)
        holder.mTvCardRechargeMoney.text = crp?.rechargeMoney
        holder.itemView.setTag(R.id.view_extra_tag, crp)
        // selectedPackage only changes through setSelectedPackage, so the listener must call it
        // for a later tap on the same package to be ignored.
        holder.itemView.setOnClickListener { v -> if (selectedPackage?.id != (v.getTag(R.id.view_extra_tag) as CardRechargePackage).id) listener?.onClickRechargePackage((v.getTag(R.id.view_extra_tag) as CardRechargePackage)) }

        // The selected row reports itself to the listener once per selected id, not on each redraw.
        if (selectedPackage?.id == crp?.id && !(selectionReported && reportedSelectionId == crp?.id)) {
            // If package 7 is selected, its first draw reports it and later redraws skip it. After
            // setSelectedPackage with package 9, row 9 reports once because 7 is stored here.
            selectionReported = true
            reportedSelectionId = crp?.id
            listener?.onClickRechargePackage(crp)
        }

        return view
    }

    /**
     * Unlike setCardRechargeList, this does not call notifyDataSetChanged, so the caller must
     * refresh the view itself.
     */
    fun setRechargePackageList(rechargePackageList: List<CardRechargePackage>) {
        this.packageList = rechargePackageList
    }

    fun setOnClickRechargePackageListener(listener: OnClickRechargePackageListener) {
        this.listener = listener
    }

    fun setCardRechargeList(cardRechargePackageList: List<CardRechargePackage>) {
        this.packageList = cardRechargePackageList
        notifyDataSetChanged()
    }

    /**
     * This does not redraw the rows; the new selection is only reported on the next getView for
     * its row.
     */
    fun setSelectedPackage(selectedPackage: CardRechargePackage) {
        this.selectedPackage = selectedPackage
    }

    /**
     * 点击充值包回调
     */
    interface OnClickRechargePackageListener {

        fun onClickRechargePackage(rechargePackage: CardRechargePackage?)

    }

    /**
     * ViewHolder类
     */

    private class ViewHolder(var itemView: View) {
        var mTvCardRechargeMoney: TextView = itemView.findViewById(com.brivezo.cias.oscar.R.id.tv_card_recharge_money) as TextView
    }

}
