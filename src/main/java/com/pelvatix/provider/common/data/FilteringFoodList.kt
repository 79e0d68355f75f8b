/*
 * Serializable, mutable food-filter state: a time range kept as display text and as raw values,
 * plus selected indexes, names and keys.
 */
package com.pelvatix.provider.common.data

import java.io.Serializable

data class FilteringFoodList(
    var displayStartTime: String?,
    var displayEndTime: String?,
    var startTime: String?,
    var endTime: String?,
    var selectFoodIndex: ArrayList<Int>?,
    var foodNameList: ArrayList<String>?,
    var foodKeyList: ArrayList<String>?
  ):Serializable
