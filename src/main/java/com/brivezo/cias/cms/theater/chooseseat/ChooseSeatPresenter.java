/*
 * Drives the seat-selection screen. It asks APIService for a schedule's seats, for seat icon URLs,
 * and to create or cancel orders, then turns each asynchronous reply into calls on the view. The
 * only state kept between calls records whether the last successful seat load returned any seats,
 * and findBestSeat has no effect until such a load returns seats. A loading indicator is shown
 * before each seat, order or cancel request and is hidden in both callbacks of that request.
 */
package com.brivezo.cias.cms.theater.chooseseat;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brivezo.cias.cms.theater.app.GlideApp;
import com.brivezo.cias.cms.theater.app.TheaterApp;
import com.brivezo.cias.cms.theater.common.datamodel.Seat;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderResponse;
import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.common.util.CollectionUtil;
import com.brivezo.cias.cms.theater.user.UserManager;
import com.brivezo.cias.core.net.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChooseSeatPresenter implements ChooseSeatContract.Presenter {

    private APIService apiService;
    private ChooseSeatContract.View view;

    /**
     * Starts true, so best-seat requests do nothing until a load succeeds with a non-empty list. A
     * failed load leaves it unchanged.
     */
    private boolean seatListEmpty;
    private TheaterApp app;

    @Inject
    public ChooseSeatPresenter(TheaterApp app, APIService mApiService, ChooseSeatContract.View view) {
        this.apiService = mApiService;
        this.view = view;
        seatListEmpty = true;
        this.app = app;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadSeat(String scheduleId) {

        view.showLoadingView();
        apiService.getSeats(scheduleId, new SimpleResponseListener<List<Seat>>() {
            @Override
            public void onSuccess(List<Seat> response) {
                // The view gets the list before seatListEmpty is updated, so a null or empty
                // response also reaches showSeatView.
                view.showSeatView(response);

                // Example: a response with zero seats sets this to true, and later findBestSeat
                // calls are ignored.
                seatListEmpty = CollectionUtil.isEmpty(response);
                view.hideLoadingView();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Null tells the seat view the load failed. seatListEmpty keeps its earlier value,
                // so recommendations from an earlier successful load stay enabled.
                view.showSeatView(null);
                view.showError(errorMsg);
                view.hideLoadingView();
            }
        });
    }

    @Override
    public void findBestSeat(int seatCount) {
        // Ignored when no seats are known. The seat count itself is not checked here.
        if (!seatListEmpty) {
            view.showBestSeat(seatCount);
        }
    }

    @Override
    public void addOrder(int seatCount, String scheduleId, String areaCode) {

        // Login is checked locally before any network call, so a logged-out user gets the login
        // view and no loading indicator.
        if(!UserManager.isLogin()){
            view.showLoginView();
            return;
        }

        view.showLoadingView();
        // getLoginInfo is read only after isLogin has passed, and its phone number is sent with
        // the order.
        apiService.addOrder(seatCount, scheduleId, areaCode, UserManager.getLoginInfo().getPhoneNumber(), new SimpleResponseListener<OrderResponse>() {
            @Override
            public void onSuccess(OrderResponse response) {
                view.hideLoadingView();

                // A success response without an order code is shown as a fixed error message
                // instead of being passed on.
                if (!TextUtils.isEmpty(response.getOrderCode())) {
                    view.showAddOrderSuccess(response.getOrderCode(), response.getMessage());
                } else {
                    view.showError("服务端错误：订单号缺失");
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.hideLoadingView();
                // Code 40005 clears the local login before asking for login again, so the next
                // attempt fails the isLogin check. Code 70006 passes the server message to the
                // unpaid-order handler. Any other code shows the message as a general error.
                if (errorCode == 40005) {
                    UserManager.logout();
                    view.showLoginView();
                } else if (errorCode == 70006) {
                    view.showHaveUnpayOrder(errorMsg);
                } else {
                    view.showError(errorMsg);
                }
            }
        });
    }

    @Override
    public void loadSeatIcon(int seatNumber) {

        // No loading view is shown and failures are ignored, so if the icons cannot be fetched the
        // view is left unchanged.
        apiService.getSeatsIcon(seatNumber, new SimpleResponseListener<List<String>>() {
            @Override
            public void onSuccess(List<String> response) {

                // A null or empty URL list returns before any image load starts.
                if(response == null || response.isEmpty()){
                    return;
                }

                // One list is shared by all Glide callbacks and grows in completion order, not URL
                // order. With three URLs, the view is called up to three times with lists of size
                // 1, 2 and 3, and a load that fails adds nothing.
                final ArrayList<Bitmap> bitmaps = new ArrayList<>();
                for (String url : response) {

                    // The application context ties these loads to the app instead of to the
                    // activity's lifecycle.
                    GlideApp.with(app.getApplicationContext())
                            .asBitmap()
                            .load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            bitmaps.add(resource);
                            // Handed over as each icon arrives; the view copies the list.
                            view.showNetSeatIcon(bitmaps);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    public void cancelOrder(String orderCode) {
        view.showLoadingView();
        apiService.cancelOrder(orderCode, new SimpleResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                view.hideLoadingView();
                view.showCancelOrderSuccess();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // On failure the view gets both the message and the failure callback, in that
                // order.
                view.hideLoadingView();
                view.showError(errorMsg);
                view.showCancelOrderFailure();
            }
        });
    }

    @Override
    public void checkLoginStatus() {

    }
}
