package com.brivezo.cias.cms.theater.app;

import android.support.annotation.StringRes;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivezo.cias.cms.theater.R;

/**
 * Swipe-back activity with a simple action bar: a back button and a title. Its layout must hold
 * iv_back and text_action_title (include layout_simple_action_bar), bound by
 * ButterKnife.bind(this) after setContentView.
 */
public class BaseSimpleActionBarActivity extends BaseSwipeBackActivity {

    @BindView(R.id.text_action_title)
    TextView mTextActionTitle;

    public void displayTitle(@StringRes int titleRes) {
        mTextActionTitle.setText(titleRes);
    }

    public void displayTitle(String title) {
        mTextActionTitle.setText(title);
    }

    /**
     * The action bar's back button closes the screen.
     */
    @OnClick(R.id.iv_back)
    protected void onBackClicked() {
        finish();
    }
}
