/*
 * Binds a team-member row's avatar, name and role views onto a TeamPhotoRVAdapter.ViewHolder and
 * clears them again. The constructor looks up each id under the row view and fails if one is
 * missing or of another type. unbind nulls the three fields and throws if it is called a second
 * time.
 */
package com.brivezo.cias.cms.theater.moviedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivezo.cias.oscar.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeamPhotoRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeamPhotoRVAdapter.ViewHolder target;

  @UiThread
  public TeamPhotoRVAdapter$ViewHolder_ViewBinding(TeamPhotoRVAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    // The plain R in this file is the imported oscar one, so tv_name and tv_role are named through
    // the app's fully qualified R class.
    target.mTvName = Utils.findRequiredViewAsType(source, com.brivezo.cias.cms.theater.R.id.tv_name, "field 'mTvName'", AppCompatTextView.class);
    target.mTvRole = Utils.findRequiredViewAsType(source, com.brivezo.cias.cms.theater.R.id.tv_role, "field 'mTvRole'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamPhotoRVAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvRole = null;
  }
}
