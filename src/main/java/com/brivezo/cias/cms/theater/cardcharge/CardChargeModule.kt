/*
 * Dagger module that supplies the view passed at construction to the activity-scoped graph for
 * injection.
 */
package com.brivezo.cias.cms.theater.cardcharge

import com.brivezo.cias.cms.theater.common.ActivityScoped
import dagger.Module
import dagger.Provides

@Module
class CardChargeModule(private val view: CardChargeContract.View) {
    @ActivityScoped
    @Provides
    internal fun provideCardChargeView(): CardChargeContract.View {
        return view
    }
}
