package com.pelvatix.base.util2

// A point given longitude first, as its callers build it.
data class BaiduLatLng(val longitude: Double, val latitude: Double)
