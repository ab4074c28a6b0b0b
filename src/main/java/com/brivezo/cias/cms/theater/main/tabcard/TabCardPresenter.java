/*
 * Answers each menu action by passing a fixed pair of type and source values straight to the view,
 * with no state of its own beyond that view.
 */
package com.brivezo.cias.cms.theater.main.tabcard;

public class TabCardPresenter implements TabCardContract.Presenter {
    private final TabCardContract.View view;

    public TabCardPresenter(TabCardContract.View view) {
        this.view = view;
    }

    @Override
    public void onBindCard() {
        view.showBindOrOpenCard(2, 2);
    }

    @Override
    public void onOpenCard() {
        view.showBindOrOpenCard(3, 1);
    }
}
