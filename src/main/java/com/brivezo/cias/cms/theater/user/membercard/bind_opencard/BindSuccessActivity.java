/*
 * Shows the screen reached after a card is bound, with its title and two buttons: one goes to card
 * charging, the other to the main screen.
 */
package com.brivezo.cias.cms.theater.user.membercard.bind_opencard;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseSimpleActionBarActivity;
import com.brivezo.cias.cms.theater.common.ActivityRouter;

public class BindSuccessActivity extends BaseSimpleActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card_success);
        // Binding has to follow setContentView, so the layout is already inflated when the click
        // targets are looked up.
        ButterKnife.bind(this);

        displayTitle(R.string.title_bind_card_success);
    }

    @OnClick(R.id.button_charge)
    void onChargeClick() {
        ActivityRouter.gotoCardCharge(this);
    }

    @OnClick(R.id.button_buy_tickct)
    void onBuyTickctClick() {
        ActivityRouter.gotoMain(this);
    }
}
