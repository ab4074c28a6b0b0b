/*
 * Carries whether a lite login succeeded, plus its message.
 */
package com.brivezo.cias.cms.theater.user.login.lite.event

data class LiteLoginDialogEvent(val loginSuccess: Boolean, val message: String)
