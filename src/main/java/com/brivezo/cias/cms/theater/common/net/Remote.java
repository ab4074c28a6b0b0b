/*
 * Runtime-retained injection qualifier separating bindings of one type; value defaults to
 * "remote".
 */
package com.brivezo.cias.cms.theater.common.net;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(value = RetentionPolicy.RUNTIME)
public @interface Remote {
  String value() default "remote";
}
