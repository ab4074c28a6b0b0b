/*
 * Pager adapter over a fixed list of prebuilt OrderListView tabs. When the pager needs a position,
 * that tab's existing group view is added to the container, and it is removed when the page is
 * dropped, so views are reused rather than rebuilt. Page titles come from each tab's label, and
 * tabs can be looked up by order state.
 */
package com.brivezo.cias.cms.theater.order.list;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class OrderListViewPager extends PagerAdapter {

    private final List<OrderListActivity.OrderListView> views;

    public OrderListViewPager(List<OrderListActivity.OrderListView> views){
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == o;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getItemView(position).getLabelMsg();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = getItemView(position).getGroupView();
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public OrderListActivity.OrderListView getItemView(int position){
        return views.get(position);
    }

    /**
     * A linear scan that returns the first tab with that state, or null when none has it. For
     * example, it returns null for waitpay when getOrderStates left that state out.
     */
    public OrderListActivity.OrderListView getPageBySate(OrderListContact.Presenter.OrderState orderState){
        for(OrderListActivity.OrderListView orderListView : views){
            if(orderListView.getOrderState() == orderState){
                return orderListView;
            }
        }

        return null;
    }
}
