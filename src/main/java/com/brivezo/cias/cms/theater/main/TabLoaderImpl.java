/*
 * Builds the four bottom tabs of the main screen and maps each kind of tab to the fragment shown
 * for it. createTabs turns a string-array resource plus fixed view ids and icon selectors into Tab
 * entries in a fixed order. The TabType enum pairs each kind with a FragmentCreator.
 * createFragmentByTabType asks that creator for a fragment whenever the base loader needs one.
 */
package com.brivezo.cias.cms.theater.main;

import android.support.v4.app.FragmentActivity;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.main.tabnews.NewsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页TAB加载实现
 */
public class TabLoaderImpl extends TabLoader {

    TabLoaderImpl(FragmentActivity activity, MainActivity.TabButtonClickListener listener) {
        super(activity,listener);
    }

    @Override
    List<MainActivity.Tab> createTabs() {
        // Titles are read by position 0 to 3, so the home_bottom_tab array must hold at least four
        // entries in the tab order below; a shorter array throws ArrayIndexOutOfBoundsException.
        String[] tabTitles = activity.getResources().getStringArray(R.array.home_bottom_tab);
        List<MainActivity.Tab> result = new ArrayList<>();

        //首页
        result.add(createTab(TabType.home, createTabView(R.id.tab_home,
                R.drawable.selector_tab_main_bottom_home_iv, tabTitles[0])));
        //场次
        result.add(createTab(TabType.ticket, createTabView(R.id.tab_ticket,
                R.drawable.selector_tab_main_bottom_ticket_iv, tabTitles[1])));

        //资讯
        result.add(createTab(TabType.news, createTabView(R.id.tab_news,
                R.drawable.selector_tab_main_bottom_news_iv, tabTitles[2])));

        //我的
        result.add(createTab(TabType.mine, createTabView(R.id.tab_mine,
                R.drawable.selector_tab_main_bottom_mine_iv, tabTitles[3])));

        return result;
    }

    @Override
    public TabType getDefaultType() {
        return TabType.home;
    }

    @Override
    protected BaseMainFragment createFragmentByTabType(TabType type) {
        // A null type throws NullPointerException here, since the creator is read from the enum
        // constant itself.
        return type.getCreator().create();
    }

    public enum TabType {

        home(new HomeFragmentCreator()),

        ticket(new TicketFragmentCreator()),

        news(new NewsFragmentCreator()),

        mine(new OurFragmentCreator());

        private final FragmentCreator mCreator;

        TabType(FragmentCreator creator) {
            mCreator = creator;
        }

        public FragmentCreator getCreator() {
            return mCreator;
        }
    }

    private static final class NewsFragmentCreator implements FragmentCreator {
        @Override
        public BaseMainFragment create() {
            // Returns a new fragment on each call, so every request gets its own instance.
            return new NewsFragment();
        }
    }

}
