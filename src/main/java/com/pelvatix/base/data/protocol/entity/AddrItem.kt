/*
 * Holds one address as mutable, nullable fields: a free-text line, optional coordinates, and
 * name/ID pairs for country, province, city, district and town. It crosses Android process
 * boundaries as a Parcelable: writeToParcel writes the fields in a fixed sequence, and CREATOR
 * rebuilds an instance by reading them back in that same sequence.
 */
package com.pelvatix.base.data.protocol.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 地址数据项目实体类
 */
class AddrItem() : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering or adding a field on
     * only one side shifts every later value into the wrong property.
     */
    constructor(parcel: Parcel) : this() {
        countryName = parcel.readString()
        countryID = parcel.readString()
        addr = parcel.readString()
        // readValue gives back null when null was written, so as? Double keeps a missing
        // coordinate null instead of throwing.
        lat = parcel.readValue(Double::class.java.classLoader) as? Double
        lon = parcel.readValue(Double::class.java.classLoader) as? Double
        provinceID = parcel.readString()
        provinceName = parcel.readString()
        cityID = parcel.readString()
        cityName = parcel.readString()
        districtID = parcel.readString()
        districtName = parcel.readString()
        townID = parcel.readString()
        townName = parcel.readString()
    }

    /**
     * Country name and ID start non-null, unlike the other fields. The parcel constructor
     * overwrites them with whatever was written, null included.
     */
    var countryName: String? = "中国"
    var countryID: String? = "0000000"
    var addr: String? = null
    var lat: Double? = null
    var lon: Double? = null
    var provinceID: String? = null
    var provinceName: String? = null
    var cityID: String? = null
    var cityName: String? = null
    var districtID: String? = null
    var districtName: String? = null
    var townID: String? = null
    var townName: String? = null

    /**
     * Assigns all thirteen fields. A new property must be added here too, or copies will keep
     * their old value for it.
     */
    fun copyFrom(item: AddrItem) {
        this.countryName = item.countryName
        this.countryID = item.countryID
        this.addr = item.addr
        this.lat = item.lat
        this.lon = item.lon
        this.provinceID = item.provinceID
        this.provinceName = item.provinceName
        this.cityID = item.cityID
        this.cityName = item.cityName
        this.districtID = item.districtID
        this.districtName = item.districtName
        this.townID = item.townID
        this.townName = item.townName
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryName)
        parcel.writeString(countryID)
        parcel.writeString(addr)
        // writeValue stores a type marker with the value, which lets a null Double round-trip.
        parcel.writeValue(lat)
        parcel.writeValue(lon)
        parcel.writeString(provinceID)
        parcel.writeString(provinceName)
        parcel.writeString(cityID)
        parcel.writeString(cityName)
        parcel.writeString(districtID)
        parcel.writeString(districtName)
        parcel.writeString(townID)
        parcel.writeString(townName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddrItem> {
        override fun createFromParcel(parcel: Parcel): AddrItem {
            return AddrItem(parcel)
        }

        override fun newArray(size: Int): Array<AddrItem?> {
            return arrayOfNulls(size)
        }
    }
}
