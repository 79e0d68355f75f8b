/*
 * Wraps a single nullable url field and, unlike its sibling responses, does not implement
 * Serializable.
 */
package com.pelvatix.base.data.protocol.response

data class CommonAppUploadRes(
    val url: String?
)
