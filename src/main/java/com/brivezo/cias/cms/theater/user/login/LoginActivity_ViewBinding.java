/*
 * Connects the forgot-password, WeChat and code-login buttons to the matching LoginActivity
 * methods, on top of the bindings its superclass sets up, and removes them again on unbind. Each
 * lookup throws if its id is missing from the view tree, and unbind may run only once.
 */
package com.brivezo.cias.cms.theater.user.login;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.user.BaseUserActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseUserActivity_ViewBinding {
  private LoginActivity target;

  private View forgetPwdView;

  private View wechatLoginView;

  private View liteLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_forget_pwd, "method 'forgetPwd'");
    forgetPwdView = view;
    // DebouncingOnClickListener ignores taps that arrive right after another handled tap, so a
    // quick double tap runs forgetPwd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat_login, "method 'wechatLogin'");
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wechatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verification_login, "method 'liteLogin'");
    liteLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.liteLogin();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the superclass unbinds, so these views no longer reference the
    // activity.
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    liteLoginView.setOnClickListener(null);
    liteLoginView = null;

    super.unbind();
  }
}
