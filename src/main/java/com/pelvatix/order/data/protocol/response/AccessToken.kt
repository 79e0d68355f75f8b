/*
 * Wraps a single nullable access token string in a data class, so two instances are equal when
 * their tokens match.
 */
package com.pelvatix.order.data.protocol.response

data class AccessToken(val accessToken: String?)
