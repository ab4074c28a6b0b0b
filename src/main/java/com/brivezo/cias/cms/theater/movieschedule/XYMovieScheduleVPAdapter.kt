/*
 * Pages a ViewPager by show date, each page holding a RecyclerView of that date's screenings
 * backed by its own XYMovieScheduleRVAdapter. setDateList fixes how many pages exist and their
 * titles; the screenings arrive later through updateMovieSchedule, which only fills the page the
 * ViewPager last reported as primary. Each page's row adapter reports clicks to this adapter,
 * which passes row and offer taps on to the listeners set from outside, dropping them while none
 * is set.
 */
package com.brivezo.cias.cms.theater.movieschedule

import android.support.v4.view.PagerAdapter
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.common.datamodel.MovieSchedule
import com.brivezo.cias.cms.theater.common.datamodel.MovieScheduleDate
import com.brivezo.cias.cms.theater.common.util.TimeUtils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class XYMovieScheduleVPAdapter : PagerAdapter(),
        XYMovieScheduleRVAdapter.OnClickMovieScheduleItemListener,
        XYMovieScheduleRVAdapter.OnClickScheduleOfferListener {
    /**
     * Parses each showDate in year-month-day form for the page titles.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    private var dateList: List<MovieScheduleDate>? = null
    /**
     * Set in setPrimaryItem; while it is still null, updateMovieSchedule does nothing.
     */
    private var currentPage: View? = null

    // 绑定数据事件
    private var scheduleClickListener: XYMovieScheduleRVAdapter.OnClickMovieScheduleItemListener? = null
    private var offerClickListener: XYMovieScheduleRVAdapter.OnClickScheduleOfferListener? = null

    override fun getCount(): Int {
        return dateList?.size ?: 0
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself as the key, so identity with the view is
        // the match.
        return view == obj
    }

    /**
     * Each page gets a fresh, empty row adapter whose clicks come back to this adapter; the rows
     * stay empty until updateMovieSchedule runs while this page is primary. The page must be added
     * to the container before it is returned.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = LayoutInflater.from(container.context)
        val view = layoutInflater.inflate(R.layout.adapter_movie_schedule_xingyi, container, false)
        val rvAdapter = XYMovieScheduleRVAdapter()
        view.findViewById<RecyclerView>(R.id.rv_movie_schedule).layoutManager = LinearLayoutManager(container!!.context)
        view.findViewById<RecyclerView>(R.id.rv_movie_schedule).addItemDecoration(DividerItemDecoration(
                container.context, DividerItemDecoration.VERTICAL))
        view.findViewById<RecyclerView>(R.id.rv_movie_schedule).adapter = rvAdapter

        rvAdapter.setOnClickMovieScheduleItemListener(this)
        rvAdapter.setOnClickScheduleOfferListener(this)

        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The page's row adapter goes with the view, so a page created again later starts empty.
        container.removeView(obj as View)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        // The ViewPager calls this each time the shown page settles; an object that is not a View
        // stores null.
        currentPage = obj as? View
    }

    override fun getPageTitle(position: Int): CharSequence {
        // The title is a day word plus the long Chinese date: a span of 0, 1 or 2 days from
        // today's midnight gives "今天", "明天" or "后天", and any other span uses the weekday from
        // getChineseWeek. 86400000 is the number of milliseconds in a day, the unit the span is
        // counted in.
        val movieScheduleDate = dateList!![position]
        var date = TimeUtils.string2Date(movieScheduleDate.showDate, dateFormat)
        val dateText = TimeUtils.date2String(date, DateFormat.getDateInstance(
                DateFormat.LONG, Locale.CHINA))

        val days = TimeUtils.getTimeSpan(todayMidnight, date, 86400000)

        return when (days) {
            0L -> // 今天
                "今天$dateText"
            1L -> // 明天
                "明天$dateText"
            2L -> // 后天
                "后天$dateText"
            else ->
                TimeUtils.getChineseWeek(movieScheduleDate.showDate, dateFormat) + dateText
        }
    }

    /**
     * 获取当天零点
     */
    private val todayMidnight: Date
        get() {
            // Recomputed on each read from the current time in the default time zone, with hour,
            // minute, second and millisecond cleared, so titles move on past midnight.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.time
        }

    fun setDateList(dateList: List<MovieScheduleDate>) {
        // Replacing the dates changes the page count; notifyDataSetChanged makes the ViewPager
        // read count and titles again.
        this.dateList = dateList
        notifyDataSetChanged()
    }

    /**
     * Gives null only when no list is set.
     */
    fun getDate(position: Int): MovieScheduleDate? = dateList?.get(position)

    /**
     * Fills only the primary page, leaving other pages as they are. A null or empty list hides the
     * RecyclerView and shows tv_empty_schedule; any other list does the reverse.
     */
    fun updateMovieSchedule(movieScheduleList: List<MovieSchedule>?) {
        currentPage?.let {
            val rvMovieSchedule = it.findViewById<RecyclerView>(R.id.rv_movie_schedule)
            val rvAdapter = rvMovieSchedule.adapter as XYMovieScheduleRVAdapter
            rvAdapter.setMovieScheduleList(movieScheduleList)

            if (!movieScheduleList.isNullOrEmpty()) {
                it.findViewById<RecyclerView>(R.id.rv_movie_schedule).visibility = View.VISIBLE
                it.findViewById<AppCompatTextView>(R.id.tv_empty_schedule).visibility = View.GONE
            } else {
                it.findViewById<AppCompatTextView>(R.id.tv_empty_schedule).visibility = View.VISIBLE
                it.findViewById<RecyclerView>(R.id.rv_movie_schedule).visibility = View.GONE
            }
        }
    }

    override fun clickedSchedule(movieScheduleList: List<MovieSchedule>?, movieSchedule: MovieSchedule) {
        // Relays a row tap from any page, with that page's whole list, to the outside listener.
        if (scheduleClickListener != null) {
            scheduleClickListener!!.clickedSchedule(movieScheduleList, movieSchedule)
        }
    }

    override fun clickedScheduleOffer(offersList: List<String>) {
        if (offerClickListener != null) {
            offerClickListener!!.clickedScheduleOffer(offersList)
        }
    }

    /**
     * The listener set here receives every row tap from all pages, through clickedSchedule.
     */
    fun setOnClickMovieScheduleBuyButtonListener(listener: XYMovieScheduleRVAdapter.OnClickMovieScheduleItemListener) {
        scheduleClickListener = listener
    }

    fun setOnClickScheduleOfferListener(listener: XYMovieScheduleRVAdapter.OnClickScheduleOfferListener) {
        offerClickListener = listener
    }
}
