/*
 * Shows coupons in a pull-to-refresh list and implements the View side of CouponListContact. Each
 * load starts from the pull handler, which calls the injected presenter. The presenter answers
 * with showCoupons, showEmpty or the BaseView methods, which this class uses to end the refresh,
 * show a toast or open the login page. The empty view appears only for an empty or missing result
 * and is hidden again when loading starts or coupons arrive.
 */
package com.brivezo.cias.cms.theater.user.coupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseSimpleActionBarActivity;
import com.brivezo.cias.cms.theater.app.TheaterApp;
import com.brivezo.cias.cms.theater.common.ActivityRouter;
import com.brivezo.cias.cms.theater.common.datamodel.Coupon;
import com.brivezo.cias.cms.theater.common.util.ToastUtil;
import com.brivezo.cias.cms.theater.common.widget.PtrLoadingFrameLayout;
import com.brivezo.cias.cms.theater.common.widget.SpaceItemDecoration;
import com.brivezo.cias.cms.theater.user.login.LoginActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import javax.inject.Inject;

/**
 * 优惠券列表
 *
 */
public class ActivityCouponList extends BaseSimpleActionBarActivity implements CouponListContact.View {
    @Inject
    CouponListPresenter presenter;

    @BindView(R.id.ptr_frame_layout)
    PtrLoadingFrameLayout mPtrClassicFrameLayout;
    @BindView(com.brivezo.cias.oscar.R.id.rv_coupon)
    RecyclerView mRvCoupon;
    @BindView(R.id.emptyView)
    View emptyView;

    /**
     * Created in onCreate and kept for the life of the activity; the refresh check reads its item
     * count.
     */
    private CouponsAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        // Views must be bound before injection and list setup, because the setup below uses them.
        ButterKnife.bind(this);
        // Builds the activity-scoped graph from the app-wide API component plus a module that
        // offers this activity as the view, then fills presenter.
        DaggerCouponListComponent.builder()
                .aPIServiceComponent(((TheaterApp) getApplication()).getAPIServiceComponent())
                .couponListModule(new CouponListModule(this))
                .build()
                .inject(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getApplication());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvCoupon.setLayoutManager(layoutManager);
        // Adds spacing between rows, taken from the dp10 dimension.
        mRvCoupon.addItemDecoration(new SpaceItemDecoration(R.dimen.dp10));
        adapter = new CouponsAdapter(getLayoutInflater());
        mRvCoupon.setAdapter(adapter);
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.loadCoupons();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Returns true, which allows a pull, in three cases: the default check refuses,
                // the list has no items, or the first row is fully visible at the top.
                return !super.checkCanDoRefresh(frame, content, header)
                        || adapter.getItemCount() <= 0
                        || layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
            }
        });
        // Runs last, once views, adapter and presenter all exist, to trigger the first load.
        // The pull header's refresh makes the first load (presenter.start() would load, and its
        // showLoading would start the refresh and load a second time).
        mPtrClassicFrameLayout.autoRefresh();
    }

    @OnClick(R.id.text_action_coupon)
    void clickCouponUsage() {
        ActivityRouter.gotoCouponUsage(this);
    }

    //////////////////////////////////////////////////////////////////////
    // view
    /////////////////////////////////////////////////////////////////////

    @Override
    public void showLoading() {
        emptyView.setVisibility(View.GONE);
        // Starts the header's refresh, which calls onRefreshBegin and so loads again.
        mPtrClassicFrameLayout.autoRefresh();
    }

    @Override
    public void cancelLoading() {
        // Ends the header's refresh so a later pull can begin.
        mPtrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void showLogin() {
        ActivityRouter.turnActivity(this, LoginActivity.class);
    }

    @Override
    public void showErrorMessage(String msg) {
        ToastUtil.showShort(getApplicationContext(), msg);
    }

    @Override
    public void showCoupons(List<Coupon> couponList) {
        emptyView.setVisibility(View.GONE);
        adapter.setDatas(couponList);
    }

    @Override
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        // Clearing the adapter keeps old coupons from showing behind the empty view.
        adapter.setDatas(null);
    }
}
