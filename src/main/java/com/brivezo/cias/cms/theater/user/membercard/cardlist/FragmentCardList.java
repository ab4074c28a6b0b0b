/*
 * Shows member cards in a pull-to-refresh list and acts as the passive view for a
 * CardListPresenter. onCreateView builds the presenter from the application's API service, then
 * wires the list, the empty-state view and the refresh handler, and each of these calls back into
 * that presenter. The presenter drives the screen back through the contract methods: it refreshes
 * the list, replaces it or appends a page, switches to the empty view, or routes to the detail,
 * bind/open and login screens or to an unbind confirmation dialog. A first refresh starts
 * automatically once the layout is attached.
 */
package com.brivezo.cias.cms.theater.user.membercard.cardlist;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseFragment;
import com.brivezo.cias.cms.theater.app.FunConfig;
import com.brivezo.cias.cms.theater.app.TheaterApp;
import com.brivezo.cias.cms.theater.choosecinema.ChooseCinemasActivity;
import com.brivezo.cias.cms.theater.common.ActivityRouter;
import com.brivezo.cias.cms.theater.common.datamodel.CardDetailResponse;
import com.brivezo.cias.cms.theater.common.net.APIServiceComponent;
import com.brivezo.cias.cms.theater.common.util.ToastUtil;
import com.brivezo.cias.cms.theater.common.widget.PtrLoadingFrameLayout;
import com.brivezo.cias.cms.theater.common.widget.SpaceItemDecoration;
import com.brivezo.cias.cms.theater.user.login.LoginActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class FragmentCardList extends BaseFragment implements CardListContract.View {

    private PtrLoadingFrameLayout ptrFrameLayout;
    private RecyclerView recyclerView;
    private View emptyView;

    private CardListContract.Presenter presenter;
    private CardListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_list, container, false);
        ButterKnife.bind(this, view);

        // The presenter is created before initView because the empty-view buttons, the adapter and
        // the refresh handler all capture it.
        APIServiceComponent component = ((TheaterApp) getActivity().getApplication()).getAPIServiceComponent();
        this.presenter = new CardListPresenter(component.generateAPIService(), this);

        initView(view);

        return view;
    }

    private void initView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_card);

        // The empty-state layout is chosen at runtime and inflated straight away, so emptyView is
        // non-null whenever showEmpty or showRefreshing toggle it.
        ViewStub emptyStub = (ViewStub) rootView.findViewById(R.id.view_stub_empty_view);
        emptyStub.setLayoutResource(R.layout.layout_empty_card);
        emptyView = emptyStub.inflate();
        emptyView.findViewById(R.id.button_bind_card).setOnClickListener((v) -> presenter.onBindCard());
        // The open-card button is made visible and clickable only when the member-card config
        // enables opening; otherwise it keeps the visibility the layout gives it.
        if (FunConfig.getInstance().getMemberCardConfig().isCardOpen()) {
            emptyView.findViewById(R.id.button_open_card).setVisibility(View.VISIBLE);
            emptyView.findViewById(R.id.button_open_card).setOnClickListener(v -> presenter.onOpenCard());
        }

        Context context = rootView.getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(R.dimen.space_order));

        // The adapter gets the presenter directly, and its load-next-page callback is forwarded to
        // presenter.onLoadNextPage.
        adapter = new CardListAdapter(LayoutInflater.from(context), presenter);
        recyclerView.setAdapter(adapter);

        adapter.setOnLoadNextPageListener(() -> {
            presenter.onLoadNextPage();
        });

        this.ptrFrameLayout = (PtrLoadingFrameLayout) rootView.findViewById(R.id.ptr_frame_layout);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.onRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the list is empty or its first item is fully
                // visible, so a downward drag in the middle of the list scrolls it instead of
                // starting a refresh. For example, with items 3 to 8 on screen the first
                // completely visible position is 3, and the drag just scrolls.
                return super.checkCanDoRefresh(frame, content, header)
                        && (adapter.getItemCount() <= 0 || linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0);
            }
        });
        // The call is posted rather than made directly, so the automatic first refresh runs after
        // the freshly inflated layout is attached. It ends in onRefreshBegin and so in
        // presenter.onRefresh.
        ptrFrameLayout.post(ptrFrameLayout::autoRefresh);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showData(List<CardDetailResponse> cards) {
        // setData replaces the whole list, while addData appends a further page to what is already
        // shown.
        adapter.setData(cards);
    }

    @Override
    public void addData(List<CardDetailResponse> cards) {
        adapter.addData(cards);
    }

    @Override
    public void showEmpty() {
        // This hides the list and clears the adapter. The empty view stays up until showRefreshing
        // swaps the visibility back.
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        adapter.setData(null);
    }

    @Override
    public void showDetail(CardDetailResponse cardDetail) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ActivityRouter.gotoCardDetill(activity, cardDetail);
        }
    }

    @Override
    public void showBindOrOpenCard(@ChooseCinemasActivity.OpenCinemaType int openType, int requestCode) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // 绑定或开通会员卡
            ActivityRouter.gotoBindOrOpenCardWithResult(activity, openType, requestCode);
        }
    }

    @Override
    public void showUnbindCard(CardDetailResponse cardDetail) {
        // The dialog needs a live activity window, so nothing is shown when the fragment is
        // detached or its activity is finishing. Only the positive button reaches
        // presenter.confirmUnbindCard; the negative button just closes the dialog.
        if(isDetached()) return;
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) return;
        new MaterialDialog.Builder(activity)
                .content(R.string.dialog_unbind_card_content)
                .positiveText(R.string.dialog_button_yes)
                .negativeText(R.string.dialog_button_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        presenter.confirmUnbindCard(cardDetail);
                    }
                })
                .build()
                .show();
    }

    @Override
    public void showLoading() {
        // Page loading is shown by the adapter, separately from the pull-to-refresh header used by
        // showRefreshing.
        adapter.showLoading();
    }

    @Override
    public void cancelLoading() {
        adapter.cancelLoading();
    }

    @Override
    public void showRefreshing() {
        // Starts the header animation and puts the list back in place of the empty view, which
        // undoes showEmpty.
        ptrFrameLayout.autoRefresh();

        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showRefreshComplete() {
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void showLogin() {
        gotoActivity(LoginActivity.class);
    }

    /**
     * Navigation is skipped when the fragment currently has no activity.
     */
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
