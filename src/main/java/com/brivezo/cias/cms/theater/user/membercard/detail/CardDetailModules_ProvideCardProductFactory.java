/*
 * Dagger factory that hands out the module's card product. get throws NullPointerException with
 * the given message when the module holds no product, as with a module built from a card number.
 * proxyProvideCardProduct calls the module directly without that check.
 */
package com.brivezo.cias.cms.theater.user.membercard.detail;

import com.brivezo.cias.cms.theater.common.datamodel.CardProductListResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardDetailModules_ProvideCardProductFactory implements Factory<CardProductListResponse.CardProduct> {

    private final CardDetailModules module;

    public CardDetailModules_ProvideCardProductFactory(CardDetailModules module) {
        this.module = module;
    }

    @Override
    public CardProductListResponse.CardProduct get() {
        return Preconditions.checkNotNull(
                module.provideCardProduct(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CardProductListResponse.CardProduct> create(CardDetailModules module) {
        return new CardDetailModules_ProvideCardProductFactory(module);
    }

    /**
     * Unlike get, this returns null unchecked when the module has no product.
     */
    public static CardProductListResponse.CardProduct proxyProvideCardProduct(CardDetailModules instance) {
        return instance.provideCardProduct();
    }

}
