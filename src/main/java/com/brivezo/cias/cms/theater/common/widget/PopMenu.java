/*
 * Shows a full-width drop-down popup that lists the texts of the given menu items. The caller's
 * layout must contain a ListView with id menu_list. Clicking a row closes the popup and then runs
 * that item's click listener, found by the row position. Releasing the Menu key while the popup is
 * showing also closes it.
 */
package com.brivezo.cias.cms.theater.common.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.TheaterApp;

import java.util.ArrayList;
import java.util.List;

public class PopMenu implements View.OnKeyListener {
    private final PopupWindow popupWindow;
    private final ListView listView;
    private final List<MenuItem> menuItems;

    public PopMenu(Context context, @LayoutRes int layout, List<MenuItem> menuItems) {
        // The throwaway LinearLayout parent lets the layout's root params resolve without
        // attaching the view.
        View contentView = LayoutInflater.from(context).inflate(layout, new LinearLayout(context), false);
        contentView.setOnKeyListener(this);
        // The content view has to be focusable in touch mode to receive the key events handled in
        // onKey.
        contentView.setFocusableInTouchMode(true);

        // The layout must provide menu_list, or listView is null and the next call throws.
        listView = ButterKnife.findById(contentView, R.id.menu_list);
        listView.setOnItemClickListener(itemClickListener);

        // Row positions match indices in this list because toTextList keeps its order. The adapter
        // texts are built once here.
        this.menuItems = menuItems;
        listView.setAdapter(
                new ArrayAdapter<>(context, R.layout.pop_item_menu, toTextList(context, this.menuItems)));

        // The popup is focusable (last argument), as wide as its parent and as tall as its
        // content.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public void showPopupWindow(View anchor) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // menu键
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                return true;
            }
        }
        return false;
    }

    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            // The popup is closed before the item's callback runs, so the callback finds it no
            // longer showing.
            popupWindow.dismiss();
            // Uses the row position as an index into menuItems; a null listener on that item
            // throws here.
            menuItems.get(position).mOnClickListener.onClick(itemView);
        }
    };

    /**
     * Builds one label per item in the same order, so adapter positions line up with menuItems.
     */
    private List<String> toTextList(Context context, List<MenuItem> menuItems) {
        List<String> textList = new ArrayList<>(menuItems.size());
        for (MenuItem menuItem : menuItems) {
            textList.add(menuItem.mText);
        }
        return textList;
    }

    /**
     * Immutable pairing of a label and the listener run when its row is clicked.
     */
    public static final class MenuItem {
        public final String mText;
        public final View.OnClickListener mOnClickListener;

        public MenuItem(@StringRes int textRes, View.OnClickListener onClickListener) {
            // Resolves the string through the application singleton at construction time, so the
            // label does not follow later locale changes.
            this(TheaterApp.getInstance().getString(textRes), onClickListener);
        }

        public MenuItem(String text, View.OnClickListener onClickListener) {
            mText = text;
            mOnClickListener = onClickListener;
        }
    }
}
