/*
 * Returns the given UserApiImpl itself as the UserService, with no wrapping.
 */
package com.pelvatix.user.provider

import com.pelvatix.user.api.UserService
import com.pelvatix.user.api2.UserApiImpl

class UserServiceProvider {

    fun provideUserService(impl: UserApiImpl): UserService {
        return impl
    }

}
