/*
 * Carries one balance value, kept as a nullable string, not a number.
 */
package com.pelvatix.base.data.net.response

import java.io.Serializable

data class NewQueryBalanceRes(val balanceMoney: String?) : Serializable
