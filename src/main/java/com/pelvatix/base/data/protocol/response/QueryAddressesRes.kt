/*
 * Each Area's code and name may also be null; the same shape serves every level of the picker.
 */
package com.pelvatix.base.data.protocol.response

import java.io.Serializable

/**
 * One level of the address picker (provinces, cities, districts or towns). dataList may be null as
 * well as empty.
 */
data class QueryAddressesRes(val dataList: List<Area>?) : Serializable {
    data class Area(val code: String?, val name: String?) : Serializable
}
