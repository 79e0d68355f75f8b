package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * The fee is kept as a nullable string, so callers must handle null.
 */
data class WithDrawFeeRes(val fee: String?) : Serializable
