/*
 * Four non-null Int tags plus a nullable shopStatus string.
 */
package com.pelvatix.base.data.net.response.self_into

class QueryShopStatusAndInfoRes(val shopTag: Int,val shopStatus: String?, val platformTag: Int, val distributionTag: Int, val showTipTag: Int)
