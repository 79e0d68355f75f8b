/*
 * Carries a module query result as nullable, Serializable fields: module codes as one string,
 * right codes as a list, and module entries.
 */
package com.pelvatix.base.data.net.response

import java.io.Serializable

data class QueryModuleResponse(val moduleCodeList: String?,
                               val rightCodeList: ArrayList<String>?,
                               val moduleDtoList: List<ModuleDtoList>?) : Serializable {

    /**
     * One module entry; sort is a String, so ordering by it compares text unless parsed first.
     */
    data class ModuleDtoList(val moduleName: String?,
                             val moduleCode: String?,
                             val defaultMode: String?,
                             val iconUrl: String?,
                             val linkUrl: String?,
                             val tag: String?,
                             val sort: String?,
                             val categoryCode: String?,
                             val categoryName: String?) : Serializable
}
