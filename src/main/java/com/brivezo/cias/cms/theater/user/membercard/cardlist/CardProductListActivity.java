/*
 * Sets the layout and title, then places a FragmentCardProductList into R.id.lay_card_list and
 * gives it the launching intent's extras as its arguments.
 */
package com.brivezo.cias.cms.theater.user.membercard.cardlist;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseSimpleActionBarActivity;

/**
 * 点击影院, 查看影院所有卡列表开卡信息
 */
public class CardProductListActivity extends BaseSimpleActionBarActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_card_list);
        ButterKnife.bind(this);
        displayTitle(R.string.title_open_card_list);

        // A new fragment is created on every onCreate; replace takes the place of anything already
        // in the container.
        FragmentCardProductList cardProductList = new FragmentCardProductList();
        cardProductList.setArguments(getIntent().getExtras());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.lay_card_list, cardProductList);
        fragmentTransaction.commit();

    }
}
