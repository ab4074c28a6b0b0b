/*
 * Shows one small dot view per page of a pager and animates the dot of the selected page. It is
 * bound either to a ViewPager or to a CycleGalleryViewPager; usingViewPager records which one the
 * last set call chose, and the page listener and data observer read from that one. Binding
 * rebuilds all dots, hooks a page listener that swaps drawables and plays the select and deselect
 * animators on the new and previous dot (tracked in lastPosition), and registers an observer that
 * rebuilds when the page count changes. Sizes, drawables and animators come from XML attributes or
 * configureIndicator, with 5dp and bundled defaults.
 */
package com.brivezo.cias.cms.theater.common.widget.circleindicator;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Build;
import android.support.annotation.AnimatorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.common.widget.CycleGalleryViewPager;

public class CircleIndicator extends LinearLayout {

    private ViewPager viewPager;

    private CycleGalleryViewPager cycleViewPager;

    /**
     * True after setViewPager, false after setCycleGalleryViewPager; picks which pager every later
     * lookup uses.
     */
    private boolean usingViewPager;

    /**
     * Like width and height below, -1 means unset; initAnimators replaces any negative value with
     * 5dp.
     */
    private int indicatorMargin = -1;

    private int indicatorWidth = -1;

    private int indicatorHeight = -1;

    private int selectAnimatorResId = R.animator.scale_with_alpha;

    /**
     * 0 means no separate reverse animator: the select animator is played backwards instead.
     */
    private int deselectAnimatorResId = 0;

    private int selectedDrawableResId = R.drawable.white_radius;

    private int deselectedDrawableResId = R.drawable.white_radius;

    private Animator selectAnimator;

    private Animator deselectAnimator;

    /**
     * Zero-duration copies of the select and deselect animators, used when rebuilding so each dot
     * jumps straight to its end state.
     */
    private Animator selectedStateAnimator;

    private Animator deselectedStateAnimator;

    /**
     * Index of the dot currently shown as selected, or -1 when no dot should be deselected on the
     * next page change.
     */
    private int lastPosition = -1;

    public CircleIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes must be read first, since initAnimators fills defaults only for values still
        // unset.
        readAttributes(context, attrs);
        initAnimators(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);
        indicatorWidth = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_width, -1);
        indicatorHeight = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_height, -1);
        indicatorMargin = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_margin, -1);

        selectAnimatorResId =
                typedArray.getResourceId(R.styleable.CircleIndicator_ci_animator, R.animator.scale_with_alpha);

        deselectAnimatorResId = typedArray.getResourceId(R.styleable.CircleIndicator_ci_animator_reverse, 0);

        selectedDrawableResId =
                typedArray.getResourceId(R.styleable.CircleIndicator_ci_drawable, R.drawable.white_radius);

        // The unselected drawable falls back to the selected one, so both states look alike unless
        // set.
        deselectedDrawableResId =
                typedArray.getResourceId(R.styleable.CircleIndicator_ci_drawable_unselected, selectedDrawableResId);

        int orientation = typedArray.getInt(R.styleable.CircleIndicator_ci_orientation, -1);
        // Attribute value 1 means vertical; anything else, including a missing value, is
        // horizontal.
        orientation = orientation == 1 ? VERTICAL : HORIZONTAL;
        setOrientation(orientation);

        int gravity = typedArray.getInt(R.styleable.CircleIndicator_ci_gravity, -1);
        // A missing (negative) gravity becomes CENTER.
        gravity = gravity < 0 ? Gravity.CENTER : gravity;
        setGravity(gravity);

        typedArray.recycle();
    }

    public void configureIndicator(int indicatorWidth, int indicatorHeight, int indicatorMargin) {
        // Uses the bundled animator and drawable, with the reverse animator left as 0 so
        // deselection plays the select animation backwards.
        configureIndicator(indicatorWidth, indicatorHeight, indicatorMargin, R.animator.scale_with_alpha, 0,
                R.drawable.white_radius, R.drawable.white_radius);
    }

    public void configureIndicator(int indicatorWidth, int indicatorHeight, int indicatorMargin,
                                   @AnimatorRes int animatorId, @AnimatorRes int animatorReverseId,
                                   @DrawableRes int drawableId, @DrawableRes int unselectedDrawableId) {
        this.indicatorWidth = indicatorWidth;
        this.indicatorHeight = indicatorHeight;
        this.indicatorMargin = indicatorMargin;

        this.selectAnimatorResId = animatorId;
        this.deselectAnimatorResId = animatorReverseId;

        this.selectedDrawableResId = drawableId;
        this.deselectedDrawableResId = unselectedDrawableId;

        // Reloads all four animators with the new resources; dots already added keep their old
        // drawables until the next rebuild.
        initAnimators(getContext());
    }

    private void initAnimators(Context context) {
        // dip2px rounds: at density 2.75, 5dp is 13.75 + 0.5 = 14.25, truncated to 14 pixels.
        if (indicatorWidth < 0) indicatorWidth = dip2px(5);
        if (indicatorHeight < 0) indicatorHeight = dip2px(5);
        if (indicatorMargin < 0) indicatorMargin = dip2px(5);

        if (selectAnimatorResId == 0) selectAnimatorResId = R.animator.scale_with_alpha;

        selectAnimator = loadSelectAnimator(context);
        // Each call inflates a new animator, so the animated and zero-duration pairs never share
        // state.
        selectedStateAnimator = loadSelectAnimator(context);
        selectedStateAnimator.setDuration(0);

        deselectAnimator = loadDeselectAnimator(context);
        deselectedStateAnimator = loadDeselectAnimator(context);
        deselectedStateAnimator.setDuration(0);

        if (selectedDrawableResId == 0) selectedDrawableResId = R.drawable.white_radius;
        if (deselectedDrawableResId == 0) deselectedDrawableResId = selectedDrawableResId;
    }

    private Animator loadSelectAnimator(Context context) {
        return AnimatorInflater.loadAnimator(context, selectAnimatorResId);
    }

    private Animator loadDeselectAnimator(Context context) {
        Animator animator;
        if (deselectAnimatorResId == 0) {
            animator = AnimatorInflater.loadAnimator(context, selectAnimatorResId);
            // Reusing the select animation with a reversed interpolator makes deselection undo the
            // select effect.
            animator.setInterpolator(new ReverseInterpolator());
        } else {
            animator = AnimatorInflater.loadAnimator(context, deselectAnimatorResId);
        }
        return animator;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Set before the null checks, so the flag switches even when the pager or its adapter is
        // missing and nothing else is bound.
        usingViewPager = true;

        if (this.viewPager != null && viewPager.getAdapter() != null) {
            // Reset so the immediate onPageSelected below does not deselect a dot left from the
            // previous binding.
            lastPosition = -1;
            // Dots must exist before onPageSelected, which finds them with getChildAt.
            updateIndicators();
            // Removing first keeps the listener from being added twice when the same pager is
            // bound again.
            this.viewPager.removeOnPageChangeListener(internalPageListener);
            this.viewPager.addOnPageChangeListener(internalPageListener);
            internalPageListener.onPageSelected(viewPager.getCurrentItem());

            try {
                // Rebinding the same adapter would register twice, which the observable rejects
                // with IllegalStateException; that case is ignored.
                this.viewPager.getAdapter().registerDataSetObserver(internalObserver);
            } catch (IllegalStateException ignored) {
                // The observer is already registered with this adapter.
            }
        }
    }

    public void setCycleGalleryViewPager(CycleGalleryViewPager cycleViewPager) {
        // Same steps as setViewPager, but for the cycle gallery pager.
        usingViewPager = false;
        this.cycleViewPager = cycleViewPager;
        if (this.cycleViewPager != null && cycleViewPager.getAdapter() != null) {
            lastPosition = -1;
            updateIndicators();
            this.cycleViewPager.removeOnPageChangeListener(internalPageListener);
            this.cycleViewPager.addOnPageChangeListener(internalPageListener);
            internalPageListener.onPageSelected(cycleViewPager.getCurrentItem());

            try {
                this.cycleViewPager.getAdapter().registerDataSetObserver(internalObserver);
            } catch (IllegalStateException ignored) {
                // The observer is already registered with this adapter.
            }
        }
    }

    public ViewPager.OnPageChangeListener getInternalPageChangeListener() {
        return internalPageListener;
    }

    public DataSetObserver getInternalDataSetObserver() {
        return internalObserver;
    }

    /**
     * Returns the same observer as getInternalDataSetObserver.
     */
    public DataSetObserver getDataSetObserver() {
        return internalObserver;
    }

    @Deprecated
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        // Only adds the listener to the plain ViewPager; throws if setViewPager was never called,
        // and ignores any cycle gallery pager.
        if (viewPager == null) {
            throw new NullPointerException("can not find Viewpager , setViewPager first");
        }
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    private void updateIndicators() {
        // Rebuilds from scratch; with no pages the indicator is left empty.
        removeAllViews();
        int orientation = getOrientation();
        int count;
        int currentItem;
        if (usingViewPager) {
            count = viewPager.getAdapter().getCount();
            if (count <= 0) {
                return;
            }
            currentItem = viewPager.getCurrentItem();
        } else {
            count = cycleViewPager.getAdapter().getCount();
            if (count <= 0) {
                return;
            }
            currentItem = cycleViewPager.getCurrentItem();
        }
        for (int i = 0; i < count; i++) {
            if (currentItem == i) {
                // The zero-duration state animators snap the selected dot and every other dot to
                // their final look.
                addIndicator(orientation, selectedDrawableResId, selectedStateAnimator);
            } else {
                addIndicator(orientation, deselectedDrawableResId, deselectedStateAnimator);
            }
        }
    }

    private void addIndicator(int orientation, @DrawableRes int drawableResId, Animator animator) {
        // The same animator object serves every dot in a rebuild, so any running play is ended
        // before it is retargeted.
        if (animator.isRunning()) {
            animator.end();
            animator.cancel();
        }
        View Indicator = new View(getContext());
        Indicator.setBackgroundResource(drawableResId);
        // Margins go on both sides along the orientation: a 15-pixel horizontal dot with margin 15
        // takes 45 pixels of the row.
        addView(Indicator, indicatorWidth, indicatorHeight);
        LayoutParams lp = (LayoutParams) Indicator.getLayoutParams();
        if (orientation == HORIZONTAL) {
            lp.leftMargin = indicatorMargin;
            lp.rightMargin = indicatorMargin;
        } else {
            lp.topMargin = indicatorMargin;
            lp.bottomMargin = indicatorMargin;
        }
        Indicator.setLayoutParams(lp);

        animator.setTarget(Indicator);
        animator.start();
    }

    public int dip2px(float dip) {
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }

    /***
     * Force invalidate when DataSetChanged
     */
    private DataSetObserver internalObserver = new DataSetObserver() {

        @Override
        public void onChanged() {
            super.onChanged();

            // Rebuilds only when the page count differs from the number of dots; changes that keep
            // the count leave the dots alone.
            if (usingViewPager) {
                if (viewPager == null) {
                    return;
                }

                int newCount = viewPager.getAdapter().getCount();
                int currentCount = getChildCount();
                if (newCount == currentCount) {
                    return;// nothing to do
                } else if (lastPosition < newCount) {
                    lastPosition = viewPager.getCurrentItem();
                } else {
                    lastPosition = -1;
                }
            } else {
                if (cycleViewPager == null) {
                    return;
                }

                int newCount = cycleViewPager.getAdapter().getCount();
                int currentCount = getChildCount();
                if (newCount == currentCount) {
                    return; // nothing to do
                } else if (lastPosition < newCount) {
                    lastPosition = cycleViewPager.getCurrentItem();
                } else {
                    lastPosition = -1;
                }
            }

            updateIndicators();
        }
    };

    /***
     * Set as a reverse interpolator
     */
    private class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float value) {
            // Maps 0 to 1, 0.25 to 0.75 and 1 to 0, reversing any animator it drives.
            return Math.abs(1.0f - value);
        }
    }

    private final ViewPager.OnPageChangeListener internalPageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (usingViewPager) {
                // Ignored when the bound pager has no adapter or no pages.
                if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() <= 0) {
                    return;
                }
            } else {
                if (cycleViewPager.getAdapter() == null || cycleViewPager.getAdapter().getCount() <= 0) {
                    return;
                }
            }

            // Running animations are ended first so a half-played one finishes on its old dot
            // before being retargeted.
            if (deselectAnimator.isRunning()) {
                deselectAnimator.end();
                deselectAnimator.cancel();
            }
            if (selectAnimator.isRunning()) {
                selectAnimator.end();
                selectAnimator.cancel();
            }

            View currentIndicator;
            // getChildAt returns null for an index outside the current dots, so an out-of-range
            // position changes no view; lastPosition is still updated below.
            if (lastPosition >= 0 && (currentIndicator = getChildAt(lastPosition)) != null) {
                currentIndicator.setBackgroundResource(deselectedDrawableResId);
                deselectAnimator.setTarget(currentIndicator);
                deselectAnimator.start();
            }

            if ((currentIndicator = getChildAt(position)) != null) {
                currentIndicator.setBackgroundResource(selectedDrawableResId);
                selectAnimator.setTarget(currentIndicator);
                selectAnimator.start();
            }

            lastPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
