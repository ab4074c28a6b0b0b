/*
 * Lets the user pick a cinema in the chosen city, then acts on the pick in one of three modes
 * taken from saved state or the launch intent. onCreate builds a TypeHelper for the mode, injects
 * the presenter, sets up the list, search filter and pull-to-refresh, and then has the location
 * permission checked. The presenter reports back through showCinemas, onReceiveLocation,
 * showLoadingError and the loading methods. The helper decides how cinemas load and what a tap
 * does, and onResume runs its init once. selectedCity is shared by the activity and its helpers;
 * it comes from LocalSaveHelper and changes when the city chooser returns under request code 0.
 */
package com.brivezo.cias.cms.theater.choosecinema;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseSwipeBackActivity;
import com.brivezo.cias.cms.theater.app.TheaterApp;
import com.brivezo.cias.cms.theater.common.ActivityRouter;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;
import com.brivezo.cias.cms.theater.common.datamodel.City;
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog;
import com.brivezo.cias.cms.theater.common.util.LocalSaveHelper;
import com.brivezo.cias.cms.theater.common.util.TextUtil;
import com.brivezo.cias.cms.theater.common.widget.PtrLoadingFrameLayout;
import com.brivezo.cias.core.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

/**
 * 用于选择影院的Activity
 */
@RuntimePermissions
public class ChooseCinemasActivity extends BaseSwipeBackActivity implements ChooseCinemaContract.View {

    /**
     * Key used both as the intent extra and as the saved-state key, so a recreated activity reads
     * its mode the same way it was first given.
     */
    public static final String EXTRA_NAME_OPEN_TYPE = "open_type";

    /**
     * Restricts int values annotated with it to the three mode constants below; it is a lint hint
     * only and does not check values at run time.
     */
    @IntDef({OPEN_TYPE_UPDATE, OPEN_TYPE_SELECT_ON_BIND_CARD, OPEN_TYPE_SELECT_ON_OPEN_CARD})
    public @interface OpenCinemaType {}

    public static final int OPEN_TYPE_UPDATE = 1;               //< 更新当前影院
    public static final int OPEN_TYPE_SELECT_ON_BIND_CARD = 2; //< 选择影院绑定卡片
    public static final int OPEN_TYPE_SELECT_ON_OPEN_CARD = 3; //< 选择影院开卡

    @BindView(R.id.rv_cinemas)
    RecyclerView mRvCinemas;

    @BindView(com.brivezo.cias.oscar.R.id.iv_back)
    ImageButton mIvBack;

    @BindView(R.id.btn_city)
    AppCompatButton mBtnCity;

    @BindView(R.id.ptr_frame_layout)
    PtrLoadingFrameLayout mPtrFrameLayout;

    @BindView(R.id.search_view)
    SearchView mSearchView;

    /**
     * Set by injectDependencies through the Dagger component and null before that, so nothing
     * earlier in onCreate may use it.
     */
    @Inject
    ChooseCinemaPresenter presenter;

    /**
     * Strategy for the current mode, created once in onCreate; every load and every cinema tap
     * goes through it.
     */
    private TypeHelper typeHelper;
    private CinemaRVAdapter cinemaAdapter;
    /**
     * City whose cinemas are listed; null means none has been chosen, in which case no load is
     * made and the city button shows the all label.
     */
    private City selectedCity;
    /**
     * Current mode, written to the saved state in onSaveInstanceState.
     */
    private int openType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_cinema);
        ButterKnife.bind(this);

        // Saved state takes priority over the intent so a restored activity keeps its mode; an
        // intent without the extra falls back to OPEN_TYPE_UPDATE.
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_NAME_OPEN_TYPE)) {
            openType = savedInstanceState.getInt(EXTRA_NAME_OPEN_TYPE);
        } else {
            openType = getIntent().getIntExtra(EXTRA_NAME_OPEN_TYPE, OPEN_TYPE_UPDATE);
        }

        // Must run before initViews, whose refresh and click listeners call typeHelper.
        typeHelper = createTypeHelper(openType);

        // 通过依赖注入绑定presenter
        injectDependencies();

        // 对布局控件进行初始化
        initViews();

        presenter.start();

        // Loads at once only when a city was stored earlier; with none, the helper's init on first
        // resume opens the city chooser instead.
        if (selectedCity != null) {
            typeHelper.load(selectedCity.getCityid());
        }
    }

    /**
     * Maps the mode to a helper: 1 gives TypeUpdateHelper, 2 TypeSelectOnCardHelper, 3
     * TypeSelectOnOpenCardHelper; any other value returns null.
     */
    private TypeHelper createTypeHelper(int openType) {
        TypeHelper typeHelper = null;
        if (OPEN_TYPE_UPDATE == openType) {
            typeHelper = new TypeUpdateHelper();
        } else if (OPEN_TYPE_SELECT_ON_BIND_CARD == openType){
            typeHelper = new TypeSelectOnCardHelper();
        } else if (OPEN_TYPE_SELECT_ON_OPEN_CARD == openType) {
            typeHelper = new TypeSelectOnOpenCardHelper();
        }
        return typeHelper;
    }

    /**
     * 通过依赖注入绑定presenter
     */
    private void injectDependencies() {
        // 通过Dagger将Presenter和View绑定
        DaggerChooseCinemaComponent.builder()
                .appComponent(((TheaterApp) getApplication()).getAppComponent())
                .chooseCinemaModule(new ChooseCinemaModule(this))
                .build()
                .inject(this);

        // Reads the stored city right after injection, so initViews and the first load in onCreate
        // both see it.
        selectedCity = LocalSaveHelper.getSelectedCity();
    }

    /**
     * 对控件进行初始
     */
    private void initViews() {
        // From Lollipop on, clears the translucent status flag, lets the layout extend behind the
        // status bar and paints the bar with app_status_bar_color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ResourcesCompat.getColor(getResources(),
                    R.color.app_status_bar_color, null));
        }

        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // With no city chosen yet there is nothing to load, so the refresh just ends.
                if (selectedCity == null) {
                    frame.refreshComplete();
                    return;
                }
                typeHelper.load(selectedCity.getCityid());
            }

        });

        mRvCinemas.setLayoutManager(new LinearLayoutManager(this));

        mRvCinemas.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));

        cinemaAdapter = new CinemaRVAdapter();
        // A tap is handed to the helper, so the mode decides whether the cinema is saved and the
        // screen closed or a card screen is opened.
        cinemaAdapter.setOnClickCinemaListener(new CinemaRVAdapter.OnClickCinemaListener() {
            @Override
            public void onClickCinema(Cinema cinema) {
                typeHelper.onSelectChanged(cinema);
            }
        });

        mRvCinemas.setAdapter(cinemaAdapter);

        // Posted to run later on the main thread instead of inside onCreate; the dispatcher then
        // starts locating at once or asks for coarse location.
        mRvCinemas.post(() -> ChooseCinemasActivityPermissionsDispatcher.checkAndStartLocatingWithPermissionCheck(this));

        SearchView.SearchAutoComplete textView = (SearchView.SearchAutoComplete) mSearchView
                .findViewById(R.id.search_src_text);
        // The size is passed as pixels because getDimensionPixelOffset has already converted the
        // dimension.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelOffset(R.dimen.tsize_small));
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Narrows the list through the adapter's own filter on each change, without asking
                // the presenter to reload.
                cinemaAdapter.getFilter().filter(newText);
                return true;
            }
        });

        updateCityButton();
    }

    private void updateCityButton() {
        // Shows the all label when there is no city or its name is empty, otherwise the city name.
        if (selectedCity == null || TextUtil.isEmpty(selectedCity.getCityname())) {
            mBtnCity.setText("全部");
        } else {
            mBtnCity.setText(selectedCity.getCityname());
        }
    }

    /**
     * Runs only once coarse location is held; the dispatcher calls it either directly or after the
     * user grants the request.
     */
    @NeedsPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    void startLocating() {
        presenter.startLocate();
    }


    @Override
    public void showCinemas(List<Cinema> cinemas) {
        cinemaAdapter.setData(cinemas);
    }

    @Override
    public void onReceiveLocation() {
        // Reloads the current city's cinemas when a location arrives; without a presenter or a
        // city it does nothing.
        if (presenter == null) return;

        if (selectedCity == null) {
            return;
        }

        typeHelper.load(selectedCity.getCityid());
    }

    @Override
    public void showLoadingError(int code, String msg) {
        // Only the message is shown; the code is not used.
        ToastUtil.showShort(this, msg);
    }

    @OnClick(com.brivezo.cias.oscar.R.id.iv_back)
    void clickBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Leaving is allowed only once a cinema has been stored; otherwise a dialog asks first,
        // where the negative button exits the app and the positive one has no handler and keeps
        // the user here.
        if (LocalSaveHelper.getSelectedCinema() != null) {
            super.onBackPressed();
        } else {
            showExitConfirmDialog();
        }
    }

    @OnClick(R.id.btn_city)
    void clickCity() {
        // Request code 0 sends the chooser's reply to the city branch of onActivityResult.
        ActivityRouter.gotoChooseCity(this, selectedCity, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 0 is the city chooser, 1 is bind/open card, 2 is the open card list. A
        // RESULT_OK from 1 or 2 closes this screen and is passed on to its caller.
        if (requestCode == 0) {
            // On RESULT_OK the extra_city value replaces selectedCity, the button is updated and
            // cinemas reload for the new city, with init run first if it has not run yet.
            if (Activity.RESULT_OK == resultCode) {
                // 修改选择影院 选择城市的场景
                selectedCity = data.getParcelableExtra("extra_city");
                updateCityButton();
                if (!typeHelper.isHasInit()) {
                    typeHelper.init();
                }

                typeHelper.load(selectedCity.getCityid());
            } else {
                // On cancel the previous city is kept, and a load happens only if one exists.
                updateCityButton();
                if (!typeHelper.isHasInit()) {
                    typeHelper.init();
                }

                if (selectedCity != null) {
                    typeHelper.load(selectedCity.getCityid());
                }

            }
        } else if ((requestCode == 1 || requestCode == 2) && Activity.RESULT_OK == resultCode) {
            // The card flow finished, so this screen reports RESULT_OK to whoever opened it and
            // closes.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    private void showExitConfirmDialog() {
        new MaterialDialog.Builder(this)
                .content(R.string.dialog_exit_notice_no_selected_cinema)
                .positiveText(R.string.dialog_continue_cinema)
                .negativeText(R.string.dialog_exit_app_cinema)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                            @NonNull DialogAction which) {
                        ActivityRouter.exitApp(ChooseCinemasActivity.this);
                    }
                })
                .show();
    }

    @Override
    public void showLoadingView() {
        // While a pull refresh runs its header already shows progress, so the dialog is used only
        // for loads not started by a pull.
        if (mPtrFrameLayout.isRefreshing()) {
            // The pull-to-refresh header already shows progress; hideLoadingView ends it.
        } else {
            // Paired with decShow in hideLoadingView.
            DefaultRequesterDialog.incShow(this);
        }
    }

    @Override
    public void hideLoadingView() {
        if (mPtrFrameLayout.isRefreshing()) {
            mPtrFrameLayout.refreshComplete();
        } else {
            DefaultRequesterDialog.decShow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The helper's flag makes init run only once, so later resumes do not open the city
        // chooser or reload again.
        if (!typeHelper.isHasInit()) {
            typeHelper.init();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location updates begun in startLocating.
        presenter.stopLocate();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        ChooseCinemasActivityPermissionsDispatcher.onLocationPermissionResult(this, requestCode,
                grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.d("Save Instance State");
        // Only the mode is saved; selectedCity is read again from LocalSaveHelper in onCreate.
        outState.putInt(EXTRA_NAME_OPEN_TYPE, openType);
    }

    /**
     * Per-mode behaviour: init runs once and may open the city chooser, load fetches cinemas for a
     * city id, onSelectChanged handles a tap and isHasInit reports whether init has run.
     */
    private interface TypeHelper {
        void init();
        void load(int cityId);
        void onSelectChanged(Cinema cinema);
        boolean isHasInit();
    }

    /**
     * Mode 1: the tapped cinema becomes the app's current cinema and the screen closes.
     */
    private final class TypeUpdateHelper implements TypeHelper {

        private boolean initialized;

        @Override
        public void init() {
            // 如果是首次启动 检查是否选择城市
            if (selectedCity == null) {
                ActivityRouter.gotoChooseCity(ChooseCinemasActivity.this, null, 0);
            }

            // Marks the stored cinema in the list, which may be null if none was saved.
            cinemaAdapter.setSelectedCinema(LocalSaveHelper.getSelectedCinema());

            initialized = true;
        }

        @Override
        public void load(int cityId) {
            presenter.loadCinemas(cityId);
        }

        @Override
        public void onSelectChanged(Cinema cinema) {
            // Stores the cinema together with the current city, returns the cinema under
            // extra_cinema with RESULT_OK and closes.
            LocalSaveHelper.saveSelectedCinema(cinema);
            LocalSaveHelper.saveSelectedCity(selectedCity);
            Intent data = new Intent();
            data.putExtra("extra_cinema", cinema);
            ChooseCinemasActivity.this.setResult(Activity.RESULT_OK, data);
            finish();
        }

        @Override
        public boolean isHasInit() {
            return initialized;
        }

    }

    /**
     * Mode 2: a tap opens the bind-or-open-card screen, whose RESULT_OK comes back under request
     * code 1.
     */
    private class TypeSelectOnCardHelper implements TypeHelper {

        private boolean initialized;

        @Override
        public void init() {
            // 如果是绑卡/开卡操作 检查是否选择城市
            if (selectedCity == null || TextUtil.isEmpty(selectedCity.getCityname())) {
                mBtnCity.setText("全部");
                // Without a usable city it shows the all label and opens the chooser, whose result
                // then triggers the load; with one it loads right away.
                ActivityRouter.gotoChooseCity(ChooseCinemasActivity.this, selectedCity, 0);
            } else {
                load(selectedCity.getCityid());
            }

            initialized = true;

        }

        @Override
        public void load(int cityId) {
            presenter.loadCinemas(cityId);
        }

        @Override
        public void onSelectChanged(Cinema cinema) {
            ActivityRouter.gotoBindOrOpenCardWithResult(ChooseCinemasActivity.this, cinema,
                    1, 1);
        }

        @Override
        public boolean isHasInit() {
            return initialized;
        }
    }

    /**
     * Mode 3: keeps mode 2's once-only init and city check but loads only cinemas that support
     * cards and opens the open-card list under request code 2.
     */
    private final class TypeSelectOnOpenCardHelper extends TypeSelectOnCardHelper {
        @Override
        public void load(int cityId) {
            presenter.loadSupportCardCinemas(cityId);
        }

        @Override
        public void onSelectChanged(Cinema cinema) {
            ActivityRouter.gotoOpenCardListWithResult(ChooseCinemasActivity.this, cinema, 2);
        }
    }
}
