/*
 * Fills a ProductGroupHolder's four view fields from a group row's views and empties them again on
 * unbind. The lookups are required, so a missing view, or one of another type, makes the
 * constructor fail rather than leave a null field. Resource ids come from two different R classes,
 * matching the ids the holder declares.
 */
package com.brivezo.cias.cms.theater.vaildproduct;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivezo.cias.oscar.R;

public final class ProductAdapter$ProductGroupHolder_ViewBinding implements Unbinder {
  private ProductAdapter.ProductGroupHolder target;

  @UiThread
  public ProductAdapter$ProductGroupHolder_ViewBinding(ProductAdapter.ProductGroupHolder target,
      View source) {
    this.target = target;

    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mTextCinemaName = Utils.findRequiredViewAsType(source, com.brivezo.cias.cms.theater.R.id.text_cinema_name, "field 'mTextCinemaName'", TextView.class);
    target.mLayExpand = Utils.findRequiredViewAsType(source, com.brivezo.cias.cms.theater.R.id.lay_expand, "field 'mLayExpand'", RelativeLayout.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductAdapter.ProductGroupHolder target = this.target;
    // Clearing target first means a second unbind throws instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoods = null;
    target.mTextCinemaName = null;
    target.mLayExpand = null;
    target.tvBrief = null;
  }
}
