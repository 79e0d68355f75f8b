/*
 * Nullable list of code and name areas; Area is also Serializable, so the whole response can
 * serialize.
 */
package com.pelvatix.base.data.net.response.self_into

data class QueryLocationAddressesRes(val addressList: List<Area>?) : java.io.Serializable{
    data class Area(val code: String?,
                    val name: String?) : java.io.Serializable
}
