package com.pelvatix.shop.data.protocol.request

/**
 * Request body for adding an employee. Every field, including amounts, rates and ID lists, is a
 * nullable String, so numbers and lists must be formatted as text before this is built.
 */
data class EmpInsertReq (

    // 	集团ID
    val groupID: String?,
    // 	门店ID
    val shopID : String?,
    // 	员工编号
    val empCode: String?,
    // 	登录密码
    val localPosLoginPWD : String?,
    // 	身份证
    val IDCard: String?,
    // 	员工名称
    val empName: String?,
    // 	职位名
    val positionName: String?,
    // 	手机号码
    val empMobile: String?,
    // 	员工单笔最大优惠金额
    val maxFreeAmount: String?,
    // 	角色IDs
    val roleIDLst:String?,
    // 	权限IDs
    val rightIDLst: String?,
    // 	本地上传图片路径
    val photoImage: String?,
    // 	账号状态
    val accountStatus: String?,
    // 	邮箱
    val empEmail: String?,
    // 	Cash Receipts
    val CashReceipts: String?,
    // 	员工单笔优惠比例
    val maxDiscountRate: String?,
    // 	不参与折扣的优惠规则列表 '|'分割
    val notDiscountRuleLst: String?,
    // 	不参与的录单科目 '|'分割
    val notSubjectList: String?,
    //员工业绩标签
    val giftFoodTagID: String?
)
