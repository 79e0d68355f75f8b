/*
 * Holds a bank's id and name as one value.
 */
package com.pelvatix.user.data.protocol.response

/**
 * Both fields may be null, and equality compares them together.
 */
data class Bank(val id: String?, val name: String?)
