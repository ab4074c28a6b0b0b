/*
 * Dagger factory that hands out the module's cinema. get throws NullPointerException when the
 * module holds none, which is the case for a module built from a card number.
 */
package com.brivezo.cias.cms.theater.user.membercard.detail;

import com.brivezo.cias.cms.theater.common.datamodel.Cinema;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardDetailModules_ProvideCinemaFactory implements Factory<Cinema> {

    private final CardDetailModules module;

    public CardDetailModules_ProvideCinemaFactory(CardDetailModules module) {
        this.module = module;
    }

    @Override
    public Cinema get() {
        return Preconditions.checkNotNull(
                module.provideCinema(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call wraps the given module in a new factory.
     */
    public static Factory<Cinema> create(CardDetailModules module) {
        return new CardDetailModules_ProvideCinemaFactory(module);
    }
}
