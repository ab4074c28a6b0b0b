/*
 * Binds the cinema and view given at construction so Dagger can build GoodsPresenter. The activity
 * scope reuses one instance of each for the component's lifetime.
 */
package com.brivezo.cias.cms.theater.payorder.goods

import com.brivezo.cias.cms.theater.common.ActivityScoped
import com.brivezo.cias.cms.theater.common.datamodel.Cinema

import dagger.Module
import dagger.Provides

@Module
class GoodsModule(private val cinema: Cinema, private val goodsView: GoodsContract.View) {
    @ActivityScoped
    @Provides
    fun provideCinema(): Cinema {
        return cinema
    }

    @ActivityScoped
    @Provides
    fun provideGoodsView(): GoodsContract.View {
        return goodsView
    }
}
