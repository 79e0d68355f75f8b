package com.pelvatix.user.data.protocol.response

import java.io.Serializable

/**
 * Nothing reads its fields yet.
 */
class NewListResponse : Serializable
