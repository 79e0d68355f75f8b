/*
 * Wraps a nullable ArrayList of taste entries, each naming a note and its group.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable
import java.util.ArrayList

data class TasteListResponse(val list: ArrayList<TasteList>?) : Serializable {
    /**
     * Entries are Serializable, matching the outer response so both serialize together.
     */
    data class TasteList(val notesName: String?,
                         val groupIngID: String?,
                         val groupName: String?) : Serializable
}
