/*
 * Declares the activity-scoped component that injects PaySuccessActivity, taking its bindings from
 * PaySuccessModule and the API service exposed by APIServiceComponent.
 */
package com.brivezo.cias.cms.theater.paysuccess;

import com.brivezo.cias.cms.theater.common.ActivityScoped;
import com.brivezo.cias.cms.theater.common.net.APIServiceComponent;

import dagger.Component;

@ActivityScoped
@Component(dependencies = APIServiceComponent.class, modules = PaySuccessModule.class)
public interface PaySuccessCompenent {

    void inject(PaySuccessActivity baseActivity);
}
