package com.brivezo.cias.cms.theater.common;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 应用程序提供对象时使用的Scope，作用范围最大。
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface AppScoped {
}
