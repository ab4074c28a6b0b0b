/*
 * Activity-scoped Dagger component for the card detail screen. It takes dependencies from
 * APIServiceComponent and bindings from CardDetailModules to inject CardDetailActivity.
 */
package com.brivezo.cias.cms.theater.user.membercard.detail;

import com.brivezo.cias.cms.theater.common.ActivityScoped;
import com.brivezo.cias.cms.theater.common.net.APIServiceComponent;

import dagger.Component;

@ActivityScoped
@Component(dependencies = APIServiceComponent.class, modules = CardDetailModules.class)
public interface CardDetailComponent {

    void inject(CardDetailActivity activity);

}
