/*
 * Wraps a nullable list of SMS templates, each with its name, content and classification fields.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QueryTemplateListResponse(val templateList: List<SMSTemplate>?):Serializable {

    /**
     * Flags such as isSend are Strings rather than Booleans, so callers compare text values.
     */
    data class SMSTemplate(val templateID:String?,
                           val templateName:String?,
                           val templateContent:String?,
                           val serviceFeatureType:String?,
                           val scopeType:String?,
                           val isSend:String?):Serializable
}
