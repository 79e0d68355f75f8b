/*
 * Carries a shop's nullable list of tips, each paired with a time interval.
 */
package com.pelvatix.order.data.protocol.response

data class QueryShopDetailRes(val shopTipsList: ArrayList<ShopTips>?) {
    data class ShopTips(val timeInterval: String?, val tips: String?)
}
