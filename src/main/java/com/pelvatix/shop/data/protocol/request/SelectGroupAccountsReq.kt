/*
 * Data class that combines group and account filters with paging. Only pageNo and pageSize are
 * non-null Ints, so both must always be given.
 */
package com.pelvatix.shop.data.protocol.request

data class SelectGroupAccountsReq(val groupID: String?, // 集团ID
                                  val userName: String?, // LIKE搜索：集团账户名
                                  val accountID: String?, // 集团账户ID
                                  val pageNo: Int, // 第几页
                                  val pageSize: Int) // 每页多少条记录
