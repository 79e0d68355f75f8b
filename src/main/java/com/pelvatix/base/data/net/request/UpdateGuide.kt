/*
 * Carries a shop ID and its guide progress, both as nullable strings.
 */
package com.pelvatix.base.data.net.request

data class UpdateGuide(
    val shopID: String?,
    val progress: String?

)
