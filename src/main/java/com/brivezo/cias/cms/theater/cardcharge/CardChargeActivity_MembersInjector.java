/*
 * Assigns a CardChargePresenter to CardChargeActivity's mPresenter, either from the stored
 * provider in injectMembers or directly through the static injectMPresenter that
 * DaggerCardChargeComponent calls.
 */
package com.brivezo.cias.cms.theater.cardcharge;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardChargeActivity_MembersInjector implements MembersInjector<CardChargeActivity> {
    private final Provider<CardChargePresenter> presenterProvider;

    public CardChargeActivity_MembersInjector(Provider<CardChargePresenter> provider) {
        this.presenterProvider = provider;
    }

    @Override
    public void injectMembers(CardChargeActivity cardChargeActivity) {
        injectMPresenter(cardChargeActivity, this.presenterProvider.get());
    }

    public static MembersInjector<CardChargeActivity> create(Provider<CardChargePresenter> provider) {
        return new CardChargeActivity_MembersInjector(provider);
    }

    public static void injectMPresenter(CardChargeActivity cardChargeActivity, CardChargePresenter cardChargePresenter) {
        // A plain field write with no null check, so a null presenter is stored as is.
        cardChargeActivity.mPresenter = cardChargePresenter;
    }
}
