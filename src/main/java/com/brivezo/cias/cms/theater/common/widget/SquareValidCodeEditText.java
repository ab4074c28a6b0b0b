/*
 * Draws a boxed code-entry field: the view is split into codeLength equal cells inside one rounded
 * outline, and each typed character is shown as a dot centered in its cell, so the entered text
 * itself is never drawn. The constructor reads colors, sizes and length from attributes; onMeasure
 * recomputes the cell size that onDraw then uses. showError and cancelError switch the dot color
 * between the error color and the normal text color.
 */
package com.brivezo.cias.cms.theater.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.brivezo.cias.cms.theater.R;

/**
 * 一个正方形验证码EditText
 */
public class SquareValidCodeEditText extends AppCompatEditText {

    private final Paint strokePaint = new Paint();
    private final Paint linePaint = new Paint();
    private final Paint textPaint = new Paint();
    private Rect textBounds = new Rect();
    private RectF boxRect;
    private int cornerRadius;   // 矩形圆角
    private int codeLength;     // 输入长度
    private float cellWidth;    // 单个矩形的宽度
    private float cellHeight;
    private float textSize;
    private float strokeWidth;
    private final int padding;
    private boolean showingError;
    private int errorTextColor;

    public SquareValidCodeEditText(Context context) {
        this(context, null);
    }

    public SquareValidCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by raw index, so indices 0 to 5 must follow the styleable's
        // attribute order; here 0 is text size, 1 error color, 2 length, 3 stroke color, 4 corner
        // radius and 5 stroke width.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SquareValidCodeEditText);

        // get attributes xml resources
        int colorStroke = typedArray.getColor(3, Color.parseColor("#B2B2B2"));
        errorTextColor = typedArray.getColor(1, Color.parseColor("#CC3333"));
        cornerRadius = typedArray.getDimensionPixelOffset(4, 4);
        codeLength = typedArray.getInt(2, 6);
        textSize = typedArray.getDimension(0, sp2px(14));
        // Read before initPaint below, which copies strokeWidth into both paints.
        strokeWidth = typedArray.getDimension(5, dp2px(1));
        typedArray.recycle();

        // init paint
        initPaint(linePaint, colorStroke);
        initPaint(strokePaint, colorStroke);

        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textPaint.setAntiAlias(true);
        textPaint.setColor(errorTextColor);

        // update setting from EditText
        setCursorVisible(false);
        padding = getResources().getDimensionPixelOffset(R.dimen.dp10);
        setLongClickable(false);
        setTextIsSelectable(false);
    }

    private void initPaint(Paint paint, @ColorInt int color) {
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    private void updateBounds() {
        // Integer division: a width of 301 over 6 cells gives 50-pixel cells.
        cellWidth = getMeasuredWidth() / codeLength;
        cellHeight = getMeasuredHeight();
        // Created on the first measure; until then onDraw skips the outline.
        if (boxRect == null) {
            boxRect = new RectF();
        }
        boxRect.left = 0;
        boxRect.top = 0;
        boxRect.right = getMeasuredWidth();
        boxRect.bottom = getMeasuredHeight();
    }

    @Override
    public void setTextSize(int unit, float size) {
        Context c = getContext();
        Resources r;

        if (c == null)
            r = Resources.getSystem();
        else
            r = c.getResources();

        // Does not call the superclass, so the pixel size goes only to textPaint, which draws the
        // dots.
        setRawTextSize(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Calculate CharSequence top left position to draw in every box
        String text = getText().toString();
        // Picked on each draw, so showError and cancelError only need to invalidate.
        textPaint.setColor(showingError ? errorTextColor : getCurrentTextColor());
        // At most codeLength dots are drawn, one a cell.
        if (text.length() > codeLength) {
            text = text.substring(0, codeLength);
        }
        for (int i = 0; i < text.length(); ++i) {
            // Every character is masked as the same dot.
            String textToDraw = "●";
            textPaint.getTextBounds(textToDraw, 0, 1, textBounds);
            // Baseline that centers the dot's bounds vertically: cell height 100 and dot height 20
            // give 60.
            int topToDraw = ((int) cellHeight + textBounds.height()) >> 1;
            // Cell start plus half the spare width: 50-pixel cells, a 20-pixel dot and i = 2 give
            // 100 + 15 = 115.
            int leftToDraw = (int) cellWidth * i + (((int)cellWidth - textBounds.width()) >> 1);
            canvas.drawText(String.valueOf(textToDraw), leftToDraw, topToDraw, textPaint);
        }

        // Draw lines or rectangles
        if (codeLength > 1) {
            for (int i = 0; i < codeLength - 1; ++i) {
                // One divider per inner cell edge, shifted left by half the stroke: cell width 50
                // and stroke 2 put the first at x = 49.
                float startX = (i + 1) * cellWidth - strokeWidth / 2;
                canvas.drawLine(startX, 0, startX, cellHeight, linePaint);
            }
        }

        if (boxRect != null) {
            // The outline is drawn last with linePaint, over the dots and dividers.
            canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, linePaint);
        }
    }

    private void setRawTextSize(float size) {
        if (size != textPaint.getTextSize()) {
            textPaint.setTextSize(size);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // calculate and update cell size
        updateBounds();
    }

    private float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void showError() {
        // Invalidates only on an actual change; repeated calls do nothing.
        if (!showingError) {
            showingError = true;
            invalidate();
        }
    }

    public void cancelError() {
        if (showingError) {
            showingError = false;
            invalidate();
        }
    }

}
