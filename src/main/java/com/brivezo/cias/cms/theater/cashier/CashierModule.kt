/*
 * Dagger module that passes the cashier view, order code and order type, all fixed at
 * construction, to CashierPresenter's injected constructor.
 */
package com.brivezo.cias.cms.theater.cashier

import com.brivezo.cias.cms.theater.common.ActivityScoped
import dagger.Module
import dagger.Provides

/**
 * CashierModule
 * 收银台模块依赖注入
 *
 */
@Module
internal class CashierModule(
        private val mView: CashierContract.View,
        private val mOrderCode: String,
        @CashierPresenter.OrderType
        private val mOrderType: Int) {

    /**
     * Only the view binding is activity-scoped; the other two provides return the constructor
     * values as they are.
     */
    @ActivityScoped
    @Provides
    internal fun  provideCashierView(): CashierContract.View{
        return mView
    }

    /**
     * This binds an unqualified String, so any String injected in this component receives the
     * order code.
     */
    @Provides
    internal fun provideOrderCode(): String {
        return mOrderCode
    }

    @Provides
    @CashierPresenter.OrderType
    internal fun provideOrderType(): Int {
        return mOrderType
    }
}
