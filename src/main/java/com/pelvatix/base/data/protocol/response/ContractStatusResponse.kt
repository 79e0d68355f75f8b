package com.pelvatix.base.data.protocol.response

import java.io.Serializable

/**
 *    desc   : 合同签署状态请求结果
 */
data class ContractStatusResponse (
    val spMerchantNo: String?,  //返回代理的商户号
    val signedData: String?, //返回参与签署的数据
    val encryptedData: String?,  //返回参与签署的敏感数据
    val encryptedKey: String?,
    val interfaceCode: String?,  //返回接口代码
    val version: String?,  //返回合同版本号
    val shUrl: String?,
    val merchantNo: String? //返回被签署商户号
):Serializable
