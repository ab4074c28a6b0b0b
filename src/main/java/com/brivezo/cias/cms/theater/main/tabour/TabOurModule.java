/*
 * Hands the View given to its constructor to the injector, which caches it per component through
 * the scope on provideView.
 */
package com.brivezo.cias.cms.theater.main.tabour;

import com.brivezo.cias.cms.theater.common.FragmentScoped;

import dagger.Provides;

@dagger.Module
public class TabOurModule {

	private TabOurContract.View view;
	
	public TabOurModule(TabOurContract.View view){
		this.view = view;
	}
	
	@FragmentScoped
	@Provides
	TabOurContract.View provideView(){
		return view;
	}
	
}
