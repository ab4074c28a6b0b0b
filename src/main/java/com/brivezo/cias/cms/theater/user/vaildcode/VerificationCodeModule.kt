/*
 * Hands the view given to the constructor to Dagger as the activity-scoped view that the
 * presenter's injected constructor receives.
 */
package com.brivezo.cias.cms.theater.user.vaildcode

import com.brivezo.cias.cms.theater.common.ActivityScoped

import dagger.Module
import dagger.Provides

@Module
class VerificationCodeModule(private val view: VerificationCodeContract.View) {

    @Provides
    @ActivityScoped
    fun provideVerficationCodeView(): VerificationCodeContract.View = view

}
