/*
 * Splits pre-order price results into two nullable lists that share one entry type: platforms with
 * prices and platforms listed as errors.
 */
package com.pelvatix.base.data.net.response

import java.io.Serializable

data class OrderDeliveryPreOrderPriceResponse(val platformPriceList: ArrayList<HjdPlatformPriceInfo>?,
                                              val errorPlatformList: ArrayList<HjdPlatformPriceInfo>?) : Serializable {
  /**
   * Price, discount and distance are strings, and every field may be null.
   */
  data class HjdPlatformPriceInfo(val platformCode: String?, val price: String?,
                                  val discountPrice: String?, val distance: String?, val message: String?) : Serializable
}
