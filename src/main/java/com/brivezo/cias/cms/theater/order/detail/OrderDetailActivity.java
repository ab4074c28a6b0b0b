/*
 * Shows a single order's detail: the start intent carries an order code and type, a presenter
 * loads the order, and the contract callbacks show a loading dialog, an error toast, a login
 * screen or the detail itself. The detail is split over small ViewBinder holders that each wrap
 * part of the layout: a title, a payment block, a discount block and one content block picked by
 * order type (ticket or card), which is created on the first result and added to the content
 * frame. A ticket block may add a product block that lists goods, with a "more" row that appends
 * the rest on tap. All binders run again on every detail the presenter delivers, so each must cope
 * with repeated calls.
 */
package com.brivezo.cias.cms.theater.order.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseSimpleActionBarActivity;
import com.brivezo.cias.cms.theater.app.GlideApp;
import com.brivezo.cias.cms.theater.app.TheaterApp;
import com.brivezo.cias.cms.theater.common.ActivityRouter;
import com.brivezo.cias.cms.theater.common.datamodel.OrderTicket;
import com.brivezo.cias.cms.theater.common.datamodel.order.Discount;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetail;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetailResponse;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderMain;
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog;
import com.brivezo.cias.cms.theater.common.util.TextUtil;
import com.brivezo.cias.cms.theater.common.util.ToastUtil;
import com.brivezo.cias.cms.theater.common.util.URLEncoderURI;
import com.brivezo.cias.cms.theater.common.widget.ItemKVViewGroup;
import com.brivezo.cias.cms.theater.order.list.OrderListContact;
import com.brivezo.cias.cms.theater.user.login.LoginActivity;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class OrderDetailActivity extends BaseSimpleActionBarActivity implements OrderDetailContract.View {
    /**
     * Root of the title, payment and discount sections; kept hidden until a detail arrives.
     */
    @BindView(R.id.lay_order_detail) View layOrderDetail;
    /**
     * Frame that receives the type-specific content block built by createContentBinder.
     */
    @BindView(com.brivezo.cias.oscar.R.id.lay_content) FrameLayout mLayContent;

    // view binder
    private ViewBinder titleBinder;
    /**
     * Null until the first detail arrives, and stays null when the order type matches neither
     * tickets nor cards, in which case each later detail tries creation again.
     */
    private ViewBinder contentBinder;
    private ViewBinder payBinder;
    private ViewBinder discountBinder;

    private OrderDetailContract.Presenter presenter;

    /**
     * ButterKnife.bind must come after setContentView so the annotated views exist, and initViews
     * relies on those bound fields.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);

        displayTitle(R.string.title_order_detail);

        initViews();
    }

    /**
     * Returns without starting anything when TextUtil reports the code as empty; the extra keys
     * must match the ones initViews reads.
     */
    public static void openDetail(Activity activity, final String orderCode, final int orderType) {
        if (TextUtil.isEmpty(orderCode)) {
            return;
        }
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("order_code", orderCode);
        intent.putExtra("order_type", orderType);
        activity.startActivity(intent);

    }

    private void initViews() {
        // Hidden here and shown only in showOrderDetail, so a failed load never displays the empty
        // form.
        layOrderDetail.setVisibility(View.GONE);
        // 订单头部
        titleBinder = new TitleView(layOrderDetail);
        payBinder = new PayView(layOrderDetail);
        // The discount binder wraps only the lay_discount child, so hiding it leaves the other
        // sections visible.
        discountBinder = new DiscountView(layOrderDetail.findViewById(R.id.lay_discount));

        presenter = new OrderDetailPresenter(TheaterApp.getInstance().getAPIServiceComponent().generateAPIService(), this);

        Intent intent = getIntent();
        // The order type defaults to 3 when the extra is missing; 3 is also the order type for
        // which PayView shows a service-charge line.
        presenter.loadDetail(intent.getStringExtra("order_code"), intent.getIntExtra("order_type", 3));
    }

    @Override public void showLoading() {
        DefaultRequesterDialog.incShow(this);
    }

    @Override public void cancelLoading() {
        DefaultRequesterDialog.decShow();
    }

    @Override public void showLogin() {
        ActivityRouter.turnActivity(this, LoginActivity.class);
    }

    @Override public void showErrorMessage(String msg) {
        ToastUtil.showShort(getApplicationContext(), msg);
    }

    /**
     * Expects a non-null detail: only TitleView checks for null, while the other binders call into
     * the detail directly. The order of binding does not matter for the output, since each binder
     * writes to its own views.
     */
    @Override public void showOrderDetail(OrderDetailResponse orderDetail) {
        layOrderDetail.setVisibility(View.VISIBLE);

        // 订单头部
        titleBinder.bindView(orderDetail);
        // 内容
        if (contentBinder == null) {
            // Built once; later details reuse this block, so its layout is fixed by the order type
            // of the first detail.
            contentBinder = createContentBinder(orderDetail);
            if (contentBinder != null) {
                // Inflated with attachToRoot false, so it is added to the frame here and only
                // once.
                mLayContent.addView(contentBinder.getGroupView());
            }
        }
        if (contentBinder != null) {
            contentBinder.bindView(orderDetail);
            // 卖品区域：点击进入有效卖品（兑换码二维码）页面
            View layProduct = contentBinder.getGroupView().findViewById(R.id.lay_product);
            // findViewById returns null when the content layout has no lay_product view, and then
            // no click target is set.
            if (layProduct != null) {
                // The listener captures this call's detail, so each new detail replaces it with
                // the latest goods list.
                layProduct.setOnClickListener(v -> ActivityRouter.gotoVaildProduct(this, orderDetail.getOrderDetailGoodsList()));
            }
        }
        payBinder.bindView(orderDetail);
        // 优惠信息
        discountBinder.bindView(orderDetail);
    }

    /**
     * Turns the numeric order type into a string and checks it against the cinema values first and
     * the card values second, so a type found in both gets a ticket block; for type 3 the string
     * "3" is looked up. A type found in neither gives null and no content block.
     */
    private ViewBinder createContentBinder(OrderDetailResponse detail) {
        String orderType = String.valueOf(detail.getOrderMain().getOrderType());
        if (OrderListContact.Presenter.OrderType.cinmea.getTypeServiceValue().contains(orderType)) {
            View layTicket = inflateLayout(R.layout.lay_order_detail_ticket);
            return new TicketView(layTicket);
        } else if (OrderListContact.Presenter.OrderType.card.getTypeServiceValue().contains(orderType)) {
            View layCard = inflateLayout(R.layout.lay_order_detail_card);
            return new CardView(layCard);
        }
        return null;
    }

    private View inflateLayout(int layoutId) {
        // Passing the frame as parent with attachToRoot false gives the view layout params fitting
        // the frame without adding it.
        return LayoutInflater.from(getApplicationContext()).inflate(layoutId, mLayContent, false);
    }

    /**
     * Uses the default time zone; Calendar.MONTH counts from 0, hence the +1, so month field 2,
     * day 5, 14:07 prints as 03月05日 14:07.
     */
    private static String formatDateTime(long ts) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ts);
        return String.format(Locale.getDefault(), "%02d月%02d日 %02d:%02d", c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    /**
     * Pairs a root view with a bind step: subclasses look up their widgets once in the constructor
     * and refill them on each bindView call.
     */
    private static abstract class ViewBinder {
        private final View groupView;

        public ViewBinder(View groupView) {
            this.groupView = groupView;
        }

        public View getGroupView() {
            return groupView;
        }

        public abstract void bindView(OrderDetailResponse detail);
    }

    static final class TitleView extends ViewBinder {
        @BindView(R.id.text_order_num) TextView textOrderNum;

        public TitleView(View groupView) {
            super(groupView);

            // Fills textOrderNum through the matching TitleView binding class.
            ButterKnife.bind(this, groupView);
        }

        @Override public void bindView(OrderDetailResponse detail) {
            if (detail == null) {
                return;
            }

            // Only a null detail is guarded against; getOrderMain must return non-null here.
            textOrderNum.setText("订单号：" + TextUtil.formatFigureStr(detail.getOrderMain().getOrderCode()));
        }
    }

    /**
     * Six label/value rows plus the service-cost text; the rows are found by id within the shared
     * order-detail root.
     */
    static final class PayView extends ViewBinder {
        private final ItemKVViewGroup payWay;
        private final ItemKVViewGroup totalCost;
        private final ItemKVViewGroup privilegeMoney;
        private final ItemKVViewGroup payMoney;
        private final ItemKVViewGroup payTime;
        private final ItemKVViewGroup payState;
        @BindView(R.id.text_service_cost) TextView mTextServiceCost;

        public PayView(View groupView) {
            super(groupView);

            // Binds mTextServiceCost before the rows below are built.
            ButterKnife.bind(this, groupView);

            this.payWay = new ItemKVViewGroup(groupView.findViewById(R.id.pay_way), R.string.order_desc_pay_way);
            this.totalCost = new ItemKVViewGroup(groupView.findViewById(R.id.total_cost), R.string.order_desc_total_cost);
            this.privilegeMoney = new ItemKVViewGroup(groupView.findViewById(R.id.pay_privilege_money), R.string.order_desc_pay_privilege_money);
            this.payMoney = new ItemKVViewGroup(groupView.findViewById(R.id.pay_money), R.string.order_desc_pay_money);
            this.payTime = new ItemKVViewGroup(groupView.findViewById(R.id.order_pay_time), R.string.order_desc_pay_time);
            // The payment-state row reuses the order_desc_create_state label, the same one used by
            // the ticket and card state rows.
            this.payState = new ItemKVViewGroup(groupView.findViewById(R.id.order_pay_state), R.string.order_desc_create_state);
        }

        @Override public void bindView(OrderDetailResponse detail) {
            payWay.setTextValue(detail.getPayType());
            // Prices are stored in hundredths and divided as floats, so 3550 prints as ￥35.5 and
            // 4000 as ￥40.0.
            totalCost.setTextValue("￥" + detail.getOrderMain().getOriginalPrice() / 100.0f);
            OrderMain orderMain = detail.getOrderMain();
            // Math.abs fixes the sign, so a stored discount of -500 or 500 both print as -￥5.0.
            privilegeMoney.setTextValue("-￥" + Math.abs(orderMain.getDiscountMoney()) / 100.0f);
            // Appended as returned, without the division by 100 applied to the two prices above.
            payMoney.setTextValue("￥" + detail.getActualReceiveMoney());
            // %.0f rounds to whole units, so a service charge of 1230 hundredths prints as 12.
            if (3 == detail.getOrderMain().getOrderType()) {
                mTextServiceCost.setVisibility(View.VISIBLE);
                mTextServiceCost.setText(
                        String.format(Locale.getDefault(), "已包含服务费%.0f元", orderMain.getServiceCharge() / 100.0f));
            } else {
                mTextServiceCost.setVisibility(View.GONE);
            }

            OrderDetailResponse.Payment payment = detail.getPayment();
            // With a payment record the rows show pay time and pay status; without one the time is
            // blank and the ticket status stands in.
            if (payment != null) {
                payTime.setTextValue(formatDateTime(payment.getPayTime()));
                payState.setTextValue(detail.getPayStatus());
            } else {
                payTime.setTextValue("");
                payState.setTextValue(detail.getTicketStatus());
            }
        }
    }

    /**
     * Starts hidden and is shown only when a bind finds a discount name or a non-zero amount.
     */
    private static final class DiscountView extends ViewBinder {
        private final ItemKVViewGroup discountWay;
        private final ItemKVViewGroup discountMoney;

        public DiscountView(View groupView) {
            super(groupView);

            discountWay = new ItemKVViewGroup(groupView.findViewById(R.id.discount_way), R.string.order_desc_privilege_way);
            discountMoney = new ItemKVViewGroup(groupView.findViewById(R.id.discount_money), R.string.order_desc_privilege_money);

            // 默认隐藏
            groupView.setVisibility(View.GONE);
        }

        @Override public void bindView(OrderDetailResponse detail) {
            Discount discount = detail.getDiscount();
            // Hidden when there is no discount, or when the name is empty and the amount is zero;
            // an empty name with amount 300 is shown as "-" and -￥3.0.
            if (discount == null || (TextUtil.isEmpty(discount.getActivityName())
                    && Math.abs(discount.getDiscountMoney()) == 0)) {
                getGroupView().setVisibility(View.GONE);
            } else {
                getGroupView().setVisibility(View.VISIBLE);
                discountWay.setTextValue(TextUtil.isEmpty(discount.getActivityName()) ? "-" : discount.getActivityName());
                // Divides as a double here, unlike the float used by PayView, so 300 prints as
                // -￥3.0.
                discountMoney.setTextValue("-￥" + Math.abs(discount.getDiscountMoney()) / 100.0d);
            }
        }
    }

    static final class TicketView extends ViewBinder {
        @BindView(R.id.iv_poster) ImageView mPoster;
        @BindView(R.id.text_cinema_name) TextView mTextCinemaName;
        @BindView(R.id.text_ticket_message) TextView mTextTicketMessage;
        @BindView(R.id.text_ticket_name) TextView mTextTicketName;
        @BindView(com.brivezo.cias.oscar.R.id.tv_movie_screen_type) TextView mTextScreenType;
        @BindView(com.brivezo.cias.oscar.R.id.tv_movie_language) TextView mTextLanguage;
        @BindView(R.id.text_hall_name) TextView mTextHallName;
        @BindView(R.id.text_play_time) TextView mTextPlayTime;
        @BindView(R.id.text_seat_info) TextView mTextSeatInfo;
        @BindView(R.id.text_mobile) TextView mTextMobile;
        @BindView(R.id.text_ticket_num) TextView mTextTicketNum;
        @BindView(R.id.text_vaild_code) TextView mTextValidCode;
        @BindView(R.id.lay_product) LinearLayout mLayProduct;

        private final ItemKVViewGroup createTime;
        private final ItemKVViewGroup state;

        public TicketView(View groupView) {
            super(groupView);
            // ButterKnife fills all annotated fields; a missing view in the ticket layout fails
            // here.
            ButterKnife.bind(this, groupView);

            this.createTime = new ItemKVViewGroup(groupView.findViewById(R.id.order_create_time), R.string.order_desc_create_time);
            this.state = new ItemKVViewGroup(groupView.findViewById(R.id.order_state), R.string.order_desc_create_state);
        }

        @Override public void bindView(OrderDetailResponse detail) {
            // Without ticket info the bind stops early and leaves all views, including the product
            // area, as they were.
            OrderTicket info = detail.getOrderTicket();
            if (info == null) {
                return;
            }

            mTextCinemaName.setText(info.getCinemaName());
            mTextTicketMessage.setText(detail.getTicketPriceStr());
            mTextTicketName.setText(info.getFilmName());
            // Reads the same OrderTicket object as info.
            mTextScreenType.setText(detail.getOrderTicket().getFilmType());
            mTextLanguage.setText(info.getLanguage());
            mTextHallName.setText(info.getScreenName());
            mTextPlayTime.setText(formatDateTime(info.getPlanBeginTime()));
            mTextSeatInfo.setText(buildSeatInfo(detail));
            mTextMobile.setText(TextUtil.PhoneNumberFormater.format(info.getMobile()));

            String ticketNum = info.getValidInfoBak();
            // The ticket number and the valid code both go through wrapText for line breaking.
            mTextTicketNum.setText(wrapText(ticketNum));
            mTextValidCode.setText(wrapText(info.getValidCode()));

            createTime.setTextValue(TextUtil.TimeFormater.format(info.getCreateTime()));
            state.setTextValue(detail.getTicketStatus());

            // Glide ties the request to the group view; the ticketing drawable shows until the
            // poster loads.
            GlideApp.with(getGroupView())
                    .load(detail.getOrderTicket().getThumbnailUrlStand())
                    .placeholder(R.drawable.ticketing)
                    .centerCrop()
                    .into(mPoster);
            List<OrderDetail> detailGoodsList = detail.getOrderDetailGoodsList();
            if (detailGoodsList == null || detailGoodsList.isEmpty()) {
                mLayProduct.setVisibility(View.GONE);
            } else {
                mLayProduct.setVisibility(View.VISIBLE);
                // The product block is added once: later binds that carry goods neither rebuild
                // nor rebind it.
                if (mLayProduct.getChildCount() == 0){
                    // ProductView inflates its own layout; mLayProduct only supplies the Context
                    // and then receives the result.
                    ProductView view = new ProductView(mLayProduct);
                    view.bindView(detail);
                    mLayProduct.addView(view.getGroupView());
                }
            }

        }

        /**
         * An empty input gives an empty string; a formatted result longer than 10 characters gets
         * one line break after the tenth, so "123456789012" becomes "1234567890", a newline, then
         * "12". Only one break is ever added.
         */
        @NonNull private String wrapText(String ticketNum) {
            String ticketNumFormater;
            if (TextUtil.isEmpty(ticketNum)) {
                ticketNumFormater = "";
            } else {
                ticketNumFormater = TextUtil.formatFigureStr(ticketNum);
            }

            if (ticketNumFormater.length() > 10) {
                return new StringBuilder(ticketNumFormater).insert(10, "\n").toString();
            }
            return ticketNumFormater;
        }

        /**
         * Joins the first and second seat lines with a newline only when both are non-empty; if
         * both are empty the result is an empty string.
         */
        private String buildSeatInfo(OrderDetailResponse detail) {
            StringBuilder seat = new StringBuilder();
            if (!TextUtil.isEmpty(detail.getFirstSeatInfo())) {
                seat.append(detail.getFirstSeatInfo());
            }
            if (!TextUtil.isEmpty(detail.getSecondSeatInfo())) {
                if (seat.length() > 0) {
                    seat.append("\n");
                }
                seat.append(detail.getSecondSeatInfo());
            }

            return seat.toString();
        }
    }

    /**
     * Card orders show amount, card number, phone, creation time, state and cinema name, all found
     * by id in the card layout.
     */
    private static final class CardView extends ViewBinder {
        private final ItemKVViewGroup cardMoney;
        private final ItemKVViewGroup cardNum;
        private final ItemKVViewGroup phoneNum;
        private final ItemKVViewGroup createTime;
        private final ItemKVViewGroup state;
        private final TextView cinemaName;

        public CardView(View groupView) {
            super(groupView);

            cardMoney = new ItemKVViewGroup(groupView.findViewById(R.id.card_money), R.string.order_desc_card_money);
            cardNum = new ItemKVViewGroup(groupView.findViewById(R.id.card_num), R.string.order_desc_card_num);
            phoneNum = new ItemKVViewGroup(groupView.findViewById(R.id.phone_num), R.string.order_desc_phone_num);
            createTime = new ItemKVViewGroup(groupView.findViewById(R.id.order_create_time), R.string.order_desc_create_time);
            state = new ItemKVViewGroup(groupView.findViewById(R.id.order_state), R.string.order_desc_create_state);
            cinemaName = (TextView) groupView.findViewById(R.id.text_cinema_name);

            // Gives the card layout's goods image a stroked divider background.
            groupView.findViewById(com.brivezo.cias.oscar.R.id.iv_goods).setBackgroundResource(R.drawable.shape_stroke_divider);
        }

        @Override public void bindView(OrderDetailResponse detail) {
            // getOrderMain and getOrderUser must be non-null; no guard is made here.
            cardMoney.setTextValue(detail.getTotalPrice());
            createTime.setTextValue(TextUtil.TimeFormater.format(detail.getOrderMain().getCreateTime()));
            state.setTextValue(detail.getTicketStatus());
            cardNum.setTextValue(detail.getOrderMain().getCardNo());
            // The phone number goes through encryptFormat, while the ticket view uses format.
            phoneNum.setTextValue(TextUtil.PhoneNumberFormater.encryptFormat(detail.getOrderUser().getMobile()));
            cinemaName.setText(detail.getOrderMain().getCinemaName());
        }
    }

    /**
     * Shows the first goods item of an order and a "more" row that, when tapped, appends the
     * others. It builds its own layout rather than wrapping the view passed in.
     */
    static final class ProductView extends ViewBinder {

        private final View moreView;
        private final LinearLayout contentLayout;
        private final ItemKVViewGroup createTime;
        private final ItemKVViewGroup state;
        private final LayoutInflater inflater;

        public ProductView(View groupView) {
            // The call to super must come first, so inflation is done in a static helper whose
            // result becomes the group view.
            super(inflateProductLayout(groupView.getContext()));
            inflater = LayoutInflater.from(groupView.getContext());
            moreView = getGroupView().findViewById(R.id.lay_more);
            contentLayout = (LinearLayout) getGroupView().findViewById(R.id.lay_product_content);
            createTime = new ItemKVViewGroup(getGroupView().findViewById(R.id.order_create_time), R.string.order_desc_create_time);
            state = new ItemKVViewGroup(getGroupView().findViewById(R.id.order_state), R.string.order_desc_create_state);
        }

        private static View inflateProductLayout(Context context) {
            // Inflating against a throwaway LinearLayout gives the root LinearLayout layout params
            // without attaching it, so the caller can add it to mLayProduct.
            return LayoutInflater.from(context).inflate(R.layout.lay_order_detail_product, new LinearLayout(context), false);
        }

        @Override public void bindView(final OrderDetailResponse detail) {
            final List<OrderDetail> detailGoodsList = detail.getOrderDetailGoodsList();
            if (detailGoodsList == null || detailGoodsList.isEmpty()){
                return;
            }

            // Clearing first keeps a repeated bind from showing the first item twice.
            contentLayout.removeAllViews();
            OrderDetail orderDetail = detailGoodsList.get(0);
            contentLayout.addView(createProductView(orderDetail));
            // Creation time comes from the first goods item, while the state comes from the
            // order's ticket status.
            createTime.setTextValue(TextUtil.TimeFormater.format(orderDetail.getCreateTime()));
            state.setTextValue(detail.getTicketStatus());

            if (detailGoodsList.size() == 1){
                moreView.setVisibility(View.GONE);
            } else {
                moreView.setVisibility(View.VISIBLE);

                // The tap hides the "more" row, which keeps the rest from being appended twice,
                // then adds a divider and each remaining item followed by a divider; three items
                // end up as first, divider, second, divider, third, divider.
                moreView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        moreView.setVisibility(View.GONE);
                        contentLayout.addView(createDivider());
                        for (int i = 1; i < detailGoodsList.size(); i++) {
                            OrderDetail orderDetail = detailGoodsList.get(i);
                            contentLayout.addView(createProductView(orderDetail));
                            contentLayout.addView(createDivider());
                        }
                    }
                });
            }
        }

        /**
         * A full-width line whose height is the dp1 dimension, coloured divider_line.
         */
        private View createDivider() {
            final Context context = contentLayout.getContext();
            View divider = new View(context);
            divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    context.getResources().getDimensionPixelOffset(R.dimen.dp1)));
            divider.setBackgroundResource(R.color.divider_line);
            return divider;
        }

        private View createProductView(OrderDetail goods) {
            // Inflated with contentLayout for layout params but not attached; callers add it.
            View view = inflater.inflate(R.layout.lay_goods_detail, contentLayout, false);
            try {
                // The thumbnail URL is encoded as UTF-8 before loading; any exception is printed
                // and the item is still built, without a started image load.
                GlideApp.with(contentLayout)
                        .load(URLEncoderURI.encode(goods.getGoodsThumbnailUrl(), "UTF-8"))
                        .placeholder(R.drawable.ic_future_cinema)
                        .into(((ImageView) view.findViewById(com.brivezo.cias.oscar.R.id.iv_goods)));            }
            catch (Exception e) {
                e.printStackTrace();
            }
            TextView cinemaName = ButterKnife.findById(view, R.id.text_cinema_name);
            cinemaName.setText(goods.getGoodsName());

            // The goods layout reuses the card row ids with product labels: price goes in
            // card_num, count in card_money and coupon codes in phone_num.
            ItemKVViewGroup cardMoney = new ItemKVViewGroup(view.findViewById(R.id.card_num), R.string.order_desc_product_price);
            cardMoney.setTextValue("￥" + goods.getUnitPrice() / 100.0f);

            ItemKVViewGroup cardNum = new ItemKVViewGroup(view.findViewById(R.id.card_money), R.string.order_desc_product_count);
            cardNum.setTextValue(String.valueOf(goods.getCount()));
            String codes;
            if (TextUtils.isEmpty(goods.getGoodsCouponsCode())){
                codes = "无";
            } else {
                // replaceAll takes a regex, so the pipe is escaped; "A1|B2" shows as A1 and B2 on
                // separate lines, and an empty code shows the fixed text "无".
                codes = goods.getGoodsCouponsCode().replaceAll("\\|", "\n");
            }
            ItemKVViewGroup phoneNum = new ItemKVViewGroup(view.findViewById(R.id.phone_num), R.string.order_desc_product_code);
            phoneNum.setTextValue(codes);

            final String desc = goods.getDesc();
            TextView tvBrief = ButterKnife.findById(view, com.brivezo.cias.oscar.R.id.tv_brief);
            // The brief is shown only when a description exists and is otherwise hidden.
            if (!TextUtil.isEmpty(desc)) {
                tvBrief.setText(desc);
                tvBrief.setVisibility(View.VISIBLE);
            } else {
                tvBrief.setVisibility(View.GONE);
            }
            return view;
        }

    }
}
