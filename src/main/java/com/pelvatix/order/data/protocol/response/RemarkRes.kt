/*
 * Wraps a nullable list of remark entries, each pairing a name with an id.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable
import java.util.ArrayList

data class RemarkRes(val list: ArrayList<Name>?) : Serializable {
    data class Name(val remarkName: String?, val id: String?) : Serializable
}
