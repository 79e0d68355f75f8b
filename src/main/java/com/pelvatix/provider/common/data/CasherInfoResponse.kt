/*
 * Carries a cashier record whose fields are all nullable, and implements Serializable so instances
 * can go through Java serialization.
 */
package com.pelvatix.provider.common.data

import java.io.Serializable

data class CasherInfoResponse(
        val id :Long? ,
        val groupID :Long? ,
        val groupName :String? ,
        val shopID :Long? ,
        val shopName :String? ,
        val shopLogoUrl :String? ,
        val casherName :String? ,
        val mobile :String? ,
        val refundLimit :Int? ,
        val tradeLimit :Int? ,
        val status :Int? ,
        val action :Int? ,
        val actionTime :Long? ,
        val createTime :Long?
) : Serializable{
    companion object {
        /**
         * A const in a companion object compiles to a static final field on the class, which Java
         * serialization reads as the stream version.
         */
        const val serialVersionUID = 4161647920938584005L
    }
}
