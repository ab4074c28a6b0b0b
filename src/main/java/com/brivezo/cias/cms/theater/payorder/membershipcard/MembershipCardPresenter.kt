/*
 * Presenter that binds a cinema membership card and loads the user's cards. It reports each
 * request's progress and outcome to the injected view. Each call shows the loading view and sends
 * one request through APIService. The listener callbacks then hide loading and pass the result or
 * error message to the view. Because it is a LifecycleObserver, the card list reloads on each
 * ON_START once the presenter is added to a lifecycle.
 */
package com.brivezo.cias.cms.theater.payorder.membershipcard

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent

import com.brivezo.cias.cms.theater.common.datamodel.BindCardRequestParam
import com.brivezo.cias.cms.theater.common.datamodel.Cinema
import com.brivezo.cias.cms.theater.common.datamodel.MemeberCardListResponse
import com.brivezo.cias.cms.theater.common.net.APIService
import com.brivezo.cias.core.net.SimpleResponseListener

import javax.inject.Inject

/**
 *  Presenter,绑定、修改会员信息
 */
class MembershipCardPresenter @Inject constructor(private val apiService: APIService,
                                                  private val cinema: Cinema,
                                                  private val membershipView: MembershipCardContract.View)
  : LifecycleObserver, MembershipCardContract.Presenter {

  override fun bindMembershipCard(cardNo: String, cardPassword: String) {
    val param = BindCardRequestParam()
    param.cardNo = cardNo
    param.cardPW = cardPassword
    // The card is bound to the cinema supplied by the module, with its id converted to Long for
    // the request.
    param.cinemaId = cinema.cinemaId.toLong()

    membershipView.showLoadingView()
    apiService.bindCard(param, object : SimpleResponseListener<Void>() {
      override fun onSuccess(data: Void?) {
        membershipView.hideLoadingView()
        membershipView.showBindMembershipCardSuccess()
      }

      override fun onFailure(error: Int, errorMessage: String?) {
        membershipView.hideLoadingView()
        // A null server message falls back to a fixed text, so the view always receives a non-null
        // string.
        membershipView.showBindMembershipCardFailure(errorMessage ?: "未知错误")
      }
    })
  }

  /**
   * Runs on every ON_START of the observed lifecycle, so coming back to the screen refetches the
   * list.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  override fun checkMembershipCard() {
    // 展示加载中提示
    membershipView.showLoadingView()

    apiService.cardQuery(-1, -1, -1, object : SimpleResponseListener<MemeberCardListResponse>() {

      override fun onFailure(error: Int, errorMessage: String?) {
        // On failure the view shows the error instead of only hiding loading, and the card display
        // is cleared with null.
        membershipView.showLoadingError(error, errorMessage)
        // 修改显示的已选卡信息
        membershipView.showMembershipCard(null)
      }

      override fun onSuccess(data: MemeberCardListResponse?) {
        membershipView.hideLoadingView()
        // A null response and null rows both lead to showMembershipCard(null), so the view must
        // treat null as no cards.
        if (data != null && data.rows != null) {
          membershipView.showMembershipCard(data.rows)
        } else {
          membershipView.showMembershipCard(null)
        }
      }
    })
  }

}
