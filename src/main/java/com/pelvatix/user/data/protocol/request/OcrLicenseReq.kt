/*
 * Request wrapping one nullable image string; equality compares only that field.
 */
package com.pelvatix.user.data.protocol.request

data class OcrLicenseReq(val image: String?)
