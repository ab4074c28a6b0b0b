/*
 * Connects four layout rows of an ActivityModifyInfo screen to its click handlers and later
 * detaches them. The constructor finds each row in the source view, keeps a reference to it, and
 * installs a debouncing listener that forwards to the matching method on the target. unbind
 * removes those listeners and drops the references before handing off to the base binding's
 * unbind. Both steps are marked for the UI thread.
 */
package com.brivezo.cias.cms.theater.user.modify;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.app.BaseSimpleActionBarActivity_ViewBinding;
import com.brivezo.cias.oscar.R;

public final class ActivityModifyInfo_ViewBinding extends BaseSimpleActionBarActivity_ViewBinding {
  private ActivityModifyInfo target;

  private View viewNickName;

  private View viewHeadImg;

  private View viewUserGender;

  private View viewUserBirthday;

  @UiThread
  public ActivityModifyInfo_ViewBinding(ActivityModifyInfo target) {
    // Binds against the window's decor view, so the activity's content view must already be in
    // place or the required-view lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityModifyInfo_ViewBinding(final ActivityModifyInfo target, View source) {
    // The base binding runs first, so inherited action-bar views are bound before this class's own
    // rows.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted method name is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.lay_nick_name, "method 'onClickNickName'");
    viewNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNickName();
      }
    });
    // This id is taken from the theater package's R class, while the other three rows use the
    // imported R.
    view = Utils.findRequiredView(source, com.brivezo.cias.cms.theater.R.id.lay_head_img,
        "method 'onClickHeadImg'");
    viewHeadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHeadImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_user_gender, "method 'onClickUserGender'");
    viewUserGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUserGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_user_birthday, "method 'onClickUserBirthday'");
    viewUserBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUserBirthday();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityModifyInfo target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of touching
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewNickName.setOnClickListener(null);
    viewNickName = null;
    viewHeadImg.setOnClickListener(null);
    viewHeadImg = null;
    viewUserGender.setOnClickListener(null);
    viewUserGender = null;
    viewUserBirthday.setOnClickListener(null);
    viewUserBirthday = null;

    // The base unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
