/*
 * Lists offer texts, one text row per string. The list stays null until setOffersList supplies one
 * and refreshes every row. Until then getItemCount is zero, so onBindViewHolder never reaches its
 * forced unwrap.
 */
package com.brivezo.cias.cms.theater.movieschedule

import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivezo.cias.cms.theater.R

class XYMovieScheduleOffersRVAdapter : RecyclerView.Adapter<XYMovieScheduleOffersRVAdapter.OffersViewHolder>() {

    private var offers: List<String>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OffersViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_movie_schedule_offers, parent, false)
        return OffersViewHolder(view)
    }

    override fun onBindViewHolder(holder: OffersViewHolder, position: Int) {
        holder.tvOffers.text = offers!![position]
    }

    override fun getItemCount(): Int {
        return offers?.size ?: 0
    }

    fun setOffersList(offersList: List<String>) {
        this.offers = offersList
        notifyDataSetChanged()
    }

    class OffersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looks the text view up once per holder; the forced unwrap throws if the item layout
         * lacks tv_offers.
         */
        val tvOffers: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.tv_offers)!!
    }
}
