/*
 * ButterKnife binding that runs the parent binding and then assigns the required time_filter_group
 * RadioGroup to the target. unbind nulls this field first and then lets the parent clear its own.
 * A second unbind throws, since the first one sets target to null.
 */
package com.brivezo.cias.cms.theater.main.tabticket.movie.come;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.main.tabticket.movie.MovieView_ViewBinding;

public class ComingMovieView_ViewBinding extends MovieView_ViewBinding {
  private ComingMovieView target;

  @UiThread
  public ComingMovieView_ViewBinding(ComingMovieView target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or is not a RadioGroup.
    target.timeFilterGroup = Utils.findRequiredViewAsType(source, R.id.time_filter_group, "field 'timeFilterGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ComingMovieView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeFilterGroup = null;

    super.unbind();
  }
}
