/*
 * Draws a six-slot code field in place of the EditText's own drawing: each empty slot shows an
 * underline bar and each filled slot shows its character centered above where the bar would be.
 * The constructor reads colors and sizes, sets up the text paint, then precomputes every slot's
 * rectangles; onMeasure sizes the view to exactly fit them, and onDraw walks the six slots against
 * the current text.
 */
package com.brivezo.cias.cms.theater.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.common.util.ResourceUtil;

/**
 * 验证码输入
 */
public class ValidCodeEditText extends AppCompatEditText {
    /*===================================成员变量==================================================*/
    public static final int VAILD_CODE_LENGTH = 6;
    /**
     * Slot i's bar and the area above it where its character is centered; both are filled once by
     * initRects.
     */
    private final Rect[] underlineRects = new Rect[VAILD_CODE_LENGTH];
    private final Rect[] textRects = new Rect[VAILD_CODE_LENGTH];

    /*===================================画笔布局相关==============================================*/
    private final Paint borderPaint = new Paint();
    private final Paint textPaint = new Paint();

    private Rect textBounds = new Rect();
    /*===================================构造函数==================================================*/
    public ValidCodeEditText(Context context) {
        this(context, null);
    }

    public ValidCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // get default val
        int defaultBorderColor = getResources().getColor(R.color.bind_card_vaild_code_input_border);
        int defaultBorderHeight = ResourceUtil.dimen2px(getContext(), R.dimen.bind_card_vaild_code_input_border_height);
        int defaultBorderWidth = ResourceUtil.dimen2px(getContext(), R.dimen.bind_card_vaild_code_input_border_width);
        int defaultSpaceWidth = ResourceUtil.dimen2px(getContext(), R.dimen.bind_card_vaild_code_input_space);

        // parse attributes
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ValidCodeEditText, 0, 0);

            int count = typedArray.getIndexCount();
            for (int i = 0; i < count; ++i) {
                int index = typedArray.getIndex(i);
                // Indices are matched by raw value, so 0 to 3 must follow the styleable's order:
                // border color, border height, border width, space width; absent attributes keep
                // the resource defaults.
                switch (index) {
                    case 0:
                        defaultBorderColor = typedArray.getColor(index, defaultBorderColor);
                        break;
                    case 1:
                        defaultBorderHeight = typedArray.getDimensionPixelSize(index, defaultBorderHeight);
                        break;
                    case 2:
                        defaultBorderWidth = typedArray.getDimensionPixelSize(index, defaultBorderWidth);
                        break;
                    case 3:
                        defaultSpaceWidth = typedArray.getDimensionPixelSize(index, defaultSpaceWidth);
                        break;
                    default:
                        break;
                }
            }
        }

        // init paint
        borderPaint.setColor(defaultBorderColor);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // Must be set before initRects, which takes the text area height from this paint's font
        // metrics.
        textPaint.setTextSize(getTextSize());
        // The color is read once from the current state, so later color or state changes do not
        // reach the drawn characters.
        textPaint.setColor(getTextColors().getColorForState(getDrawableState(), 0));

        // update setting from EditText
        setCursorVisible(false);

        // init drawing rect params
        initRects(defaultBorderWidth, defaultBorderHeight, defaultSpaceWidth);
    }

    /*===================================内部方法==================================================*/
    private void initRects(int borderWidth, int borderHeight, int spaceWidth) {
        final Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        int textHeight = (int) (fontMetrics.bottom - fontMetrics.top);

        // Slots are borderWidth wide with spaceWidth between them; the text area spans y 0 to
        // textHeight and the bar lies just below. With width 40, space 10, bar height 2 and text
        // height 30, slot 1 spans x 50 to 90 and the last slot ends at x 290.
        int left = 0, top = textHeight, right = left + borderWidth, bottom = top + borderHeight;

        for (int i = 0; i < VAILD_CODE_LENGTH; ++i) {
            // 验证码下面的横线
            underlineRects[i] = new Rect(left, top, right, bottom);

            // 输入的文字区域
            textRects[i] = new Rect(left, 0, right, top);

            // move to the next cell
            left = right + spaceWidth;
            right = left + borderWidth;
        }
    }

    /*===================================重写父类方法==============================================*/

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // get last rect
        if (underlineRects.length <= 0)
            return;
        Rect lastRect = underlineRects[underlineRects.length - 1];
        if (lastRect != null) {
            // Replaces the size from super: the view is exactly as wide as the last bar's right
            // edge and as tall as its bottom, 290 by 32 in that example.
            setMeasuredDimension(lastRect.right, lastRect.bottom);
        }
    }

    @Override protected void onDraw(Canvas canvas) {
        String text = getText().toString();
        char[] chars = text.toCharArray();
        for (int i = 0; i < VAILD_CODE_LENGTH; ++i) {
            // Characters beyond the sixth are never drawn; a filled slot shows its character
            // without the bar.
            if (chars.length > i) {
                // draw text
                String stringToDraw = String.valueOf(chars[i]);
                Rect rect = textRects[i];
                textPaint.getTextBounds(stringToDraw, 0, stringToDraw.length(), textBounds);
                // textRects start at y 0, so this baseline centers the glyph bounds: text area
                // height 30 and glyph height 20 give 25.
                int topToDraw = (rect.height() + textBounds.height()) >> 1;

                // calculate x
                int leftToDraw = rect.left + ((rect.width() - textBounds.width()) >> 1);
                canvas.drawText(stringToDraw, leftToDraw, topToDraw, textPaint);
            } else {
                // draw underline
                canvas.drawRect(underlineRects[i], borderPaint);
            }
        }
    }

}
