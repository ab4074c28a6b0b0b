/*
 * Drives the card recharge screen. Each load method shows the loading view, calls the API service
 * asynchronously, and reports the result or error back to the view. Placing an order takes two
 * chained requests: addRechargeOrder creates the order, and on success confirmOrder pays it using
 * the returned string. The loading view stays up across both requests. No state is kept between
 * calls beyond the injected service and view.
 */
package com.brivezo.cias.cms.theater.cardcharge

import com.brivezo.cias.cms.theater.common.datamodel.CardList
import com.brivezo.cias.cms.theater.common.datamodel.CardRechargePackage
import com.brivezo.cias.cms.theater.common.net.APIService
import com.brivezo.cias.cms.theater.user.UserManager
import com.brivezo.cias.core.net.SimpleResponseListener
import javax.inject.Inject

class CardChargePresenter @Inject constructor(private val apiService: APIService, private val view: CardChargeContract.View) : CardChargeContract.Presenter {


    override fun loadCardListByStoreValue(){
        view.showLoadingView()
        apiService.getCardListByStoreValue(object : SimpleResponseListener<CardList>() {

            override fun onSuccess(cardList: CardList) {
                view.hideLoadingView()
                view.showCardList(cardList.rows)
            }

            override fun onFailure(code: Int, message: String) {
                view.hideLoadingView()
                view.showLoadingError(code,message)
            }
        })
    }

    override fun loadPackageList(cardNo: String, cinemaId: String) {
        view.showLoadingView()
        apiService.getCardRechargePackage(cardNo, cinemaId, object : SimpleResponseListener<List<CardRechargePackage>>(){
            override fun onSuccess(cardRechargePackages: List<CardRechargePackage>) {
                // Unlike the other handlers, this one shows the list before hiding the loading
                // view.
                view.showCardChargePackageList(cardRechargePackages)
                view.hideLoadingView()
            }

            override fun onFailure(code: Int, message: String) {
                view.hideLoadingView()
                view.showLoadingError(code,message)
            }
        })
    }


    override fun addRechargeOrder(cardNo: String, cinemaId: String, rechargeId: String) {

        // With no login info, the method returns right after asking the view to show login, so no
        // request is sent and the loading view never appears.
        val loginInfo = UserManager.getLoginInfo() ?: return view.showLogin()
        val phoneNumber = loginInfo.phoneNumber
        view.showLoadingView()
        apiService.addRechargeCardOrder(cardNo, cinemaId, rechargeId, phoneNumber, object : SimpleResponseListener<String>(){
            override fun onSuccess(s: String) {
                // The loading view is left visible here, and confirmOrder hides it once payment
                // succeeds or fails.
                confirmOrder(s)
            }

            override fun onFailure(code: Int, message: String) {
                view.hideLoadingView()
                view.showLoadingError(code,message)
            }
        })
    }

    private fun confirmOrder(s: String) {
        // The string returned by order creation is passed unchanged as the first argument.
        apiService.confirmPay(s, 9, object : SimpleResponseListener<String>(){
            override fun onSuccess(s: String) {
                view.hideLoadingView()
                view.confirmSuccess(s)
            }

            override fun onFailure(code: Int, message: String) {
                view.hideLoadingView()
                // On failure the view receives both the confirm-failure callback and the generic
                // error display.
                view.confirmFailure(code,message)
                view.showLoadingError(code,message)
            }
        })
    }
}
