/*
 * Models a response carrying an optional list of parameter entries, each a flat record of nullable
 * strings; the outer class and the nested entry are both Serializable, since serializing the list
 * needs every element type to be.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * A null list is distinct from an empty one. Entry fields are mostly var and can be edited in
 * place, but level, sortIndex and groupID are val.
 */
data class QueryOneShopParamsResponse(val shopParamList: List<ShopParamListDetail>?) : Serializable {
    /**
     *level
    »分组的显示层级
    groupID
    »分组ID
    sortIndex
    »顺序值
    replicable
    »参数值是否是逗号分隔的多个值
    scopeName
    string
    groupingName
    string
    分组名称
    description
    string
    remark
    string
    备注
    paramName
    string
    参数名称
     */
    data class ShopParamListDetail(val level: String?,
                                   val sortIndex: String?,
                                   var replicable: String?,
                                   var scopeName: String?,
                                   var groupingName: String?,
                                   var description: String?,
                                   var remark: String?, var paramName: String?,
                                   var label: String?,
                                   var type: String?,
                                   var paramValues: String?,
                                   var pinYin: String?,
                                   var scope: String?,
                                   var shopID: String?,
                                   var placeholder: String?,
                                   var value: String?,
                                   val groupID: String?) : Serializable
}
