/*
 * Shows the coupon usage notes as a list that alternates headings and paragraphs. onCreate pairs
 * two string-array resources entry by entry into row items. A list adapter with two row types
 * inflates a separate layout for each kind and reuses rows through a view holder.
 */
package com.brivezo.cias.cms.theater.user.coupon;

import android.os.Bundle;
import android.support.annotation.IntDef;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseSimpleActionBarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券使用说明
 *
 */
public class ActivityCouponUsage extends BaseSimpleActionBarActivity {
    @BindView(android.R.id.list)
    ListView mListView;

    /**
     * One row of the list: its type picks the layout, and its text fills it. Instances come only
     * from the two factory methods, so the type is one of the two constants.
     */
    private static final class CouponUasge {
        private final int type;
        private final String text;

        public static final int TYPE_TITLE = 0;
        public static final int TYPE_CONTENT = 1;

        /**
         * The annotation limits the constructor's type argument to the two constants for lint
         * checks.
         */
        @IntDef({TYPE_TITLE, TYPE_CONTENT})
        public @interface Type {}

        public static CouponUasge createCouponUasgeTitle(String title) {
            return new CouponUasge(TYPE_TITLE, title);
        }

        public static CouponUasge createCouponUasgeContent(String content) {
            return new CouponUasge(TYPE_CONTENT, content);
        }

        private CouponUasge(@Type int type, String text) {
            this.type = type;
            this.text = text;
        }
    }

    private final class CouponUsageAdapter extends BaseAdapter {
        private final LayoutInflater inflater;
        private final List<CouponUasge> items;

        public CouponUsageAdapter(List<CouponUasge> items) {
            this.items = items;
            this.inflater = LayoutInflater.from(getApplicationContext());
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public CouponUasge getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Returns 0 for headings and 1 for paragraphs. These values must stay below
            // getViewTypeCount for ListView's row reuse.
            return getItem(position).type;
        }

        private int getLayoutForType(int type) {
            switch (type) {
                case CouponUasge.TYPE_TITLE:
                    return R.layout.item_coupon_usage_title;
                case CouponUasge.TYPE_CONTENT:
                    return R.layout.item_coupon_usage_content;
                default:
                    return 0;
            }
        }

        @Override
        public int getViewTypeCount() {
            // Matches the two row types, so a reused view passed to getView always belongs to the
            // same kind as the row at that position.
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final int viewType = getItemViewType(position);
            final ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(getLayoutForType(viewType), parent, false);
                // Casts the inflated root, so both row layouts must have a TextView as their root.
                holder = new ViewHolder((TextView) convertView);
                convertView.setTag(holder);
            } else {
                // A reused row already carries the holder that was set when it was first inflated.
                holder = (ViewHolder) convertView.getTag();
            }
            holder.bindView(getItem(position));
            return convertView;
        }

        private final class ViewHolder {
            private final TextView textView;

            public ViewHolder(TextView textView) {
                this.textView = textView;
            }

            public void bindView(CouponUasge item) {
                textView.setText(item.text);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_usage);
        ButterKnife.bind(this);
        displayTitle(R.string.title_coupon_usage);
        final String[] usages_title = getResources().getStringArray(R.array.coupon_usage_title);
        final String[] usages_content = getResources().getStringArray(R.array.coupon_usage_content);
        // Titles and contents pair by index, so differing lengths would leave a heading without
        // its text; the screen fails on creation instead.
        if (usages_title.length != usages_content.length) {
            throw new RuntimeException("usage data wrongful");
        }
        final List<CouponUasge> items = new ArrayList<>();
        // For example, two titles and two contents give four rows: title 0, content 0, title 1,
        // content 1.
        for (int i = 0; i < usages_title.length; i++) {
            items.add(CouponUasge.createCouponUasgeTitle(usages_title[i]));
            items.add(CouponUasge.createCouponUasgeContent(usages_content[i]));
        }
        mListView.setAdapter(new CouponUsageAdapter(items));
    }
}
