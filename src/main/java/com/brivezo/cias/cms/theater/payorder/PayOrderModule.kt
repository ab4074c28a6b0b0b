/*
 * A Dagger module that hands the pay-order screen's View, Cinema, order code and mobile number to
 * the object graph, each through an @ActivityScoped provider that returns the stored constructor
 * value.
 */
package com.brivezo.cias.cms.theater.payorder

import com.brivezo.cias.cms.theater.common.ActivityScoped
import com.brivezo.cias.cms.theater.common.datamodel.Cinema
import com.brivezo.cias.cms.theater.common.net.Named

import dagger.Module
import dagger.Provides

@Module
class PayOrderModule(private val mView: PayOrderContract.View, private val mCinema: Cinema, private val mOrderCode: String, private val mMobile: String) {

    @ActivityScoped
    @Provides
    internal fun providePayOrderView(): PayOrderContract.View {
        return mView
    }

    @ActivityScoped
    @Provides
    internal fun provideOrderCode(): Cinema {
        return mCinema
    }

    @ActivityScoped
    @Named("mobile")
    @Provides
    fun provideMobile(): String {
        return mMobile
    }

    @ActivityScoped
    @Named("orderCode")
    @Provides
    fun provieOrderCode(): String {
        return mOrderCode
    }
}
