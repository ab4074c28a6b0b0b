/*
 * Hosts the cinema list screen. It builds its Dagger component to get a CinemaPresenter, connects
 * search, pull-to-refresh and group expansion to a CinemaAdapter, and implements the view
 * callbacks the presenter drives. Each onResume reloads the cinemas and starts location once the
 * fine location permission is held; the presenter's location listener then reloads again with
 * coordinates. Search filters the loaded list locally, while closing the search or pulling down
 * fetches it from the server. Tapping a film opens its detail and saves the expanded cinema, whose
 * position GroupExpandTracker records.
 */
package com.brivezo.cias.cms.theater.main.tabticket.cinema;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SearchView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseFragment;
import com.brivezo.cias.cms.theater.app.TheaterApp;
import com.brivezo.cias.cms.theater.common.ActivityRouter;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;
import com.brivezo.cias.cms.theater.common.datamodel.Film;
import com.brivezo.cias.cms.theater.common.net.APIServiceComponent;
import com.brivezo.cias.cms.theater.common.util.LocalSaveHelper;
import com.brivezo.cias.cms.theater.common.widget.PtrLoadingFrameLayout;
import com.transitionseverywhere.TransitionManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * 影院列表
 * 
 */
@RuntimePermissions
public class CinemaFragment extends BaseFragment implements CinemaContract.View {

    @BindView(R.id.lay_list)
    FrameLayout mLayoutList;

	@BindView(android.R.id.list)
	ExpandableListView listView;

	@BindView(R.id.ptr_frame_layout)
	PtrLoadingFrameLayout mPtrFrameLayout;

	@BindView(R.id.searchView)
	android.support.v7.widget.SearchView mSearchView;

	private CinemaAdapter adapter;
    @Inject
    CinemaPresenter presenter;

    /**
     * Keeps at most one group open and remembers which one, so the selected cinema can be saved.
     */
    private GroupExpandTracker groupExpandTracker = new GroupExpandTracker();

    @Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_cinema, container, false);
        ButterKnife.bind(this, rootView);

        // Injection must run before the adapter is created, because the adapter is handed the
        // injected presenter. The app's API component supplies APIService, and CinemaModule
        // supplies this fragment as the view.
        APIServiceComponent apiServiceComponent = ((TheaterApp) getActivity().getApplication()).getAPIServiceComponent();
        DaggerCinemaComponent.builder()
                .aPIServiceComponent(apiServiceComponent)
                .cinemaModule(new CinemaModule(this))
                .build()
                .inject(this);

        // Sets the search field's text to the tsize_small dimension, given in pixels so it is not
        // scaled a second time.
        int px = getResources().getDimensionPixelSize(R.dimen.tsize_small);
        SearchView.SearchAutoComplete textView = (SearchView.SearchAutoComplete) mSearchView.findViewById(R.id.search_src_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);

        mSearchView
            .setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                //文字变化监听
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Each text change filters the list the adapter already holds, with no network
                    // call; an empty query goes through the same path.
                    adapter.getFilter().filter(newText);
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit handling to the SearchView.
                    return false;
                }
            });

        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search fetches from the server, and the result replaces both of the
                // adapter's lists, which drops any filter. Returning false lets the SearchView run
                // its default close handling.
                presenter.loadCinema();
                return false;
            }
        });

        adapter = new CinemaAdapter(getContext(), presenter);
        listView.setEmptyView(rootView.findViewById(android.R.id.empty));
        listView.setAdapter(adapter);
        // Installs the expand listener on listView, so it must run after the views are bound.
        groupExpandTracker.init();

        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.loadCinema();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes listView instead of the given content view, so the refresh check is made
                // against the list itself.
                return super.checkCanDoRefresh(frame, listView, header);
            }
        });

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

        // Loads right away with the last known location; locate may later cause a second load once
        // a new fix arrives.
        presenter.loadCinema();

        // The dispatcher calls locate directly if the permission is already held; otherwise it
        // requests the permission, and locate runs from onRequestPermissionsResult if it is
        // granted.
        CinemaFragmentPermissionsDispatcher.locateWithPermissionCheck(this);
	}

	// 加载并显示影院信息
	@Override
	public void showCinema(List<Cinema> cinemas) {

        // Animates the list container's layout change as the new data lands.
        TransitionManager.beginDelayedTransition(mLayoutList);

		// Replaces both the unfiltered and the displayed list, so any search filter in effect is
		// dropped. Expanding group 0 goes through the tracker, which collapses the group it last
		// recorded.
		adapter.setCinemas(cinemas);
		// 展开第一个item
		listView.expandGroup(0);
	}

	// 打开电影详情
	@Override
	public void showFilmDetail(View view, Film film) {
        FragmentActivity activity = getActivity();
        if (activity == null || film == null) return;

        ActivityRouter.gotoMovieDetailNoAnimation(activity, film, false);

        //保存选中影院
        Cinema expandedCinema = adapter.getGroup(groupExpandTracker.getExpandedPosition());
        if (expandedCinema != null) {
            LocalSaveHelper.saveSelectedCinema(expandedCinema);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
	public void cancelLoading() {
		// Ends the pull-to-refresh animation; the presenter calls this on both success and
		// failure.
		mPtrFrameLayout.refreshComplete();
	}

    /**
     * getContext is null once the fragment is detached, so late errors show nothing.
     */
    private void showToast(String message) {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    /**
     * Reached only through the permission dispatcher once fine location is held; it registers the
     * presenter's location listener.
     */
    @NeedsPermission({ Manifest.permission.ACCESS_FINE_LOCATION})
    void locate() {
        presenter.startLocate();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher matches the request code and calls locate if access was granted.
        CinemaFragmentPermissionsDispatcher.handlePermissionResult(this, requestCode, grantResults);
	}

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters the location listener so it stops reloading cinemas after the fragment is
        // destroyed.
        presenter.stopLocate();
    }

    /**
     * Only expand events update the position: with group 0 open, expanding group 3 collapses 0 and
     * records 3. Collapsing a group by tapping it leaves the recorded position unchanged.
     */
    private final class GroupExpandTracker {
        private int expandedPosition = -1;

        public void init() {
            listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    // Expanding the recorded group again skips collapsePrevious, which would
                    // otherwise collapse the group just opened.
                    if (expandedPosition == groupPosition) {
                        return;
                    }
                    collapsePrevious();

                    expandedPosition = groupPosition;
                }
            });
        }

        private void collapsePrevious() {
            // -1 means nothing is recorded yet, so the first expansion collapses nothing.
            if (expandedPosition >= 0) {
                listView.collapseGroup(expandedPosition);
            }
        }

        private int getExpandedPosition() {
            return expandedPosition;
        }
    }
}
