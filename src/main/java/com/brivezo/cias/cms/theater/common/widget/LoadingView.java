/*
 * Draws a row of bars, three by default, whose heights pulse as phase-shifted absolute sine waves,
 * as a loading indicator. The constructor takes size and colour from resources, and styled
 * attributes can override them. onSizeChanged creates the animator once the view has a height. The
 * next onDraw starts it. Each frame of the animator recomputes bar heights and rectangles and
 * invalidates, and onDraw then paints them. Losing visibility, detaching, or drawing while not
 * shown ends the animator and clears the started flag, so a later draw restarts it.
 */
package com.brivezo.cias.cms.theater.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.common.util.ResourceUtil;

public class LoadingView extends View {

    private final Paint fillPaint = new Paint();

    private final Rect rect = new Rect();

    /**
     * Created lazily by setupAnimator only once the view has a non-zero height, then reused across
     * size changes with its update listener attached once.
     */
    private ValueAnimator animator;
    private int offset = 0;
    // 一组 3 个方块
    private int barCount = 3;
    /**
     * Half the wave period in milliseconds: the animator sweeps 0 to 180 degrees in duration * 2,
     * so the default 500 gives 1000 ms per pulse.
     */
    private int duration = 500;

    /**
     * Top-left and bottom-right corners of each bar, allocated once in initPoints and mutated
     * every frame by updatePoints to avoid per-frame allocation.
     */
    private Point[] startPoints;
    private Point[] endPoints;
    private int itemWidth;
    private int itemSpace;
    private int barMaxHeight;
    /**
     * Sized for three bars, matching barCount; written per bar by the update listener and read by
     * updatePoints.
     */
    int[] barHeights = new int[3];

    /**
     * True only after onDraw has started the animator; bars are painted only while it is set.
     */
    private boolean started;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int color = getResources().getColor(R.color.loading_color);

        itemWidth = ResourceUtil.dimen2px(getContext(), R.dimen.loading_view_width_item);
        itemSpace = ResourceUtil.dimen2px(getContext(), R.dimen.loading_view_width_item_space);
        barMaxHeight = ResourceUtil.dimen2px(getContext(), R.dimen.loading_view_height);

        if (attrs != null) {
            // getIndexCount and getIndex visit only the attributes actually set, so any attribute
            // left out keeps the resource default read above.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LoadingView, defStyleAttr, 0);
            int n = a.getIndexCount();
            for (int i = 0; i < n; i++) {
                int attr = a.getIndex(i);
                // indices within R.styleable.LoadingView
                switch (attr) {
                    // The case values are indices into R.styleable.LoadingView; each branch
                    // overrides the field it assigns, using the current value as fallback.
                    case 2:
                        barMaxHeight = a.getDimensionPixelSize(attr, barMaxHeight);
                        break;
                    case 0:
                        duration = a.getInteger(attr, duration);
                        break;
                    case 1:
                        color = a.getColor(attr, color);
                        break;
                    case 4:
                        itemWidth = a.getDimensionPixelSize(attr, itemWidth);
                        break;
                    case 3:
                        itemSpace = a.getDimensionPixelSize(attr, itemSpace);
                        break;
                    default:
                        break;
                }
            }
            // The TypedArray must be recycled after reading; nothing reads it afterwards.
            a.recycle();
        }

        fillPaint.setColor(color);
        initPoints();
        // Makes sure onDraw runs, since the animation is started from the first draw.
        setWillNotDraw(false);
    }

    private void initPoints() {
        startPoints = new Point[barCount];
        endPoints = new Point[barCount];
        for (int i = 0; i < barCount; i++) {
            startPoints[i] = new Point();
            endPoints[i] = new Point();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // For wrap_content the width is just enough for the bars, e.g. 3 bars of 6 px with 4 px
        // gaps give 3*6 + 2*4 = 26; EXACTLY and UNSPECIFIED keep the given size.
        if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = barCount * itemWidth + (barCount - 1) * itemSpace;
        }

        // For wrap_content the height is the tallest a bar can grow.
        if (heightMode == View.MeasureSpec.AT_MOST) {
            heightSize = barMaxHeight;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stopping here covers cases where an ancestor is hidden, which onVisibilityChanged on
        // this view may not report.
        if (!isShown()) {
            requestStop();
            return;
        }
        if (started) {
            for (int i = 0; i < barCount; i++) {
                rect.set(startPoints[i].x, startPoints[i].y,
                        endPoints[i].x, endPoints[i].y);
                canvas.drawRect(rect, fillPaint);
            }
        } else {
            // Nothing is drawn on this pass; the animator's first update fills barHeights and
            // triggers the next draw. If the view never got a height, the animator is null and the
            // view stays blank.
            if (animator != null) {
                started = true;
                animator.start();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clearing the flag makes the next onDraw restart the animator for the new size.
        started = false;
        setupAnimator();
    }

    private void setupAnimator() {
        // With no height the bars would have no room, so no animator is built yet.
        if (getHeight() == 0) return;
        // Degrees of phase between neighbouring bars, by integer division: 3 bars give 90 / 2 =
        // 45. barCount must be at least 2, or this divides by zero.
        final double offset = 90 / (barCount - 1);// 保证左右都是从小到大,从大到小
        if (animator == null) {
            animator = createAnimator();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    for (int i = 0; i < barCount; i++) {
                        int value = (int) animation.getAnimatedValue();
                        // Height = max * |sin(value + i * 45°)|. At value 0 the bars are 0, 0.707
                        // and 1 times max; at 45 they are 0.707, 1 and 0.707. Because |sin| has a
                        // 180 degree period, restarting from 0 has no jump.
                        barHeights[i] = (int) (barMaxHeight * Math.abs(Math.sin(
                                Math.toRadians(value + i * offset))));// 求正弦或余弦
                    }
                    updatePoints();
                    invalidate();
                }
            });
        } else {
            // Only ends the running animator; started is already false, so the next onDraw starts
            // it again with the existing listener.
            animator.end();
        }
    }

    private ValueAnimator createAnimator() {
        // A linear sweep from 0 to 180, repeated forever from the start, drives one full rise and
        // fall of |sin| per cycle.
        ValueAnimator scaleAnim = ValueAnimator.ofInt(0, 180);
        scaleAnim.setDuration(duration * 2);
        scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnim.setRepeatMode(ValueAnimator.RESTART);
        scaleAnim.setInterpolator(new LinearInterpolator());
        return scaleAnim;
    }

    // 计算矩形的上下左右四个边界点 , 开始点与结束点
    private void updatePoints() {
        // Each bar is centred vertically: top = (height - barHeight) / 2, e.g. height 40 and bar
        // 20 give top 10 and bottom 30.
        int height = getHeight();
        for (int i = 0; i < barCount; i++) {
            int nextIndex = i + 1;
            // Bar i spans i * (itemWidth + itemSpace) to that plus itemWidth, e.g. width 6 and
            // space 4 put bar 1 at x 10 to 16.
            startPoints[i].x = itemWidth * i + itemSpace * i;
            startPoints[i].y = (height - barHeights[i]) / 2;
            endPoints[i].x = itemWidth * nextIndex + itemSpace * i;
            endPoints[i].y = startPoints[i].y + barHeights[i];
        }
    }

    /**
     * Safe to call before the animator exists; it then does nothing. Clearing started lets a later
     * visible draw restart the animation.
     */
    public void requestStop() {
        if (animator != null) {
            started = false;
            animator.end();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != VISIBLE) {
            requestStop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        requestStop();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Only requests a draw; the animation starts in onDraw, and only if onSizeChanged has already
     * built the animator.
     */
    public void start() {
        invalidate();
    }
}
