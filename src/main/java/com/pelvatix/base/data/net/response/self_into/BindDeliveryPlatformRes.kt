/*
 * Response wrapping a single nullable url string; equality is by identity.
 */
package com.pelvatix.base.data.net.response.self_into

class BindDeliveryPlatformRes(val url: String?)
