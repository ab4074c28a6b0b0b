/*
 * Dagger component that takes APIService from APIServiceComponent and the view from CinemaModule,
 * and uses them to inject CinemaFragment's presenter.
 */
package com.brivezo.cias.cms.theater.main.tabticket.cinema;

import com.brivezo.cias.cms.theater.common.FragmentScoped;
import com.brivezo.cias.cms.theater.common.net.APIServiceComponent;

import dagger.Component;

@FragmentScoped
@Component(dependencies = APIServiceComponent.class, modules = CinemaModule.class)
public interface CinemaComponent {
	void inject(CinemaFragment cinemaFragment);

}
