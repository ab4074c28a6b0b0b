/*
 * Source-retention marker for strings holding a Payment channel name.
 */
package com.brivezo.payment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PaymentMethods {}
