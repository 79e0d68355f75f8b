/*
 * Holds one notice record in which every field is nullable, so a partly filled notice can still be
 * built. It implements Serializable, so it can be written with Java serialization.
 */
package com.pelvatix.provider.common.data

import java.io.Serializable

data class WithdrawNoticeNew(
    var id: Long?,
    var title: String?,
    var publishStamp: String?,
    var effectiveBeginStamp: String?,
    var effectiveEndStamp: String?,
    var noticeType: Int?,
    var noticeMessage: String?,
    var abstracts: String?,
    var noticeWithdraw: Int?,
    var noticeSystem: Int?,
    var noticeList: String?,
    var memo: String?,
    var festivalTitle: String?,
    var festivalContent: String?,
    var festivalAbstracts: String?
) : Serializable
