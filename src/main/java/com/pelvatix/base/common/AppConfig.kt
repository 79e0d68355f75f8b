/*
 * Holds app-wide constants (service base URLs, an app code and a preference key) and the last
 * latitude and longitude set, shared process-wide through the companion object.
 */
package com.pelvatix.base.common

class AppConfig {

    companion object {

        val hjiedanUrl = "https://orders.example/"
        val imageVerificationUrl = "https://h5.example/#/imageVerificationCode/"
        val serviceContractUrl = "http://h5.example/#/huiServiceContract"
        val privacyPolicyUrl = "http://h5.example/#/huiPrivacyPolicy"
        val misApiUrl = "http://mis.example/"

        val appCode = "586"

        val versionNoKey = "new_version_no"

        private var latitude = 0.0
        private var longitude = 0.0


        @JvmStatic
        fun getLatitude() = latitude

        @JvmStatic
        fun getLongitude() = longitude

        @JvmStatic
        fun setReserved(@Suppress("UNUSED_PARAMETER") aratLng:Long) {

        }

        @JvmStatic
        fun setLatitude(value:Double){
            latitude = value
        }

        @JvmStatic
        fun setLongitude(value:Double){
            longitude = value
        }

    }

}
