/*
 * Carries a nullable list of flat records, each made only of nullable strings, and implements
 * java.io.Serializable throughout so the response can be written with standard Java serialization.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QueryFoodRemarkResponse(val records: List<Records>?) : Serializable {
        /**
         * Even numeric-looking fields such as maxNum, minNum and addPriceValue are String?, so
         * callers must handle null and parse the text themselves; Records must be Serializable
         * because serializing the outer object also serializes every list element.
         */
        data class Records(val notesName: String?,
                           val notesHelpCode: String?,
                           val groupIngID: String?,
                           val groupID: String?,
                           val notesType: String?,
                           val py: String?,
                           val brandNotesGroupIngID: String?,
                           val additionSingle: String?,
                           val itemID: String?,
                           val addPriceType: String?,
                           val groupName: String?,
                           val isDefault: String?,
                           val shopID: String?,
                           val notesNameAddPrice: String?,
                           val addPriceValue: String?,
                           val additionMust: String?,
                           val limit: String?,
                           val maxNum: String?,
                           val minNum: String?,
                           val isRecommend: String?) : Serializable
}
