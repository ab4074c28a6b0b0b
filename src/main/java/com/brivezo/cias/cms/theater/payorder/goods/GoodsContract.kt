/*
 * Links a goods screen that shows stock and loading states with a presenter that only requests
 * stock.
 */
package com.brivezo.cias.cms.theater.payorder.goods

import com.brivezo.cias.cms.theater.app.BaseLoadingView
import com.brivezo.cias.cms.theater.common.datamodel.goods.Goods

interface GoodsContract {
    interface View: BaseLoadingView {
        fun showGoodsStock(goodsList: List<Goods>?)
    }
    interface Presenter{
        fun checkGoodsStock()
    }
}
