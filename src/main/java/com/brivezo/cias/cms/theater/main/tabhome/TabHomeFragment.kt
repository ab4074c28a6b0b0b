/*
 * Builds the home tab of a cinema app: a rotating banner, horizontal hot-movie and hot-goods rows,
 * up to three nearby cinemas and a pending-order tip. The fragment acts as the TabHomeContract
 * view. A Dagger-injected presenter loads data and pushes it back through the show* and hide*
 * callbacks. The selected cinema in the cinema field is shared state. It is read from
 * LocalSaveHelper in onCreate and re-read on resume, on unhide and after the cinema chooser
 * returns, and every change reruns mPresenter.start(cinema). The order matters: the cinema is
 * loaded first, then the presenter is injected, then the views are built, and only then is start
 * called.
 */
package com.brivezo.cias.cms.theater.main.tabhome

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.app.SharedElementCallback
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.util.Pair
import android.support.v4.view.ViewCompat
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.ButterKnife
import butterknife.OnClick

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.baidu.location.BDLocation
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.Holder
import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.GlideApp
import com.brivezo.cias.cms.theater.app.TheaterApp
import com.brivezo.cias.cms.theater.common.ActivityRouter
import com.brivezo.cias.cms.theater.common.URIHelper
import com.brivezo.cias.cms.theater.common.datamodel.Cinema
import com.brivezo.cias.cms.theater.common.datamodel.Film
import com.brivezo.cias.cms.theater.common.datamodel.SlideImage
import com.brivezo.cias.cms.theater.common.datamodel.goods.Goods
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetailResponse
import com.brivezo.cias.cms.theater.common.datamodel.order.ShortOrder
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog
import com.brivezo.cias.cms.theater.common.kotlin.isSafeShowDialog
import com.brivezo.cias.cms.theater.common.util.CollectionUtil
import com.brivezo.cias.cms.theater.common.util.LocalSaveHelper
import com.brivezo.cias.cms.theater.common.widget.PtrLoadingFrameLayout
import com.brivezo.cias.cms.theater.main.BaseMainFragment
import com.brivezo.cias.cms.theater.main.tabticket.TabTicketsFragment
import com.brivezo.cias.cms.theater.moviedetail.MovieDetailActivity
import com.transitionseverywhere.AutoTransition
import com.transitionseverywhere.TransitionManager

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

import java.util.ArrayList

import javax.inject.Inject

import jonathanfinerty.once.Once

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class TabHomeFragment : BaseMainFragment(), HotMovieRVAdapter.OnClickMovieListener, TabHomeContract.View {

    // Banner相关
    private var slideImages: ArrayList<SlideImage>? = null
    // 热映影片
    private var movieAdapter: HotMovieRVAdapter? = null
    /**
     * The currently selected cinema, or null when none has been saved. It is passed to every
     * presenter start call, and its cinemaId is compared to detect a switch.
     */
    private var cinema: Cinema? = null
    /**
     * Holds the banner most recently tapped. It is set in the banner click handler and read back
     * in showMovieDetail to decide where the loaded film opens.
     */
    private var clickedBanner: SlideImage? = null
    /**
     * Assigned in initHotMallView, so showMall must not run before initViews has finished.
     */
    private lateinit var goodsAdapter: HotGoodsAdapter
    /**
     * Injected in onViewCreated, so any lifecycle method that reaches it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mPresenter: TabHomePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading the cinema here, before any view exists, lets onViewCreated both show its name
        // and pass it to the first presenter start.
        loadSelectedCinema()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_tab_home, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the fragment is detached, injection, view setup and loading are all skipped.
        val activity = activity ?: return

        // Combines the application-wide component with a module that wraps this fragment as the
        // contract view.
        val component =
                DaggerTabHomeComponent.builder().appComponent((activity.application as TheaterApp).appComponent)
                        .tabHomeModule(TabHomeModule(this))
                        .build()
        component.inject(this)

        // Views and adapters must exist before start, because the presenter's callbacks write
        // straight into them.
        initViews()

        mPresenter.start(cinema)

        // The generated method requests ACCESS_FINE_LOCATION and runs loadNearestCinema only once
        // the permission is granted.
        loadNearestCinemaWithPermissionCheck()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: ")

        // The banner auto-pages every 3000 ms while the fragment is resumed; onPause stops it.
        requireView().findViewById<ConvenientBanner<SlideImage>>(R.id.banner).startTurning(3000)
        // 刷新热映影片数据
        movieAdapter!!.notifyDataSetChanged()

        // Picks up a cinema that was saved elsewhere while this screen was paused, for example
        // from a row tap in showCinemas.
        refreshSelectedCinema()
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause: ")
        requireView().findViewById<ConvenientBanner<SlideImage>>(R.id.banner).stopTurning()
    }

    /** 加载选中影院 */
    private fun loadSelectedCinema() {
        // This can be null, and every later use checks for that.
        cinema = LocalSaveHelper.getSelectedCinema()
    }

    private fun initViews() {
        updateNearestCinemaName()
        // init Banners
        initBannerList()
        initHotMovieView()
        initHotMallView()

        val rootView = requireView().findViewById<RelativeLayout>(R.id.lay_content)
        // Animates whichever layout changes happen inside the content area on the next frame.
        TransitionManager.beginDelayedTransition(rootView)

        // Keeping the header during refresh makes it the loading indicator; see showLoadingView.
        // Ignoring horizontal moves stops swipes on the banner and the horizontal lists from
        // triggering a pull.
        requireView().findViewById<PtrLoadingFrameLayout>(R.id.ptr).setKeepHeaderWhenRefresh(true)
        requireView().findViewById<PtrLoadingFrameLayout>(R.id.ptr).disableWhenHorizontalMove(true)
        requireView().findViewById<PtrLoadingFrameLayout>(R.id.ptr).setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // A pull reloads everything for the current cinema, and hideLoadingView later
                // closes the header with refreshComplete.
                mPresenter.start(cinema)
            }

            // This uses the library's default rule for whether a pull may start.
            override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View, header: View?): Boolean {
                return super.checkCanDoRefresh(frame, content, header)
            }
        })

        // 待支付订单点击
        requireView().findViewById<LinearLayout>(R.id.lay_order_tip).setOnClickListener { v ->
            val shotOrder = v.tag as? ShortOrder
            // The tag is set by showShortOrder. The safe cast yields null when no order is
            // attached, so the tap is then ignored.
            if (shotOrder != null) {
                // The presenter fetches the full order; gotoTicketingSuccess is the view callback
                // that opens the result page.
                mPresenter.loadOrderDetail(shotOrder.orderCode)
            }
        }
        // 查看更多热映影片
        requireView().findViewById<TextView>(R.id.text_more_film).setOnClickListener {
            // Opens the ticket tab on its movie page; the cinema link below opens the cinema page.
            ActivityRouter.gotoMainTicket(activity, TabTicketsFragment.PAGE_INDEX_MOVIE)
        }
        // 查看更多附近影院
        requireView().findViewById<TextView>(R.id.text_more_cinema).setOnClickListener {
            ActivityRouter.gotoMainTicket(activity, TabTicketsFragment.PAGE_INDEX_CINEMA)
        }
    }

    /** 更新最近影院名称 */
    private fun updateNearestCinemaName() {
        // With no cinema selected, the label keeps its layout default.
        if (cinema != null) {
            val tvNearestCinema = requireView().findViewById<AppCompatTextView>(R.id.tv_nearest_cinema)
            tvNearestCinema.text = cinema!!.cinemaName
        }
    }

    /** 初始化Banner */
    private fun initBannerList() {
        // The list is created once and handed to the banner; showHomeBanner refills this same list
        // in place and then calls setupBanner again.
        slideImages = ArrayList()
        setupBanner()
    }

    private fun setupBanner() {
        val banner = requireView().findViewById<ConvenientBanner<SlideImage>>(R.id.banner)
        // Each page gets a new BannerImageHolder; the two drawables are the unselected and
        // selected indicator dots.
        banner.setPages({ BannerImageHolder() }, slideImages)
                .setPageIndicator(intArrayOf(R.drawable.ic_dot_defaul, R.drawable.ic_dot_focus))
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
    }

    /** 初始化热映影片板块 */
    private fun initHotMovieView() {
        // hot movie list
        requireView().findViewById<RecyclerView>(R.id.rv_hot_movie).layoutManager =
                LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)
        // The first item has no offset, and every later item gets 10 dp on its left; at density
        // 3.0 that is 30 px.
        requireView().findViewById<RecyclerView>(R.id.rv_hot_movie).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // 列表项之间留出间距
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.left = (resources.displayMetrics.density * 10).toInt()
                }
            }
        })
        // The fragment itself receives poster taps through onClickMovie.
        movieAdapter = HotMovieRVAdapter()
        movieAdapter!!.setOnClickMovieListener(this)
        requireView().findViewById<RecyclerView>(R.id.rv_hot_movie).adapter = movieAdapter
    }

    /**
     * Collapses the whole hot-goods section, header included.
     */
    override fun hideMall() {
        requireView().findViewById<RelativeLayout>(R.id.lay_hot_mall).visibility = View.GONE
    }

    /** 初始化热销商品板块 */
    private fun initHotMallView() {
        requireView().findViewById<RecyclerView>(R.id.rv_hot_mall).layoutManager =
                LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_hot_mall).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // 列表项之间留出间距
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.left = (resources.displayMetrics.density * 10).toInt()
                }
            }
        })
        // 设置适配器
        goodsAdapter = HotGoodsAdapter()
        // Tapping a goods item opens no purchase flow; it only shows a dialog saying separate
        // purchase is not yet available.
        goodsAdapter.OnClickGoodsListener(object : HotGoodsAdapter.OnClickGoodsListener {
            override fun onClickGoods(goods: Goods) {
                // The context is null once the fragment is detached, and in that case nothing is
                // shown.
                if (context != null) {
                    MaterialDialog.Builder(context!!)
                            .content("暂未开放单独购买方式，谢谢期待！")
                            .positiveText(R.string.dialog_button_i_known)
                            .show()
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rv_hot_mall).adapter = goodsAdapter
    }

    /**
     * Banner显示的Holder
     */
    inner class BannerImageHolder : Holder<SlideImage> {

        /**
         * Holds the view built in createView, so that UpdateUI later loads into the same
         * ImageView.
         */
        lateinit var mBannderImageView: ImageView

        /**
         * The default picture shows until Glide finishes loading the slide image.
         */
        override fun createView(context: Context): View {
            mBannderImageView = ImageView(context)
            mBannderImageView.scaleType = ImageView.ScaleType.CENTER_CROP
            mBannderImageView.setImageResource(R.drawable.ic_home_banner_pic_default)
            return mBannderImageView
        }

        override fun UpdateUI(context: Context, position: Int, banner: SlideImage) {
            // Loading through the fragment ties the Glide request to this fragment's lifecycle.
            GlideApp.with(this@TabHomeFragment).load(banner.slideImg).placeholder(R.drawable.ic_home_banner_pic_default).into(mBannderImageView)
            // The click handler reads the banner back from the view's tag rather than from this
            // parameter.
            mBannderImageView.setTag(R.id.tag_banner, banner)
            // Banners without a slideUrl get no click listener in this bind.
            if (!TextUtils.isEmpty(banner.slideUrl)) {
                mBannderImageView.setOnClickListener(View.OnClickListener { v ->
                    clickedBanner = v.getTag(R.id.tag_banner) as SlideImage
                    // Links starting with "http" open in the in-app web page, titled with the
                    // slide title.
                    if (!TextUtils.isEmpty(clickedBanner!!.slideUrl) && clickedBanner!!.slideUrl.startsWith("http")) {
                        // WEB跳转
                        ActivityRouter.gotoWeb(activity, clickedBanner!!.slideUrl, clickedBanner!!.slideTitle)
                        return@OnClickListener
                    }
                    // Other URLs are acted on only when they are CMS URIs for a movie plan or a
                    // movie detail; anything else does nothing.
                    if (URIHelper.isCMSUri(clickedBanner!!.slideUrl)) {
                        if (URIHelper.isMoviePlan(clickedBanner!!.slideUrl) || URIHelper.isMovieDetail(clickedBanner!!.slideUrl)) {
                            var cinemaId = URIHelper.getCinemaId(clickedBanner!!.slideUrl)
                            val movieId = URIHelper.getMovieId(clickedBanner!!.slideUrl)
                            // A movie id of -1 means the URI names no movie, and the tap is then
                            // ignored.
                            if (movieId != -1) {
                                // When the URI names no cinema, a hot-movie link borrows the
                                // selected cinema's id. For example, with selected cinema 12 it
                                // loads (movie, 12); otherwise it loads with -1.
                                if (cinemaId == -1) {
                                    if (URIHelper.isHot(clickedBanner!!.slideUrl)) {
                                        cinemaId = cinema?.cinemaId ?: cinemaId
                                    }
                                    mPresenter.loadMovieDetail(URIHelper.getMovieId(clickedBanner!!.slideUrl), cinemaId)
                                } else if (cinemaId == cinema?.cinemaId) {
                                    // A URI that names a cinema loads only when it matches the
                                    // selected cinema; a link for any other cinema does nothing.
                                    mPresenter.loadMovieDetail(URIHelper.getMovieId(clickedBanner!!.slideUrl), cinemaId)
                                }
                            }
                        }
                    }

                })
            }
        }
    }

    /**
     * Tabs switched by show or hide get no onResume, so a returning tab re-checks the stored
     * cinema here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshSelectedCinema()
        }
    }

    /** 刷新选中影院 */
    private fun refreshSelectedCinema() {
        // 读取选座影院
        val targetCinema = LocalSaveHelper.getSelectedCinema()
        // The stored cinema replaces the current one only when its cinemaId differs. It then
        // updates the label, reruns start and the location lookup, and returns without the order
        // check below.
        if (targetCinema != null) {
            val curCinemaId = targetCinema.cinemaId
            if (curCinemaId != cinema?.cinemaId) {
                cinema = targetCinema
                updateNearestCinemaName()
                // 更新页面显示
                mPresenter.start(cinema)
                // 刷新影院列表
                loadNearestCinemaWithPermissionCheck()
                return
            }
        }

        // When the cinema is unchanged, only the pending-order tip is refreshed; when nothing is
        // stored, nothing happens.
        if (targetCinema != null) {
            // 检查待支付订单
            mPresenter.checkOrder()
        }
    }

    override fun showLoadingView() {
        if (requireView().findViewById<PtrLoadingFrameLayout>(R.id.ptr).isRefreshing) {
            // During a pull to refresh the header acts as the loading indicator, so no dialog is
            // shown; hideLoadingView ends it.
        } else {
            // Pairs with decShow in hideLoadingView; which branch runs depends on whether a pull
            // refresh is in progress.
            DefaultRequesterDialog.incShow(activity)
        }
    }

    override fun hideLoadingView() {
        // Closes the pull header that showLoadingView left standing in place of a dialog.
        if (requireView().findViewById<PtrLoadingFrameLayout>(R.id.ptr).isRefreshing) {
            requireView().findViewById<PtrLoadingFrameLayout>(R.id.ptr).refreshComplete()
        } else {
            DefaultRequesterDialog.decShow()
        }
    }

    override fun showHomeBanner(banners: List<SlideImage>) {
        // Changes the list the banner already holds, then re-runs setupBanner so the banner
        // rebuilds its pages from it.
        slideImages?.clear()
        slideImages?.addAll(banners)
        setupBanner()
    }

    override fun showHotMovie(films: List<Film>?) {
        // Excluding the RecyclerView limits the animation to the swap between the list and the
        // empty placeholder.
        TransitionManager.beginDelayedTransition(requireView().findViewById<RelativeLayout>(R.id.lay_hot_movie),
                AutoTransition().excludeChildren(requireView().findViewById<RecyclerView>(R.id.rv_hot_movie), true))
        // Both null and empty lists show the empty placeholder, and the adapter is still given the
        // value as received.
        if (films == null || films.isEmpty()) {
            // 显示空List
            requireView().findViewById<LinearLayout>(R.id.lay_empty_movie).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rv_hot_movie).visibility = View.GONE
        } else {
            // 影片列表
            requireView().findViewById<LinearLayout>(R.id.lay_empty_movie).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rv_hot_movie).visibility = View.VISIBLE
        }
        // The films are passed on as received, whether the list is full, empty or null.
        movieAdapter!!.setFilms(films)
    }

    override fun showMall(goodsList: List<Goods>?) {
        TransitionManager.beginDelayedTransition(requireView().findViewById<RelativeLayout>(R.id.lay_hot_mall),
                AutoTransition().excludeChildren(requireView().findViewById<RecyclerView>(R.id.rv_hot_mall), true))
        // When there are no goods, the whole mall section is hidden and the adapter keeps its old
        // items.
        if (goodsList == null || goodsList.isEmpty()) {
            requireView().findViewById<RelativeLayout>(R.id.lay_hot_mall).visibility = View.GONE
        } else {
            // 显示商品列表
            requireView().findViewById<RelativeLayout>(R.id.lay_hot_mall).visibility = View.VISIBLE
            goodsAdapter.setGoodsList(goodsList)
        }
    }

    override fun showError(message: String) {
        // Presenter errors are shown as a long toast, with no other change to the screen.
        Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
    }

    /** 显示附近影院 */
    override fun showCinemas(cinemas: List<Cinema>) {
        TransitionManager.beginDelayedTransition(requireView().findViewById(R.id.lay_cinemas))
        requireView().findViewById<RelativeLayout>(R.id.lay_cinemas).visibility = View.VISIBLE

        val footer = requireView().findViewById<LinearLayout>(R.id.lay_cinema_container)
        // Clearing the old rows first keeps repeated calls from stacking duplicate cinema rows.
        if (footer.childCount > 0) {
            requireView().findViewById<LinearLayout>(R.id.lay_cinema_container).removeAllViews()
        }
        // At most three rows are built: five cinemas give three rows, two give two.
        val size = Math.min(CollectionUtil.size(cinemas), 3)
        for (i in 0 until size) {
            val c = cinemas[i]
            val cinemaItem = createCinemaItemView(c)
            cinemaItem.tag = c
            // The "nearest" label shows only on the first row, and only when that cinema's
            // distance is above 0.
            if (c.distance > 0 && i == 0) {
                cinemaItem.findViewById<AppCompatTextView>(R.id.tv_label_nearest).visibility = View.VISIBLE
            } else {
                cinemaItem.findViewById<AppCompatTextView>(R.id.tv_label_nearest).visibility = View.GONE
            }
            // The second label follows the cinema's isCome flag, independent of its position.
            if (c.isCome()) {
                cinemaItem.findViewById<AppCompatTextView>(R.id.tv_label_come).visibility = View.VISIBLE
            } else {
                cinemaItem.findViewById<AppCompatTextView>(R.id.tv_label_come).visibility = View.GONE
            }
            requireView().findViewById<LinearLayout>(R.id.lay_cinema_container).addView(cinemaItem)
            cinemaItem.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (v.tag is Cinema) {
                        val strTargetCinemaId = (v.tag as Cinema).cinemaId
                        // With no cinema selected, the placeholder true is not an Int, so the
                        // tapped cinema is always saved. Otherwise it is saved only when its id
                        // differs from the current one.
                        val cinemaId: Any = if (cinema != null) cinema!!.cinemaId else true
                        if (cinemaId !is Int || strTargetCinemaId != cinemaId) {
                            //处理影院切换逻辑
                            LocalSaveHelper.saveSelectedCinema(v.tag as Cinema)
                        }
                    }
                    // The schedule opens whether or not a switch was saved; on return,
                    // refreshSelectedCinema picks up the saved cinema.
                    ActivityRouter.gotoMovieSchedule(context, null)
                }
            })
        }
    }

    /**
     * Presenter updates of the selected cinema are deliberately ignored here.
     */
    override fun showSelectedCinema(cinema: Cinema) {
        // ignore
    }

    /**
     * Inflating against the container with attachToRoot false gives the row the container's layout
     * params without adding it; showCinemas adds it itself.
     */
    private fun createCinemaItemView(cinema: Cinema): View {
        val cinemaItem = LayoutInflater.from(applicationContext)
                .inflate(R.layout.item_cinema_simple, requireView().findViewById(R.id.lay_cinema_container), false)
        cinemaItem.findViewById<AppCompatTextView>(R.id.tv_cinema_name).text = cinema.cinemaName
        cinemaItem.findViewById<AppCompatTextView>(R.id.tv_cinema_address).text = cinema.address
        cinemaItem.findViewById<AppCompatTextView>(R.id.tv_distance).text = cinema.defaultDistanceDesc
        val tagList = cinema.serviceFeatures
        // Cinemas with no service features hide the tag row entirely.
        if (tagList == null || tagList.isEmpty()) {
            cinemaItem.findViewById<LinearLayout>(R.id.lay_cinema_tags).visibility = View.GONE
        } else {
            cinemaItem.findViewById<LinearLayout>(R.id.lay_cinema_tags).visibility = View.VISIBLE

            val childCount = cinemaItem.findViewById<LinearLayout>(R.id.lay_cinema_tags).childCount
            // Fills one tag slot per feature and hides the rest. With four slots and two features,
            // slots 0 and 1 show names and slots 2 and 3 are hidden. Features beyond the slot
            // count are not shown.
            for (i in 0 until childCount) {
                if (i >= 0 && cinema.serviceFeatures.size > i) {
                    (cinemaItem.findViewById<LinearLayout>(R.id.lay_cinema_tags).getChildAt(i) as AppCompatTextView).text = cinema.serviceFeatures[i].name
                    cinemaItem.findViewById<LinearLayout>(R.id.lay_cinema_tags).getChildAt(i).visibility = View.VISIBLE
                } else {
                    cinemaItem.findViewById<LinearLayout>(R.id.lay_cinema_tags).getChildAt(i).visibility = View.GONE
                }
            }
        }
        return cinemaItem
    }

    override fun showLocation(bdLocation: BDLocation) {
        // 检查是否切换城市
        val savedCity = LocalSaveHelper.getSelectedCity()
        // The city check runs only when a city was saved and the location result carries a city
        // code.
        if (savedCity != null && !TextUtils.isEmpty(bdLocation.cityCode)) {
            val curCityName = savedCity.cityname
            val locateCityName = bdLocation.city
            // A prefix match counts as the same city. For example, a saved "Shanghai City" with a
            // located "Shanghai" shows no prompt.
            if (!curCityName.startsWith(locateCityName)) {
                // 弹出切换定位城市对话框
                val once = Once.beenDone(2, "showSwitchCity")

                // The dismiss listener marks the tag done, so once the dialog has been dismissed,
                // Once's check suppresses it on later locations.
                if (!once) {
                    val activity = activity ?: return
                    if (activity.isSafeShowDialog()) {
                        MaterialDialog.Builder(activity)
                                .content(String.format(getString(R.string.dialog_content_switch_city), bdLocation.city))
                                .positiveText(getString(R.string.dialog_positive_switch))
                                .negativeText(getString(R.string.dialog_negative_cancel_switch))
                                .onAny { _, which ->
                                    if (which == DialogAction.POSITIVE) {
                                        // Confirming opens the cinema chooser, passing 1 as its
                                        // argument.
                                        ActivityRouter.gotoChooseCinema(getActivity(), 1)
                                    }
                                }
                                .dismissListener { Once.markDone("showSwitchCity") }
                                .show()
                    }
                }
            }
        }
    }

    override fun showLocationError(errorCode: Int) {
        // Appends the numeric error code in parentheses after the message; code 62, for example,
        // ends with "(62)".
        Toast.makeText(applicationContext, String.format(getString(R.string.location_fail) + "(%d)", errorCode), Toast.LENGTH_SHORT).show()
    }

    /**
     * 点击影片
     */
    override fun onClickMovie(view: View, film: Film) {
        val activity = activity ?: return

        // The poster view and the scene transition share the name "poster", which pairs it as the
        // shared element for the detail screen.
        ViewCompat.setTransitionName(view, "poster")
        val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                Pair.create(view, "poster"))
        val intent = Intent(activity, MovieDetailActivity::class.java)
        // The film goes across as a Parcelable, with the "coming" flag set to false for this hot
        // list.
        intent.putExtra("extra_film", film as Parcelable)
        intent.putExtra("extra_film_coming", false)

        startActivity(intent, optionsCompat.toBundle())

        // Once the exit shared-element transition ends, the movie list is rebound so its items
        // redraw after the poster view was used in the transition.
        activity.setExitSharedElementCallback(object : SharedElementCallback() {
            override fun onSharedElementEnd(sharedElementNames: List<String>?, sharedElements: List<View>?, sharedElementSnapshots: List<View>?) {
                super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots)
                if (movieAdapter != null) {
                    movieAdapter!!.notifyDataSetChanged()
                }
            }
        })
    }

    /** 选择附近影院 */
    @OnClick(R.id.tv_nearest_cinema)
    fun clickNearestCinema() {
        // The chooser's result returns in onActivityResult under this same request code.
        ActivityRouter.gotoChooseCinemaWithResult(this, ActivityRouter.FRAGMENT_COMMON_REQUEST_CODE)
    }

    override fun showMovieDetail(film: Film?) {
        if (film != null) {
            // The target depends on the tapped banner's URI. A plan URI opens the schedule, and a
            // detail URI opens the detail page, with the extra true argument when the link is not
            // marked hot. A null film does nothing.
            if (URIHelper.isMoviePlan(clickedBanner!!.slideUrl)) {
                ActivityRouter.gotoMovieSchedule(activity, film)
            } else if (URIHelper.isMovieDetail(clickedBanner!!.slideUrl)) {
                if (URIHelper.isHot(clickedBanner!!.slideUrl)) {
                    ActivityRouter.gotoMovieDetail(activity, film)
                } else {
                    ActivityRouter.gotoMovieDetail(activity, film, true)
                }
            }
        }
    }

    override fun showShortOrder(shortOrder: ShortOrder?) {
        // A missing order or an empty order code hides the tip. The view? call avoids throwing
        // when the view is already gone.
        if (shortOrder == null || TextUtils.isEmpty(shortOrder.orderCode)) {
            view?.findViewById<LinearLayout>(R.id.lay_order_tip)?.visibility = View.GONE
            return
        }
        val orderTipText = String.format(getString(R.string.home_order_tip, shortOrder.count))
        val builder = SpannableString(orderTipText)
        var startIndex = -1
        var endIndex = -1
        // The highlight runs from just after the first '有' to just before the first '张'. For
        // example, '有' at index 2 and '张' at index 4 give span [3, 4), which colours the single
        // character at index 3.
        for (i in 0 until orderTipText.length) {
            if (orderTipText[i] == '有') {
                startIndex = i
                break
            }
        }
        for (j in 0 until orderTipText.length) {
            if (orderTipText[j] == '张') {
                endIndex = j
                break
            }
        }

        val color = ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.app_color, null))

        builder.setSpan(color, startIndex + 1, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 更新页面内容
        requireView().findViewById<AppCompatTextView>(R.id.tv_order_tip).text = builder
        // 显示订单Tip
        requireView().findViewById<LinearLayout>(R.id.lay_order_tip).visibility = View.VISIBLE
        // Storing the order on the tip lets its click listener in initViews load this order's
        // details.
        requireView().findViewById<LinearLayout>(R.id.lay_order_tip).tag = shortOrder
    }

    override fun gotoTicketingSuccess(orderDetailResponse: OrderDetailResponse) {
        if (activity != null) {
            // Opens the ticketing success page for the loaded order; nothing happens when the
            // fragment is detached.
            ActivityRouter.gotoTicketingSuccessAndBackPrevious(activity, orderDetailResponse, 0)
        }
    }


    // Permission dispatcher
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    fun loadNearestCinema() {
        // Reached only through the generated permission check; onDestroy stops the lookup started
        // here.
        mPresenter.startLocate()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to the generated helper, which calls loadNearestCinema if the
        // location permission was granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == ActivityRouter.FRAGMENT_COMMON_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The chosen cinema comes back in the "extra_cinema" extra and replaces the current
            // one, followed by a reload.
            cinema = data!!.getParcelableExtra("extra_cinema")
            // 更新页面显示
            updateNearestCinemaName()

            mPresenter.start(cinema)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the location lookup begun in loadNearestCinema.
        mPresenter.stopLocate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * This tag labels the onResume and onPause log lines.
         */
        private val TAG = "TabHomeFragment"
    }
}
