/*
 * Shows a list of cinemas in a RecyclerView, marks the selected one, and lets the list be narrowed
 * by a filter. setData keeps the full list as the restore copy and displays it. The filter from
 * getFilter searches that copy and sends its results to showCinemas, which replaces only the
 * displayed list. A row click passes the cinema to the listener, records it as selected and
 * redraws every row so only one check mark shows.
 */
package com.brivezo.cias.cms.theater.choosecinema

import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout

import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.common.datamodel.Cinema
import com.brivezo.cias.cms.theater.common.util.CollectionUtil
import com.brivezo.cias.cms.theater.common.widget.CinemaFilter

/**
 * RVAdapter shows cinema
 *
 */
class CinemaRVAdapter : RecyclerView.Adapter<CinemaRVAdapter.ViewHolder>(), Filterable {
    /**
     * 用来在筛选错误后用于恢复UI
     */
    private var cinemasCopyForRestore: List<Cinema>? = null
    /**
     * The list currently displayed; after filtering it is a subset of cinemasCopyForRestore, and
     * getItemCount and onBindViewHolder read only this one.
     */
    private var cinemas: List<Cinema>? = null
    private var clickListener: OnClickCinemaListener? = null
    /**
     * Matched by cinemaId rather than by reference, so an equal cinema from a reloaded list is
     * still marked.
     */
    private var selectedCinema: Cinema? = null

    /**
     * The [RecyclerView] this RecyclerView.Adapter is attached to.
     */
    private var recyclerView: RecyclerView? = null

    private val noPosition = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_item_cinema, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cinema = cinemas!![position]

        // 选中影院
        if (selectedCinema != null && selectedCinema!!.cinemaId == cinema.cinemaId) {
            holder.mIvSelected!!.visibility = View.VISIBLE
        } else {
            holder.mIvSelected!!.visibility = View.INVISIBLE
        }
        holder.itemView.tag = cinema
        // The cinema is read back from the row's tag, so a recycled row reports the cinema it was
        // last bound to, not a stale position.
        holder.itemView.setOnClickListener { v ->
            if (clickListener != null) {
                clickListener!!.onClickCinema(v.tag as Cinema)
                // Selection changes only when a listener is set; notifying every row hides the
                // previous row's check mark.
                selectedCinema = v.tag as Cinema
                notifyDataSetChanged()
            }
        }

        // The nearest label goes only on the first displayed row, and only when its distance is
        // positive, so a distance of 0 hides it.
        if (cinema.distance > 0 && position == 0) {
            // 位置信息可用 && 为第一个影院
            holder.mTvLabelNearest!!.visibility = View.VISIBLE
        } else {
            holder.mTvLabelNearest!!.visibility = View.GONE
        }

        if (cinema.isCome()) {
            holder.mTvLabelCome!!.visibility = View.VISIBLE
        } else {
            holder.mTvLabelCome!!.visibility = View.GONE
        }

        val features = cinema.serviceFeatures
        if (features == null || features.size <= 0) {
            holder.mLayTags.visibility = View.GONE
        } else {
            holder.mLayTags.visibility = View.VISIBLE
            // Walks the fixed child views of the tag layout: with 3 children and 2 features,
            // children 0 and 1 show the names and child 2 is hidden; features beyond the child
            // count are not shown.
            val count = holder.mLayTags.childCount
            for (i in 0 until count) {
                if (i < 0 || features.size <= i) {
                    holder.mLayTags.getChildAt(i).visibility = View.GONE
                } else {
                    // Every child that receives a feature must be an AppCompatTextView, or this
                    // cast throws.
                    val tvFeature = holder.mLayTags.getChildAt(i) as AppCompatTextView
                    tvFeature.text = features[i].name
                    holder.mLayTags.getChildAt(i).visibility = View.VISIBLE
                }
            }
        }

        holder.mTvCinemaAddress!!.text = cinema.address
        holder.mTvCinemaName!!.text = cinema.cinemaName
        // A distance of 1.236 is shown as "1.24KM", formatted with the default locale.
        holder.mTvDistance.text = String.format("%.2fKM", cinema.distance)

    }

    override fun getItemCount(): Int {
        return CollectionUtil.size(cinemas)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Replaces both the restore copy and the displayed list, so a later filter searches this new
     * data.
     */
    fun setData(cinemas: List<Cinema>?) {
        cinemasCopyForRestore = cinemas
        showCinemas(cinemas)
    }

    private fun showCinemas(cinemas: List<Cinema>?) {
        this.cinemas = cinemas
        notifyDataSetChanged()
    }

    fun setOnClickCinemaListener(onClickCinemaListener: OnClickCinemaListener) {
        this.clickListener = onClickCinemaListener
    }

    /**
     * Does not notify, so the mark appears on the next bind.
     */
    fun setSelectedCinema(cinema: Cinema?) {
        this.selectedCinema = cinema
    }

    /**
     * Returns a new filter on each call.
     */
    override fun getFilter(): Filter {
        return object : CinemaFilter() {
            override fun getOriginalData(): List<Cinema>? {
                return cinemasCopyForRestore
            }

            override fun notifyDataSetChanged(resultCinemas: ArrayList<Cinema>?) {
                showCinemas(resultCinemas)
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var mTvCinemaName = itemView.findViewById<AppCompatTextView>(R.id.tv_cinema_name)
        var mIvSelected = itemView.findViewById<ImageView>(R.id.iv_selected)//已选择标志
        var mTvCinemaAddress = itemView.findViewById<AppCompatTextView>(R.id.tv_cinema_address)
        /**
         * Asserted non-null here, so a layout without tv_distance fails when the holder is built.
         */
        var mTvDistance: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.tv_distance)!!
        // 影院标签展示
        var mTvLabelNearest = itemView.findViewById<AppCompatTextView>(R.id.tv_label_nearest)//最近的
        var mTvLabelCome = itemView.findViewById<AppCompatTextView>(R.id.tv_label_come)
        var mLayTags = itemView.findViewById<LinearLayout>(R.id.lay_cinema_tags)
    }

    /**
     * 影院点击回调
     */
    interface OnClickCinemaListener {
        fun onClickCinema(cinema: Cinema)
    }

}
