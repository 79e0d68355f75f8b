/*
 * Holds the nullable details of a store to create: place names with IDs, map coordinates, hours
 * and contact.
 */
package com.pelvatix.shop.data.protocol.request

/**
 * Region levels pair a name with an ID, and coordinates stay strings, so nothing here parses or
 * checks any value.
 */
data class CreateStoreReq (
      val groupID: String?,
      val shopID: String?,
      val imagePath: String?,
      val tel: String?,
      val newCountryName: String?,
      val newCountryID: String?,
      val provinceName: String?,
      val provinceID: String?,
      val cityName: String?,
      val cityID: String?,
      val districtName: String?,
      val districtID: String?,
      val townName: String?,
      val townID: String?,
      val address: String?,
      val mapLongitudeValueBaiDu: String?,
      val mapLatitudeValueBaiDu: String?,
      val businessHours: String?,
      val operationMode: String?,
      val shopName: String?)
