/*
 * Loads one page of news for a given type and sends the outcome to the view, keeping at most one
 * request in flight. loadNewses shows the loading view, cancels any request still running, then
 * asks the API service for the page. The response listener picks the empty tip, the list or an
 * error, and hides the loading view in onFinish. The current request is held in runningRequest, so
 * both a new load and a pause can cancel it.
 */
package com.brivezo.cias.cms.theater.main.tabnews

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent

import com.brivezo.cias.cms.theater.common.datamodel.order.NewsList
import com.brivezo.cias.cms.theater.common.net.APIService
import com.brivezo.cias.core.net.APIResponse
import com.brivezo.cias.core.net.APIRunnable
import com.brivezo.cias.core.net.SimpleResponseListener
import com.brivezo.cias.core.utils.CollectionUtil

import javax.inject.Inject

import timber.log.Timber

class NewsPresenter @Inject constructor(
        private val apiService: APIService,
        private val newsView: NewsContract.View) : LifecycleObserver, NewsContract.Presenter {

    /**
     * Handle to the most recent request, replaced on every load and used only for cancellation.
     */
    private var runningRequest: APIRunnable? = null

    override fun loadNewses(page: Int, newsType: Int) {
        newsView.showLoadingView()

        // Cancelling the previous request first keeps an older page's response from arriving after
        // a newer one was asked for.
        if (runningRequest != null && runningRequest!!.isRunning) {
            runningRequest!!.cancel()
        }

        // The page size is fixed at 10 rows.
        runningRequest = apiService.getNews(page, 10, newsType,
                object : SimpleResponseListener<NewsList>() {
                    override fun onSuccess(newsList: NewsList?) {
                        if (newsList != null) {
                            // For example, page 1 with no rows shows the empty tip, while page 3
                            // with no rows still passes the empty rows, page 3 and the type to
                            // showNewsList.
                            if (CollectionUtil.isEmpty(newsList.rows) && page == 1) {
                                newsView.showEmptyListTip()
                            } else {
                                newsView.showNewsList(newsList.rows, page, newsType)
                            }
                        } else {
                            if (page == 1) {
                                newsView.showEmptyListTip()
                            } else {
                                newsView.showNewsList(null, page, newsType)
                            }
                        }

                    }

                    override fun onFailure(code: Int, message: String?) {
                        newsView.showLoadingError(code, message)
                    }

                    override fun onCancel() {
                        super.onCancel()
                        Timber.d("CCCCCC")
                    }

                    override fun onFinish(apiResponse: APIResponse?) {
                        super.onFinish(apiResponse)
                        Timber.d("FFFF")
                        newsView.hideLoadingView()
                    }
                })
    }

    /**
     * Runs on ON_PAUSE when this presenter is registered as a lifecycle observer; unlike
     * loadNewses it cancels without checking isRunning.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun clearRequest() {
        runningRequest?.cancel()
    }

}
