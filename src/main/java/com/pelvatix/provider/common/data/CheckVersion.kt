/*
 * Models the reply to an app version check as one optional Properties block plus an optional list
 * of Records. Every field is a nullable String, so flags, dates and numbers arrive as text for
 * callers to read. Each class implements Serializable, so a whole reply can be serialized as one
 * object graph.
 */
package com.pelvatix.provider.common.data

import java.io.Serializable

/**
 * Both parts may be null independently, so callers must check each before use. Java serialization
 * of this class also needs the list and its Records to be serializable.
 */
data class CheckVersion(
    val properties: Properties?,
    val records: List<Record>?
) : Serializable {
    /**
     * Flags such as isMustUpdate are strings rather than Booleans, so callers must compare their
     * text.
     */
    data class Record(
        val ItemID: String?,
        val reviewEmpID: String?,               //审核人员编号
        val isSilentlyUpdate: String?,          //是否静默更新
        val applyUser: String?,                 //申请人
        val excuteStatus: String?,
        val modifyBy: String?,                  //发布人
        val createTime: String?,
        val updateRemark: String?,              //发布说明
        val isMustUpdate: String?,              //是否强制更新
        val remark: String?,                    //说明
        val imagePathLst: String?,              //图片地址
        val downloadUrl: String?,               //更新地址
        val QCodeImagePath: String?,            //二维码地址
        val rangeLimit: String?,                //发布范围
        val isExistsNewUpdate: String?,         //是否有新版本
        val actionTime: String?,
        val adaptOSRemark: String?,             //手机操作系统说明
        val groupID: String?,
        val releaseDate: String?,               //发布日期
        val clientName: String?,                //app名称
        val reviewEmpName: String?,             //审核人员姓名
        val reviewStatus: String?,
        val action: String?,
        val versionNo: String?,                 //版本号
        val clientType: String?,
        val adaptScreenSizeLst: String?         //适配屏幕大小说明
    ) : Serializable

    /**
     * Every field here has a same-named field in Record, which also adds fields such as ItemID,
     * groupID and clientName.
     */
    data class Properties(
        val adaptOSRemark: String?,             //手机系统说明
        val modifyBy: String?,                  //发布人
        val updateRemark: String?,              //发布说明
        val QCodeImagePath: String?,            //二维码地址
        val releaseDate: String?,               //发布日期
        val isMustUpdate: String?,              //是否强制更新
        val isSilentlyUpdate: String?,          //是否静默更新
        val excuteStatus: String?,
        val applyUser: String?,                 //申请人
        val reviewEmpID: String?,               //审核人员编号
        val reviewEmpName: String?,             //审核人员姓名
        val versionNo: String?,                 //版本号
        val reviewStatus: String?,
        val downloadUrl: String?,               //更新地址
        val isExistsNewUpdate: String?          //是否有新版本
    ) : Serializable
}
