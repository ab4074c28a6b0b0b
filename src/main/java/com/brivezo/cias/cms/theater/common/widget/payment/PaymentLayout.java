/*
 * Builds a list of payment option rows and keeps one of them selected. Callers register
 * PaymentView options and then call setup(), which inflates one row per option and keys each row
 * by the option's tag. A row click and both toggle methods go through selectPayment. It moves the
 * check mark from the old row to the new one and then reports the old and new tags to the
 * listener. Options must be registered before setup(), because rows are built only from the list
 * as it stands at that call.
 */
package com.brivezo.cias.cms.theater.common.widget.payment;

import android.content.Context;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivezo.cias.cms.theater.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 实现支付方式选取的通用布局
 *
 * 使用方法：首先调用{@link #registerPaymentView(PaymentView)}向 {@link PaymentLayout}注册
 * 支付方式选项，然后调用{@link #setup()}生成整个布局样式。
 *
 */
public class PaymentLayout extends LinearLayout{

    /**
     * Options in registration order; setup() appends rows in this order.
     */
    private final ArrayList<PaymentView> paymentViews = new ArrayList<>();
    /**
     * Maps each option's tag to its row so a selection can reach that row's check mark; for equal
     * tags, the row put last replaces the earlier entry.
     */
    private final HashMap<Object, View> viewsByTag = new HashMap<>();
    private onPaymentChangeListener changeListener;

    /**
     * Both are null until the first selection; previousTag holds the tag that was current before
     * the latest change.
     */
    private Object previousTag;
    private Object currentTag;

    public PaymentLayout(Context context) {
        super(context);
    }

    public PaymentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaymentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PaymentLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnPaymentChangeListener(onPaymentChangeListener changeListener){
        this.changeListener = changeListener;
    }

    /**
     * Only adds to the list; rows already built by setup() stay as they are.
     */
    public void registerPaymentView(PaymentView paymentView){
        paymentViews.add(paymentView);
    }

    /**
     * Takes effect only for rows built by a later setup() call.
     */
    public void unregisterPaymentView(PaymentView paymentView){
        paymentViews.remove(paymentView);
    }

    /**
     * Each call inflates and appends rows for every option registered at that moment.
     */
    public void setup(){
        createPaymentViews();
    }

    private void createPaymentViews(){
        for (PaymentView paymentView : paymentViews) {

            // The layout is inflated with this view as parent for its layout params, but not
            // attached; addView below attaches it.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.lib_payment,this,false);

            // The click listener reads this tag back from the row to know which option was chosen.
            view.setTag(paymentView.getTag());
            viewsByTag.put(paymentView.getTag(),view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPayment(v.getTag());
                }
            });

            ((ImageView)view.findViewById(R.id.iv_payment_logo)).setImageResource(paymentView.getLogoResource());
            ((TextView)view.findViewById(R.id.tv_payment_title)).setText(paymentView.getTitle());
            ((TextView)view.findViewById(R.id.tv_payment_summary)).setText(paymentView.getSummary());
            ((ImageView)view.findViewById(R.id.iv_check)).setImageResource(paymentView.getSelectedResource());
            // Every row starts unmarked, so nothing is selected until a click or a toggle.
            view.findViewById(R.id.iv_check).setSelected(false);

            addView(view);
        }
    }

    private void selectPayment(Object selectedTag){
        // Tags are compared by equality, as in the row map. Selecting the current tag again does
        // nothing, so a row cannot be deselected this way.
        if(selectedTag == currentTag || (selectedTag != null && selectedTag.equals(currentTag))){
            // do nothing
            return;
        }

        // Example: with A current, choosing B makes previous A and current B, sets B's mark,
        // clears A's, and calls the listener with (A, B).
        previousTag = currentTag;
        currentTag = selectedTag;

        // The lookups assume the tag belongs to a row built by setup().
        if(currentTag != null){
            viewsByTag.get(currentTag).findViewById(R.id.iv_check).setSelected(true);
        }
        if(previousTag != null){
            viewsByTag.get(previousTag).findViewById(R.id.iv_check).setSelected(false);
        }

        // The listener is optional and is called only after both marks are updated.
        if(changeListener != null){
            changeListener.onPaymentChange(previousTag,currentTag);
        }
    }

    /**
     * toggle payment using tag
     * @param tag payment tag
     */
    public void togglePaymentByTag(@NonNull Object tag){
        // Takes the same path as a row click, so the listener is also notified.
        selectPayment(tag);
    }

    /**
     * toggle payment from {@link PaymentView}
     * @param paymentView registered payment view
     */
    public void togglePayment(@NonNull PaymentView paymentView){
        selectPayment(paymentView.getTag());
    }

    /**
     * get current payment tag
     * @return current payment tag
     */
    public Object getCurrentPaymentTag(){
        return currentTag;
    }

    /**
     * Supplies one option's tag and the content of its row. The tag identifies the option in the
     * row map, in selection and in listener callbacks, and is compared with equals.
     */
    public interface PaymentView{
        @NonNull
        Object getTag();
        /**
         * @return payment logo resource id
         */
        @DrawableRes
        int getLogoResource();
        /**
         * @return payment title text
         */
        CharSequence getTitle();
        /**
         * @return payment summary
         */
        CharSequence getSummary();
        /**
         * @return payment selected mark icon resource
         */
        @DrawableRes
        int getSelectedResource();
    }

    /**
     * On the first selection the old tag is null.
     */
    public interface onPaymentChangeListener{
        void onPaymentChange(Object oldPaymentTag,Object newPaymentTag);
    }
}
