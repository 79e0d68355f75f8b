/*
 * Holds the request fields that describe the device and the app.
 */
package com.pelvatix.base.data.net.response

import android.os.Build
import app.util.PreferenceStore

/**
 * Default values for model and version are evaluated anew each time one is constructed.
 */
data class WebViewReq(val groupID: String?, val osversion : String?, val imei: String?,
    val os :String?  = "1", val model: String?= Build.MODEL,
    val version: String? = PreferenceStore.getString("version"))
