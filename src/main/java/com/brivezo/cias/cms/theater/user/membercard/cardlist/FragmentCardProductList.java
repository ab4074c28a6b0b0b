/*
 * Lists the card products of one cinema, passed in the "extra_cinema" argument, in a
 * pull-to-refresh list, and serves as the view for a CardProductListPresenter. The presenter is
 * built in onCreate, before onCreateView wires the adapter and the refresh handler to it. The list
 * is reloaded each time the fragment resumes and on every pull-down. The presenter answers through
 * showProducts or showEmpty, and routes to product detail, bind/open or login.
 */
package com.brivezo.cias.cms.theater.user.membercard.cardlist;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.ButterKnife;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseFragment;
import com.brivezo.cias.cms.theater.app.TheaterApp;
import com.brivezo.cias.cms.theater.choosecinema.ChooseCinemasActivity;
import com.brivezo.cias.cms.theater.common.ActivityRouter;
import com.brivezo.cias.cms.theater.common.datamodel.CardProductListResponse;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;
import com.brivezo.cias.cms.theater.common.net.APIServiceComponent;
import com.brivezo.cias.cms.theater.common.util.ToastUtil;
import com.brivezo.cias.cms.theater.common.widget.PtrLoadingFrameLayout;
import com.brivezo.cias.cms.theater.common.widget.SpaceItemDecoration;
import com.brivezo.cias.cms.theater.user.login.LoginActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 影院会员卡列表(可能绑定或可开通)
 *
 */
public class FragmentCardProductList extends BaseFragment implements CardProductListContract.View {

    private PtrLoadingFrameLayout ptrFrameLayout;
    private RecyclerView recyclerView;
    private View emptyView;

    private CardProductListContract.Presenter presenter;
    private CardProductListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_product_list, container, false);
        ButterKnife.bind(this, view);

        initView(view);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the presenter already exists when initView hands
        // it to the adapter and the refresh handler. The cinema must have been put in the
        // arguments under "extra_cinema".
        APIServiceComponent component = ((TheaterApp) getActivity().getApplication()).getAPIServiceComponent();
        Cinema cinema = getArguments().getParcelable("extra_cinema");
        this.presenter = new CardProductListPresenter(component.generateAPIService(), this, cinema);
    }

    private void initView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_card);

        // The empty view is inflated eagerly, so it is non-null whenever showEmpty or showLoading
        // toggle it.
        ViewStub emptyStub = (ViewStub) rootView.findViewById(R.id.view_stub_empty_view);
        emptyStub.setLayoutResource(R.layout.layout_empty_card_product);
        emptyView = emptyStub.inflate();

        Context context = rootView.getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(R.dimen.space_order));

        adapter = new CardProductListAdapter(LayoutInflater.from(context), presenter);
        recyclerView.setAdapter(adapter);

        this.ptrFrameLayout = (PtrLoadingFrameLayout) rootView.findViewById(R.id.ptr_frame_layout);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.refreshCard();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // As in the card list, a pull starts a refresh only when the list is empty or its
                // first item is fully visible at the top.
                return super.checkCanDoRefresh(frame, content, header)
                        && (adapter.getItemCount() <= 0 || linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one. This is how the initial fetch happens,
        // since initView triggers no autoRefresh. It also refreshes the list after returning from
        // the bind/open or detail screens.
        presenter.refreshCard();
    }

    @Override
    public void showProducts(List<CardProductListResponse.CardProduct> data) {
        adapter.setData(data);
    }

    @Override
    public void showEmpty() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        // Clearing the adapter leaves no stale rows behind for when showLoading makes the list
        // visible again.
        adapter.setData(null);
    }

    @Override
    public void showDetail(Cinema cinema, CardProductListResponse.CardProduct cardProduct) {
        ActivityRouter.gotoCardProductDetill(getActivity(), cinema, cardProduct);
    }

    @Override
    public void showBindOrOpenCard(@ChooseCinemasActivity.OpenCinemaType int membership) {
        FragmentActivity activity = getActivity();
        // Unlike the card list, which takes its request code from the presenter, this always
        // passes the fixed request code 1.
        if(activity != null) {
            // 绑定或开通会员卡
            ActivityRouter.gotoBindOrOpenCardWithResult(activity, membership, 1);
        }
    }

    @Override
    public void showLoading() {
        // Here the pull-to-refresh header doubles as the loading indicator, and the list is
        // restored in place of the empty view. cancelLoading closes the header again.
        ptrFrameLayout.autoRefresh();
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void cancelLoading() {
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void showLogin() {
        gotoActivity(LoginActivity.class);
    }

    private void gotoActivity(Class activityClass) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ActivityRouter.turnActivity(activity, activityClass);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showShort(getApplicationContext(), message);
    }
}
