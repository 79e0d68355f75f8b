/*
 * Wraps a nullable list of platforms, each with a code, a name and money amounts kept as strings.
 */
package com.pelvatix.base.data.net.response

import java.io.Serializable

data class NewQueryChargePlatformListRes(val platformList: ArrayList<Platform>?) : Serializable {

    /**
     * The fields are var, so entries can be changed after they are built.
     */
    data class Platform(var platformCode: String?, var platformName: String?,
                        var balanceMoney: String?, var needAmount: String?,
                        var maxAmount: String?) : Serializable
}
