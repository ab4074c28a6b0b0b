/*
 * Injects BindOrOpenCardActivity under the activity scope. API services come from
 * APIServiceComponent, and the view, cinema and card product come from BindOrOpenCardModule.
 */
package com.brivezo.cias.cms.theater.user.membercard.bind_opencard;

import com.brivezo.cias.cms.theater.common.ActivityScoped;
import com.brivezo.cias.cms.theater.common.net.APIServiceComponent;

import dagger.Component;

@ActivityScoped
@Component(dependencies = APIServiceComponent.class, modules = BindOrOpenCardModule.class)
public interface BindOrOpenCardComponent {

    void inject(BindOrOpenCardActivity bindCardActivity);
    
}
