package com.pelvatix.user.data.protocol.request

/**
 * Every field is nullable and has no default, so each caller must pass every one, with null where
 * it does not apply. The class checks no format and no required field. Dates, codes and image data
 * are all plain strings, and the type fields (legalPersonSource, lpCardType, receiverType,
 * bankPersonType) are Int?, so their allowed values are set by whatever code fills or reads this
 * request.
 */
data class RealNameDocumentReq(
        val unitType: String?, //单位类型
        val licenseCode: String?, //统一社会信用代码
        val companyName: String?, //单位名称
        val companyShortName: String?, //单位简称
        val licenseAddress: String?, //注册地址
        val licenseBeginDate: String?, //营业执照 注册日期
        val licensePeriod: String?, //营业执照 营业期限
        val licenseProvinceCode: String?,
        val licenseCityCode: String?,
        val licenseDistrictCode: String?,
        val licenseProvinceName: String?,
        val licenseCityName: String?,
        val licenseDistrictName: String?,
        val imgLicense: String?, // 营业执照 图片文件流
        val busiScope: String?, //经营范围
        val businessCategory: String?, //经营类目
        val businessAddress: String?, //营业地址
        val legalPersonSource: Int?, //法人来源
        val lpCardType: Int?, //法人证件类型
        val lpName: String?, //法人姓名
        val lpIDCardNo: String?, //法人身份证号码
        val imgLPIDCardFront: String?, //法人身份证正面图片文件流
        val imgLPIDCardBack: String?, //法人身份证背面图片文件流
        val lpPhone: String?, //法人手机号
        val lpAddress: String?, //法人地址
        val lpIDCardPeriodBeginDate: String?, //法人身份证 证件有限期 开始时间
        val lpIDCardPeriod: String?, //法人身份证 证件有限期 结束时间
        val operatorName: String?, //经办人姓名
        val operatorEmail: String?, //经办人邮箱
        val operatorMobile: String?, //经办人手机号
        val contactIDCardNo: String?, //经办人身份证号码
        val receiverType: Int?, //结算账号类型
        val receiverName: String?, //银行账户名
        val bankAccount: String?, //银行账号
        val bankName: String?, //开户银行名称
        val bankNo: String?, //开户支行联行号
        val bankCode: String?, //开户账号所在的省级编号
        val proxyProtocol: String?,//代理协议
        val imgProxyContract: String?,//授权书 图片文件流
        val imgBankLicense: String?, //开户许可证  图片文件流
        val imgBusiDoor: String?, //经营场所门头照片图片文件流
        val imgBusiEnv: String?, //经营场所环境照片图片文件流
        val imgBusiCounter: String?, //经营场所收银台照片图片文件流
        val imgMerchantEntry: String?, //商户入口照片图片文件流
        val customerServiceTel: String?, //客服电话
        val shopName: String?, //业务门店名称
        val bankPersonType: Int?, //对私类型
        val bankCardPic: String? //银行卡正面照
)
