/*
 * Dagger component for the order list screen, scoped per activity, which takes app-wide bindings
 * from AppComponent and screen bindings from OrderListModule to fill the activity's injected
 * fields.
 */
package com.brivezo.cias.cms.theater.order.list;

import com.brivezo.cias.cms.theater.app.AppComponent;
import com.brivezo.cias.cms.theater.common.ActivityScoped;

import dagger.Component;

/**
 * 订单列表界面的注入器
 */
@ActivityScoped
@Component(
        dependencies = AppComponent.class,
        modules = {OrderListModule.class}
)
public interface OrderListComponent {

    void inject(OrderListActivity orderListActivity);
}
