/*
 * Shows one day's screenings as a list of rows, each with start and end time, hall, language,
 * screen type, prices, offers and a buy button. setMovieScheduleList swaps in the whole list and
 * redraws every row; until a list is set the adapter reports zero items. onBindViewHolder fills a
 * recycled row and hands price, offer and button styling to helpers, each of which sets visibility
 * both ways so nothing carries over from the schedule the row showed before. Row taps and taps on
 * the offer count go to two optional listeners and are dropped while these are unset.
 */
package com.brivezo.cias.cms.theater.movieschedule

import android.graphics.Color
import android.graphics.Paint
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.common.datamodel.MovieSchedule
import com.brivezo.cias.cms.theater.common.util.NumberUtil
import com.brivezo.cias.cms.theater.common.util.TimeUtils

import java.text.SimpleDateFormat
import java.util.Locale

class XYMovieScheduleRVAdapter : RecyclerView.Adapter<XYMovieScheduleRVAdapter.MovieScheduleViewHolder>() {

    // 影院影片排期列表
    private var movieSchedules: List<MovieSchedule>? = null

    /**
     * One formatter is shared by every bind to turn parsed start and end times into 24-hour
     * "HH:mm" text.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    // 点击事件
    private var scheduleClickListener: OnClickMovieScheduleItemListener? = null
    /**
     * Both listeners start null and are set after construction; clicks before that do nothing.
     */
    private var offerClickListener: OnClickScheduleOfferListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieScheduleViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Inflated with the parent so layout params resolve, but not attached, since RecyclerView
        // adds rows itself. The strike-through on the original price is ORed into the existing
        // paint flags once per created view, so it holds across every rebind without being redone.
        val itemView = layoutInflater.inflate(R.layout.item_movie_schedule_xingyi, parent, false)

        // 添加删除线
        itemView.findViewById<AppCompatTextView>(R.id.tv_origin_price).paintFlags =
                itemView.findViewById<AppCompatTextView>(R.id.tv_origin_price).paintFlags or
                        Paint.STRIKE_THRU_TEXT_FLAG

        return MovieScheduleViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MovieScheduleViewHolder, position: Int) {
        // Binds only happen for positions below getItemCount, which is zero while no list is set,
        // so the list is present here.
        val movieSchedule = movieSchedules!![position]

        // 影片开始和结束时间
        holder.tvStartTime.text = TimeUtils.millis2String(TimeUtils.string2Millis(movieSchedule.startTime), timeFormat)
        // Both times go from string to millis to "HH:mm"; the end time gets the "散场" suffix
        // appended.
        holder.tvEndTime.text = TimeUtils.millis2String(TimeUtils.string2Millis(movieSchedule.endTime), timeFormat) + "散场"

        // 价格
        holder.tvPrice.text = "￥" + NumberUtil.format2Integer(movieSchedule.standardPrice)

        // Language and screen type come from the first film entry only, so filmInfo must hold at
        // least one element.
        holder.tvLanguage.text = movieSchedule.filmInfo[0].language
        holder.tvScreenType.text = movieSchedule.filmInfo[0].filmType

        // 影厅名称
        holder.tvHallName.text = movieSchedule.screenName

        // 原价/会员价
        updatePriceLabels(movieSchedule, holder.tvOriginPrice, holder.tvVipName, holder.tvVipPrice)

        // 优惠
        // discount为1表示优惠，否则不是优惠活动
        if (movieSchedule.isDiscount == 1 && !movieSchedule.discount.isBlank()) {
            // 促销活动
            // 优惠字段分隔字符
            val discounts = movieSchedule.discount.split("|")

            // Each "|"-separated piece counts as one offer: a discount of "A|B|C" gives "共3个活动"
            // with "A" shown as the content.
            holder.tvOffersCount.text = "共" + discounts.size + "个活动"
            holder.tvOffersContent.text = discounts[0] // 展示第一条优惠活动；

            // The offer views are made visible again here because a recycled row may have had them
            // hidden by the else branch below.
            setupOffersLabels(movieSchedule, holder)
            updateBuyButton(movieSchedule, holder.btnBuyTicket, true)
        } else {
            // No offer: all three offer views are hidden so a recycled row does not keep a
            // previous schedule's offer.
            holder.tvOfferLabel.visibility = View.GONE
            holder.tvOffersCount.visibility = View.GONE
            holder.tvOffersContent.visibility = View.GONE

            updateBuyButton(movieSchedule, holder.btnBuyTicket, false)
        }

        // The schedule is stored on the row's tag and read back on click, so a tap reports the
        // schedule bound last; the whole current list is passed along with it.
        holder.itemView.tag = movieSchedule
        holder.itemView.setOnClickListener {
            if (scheduleClickListener != null) {

                scheduleClickListener!!.clickedSchedule(
                        movieSchedules, it.tag as MovieSchedule)
            }
        }
    }

    /**
     * Shows the offer views and sets a click on the count that passes the split offers to
     * offerClickListener. The lambda captures this bind's schedule and replaces any earlier
     * listener on the view, so a recycled row reports its current offers; the string is split
     * again at click time.
     */
    private fun setupOffersLabels(movieSchedule: MovieSchedule,
                                  holder: XYMovieScheduleRVAdapter.MovieScheduleViewHolder) {
        holder.tvOfferLabel.visibility = View.VISIBLE
        holder.tvOffersCount.visibility = View.VISIBLE
        holder.tvOffersContent.visibility = View.VISIBLE

        holder.tvOffersCount.tag = movieSchedule
        holder.tvOffersCount.setOnClickListener {
            if (offerClickListener != null) {
                offerClickListener!!.clickedScheduleOffer(
                        movieSchedule.discount.split("|"))
            }
        }
    }

    /**
     * Styles the buy button from isSale: 0 disables it with the "停售" text, any other value enables
     * it, with the orange "特惠" style when the row has an offer and the outlined "购票" style
     * otherwise. Each branch sets enabled state, text colour, background and text, so a recycled
     * button keeps none of its old styling.
     */
    private fun updateBuyButton(
            movieSchedule: MovieSchedule,
            button: AppCompatButton,
            isOffer: Boolean) {

        when (movieSchedule.isSale) {
        // 是否可售（0:不可售，1:可售）
        // 0 - 不可售
        // 1 - 可售
            0 -> {
                button.isEnabled = false
                button.setTextColor(Color.WHITE)
                button.setBackgroundResource(R.drawable.shape_button_bg_unable)
                button.text = "停售"
            }
            else -> {
                button.isEnabled = true

                if (isOffer) {
                    button.setTextColor(Color.WHITE)
                    button.setBackgroundResource(R.drawable.shape_orange_round)
                    button.text = "特惠"
                } else {
                    button.setTextColor(button.resources.getColor(R.color.app_second_color))
                    button.setBackgroundResource(R.drawable.shape_stroke_round_appcolor)
                    button.text = "购票"
                }
            }
        }
    }

    /**
     * Chooses between member price and market price. A non-empty vipName shows the name and
     * vipPrice and hides the original price; a null or empty name shows marketPrice in the
     * struck-through view and hides both member views. Each branch resets all three views because
     * the row may have shown the other case before; tvPrice is set separately and always shows
     * standardPrice.
     */
    private fun updatePriceLabels(
            movieSchedule: MovieSchedule,
            tvOriginPrice: TextView,
            tvVipName: TextView,
            tvVipPrice: TextView) {
        // 会员价格
        if (!movieSchedule.vipName.isNullOrEmpty()) {
            if (tvOriginPrice.visibility == View.VISIBLE) {
                tvOriginPrice.visibility = View.GONE
            }

            if (tvVipPrice.visibility == View.GONE) {
                tvVipPrice.visibility = View.VISIBLE
            }

            if (tvVipName.visibility == View.GONE) {
                tvVipName.visibility = View.VISIBLE
            }

            tvVipName.text = movieSchedule.vipName
            tvVipPrice.text = "￥" + NumberUtil.format2Integer(movieSchedule.vipPrice)
        } else {
            if (tvOriginPrice.visibility == View.GONE) {
                tvOriginPrice.visibility = View.VISIBLE
            }

            if (tvVipPrice.visibility == View.VISIBLE) {
                tvVipPrice.visibility = View.GONE
            }

            if (tvVipName.visibility == View.VISIBLE) {
                tvVipName.visibility = View.GONE
            }
            tvOriginPrice.text = "￥" + NumberUtil.format2Integer(movieSchedule.marketPrice)
        }
    }


    override fun getItemCount(): Int {
        // A null list counts as empty.
        return movieSchedules?.size ?: 0
    }

    /**
     * 设置影片场次
     */
    fun setMovieScheduleList(movieScheduleList: List<MovieSchedule>?) {
        // Passing null empties the list; every row is redrawn, not just the changed ones.
        movieSchedules = movieScheduleList
        notifyDataSetChanged()
    }

    /**
     * 设置点击事件-点击函数结构
     */
    fun setOnClickMovieScheduleItemListener(listener: OnClickMovieScheduleItemListener) {
        scheduleClickListener = listener
    }

    fun setOnClickScheduleOfferListener(listener: OnClickScheduleOfferListener) {
        offerClickListener = listener
    }

    /**
     * 点击排期条目执行的动作
     */
    interface OnClickMovieScheduleItemListener {
        fun clickedSchedule(movieScheduleList: List<MovieSchedule>?, movieSchedule: MovieSchedule)
    }

    interface OnClickScheduleOfferListener {
        fun clickedScheduleOffer(offersList: List<String>)
    }

    /**
     * Looks up every row view once per created row so binds skip repeated findViewById calls; all
     * these ids must exist in the row layout since the fields are non-null.
     */
    class MovieScheduleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 购票按钮
        val btnBuyTicket: AppCompatButton

        val tvStartTime: AppCompatTextView
        val tvEndTime: AppCompatTextView

        // 放映类型
        val tvScreenType: AppCompatTextView

        // 语言
        val tvLanguage: AppCompatTextView

        val tvPrice: AppCompatTextView //现价
        val tvOriginPrice: AppCompatTextView //原价
        val tvOfferLabel: AppCompatTextView // --优惠标签
        val tvHallName: AppCompatTextView

        val tvOffersCount: AppCompatTextView // --"共*个活动"
        val tvOffersContent: AppCompatTextView // --优惠内容

        val tvVipName: AppCompatTextView // 我的会员
        val tvVipPrice: AppCompatTextView // 会员价

        init {
            btnBuyTicket = itemView.findViewById(R.id.btn_buy_ticket)
            tvStartTime = itemView.findViewById(R.id.tv_start_time)
            tvEndTime = itemView.findViewById(R.id.tv_end_time)
            tvHallName = itemView.findViewById(R.id.tv_hall_name)
            tvScreenType = itemView.findViewById(R.id.tv_movie_screen_type)
            tvLanguage = itemView.findViewById(R.id.tv_movie_language)
            tvPrice = itemView.findViewById(R.id.tv_price)
            tvOriginPrice = itemView.findViewById(R.id.tv_origin_price)
            tvOfferLabel = itemView.findViewById(R.id.tv_offers_label)
            tvOffersCount = itemView.findViewById(R.id.tv_offers_count)
            tvOffersContent = itemView.findViewById(R.id.tv_offers_content)
            tvVipName = itemView.findViewById(R.id.tv_vip_name)
            tvVipPrice = itemView.findViewById(R.id.tv_vip_price)
        }
    }
}
