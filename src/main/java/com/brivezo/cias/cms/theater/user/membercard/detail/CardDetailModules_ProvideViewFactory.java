/*
 * Dagger factory that hands out the module's view. get rejects a null view with a
 * NullPointerException, and proxyProvideView returns the module's value directly without that
 * check.
 */
package com.brivezo.cias.cms.theater.user.membercard.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardDetailModules_ProvideViewFactory implements Factory<CardDetailContract.View> {

    private final CardDetailModules module;

    public CardDetailModules_ProvideViewFactory(CardDetailModules module) {
        this.module = module;
    }

    @Override
    public CardDetailContract.View get() {
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CardDetailContract.View> create(CardDetailModules module) {
        return new CardDetailModules_ProvideViewFactory(module);
    }

    public static CardDetailContract.View proxyProvideView(CardDetailModules instance) {
        return instance.provideView();
    }

}
