/*
 * Common contract for third-party sign-in providers; login starts the provider's flow.
 */
package com.brivezo.cias.cms.theater.common.thirdLogin

interface ILogin {
    fun login()
}
