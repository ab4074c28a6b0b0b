package com.brivezo.cias.cms.theater.common.widget;

import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivezo.cias.cms.theater.R;

/**
 * The empty state of a list, over a view that includes layout layout_list_empty (TextView
 * tv_empty_desc and Button btn_empty_action). The action button shows once it has a text.
 */
public class ListEmptyViewHolder {

    private final View emptyView;
    private final TextView textDesc;
    private final Button buttonAction;

    public ListEmptyViewHolder(View emptyView) {
        this.emptyView = emptyView;
        this.textDesc = (TextView) emptyView.findViewById(R.id.tv_empty_desc);
        this.buttonAction = (Button) emptyView.findViewById(R.id.btn_empty_action);
    }

    public void setTextDesc(String desc) {
        textDesc.setText(desc);
    }

    public void setActionTextDesc(@StringRes int actionText) {
        buttonAction.setText(actionText);
        buttonAction.setVisibility(View.VISIBLE);
    }

    public void setButtonActionClickListener(View.OnClickListener listener) {
        buttonAction.setOnClickListener(listener);
    }

    public void setVisibility(int visibility) {
        emptyView.setVisibility(visibility);
    }
}
