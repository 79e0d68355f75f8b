/*
 * Carries one nullable recharge URL; Serializable, so it can be Java-serialized.
 */
package com.pelvatix.base.data.net.response

import java.io.Serializable

data class RechargeBalanceRes(val rechargeUrl: String?) : Serializable
