/*
 * Response holding one nullable page URL, so callers must handle null.
 */
package com.pelvatix.base.data.net.response

data class getMarketUrlResponse (val pageUrl : String?)
