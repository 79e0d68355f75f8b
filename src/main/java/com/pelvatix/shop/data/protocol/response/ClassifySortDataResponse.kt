/*
 * All five nullable string fields are var, so any code holding an instance can reassign them after
 * construction.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class ClassifySortDataResponse(
        var foodCategoryName: String?,
        var foodCategoryCode: String?,
        var foodCategoryID: String?,
        var departmentKey: String?,
        var departmentName: String?
):Serializable
