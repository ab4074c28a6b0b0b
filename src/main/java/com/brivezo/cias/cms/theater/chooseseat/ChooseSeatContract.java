/*
 * Defines the two sides of the seat-selection screen. The presenter receives user requests such as
 * loading seats, asking for a best-seat recommendation, ordering and cancelling. It reports each
 * outcome back through the view callbacks. The view also inherits login handling from
 * BaseLoginCheckView, and the presenter relies on that before ordering.
 */
package com.brivezo.cias.cms.theater.chooseseat;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import com.brivezo.cias.cms.theater.app.BaseLoginCheckView;
import com.brivezo.cias.cms.theater.common.datamodel.Seat;

import java.util.ArrayList;
import java.util.List;

public interface ChooseSeatContract {

    interface View extends BaseLoginCheckView {

        void showLoadingView();

        void hideLoadingView();

        /**
         * Receives null when the seat request fails, so implementations must accept a null list.
         */
        void showSeatView(List<Seat> seatList);

        void showError(String error);

        /**
         * errorMsg may be null even on success; it carries the server's message along with the
         * order code.
         */
        void showAddOrderSuccess(String orderCode, @Nullable String errorMsg);

        void showAddOrderError(String errorMsg);

        void showHaveUnpayOrder(String message);

        void showNetSeatIcon(ArrayList<Bitmap> bitmaps);

        void showBestSeat(int seatCount);

        //取消订单成功
        void showCancelOrderSuccess();

        //取消订单失败
        void showCancelOrderFailure();

    }

    interface Presenter {

        //查询指定排期座位
        void loadSeat(String scheduleId);

        //检测是否已登录
        void checkLoginStatus();

        //请求最佳座位推荐
        void findBestSeat(int seatCount);

        //下单
        void addOrder(int seatCount, String scheduleId, String areaCode);

        //加载座位网络图标
        void loadSeatIcon(int seatNumber);

        //取消订单
        void cancelOrder(String orderCode);

        void start();

    }

}
