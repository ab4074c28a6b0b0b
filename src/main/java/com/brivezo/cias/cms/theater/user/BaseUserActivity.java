/*
 * Base for the user module's pop-up pages. A subclass supplies its layout and the operation and
 * switch actions. This class binds the shared close, operation and switch buttons and toggles a
 * message area between normal and error backgrounds. The layout must contain the ids layout,
 * btn_opreation, btn_switch and iv_close, since binding requires each of them.
 */
package com.brivezo.cias.cms.theater.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseActivity;

/**
 * 用户模块中弹出式页面的基类。
 *
 */
public abstract class BaseUserActivity extends BaseActivity {

    /**
     * Layout resource passed to setContentView in onCreate, before the views are bound.
     */
    public abstract int getLayoutResID();

    /**
     * The click binding calls this abstract method, so the tap reaches the subclass override.
     */
    @OnClick(R.id.btn_opreation)
    protected abstract void onOperation();

    @OnClick(com.brivezo.cias.oscar.R.id.btn_switch)
    protected abstract void onSwitchPage();

    @OnClick(com.brivezo.cias.oscar.R.id.iv_close)
    protected void onClose() {
        finish();
        // Plays only an exit animation that slides the page down, and 0 means no enter animation
        // for the page underneath. It must come right after finish() for the transition to apply.
        overridePendingTransition(0, R.anim.user_slide_out_to_bottom);
    }

    @BindView(R.id.layout)
    View layout;

    /**
     * The error background stays until a tap on the layout resets it through showNormalListener.
     */
    protected final void showError() {
        layout.setBackgroundResource(R.color.user_msg_error_bg);
    }

    protected final void showNormal() {
        layout.setBackgroundResource(R.color.user_msg_normal_bg);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResID());
        // Binding must follow setContentView so the views exist, and must come before the listener
        // line because layout is null until bound.
        ButterKnife.bind(this);

        layout.setOnClickListener(showNormalListener);

    }

    private final View.OnClickListener showNormalListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showNormal();
        }
    };

    /**
     * Lets subclasses attach the same reset-to-normal behaviour to other views, so touching them
     * also clears the error background.
     */
    public View.OnClickListener getOnShowNormalClickListener(){
        return showNormalListener;
    }
}
