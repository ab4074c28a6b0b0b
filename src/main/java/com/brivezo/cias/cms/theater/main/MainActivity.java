/*
 * Hosts the main screen's bottom tabs and drives them from MainPresenter. onCreate injects the
 * presenter and starts the upgrade check and location. The tabs are built only when onResume's
 * cinema check reports a selected cinema; with none, the cinema picker opens for a result, and
 * that result feeds the same selectedCinema path. The inner TabManager owns the tab list and
 * switches tabs by showing the chosen fragment and hiding the previous one in a single
 * transaction. The current tab type survives recreation through saved instance state, and a later
 * intent can choose a tab and a ticket sub-page.
 */
package com.brivezo.cias.cms.theater.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.TheaterApp;
import com.brivezo.cias.cms.theater.common.ActivityRouter;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;
import com.brivezo.cias.cms.theater.common.datamodel.City;
import com.brivezo.cias.cms.theater.common.util.CollectionUtil;
import com.brivezo.cias.cms.theater.common.util.ToastUtil;
import com.brivezo.cias.cms.theater.main.tabticket.TabTicketsFragment;
import com.brivezo.cias.cms.theater.user.UserManager;
import com.tencent.bugly.beta.UpgradeInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainActivity extends AppCompatActivity implements MainContract.View {
    /**
     * Created in onCreate after injection; it is null before that, which onSaveInstanceState
     * guards against.
     */
    private TabManager tabManager;

    /**
     * Time of the last back press that showed the exit hint, in milliseconds; zero means none yet.
     */
    private long lastBackPressTime = 0;
    /**
     * Tab type restored from saved state; when set, selectedCinema loads the tabs through
     * load(type) instead of the loader's default.
     */
    private TabLoaderImpl.TabType currentType;

    @Inject
    MainPresenter presenter;

    /**
     * Ticket sub-page requested by an intent and applied once, when the ticket fragment is next
     * shown; -1 means no pending request.
     */
    @TabTicketsFragment.PageIndx
    private int ticketPageIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before any presenter call below; the module passes this activity to the
        // presenter as its view.
        DaggerMainComponent
                .builder()
                .appComponent(((TheaterApp) getApplication()).getAppComponent())
                .mainModule(new MainModule(this))
                .build()
                .inject(this);

        // A non-null saved state tells the loader to reuse fragments the FragmentManager restored
        // by tag rather than create duplicates.
        tabManager = new TabManager(savedInstanceState != null);
        setupStatusBar();

        presenter.checkUpgrade();
        // Starts the shared location client; the tab presenters listen on it for fixes.
        presenter.locate();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Without the key, currentType stays null and the loader's default tab is used.
        if (savedInstanceState == null || !savedInstanceState.containsKey("SAVE_CURRENT_TYPE"))
            return;
        currentType = (TabLoaderImpl.TabType) savedInstanceState.getSerializable("SAVE_CURRENT_TYPE");
    }

    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyTransparentStatusBar();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent with the exit flag finishes this activity instead of switching tabs.
        if (intent.getBooleanExtra("extra_app_exit", false)) {
            finish();
            return;
        }
        handleIntent(intent);
    }

    /**
     * 根据 intent 中的参数切换到对应的 tab
     */
    private void handleIntent(Intent intent) {
        final TabLoaderImpl.TabType defaultType = tabManager.loader.getDefaultType();
        if (intent == null) {
            tabManager.selectTabByType(defaultType);
            return;
        }

        // A missing extra falls back to the default tab's ordinal; an out-of-range index yields
        // null and leaves the current tab unchanged.
        int tabTypeIndex = intent.getIntExtra("extra_tab_type_index", defaultType.ordinal());
        TabLoaderImpl.TabType type = getTabTypeByIndex(tabTypeIndex);
        intent.removeExtra("extra_tab_type_index");

        // Stored before the tab is selected because switchToTab consumes it when the ticket
        // fragment is shown. A missing extra gives 0, not -1, so after any intent a page request
        // is pending until the ticket tab next appears.
        ticketPageIndex = intent.getIntExtra("extra_ticket_page_index", 0);
        intent.removeExtra("extra_ticket_page_index");

        if (type != null) {
            tabManager.selectTabByType(type);
        }
    }

    /**
     * Maps an ordinal back to a TabType; any index outside 0 to values().length - 1, such as -1,
     * returns null.
     */
    private TabLoaderImpl.TabType getTabTypeByIndex(int tabTypeIndex) {
        TabLoaderImpl.TabType[] types = TabLoaderImpl.TabType.values();
        if (tabTypeIndex < 0 || tabTypeIndex >= types.length)
            return null;

        return types[tabTypeIndex];
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    void applyTransparentStatusBar() {
        Window window = getWindow();
        // Clears the translucent flag and lays content behind the status bar, then lets the window
        // draw the bar itself in the app's status bar colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.app_status_bar_color, null));

    }

    @Override
    public void selectedCity(City city) {

    }

    @Override
    public void unSelectedCinema() {
        // onActivityResult matches request code 10000 to route the picked cinema back into
        // selectedCinema.
        ActivityRouter.gotoChooseCinemaWithResult(this, 10000);
    }

    @Override
    public void selectedCinema(Cinema cinema) {
        // Both load methods return early once tabs exist, so later resumes with a saved cinema
        // only refresh the mine tab's notice dot.
        if (currentType != null) {
            tabManager.load(currentType);
        } else {
            tabManager.load();

        }
        MainActivity.Tab taber = tabManager.getTaber(TabLoaderImpl.TabType.mine);
        if (taber != null) {
            // The dot shows only for a logged-in user without a password; a logged-out user or one
            // with a password gets it hidden.
            if (UserManager.isLogin()
                    && !UserManager.getLoginInfo().isHavePassword()) {
                taber.showCircleNotice();
            } else {
                taber.hideCircleNotice();
            }
        }
    }


    @Override
    public void unSelectedCity() {
    }

    @Override
    public void showLocationError(int errorCode) {

    }

    @Override
    public void showSwitchCinema() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so while no cinema is saved, each resume opens the picker again.
        presenter.checkSelectedCinema();
    }

    @Override
    public void showHaveUpgrade(UpgradeInfo info) {

    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        Log.d("MainActivity", "onActivityReenter: ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location client and removes the presenter as its listener.
        presenter.destroy();
    }

    /**
     * Owns the tab list. tabs stays empty until the first load, and currentTab is the tab whose
     * fragment is shown.
     */
    private final class TabManager {
        private final List<MainActivity.Tab> tabs = new ArrayList<>();
        private final TabLoader loader;
        private MainActivity.Tab currentTab;

        private TabManager(boolean fromSaveState) {
            // Tab button clicks go straight into switchToTab.
            loader = new TabLoaderImpl(MainActivity.this, new MainActivity.TabButtonClickListener() {
                @Override
                public void onClickChange(MainActivity.Tab taber) {
                    switchToTab(taber);
                }
            });
            loader.setRestoring(fromSaveState);
        }

        public void load() {
            if (!tabs.isEmpty()) {
                return;
            }
            tabs.addAll(loader.createTabs());
            selectTabByType(loader.getDefaultType());
        }
        /**
         * Builds tabs once, like load(), but selects the activity's currentType field.
         */
        public void load(TabLoaderImpl.TabType type) {
            if (!tabs.isEmpty()) {
                return;
            }
            tabs.addAll(loader.createTabs());
            selectTabByType(currentType);
        }

        /**
         * Indexes the list by ordinal, so createTabs must return tabs in TabType declaration
         * order; returns null before the tabs are loaded.
         */
        public MainActivity.Tab getTaber(TabLoaderImpl.TabType type) {
            if (CollectionUtil.isEmpty(tabs)) {
                return null;
            }
            return tabs.get(type.ordinal());
        }

        private void selectTabByType(TabLoaderImpl.TabType type) {
            MainActivity.Tab taber = getTaber(type);
            switchToTab(taber);
        }

        private void switchToTab(MainActivity.Tab taber) {
            // Reselecting the current tab, or passing null, does nothing; this also covers a
            // selection made before the tabs load.
            if (taber == currentTab || taber == null) {
                return;
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            String tag = taber.type.name();
            // Looks the fragment up by the type's name first, so a fragment the manager already
            // holds, for example after recreation, is reused rather than added twice.
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment == null) {
                fragment = taber.fragment;
                ft.add(R.id.item_content, fragment, tag);
            }

            // Applies the pending ticket page and then clears it, so it is used once.
            if (fragment instanceof TabTicketsFragment) {
                if (ticketPageIndex != -1) {
                    ((TabTicketsFragment) fragment).setNextPageIndex(ticketPageIndex);
                    ticketPageIndex = -1;
                }
            }

            taber.view.setSelected(true);
            if (currentTab != null) {
                currentTab.view.setSelected(false);
                // Hiding rather than removing keeps the previous fragment and its state for when
                // its tab returns.
                ft.hide(currentTab.fragment);
            }

            ft.show(fragment);
            ft.commit();
            currentTab = taber;
        }


    }

    interface TabButtonClickListener {
        void onClickChange(MainActivity.Tab taber);
    }


    /**
     * Pairs a tab type with its fragment and bottom button; a click passes this Tab to the
     * listener, if one was given.
     */
    static final class Tab {
        private TabLoaderImpl.TabType type;
        private final Fragment fragment;
        private final View view;

        Tab(TabLoaderImpl.TabType type, Fragment fragment, View view, final TabButtonClickListener listener) {
            this.type = type;
            this.fragment = fragment;
            this.view = view;

            this.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClickChange(Tab.this);
                    }
                }
            });
        }

        /**
         * Requires the tab view to contain an iv_circle_notice child; hideCircleNotice has the
         * same requirement.
         */
        public void showCircleNotice() {
            view.findViewById(R.id.iv_circle_notice).setVisibility(View.VISIBLE);
        }

        public void hideCircleNotice() {
            view.findViewById(R.id.iv_circle_notice).setVisibility(View.GONE);
        }

        public Fragment getFragment() {
            return fragment;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTimeMillis = System.currentTimeMillis();
            // The first back press, or one more than 1500 ms after the last hinted press, shows a
            // toast and is consumed; a second press within 1500 ms falls through to default
            // handling. For example, presses at 0 ms and 1000 ms leave the screen, while presses
            // at 0 ms and 2000 ms only show the hint again.
            if (currentTimeMillis - lastBackPressTime > 1500) {
                lastBackPressTime = currentTimeMillis;
                ToastUtil.showShort(this, "\u518d\u6309\u4e00\u6b21\u9000\u51faAPP");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the shown tab's type under the key that onRestoreInstanceState reads back.
        if (tabManager != null && tabManager.currentTab != null) {
            outState.putSerializable("SAVE_CURRENT_TYPE", tabManager.currentTab.type);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful result from the picker that unSelectedCinema launched.
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            selectedCinema((Cinema) data.getParcelableExtra("extra_cinema"));
        }
    }
}
