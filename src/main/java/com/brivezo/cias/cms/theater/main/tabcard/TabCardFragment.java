/*
 * Hosts the member-card tab. It places a card list in a child container and builds a presenter
 * around itself, plus a popup menu whose items call that presenter. A tap on the menu icon shows
 * the popup, and a chosen item calls the presenter. The presenter's reply comes back through
 * showBindOrOpenCard to the card list.
 */
package com.brivezo.cias.cms.theater.main.tabcard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseFragment;
import com.brivezo.cias.cms.theater.app.FunConfig;
import com.brivezo.cias.cms.theater.choosecinema.ChooseCinemasActivity;
import com.brivezo.cias.cms.theater.common.widget.PopMenu;
import com.brivezo.cias.cms.theater.user.membercard.cardlist.FragmentCardList;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员卡Tab
 */

public class TabCardFragment extends BaseFragment implements TabCardContract.View {

    private TabCardContract.Presenter presenter;
    private PopMenu popMenu;
    private FragmentCardList cardListFragment;

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View root = inflater.inflate(R.layout.fragment_tab_card,container,false);
        ButterKnife.bind(this,root);

        // A fresh card list replaces whatever sits in lay_card_list each time the view is created;
        // commit is asynchronous, so the child is attached after this method returns.
        cardListFragment = new FragmentCardList();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.lay_card_list, cardListFragment);
        transaction.commit();

        presenter = new TabCardPresenter(this);
        // The menu items are built once here, so a later change to the card-open setting shows
        // only after the view is created again.
        popMenu = new PopMenu(root.getContext(),R.layout.pop_layout_card_menu,createMenuItems());

        return root;
    }

    private List<PopMenu.MenuItem> createMenuItems(){
        List<PopMenu.MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new PopMenu.MenuItem(R.string.card_menu_bind_card, new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                presenter.onBindCard();
            }
        }));

        // The bind item is always present; the open item is added only when member-card opening is
        // enabled, so the menu holds one or two items.
        boolean cardOpen = FunConfig.getInstance().getMemberCardConfig().isCardOpen();
        if(cardOpen){
            menuItems.add(new PopMenu.MenuItem(R.string.card_menu_open_card, new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    presenter.onOpenCard();
                }
            }));
        }
        return menuItems;
    }

    @OnClick(R.id.img_action_menu)
    void onClickMenu(android.view.View view){
        popMenu.showPopupWindow(view);
    }

    @Override
    public void showBindOrOpenCard(@ChooseCinemasActivity.OpenCinemaType int type, int fromType) {
        cardListFragment.showBindOrOpenCard(type, fromType);
    }
}
