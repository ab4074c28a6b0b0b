/*
 * Backs an expandable list in which each group is one order line and its children are that line's
 * goods codes. Group rows show an image, name, price, count and an optional description, while
 * child rows show a code and its QR image. Both row kinds are recycled: a view's holder is stored
 * as its tag on first inflation and fetched back afterwards, so every bind must reset all the
 * state it touches.
 */
package com.brivezo.cias.cms.theater.vaildproduct;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetail;
import com.brivezo.cias.cms.theater.common.util.QRCodeUtils;
import com.brivezo.cias.cms.theater.common.util.TextUtil;
import com.brivezo.cias.cms.theater.common.util.URLEncoderURI;
import com.brivezo.cias.cms.theater.common.widget.ItemKVViewGroup;
import com.brivezo.cias.core.utils.ViewHelper;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class ProductAdapter extends BaseExpandableListAdapter {

    private final LayoutInflater inflater;
    /**
     * Held as given rather than copied, and group positions index straight into it.
     */
    private final List<OrderDetail> orderDetails;

    public ProductAdapter(Context context, List<OrderDetail> orderDetails) {
        inflater = LayoutInflater.from(context);
        this.orderDetails = orderDetails;
    }

    @Override
    public int getGroupCount() {
        return orderDetails.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Null codes count as zero children, so a group with no codes expands to nothing.
        String[] codes = orderDetails.get(groupPosition).getGoodCodes();
        if(codes == null){
            return 0;
        }else{
            return codes.length;
        }
    }

    @Override
    public OrderDetail getGroup(int groupPosition) {
        return orderDetails.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        String[] codes = orderDetails.get(groupPosition).getGoodCodes();
        // Null codes or an out-of-range position yield an empty string instead of an exception;
        // for example, asking for child 3 of a group with 2 codes gives "".
        if(codes == null || codes.length <= childPosition){
            return "";
        }else{
            return codes[childPosition];
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is 0 and hasStableIds reports false, so the list view cannot rely on ids to
        // tell rows apart.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ProductGroupHolder holder;
        // On first use the row is inflated and a new holder is parked in its tag; a recycled row
        // reuses that holder, whose views already point into it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_vaild_product, parent, false);
            holder = new ProductGroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProductGroupHolder) convertView.getTag();
        }
        holder.bindView(getGroup(groupPosition), isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_product_code, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.bindView(getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Holds a group row's views: ButterKnife fills the four annotated fields, and the two
     * key-value views wrap the price and count areas with their label strings.
     */
    static final class ProductGroupHolder {

        @BindView(com.brivezo.cias.oscar.R.id.iv_goods)
        ImageView mIvGoods;
        @BindView(R.id.text_cinema_name)
        TextView mTextCinemaName;
        @BindView(R.id.lay_expand)
        RelativeLayout mLayExpand;
        @BindView(com.brivezo.cias.oscar.R.id.tv_brief)
        TextView tvBrief;

        private final ItemKVViewGroup priceView;
        private final ItemKVViewGroup countView;

        public ProductGroupHolder(View itemView) {
            super();
            ButterKnife.bind(this, itemView);
            priceView = new ItemKVViewGroup(itemView.findViewById(R.id.card_money),
                    R.string.order_desc_product_price);
            countView = new ItemKVViewGroup(itemView.findViewById(R.id.phone_num),
                    R.string.order_desc_product_count);
        }

        protected void bindView(OrderDetail orderDetail, boolean isExpand) {
            // The thumbnail URL is encoded as UTF-8 before Glide loads it. If encoding throws, the
            // error is printed and no load starts, so the image view keeps whatever it showed
            // before.
            try {
                Glide.with(mIvGoods).load(URLEncoderURI.encode(orderDetail.getGoodsThumbnailUrl(), "UTF-8")).into(mIvGoods);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mTextCinemaName.setText(orderDetail.getGoodsName());
            // The unit price is divided by 100 as a float, so a value of 2550 shows as ￥25.5.
            priceView.setTextValue("￥" + orderDetail.getUnitPrice()/ 100f);
            countView.setTextValue(String.valueOf(orderDetail.getCount()));
            // The expand area's selected state mirrors whether the group is open.
            mLayExpand.setSelected(isExpand);

            final String goodsDesc = orderDetail.getDesc();
            // Both branches set visibility, because a recycled row may still show a previous
            // line's description.
            if (!TextUtil.isEmpty(goodsDesc)) {
                tvBrief.setText(goodsDesc);
                tvBrief.setVisibility(View.VISIBLE);
            } else {
                tvBrief.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds one code row: the code text and its QR image.
     */
    static final class ChildViewHolder {

        private final TextView productCodeView;
        private final ImageView qrCodeView;

        public ChildViewHolder(View itemView) {
            super();
            productCodeView = (TextView) itemView.findViewById(R.id.tv_product_code);
            qrCodeView = (ImageView) itemView.findViewById(R.id.iv_qr_code);
        }

        public void bindView(String code) {
            productCodeView.setText(code);
            // A new QR bitmap of 116 by 116 dp, converted to pixels, is generated on every bind,
            // including for recycled rows; an empty code from getChild is passed through
            // unchanged.
            qrCodeView.setImageBitmap(QRCodeUtils
                    .generateQRImage(code, (int)ViewHelper.dp2px(116), (int)ViewHelper.dp2px(116)));
        }
    }
}
