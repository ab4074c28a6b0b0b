package com.brivezo.cias.cms.theater.common;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 作用在{@link android.support.v4.app.Fragment}的注解<br/>
 * 一个Fragment在它宿主Activity的生命周期范围内是唯一的，如果做到这一点，请使用这个注解。
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface FragmentScoped {
}
