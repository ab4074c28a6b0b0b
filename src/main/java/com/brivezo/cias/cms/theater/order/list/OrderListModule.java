/*
 * Supplies the screen's view to Dagger. It hands out the instance passed to the constructor,
 * scoped to the activity.
 */
package com.brivezo.cias.cms.theater.order.list;

import com.brivezo.cias.cms.theater.common.ActivityScoped;

import dagger.Module;
import dagger.Provides;

@Module
public class OrderListModule {

    private OrderListContact.View view;

    public OrderListModule(OrderListContact.View view){
        this.view = view;
    }

    @ActivityScoped
    @Provides
    OrderListContact.View provideOrderListView(){
        return this.view;
    }

}
