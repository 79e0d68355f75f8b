/*
 * Logout as an Observable that emits a Boolean result.
 */
package com.pelvatix.huijiedan.service

import io.reactivex.Observable

interface AuthService {

    fun logout(): Observable<Boolean>
}
