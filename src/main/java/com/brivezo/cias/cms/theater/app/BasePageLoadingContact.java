package com.brivezo.cias.cms.theater.app;

import java.util.List;

/**
 * Contract of a paged list with pull to refresh: the first page replaces the list, later pages are
 * appended.
 */
public interface BasePageLoadingContact {

    interface BasePageLoadingView<D> extends BaseView {

        void showRefreshing();

        void showRefreshComplete();

        void showData(List<D> data);

        void addData(List<D> data);

        void showEmpty();
    }

    interface BasePageLoadingPresenter {

        void onRefresh();

        void onLoadNextPage();
    }
}
