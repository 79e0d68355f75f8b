/*
 * Serializable response carrying two optional tip texts, one for quick withdrawals and one for
 * normal ones.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class WithdrawTipsRes(val quickWithdrawTips: String?, val normalWithdrawTips: String?) : Serializable
