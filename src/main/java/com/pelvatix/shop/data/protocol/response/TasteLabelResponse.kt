/*
 * Flat taste-note label record of nullable strings; unlike neighbouring responses, not
 * Serializable.
 */
package com.pelvatix.shop.data.protocol.response

data class TasteLabelResponse(
        val isDefault: String?,
        val notesName: String?,
        val notesHelpCode: String?,
        val itemID: String?,
        val makeRemark: String?,
        val sortIndex: String?
)
