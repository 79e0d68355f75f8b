package com.pelvatix.provider.common.data

import java.io.Serializable

/**
 *  增值会员交易过滤条件数据类
 *
 */

data class FilteringAppreciation(
    var selectStatusIndex: String?,//状态索引
    var displayStartTime: String?,//页面开始显示时间
    var displayEndTime: String?,//页面结束显示时间
    var startDate : String?,//开始显示时间,开始查询时间
    var endDate: String?,//结束显示时间，结束查询时间
    var shopId: Int?,//店铺ID
    var shopName: String?,//店铺名字
    var selectTransTypeIndex: String?//交易类型索引
    ):Serializable
