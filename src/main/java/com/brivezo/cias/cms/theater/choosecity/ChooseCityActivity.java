/*
 * Shows a searchable, pull-to-refresh list of cities grouped by letter and returns the picked city
 * to the caller as an activity result. onCreate finds the starting city from the launch intent or
 * the saved selection and builds the injection graph, so the presenter exists. It then loads
 * cities and asks for location permission, and the presenter reports back through the view methods
 * here. The refreshing flag decides whether progress is shown by the pull-to-refresh header or by
 * the shared dialog. The page can be left without a choice only when a city was saved before;
 * otherwise an exit dialog appears.
 */
package com.brivezo.cias.cms.theater.choosecity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.TypedValue;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivezo.cias.cms.theater.app.BaseActivity;
import com.brivezo.cias.cms.theater.app.TheaterApp;
import com.brivezo.cias.cms.theater.common.ActivityRouter;
import com.brivezo.cias.cms.theater.common.datamodel.City;
import com.brivezo.cias.cms.theater.common.datamodel.CityGroup;
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog;
import com.brivezo.cias.cms.theater.common.util.LocalSaveHelper;
import com.brivezo.cias.cms.theater.common.widget.PtrLoadingFrameLayout;
import com.brivezo.cias.core.utils.ToastUtil;
import com.brivezo.cias.oscar.R;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * 选择城市页面
 */
@RuntimePermissions
public class ChooseCityActivity extends BaseActivity implements ChooseCityContract.View,
    CityGroupRVAdapter.OnClickCityListener {

  /**
   * Assigned by the injection in initData, so it is null until initData has run.
   */
  @Inject
  ChooseCityPresenter presenter;

  @BindView(R.id.btn_close) ImageButton mBtnClose;
  @BindView(R.id.tv_title) TextView mTvTitle;
  @BindView(R.id.btn_refresh) ImageButton mBtnRefresh;
  @BindView(R.id.lay_title) LinearLayout mLayTitle;
  @BindView(R.id.searchView) SearchView mSearchView;
  @BindView(R.id.rv_city) RecyclerView mRvCity;
  @BindView(R.id.ptr_frame_layout) PtrLoadingFrameLayout mPtrFrameLayout;

  private City selectedCity;
  private CityGroupRVAdapter cityAdapter;

  /**
   * Set when a pull-to-refresh begins; while it is true, loading feedback goes to the refresh
   * header instead of the shared dialog.
   */
  private boolean refreshing;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_choose_city);
    ButterKnife.bind(this);

    // initData must run before initViews and loadCity, because it sets selectedCity for the
    // adapter and injects the presenter.
    initData();
    initViews();

    presenter.loadCity();
    // Starts locating at once if permission is already held; otherwise it requests permission, and
    // locating starts from onRequestPermissionsResult if the user grants it.
    ChooseCityActivityPermissionsDispatcher.requestLocationWithPermissionCheck(this);
  }

  private void initData() {
    Intent intent = getIntent();
    // A city passed by the caller wins; the saved selection is used only when no extra was passed
    // or the extra was null.
    if (intent != null && intent.hasExtra("extra_city")) {
      selectedCity = intent.getParcelableExtra("extra_city");
    }

    if (selectedCity == null) {
      selectedCity = LocalSaveHelper.getSelectedCity();
    }

    DaggerChooseCityComponent.builder()
        .appComponent(((TheaterApp) getApplication()).getAppComponent())
        .chooseCityModule(new ChooseCityModule(this))
        .build()
        .inject(this);
  }

  private void initViews() {
    // A pull reloads through the same loadCity path, and refreshing is set first so
    // showLoadingView skips the dialog.
    mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
      @Override public void onRefreshBegin(PtrFrameLayout frame) {
        refreshing = true;
        presenter.loadCity();
      }
    });

    mRvCity.setLayoutManager(new LinearLayoutManager(this));
    cityAdapter = new CityGroupRVAdapter();
    cityAdapter.setSelectedCity(selectedCity);
    cityAdapter.setOnClickCityListener(this);
    mRvCity.setAdapter(cityAdapter);

    mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        return false;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        // Each keystroke refilters the adapter; returning false leaves SearchView's default
        // handling in place.
        cityAdapter.getFilter().filter(newText);
        return false;
      }
    });
    // Reaches the SearchView's inner text field to set its font size; the pixel unit matches
    // getDimensionPixelOffset, which already returns pixels.
    SearchView.SearchAutoComplete searchTextView = ((SearchView.SearchAutoComplete) mSearchView.findViewById(R.id.search_src_text));
    searchTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelOffset(R.dimen.tsize_small));


  }

  @Override public void showCityGroups(List<CityGroup> cityGroups) {
    cityAdapter.setCityGroups(cityGroups);
  }

  @Override public void showLocateCity(City city) {
    cityAdapter.updateLocateCity(city);
  }

  @Override public void showLoadingView() {
    if (!refreshing) {
      DefaultRequesterDialog.incShow(this);
    }
  }

  /**
   * Must mirror showLoadingView: both branch on the same flag, so each incShow is paired with one
   * decShow.
   */
  @Override public void hideLoadingView() {
    if (refreshing) {
      mPtrFrameLayout.refreshComplete();
    } else {
      DefaultRequesterDialog.decShow();
    }
  }

  @Override public void showLoadingError(int errorCode, String errorMsg) {
    ToastUtil.showShort(this, errorMsg);
  }

  @Override public void ClickCity(City city) {
    // The presenter gives id -1 to every placeholder (unknown, locating, failed, unmatched
    // location), so these are refused and the page stays open.
    if (city.getCityid() == -1) { // 未知城市
      ToastUtil.showShort(this, "不支持当前城市");
    } else {
      Intent data = new Intent();
      // Uses the same "extra_city" key that initData reads, so the result can be passed straight
      // back in on a later launch.
      data.putExtra("extra_city", city);
      setResult(RESULT_OK, data);
      finish();
    }
  }

  @OnClick(R.id.btn_close)
  void closePage(){
    onBackPressed();
  }

  @OnClick(R.id.btn_refresh)
  void locate(){
    presenter.startLocate();
  }

  /**
   * Locating stops whenever the page leaves the foreground, and it starts again only from the
   * refresh button.
   */
  @Override protected void onStop() {
    super.onStop();
    presenter.stopLocate();
  }

  @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
  void startLocationWithPermission() {
    presenter.startLocate();
  }

  /**
   * With a saved city the page closes as canceled; with none, the user must choose between
   * continuing and exiting the app.
   */
  @Override public void onBackPressed() {
    if (LocalSaveHelper.getSelectedCity() != null) {
      setResult(RESULT_CANCELED);
      finish();
    } else {
      showExitDialog();
    }
  }

  private void showExitDialog() {
    new MaterialDialog.Builder(this).content(R.string.dialog_exit_notice_no_selected_cinema)
        .positiveText(R.string.dialog_continue_cinema)
        .negativeText(R.string.dialog_exit_app_cinema)
        .onNegative(new MaterialDialog.SingleButtonCallback() {
          @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            ActivityRouter.exitApp(ChooseCityActivity.this);
          }
        }).show();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwards the result so that a granted location request starts locating.
    ChooseCityActivityPermissionsDispatcher.handlePermissionResult(this, requestCode, grantResults);
  }
}
