/*
 * A quantity stepper built from a minus button, a plus button and a text showing the current
 * value. Button clicks move the value by one and never past minQuantity or maxQuantity. Each
 * change recomputes which buttons are enabled, updates the text and notifies the listener. Setters
 * for the bounds and the value re-evaluate the buttons but do not clamp the current value.
 * setCurrentQuantitySilence changes the value without notifying the listener.
 */
package com.brivezo.cias.cms.theater.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.brivezo.cias.cms.theater.R;

/**
 * 数量选择器
 * <p/>
 * 提供自定义数量选择的视图
 */

public class QuantityChooseView extends FrameLayout {

    /**
     * May lie outside the min to max range when set through the setters, which only log; clicks
     * then move it back toward the range.
     */
    private int currentQuantity;// 当前选择的数量
    private int maxQuantity = Integer.MAX_VALUE;// 最大可选择的数量(默认Integer.MAX_VALUE)
    /**
     * Defaults to 0 and is not read from styled attributes; only setMinQuantity changes it.
     */
    private int minQuantity;// 最小可选择的数量(默认0)

    /**
     * When false, both buttons stay disabled whatever the value.
     */
    private boolean chooseEnabled = true;// 是否可选择(default true)

    private AppCompatButton decreaseButton;
    private AppCompatButton increaseButton;
    private AppCompatTextView quantityText;

    private OnQuantityChangeListener changeListener;

    public QuantityChooseView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public QuantityChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public QuantityChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public QuantityChooseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray styledArray = context.obtainStyledAttributes(attrs, R.styleable.QuantityChooseView,
                defStyleAttr, 0);
        // indices within R.styleable.QuantityChooseView
        maxQuantity = styledArray.getInt(1, Integer.MAX_VALUE);
        // Index 0 is the initial value, default 0; the values from attributes are not checked
        // against the range.
        currentQuantity = styledArray.getInt(0, 0);
        styledArray.recycle();
        // Inflated with this view as parent for layout params but not attached; addView at the end
        // attaches it.
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.lib_quantity_choose, this, false);
        increaseButton = (AppCompatButton) rootView.findViewById(R.id.btn_increase);
        decreaseButton = (AppCompatButton) rootView.findViewById(R.id.btn_decrease);

        // Matches the defaults, where a value of 0 equals the minimum. Button states are not
        // recomputed here, so decrease stays disabled until a click or setter calls
        // updateButtonStates.
        decreaseButton.setEnabled(false);
        increaseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                increment();
            }
        });
        decreaseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                decrement();
            }
        });
        quantityText = (AppCompatTextView) rootView.findViewById(R.id.tv_quantity);
        quantityText.setText(String.valueOf(currentQuantity));

        addView(rootView);
    }

    private void increment() {
        // At the maximum nothing changes and no callback fires, e.g. max 5 and current 5.
        if (currentQuantity >= maxQuantity) {
            return;
        }
        currentQuantity++;
        // Button states are updated before the listener runs, so the listener sees them consistent
        // with the new value.
        updateButtonStates();
        refreshQuantity();
    }

    private void decrement() {
        // At the minimum nothing changes and no callback fires.
        if (currentQuantity <= minQuantity) {
            return;
        }
        currentQuantity--;
        updateButtonStates();
        refreshQuantity();
    }

    private void updateButtonStates() {
        // Plus is enabled only while choosing is on and the value is below the maximum. For
        // example, min 0, max 3 and current 3 disable plus and enable minus.
        if (!chooseEnabled || currentQuantity >= maxQuantity) {
            increaseButton.setEnabled(false);
        } else {
            increaseButton.setEnabled(true);
        }
        if (!chooseEnabled || currentQuantity <= minQuantity) {
            decreaseButton.setEnabled(false);
        } else {
            decreaseButton.setEnabled(true);
        }
    }

    /**
     * The single place that both shows the value and notifies the listener, used by clicks and
     * setCurrentQuantity.
     */
    private void refreshQuantity() {
        quantityText.setText(String.valueOf(currentQuantity));
        if (changeListener != null) {
            changeListener.onQuantityChange(this, currentQuantity);
        }
    }

    public void setOnQuantityChangeListener(OnQuantityChangeListener listener) {
        this.changeListener = listener;
    }

    public int getMinQuantity() {
        return minQuantity;
    }

    /**
     * Only the button states are updated; a current value below the new minimum is kept.
     */
    public void setMinQuantity(int minQuantity) {
        this.minQuantity = minQuantity;
        updateButtonStates();
    }

    public int getMaxQuantity() {
        return maxQuantity;
    }

    /**
     * Only the button states are updated; a current value above the new maximum is kept.
     */
    public void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
        updateButtonStates();
    }

    public int getCurrentQuantity() {
        return currentQuantity;
    }

    public void setChooseEnable(boolean chooseEnable) {
        // Setting the same state again does nothing.
        if (this.chooseEnabled == chooseEnable) {
            return;
        }
        this.chooseEnabled = chooseEnable;
        if (this.chooseEnabled) {
            updateButtonStates();
        } else {
            // Both buttons are disabled directly; turning choosing back on recomputes them from
            // the value and the bounds.
            decreaseButton.setEnabled(false);
            increaseButton.setEnabled(false);
        }
    }

    public void setCurrentQuantity(int currentQuantity) {
        // Warns even when the value equals the maximum, but stores the value unclamped and
        // notifies the listener.
        if (currentQuantity >= maxQuantity) {
            Log.w("QuantityChooseView", "currentQuantity is more than maximum");
        }
        this.currentQuantity = currentQuantity;
        updateButtonStates();
        refreshQuantity();
    }

    /**
     * Same as setCurrentQuantity but updates the text directly instead of through refreshQuantity,
     * so the listener is not called.
     */
    public void setCurrentQuantitySilence(int currentQuantity) {
        if (currentQuantity >= maxQuantity) {
            Log.w("QuantityChooseView", "currentQuantity is more than maximum");
        }
        this.currentQuantity = currentQuantity;
        updateButtonStates();
        quantityText.setText(String.valueOf(this.currentQuantity));
    }

    public interface OnQuantityChangeListener {
        void onQuantityChange(QuantityChooseView chooseView, int quantity);
    }
}
