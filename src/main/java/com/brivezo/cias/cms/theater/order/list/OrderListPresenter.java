/*
 * Drives the order list screen. It chooses which state tabs exist, routes a tapped record to the
 * detail, ticketing success or pay page, and tracks the current type filter. Each tab page owns an
 * OrderPagePresenterImpl that asks for ten records per request for its state and type. That
 * presenter feeds paging info to BasePageLoadingPresentHelper and reloads from page one on refresh
 * or type change. The outer presenter tells only the current page about a type change, so the
 * other pages keep the type they already hold.
 */
package com.brivezo.cias.cms.theater.order.list;

import com.brivezo.cias.cms.theater.app.BaseView;
import com.brivezo.cias.cms.theater.app.FunConfig;
import com.brivezo.cias.cms.theater.common.BasePageLoadingPresentHelper;
import com.brivezo.cias.cms.theater.common.datamodel.LoadPageInfo;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetail;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetailResponse;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderRecord;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderRecordsResponse;
import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.common.net.DataResponseCallbackImpl;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * 订单列表页面的主控制器
 */
public class OrderListPresenter implements OrderListContact.Presenter {


    private final APIService apiService;
    private final OrderListContact.View view;

    /**
     * Stays null until the first onOrderTypeChange and is used to skip a repeated selection.
     */
    private OrderType currentOrderType;


    @Inject
    public OrderListPresenter(APIService apiService, OrderListContact.View view) {
        this.apiService = apiService;
        this.view = view;
    }



    /**
     * When showUnPay is off, the waitpay tab is dropped, leaving finished then canceled. FunConfig
     * and its pay order list config must be present here.
     */
    @Override
    public OrderState[] getOrderStates() {
        if(FunConfig.getInstance().getPayOrderList().showUnPay()){
            return OrderState.values();
        }

        return new OrderState[]{OrderState.finished,OrderState.canceled};
    }

    @Override
    public void start() {
    }


    @Override
    public void openOrderDetail(OrderListContact.Presenter.OrderState orderState,OrderRecord orderRecord) {
        if (orderRecord == null) {
            return;
        }

        // 已完成且尚未开场的订单，打开出票成功页面
        if (orderState != OrderListContact.Presenter.OrderState.finished) {
            showOrderDetail(orderState,orderRecord);
        } else {
            List<OrderDetail> orderDetails = orderRecord.getOrderDetailList();
            if (orderDetails == null || orderDetails.isEmpty()) {
                showOrderDetail(orderState,orderRecord);
            } else {
                // Only the first detail's start time is checked. For example, a start one hour
                // after the device clock opens ticketing success, while a past or null start opens
                // the detail page.
                Long planBeginTime = orderDetails.get(0).getPlanBeginTime();
                if (planBeginTime == null) {
                    showOrderDetail(orderState,orderRecord);
                } else {
                    if (planBeginTime > Calendar.getInstance().getTimeInMillis()) {
                        loadTicketingSuccess(orderRecord);
                    }else {
                        showOrderDetail(orderState,orderRecord);
                    }
                }
            }
        }
    }

    /**
     * Fetches ticket detail by order code and opens the ticketing success page only in onSuccess.
     * The callback is bound to the current page, and failures are left to
     * DataResponseCallbackImpl.
     */
    private void loadTicketingSuccess(final OrderRecord orderRecord) {
        apiService.getOrderTicketDetailInfo(String.valueOf(orderRecord.getOrderCode()),
                new DataResponseCallbackImpl<OrderDetailResponse>(view.getCurrentPage()) {
                    @Override
                    public void onSuccess(OrderDetailResponse orderDetailResponse) {
                        super.onSuccess(orderDetailResponse);
                        OrderListPresenter.this.view.openTicketingSuccessPage(orderDetailResponse);
                    }
                });
    }

    private void showOrderDetail(OrderListContact.Presenter.OrderState orderState,OrderRecord orderRecord) {
        // A null type code is passed to the view as -1.
        Byte recordOrderType = orderRecord.getOrderType();
        view.showOrderDetail(
                orderState,
                String.valueOf(orderRecord.getOrderCode()),
                recordOrderType == null? -1: recordOrderType.intValue());
    }

    @Override
    public void openPay(OrderRecord orderRecord) {
        if(orderRecord == null){
            return;
        }

        // If the remaining pay time is zero or negative, no page opens.
        long payValidTime = getPayDeltaVaildTime(orderRecord);
        if (payValidTime <= 0) { // 已失效
            return;
        }

        Byte recordOrderType = orderRecord.getOrderType();
        if (recordOrderType == null) {
            return;
        }
        String typeServiceValue = recordOrderType.toString();
        // Matches by substring of the enum value, and cinema is checked first. Type 3 gives "3",
        // which is found in "3", so the ticket pay page opens. Type 4 or 5 is found in "4,5", so
        // the card pay page opens. Any other code, for example 1, opens nothing.
        if(OrderType.cinmea.getTypeServiceValue().contains(typeServiceValue)){
            view.showTicketPayPage(String.valueOf(orderRecord.getOrderCode()), orderRecord.getStatus());
        }else if(OrderType.card.getTypeServiceValue().contains(typeServiceValue)){
            view.showCardPayPage(String.valueOf(orderRecord.getOrderCode()));
        }
    }



    /**
     * Remaining = validTime, minus the time already spent on the server when the record was loaded
     * (serverTime - createTime), minus the device time passed since the record was stored (now -
     * recordLocalTimeInMillis). For example, 900000 - 300000 - 120000 = 480000 left. A result of
     * zero or less means expired.
     */
    @Override
    public long getPayDeltaVaildTime(OrderRecord orderRecord) {

        Calendar instance = Calendar.getInstance();

        return orderRecord.getValidTime() -
                (orderRecord.getServerTime() - orderRecord.getCreateTime()) -
                (instance.getTimeInMillis() -  orderRecord.getRecordLocalTimeInMillis());
    }

    @Override
    public void onOrderTypeChange(OrderType orderType) {
        // A repeated type is ignored so the page is not reloaded. The first call always passes
        // because the current type is still null.
        if(currentOrderType != null && currentOrderType == orderType){
            return;
        }

        currentOrderType = orderType;

        // orderType must be non-null, because its description is read here.
        view.changeActionTitle(currentOrderType.getDesc());

        // Only the current page reloads. Other pages keep their own type.
        view.getCurrentPage().onOrderTypeChange(orderType);

    }

    public OrderType getCurrentOrderType() {
        return currentOrderType;
    }

    /**
     * Presenter for a single tab. Its state is fixed for life, while its type can change.
     */
    static final class OrderPagePresenterImpl implements OrderPagePresenter {

        // 页面
        private final OrderListContact.View.OrderPage orderPage;
        private final APIService apiService;
        private final BasePageLoadingPresentHelper<OrderRecord> pageLoadingHelper;
        private final BaseView refreshView;

        // 页面正在查询的订单状态
        private final OrderListContact.Presenter.OrderState orderState;

        // 订单类型
        private OrderType orderType;

        public OrderPagePresenterImpl(OrderListContact.View.OrderPage orderPage, APIService orderService,
                                      OrderListContact.Presenter.OrderState orderState, OrderType orderType
        ){
            this.orderPage = orderPage;
            this.apiService = orderService;
            pageLoadingHelper = new BasePageLoadingPresentHelper<>(this.orderPage);
            // The refresh view is created once and reused by every refresh.
            refreshView = pageLoadingHelper.createRefreshView();
            this.orderState = orderState;
            this.orderType = orderType;
        }


        @Override
        public void onRefresh() {
            // A refresh always restarts at page 1 and reports through the refresh view.
            loadOrders(1,refreshView,pageLoadingHelper.createRefreshRequestSuccessListener());
        }

        @Override
        public void onLoadNextPage() {
            // The helper supplies the next page number, derived from the paging info set in
            // changeLoadPageInfo.
            loadOrders(pageLoadingHelper.getNextPage(),orderPage,pageLoadingHelper.createLoadRequestSuccessListener());
        }

        private void loadOrders(int page, BaseView view, final BasePageLoadingPresentHelper.IOnRequestSuccessListener<OrderRecord> requestSuccessListener){


            boolean unPayedUserOrder = OrderState.waitpay == orderState;
            // Asks for 10 records per page. The response's paging info is stored in the helper
            // before the records are handed on, so the following getNextPage sees the updated
            // page.
            apiService.getOrderList(
                    orderState.getContext(),
                    page,
                    10,
                    orderType.getTypeServiceValue(),
                    unPayedUserOrder,
                    new DataResponseCallbackImpl<OrderRecordsResponse>(view) {

                        @Override
                        public void onSuccess(OrderRecordsResponse orderRecordsResponse) {
                            super.onSuccess(orderRecordsResponse);
                            LoadPageInfo loadPageInfo = new LoadPageInfo();
                            loadPageInfo.setCurrentpage(orderRecordsResponse.getCurrentpage());
                            loadPageInfo.setTotalpage(orderRecordsResponse.getTotalpage());
                            loadPageInfo.setTotalrecord(orderRecordsResponse.getTotalrecord());
                            OrderPagePresenterImpl.this.pageLoadingHelper.changeLoadPageInfo(loadPageInfo);

                            List<OrderRecord> dataList = orderRecordsResponse.getRecords();
                            requestSuccessListener.onSuccess(dataList);
                        }

                        @Override
                        public void onFailure(int rspCode, String msg) {
                            super.onFailure(rspCode, msg);
                            // On failure the page shows its empty state, whether the request was a
                            // refresh or a next page. This runs after the base callback's own
                            // handling.
                            OrderPagePresenterImpl.this.orderPage.showEmpty();
                        }
                    });
        }

        @Override
        public void onOrderTypeChange(OrderType orderType) {
            // The type is stored before refreshing so the new query uses it, and the reload starts
            // again at page 1.
            this.orderType = orderType;
            onRefresh();
        }

        public OrderState getOrderState() {
            return orderState;
        }
    }
}
