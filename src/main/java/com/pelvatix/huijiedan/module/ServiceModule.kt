/*
 * Offers AuthServiceImpl as an AuthService, so anything that asks for the interface gets the same
 * object that was passed in.
 */
package com.pelvatix.huijiedan.module

import com.pelvatix.huijiedan.domain.AuthServiceImpl
import com.pelvatix.huijiedan.service.AuthService

class ServiceModule {

    /**
     * Hands AuthServiceImpl back typed as AuthService, without wrapping it.
     */
    fun provideService(service: AuthServiceImpl): AuthService {
        return service
    }

}
