/*
 * Finds the tab strip, pager and title view, assigns them to the activity's fields, and sends
 * clicks on the title and back views to onActionTitle and onBack through debouncing listeners.
 * unbind reverses this by nulling the fields and removing both listeners. Binding must happen
 * after setContentView, because every required view must already exist in the source view.
 */
package com.brivezo.cias.cms.theater.order.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  private View actionTitleView;
  private View backView;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // With no source view given, the lookup searches the whole window decor view of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    target.mTlMovieIndicator = Utils.findRequiredViewAsType(source, R.id.tl_movie_indicator, "field 'mTlMovieIndicator'", TabLayout.class);
    target.mViewPagerMovie = Utils.findRequiredViewAsType(source, R.id.viewpage_movie, "field 'mViewPagerMovie'", ViewPager.class);
    view = Utils.findRequiredView(source, com.brivezo.cias.oscar.R.id.text_action_title, "field 'mTextActionTitle' and method 'onActionTitle'");
    target.mTextActionTitle = Utils.castView(view, com.brivezo.cias.oscar.R.id.text_action_title, "field 'mTextActionTitle'", TextView.class);
    actionTitleView = view;
    // A DebouncingOnClickListener ignores a second click that arrives before the first one has
    // been handled, so a double tap does not open the menu twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionTitle(v);
      }
    });
    view = Utils.findRequiredView(source, com.brivezo.cias.oscar.R.id.iv_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of touching the listeners
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlMovieIndicator = null;
    target.mViewPagerMovie = null;
    target.mTextActionTitle = null;

    actionTitleView.setOnClickListener(null);
    actionTitleView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
