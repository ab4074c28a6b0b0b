/*
 * Base for one page of the movie tab: a plain object, not a fragment, that inflates its own
 * layout, binds views, and acts as the FilmContract.View for a presenter supplied by the subclass.
 * onCreateView inflates the subclass layout, sets up a three-column grid of films with a
 * pull-to-refresh handler, then starts the presenter. The presenter's calls come back here to show
 * loading, films, the empty state, errors or a detail screen. Subclasses choose the layout and
 * presenter, and may flag upcoming films through isComing.
 */
package com.brivezo.cias.cms.theater.main.tabticket.movie;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.TheaterApp;
import com.brivezo.cias.cms.theater.common.ActivityRouter;
import com.brivezo.cias.cms.theater.common.datamodel.Film;
import com.brivezo.cias.cms.theater.common.widget.PtrLoadingFrameLayout;
import com.brivezo.cias.cms.theater.main.tabticket.MovieAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public abstract class MovieView implements FilmContract.View {

    @BindView(R.id.emptyView)
    View mEmptyView;

    @BindView(com.brivezo.cias.oscar.R.id.lay_content)
    FrameLayout mLayoutContent;

    @BindView(R.id.ptr_frame_layout)
    PtrLoadingFrameLayout mPtrFrameLayout;
    private MovieAdapter adapter;
    private final FragmentActivity activity;
    private FilmContract.Presenter presenter;

    @BindView(R.id.rv_picture)
    RecyclerView rvFilms;

    /**
     * Called through initView on every onCreateView, and the result replaces any earlier
     * presenter.
     */
    protected abstract FilmContract.Presenter createPeresenter();

    protected abstract int getFragmentLayoutRes();

    public MovieView(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    protected FragmentActivity getActivity() {
        return this.activity;
    }

    /**
     * Returns the application context rather than the activity, so toasts and the adapter do not
     * hold on to the activity. Falls back to the app instance when no activity was given.
     */
    protected Context getContext() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            return activity.getApplicationContext();
        }
        return TheaterApp.getInstance();
    }

    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        View viewInflate = layoutInflater.inflate(getFragmentLayoutRes(), viewGroup, false);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this, viewInflate);
        initView(layoutInflater, viewGroup);
        // start runs last, so the presenter finds the list and refresh layout already wired.
        getPresenter().start();
        return viewInflate;
    }

    @Override
    public final void showEmpty() {
        // showEmpty hides the list and shows the empty view; showFilm does the reverse.
        this.rvFilms.setVisibility(View.GONE);
        this.mEmptyView.setVisibility(View.VISIBLE);
    }

    protected void initView(LayoutInflater inflater, @Nullable ViewGroup viewGroup) {
        this.presenter = createPeresenter();
        // The lambda reads the presenter field when a tap happens, not when the listener is
        // created.
        MovieAdapter.OnFilmClickListener listener = (view, film) -> presenter.openFilmDetail(view, film);

        Context context = getContext();

        if (context == null) {
            context = TheaterApp.getInstance();
        }

        // Lays the films out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        rvFilms.setLayoutManager(layoutManager);
        this.adapter = new MovieAdapter(context, MovieAdapter.HolderType.hotList, listener);
        rvFilms.setAdapter(this.adapter);
        this.mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A pull gesture reloads films through the no-argument loadFilm.
                MovieView.this.getPresenter().loadFilm();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
                // When the empty view is shown, the pull check is done against the content container instead of the list
                return super.checkCanDoRefresh(ptrFrameLayout, MovieView.this.mEmptyView.getVisibility() == View.VISIBLE ? MovieView.this.mLayoutContent : MovieView.this.rvFilms, view2);
            }
        });
    }

    /**
     * Returns false by default. When a subclass returns true, the detail route's third argument
     * becomes true for each film whose isPresell is false.
     */
    protected boolean isComing() {
        return false;
    }

    public FilmContract.Presenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void showLoading() {
        // Loading is shown through the refresh layout's own auto-refresh rather than through a
        // separate indicator.
        this.mPtrFrameLayout.autoRefresh();
    }

    @Override
    public void cancelLoading() {
        this.mPtrFrameLayout.refreshComplete();
    }

    @Override
    public void showError(String str) {
        showToast(str);
    }

    private void showToast(String str) {
        Context context = getContext();
        // The toast is skipped when no context can be obtained.
        if (context != null) {
            Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showFilm(List<Film> list) {
        this.rvFilms.setVisibility(View.VISIBLE);
        this.mEmptyView.setVisibility(View.GONE);
        // The list is made visible before the data is set, and the refresh state ends only after
        // the adapter holds the new films.
        this.adapter.setData(list);
        cancelLoading();
    }

    @Override
    public final void showFilmDetail(View view, Film film) {
        FragmentActivity fragmentActivity = getActivity();
        // Does nothing when there is no activity or no film.
        if (fragmentActivity != null && film != null) {
            // Examples: isComing true with a presale film passes false; isComing true with a
            // non-presale film passes true; isComing false always passes false.
            ActivityRouter.gotoMovieDetailNoAnimation(fragmentActivity, film, isComing() && !film.isPresell());
        }
    }

    public void onResume() {
        // The presenter is null until onCreateView has run, so resuming a page that was never
        // created does nothing.
        FilmContract.Presenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onResume();
        }
    }
}
