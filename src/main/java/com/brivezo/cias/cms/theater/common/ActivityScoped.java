package com.brivezo.cias.cms.theater.common;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 这个Scope比{@link FragmentScoped}更大，
 * 因为如果要在Activity中注入一个对象，那么此对象所在模块的依赖必须是Activity或者更大的范围的Scope。
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface ActivityScoped {
}
