/*
 * Holds one subject's identifiers and settings as a single immutable request value.
 */
package com.pelvatix.shop.data.protocol.request

/**
 * Each flag, such as isActive or showInPos, is a nullable String rather than a Boolean.
 */
data class SubjectChangeIsActiveReq(
    val groupID: String?,
    val shopID: String?,
    val subjectCode: String?,
    val itemID: String?,
    val subjectName: String?,
    val isActive: String?,
    val isJoinReceived: String?,
    val showInPos: String?,
    val isCrmActive: String?,
    val includeScore: String?,
    val subjectCategoryKey: String?
)
