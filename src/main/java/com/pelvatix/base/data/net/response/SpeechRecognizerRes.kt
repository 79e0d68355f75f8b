/*
 * Holds a result string, food name and price, plus a two-level image tree of keyword groups, each
 * with image entries; none of these classes is Serializable.
 */
package com.pelvatix.base.data.net.response

import java.util.ArrayList

data class SpeechRecognizerRes(val result: String?,
                               val foodName: String?,
                               val price: String?,
                               val foodImageList: ArrayList<FoodImageList>?) {
    /**
     * One keyword group; its foodImageList holds FoodImageListNew entries, not further groups.
     */
    data class FoodImageList(val keyword: String?,
                             val foodName: String?,
                             val foodImageList: ArrayList<FoodImageListNew>?)

    /**
     * Single image entry; isDefault is a nullable String rather than Boolean, so parse it before
     * testing.
     */
    data class FoodImageListNew(val id: String?,
                                val url: String?,
                                val isDefault: String?)
}
