/*
 * Connects ProductActivity's list field to the view with id expand_product and releases it later.
 * The constructor looks the view up under a source view, and unbind clears both the field and the
 * held activity before passing on to the parent binding.
 */
package com.brivezo.cias.cms.theater.vaildproduct;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseSimpleActionBarActivity_ViewBinding;

public class ProductActivity_ViewBinding extends BaseSimpleActionBarActivity_ViewBinding {
  private ProductActivity activity;

  @UiThread
  public ProductActivity_ViewBinding(ProductActivity activity) {
    // With no explicit source, the window's decor view is searched, which covers the whole
    // activity layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ProductActivity_ViewBinding(ProductActivity activity, View source) {
    super(activity, source);
    this.activity = activity;

    activity.mExpandProduct = Utils.findRequiredViewAsType(source, R.id.expand_product, "field 'mExpandProduct'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    ProductActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mExpandProduct = null;

    super.unbind();
  }
}
