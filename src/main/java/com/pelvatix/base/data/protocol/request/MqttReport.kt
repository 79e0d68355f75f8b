/*
 * Holds seven nullable, read-only strings; Kotlin derives equals, hashCode, toString and copy from
 * all of them.
 */
package com.pelvatix.base.data.protocol.request

data class MqttReport(
        val appVersion : String?,
        val system : String?,
        val branch : String?,
        val model : String?,
        val clientID : String?,
        val username : String?,
        val password : String?
)
