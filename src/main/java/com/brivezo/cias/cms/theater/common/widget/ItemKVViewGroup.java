package com.brivezo.cias.cms.theater.common.widget;

import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import com.brivezo.cias.cms.theater.R;

/**
 * A "key: value" row over a view that includes layout item_kv_view_group (TextViews
 * tv_item_key and tv_item_value). The key is set once from a string resource.
 */
public class ItemKVViewGroup {

    private final View groupView;
    private final TextView textValue;

    public ItemKVViewGroup(View groupView, @StringRes int key) {
        this.groupView = groupView;
        this.textValue = (TextView) groupView.findViewById(R.id.tv_item_value);
        ((TextView) groupView.findViewById(R.id.tv_item_key)).setText(key);
    }

    public void setTextValue(CharSequence value) {
        textValue.setText(value);
    }

    public View getGroupView() {
        return groupView;
    }

    public TextView getTextValue() {
        return textValue;
    }
}
