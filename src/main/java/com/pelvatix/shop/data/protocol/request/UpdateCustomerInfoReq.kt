/*
 * Holds the customer update fields as read-only nullable strings, so any field may be null; being
 * a data class, it gets value equality and copy() for changing one field.
 */
package com.pelvatix.shop.data.protocol.request

data class UpdateCustomerInfoReq(
        val groupID:String?,
        val shopID:String?,
        val customerID:String?,
        val cardTypeID:String?,
        val cardLevelName:String?,
        val cardLevelID:String?,
        val sourceWay:String?,
        val sourceType:String?,
        val scenes:String?,
        val customerMobile:String?,
        val customerName:String?,
        val customerBirthday:String?,
        val cardID:String?)
