/*
 * Plays the startup screen's entrance animation on three images taken from the activity's layout.
 * The top and bottom images start together, each for 1500 ms. When the top animation ends, its
 * listener starts the logo animation. That animation makes the logo visible as it begins and calls
 * the base class's onAnimationEnd hook when it finishes. getCurrentView reports the logo image.
 */
package com.brivezo.cias.cms.theater.startup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.brivezo.cias.cms.theater.R;

public class StartUpAnimationHelperImpl extends StartUpAnimationHelper {

  private final ImageView topImage;
  private final ImageView appLogoImage;
  private final ImageView downImage;

  /**
   * The views are looked up once here, so the activity's content view must already be set when
   * this constructor runs.
   */
  public StartUpAnimationHelperImpl(StartupActivity startupActivity) {
    super(startupActivity);
    topImage = ButterKnife.findById(startupActivity, R.id.iv_top);
    appLogoImage = ButterKnife.findById(startupActivity, R.id.iv_app_logo);
    downImage = ButterKnife.findById(startupActivity, R.id.iv_down);
  }

  @Override
  protected void showApproachAnimation(Context context){
    final Animation topAlphaAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_startup);
    final Animation downAlphaAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
    // A separate instance of the same resource as the top animation, because each Animation
    // carries its own listener and these two need different ones.
    final Animation logoAlphaAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_startup);

    // These durations override the resource values, so the whole sequence takes about 3000 ms:
    // 1500 for top and bottom, then 1500 for the logo.
    topAlphaAnimation.setDuration(1500);
    downAlphaAnimation.setDuration(1500);
    logoAlphaAnimation.setDuration(1500);

    topAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        appLogoImage.setAnimation(logoAlphaAnimation);
        logoAlphaAnimation.start();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });

    logoAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        // The logo is made visible only when its own animation starts, which is after the top
        // animation has ended.
        appLogoImage.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // The qualified call reaches the outer helper's onAnimationEnd, not this listener method
        // of the same name.
        StartUpAnimationHelperImpl.this.onAnimationEnd();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });

    downImage.setAnimation(downAlphaAnimation);
    topImage.setAnimation(topAlphaAnimation);

    // Top and bottom start together; only the logo waits, through the top animation's end
    // callback.
    downAlphaAnimation.start();
    topAlphaAnimation.start();
  }

  @Override
  public View getCurrentView() {
    return appLogoImage;
  }
}
