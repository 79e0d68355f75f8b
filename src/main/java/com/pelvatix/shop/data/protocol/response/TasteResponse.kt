package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * 口味
 */
data class TasteResponse(val notesName: String?,
                         val groupIngID: String?,
                         val groupName: String?) : Serializable
