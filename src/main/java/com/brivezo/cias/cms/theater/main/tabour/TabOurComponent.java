/*
 * Declares the injector for TabOurFragment, which takes the API service from APIServiceComponent
 * and the view from TabOurModule under the fragment scope.
 */
package com.brivezo.cias.cms.theater.main.tabour;

import com.brivezo.cias.cms.theater.common.FragmentScoped;
import com.brivezo.cias.cms.theater.common.net.APIServiceComponent;

import dagger.Component;

@FragmentScoped
@Component(dependencies={APIServiceComponent.class},modules={TabOurModule.class})
public interface TabOurComponent {
	void inject(TabOurFragment tabOurFragment);
}
