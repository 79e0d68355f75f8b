/*
 * Carries a shop's identity, location and contact details as nullable strings, with coordinates
 * given twice, as GaoDe and as BaiDu longitude/latitude pairs.
 */
package com.pelvatix.order.data.protocol.request

/**
 * Region fields hold codes for province, city and area but names only for city and area, and every
 * value, coordinates included, is a String.
 */
data class ShopInfoReq(
        val groupId:String?,
        val groupName:String?,
        val orgType:String?,
        val shopId:String?,
        val shopName:String?,
        val longitudeGaoDe:String?,
        val latitudeGaoDe:String?,
        val longitudeBaiDu:String?,
        val latitudeBaiDu:String?,
        val province:String?,  //省代码
        val cityName:String?,  //市名称
        val areaName:String?,  //区名称
        val city:String?,      //市代码
        val area:String?,      //区代码
        val shopAddress:String?,
        val shopContactName:String?,
        val shopContactPhone:String?,
        val shopTypeName:String?,
        val shopTypeCode:String?,
        val idCardFront:String?,
        val shopIdCard:String?,
        val legalPerson:String?,
        val serviceProvider:String?
)
