/*
 * Wraps one nullable shop ID, which alone decides data-class equality.
 */
package com.pelvatix.order.data.protocol.request

data class NoticeNumReq(val shopID: String?)
