/*
 * Runtime-retained injection qualifier that separates bindings of one type; its value defaults to
 * "emptyLog".
 */
package com.brivezo.cias.cms.theater.common.net;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * 限定符注解。
 */
@Qualifier
@Documented
@Retention(value = RetentionPolicy.RUNTIME)
public @interface EmptyLog {
  String value() default "emptyLog";
}
