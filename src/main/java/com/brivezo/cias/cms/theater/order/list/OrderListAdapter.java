/*
 * Binds order records into rows for one order-state page: the wait-pay page uses rows with a pay
 * button and a payment countdown, and every other page uses rows with a countdown to the showing
 * or a status text. Each row holder owns a TimeHandler that reruns setTime every second for as
 * long as setTime returns true. setPresenter must be called before rows bind, because click
 * listeners and the wait-pay countdown call the presenter.
 */
package com.brivezo.cias.cms.theater.order.list;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.common.adapter.RVAdapter;
import com.brivezo.cias.cms.theater.common.adapter.RVAdvanceAdapter;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderConfirmType;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetail;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderRecord;
import com.brivezo.cias.cms.theater.common.util.TextUtil;
import com.brivezo.cias.cms.theater.order.list.OrderListContact.Presenter.OrderState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class OrderListAdapter extends RVAdvanceAdapter<OrderRecord> {

    private final LayoutInflater inflater;
    private OrderListContact.Presenter presenter;
    private final OrderState orderState;

    public OrderListAdapter(LayoutInflater inflater, OrderState orderState) {
        super();
        this.inflater = inflater;
        this.orderState = orderState;
    }

    public void setPresenter(OrderListContact.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected RVAdapter.RVViewHolder<OrderRecord> onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // The row type is chosen once per adapter from the page state, not per record.
        if (OrderState.waitpay == orderState) {  //待支付
            return new WaitPayOrderViewHolder(inflater, parent);
        }

        return new FinishedOrderViewHolder(inflater, parent);
    }

    private final class WaitPayOrderViewHolder extends OrderViewHolder {

        private final TextView timerText;
        private final Button payButton;
        private final CharSequence payLabel;

        public WaitPayOrderViewHolder(LayoutInflater inflater, ViewGroup container) {
            super(inflater, container, R.layout.item_wait_pay_order);

            timerText = (TextView) itemView.findViewById(R.id.text_timer);
            payButton = (Button) itemView.findViewById(R.id.button_pay);
            // The layout's button text is kept so that setTime can restore it after an earlier
            // record switched the button to the member-card label.
            payLabel = payButton.getText();
        }

        @Override
        public void bindView(OrderRecord record) {
            super.bindView(record);

            // The listener is set again on every bind so that it captures the record a recycled
            // row now shows.
            payButton.setOnClickListener(v -> presenter.openPay(record));
        }

        @Override
        protected boolean setTime(OrderRecord record) {
            // A record whose status is not 1 and whose pay type is not online pay gets a disabled
            // member-card button and a zero timer, and false is returned so no countdown runs.
            if (record.getStatus() != 1
                    && record.getPayType() != OrderConfirmType.ONLINE_PAY.getConfirmType()) {
                payButton.setText("会员卡支付");
                payButton.setEnabled(false);
                timerText.setText("距离完成支付还剩 00:00");
                return false;
            }

            payButton.setText(payLabel);
            boolean payable = true;
            // The presenter gives the remaining pay time in milliseconds, and a UTC calendar reads
            // out its minutes and seconds, so 125000 ms shows 02:05.
            long delta = presenter.getPayDeltaVaildTime(record);
            if (delta > 0) {
                payButton.setEnabled(true);
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                calendar.setTimeInMillis(delta);
                timerText.setText(String.format(Locale.getDefault(), "距离完成支付还剩 %02d:%02d", calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)));
            } else {
                payable = false;
                payButton.setEnabled(false);
                timerText.setText("距离完成支付还剩 00:00");
            }

            return payable;
        }
    }

    private final class FinishedOrderViewHolder extends OrderViewHolder {

        private final TextView stateText;

        public FinishedOrderViewHolder(LayoutInflater inflater, ViewGroup container) {
            super(inflater, container, R.layout.item_finished_order);

            stateText = (TextView) itemView.findViewById(R.id.text_state);

            // The record is read at click time because holders are recycled across records; a
            // click before any bind does nothing.
            itemView.setOnClickListener(v-> {
                OrderRecord record = getLastRecord();
                if(record != null) {
                    presenter.openOrderDetail(orderState, record);
                }
            });
        }

        @Override
        protected boolean setTime(OrderRecord record) {
            boolean needRefreshTime = true;
            // Canceled orders show fixed text and never start the countdown.
            if(OrderState.canceled == orderState) {
                stateText.setText("已取消");
                needRefreshTime = false;
            } else{
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                // 服务器时间 + 本地已经走过的时间段(现在的本地时间 - 记录服务器时间时的本地时间点)
                long serverTime = record.getServerTime() + (calendar.getTimeInMillis() - record.getRecordLocalTimeInMillis());
                long delta = findPlanBeginTime(record) - serverTime;

                if (delta > 0) {
                    // Splits delta into days, hours, minutes and seconds, so 90,061,000 ms shows 1
                    // day 01:01:01.
                    long doc = (delta / 1000) % 60;
                    long ud = (delta / 1000 / 60) % 60;
                    long ph = (delta / 1000 / 60 / 60) % 24;
                    long td = delta / 1000 / 60 / 60 / 24;
                    calendar.setTimeInMillis(delta);
                    stateText.setText(String.format(Locale.getDefault(), "距离开场还剩 %d天%02d:%02d:%02d", td, ph, ud, doc));
                }else{
                    // Once the showing has begun, the countdown stops; finished pages show
                    // completed text, and other states keep whatever text the row already had.
                    needRefreshTime = false;
                    if(OrderState.finished == orderState) {
                        stateText.setText("已完成");
                    }
                }
            }

            return needRefreshTime;
        }

        /**
         * Returns the first non-null plan begin time among the details, or -1 when the list is
         * null or no detail has one; with -1, delta is negative for any non-negative time
         * estimate, so the row stops ticking.
         */
        private long findPlanBeginTime(OrderRecord record){
            List<OrderDetail> detailList = record.getOrderDetailList();
            if (detailList == null) {
                return -1;
            }
            for(OrderDetail detail : detailList){
                Long goodBeginTime = detail.getPlanBeginTime();
                if(goodBeginTime != null){
                    return goodBeginTime;
                }
            }
            return -1;
        }
    }

    /**
     * Base row: binds the cost, type, cinema, movie, order time and product names, and keeps the
     * last bound record for timer ticks and clicks. Subclasses decide in setTime what the time
     * area shows and whether ticking continues.
     */
    abstract class OrderViewHolder extends RVAdapter.RVViewHolder<OrderRecord> {

        private final TextView typeText;
        private final TextView cinemaNameText;
        private final TextView movieNameText;
        private final TextView orderTimeText;
        protected final TimeHandler mTimeHandler;
        private final TextView costText;

        private final View productContainer;
        private final TextView productText;

        public OrderViewHolder(LayoutInflater inflater, ViewGroup container, @LayoutRes int layoutId) {
            super(inflater.inflate(layoutId, container, false));

            typeText = (TextView) itemView.findViewById(R.id.text_type);
            cinemaNameText = (TextView) itemView.findViewById(R.id.text_cinema_name);
            movieNameText = (TextView) itemView.findViewById(R.id.text_movie_name);
            orderTimeText = (TextView) itemView.findViewById(R.id.text_order_time);

            // One handler per holder, bound to the looper of the thread that builds the holder; it
            // reaches the holder only through a weak reference.
            mTimeHandler = new TimeHandler(this);

            costText = (TextView) itemView.findViewById(R.id.text_cost);

            productContainer = itemView.findViewById(R.id.driver_product);
            productText = (TextView) itemView.findViewById(R.id.text_product);
        }

        @Override
        protected void bindView(OrderRecord record) {
            // A null record leaves the row showing whatever it held before.
            if(record == null) {
                return;
            }

            // The record is stored before setTime so that later ticks and clicks read this same
            // record.
            lastRecord = record;

            costText.setText(getTotalCostDesc(record.getReceiveMoney()));
            typeText.setText(record.getOrderTypeDesc());

            // Ticking starts only when setTime asks to continue, and delayRefresh ignores the call
            // if a tick is already queued.
            if (setTime(record)) {
                mTimeHandler.delayRefresh();
            }

            // These texts are cleared first because the holder may still show an earlier record,
            // and a record without a ticket detail would otherwise keep the old text.
            cinemaNameText.setText("");
            movieNameText.setText("");
            orderTimeText.setText("");
            List<OrderDetail> dataList = record.getOrderDetailList();
            if(dataList != null && !dataList.isEmpty()) {
                OrderDetail ticking = null;
                List<OrderDetail> products = new ArrayList<>();
                for(OrderDetail od : dataList) {
                    // Goods type 3 counts as a product; any other detail is taken as the ticket,
                    // and when there are several, the last one is used.
                    if(3 == od.getGoodsType()) {
                        products.add(od);
                    } else {
                        ticking = od;
                    }
                }

                if(ticking != null) {
                    // 有电影票的情况下
                    cinemaNameText.setText(ticking.getCinemaName());
                    movieNameText.setText(ticking.getGoodsName());
                    orderTimeText.setText(TextUtil.TimeFormater.format(record.getCreateTime()));
                }

                if(products.isEmpty()) {
                    setProductVisibility(View.GONE);
                } else {
                    setProductVisibility(View.VISIBLE);

                    // Shows at most seven product names joined by commas, so nine products show
                    // the first seven with no trailing comma.
                    int count = Math.min(products.size(), 7);
                    StringBuilder builder = new StringBuilder();
                    for(int i = 0; i < count; i++) {
                        builder.append(products.get(i).getGoodsName());
                        if(i < count - 1) {
                            builder.append(",");
                        }
                    }
                    productText.setText(builder.toString());
                }
            } else {
                setProductVisibility(View.GONE);
            }
        }

        private void setProductVisibility(int visibility) {
            productText.setVisibility(visibility);
            productContainer.setVisibility(visibility);
        }

        private OrderRecord lastRecord;

        /** 刷新时间, 返回值表示是否需要继续刷新, true-继续, false-停止 */
        public final boolean refreshTime() {
            return setTime(getLastRecord());
        }

        protected abstract boolean setTime(OrderRecord record);

        public OrderRecord getLastRecord() {
            return lastRecord;
        }

        /**
         * The amount is in hundredths of the currency unit, and null counts as zero, so 1250
         * becomes 12.5 after the total prefix.
         */
        @NonNull protected String getTotalCostDesc(Long money) {
            if (money == null) {
                money = 0L;
            }
            return "合计：￥" + (float) money / 100;
        }
    }

    /**
     * Drives the once-a-second row refresh; thanks to the weak reference, a holder can be
     * collected while a tick is pending, and that tick then returns without doing anything.
     */
    private static final class TimeHandler extends Handler {

        private final WeakReference<OrderViewHolder> holderRef;

        public TimeHandler(OrderViewHolder holder) {
            holderRef = new WeakReference<>(holder);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            OrderViewHolder holder = holderRef.get();
            if (holder == null) {
                return;
            }

            // 持续刷新
            if (holder.refreshTime()) {
                // The next tick is queued only while refreshTime returns true, so a false result
                // from setTime ends the loop.
                delayRefresh();
            }
        }

        public void delayRefresh() {
            // The hasMessages check keeps at most one tick queued per handler, so binding the same
            // holder again does not speed up its countdown.
            if (!hasMessages(0)) {
                sendEmptyMessageDelayed(0, 1000);
            }
        }

    }
}
