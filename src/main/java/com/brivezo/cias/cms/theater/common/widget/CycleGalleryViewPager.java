package com.brivezo.cias.cms.theater.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A gallery pager: the neighbouring pages show at the sides and are shrunk by the narrow factor
 * (0.9 draws them at 90 % of their size), growing to full size as they move to the centre.
 */
public class CycleGalleryViewPager extends ViewPager {

    private float narrowFactor = 1f;

    public CycleGalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
        setClipChildren(false);
        setPageTransformer(false, new NarrowTransformer());
    }

    /**
     * @param factor the size of a side page against the centred one, 0 < factor <= 1
     */
    public void setNarrowFactor(float factor) {
        this.narrowFactor = Math.max(0.1f, Math.min(1f, factor));
        requestLayout();
    }

    private final class NarrowTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // position 0 is the current page; -1 and 1 are one page away.
            float offset = Math.min(1f, Math.abs(position));
            float scale = 1f - (1f - narrowFactor) * offset;
            page.setPivotX(page.getWidth() * 0.5f);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
