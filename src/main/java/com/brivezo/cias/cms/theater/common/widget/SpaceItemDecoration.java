/*
 * Adds a fixed gap before every RecyclerView item except the first, along the list's orientation,
 * so items are separated without a leading gap. The gap is converted from a dimension resource to
 * pixels once, at construction.
 */
package com.brivezo.cias.cms.theater.common.widget;

import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivezo.cias.cms.theater.app.TheaterApp;
import com.brivezo.cias.cms.theater.common.util.ResourceUtil;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public SpaceItemDecoration(@DimenRes int spacing) {
        this.spacing = ResourceUtil.dimen2px(TheaterApp.getInstance(), spacing);
    }

    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        outRect.right = 0;
        outRect.bottom = 0;

        // Position 0 and NO_POSITION (-1, e.g. an item being removed) get no offset; every other
        // item gets the gap on its leading side only.
        if (childAdapterPosition <= 0) {
            outRect.left = 0;
            outRect.top = 0;
        } else  {
            // The layout manager must be a LinearLayoutManager or a subclass of it; any other type
            // fails this cast.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
            int orientation = linearLayoutManager.getOrientation();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                outRect.left = spacing;
                outRect.top = 0;
            } else if(orientation == LinearLayoutManager.VERTICAL) {
                outRect.top = spacing;
                outRect.left = 0;
            }

        }
    }
}
