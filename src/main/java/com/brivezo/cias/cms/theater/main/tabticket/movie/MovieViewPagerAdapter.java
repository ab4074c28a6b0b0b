/*
 * Feeds the labelled MovieView pages into a ViewPager. Tab titles come from each label, a page's
 * view is built by its MovieView when the pager asks for it, and the view is removed when the
 * pager drops it. The returned view is itself the page key, so isViewFromObject is an identity
 * check.
 */
package com.brivezo.cias.cms.theater.main.tabticket.movie;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivezo.cias.cms.theater.common.datamodel.TicketLabelContent;

import java.util.List;

public class MovieViewPagerAdapter extends PagerAdapter {
    private final List<TicketLabelContent<MovieView>> labelContents;
    private final LayoutInflater inflater;

    public MovieViewPagerAdapter(Context context, List<TicketLabelContent<MovieView>> list) {
        this.labelContents = list;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Returns a raw type, and only getLabelMsg is read from it.
     */
    private TicketLabelContent getLabelContent(int i) {
        return this.labelContents.get(i);
    }

    @Override
    public int getCount() {
        return this.labelContents.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getLabelContent(position).getLabelMsg();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each instantiation inflates a fresh view and starts the page's presenter again through
        // onCreateView. A page scrolled out and back in is therefore rebuilt and reloads.
        View view = this.labelContents.get(position).getPager().onCreateView(this.inflater, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is removed; the MovieView and its presenter stay in the list.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
