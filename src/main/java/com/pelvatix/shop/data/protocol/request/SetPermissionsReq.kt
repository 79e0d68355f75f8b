/*
 * roleIDLst and roleTypes are single nullable Strings, not collections, and no splitting happens
 * here.
 */
package com.pelvatix.shop.data.protocol.request

data class SetPermissionsReq(val groupID: String?, val accountID: String?, val roleIDLst: String?, val roleTypes: String?)
