/*
 * Connects network request callbacks to a BasePageLoadingView that shows paged data with
 * pull-to-refresh. A refresh success listener shows either the data or the empty state, and a load
 * success listener appends a page. RefreshView lets code that drives a plain BaseView start and
 * stop the refresh indicator. The helper also keeps the latest LoadPageInfo so callers can ask
 * which page to request next.
 */
package com.brivezo.cias.cms.theater.common;

import android.support.annotation.NonNull;

import com.brivezo.cias.cms.theater.app.BasePageLoadingContact;
import com.brivezo.cias.cms.theater.app.BaseView;
import com.brivezo.cias.cms.theater.common.datamodel.LoadPageInfo;

import java.util.List;

/**
 * 处理默认的分页刷新加载数据的帮助类，
 * 多数分页刷新加载数据的业务需求都需要如下处理：开始请求网络数据时，刷新View开始刷新，刷新完成的时候根据刷新结果（失败或者无数据）显示默认视图。
 * <p/>
 * 刷新View，所有继承自{@link com.brivezo.cias.cms.theater.app.BasePageLoadingContact.BasePageLoadingView} 的View。
 *
 * @param <Data> 网络请求获取的实体类
 */
public class BasePageLoadingPresentHelper<Data> {
    /**
     * Every listener and every RefreshView made by this helper talks to this one view.
     */
    private final BasePageLoadingContact.BasePageLoadingView<Data> view;
    private LoadPageInfo loadPageInfo;

    public BasePageLoadingPresentHelper(BasePageLoadingContact.BasePageLoadingView view) {
        this.view = view;
    }

    /**
     * 创建一个网络请求数据成功回调接口，并实现处理默认业务逻辑。
     */
    @NonNull
    public IOnRequestSuccessListener<Data> createRefreshRequestSuccessListener() {
        return new IOnRequestSuccessListener<Data>() {
            @Override
            public void onSuccess(List<Data> data) {
                // Null and empty results both show the empty state. For example, a refresh
                // returning [] calls showEmpty and never calls showData.
                if (data != null && !data.isEmpty()) {
                    view.showData(data);
                } else {
                    view.showEmpty();
                }
            }
        };
    }

    @NonNull
    public RefreshView createRefreshView() {
        return new RefreshView(view);
    }

    public void changeLoadPageInfo(LoadPageInfo info) {
        loadPageInfo = info;
    }

    /**
     * Returns 0 until changeLoadPageInfo has stored page info, and after that whatever that info
     * reports as the next page.
     */
    public int getNextPage() {
        if (loadPageInfo == null) {
            return 0;
        }
        return loadPageInfo.getNextPage();
    }

    /**
     * 创建一个网络请求加载更多成功回调接口，并实现处理默认业务逻辑。
     */
    @NonNull
    public IOnRequestSuccessListener<Data> createLoadRequestSuccessListener() {
        return new IOnRequestSuccessListener<Data>() {
            @Override
            public void onSuccess(List<Data> data) {
                // The page is passed on unchecked, so addData receives null or empty pages as they
                // are.
                view.addData(data);
            }
        };
    }

    /**
     * Maps BaseView's loading calls onto the refresh indicator: showLoading starts refreshing and
     * cancelLoading ends it. Error and login calls go straight through.
     */
    public static final class RefreshView implements BaseView {
        protected final BasePageLoadingContact.BasePageLoadingView mBasePageLoadingView;

        public RefreshView(BasePageLoadingContact.BasePageLoadingView basePageLoadingView) {
            mBasePageLoadingView = basePageLoadingView;
        }

        @Override
        public void showLoading() {
            mBasePageLoadingView.showRefreshing();
        }

        @Override
        public void cancelLoading() {
            mBasePageLoadingView.showRefreshComplete();
        }

        @Override
        public void showErrorMessage(String message) {
            mBasePageLoadingView.showErrorMessage(message);
        }

        @Override
        public void showLogin() {
            mBasePageLoadingView.showLogin();
        }
    }

    /**
     * 网络请求成功时的回调，
     * 用于为不同的网络请求回调实现不同的业务逻辑。
     */
    public interface IOnRequestSuccessListener<Data> {
        void onSuccess(List<Data> data);
    }
}
