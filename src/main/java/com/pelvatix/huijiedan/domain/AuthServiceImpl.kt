/*
 * Passes repository.logout() through CommonUtils to get an Observable<Boolean>; repository must be
 * assigned before logout is called.
 */
package com.pelvatix.huijiedan.domain

import com.pelvatix.base.util.CommonUtils
import com.pelvatix.huijiedan.data.respository.AppRepository
import com.pelvatix.huijiedan.service.AuthService

class AuthServiceImpl : AuthService {

    lateinit var repository: AppRepository

    override fun logout() = CommonUtils.applyHxbBooleanTransform(repository.logout())
}
