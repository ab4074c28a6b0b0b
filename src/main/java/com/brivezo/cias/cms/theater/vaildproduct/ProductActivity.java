/*
 * Shows the goods of an order as an expandable list. onCreate inflates the layout, binds the list
 * view and sets the title, then hands the order details from the launching intent to a
 * ProductAdapter.
 */
package com.brivezo.cias.cms.theater.vaildproduct;

import android.os.Bundle;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseSimpleActionBarActivity;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetail;

import java.util.List;

public class ProductActivity extends BaseSimpleActionBarActivity {

    @BindView(R.id.expand_product)
    ExpandableListView mExpandProduct;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vaild_product);
        ButterKnife.bind(this);
        displayTitle(R.string.title_vaile_product);

        // A missing or empty extra returns early, so the list never gets an adapter and shows
        // nothing.
        List<OrderDetail> orderDetails = getIntent().getParcelableArrayListExtra("extra_goods");
        if(orderDetails == null || orderDetails.isEmpty()){
            return;
        }else{
            ProductAdapter adapter = new ProductAdapter(getApplicationContext(), orderDetails);
            mExpandProduct.setAdapter(adapter);
        }
    }
}
