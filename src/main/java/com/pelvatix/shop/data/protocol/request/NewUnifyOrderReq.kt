package com.pelvatix.shop.data.protocol.request

import java.io.Serializable

/**
 * <p>
 *     统一收单 - 交易
 * </p>
 *
 */
data class NewUnifyOrderReq (
    val orderProductDetailStr: UnifyOrderDetailReq?,

    val transOrderTitle: String?,

    val transOrderTotalMoney: String?,

    val transOrderRemark: String?,

    val buyerGroupID: String?,

    val buyerGroupName: String?,

    val linkShopIDs: String?,

    val linkShopInfoJson: String?,

    val inviteEmpCode: String?,

    val payChannelName: String?

) : Serializable
