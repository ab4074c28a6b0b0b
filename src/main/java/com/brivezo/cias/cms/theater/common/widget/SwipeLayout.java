/*
 * Horizontal swipe row built on ViewDragHelper, where the surface and menu children move together
 * by one shared offset. Touches go to the helper, which may capture either child. The callback
 * clamps each drag, and onViewPositionChanged adds dx to offset and shifts the other child to
 * match. onLayout pins the menu past the right padding edge and reapplies the offset, so an open
 * row stays open across relayouts. close resets the offset, and computeScroll drives the settle
 * animation after release.
 */
package com.brivezo.cias.cms.theater.common.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Swipe-to-reveal row. The first child is the surface, filling the row; the second is the menu,
 * laid out just past the right edge. Dragging left pulls the menu in with the surface (at most the
 * menu's width); on release the row settles open or closed, whichever is nearer or flung towards.
 */
public class SwipeLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private View surfaceView;
    private View menuView;
    /** Horizontal offset of surface and menu: 0 closed, -menu width open. */
    private int offset;

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    /**
     * Children are looked up again on each layout and intercept rather than cached, and a row with
     * one child has no menu.
     */
    private void findParts() {
        surfaceView = getChildCount() > 0 ? getChildAt(0) : null;
        menuView = getChildCount() > 1 ? getChildAt(1) : null;
    }

    /**
     * A gone or missing menu gives 0, which blocks capture in tryCaptureView and clamps offset to
     * 0.
     */
    private int menuWidth() {
        return menuView == null || menuView.getVisibility() == GONE ? 0 : menuView.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        findParts();
        if (menuView != null) {
            // Parent-relative x of the padded right edge. The menu is moved so its left edge sits
            // there, keeping the top and bottom that FrameLayout gave it.
            int menuLeft = right - left - getPaddingRight();
            menuView.layout(menuLeft, menuView.getTop(), menuLeft + menuView.getMeasuredWidth(),
                    menuView.getBottom());
        }
        // super.onLayout put both children back at their closed places. The kept offset is clamped
        // to the current menu width (-120 becomes -80 if the menu is now 80 wide) and reapplied.
        offset = Math.max(-menuWidth(), Math.min(0, offset));
        if (offset != 0) {
            moveBy(offset, null);
        }
    }

    /**
     * skip is the child ViewDragHelper has already moved, so only its partner is shifted.
     */
    private void moveBy(int dx, View skip) {
        if (surfaceView != null && surfaceView != skip) {
            surfaceView.offsetLeftAndRight(dx);
        }
        if (menuView != null && menuView != skip) {
            menuView.offsetLeftAndRight(dx);
        }
    }

    /** Closes the row at once, without animation. */
    public void close() {
        dragHelper.abort();
        if (offset != 0) {
            // Shifts both children back to their closed places, and requestLayout then lays them
            // out at offset 0.
            moveBy(-offset, null);
            offset = 0;
        }
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        findParts();
        // Finding the parts first lets tryCaptureView compare against the current children even
        // before the first layout.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private final class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return (child == surfaceView || child == menuView) && menuWidth() > 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return menuWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // where the child would be with the row closed, then the allowed offset
            int closedLeft = child == menuView ? getWidth() - getPaddingRight() : getPaddingLeft();
            // With paddingLeft 0 and an 80-wide menu, a surface drag to -100 gives 0 + max(-80,
            // min(0, -100)) = -80, and a drag to 30 gives 0.
            return closedLeft + Math.max(-menuWidth(), Math.min(0, left - closedLeft));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            if (getParent() != null) {
                // Keeps the parent from taking the gesture once a swipe is captured.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // offset follows each step of the drag, so onLayout and close can restore or undo it.
            offset += dx;
            moveBy(dx, changedView);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = menuWidth();
            // Any leftward fling opens and any rightward one closes. With no velocity and an
            // 80-wide menu, offset -41 opens, while -40 fails -40 < -40 and closes.
            boolean open = xvel < 0 || (xvel == 0 && offset < -width / 2);
            int closedLeft = releasedChild == menuView ? getWidth() - getPaddingRight() : getPaddingLeft();
            int target = closedLeft - (open ? width : 0);
            // true means motion remains, and computeScroll keeps calling continueSettling until
            // the child arrives.
            if (dragHelper.settleCapturedViewAt(target, releasedChild.getTop())) {
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            }
        }
    }
}
