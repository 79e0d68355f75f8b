/*
 * Holds the message codes used by the socket code. The int codes fill the msgType field of the
 * frames the client sends in PushRequest. The string codes are compared with the msgType inside a
 * push's payload by PushMessageParser.parse.
 */
package com.pelvatix.base.websocket.data

const val MSG_TYPE_NOTICE = 2  //对客公告推送类型
const val MSG_TYPE_ACK = 3  //业务ACK推送类型
const val MSG_TYPE_HEART_BEAT = 1 //心跳推送类型
/**
 * PushRequest builds handshake, heartbeat and ACK frames from these codes, so changing a value
 * changes what the server receives.
 */
const val MSG_TYPE_HANDSHAKE = 0 //握手推送类型

/**
 * Matching in parse is exact and case-sensitive. A code that parse does not list makes it return
 * null.
 */
const val TASTE_OR_MAKING_METHOD_CHANGE_MSG = "TASTE_OR_MAKING_METHOD_CHANGE_MSG" //更换口味与做法

const val MSG_TYPE_RECV_NEW_ORDER = "HLL_SAAS_MSG_REV_NEW_ORDER" //接到新订单
const val MSG_TYPE_ORDER_STATUS_CHANGE = "HLL_SAAS_MSG_ORDER_STATUS_CHANGE" //订单状态变化通知
const val MSG_TYPE_SOLD_OUT = "HLL_SASS_MSG_SOLDOUT" //售罄变更通知
const val MSG_TYPE_TABLE_STATUS = "HLL_SAAS_MSG_TABLE_STATUS" //餐台状态变更通知
/**
 * For this type, parse returns an empty DeliverStatusChangePush without reading msgData.
 */
const val MSG_TYPE_HLL_SAAS_MSG_DELIVER_STATUS = "HLL_SAAS_MSG_DELIVER_STATUS" //送餐变更通知
const val MSG_TYPE_HLL_SAAS_MSG_ORDER_REFRESH_LIST = "HLL_SAAS_MSG_ORDER_REFRESH_LIST" //刷新订单列表
const val MSG_TYPE_LICENSE_WARNING = "HLL_SAAS_MSG_LICENSE_WARNING" //license异常
const val MSG_TYPE_HLL_CLOUD_SEPARATE_PRINT = "HLL_CLOUD_SEPARATE_PRINT"
const val MSG_TYPE_PROMOTION_CHANGE = "PROMOTION_CHANGE_MSG" //促销活动变化推送
const val MSG_TYPE_HLL_YUNDIAN_MSG_PRINT = "HLL_YUNDIAN_MSG_PRINT" //云打印
const val MSG_TYPE_ORDER_PAID = "HLL_SAAS_MSG_SELF_ORDER_PAID" //自助点单已付款


// 汇接单的消息类型
const val MSG_TYPE_HUI_JIE_DAN_HLL_SAAS_MSG_DELIVER_STATUS = "HUI_JIE_DAN_HLL_SAAS_MSG_DELIVER_STATUS" //汇员配送订单状态变更，即订单派单、取餐、完成配送状态变更
/**
 * This uses the same NewOrderPush type as MSG_TYPE_RECV_NEW_ORDER, so callers cannot tell the two
 * sources apart by class alone.
 */
const val MSG_TYPE_HUI_JIE_DAN_HLL_SAAS_MSG_REV_NEW_ORDER = "HUI_JIE_DAN_HLL_SAAS_MSG_REV_NEW_ORDER" //线上订单付款成功时，汇接单推送新订单信息
const val MSG_TYPE_HUI_JIE_DAN_ORDER_CUI_DAN_MSG = "HUI_JIE_DAN_ORDER_CUI_DAN_MSG" //汇员用户给订单点击“催单”后推送给相应孰客门店的消息
const val ORDER_TIMEOUT_SHANSHUO_CANCEL_MSG = "ORDER_TIMEOUT_SHANSHUO_CANCEL_MSG" // 聚合订单超时取消
const val MSG_TYPE_ORDERTIMEOUT_ORDER = "HUI_JIE_DAN_MSG_TYPE_TIMEOUT_ORDER"//汇接单-超时订单
const val MSG_TYPE_HUI_JIE_DAN_ORDER_EXCEPTION = "HUI_JIE_DAN_MSG_TYPE_EXCEPTION_ORDER" //汇接单订单异常

const val HUI_JIE_DAN_ORDER_END_MAKE_FOOD = "HUI_JIE_DAN_ORDER_END_MAKE_FOOD" //汇接单 结束做餐倒计时
const val MSG_HUI_JIE_DAN_ORDER_PRINT_TIMES_CHANGE = "HJD_ORDER_PRINT_TIMES_MSG" //汇接单 订单打印次数变化

const val HJD_BROADCAST_MSG = "HJD_BROADCAST_MSG" 
const val MSG_HUI_JIE_DAN_HLL_SAAS_MSG_ORDER_STATUS_CHANGE = "HUI_JIE_DAN_HLL_SAAS_MSG_ORDER_STATUS_CHANGE" //汇接单 订单状态变化
