/*
 * Base for payment options that use the shared default check-mark drawable, leaving the tag, logo,
 * title and summary to subclasses.
 */
package com.brivezo.cias.cms.theater.common.widget.payment;

import com.brivezo.cias.cms.theater.R;

/**
 * 部分Payment不需要自定义选中状态的Icon
 */
public abstract class SimplePaymentView implements PaymentLayout.PaymentView{

    @Override
    public int getSelectedResource() {
        return R.drawable.lib_payment_item_mark;
    }
}
