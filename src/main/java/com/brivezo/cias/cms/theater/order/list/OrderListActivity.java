/*
 * Shows orders as swipeable pages, one per order state that the presenter returns, with tabs above
 * the pages and a title menu that switches the order type. onCreate reads the intent extras,
 * injects the presenter, builds one OrderListView per state, wires the pager to the tabs, and can
 * jump to the page named by the status extra. Each OrderListView has its own page presenter for
 * refresh and paging. Its rows send pay and detail actions to the activity's injected presenter,
 * which calls back through this view's methods to change the title or open other screens.
 */
package com.brivezo.cias.cms.theater.order.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseSwipeBackFullScreenActivity;
import com.brivezo.cias.cms.theater.app.FunConfig;
import com.brivezo.cias.cms.theater.app.TheaterApp;
import com.brivezo.cias.cms.theater.common.ActivityRouter;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetailResponse;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderRecord;
import com.brivezo.cias.cms.theater.common.util.ToastUtil;
import com.brivezo.cias.cms.theater.common.widget.ListEmptyViewHolder;
import com.brivezo.cias.cms.theater.common.widget.PopMenu;
import com.brivezo.cias.cms.theater.common.widget.PtrLoadingFrameLayout;
import com.brivezo.cias.cms.theater.common.widget.SpaceItemDecoration;
import com.brivezo.cias.cms.theater.order.detail.OrderDetailActivity;
import com.brivezo.cias.cms.theater.order.list.OrderListContact.Presenter.OrderState;
import com.brivezo.cias.cms.theater.order.list.OrderListContact.Presenter.OrderType;
import com.brivezo.cias.cms.theater.user.login.LoginActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * 订单列表。
 */
public class OrderListActivity extends BaseSwipeBackFullScreenActivity implements OrderListContact.View {

    /**
     * Pop-up list of order types, anchored to the title; it is built before binding because its
     * dismiss listener reads the title view only later, when the menu closes.
     */
    private PopMenu orderMenu;
    private OrderListViewPager pagerAdapter;

    @BindView(R.id.tl_movie_indicator)
    TabLayout mTlMovieIndicator;
    @BindView(R.id.viewpage_movie)
    ViewPager mViewPagerMovie;
    @BindView(com.brivezo.cias.oscar.R.id.text_action_title)
    TextView mTextActionTitle;

    // 是否在退出时返回首页
    private boolean backToHome = false;

    @Inject
    OrderListPresenter presenter;
    private OrderState listStatus;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);

        // This runs before ButterKnife.bind, which works only because the title view is read
        // inside the dismiss callback, after binding has filled it.
        initOrderMenu();

        ButterKnife.bind(this);

        // The presenter field stays null until this injection, so nothing above this point may
        // call it.
        DaggerOrderListComponent.builder()
                .appComponent(((TheaterApp)getApplication()).getAppComponent())
                .orderListModule(new OrderListModule(this))
                .build().inject(this);

        // The type extra is an index into OrderType.values(); an index outside the array, such as
        // -1 or values().length, keeps the default of all.
        int intentOrderType = getIntent().getIntExtra("extra_order_type", 0);
        backToHome = getIntent().getBooleanExtra("extra_back_to_home", false);
        // With swipe-back off, leaving the screen goes through onBackPressed, which routes to the
        // main screen in this mode.
        if(backToHome){
            setSwipeBackEnable(false);
        }

        // 获取传入的定位到的列表
        listStatus = (OrderState) getIntent().getSerializableExtra("extra_order_list_status");

        OrderType[] types = OrderType.values();
        OrderType orderType = OrderType.all;
        if (intentOrderType >= 0 && intentOrderType < types.length) {
            orderType = types[intentOrderType];
        }

        // Page order and tab order both follow this array, and getCurrentPage and the location
        // search below depend on that same order.
        final OrderState[] orderStates = presenter.getOrderStates();
        List<OrderListView> pageViews = new ArrayList<>(orderStates.length);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

        for (OrderState orderState : orderStates) {
            pageViews.add(new OrderListView(inflater, orderState, orderType));
        }
        mTlMovieIndicator.setTabMode(TabLayout.MODE_FIXED);

        pagerAdapter = new OrderListViewPager(pageViews);
        mViewPagerMovie.setAdapter(pagerAdapter);
        mViewPagerMovie.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The newly selected page receives the presenter's current type, so a type picked
                // from the menu while another page was showing also reaches this page.
                pagerAdapter.getItemView(position).onOrderTypeChange(presenter.getCurrentOrderType());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // setupWithViewPager builds the tabs from the adapter, so it has to come after setAdapter.
        mTlMovieIndicator.setupWithViewPager(mViewPagerMovie);
        // The starting type reaches the activity presenter only after every page and the tabs
        // exist.
        presenter.onOrderTypeChange(orderType);

        //判断是否需要定位
        if(getIntent().hasExtra("extra_order_list_status")) {
            OrderState status = (OrderState) getIntent().getSerializableExtra("extra_order_list_status");
            //定位到对应的订单列表
            int location = 0;
            // Counts pages until the requested state is found; with four states and the extra
            // naming the third one, location ends at 2.
            for (OrderState orderState : orderStates) {
                if (status ==  orderState) {
                    break;
                }
                location ++;
            }

            // Location 0 needs no call because the pager already starts on its first page; a state
            // that is absent leaves location at orderStates.length, which is reset to 0.
            if(location > 0){
                if (location >= orderStates.length) {
                    location = 0;
                }
                mViewPagerMovie.setCurrentItem(location);
            }
        }

        // When member cards are configured as gone, the title no longer opens the type menu, and
        // all four of its compound drawables are cleared.
        if (FunConfig.getInstance().getMemberCardConfig().isGone()) {
            mTextActionTitle.setClickable(false);
            mTextActionTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Entries appear in this order, and each one only forwards its type to the presenter when
     * clicked.
     */
    private List<PopMenu.MenuItem> buildMenuItems(){
        List<PopMenu.MenuItem> items = new ArrayList<>();
        items.add(createMenuItem(OrderType.all));
        items.add(createMenuItem(OrderType.cinmea));
        items.add(createMenuItem(OrderType.card));

        return items;
    }
    private PopMenu.MenuItem createMenuItem(final OrderType type){
        return new PopMenu.MenuItem(type.getDesc(), new View.OnClickListener() {
            @Override public void onClick(View v) {
                presenter.onOrderTypeChange(type);
            }
        });
    }


    private void initOrderMenu() {
        orderMenu = new PopMenu(getApplicationContext(), R.layout.pop_layout_order_menu, buildMenuItems());

        orderMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
                mTextActionTitle.setSelected(false);
            }
        });
    }

    @OnClick(com.brivezo.cias.oscar.R.id.iv_back) void onBack(){
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // In back-to-home mode, back opens the main screen and finishes this one instead of
        // returning to the previous screen.
        if(backToHome){
            ActivityRouter.gotoMain(this);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The title stays selected while the menu is open; the dismiss listener set in initOrderMenu
     * clears it.
     */
    @OnClick(com.brivezo.cias.oscar.R.id.text_action_title) void onActionTitle(View view){
        mTextActionTitle.setSelected(true);
        orderMenu.showPopupWindow(view);
    }

    @Override
    public void changeActionTitle(String msg) {
        mTextActionTitle.setText(msg);
    }

    @Override
    public void showOrderDetail(OrderState state, String orderNo, int orderType) {
        OrderDetailActivity.openDetail(this, orderNo, orderType);
    }

    @Override
    public OrderPage getCurrentPage() {
        // The pager's current index maps directly onto the adapter's page list built in onCreate.
        return pagerAdapter.getItemView(mViewPagerMovie.getCurrentItem());
    }

    @Override
    public OrderPage getPageBySate(OrderState state) {
        return pagerAdapter.getPageBySate(state);
    }

    @Override
    public void showTicketPayPage(String orderNo, int payType) {
        // Pay type 1 opens the order pay screen and 2 opens the cashier; any other value does
        // nothing.
        if(payType == 1) {
            ActivityRouter.gotoPayOrder(this, orderNo, payType, true);
        } else if (payType == 2) {
            ActivityRouter.gotoCashier(this, orderNo, true);
        }
    }

    @Override
    public void showCardPayPage(String orderNo) {
        ActivityRouter.gotoCashier(this, orderNo, 4L, false);
    }

    @Override
    public void openTicketingSuccessPage(OrderDetailResponse orderDetail) {
        ActivityRouter.gotoTicketingSuccessAndBackPrevious(this, orderDetail
                , 0);
    }

    /**
     * One pager page: a pull-to-refresh list of orders in a single state, plus an empty view. Its
     * presenter field holds the page presenter that loads data and shadows the activity's
     * presenter, which is passed to the adapter for row actions.
     */
    class OrderListView implements OrderPage {

        private final PtrLoadingFrameLayout ptrFrameLayout;
        private final View groupView;
        private final RecyclerView recyclerView;
        private final ListEmptyViewHolder emptyViewHolder;
        private final OrderListAdapter adapter;
        private OrderListPresenter.OrderPagePresenterImpl presenter;

        public OrderListView(LayoutInflater inflater, OrderState state, OrderType orderType) {
            // Each page gets its own page presenter, built from the app's API service together
            // with this page's state and starting type.
            presenter = new OrderListPresenter.OrderPagePresenterImpl(this,
                    ((TheaterApp)getApplication()).getAppComponent().generateAPIService(), state, orderType);
            // Inflated with no parent, so the layout is not attached to anything here.
            groupView = inflater.inflate(R.layout.order_list_view, null, false);
            recyclerView = (RecyclerView) getGroupView().findViewById(R.id.rv_order);

            emptyViewHolder = new ListEmptyViewHolder(getGroupView().findViewById(R.id.emptyView));
            // The empty message is the order_empty_desc format string filled with the text of this
            // state's description.
            String emptyDesc = String.format(Locale.getDefault(), getString(R.string.order_empty_desc)
                    , getString(state.getDescRes()));
            emptyViewHolder.setTextDesc(emptyDesc);
            emptyViewHolder.setActionTextDesc(R.string.button_buy_text);
            // The empty view's button goes to the main screen and closes the order list.
            emptyViewHolder.setButtonActionClickListener(v -> {
                ActivityRouter.gotoMain(OrderListActivity.this);
                finish();
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(getGroupView().getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            SpaceItemDecoration decoration = new SpaceItemDecoration(R.dimen.space_order);
            recyclerView.addItemDecoration(decoration);

            adapter = new OrderListAdapter(inflater, state);
            recyclerView.setAdapter(adapter);

            ptrFrameLayout = (PtrLoadingFrameLayout) groupView.findViewById(R.id.ptr_frame_layout);
            ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override public void onRefreshBegin(PtrFrameLayout frame) {
                    // An auto refresh comes from showRefreshing, whose load is already on its way.
                    if (!frame.isAutoRefresh()) presenter.onRefresh();
                }

                // Returns true when the list has no items or its first item is fully visible; in
                // the middle of the list it returns the inverse of the default handler's check.
                @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    return !super.checkCanDoRefresh(frame, content, header)
                            || (adapter.getItemCount() <= 0
                                || layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
                }
            });

            // Reaching the end of the list asks the page presenter for the next page, while the
            // next line gives the rows the activity presenter for pay and detail actions.
            adapter.setOnLoadNextPageListener(() -> presenter.onLoadNextPage());
            adapter.setPresenter(OrderListActivity.this.presenter);
        }

        public View getGroupView() {
            return groupView;
        }

        @Override
        public void showRefreshing() {
            // autoRefresh fires onRefreshBegin flagged as automatic, which skips a second load;
            // the list is also made visible again in case showEmpty hid it.
            ptrFrameLayout.autoRefresh();
            recyclerView.setVisibility(View.VISIBLE);
            emptyViewHolder.setVisibility(View.GONE);
        }

        @Override
        public void showRefreshComplete() {
            ptrFrameLayout.refreshComplete();
        }

        @Override
        public void showData(List<OrderRecord> data) {
            adapter.setData(data);
        }

        @Override
        public void addData(List<OrderRecord> data) {
            adapter.addData(data);
        }

        /**
         * Passing null clears the adapter's rows while the empty view covers the page.
         */
        @Override
        public void showEmpty() {
            recyclerView.setVisibility(View.GONE);
            emptyViewHolder.setVisibility(View.VISIBLE);
            adapter.setData(null);
        }

        @Override
        public void showLoading() {
            adapter.showLoading();
        }

        @Override
        public void cancelLoading() {
            adapter.cancelLoading();
        }

        @Override
        public void showLogin() {
            ActivityRouter.turnActivity(OrderListActivity.this, LoginActivity.class);
        }

        @Override
        public void showErrorMessage(String msg) {
            ToastUtil.showShort(getApplicationContext(), msg);
        }

        /**
         * Reloads this page through its own page presenter.
         */
        public void onSelected() {
            presenter.onRefresh();
        }

        @Override
        public void onOrderTypeChange(OrderType orderType) {
            presenter.onOrderTypeChange(orderType);
        }

        /**
         * The tab title is the text of this page's state description resource.
         */
        public CharSequence getLabelMsg(){
            return groupView.getResources().getString(getOrderState().getDescRes());
        }

        public OrderState getOrderState() {
            return presenter.getOrderState();
        }
    }

}
