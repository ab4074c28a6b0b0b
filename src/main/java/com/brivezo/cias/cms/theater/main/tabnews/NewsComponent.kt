/*
 * Dagger component that injects NewsFragment in fragment scope, taking shared dependencies from
 * AppComponent and its own from NewsModule.
 */
package com.brivezo.cias.cms.theater.main.tabnews

import com.brivezo.cias.cms.theater.app.AppComponent
import com.brivezo.cias.cms.theater.common.FragmentScoped
import dagger.Component

/**
 * [NewsFragment] 组件类
 */
@FragmentScoped
@Component(dependencies = [AppComponent::class], modules = [NewsModule::class])
interface NewsComponent {
    fun inject(fragment: NewsFragment)
}
