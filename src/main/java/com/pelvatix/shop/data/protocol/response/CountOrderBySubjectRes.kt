/*
 * One OrderSubjectCountVO per pay subject, named by paySubjectName. The list and every field may
 * be null, and the strings need parsing before arithmetic.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * Counts and amounts per pay subject, with each one's share, from
 * /sass/report/countOrderBySubject.svc. All values are Strings.
 */
data class CountOrderBySubjectRes(
    val subjectCountList: List<OrderSubjectCountVO>?
) : Serializable {

    data class OrderSubjectCountVO(
        val paySubjectName: String?,
        val subjectCount: String?,
        val subjectCountPercent: String?,
        val subjectAmount: String?,
        val subjectAmountPercent: String?
    ) : Serializable
}
