/*
 * Shows a web page in a WebView, with pull-to-refresh, a progress bar and an error layout. The
 * page URL and an optional title come from the launching intent. Each link the page opens goes to
 * the injected WebPresenter together with the selected cinema's id. When the presenter returns
 * true the WebView does not load the link, and the presenter calls back through the
 * WebContract.View methods to open a movie screen or to show and hide the loading dialog. initData
 * must run before initViews, because initViews loads url and the WebView clients read mPresenter
 * and cinema.
 */
package com.brivezo.cias.cms.theater.web

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.BaseSwipeBackActivity
import com.brivezo.cias.cms.theater.app.TheaterApp
import com.brivezo.cias.cms.theater.common.ActivityRouter
import com.brivezo.cias.cms.theater.common.datamodel.Cinema
import com.brivezo.cias.cms.theater.common.datamodel.Film
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog
import com.brivezo.cias.cms.theater.common.util.LocalSaveHelper

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_web.*

import timber.log.Timber

class WebActivity : BaseSwipeBackActivity(), WebContract.View {

    /**
     * Comes from the "extra_url" intent extra and stays null when that extra is missing.
     */
    private var url: String? = null
    /**
     * Set only when "extra_title" is present; a null or empty value falls back to the default
     * title at the end of initViews.
     */
    private var title: String? = null
    /**
     * Assigned in initData before the WebView is created, so shouldOverrideUrlLoading can read
     * cinemaId without hitting an uninitialized lateinit.
     */
    private lateinit var cinema: Cinema

    /**
     * Filled by the Dagger inject call in initData; reading it earlier throws because it is
     * lateinit.
     */
    @Inject lateinit var mPresenter: WebPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        // initData has to come first: it supplies url for loadUrl and performs the injection the
        // WebView client depends on.
        initData()
        initViews()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initViews() {
        setSupportActionBar(tool_bar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tool_bar.setNavigationOnClickListener {
            onBackPressed()
        }

        web_view.webViewClient = H5WebClient()
        web_view.webChromeClient = H5WebChromeClient()
        web_view.settings.javaScriptEnabled = true
        web_view.settings.setAppCacheEnabled(true)
        web_view.settings.domStorageEnabled = true
        // Appends the token "zdwx_android_oscar" to the WebView's existing user agent, so pages
        // can tell they are running inside the app.
        web_view.settings.userAgentString = web_view.settings.userAgentString + " " +
                "zdwx_android_${"oscar".toLowerCase()}"
        Log.d("WebActivity", web_view.settings.userAgentString)
        web_view.loadUrl(url)
        lay_refresh.setPtrHandler(object : PtrDefaultHandler() {
            // Checks whether the visible view can pull down. That is the error layout while it is
            // shown, otherwise the web page, instead of the content view the library passes in.
            override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
                return super.checkCanDoRefresh(frame,
                        if (lay_net_error.visibility == View.VISIBLE) lay_net_error else web_view, header)
            }

            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                // After a load error the WebView holds the placeholder page, so reload() would
                // only reload the placeholder. Loading url again restores the real page.
                if (lay_net_error.visibility == View.VISIBLE) {
                    lay_net_error.visibility = View.GONE
                    web_view.loadUrl(url)
                } else {
                    web_view.reload()
                }
            }
        })
        setTitle(if (!title.isNullOrEmpty()) title else "资讯详情")
    }

    private fun initData() {
        if (intent != null) {
            url = intent.getStringExtra("extra_url")
            if (intent.hasExtra("extra_title")) {
                title = intent.getStringExtra("extra_title")
            }
        }
        cinema = LocalSaveHelper.getSelectedCinema()
        DaggerWebComponent.builder()
                .appComponent((application as TheaterApp).appComponent)
                .webModule(WebModule(this))
                .build()
                .inject(this)
    }

    override fun gotoMovieSchedule(film: Film) {
        ActivityRouter.gotoMovieSchedule(this, film)
    }

    override fun gotoMovieDetail(film: Film, isCome: Boolean) {
        ActivityRouter.gotoMovieDetail(this, film, isCome)
    }

    override fun showLoadingView() {
        DefaultRequesterDialog.incShow(this)
    }

    override fun hideLoadingView() {
        DefaultRequesterDialog.decShow()
    }

    /**
     * Errors reported by the presenter are ignored here.
     */
    override fun showLoadingError(code: Int, error: String?) {}

    private inner class H5WebClient : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Stops the refresh indicator after every finished page, including the error
            // placeholder.
            lay_refresh.refreshComplete()
        }

        /**
         * Replaces the page with a placeholder whose title marks a load error and shows the error
         * layout. The next pull then reloads url through onRefreshBegin.
         */
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            lay_refresh.refreshComplete()
            web_view.loadData("<html><title>加载错误</title></html>", "text/html;charset=UTF-8", "UTF-8")
            lay_net_error.visibility = View.VISIBLE
        }

        @RequiresApi(Build.VERSION_CODES.M)
        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            lay_refresh.refreshComplete()
            // Here url is the activity's field, because this callback has no url parameter. Only a
            // failure of that page swaps in the error view, so a 404 on an image leaves the page
            // showing, although the refresh indicator still stops.
            if (request?.url?.toString() == url) {
                web_view.loadData("<html><title>加载错误</title></html>", "text/html;charset=UTF-8", "UTF-8")
                lay_net_error.visibility = View.VISIBLE
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Returning true stops the WebView from loading the link, and the presenter handles it
            // as a movie link.
            return mPresenter.processUrl(cinema.cinemaId, url)
        }
    }

    private inner class H5WebChromeClient : WebChromeClient() {

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            Timber.d("Web Progress $newProgress")
            pb_web.progress = newProgress
            // At 100 the bar is reset and hidden. Any lower value makes it visible again, so the
            // bar reappears for each new load.
            if (newProgress >= 100) {
                pb_web.progress = 0
                pb_web.visibility = View.GONE
            } else {
                pb_web.visibility = View.VISIBLE
            }
        }
    }
}
