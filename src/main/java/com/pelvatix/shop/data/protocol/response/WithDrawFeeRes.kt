package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * The fee as a string; the screen keeps it as is and checks it with isNullOrEmpty.
 */
data class WithDrawFeeRes(val fee: String) : Serializable
