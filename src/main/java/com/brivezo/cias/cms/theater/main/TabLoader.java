/*
 * Base for building the main screen's bottom tabs. The constructor captures the activity's
 * fragment manager and the bottom tab layout, so it must run after the activity's layout is set.
 * createTabView fills a button inside that layout with a label and an icon, and createTab pairs
 * the button with a fragment. Subclasses decide the tab list, the fragment for each type and the
 * default type, and each nested creator returns a new fragment of one tab kind.
 */
package com.brivezo.cias.cms.theater.main;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.main.tabhome.TabHomeFragment;
import com.brivezo.cias.cms.theater.main.tabour.TabOurFragment;
import com.brivezo.cias.cms.theater.main.tabticket.TabTicketsFragment;

import java.util.List;

/**
 * 负责创建底部 Tab 及其对应的 fragment。
 */

abstract class TabLoader {
    private final View bottomTabLayout;
    private final MainActivity.TabButtonClickListener clickListener;
    final FragmentActivity activity;
    private final FragmentManager fragmentManager;
    /**
     * When true, createTab first reuses a fragment that the manager already holds under the type's
     * tag, and creates a new one only if none is found.
     */
    private boolean restoring;

    TabLoader(FragmentActivity activity, MainActivity.TabButtonClickListener listener) {
        this.activity = activity;
        this.fragmentManager = this.activity.getSupportFragmentManager();
        clickListener = listener;
        bottomTabLayout = this.activity.findViewById(R.id.lay_bottom_tab);
    }

    void setRestoring(boolean restoring) {
        this.restoring = restoring;
    }

    View createTabView(int id, int imageResId, String text) {
        // The id must name a child of the bottom tab layout, and that child must have tv_label and
        // iv_item children.
        View tabView = ButterKnife.findById(bottomTabLayout, id);
        ((TextView) ButterKnife.findById(tabView, R.id.tv_label)).setText(text);
        ((ImageView) ButterKnife.findById(tabView, R.id.iv_item)).setImageResource(imageResId);
        return tabView;
    }

    MainActivity.Tab createTab(TabLoaderImpl.TabType type, View tabView) {
        BaseMainFragment fragment = null;
        // The tag is the type's name, the same tag MainActivity uses when it adds a tab fragment,
        // so restored fragments are found here.
        if (restoring) {
            fragment = (BaseMainFragment) fragmentManager.findFragmentByTag(type.name());
        }
        if (fragment == null) {
            fragment = createFragmentByTabType(type);
        }
        return new MainActivity.Tab(type, fragment, tabView, clickListener);
    }

    /**
     * MainActivity indexes the result by TabType ordinal, so the returned order must follow the
     * enum's declaration order.
     */
    abstract List<MainActivity.Tab> createTabs();

    protected abstract BaseMainFragment createFragmentByTabType(TabLoaderImpl.TabType type);

    public abstract TabLoaderImpl.TabType getDefaultType();


    static final class TicketFragmentCreator implements FragmentCreator {
        @Override
        public BaseMainFragment create() {
            return new TabTicketsFragment();
        }
    }

    static final class OurFragmentCreator implements FragmentCreator {
        @Override
        public BaseMainFragment create() {
            return new TabOurFragment();
        }
    }

    static final class HomeFragmentCreator implements FragmentCreator {

        @Override
        public BaseMainFragment create() {
            return new TabHomeFragment();
        }
    }

    interface FragmentCreator {
        BaseMainFragment create();
    }
}
