/*
 * Shows a two-tab list screen, news (template 1) and promotions (template 2), inside a
 * pull-to-refresh frame, with promotions selected at start. After the activity exists, the
 * fragment builds both lists, injects its presenter with Dagger and registers it as a lifecycle
 * observer. Pull-to-refresh, tab switches and each adapter's next-page callback all ask the
 * presenter for a page of the current template. The presenter answers through the view callbacks,
 * which end the refresh animation and either fill the matching list or show the shared empty
 * layout.
 */
package com.brivezo.cias.cms.theater.main.tabnews

import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.brivezo.cias.cms.theater.app.TheaterApp
import com.brivezo.cias.cms.theater.common.ActivityRouter
import com.brivezo.cias.cms.theater.common.adapter.Adapter
import com.brivezo.cias.cms.theater.common.adapter.AdvanceAdapter
import com.brivezo.cias.cms.theater.common.datamodel.News
import com.brivezo.cias.cms.theater.common.util.ToastUtil
import com.brivezo.cias.cms.theater.main.BaseMainFragment
import com.brivezo.cias.oscar.R

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_tab_news.*

import timber.log.Timber

/**
 * Implements the contract view that the presenter calls back. The shared currentTemplate field
 * decides which list every refresh and response targets.
 */
class NewsFragment : BaseMainFragment(), NewsContract.View {

    /**
     * Field injection fills this only in injectComponent, so it must not be read before
     * onActivityCreated runs.
     */
    @Inject
    lateinit var mPresenter: NewsPresenter

    private lateinit var mNewsAdapter: NewsRVAdapter    //资讯列表rv的Adapter
    private lateinit var mPromotionAdapter: NewsRVAdapter   //促销列表rv的Adapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(context).inflate(com.brivezo.cias.cms.theater.R.layout.fragment_tab_news, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The lists are built before injection. This works because the listeners read mPresenter only
     * when they fire, and the first auto-refresh is posted to run after this method returns.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupRecyclerViews()
        injectComponent()
        lifecycle.addObserver(mPresenter)
    }

    /**
     * With no activity, injection is skipped and mPresenter stays uninitialized.
     */
    private fun injectComponent() {
        if (activity == null) {
            return
        }

        // The module hands this fragment to Dagger as the NewsContract.View, so the presenter can
        // call back into it.
        DaggerNewsComponent.builder()
                .appComponent((activity!!.application as TheaterApp).appComponent)
                .newsModule(NewsModule(this))
                .build()
                .inject(this)
    }

    private fun setupRecyclerViews() {
        rv_news.layoutManager = LinearLayoutManager(context)
        rv_news.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        tv_empty_desc.text = "还没有任何资讯"
        // Pages hold 10 items. Tapping an item opens its url in a web page only when the url is
        // non-empty.
        mNewsAdapter = NewsRVAdapter().apply {
            setPageSize(10)
            setOnClickItemListener(Adapter.OnClickItemListener { news, _ ->
                if (activity != null && news.url?.isNotEmpty() == true) {
                    ActivityRouter.gotoWeb(activity, news.url)
                }
            })
            // Asks for the next page with currentTemplate, the selected tab, not a fixed template.
            setOnLoadNextPageListener(object : AdvanceAdapter.OnLoadNextPageListener {
                override fun loadNext(nextPage: Int) {
                    mPresenter.loadNewses(nextPage, currentTemplate)
                }
            })
        }
        // Hidden at start because promotions is the default tab.
        rv_news.visibility = View.GONE
        rv_news.adapter = mNewsAdapter

        rv_promotion.layoutManager = LinearLayoutManager(context)
        rv_promotion.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        mPromotionAdapter = NewsRVAdapter().apply {
            setPageSize(10)
            setOnClickItemListener(Adapter.OnClickItemListener { news, _ ->
                if (activity != null && news.url?.isNotEmpty() == true) {
                    ActivityRouter.gotoWeb(activity, news.url)
                }
            })
            setOnLoadNextPageListener(object : AdvanceAdapter.OnLoadNextPageListener {
                override fun loadNext(nextPage: Int) {
                    mPresenter.loadNewses(nextPage, currentTemplate)
                }
            })
        }
        rv_promotion.adapter = mPromotionAdapter

        // Pulling down always reloads page 1 of the current template.
        ptr_fresh.setPtrHandler(object : PtrDefaultHandler(), PtrHandler {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                mPresenter.loadNewses(1, currentTemplate)
            }

            override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
                // The default handler is given whichever view is on screen. For example, on tab 2
                // with no promotions, rv_promotion is GONE, so lay_empty_list is checked instead.
                val targetView = if (currentTemplate == 1) rv_news else rv_promotion
                return super.checkCanDoRefresh(frame,if(targetView.visibility == View.VISIBLE)targetView else lay_empty_list, header)
            }
        })

        // Posted so the refresh starts after layout, which is also after injectComponent has set
        // mPresenter.
        ptr_fresh.post {
            ptr_fresh.autoRefresh()
        }

        //添加tab切换的点击事件
        //默认加载“促销”
        if (currentTemplate == 2) {
            btn_promotion.isSelected = true
            btn_news.isSelected = false
        } else {
            btn_news.isSelected = true
            btn_promotion.isSelected = false
        }
        btn_news.setOnClickListener(onTabClickListener)
        btn_promotion.setOnClickListener(onTabClickListener)
    }

    /**
     * Set when the object is created, so it already holds 2 when setupRecyclerViews reads it.
     */
    private var currentTemplate = 2  //1为普通咨询，2为促销（默认加载促销）

    //tab切换点击
    private val onTabClickListener = View.OnClickListener { v: View ->
        when (v.id) {
            R.id.btn_news -> {
                if (btn_news.isSelected) {
                    return@OnClickListener
                }
                Timber.d("----1")
                currentTemplate = 1
                rv_promotion.visibility = View.GONE
                if (mNewsAdapter.data.isNullOrEmpty()) {
                    rv_news.visibility = View.GONE
                    lay_empty_list.visibility = View.VISIBLE
                    mPresenter.loadNewses(1, currentTemplate)
                } else {
                    lay_empty_list.visibility = View.GONE
                    rv_news.visibility = View.VISIBLE
                }
                btn_promotion.isSelected = false
                btn_news.isSelected = true
            }
            R.id.btn_promotion ->{
                if (btn_promotion.isSelected) {
                    return@OnClickListener
                }
                Timber.d("----2")
                currentTemplate = 2
                rv_news.visibility = View.GONE
                if (mPromotionAdapter.data.isNullOrEmpty()) {
                    rv_promotion.visibility = View.GONE
                    lay_empty_list.visibility = View.VISIBLE
                    mPresenter.loadNewses(1, currentTemplate)
                } else {
                    rv_promotion.visibility = View.VISIBLE
                    lay_empty_list.visibility = View.GONE
                }
                btn_promotion.isSelected = true
                btn_news.isSelected = false
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun showLoadingView() {}
    override fun hideLoadingView() {
        ptr_fresh.refreshComplete()
    }

    override fun showLoadingError(code: Int, error: String?) {
        ptr_fresh.refreshComplete()
        ToastUtil.showShort(context, error)
    }

    /**
     * Drops responses for a tab that is no longer selected. For example, a template 1 page that
     * arrives after switching to promotions is ignored.
     */
    override fun showNewsList(newsList: List<News>?, page: Int, template: Int) {
        if (template != currentTemplate) {
            return
        }
        Timber.d("----template--" + template)
        val rv = if (template == 1) rv_news else rv_promotion
        val adapter = if (template == 1) mNewsAdapter else mPromotionAdapter
        ptr_fresh.refreshComplete()
        // Only an empty first page shows the empty layout. An empty later page keeps the list
        // visible.
        if (page == 1 && (newsList == null || newsList.isEmpty())) {
            rv.visibility = View.GONE
            lay_empty_list.visibility = View.VISIBLE
        } else {
            rv.visibility = View.VISIBLE
            lay_empty_list.visibility = View.GONE
        }
        // Page 1 replaces the adapter's data, and later pages are appended to it.
        if (page == 1) {
            adapter.setData(newsList)
        } else {
            adapter.addData(newsList)
        }
    }

    /**
     * Clears the current tab's data, so a later switch back to this tab loads page 1 again.
     */
    override fun showEmptyListTip() {
        ptr_fresh.refreshComplete()
        (if (currentTemplate == 1) rv_news else rv_promotion).visibility = View.GONE
        (if (currentTemplate == 1) mNewsAdapter else mPromotionAdapter).setData(null)
        lay_empty_list.visibility = View.VISIBLE
    }


}
