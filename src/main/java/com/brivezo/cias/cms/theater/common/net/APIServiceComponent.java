/*
 * Dagger component that builds APIService instances from the singleton-scoped bindings in
 * APIServiceModule.
 */
package com.brivezo.cias.cms.theater.common.net;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = APIServiceModule.class)
public interface APIServiceComponent {
    APIService generateAPIService();
}
