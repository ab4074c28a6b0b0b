/*
 * Holds the view and order code passed in by the activity and offers them as activity-scoped
 * bindings for the presenter.
 */
package com.brivezo.cias.cms.theater.paysuccess;

import com.brivezo.cias.cms.theater.common.ActivityScoped;

import dagger.Provides;

@dagger.Module
public class PaySuccessModule {
   private PaySuccessContract.View view;

    private String orderCode;

    public  PaySuccessModule(PaySuccessContract.View view, String orderCode){
        this.view = view;
        this.orderCode = orderCode;
    }

    /**
     * 视图提供给Presenter
     */
    @Provides
    @ActivityScoped
    PaySuccessContract.View providePaySuccessView(){
        return this.view;
    }

    @Provides
    @ActivityScoped
    String provideOrderCode(){
        return this.orderCode;
    }
}
