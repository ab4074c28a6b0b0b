/*
 * Dagger module that hands the view and Cinema given to its constructor to the graph, so
 * MembershipCardPresenter can receive them through its injected constructor. Both bindings are
 * activity-scoped.
 */
package com.brivezo.cias.cms.theater.payorder.membershipcard

import com.brivezo.cias.cms.theater.common.ActivityScoped
import com.brivezo.cias.cms.theater.common.datamodel.Cinema

import dagger.Module
import dagger.Provides

@Module
class MembershipCardModule(private val view: MembershipCardContract.View,
                           private val cinema: Cinema) {

  @ActivityScoped
  @Provides
  fun provideMembershipCardView(): MembershipCardContract.View {
    return view
  }

  @ActivityScoped
  @Provides
  fun provideCinema(): Cinema {
    return cinema
  }
}
