package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * @Description    做法
 */
data class PracticeResponse(
        val list: ArrayList<Food>?,
        val groupIngID: String?,      //做法分组
        val groupName: String?,       //做法分组名称
        val additionSingle: String?,  //单品是否已勾选
        val additionMust: String?,    //是否必选做法
        val limit: String?,           //是否互斥
        val maxNum: String?,          //最大数 单选为1 多选>=2
        val minNum: String?           //最小数 单选为1
) : Serializable {

    /**
     * Flags are strings, not booleans: isDefault holds "1" or "0". Every field is nullable, so
     * callers must handle absent values.
     */
    data class Food(
            var title: String?,
            var name: String?,
            var type: String?,
            var price: String?,
            var isDefault: String?,       //IsDefault	是否为默认商品 1-是 0-否
            var isRecommend: String?      //IsRecommend	是否选中
    ) : Serializable
}
