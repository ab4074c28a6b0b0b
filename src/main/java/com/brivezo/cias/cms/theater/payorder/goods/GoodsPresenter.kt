/*
 * Fetches the goods list for the injected cinema once the observed lifecycle reaches ON_CREATE,
 * and reports the result to the view. The loading view is shown before the request. On success it
 * is hidden and the list is shown, or null if no data came back. On failure the view gets null,
 * then the error.
 */
package com.brivezo.cias.cms.theater.payorder.goods

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent

import com.brivezo.cias.cms.theater.common.datamodel.Cinema
import com.brivezo.cias.cms.theater.common.datamodel.goods.GoodsList
import com.brivezo.cias.cms.theater.common.net.APIService
import com.brivezo.cias.core.net.SimpleResponseListener

import javax.inject.Inject

class GoodsPresenter
@Inject constructor(private val apiService: APIService, private val cinema: Cinema, private val goodsView: GoodsContract.View)
    : LifecycleObserver, GoodsContract.Presenter {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun checkGoodsStock() {
        goodsView.showLoadingView()
        apiService.getGoodsList(cinema.cinemaId, object : SimpleResponseListener<GoodsList>() {
            override fun onFailure(error: Int, errorMessage: String?) {
                // Passing null first lets the view switch to its empty state before the error
                // message appears.
                goodsView.showGoodsStock(null)
                goodsView.showLoadingError(error, errorMessage)
            }

            override fun onSuccess(data: GoodsList?) {
                goodsView.hideLoadingView()
                data?.let {
                    goodsView.showGoodsStock(it.list)
                }?: run {
                    // A successful response with no body is treated like an empty stock list.
                    goodsView.showGoodsStock(null)
                }
            }
        })
    }
}
