/*
 * Wraps a single nullable language value for a notes type query.
 */
package com.pelvatix.shop.data.protocol.request

data class QueryNotesTypeReq(val language: String?)
