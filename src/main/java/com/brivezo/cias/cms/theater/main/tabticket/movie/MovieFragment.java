/*
 * Hosts the movie tab as a strip of tabs over a ViewPager. On view creation it binds the layout's
 * views, builds a MoviePresenter from a TicketDataSourceImpl, and feeds the presenter's labelled
 * pages into a MovieViewPagerAdapter linked to the tab strip. Resume events go to the presenter,
 * which passes them on to every page.
 */
package com.brivezo.cias.cms.theater.main.tabticket.movie;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseFragment;
import com.brivezo.cias.cms.theater.common.datamodel.TicketDataSourceImpl;
import com.brivezo.cias.cms.theater.common.datamodel.TicketLabelContent;

import java.util.List;

public class MovieFragment extends BaseFragment implements MovieContract.View {

    @BindView(R.id.tl_movie_indicator)
    TabLayout mTlMovieIndicator;

    @BindView(R.id.viewpage_movie)
    ViewPager mViewPagerMovie;
    private MovieContract.Presenter presenter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View viewInflate = layoutInflater.inflate(R.layout.fragment_movie, viewGroup, false);
        ButterKnife.bind(this, viewInflate);
        // The presenter is created after binding and before setupTabs, which reads its label list.
        // Its constructor calls getActivity, so this must run while the fragment is attached.
        this.presenter = new MoviePresenter(new TicketDataSourceImpl(), this);
        setupTabs();
        return viewInflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreateView must have run first, since presenter is assigned only there.
        this.presenter.onResume();
    }

    private void setupTabs() {
        List<TicketLabelContent<MovieView>> labelContents = this.presenter.getLabelContents();
        // Mode 1 is TabLayout.MODE_FIXED, so the tabs share the strip width instead of scrolling.
        this.mTlMovieIndicator.setTabMode(1);
        this.mViewPagerMovie.setAdapter(new MovieViewPagerAdapter(getContext(), labelContents));
        // Called after the adapter is set, so the tabs take their titles from the adapter's
        // getPageTitle.
        this.mTlMovieIndicator.setupWithViewPager(this.mViewPagerMovie);
    }
}
