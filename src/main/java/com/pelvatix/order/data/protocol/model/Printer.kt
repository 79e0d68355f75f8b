/*
 * Printer groups one printer's settings (Info), its current state (Status) and its print templates
 * into one object. Every nested class also implements Serializable, so the whole tree can be
 * serialized together. Each field is nullable and starts as null, so callers must check for null
 * before using any value.
 */
package com.pelvatix.order.data.protocol.model

import java.io.Serializable
import java.util.ArrayList

class Printer: Serializable {

    /**
     * 打印机信息
     */
    class Info: Serializable {
        companion object {
            const val CODE_FEI_E = "FEI_E"
            const val CODE_365 = "THREE_65"
            const val CODE_ZHONG_WU = "ZHONG_WU"
            const val CODE_SHANG_PENG = "SHANG_PENG"
            const val CODE_JIA_BO_YUN = "JIA_BO"
            const val CODE_YI_LIAN_YUN = "YI_LIAN_YUN"
            const val CODE_MEI_DA_LUO_JIE = "MEIDALUOJIE"
            const val CODE_XIN_YE = "XIN_YE"
            const val CODE_DE_LI = "DE_LI"
            const val CODE_YING_MEI = "YING_MEI"
        }

        var code: String? = null
        var name: String? = null    //打印机名称
        var sn: String? = null                 //机器编号
        var cardNO: String? = null
        var printerType: String? = null //打印机类型
        var printerID: String? = null
        var printWidth: String? = null
        var key: String? = null
        var platform: String? = null
        var platformName: String? = null
        var bindSubitems: String? = null
    }

    /**
     * 打印机状态
     */
    class Status: Serializable {
        companion object {
            /**
             * The status codes are strings, not numbers, so the status field is compared by text:
             * "0" for online, "1" for no paper, "2" for offline.
             */
            const val STATUS_ONLINE = "0"
            const val STATUS_NO_PAPER = "1"
            const val STATUS_OFFLINE = "2"
        }

        var printerID: String? = null
        var status: String? = null  //打印机状态码
        var statusValue: String? = null  //打印机状态描述
    }

    /**
     * 打印模板
     */
    class Template: Serializable {
        companion object {
            const val ADD = "add"
            const val DEL = "del"
        }

        var andOrDelFlag: String? = null
        /**
         * The ID and times are nullable Ints, so null means the value was never set, not zero.
         */
        var templateID: Int? = null
        var templateName: String? = null
        var times: Int? = null
    }

    var printer: Info? = null
    var status: Status? = null
    /**
     * The concrete ArrayList type is Serializable, so the template list serializes along with
     * Printer.
     */
    var templateList: ArrayList<Template>? = null
}
