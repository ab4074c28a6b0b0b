/*
 * Dagger component that injects a MovieDetailActivity, scoped to one activity, taking network
 * services from APIServiceComponent and the view from MovieDetailModule.
 */
package com.brivezo.cias.cms.theater.moviedetail;

import com.brivezo.cias.cms.theater.common.ActivityScoped;
import com.brivezo.cias.cms.theater.common.net.APIServiceComponent;

import dagger.Component;

@ActivityScoped
@Component(dependencies = APIServiceComponent.class, modules = { MovieDetailModule.class })
public interface MovieDetailComponent {
    void inject(MovieDetailActivity activity);
}
