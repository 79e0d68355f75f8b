package com.pelvatix.provider.common.data

import java.io.Serializable

/**
 * 登录选项 (nothing reads its fields yet)
 */
class LoginOptionResponse : Serializable
