/*
 * Models a paged response as a nullable record list plus page metadata. Every nested type is also
 * Serializable, so the whole object graph can go through Java serialization. FsmSettleUnit here
 * differs from the same-named class in QueryFsmSettleUnitRes, so refer to it by its outer class.
 */
package com.pelvatix.provider.account

import java.io.Serializable

data class QryMessageAccountListWithPermissionRes(
    var records: List<FsmSettleUnit>?,
    var page: PageInfo?
) : Serializable {
    data class FsmSettleUnit(
        var accountName: String?,
        var balance: Long?,
        var balanceUnit: String?,
        var shopCount: String?,
        var accountNo: String?,
        var type: String?,
        var businessCode: String?,
        var subBusinessCode: String?
    ) : Serializable

    /**
     * Page counts are held as nullable strings, so callers must parse them before doing
     * arithmetic.
     */
    class PageInfo() : Serializable {
        var pageNo: String? = null
        var pageSize: String? = null
        var totalSize: String? = null
        var pageTotal: String? = null
    }
}
