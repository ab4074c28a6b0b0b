/*
 * Shows one cinema's films and showtimes: a scaled carousel of films, date tabs bound to a pager
 * of schedules, cinema tags, a snack hint, a member-card banner and an offers bottom sheet. The
 * cinema is read from local storage when the fragment is constructed. The presenter is injected in
 * onViewCreated, and onStart or the retry button asks it for movies and, when the member-card
 * feature is on, a card product. Results come back through the View callbacks: showMovieList
 * scrolls the carousel, and the carousel's item listener requests dates for a newly settled film.
 * showScheduleDateList fills the tabs, and settling on a different page requests that date's
 * schedules. previousMovie holds the last settled film, and every schedule reload reads its
 * filmId.
 */
package com.brivezo.cias.cms.theater.movieschedule

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialog
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.OnClick
import com.afollestad.materialdialogs.MaterialDialog
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.poi.BaiduMapPoiSearch
import com.baidu.mapapi.utils.poi.PoiParaOption
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.BaseFragment
import com.brivezo.cias.cms.theater.app.FunConfig
import com.brivezo.cias.cms.theater.app.GlideApp
import com.brivezo.cias.cms.theater.app.TheaterApp
import com.brivezo.cias.cms.theater.common.ActivityRouter
import com.brivezo.cias.cms.theater.common.datamodel.CardProductListResponse
import com.brivezo.cias.cms.theater.common.datamodel.Cinema
import com.brivezo.cias.cms.theater.common.datamodel.Film
import com.brivezo.cias.cms.theater.common.datamodel.MovieSchedule
import com.brivezo.cias.cms.theater.common.datamodel.MovieScheduleDate
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog
import com.brivezo.cias.cms.theater.common.util.LocalSaveHelper
import com.brivezo.cias.cms.theater.common.util.TimeUtils
import com.brivezo.cias.cms.theater.common.util.ToastUtil
import com.brivezo.cias.cms.theater.user.UserManager
import com.brivezo.cias.core.utils.ViewHelper
import com.transitionseverywhere.TransitionManager
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_movie_schedule.*
import kotlinx.android.synthetic.main.movie_schedule_offers_bottom_xingyi.view.*

class MovieScheduleFragment : BaseFragment(), XYMovieScheduleContract.View, XYMovieScheduleRVAdapter.OnClickMovieScheduleItemListener, XYMovieScheduleRVAdapter.OnClickScheduleOfferListener {

    // Set by the Dagger inject call in initFilmAndInject; as a lateinit, reading it before that
    // call throws UninitializedPropertyAccessException.
    @Inject
    lateinit var mPresenter: XYMovieSchedulePresenter

    // Read once when the fragment is constructed; every request, header text and dialog in this
    // class uses this instance.
    private val cinema: Cinema = LocalSaveHelper.getSelectedCinema()

    // Film to preselect in the carousel; restored from saved state or arguments, replaced on each
    // carousel change, and written back in onSaveInstanceState.
    private var selectedMovie: Film ? = null
    // Last film the carousel settled on; compared by filmId to skip redundant loads and used as
    // the film for schedule reloads.
    private var previousMovie: Film? = null

    private lateinit var movieAdapter: MovieAdapter
    private val scheduleAdapter = XYMovieScheduleVPAdapter()
    // Created together with offersAdapter on the first offer click and reused afterwards.
    private var offersDialog: BottomSheetDialog? = null
    private var offersAdapter: XYMovieScheduleOffersRVAdapter? = null

    // Together with pageChanged, lets a schedule load run once per settled page instead of on
    // every selection event.
    private var currentPagePosition = 0
    private var pageChanged = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_movie_schedule, container, false).apply {
            // Binding here wires the @OnClick methods below to views in the inflated layout.
            ButterKnife.bind(this@MovieScheduleFragment, this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The film must be restored before initViews, which shows it right away through
        // showMovieInfo.
        initFilmAndInject(savedInstanceState)
        initViews()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen reloads the list, and showMovieList
        // then scrolls back to selectedMovie.
        mPresenter.loadMovies(cinema.cityId, cinema.cinemaId)
        val memberCardConfig = FunConfig.getInstance().memberCardConfig
        if (memberCardConfig.isCardOpen) {
            mPresenter.loadMemberCardProduct(cinema.cinemaId)
        }
    }

    /**
     * 初始化film数据并注入依赖
     */
    private fun initFilmAndInject(bundle: Bundle?) {
        val args = arguments
        // Saved state takes precedence over fragment arguments; both use the "extra_film" key, and
        // if neither has it selectedMovie stays null.
        if (bundle != null && bundle.containsKey("extra_film")) {
            selectedMovie = bundle.getParcelable("extra_film")
        } else if (args != null) {
            selectedMovie = args.getParcelable("extra_film")
        }
        // Injection only happens while attached to an activity; the component combines the
        // app-wide component with a module wrapping this view.
        activity?.let { activity ->
            DaggerXYMovieScheduleComponent.builder()
                    .appComponent((activity.application as TheaterApp).appComponent)
                    .xYMovieScheduleModule(XYMovieScheduleModule(this))
                    .build()
                    .inject(this)
        }
    }

    private fun initViews() {
        tv_cinema_name.text = cinema.cinemaName
        tv_cinema_address.text = cinema.address
        sr_movie.setOffscreenItems(5)
        // The centred card stays full size and neighbours shrink toward 0.8, pivoting at top
        // centre so all cards keep their top edges aligned.
        sr_movie.setItemTransformer(ScaleTransformer.Builder()
                .setMaxScale(1.0f)
                .setMinScale(0.8f)
                .setPivotX(Pivot.X.CENTER)
                .setPivotY(Pivot.Y.TOP)
                .build())
        // Fills the name and duration from the passed-in film before the movie list has arrived.
        selectedMovie?.run { showMovieInfo(this) }
        sr_movie.setOnItemChangedListener(object : DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> {
            override fun onCurrentItemChanged(viewHolder: RecyclerView.ViewHolder, position: Int) {
                val movie = movieAdapter.getMovie(position)
                if (movie != null) {
                    // Only a film whose filmId differs from the last settled one triggers the date
                    // load, the poster swap and the text update.
                    if (previousMovie == null || previousMovie!!.filmId != movie.filmId) {
                        mPresenter.loadScheduleDate(cinema.cinemaId, movie.filmId)
                        // The current drawable is the placeholder, so the old blurred poster stays
                        // until the new one cross-fades in; a failed load falls back to white.
                        GlideApp.with(this@MovieScheduleFragment)
                                .load(movie.filmPosterHorizon)
                                .placeholder(iv_poster_background.drawable)
                                .error(ColorDrawable(Color.WHITE))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .blur()
                                .into(iv_poster_background)
                        showMovieInfo(movie)
                    }
                    // Updated after the comparison, so the next settle is compared with this film.
                    previousMovie = movie
                    selectedMovie = previousMovie!!
                }
            }
        })

        movieAdapter = MovieAdapter().apply {
            // Tapping a side card scrolls it to the centre, which then fires the item-changed
            // listener above.
            setOnMovieClickListener { position, _ -> sr_movie.smoothScrollToPosition(position) }
        }
        sr_movie.adapter = movieAdapter

        tl_schedule_date.setupWithViewPager(vp_schedule)
        vp_schedule.adapter = scheduleAdapter
        scheduleAdapter.setOnClickMovieScheduleBuyButtonListener(this)
        scheduleAdapter.setOnClickScheduleOfferListener(this)
        // The layout has a fixed number of tag slots: the first n show the feature names and the
        // rest are hidden. With three slots and two features, slots 0 and 1 show and slot 2 is
        // gone; features beyond the slot count are not shown.
        if (cinema.getServiceFeatures()?.isNotEmpty() == true) {
            lay_cinema_tags.visibility = View.VISIBLE
            for (i in 0 until lay_cinema_tags.childCount) {
                if (i in 0..(cinema.getServiceFeatures()!!.size - 1)) {
                    (lay_cinema_tags.getChildAt(i) as AppCompatTextView).text = cinema.getServiceFeatures()!![i].name
                    lay_cinema_tags.getChildAt(i).visibility = View.VISIBLE
                } else {
                    lay_cinema_tags.getChildAt(i).visibility = View.GONE
                }
            }

        } else {
            lay_cinema_tags.visibility = View.GONE
        }

        vp_schedule.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Marks a change only when the new page index differs from the stored one.
                pageChanged = currentPagePosition != position
                currentPagePosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Waiting for IDLE means a swipe from page 0 to 1 loads the schedule once, after
                // settling, and then clears the flag.
                if (state == ViewPager.SCROLL_STATE_IDLE && pageChanged) { // 页面发生切换
                    // An empty date string is sent when the adapter has no date at that position.
                    mPresenter.loadMovieSchedule(cinema.cinemaId, previousMovie!!.filmId, scheduleAdapter.getDate(currentPagePosition)?.showDate ?: "")
                    pageChanged = false
                }
            }
        })
        // Animates the visibility changes made below inside lay_cinema_info.
        TransitionManager.beginDelayedTransition(lay_cinema_info)
        if (isHaveGoods(cinema)) {
            val tip = SpannableString("影院小吃上线了！")
            // The first line is full size in the major text colour and the second is 75% size in
            // the minor colour, joined by a newline.
            tip.setSpan(ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.major_text, null)), 0, tip.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            val content = SpannableString("本影院支持线上购买观影小吃")
            content.setSpan(RelativeSizeSpan(0.75f), 0, content.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            content.setSpan(ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.minor_text, null)), 0, content.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            btn_goods_tip.text = TextUtils.concat(tip,"\n", content)
            btn_goods_tip.visibility = View.VISIBLE
        } else {
            btn_goods_tip.visibility = View.GONE
        }

        btn_goods_tip.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.let {
                    GoodsTipDialog().show(it.fragmentManager, "goods_tip")
                }
            }

        })
        // The card product comes from the tag set in showMemberCardProduct; a logged-in user with
        // no tag set gets no action.
        btn_open_card.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (UserManager.isLogin()) {
                    (v?.tag as? CardProductListResponse.CardProduct)?.let {
                        ActivityRouter.gotoCardProductDetill(activity,cinema,it)
                    }

                } else {
                    ActivityRouter.gotoLogin(activity)
                }
            }
        })


        // Opens the cinema detail dialog, passing this cinema under "extra_cinema".
        lay_cinema.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                activity?.let { activity ->
                    Bundle().also {
                        it.putParcelable("extra_cinema", this@MovieScheduleFragment.cinema)
                    }.also {
                        CinemaDetailDialog().apply {
                            arguments = it
                        }.show(activity.fragmentManager, "cinema_detail")
                    }
                }
            }
        })

    }

    // Returns true as soon as any service feature has type 1; a null or empty feature list gives
    // false.
    fun isHaveGoods(cinema: Cinema):Boolean{
        cinema.getServiceFeatures()?.let {
            for(item in it){
                if(item.type==1){
                    return true
                }
            }
        }
        return false
    }



    override fun showMovieList(filmList: List<Film>?) {
        // The error layout is hidden on any successful callback, even when the list is null or
        // empty.
        if(lay_net_error.visibility== View.VISIBLE)
        {
            lay_net_error.visibility= View.GONE
        }
        // A null or empty list leaves the carousel's current contents unchanged.
        if (filmList?.isNotEmpty() == true) {
            movieAdapter.setMovieList(filmList)
            val selectedPosition = findSelectedMovie(filmList)
            // Jumps without animation, and only when the carousel is not already on that position.
            if (sr_movie.currentItem != selectedPosition) {
                sr_movie.scrollToPosition(selectedPosition)
            }
        }
    }

    override fun showMovieListError(error: String) {
        // The error layout holds the retry view tv_btn, which calls onClickRefresh.
        lay_net_error.visibility=View.VISIBLE;
    }

    /**
     * 从影片列表中找到之前选择的影片，打开时选中。没有的话默认选中第一部
     */
    fun findSelectedMovie(filmList: List<Film>?): Int {
        // Returns the first index whose filmId matches the selected film, otherwise 0. For ids [3,
        // 7, 9] and a selected filmId of 7 it returns 1; with no match it returns 0.
        if (filmList?.isNotEmpty() == true && selectedMovie != null) {
            val indexes = filmList.indices.filter { filmList[it].filmId == selectedMovie!!.filmId }
            if (indexes.isNotEmpty()) {
                return indexes.first()
            }
        }
        return 0
    }

    private fun showMovieInfo(film: Film) {
        // Builds "name score", using the fallback text when point is null or empty. The span
        // starts after the space, so for "ABC 8.5" only indices 4 to 7 (the score) are coloured.
        val movieInfo = SpannableString("" + film.filmName + " " + if (film.point.isNullOrEmpty()) "暂无" else film.point)
        movieInfo.setSpan(ForegroundColorSpan(resources.getColor(R.color.app_second_color)), film.filmName.length + 1, movieInfo.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_movie_name.text = movieInfo
        tv_movie_length.text = "时长：${film.duration}分钟"
    }

    // One tab is added per date; the adapter still receives an empty list, which makes the pager
    // go back to its first page.
    override fun showScheduleDateList(dateList: List<MovieScheduleDate>?) {
        if (dateList?.isNotEmpty() == true) {
            dateList.forEach { date ->
                tl_schedule_date.addTab(tl_schedule_date.newTab().setText(date.showDate))
            }
        }
        if (dateList != null) {
            scheduleAdapter.setDateList(dateList)
            vp_schedule.currentItem = 0

            val currentMovie = previousMovie
            // With no dates or no settled film, the schedule pages are cleared instead of keeping
            // the previous film's showtimes.
            if (dateList.isEmpty() || currentMovie == null) {
                scheduleAdapter.updateMovieSchedule(null)
            }
        }
    }

    override fun showMovieScheduleList(scheduleList: List<MovieSchedule>?) {
        // Hands the list straight to the pager adapter, null included.
        scheduleAdapter.updateMovieSchedule(scheduleList)
    }

    override fun showMemberCardProduct(cardProduct: CardProductListResponse.CardProduct) {
        // Animates the banner appearing; the product is stored in the button tag for its click
        // listener.
        TransitionManager.beginDelayedTransition(lay_app_bar)
        lay_member_card.visibility = View.VISIBLE
        btn_open_card.tag = cardProduct
    }

    override fun clickedScheduleOffer(offersList: List<String>) {
        // The adapter and dialog are built on the first offer click and reused; an empty offers
        // list shows nothing.
        if (offersAdapter == null) {
            offersAdapter = XYMovieScheduleOffersRVAdapter()
            offersDialog = createOffersDialog(offersAdapter!!)
        }
        if (offersList.isNotEmpty() && offersDialog != null) {
            offersAdapter!!.setOffersList(offersList)
            showOffersDialog(offersDialog!!)
        }
    }

    private fun showOffersDialog(dialog: BottomSheetDialog) {
        // Layout and peek height are applied after show. On a 1920px-tall screen both come to
        // 1152px, so the sheet opens at 60% height.
        dialog.show()
        val window = dialog.window
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (ViewHelper.getScreenHeightPx() * 0.6).toInt())
            window.setGravity(Gravity.BOTTOM)
            val behavior = BottomSheetBehavior.from(window.findViewById<View>(R.id.design_bottom_sheet))
            behavior.peekHeight = (ViewHelper.getScreenHeightPx() * 0.6).toInt()
        }
    }

    private fun createOffersDialog(adapter: XYMovieScheduleOffersRVAdapter): BottomSheetDialog? {
        // Returns null when the fragment is not attached to an activity.
        return activity?.run {
            val dialog = BottomSheetDialog(this)
            val contentView = LayoutInflater.from(activity).inflate(R.layout.movie_schedule_offers_bottom_xingyi, null)
            contentView.iv_close.setOnClickListener { dialog.dismiss() }
            contentView.rv_offers.apply {
                layoutManager = LinearLayoutManager(activity)
                addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
                this.adapter = adapter
            }
            // On dismiss the sheet is collapsed, so the reused dialog reopens at its peek height
            // instead of the state it was left in.
            dialog.setOnDismissListener {
                val parent = contentView.parent
                BottomSheetBehavior.from((parent as View)).state = BottomSheetBehavior.STATE_COLLAPSED
            }
            dialog.setContentView(contentView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            return@run dialog
        }
    }

    override fun clickedSchedule(movieScheduleList: List<MovieSchedule>?, movieSchedule: MovieSchedule) {
        val scheduleTime = TimeUtils.string2Millis(movieSchedule.startTime)
        val currentTime = System.currentTimeMillis()
        // Seat selection opens only when the start is more than 15 minutes away. For a 19:30
        // start, 19:10 gives 20 minutes and goes to seats, while 19:20 gives 10 minutes and shows
        // the tip; exactly 15 minutes also shows the tip.
        if (scheduleTime - currentTime > TimeUnit.MINUTES.toMillis(15)) {
            ActivityRouter.gotoChooseSeat(activity, movieScheduleList, movieSchedule)
        } else {
            showLateBuyTipDialog()
        }
    }

    private fun showLateBuyTipDialog() {
        activity?.run {
            MaterialDialog.Builder(this)
                    .content("请于开场前15分钟购票")
                    .positiveText(R.string.dialog_button_i_known)
                    .dismissListener {
                        // Closing the tip reloads schedules for the current film and page so the
                        // list reflects the current time.
                        mPresenter.loadMovieSchedule(cinema.cinemaId, previousMovie!!.filmId, scheduleAdapter.getDate(currentPagePosition)?.showDate ?: "")
                    }
                    .show()
        }
    }

    @OnClick(R.id.lay_cinema)
    fun onClickMap() {
        // Rejects a latitude of 0 or less, or a longitude whose integer part is 0 or less; for
        // example, longitude 0.5 truncates to 0 and is rejected.
        if (cinema.getLat() <= 0.0 || cinema.getLon().toInt() <= 0) {
            ToastUtil.showShort(getApplicationContext(), "影院位置信息错误");
            return;
        }
        // Opens a Baidu Maps nearby POI search for the cinema name, centred on its coordinates
        // with a radius of 1000.
        val option: PoiParaOption? = PoiParaOption()
        option?.let {
            it.key(cinema.cinemaName)
            it.center(LatLng(cinema.lat.toDouble(), cinema.lon.toDouble()))
            it.radius(1000)
            BaiduMapPoiSearch.openBaiduMapPoiNearbySearch(option, getApplicationContext());
        }
    }


    @OnClick(R.id.tv_btn)
    fun onClickRefresh() {
        // Repeats the same requests as onStart, for use after a network error.
        mPresenter.loadMovies(cinema.cityId, cinema.cinemaId)
        val memberCardConfig = FunConfig.getInstance().memberCardConfig
        if (memberCardConfig.isCardOpen) {
            mPresenter.loadMemberCardProduct(cinema.cinemaId)
        }
    }

    override fun showLoadingView() {
        // Paired with hideLoadingView, which calls decShow on the same shared requester dialog.
        DefaultRequesterDialog.incShow(activity)
    }

    override fun hideLoadingView() {
        DefaultRequesterDialog.decShow()
    }

    override fun showLoadingError(code: Int, error: String?) {
        // Shows only the error text as a short toast; the code is ignored.
        ToastUtil.showShort(activity?.application, error)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves under the key initFilmAndInject reads first, so a recreated fragment reselects the
        // same film.
        super.onSaveInstanceState(outState.apply { putParcelable("extra_film", selectedMovie) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
