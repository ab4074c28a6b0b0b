/*
 * Defines the two sides of the card-recharge screen. The Presenter loads stored-value cards, loads
 * each card's packages and creates recharge orders. The View receives the results or a login
 * prompt.
 */
package com.brivezo.cias.cms.theater.cardcharge

import com.brivezo.cias.cms.theater.app.BaseLoadingView
import com.brivezo.cias.cms.theater.common.datamodel.CardRechargePackage
import com.brivezo.cias.cms.theater.common.datamodel.MemberCard

/**
 * 影城会员卡Contract
 */

interface CardChargeContract {

    interface Presenter {

        fun loadCardListByStoreValue()

        /**
         * CardChargeActivity calls this for the starting card and again after every swipe, passing
         * cinemaId as a string.
         */
        fun loadPackageList(cardNo: String, cinemaId: String)

        /**
         * rechargeId is the selected package's id as a string. On success the presenter answers
         * through confirmSuccess with an order code.
         */
        fun addRechargeOrder(cardNo: String, cinemaId: String, rechargeId: String)
    }

    interface View : BaseLoadingView {

        fun showCardList(memberCards: List<MemberCard>)

        fun showCardChargePackageList(cardRechargePackageList: List<CardRechargePackage>)

        fun confirmSuccess(orderCode: String)

        fun confirmFailure(status: Int, error: String)

        fun showLogin()
    }
}
