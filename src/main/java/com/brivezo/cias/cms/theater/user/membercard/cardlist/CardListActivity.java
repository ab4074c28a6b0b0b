/*
 * Shows the signed-in user's member cards by putting a FragmentCardList into R.id.lay_card_list,
 * with the launching intent's extras passed on as the fragment's arguments. It also builds a popup
 * menu that opens from the action-menu icon. The activity is the view for a TabCardPresenter. Menu
 * taps go to that presenter, and the presenter's showBindOrOpenCard callback is handed on to the
 * fragment. When the activity gets back a successful result for the bind/open flow, the fragment
 * refreshes its list.
 */
package com.brivezo.cias.cms.theater.user.membercard.cardlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseSimpleActionBarActivity;
import com.brivezo.cias.cms.theater.app.FunConfig;
import com.brivezo.cias.cms.theater.choosecinema.ChooseCinemasActivity;
import com.brivezo.cias.cms.theater.common.widget.PopMenu;
import com.brivezo.cias.cms.theater.main.tabcard.TabCardContract;
import com.brivezo.cias.cms.theater.main.tabcard.TabCardPresenter;

import java.util.ArrayList;
import java.util.List;

public class CardListActivity extends BaseSimpleActionBarActivity implements TabCardContract.View {

    private PopMenu popMenu;
    private FragmentCardList cardListFragment;
    private TabCardContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tab_card);
        ButterKnife.bind(this);

        // Kept in a field because onActivityResult and showBindOrOpenCard both call into it; a new
        // instance is made on every onCreate, and replace swaps out whatever the container held.
        cardListFragment = new FragmentCardList();
        cardListFragment.setArguments(getIntent().getExtras());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.lay_card_list, cardListFragment);
        fragmentTransaction.commit();

        presenter = new TabCardPresenter(this);
        // The menu items are fixed here, so a later change to the card-open setting does not show
        // up until the activity is created again.
        popMenu = new PopMenu(getApplicationContext(), R.layout.pop_layout_card_menu, buildMenuItems());
    }

    private List<PopMenu.MenuItem> buildMenuItems() {
        List<PopMenu.MenuItem> items = new ArrayList<>();
        // The lambdas read presenter when an item is tapped, and presenter is assigned just above,
        // before any click can happen.
        items.add(new PopMenu.MenuItem(R.string.card_menu_bind_card, v -> presenter.onBindCard()));
        // The open-card item is added only when the member-card config reports card opening
        // enabled; bind-card is always present.
        boolean cardOpen = FunConfig.getInstance().getMemberCardConfig().isCardOpen();
        if (cardOpen) {
            items.add(new PopMenu.MenuItem(R.string.card_menu_open_card, v -> presenter.onOpenCard()));
        }
        return items;
    }

    @OnClick(R.id.img_action_menu)
    void onClickMenu(View view) {
        popMenu.showPopupWindow(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The bind/open flow (started from the fragment with request code 2) ended with a card:
        // the list is loaded again.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            cardListFragment.showRefreshing();
        }
    }

    @Override
    public void showBindOrOpenCard(@ChooseCinemasActivity.OpenCinemaType int type, int nextPage) {
        // Forwarded as is; the fragment that receives it is the one created in onCreate.
        cardListFragment.showBindOrOpenCard(type, nextPage);
    }
}
