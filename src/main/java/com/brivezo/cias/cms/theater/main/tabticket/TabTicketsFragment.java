/*
 * Hosts the ticket tab, which switches one content frame between a movie page and a cinema page
 * and shows the selected city. After the views are bound, onViewCreated builds the Dagger
 * component, whose presenter supplies the labelled pages to a MoviePageAdapter, then shows the
 * starting page. showPage swaps the fragment in, updates the two tab buttons and records both
 * pageIndex and nextPageIndex. onResume refreshes the city label and reapplies nextPageIndex.
 * Returning from the city chooser with RESULT_OK tells the adapter its data changed.
 */
package com.brivezo.cias.cms.theater.main.tabticket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.common.ActivityRouter;
import com.brivezo.cias.cms.theater.common.datamodel.City;
import com.brivezo.cias.cms.theater.common.datamodel.TicketDataSourceImpl;
import com.brivezo.cias.cms.theater.common.datamodel.TicketLabelContent;
import com.brivezo.cias.cms.theater.common.util.LocalSaveHelper;
import com.brivezo.cias.cms.theater.main.BaseMainFragment;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class TabTicketsFragment extends BaseMainFragment
    implements TabTicketContract.View {

  @BindView(R.id.btn_movie)
  AppCompatButton mBtnMovie;
  @BindView(R.id.btn_cinema)
  AppCompatButton mBtnCinema;
  @BindView(R.id.btn_city)
  AppCompatButton mBtnCity;
  @BindView(R.id.movie_content)
  FrameLayout mMovieContent;
  @Inject
  TabTicketPresenter presenter;

  private MoviePageAdapter pageAdapter;
  /**
   * Index of the page now in the frame; it stays -1 until the first showPage, so any real index
   * differs from it.
   */
  @PageIndx
  private int pageIndex = PAGE_INDEX_ERROR;
  /**
   * Page to show at first setup or on the next resume; setNextPageIndex sets it from outside, and
   * showPage keeps it equal to the shown page.
   */
  private int nextPageIndex = PAGE_INDEX_MOVIE;

  public static final int PAGE_INDEX_ERROR = -1;
  public static final int PAGE_INDEX_MOVIE = 0;
  public static final int PAGE_INDEX_CINEMA = 1;

  public @interface PageIndx {}

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_tab_tickets, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Injection must come before setupPages, which reads presenter; a new component, data source
    // and presenter are made each time the view is created.
    DaggerTabTicketComponent.builder()
        .iTicketDataSource(new TicketDataSourceImpl())
        .tabTicketModule(new TabTicketModule(this))
        .build()
        .inject(this);
    setupPages();
  }

  private void setupPages() {
    // The movie button starts selected even if no page ends up shown; showPage sets both buttons
    // once a page is chosen.
    mBtnMovie.setSelected(true);
    List<TicketLabelContent<Fragment>> labelContents = presenter.getLabelContents();
    // In this class the adapter serves only getItem lookups for showPage and the refresh after a
    // city is chosen.
    pageAdapter = new MoviePageAdapter(getFragmentManager(), labelContents);
    // With no bundle the page asked for by setNextPageIndex (movies by default) is shown;
    // otherwise the stored index is used, and a missing key gives -1, which shows nothing.
    Bundle bundle = getBundle();
    if (null == bundle) {
      showPage(nextPageIndex);
    } else {
      selectPage(bundle.getInt("extra_ticket_page_index", PAGE_INDEX_ERROR));
    }
  }

  public void setNextPageIndex(@PageIndx int pageIndex) {
    this.nextPageIndex = pageIndex;
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onResume() {
    super.onResume();
    refreshCity();
    // onViewCreated runs before onResume, so with no bundle the page is already shown and
    // selectPage returns early. With a bundle holding -1, setup shows nothing and pageIndex stays
    // -1; here nextPageIndex 0 then shows the movie page.
    selectPage(nextPageIndex);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    Timber.d("hideChange");
  }

  /**
   * Skips a request equal to the current page or equal to -1, so PAGE_INDEX_ERROR never reaches
   * the adapter.
   */
  private void selectPage(@PageIndx int pageIndx) {
    if (pageIndx == pageIndex) {
      return;
    }
    if (pageIndx != PAGE_INDEX_ERROR) {
      showPage(pageIndx);
    }
  }

  private void refreshCity() {
    // With no saved city the button keeps its previous text.
    City selectedCity = LocalSaveHelper.getSelectedCity();
    if (null != selectedCity) {
      mBtnCity.setText(selectedCity.getCityname());
    }
  }

  @OnClick(R.id.btn_movie) void selectedMovie() {
    showPage(PAGE_INDEX_MOVIE);
  }

  /**
   * Returning early on the same index stops repeated taps from replacing a fragment with itself.
   */
  private void showPage(@PageIndx final int newIndex) {
    if (newIndex == pageIndex) {
      return;
    }
    pageIndex = newIndex;
    // The index must be a valid position in the label list; for example index 1 needs at least two
    // entries.
    Fragment fragment = pageAdapter.getItem(pageIndex);
    // replace removes whatever fragment is in movie_content and puts the chosen page there; commit
    // schedules the change rather than running it at once.
    getFragmentManager().beginTransaction().replace(R.id.movie_content, fragment).commit();
    // Any index other than 0 selects the cinema button.
    if (pageIndex == PAGE_INDEX_MOVIE) {
      updateTabSelection(true, false);
    } else {
      updateTabSelection(false, true);
    }
    // Keeping nextPageIndex equal to the shown page makes the selectPage call in onResume do
    // nothing, unless setNextPageIndex changed it meanwhile.
    nextPageIndex = newIndex;
  }

  private void updateTabSelection(boolean isMovieSel, boolean isCinemaSel) {
    mBtnMovie.setSelected(isMovieSel);
    mBtnCinema.setSelected(isCinemaSel);
  }

  @OnClick(R.id.btn_cinema) void selectedCinema() {
    showPage(PAGE_INDEX_CINEMA);
  }

  @OnClick(R.id.btn_city) void selectCity() {
    // Request code 10000 must match the check in onActivityResult.
    ActivityRouter.gotoChooseCinemaWithResult(getActivity(), 10000);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Other request codes and non-OK results are ignored. A match only notifies the adapter and
    // does not replace the shown fragment; the city label is refreshed by onResume.
    if (requestCode == 10000
        && resultCode == Activity.RESULT_OK) {
      pageAdapter.notifyDataSetChanged();
    }
  }
}
