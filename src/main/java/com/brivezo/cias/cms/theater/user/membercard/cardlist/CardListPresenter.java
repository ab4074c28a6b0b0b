/*
 * Loads the signed-in user's member cards ten at a time through APIService.cardQuery and hands the
 * results to a BasePageLoadingPresentHelper. Refresh always requests page 1 with the helper's
 * refresh view and refresh listener. Loading more requests the helper's next page, with the view
 * itself and the load listener. Each successful query updates the helper's paging info before the
 * rows are delivered. Unbinding takes two steps: onUnbindCard only asks the view, and
 * confirmUnbindCard calls the server and then refreshes.
 */
package com.brivezo.cias.cms.theater.user.membercard.cardlist;

import com.brivezo.cias.cms.theater.app.BaseView;
import com.brivezo.cias.cms.theater.common.BasePageLoadingPresentHelper;
import com.brivezo.cias.cms.theater.common.datamodel.CardDetailResponse;
import com.brivezo.cias.cms.theater.common.datamodel.LoadPageInfo;
import com.brivezo.cias.cms.theater.common.datamodel.MemeberCardListResponse;
import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.common.net.DataResponseCallbackImpl;
import com.brivezo.cias.cms.theater.user.UserManager;

import java.util.List;

public class CardListPresenter implements CardListContract.Presenter {

    private final APIService apiService;
    private final CardListContract.View view;
    private final BasePageLoadingPresentHelper<CardDetailResponse> pageHelper;
    private final BasePageLoadingPresentHelper.RefreshView refreshView;

    public CardListPresenter(APIService apiService, CardListContract.View view) {
        this.apiService = apiService;
        this.view = view;
        // The helper wraps the same view. Its refresh view is created once here and reused for
        // every refresh.
        pageHelper = new BasePageLoadingPresentHelper<>(this.view);
        refreshView = pageHelper.createRefreshView();
    }


    @Override
    public void onRefresh() {
        // When logged out, the refresh spinner stops and the empty state shows, with no network
        // call.
        if (!UserManager.isLogin()) {
            view.showRefreshComplete();
            view.showEmpty();
            return;
        }
        queryCards(1, refreshView, pageHelper.createRefreshRequestSuccessListener());

    }

    @Override
    public void onLoadNextPage() {
        // When logged out, loading more only cancels the loading indicator.
        if (!UserManager.isLogin()) {
            view.cancelLoading();
            return;
        }
        queryCards(pageHelper.getNextPage(), view, pageHelper.createLoadRequestSuccessListener());
    }

    /**
     * createOriginView is what the callback reports to: the helper's refresh view for refreshes,
     * the plain view for next pages.
     */
    private void queryCards(int pageNo, BaseView createOriginView, final BasePageLoadingPresentHelper.IOnRequestSuccessListener<CardDetailResponse> requestSuccessListener) {
        apiService.cardQuery(pageNo, 10, new DataResponseCallbackImpl<MemeberCardListResponse>(createOriginView) {
            @Override
            public void onSuccess(MemeberCardListResponse memeberCardListResponse) {
                super.onSuccess(memeberCardListResponse);
                LoadPageInfo loadPageInfo = new LoadPageInfo();
                // The response's total goes into totalpage and its records into totalrecord.
                loadPageInfo.setCurrentpage(memeberCardListResponse.getPage());
                loadPageInfo.setTotalpage(memeberCardListResponse.getTotal());
                loadPageInfo.setTotalrecord(memeberCardListResponse.getRecords());
                // Paging info changes before the listener receives the rows, so the listener
                // already sees the latest page state.
                CardListPresenter.this.pageHelper.changeLoadPageInfo(loadPageInfo);
                List<CardDetailResponse> rows = memeberCardListResponse.getRows();
                requestSuccessListener.onSuccess(rows);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                super.onFailure(errorCode, message);
                // Any failed query, refresh or next page, puts the view into its empty state.
                CardListPresenter.this.view.showEmpty();
            }
        });
    }

    @Override
    public void onCardClick(CardDetailResponse cardDetail) {
        // Cards without a product are ignored, so showDetail always gets one with a product.
        if (cardDetail == null || cardDetail.getProduct() == null) {
            return;
        }
        view.showDetail(cardDetail);
    }

    @Override
    public void onBindCard() {
        // Bind passes type 2 and open (below) passes type 3; both pass 2 as nextPage.
        view.showBindOrOpenCard(2, 2);
    }

    @Override
    public void onOpenCard() {
        view.showBindOrOpenCard(3, 2);
    }

    @Override
    public void onUnbindCard(CardDetailResponse cardDetail) {
        view.showUnbindCard(cardDetail);
    }

    @Override
    public void confirmUnbindCard(CardDetailResponse cardDetail) {
        // cardDetail must not be null, since its card number is read right away.
        apiService.cardUnbind(cardDetail.getCardNo(), new DataResponseCallbackImpl<String>(view) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                CardListPresenter.this.view.showErrorMessage("解绑成功");
                // After a successful unbind the list reloads from page 1 through onRefresh, which
                // checks the login state again.
                CardListPresenter.this.onRefresh();
            }
        });
    }

    @Override
    public void start() {

    }

}
