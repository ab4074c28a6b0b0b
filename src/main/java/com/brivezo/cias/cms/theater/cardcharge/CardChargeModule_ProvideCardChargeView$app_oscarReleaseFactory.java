/*
 * Wraps CardChargeModule's provideCardChargeView$app_oscarRelease in a Factory that calls the
 * module on each get() and rejects a null result with a NullPointerException.
 */
package com.brivezo.cias.cms.theater.cardcharge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardChargeModule_ProvideCardChargeView$app_oscarReleaseFactory implements Factory<CardChargeContract.View> {
    private final CardChargeModule module;

    public CardChargeModule_ProvideCardChargeView$app_oscarReleaseFactory(CardChargeModule cardChargeModule) {
        this.module = cardChargeModule;
    }

    @Override
    public CardChargeContract.View get() {
        return Preconditions.checkNotNull(this.module.provideCardChargeView$app_oscarRelease(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * DaggerCardChargeComponent passes the result to DoubleCheck, so the module method runs at
     * most once per component.
     */
    public static Factory<CardChargeContract.View> create(CardChargeModule cardChargeModule) {
        return new CardChargeModule_ProvideCardChargeView$app_oscarReleaseFactory(cardChargeModule);
    }
}
