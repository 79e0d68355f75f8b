/*
 * Serializable launch-screen result: photo and link URLs, plus a non-null login-needed flag.
 */
package com.pelvatix.provider.common.data

import java.io.Serializable

data class LaunchScreenResponse(
    val photoURL: String?,
    val linkUrl:String?,
    val  needLogin:Boolean
):Serializable
