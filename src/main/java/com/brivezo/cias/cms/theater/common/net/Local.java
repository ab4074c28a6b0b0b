/*
 * Runtime-retained injection qualifier that separates bindings of one type; its value defaults to
 * "local".
 */
package com.brivezo.cias.cms.theater.common.net;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * @desc 限定符注解。
 */

@Documented
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Local {
  String value() default "local";
}
