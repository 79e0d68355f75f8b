/*
 * Serializable response that pairs a tag with an optional list of module entries, each holding
 * names, codes, an icon URL, a link URL and a category.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class NewQueryModuleResponse (
        val tag: String?,
        val moduleDtoList: List<ModuleDtoList>?
): Serializable {
    /**
     * Must stay Serializable, or serializing the outer response fails on its list items.
     */
    data class ModuleDtoList (
            val moduleName: String?,
            val moduleCode: String?,
            val iconUrl: String?,
            val linkUrl: String?,
            val categoryCode: String?,
            val categoryName: String?
    ):Serializable
}
