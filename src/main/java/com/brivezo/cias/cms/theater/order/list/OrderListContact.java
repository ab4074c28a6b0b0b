/*
 * Declares the contract between the order list screen and its presenter, along with the two enums
 * that drive it. OrderState decides which server query a tab page runs. OrderType filters those
 * queries by a type code. The view hosts one OrderPage per state and passes type changes on to it.
 * The presenter decides which states get a tab, which page opens for a tapped record, and how much
 * pay time is left.
 */
package com.brivezo.cias.cms.theater.order.list;

import android.support.annotation.StringRes;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BasePageLoadingContact;
import com.brivezo.cias.cms.theater.app.FunConfig;
import com.brivezo.cias.cms.theater.app.TheaterApp;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetailResponse;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderRecord;

import java.util.Locale;

public class OrderListContact {


    /**
     * Implemented by the screen. The presenter calls back into it to switch pages, change the
     * title and open navigation targets.
     */
    interface View {

        OrderPage getCurrentPage();

        /**
         * Looks up the tab page bound to the given state. The pager's version of this lookup
         * returns null when no page has that state.
         */
        OrderPage getPageBySate(Presenter.OrderState orderState);

        void changeActionTitle(String title);

        /**
         * orderType is the record's type code as an int, or -1 when the record has no type.
         */
        void showOrderDetail(Presenter.OrderState orderState, String orderCode, int orderType);

        void openTicketingSuccessPage(OrderDetailResponse orderDetailResponse);

        void showTicketPayPage(String orderCode, int state);

        void showCardPayPage(String orderCode);



        /**
         * Each tab page loads OrderRecord lists page by page and reloads when the order type
         * filter changes.
         */
        interface OrderPage extends BasePageLoadingContact.BasePageLoadingView<OrderRecord> {

            void onOrderTypeChange(Presenter.OrderType orderType);
        }
    }


    public interface Presenter {

        void start();

        OrderListContact.Presenter.OrderState[] getOrderStates();

        void openOrderDetail(OrderListContact.Presenter.OrderState orderState,OrderRecord orderRecord);

        void openPay(OrderRecord orderRecord);

        /**
         * 获取支付剩余时间
         */
        long getPayDeltaVaildTime(OrderRecord orderRecord);

        void onOrderTypeChange(OrderType orderType);

        /**
         * One exists per tab page. It holds that page's state and type, and reloads when the type
         * changes.
         */
        interface OrderPagePresenter extends BasePageLoadingContact.BasePageLoadingPresenter {

            void onOrderTypeChange(Presenter.OrderType orderType);
        }

        /**
         * typeServiceValue is sent to the server as the type filter. openPay also searches it for
         * a record's type code.
         */
        enum OrderType {

            /**
             * The all filter sends an empty string as its type value.
             */
            all(R.string.order_type_desc_all,""),
            cinmea(R.string.order_type_desc_cinema, "3"),
            /**
             * The card label is computed once, when the enum is initialised, from FunConfig at
             * that moment. Later config changes do not update it.
             */
            card(getCardDesc(), "4,5");

            private final String desc;      // 展示文本描述

            private final String typeServiceValue;  // 服务器查询时用到的参数

            /**
             * The string resource is resolved during enum initialisation. If TheaterApp has no
             * instance yet, desc ends up null.
             */
            OrderType(@StringRes int descRes, String typeServiceValue) {
                this(formatRes(descRes), typeServiceValue);
            }

            OrderType(String desc, String typeServiceValue) {
                this.desc = desc;
                this.typeServiceValue = typeServiceValue;
            }


            public String getDesc(){
                return desc;
            }
            public String getTypeServiceValue() {
                return typeServiceValue;
            }

            /**
             * Falls back to the charge-only label when either the config or its member card config
             * is missing. When the card is open, the open and charge labels are joined with a
             * slash, as in "open/charge".
             */
            private static String getCardDesc(){
                FunConfig config = FunConfig.getInstance();
                if(null == config){
                    return formatRes(R.string.order_type_desc_cardcharge);
                }

                FunConfig.MemberCard memberCardConfig = config.getMemberCardConfig();
                if(memberCardConfig == null){
                    return formatRes(R.string.order_type_desc_cardcharge);
                }

                if(memberCardConfig.isCardOpen()){ // 会员卡开
                    return String.format(Locale.getDefault(),"%s/%s",
                            formatRes(R.string.order_type_desc_cardopen),
                            formatRes(R.string.order_type_desc_cardcharge));
                }else {
                    return formatRes(R.string.order_type_desc_cardcharge);
                }

            }

            /**
             * Returns null instead of throwing when TheaterApp has no instance.
             */
            private static String formatRes(@StringRes int descRes){
                TheaterApp theaterApp = TheaterApp.getInstance();
                if(null == theaterApp){
                    return null;
                }

                return theaterApp.getResources().getString(descRes);
            }

        }

        /**
         * When getOrderStates returns values(), the declaration order here becomes the tab order:
         * waitpay, finished, canceled.
         */
        enum OrderState {

            waitpay(R.string.order_state_desc_wait_pay, "order/queryUnPayedUserOrder"),

            finished(R.string.order_state_desc_finished, "order/queryTradeSuccessUserOrder"), //已完成订单

            canceled(R.string.order_state_desc_canceled, "order/queryCancelUserOrder");

            /**
             * tab页面描述
             */
            private final int descRes;

            /**
             * 访问服务器时所用的参数
             */
            private final String context;

            OrderState(@StringRes int descRes,
                       String context) {
                this.descRes = descRes;
                this.context = context;
            }

            public int getDescRes() {
                return descRes;
            }

            public String getContext() {
                return context;
            }
        }

    }
}
