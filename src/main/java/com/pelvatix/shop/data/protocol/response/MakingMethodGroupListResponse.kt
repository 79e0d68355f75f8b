/*
 * Option groups, each holding mutable lists of detail entries; every level is Serializable.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class MakingMethodGroupListResponse(
    val list: MutableList<List>?
):Serializable{

    /**
     * Inside this class, List means this nested group type, not Kotlin's List; limits and counts
     * stay unparsed strings.
     */
    data class List(
        var detailList: MutableList<DetailList>?,
        var groupName: String?,
        var notesType: String?,
        var additionSingle: String?,
        var additionMust: String?,
        var limit: String?,
        var maxNum: String?,
        var minNum: String?
    ):Serializable

    /**
     * One option within a group; price and flag fields stay raw strings.
     */
    data class DetailList(
        var notesName: String?,
        var addPriceType: String?,
        var addPriceValue: String?,
        var isDefault: String?,
        var isRecommend: String?
    ):Serializable
}
