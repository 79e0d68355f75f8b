/*
 * Wraps one nullable shopID; the type allows building it with null.
 */
package com.pelvatix.base.data.net.request

data class GuideQueryReq(val shopID: String?)
