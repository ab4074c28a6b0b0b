/*
 * Source-retention marker annotation with no members, dropped at compile time.
 */
package com.brivezo.payment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PaymentStates {}
