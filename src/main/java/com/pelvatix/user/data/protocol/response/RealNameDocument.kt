/*
 * Holds one organisation's real-name verification record as a flat set of read-only values:
 * company and licence details, legal person, contact and proxy identity data, settlement and
 * corporate bank accounts, and image references. Every property is nullable, so any value may be
 * absent and callers must handle null for each one. Being a data class, it compares, hashes and
 * prints by all of these values, and copy produces a changed instance while the original stays the
 * same. Date-like values do not share one type: busiPermissionBeginDate is a String,
 * licenseBeginDate an Int and proxyIDCardBeginDate a Long, so each needs its own conversion.
 * Implementing Serializable lets the whole record travel through Java serialization streams.
 */
package com.pelvatix.user.data.protocol.response

import java.io.Serializable

/**
 *
 * 类描述：组织实名认证部分信息
 *
 */
data class RealNameDocument(
    val bankProvinceName: String?,//开户行省份名
    val comBankAccount: String?,//对公银行账号
    val processStatus: Int?,//处理状态
    val licenseProvinceName: String?,
    val companyName: String?,
    val licenseCode: String?,
    val companyShortName: String?,
    val industryCode: String?,
    val operatorEmail: String?,
    val imgBankLicense: String?,
    val lpPhone: String?,
    val busiPermissionEndDate: String?,
    val contactIDCardNo: String?,
    val imgHandProxyIDCardFront: String?,
    val imgProxyContract: String?,
    val businessAddress: String?,
    val imgBusiDoor: String?,
    val bankCityName: String?,
    val busiScope: String?,
    val lpIDCardPeriod: Int?,
    val bankAccount: String?,
    val licenseDistrictName: String?,
    val imgLPIDCardFront: String?,
    val settleBankName: String?,
    val imgContactIDCardFront: String?,
    val bankCardNo: String?,
    val bankProvinceCode: String?,
    val licenseProvinceCode: String?,
    val comReceiverName: String?,
    val licenseBeginDate: Int?,
    val comBankNo: String?,
    val lpName: String?,
    val bankPersonType: Int?,
    val receiverType: Int?,
    val imgBusiCounter: String?,
    val settleUnitID: Long?,
    val submitterName: String?,
    val bankCityCode: String?,
    val imgMerchantEntry: String?,
    val customerServiceTel: String?,
    val lpIDCardPeriodBeginDate: Int?,
    val bankBranchName: String?,
    val operatorName: String?,
    val licenseDistrictCode: String?,
    val unitType: Int?,
    val imgLPIDCardBack: String?,
    val industryType: Int?,
    val licensePeriod: Long?,
    val lpIDCardNo: String?,
    val licenseAddress: String?,
    val licenseCityName: String?,
    val bankCode: String?,
    val imgBusiEnv: String?,
    val lpAddress: String?,
    val proxyProtocol: String?,
    val receiverName: String?,
    val imgContactIDCardBack: String?,
    val busiPermissionBeginDate: String?,
    val imgLicense: String?,
    val licenseCityCode: String?,
    val comBankName: String?,
    val operatorMobile: String?,
    val weixinMPAPPID: String?,
    val legalPersonSource: Int?,
    val groupID: Long?,
    val groupName: String?,
    val settleUnitName: String?,
    val processInstanceID: Long?,
    val orgLicenceCode: String?,
    val licenseProvinceID: Int?,
    val licenseCityID: Int?,
    val companyUrl: String?,
    val imgTaxLicense: String?,
    val imgOrgLicense: String?,
    val imgBusiPermission: String?,
    val imgProxyIDCardFront: String?,
    val imgProxyIDCardBack: String?,
    val proxyName: String?,
    val proxyIDCardNo: String?,
    val proxyIDCardPeriod: String?,
    val operatorDuty: String?,
    val lpCardType: Int?,
    val proxyTel: String?,
    val submitterTel: String?,
    val imgHandProxyIDCardBack: String?,
    val bankNo: String?,
    val bankName: String?,
    val proxyIDCardBeginDate: Long?,
    val isImgBusiPermission: Int?,
    val proxyAddress: String?,
    val comBankBranchName: String?,
    val comBankProvinceCode: String?,
    val comBankCityCode: String?,
    val comBankCityName: String?,
    val comBankProvinceName: String?,
    val comBankCardType: Int?,
    val imgContactProxyContract: String?,
    val bankCardNoType: String?,
    val imgHandLPIDCard: String?,
    val businessCategoryName: String?,
    val bankRemainPhone: String?,
    val unionBankNo: String?,
    val bankCardPic: String?
) : Serializable {

    // The companion object exists only so the version constant below becomes a static field of
    // RealNameDocument, where Java serialization looks for it.
    companion object {
        /**
         * Java serialization compares this Long against the value stored in a stream when reading;
         * if they differ, reading fails with InvalidClassException. Keep it unchanged for
         * compatible edits, and change it only when previously written instances must be rejected.
         */
        const val serialVersionUID = 1111L
    }
}
