/*
 * Shows coupons in a RecyclerView, with every row inflated from one layout and filled in by a
 * helper object chosen from the coupon's status. setDatas replaces the backing list and triggers a
 * full redraw. onBindViewHolder hands the coupon at a position to its holder, which asks
 * createBinder for a Binder. The Binder base writes name and rule, then the subclass writes the
 * type label, the date view and the colours. Both Binder subclasses set the same group of
 * properties, so a recycled row keeps no styling from the coupon it showed before.
 */
package com.brivezo.cias.cms.theater.user.coupon;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.common.datamodel.Coupon;

import java.util.ArrayList;
import java.util.List;

public class CouponsAdapter extends RecyclerView.Adapter<CouponsAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    /**
     * The adapter's own list: setDatas copies the caller's elements into it, so later changes to
     * the caller's list reach the adapter only through another setDatas call.
     */
    private final List<Coupon> coupons = new ArrayList<>();

    public CouponsAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = inflater.inflate(R.layout.item_coupon_simple, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(coupons.get(position));
    }

    /**
     * A null or empty argument both leave getItemCount at 0; notifyDataSetChanged makes every
     * visible row bind again.
     */
    public void setDatas(List<Coupon> coupons) {
        this.coupons.clear();
        if (coupons != null) this.coupons.addAll(coupons);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }


    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_type) TextView mTextType;
        @BindView(com.brivezo.cias.oscar.R.id.tv_coupon_name) TextView mTvCouponName;
        @BindView(R.id.tv_coupon_desc) TextView mTvCouponDesc;
        @BindView(R.id.tv_valid_date) TextView mTvValidDate;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * When createBinder returns null (any status other than 1, 2 or 3), no view of the row is
         * touched.
         */
        void bind(Coupon coupon) {
            Binder binder = createBinder(this, coupon);
            if (binder != null) {
                binder.bind(coupon);
            }
        }
    }

    /**
     * Status 1 gets the active style with validity dates; 2 and 3 both get the greyed style and
     * differ only in the label string shown in the date view, e.g. status 2 yields a VaildBinder
     * with coupon_label_used.
     */
    private static Binder createBinder(ViewHolder viewHolder, Coupon coupon) {
        int status = coupon.getStatus();
        if (1 == status) {
            return new NormalBinder(viewHolder);
        } else if (2 == status) {
            return new VaildBinder(viewHolder, R.string.coupon_label_used);
        } else if (3 == status) {
            return new VaildBinder(viewHolder, R.string.coupon_label_vaild);
        } else {
            return null;
        }
    }

    /**
     * bind writes the fields that every status shares and then calls bindDiff for the
     * status-specific part; a new Binder is made on each bind call and is used only for that call.
     */
    private abstract static class Binder {
        protected final ViewHolder mViewHolder;

        public Binder(ViewHolder viewHolder) {
            mViewHolder = viewHolder;
        }

        public void bind(Coupon coupon) {
            mViewHolder.mTvCouponName.setText(coupon.getCouponName());
            mViewHolder.mTvCouponDesc.setText(coupon.getRule());
            bindDiff(coupon);
        }

        /**
         * The colour resource id is resolved to a colour value first, because setTextColor takes a
         * colour while setBackgroundResource takes the drawable id directly.
         */
        public void bindStyle(int textTypeColorResId, int itemBgResId) {
            mViewHolder.mTextType.setTextColor(mViewHolder.mTextType.getResources().getColor(textTypeColorResId));
            mViewHolder.itemView.setBackgroundResource(itemBgResId);
        }

        abstract protected void bindDiff(Coupon coupon);
    }

    private static final class NormalBinder extends Binder {
        public NormalBinder(ViewHolder viewHolder) {
            super(viewHolder);
        }

        @Override
        protected void bindDiff(Coupon coupon) {
            // Writes the start and end time into a two-line validity string.
            mViewHolder.mTvValidDate.setText(String.format("有效期:\n%s至%s", coupon.getStartTime(), coupon.getEndTime()));
            // Resets background, text colour, size and padding of the date view, all of which
            // VaildBinder changes, so a recycled row that last showed a greyed coupon is restored.
            mViewHolder.mTvValidDate.setBackgroundResource(R.color.transparent);
            Resources res = mViewHolder.mTvValidDate.getResources();
            mViewHolder.mTvValidDate.setTextColor(res.getColor(R.color.white));
            // The one-argument setTextSize uses scaled pixels; VaildBinder uses 12 for its
            // single-line label.
            mViewHolder.mTvValidDate.setTextSize(10);
            mViewHolder.mTvValidDate.setPadding(0, 0, 0, 0);

            // These defaults cover type 2 and any unknown type; type 1 changes only label and
            // colour, while type 3 changes label, colour and background.
            String couponType = "优惠券";
            int textTypeColor = R.color.coupon_type_text_discount;
            int itemBgResId = R.drawable.coupon_bg_discount;

            switch (coupon.getCouponType()) {
                case 1:
                    couponType = "通兑券";
                    textTypeColor = R.color.coupon_type_text_common;
                    break;
                case 2:
                    couponType = "优惠券";
                    break;
                case 3:
                    couponType = "代金券";
                    textTypeColor = R.color.coupon_type_text_pre_sell;
                    itemBgResId = R.drawable.coupon_bg_pre_sell;
                    break;
            }

            bindStyle(textTypeColor, itemBgResId);
            mViewHolder.mTextType.setText(couponType);
        }
    }

    /**
     * Greyed rendering for status 2 and 3, with the status label shown where the validity dates
     * would be.
     */
    private static final class VaildBinder extends Binder {
        private final int labelResId;

        public VaildBinder(ViewHolder viewHolder, int labelResId) {
            super(viewHolder);
            this.labelResId = labelResId;
        }

        @Override
        protected void bindDiff(Coupon coupon) {
            // Same type-to-label mapping as NormalBinder, unknown types keeping the default label;
            // here colours and background do not depend on the type.
            String couponType = "优惠券";
            switch (coupon.getCouponType()) {
                case 1:
                    couponType = "通兑券";
                    break;
                case 2:
                    couponType = "优惠券";
                    break;
                case 3:
                    couponType = "代金券";
                    break;
            }

            mViewHolder.mTextType.setText(couponType);

            bindStyle(R.color.weak_text, R.drawable.coupon_bg_invaild);

            // The int overload treats labelResId as a string resource id.
            mViewHolder.mTvValidDate.setText(labelResId);
            mViewHolder.mTvValidDate.setBackgroundResource(R.drawable.shape_coupon_date_vaild);
            final Resources res = mViewHolder.mTvValidDate.getResources();
            mViewHolder.mTvValidDate.setTextColor(res.getColor(R.color.weak_text));
            mViewHolder.mTvValidDate.setTextSize(12);
            // Horizontal padding taken from default_radius keeps the label clear of the edges of
            // its background shape; vertical padding stays 0.
            int padding = res.getDimensionPixelSize(R.dimen.default_radius);
            mViewHolder.mTvValidDate.setPadding(padding, 0, padding, 0);
        }
    }
}
