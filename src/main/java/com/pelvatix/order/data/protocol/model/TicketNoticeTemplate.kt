/*
 * Turns a JSON print-template string into a tree of plain mutable objects describing a ticket or
 * notice layout. fromJson reads the top-level pageType and sceneType, then turns each entry of the
 * "data" array into a PrintItem. Each PrintItem can hold an optional food section, with its column
 * heads, baskets, totals and discount, and an optional list of extra entries. Food rows, totals
 * and discount example rows stay as raw Gson JsonObjects for later code to read. The companion
 * also holds block identifier constants that fromJson itself never reads.
 */
package com.pelvatix.order.data.protocol.model

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * All fields start null and are filled only by fromJson or by callers, with no validation, so each
 * nested level needs a null check before use.
 */
class TicketNoticeTemplate {

    var pageType: String? = null

    var sceneType: String? = null

    /**
     * Stays null when the source has no "data" key, while "data": [] gives an empty list; the
     * nested lists below keep the same distinction.
     */
    var data: List<PrintItem>? = null


    /**
     * One entry of the "data" array; food is set only when the entry has a "food" key, and extra
     * only when it has an "extra" key.
     */
    class PrintItem {

        var fontsize: Int? = null
        /**
         * Read with asInt, so a numeric string such as "1" also parses, but a non-numeric string
         * throws NumberFormatException.
         */
        var isbload: Int? = null
        var blockID: String? = null

        var blockName: String? = null
        var loopType: String? = null
        var weight: Int? = null
        /**
         * Read with asBoolean, so a JSON string value goes through Boolean.parseBoolean and
         * anything but "true" in any letter case becomes false.
         */
        var hide: Boolean? = null
        var alignment: String? = null
        var customtext: String? = null
        var name: String? = null
        var example: String? = null
        var originalQrCodeUrl: String? = null
        var decodeQrCodeUrl: String? = null

        var food: PrintItemFood? = null
        var extra: List<PrintItemExtra>? = null
    }

    class PrintItemExtra {
        var customtext: String? = null
        var name: String? = null
        var example: String? = null
    }

    /**
     * total is kept as an unparsed JsonObject, so its keys are not checked when the template is
     * loaded.
     */
    class PrintItemFood {
        var foodHead: List<FoodFormColumn>? = null
        var example: List<FoodFormBasket>? = null
        var total: JsonObject ?= null
        var discount: PrintItemFoodDiscount? = null

        /**
         * Read as strings, not booleans, so a JSON true arrives here as the text "true".
         */
        var hideSkuName: String? = null
        var hideSpecs: String? = null

    }


    /**
     * One column of the food table head, with width and width80 stored exactly as given in the
     * source.
     */
    class FoodFormColumn {
        var hide: Boolean? = null
        var alignment: String? = null
        var customtext: String? = null
        var name: String? = null
        var width80: Int? = null
        var width: Int? = null

    }

    class FoodFormBasket {
        var foodBasketFlag: Boolean? = null
        var basketName: String? = null
        /**
         * Each food row is kept as the parsed JsonObject, so the row's keys are left for the
         * reader of the template to interpret.
         */
        var foods: List<JsonObject>? = null
    }

    class PrintItemFoodDiscount {
        var fontsize: Int? = null
        var isbload: Int? = null
        var hide: Boolean? = null
        var line: List<DiscountFormColumn>? = null
        /**
         * Discount example rows stay as raw JsonObjects, like the basket food rows.
         */
        var example: List<JsonObject>? = null
    }


    class DiscountFormColumn {
        var alignment: String? = null
        var customtext: String? = null
        var name: String? = null
        var width80: Int? = null
        var width: Int? = null

    }

    companion object {

        /**
         * Reads keys by name and ignores any others. Example:
         * {"pageType":"p","data":[{"blockID":"foodBlock","food":{"foodHead":[{"name":"n","width":10}]}}]}
         * gives one PrintItem with one FoodFormColumn of width 10, while food.example,
         * food.discount and extra stay null.
         */
        fun fromJson(json: String): TicketNoticeTemplate {
            val item = TicketNoticeTemplate()
            val parser = JsonParser()
            // parse throws JsonSyntaxException on malformed text, and asJsonObject throws
            // IllegalStateException when the top level is not an object, so callers get an
            // exception and not a partial template.
            val jsonObj = parser.parse(json).asJsonObject


            // The ?. covers only a missing key; a key present with a JSON null yields JsonNull,
            // whose asString throws UnsupportedOperationException.
            item.pageType = jsonObj.get("pageType")?.asString
            item.sceneType = jsonObj.get("sceneType")?.asString
            jsonObj.get("data")?.let {
                val list = mutableListOf<PrintItem>()
                // Every element must be a JSON object, since asJsonObject throws on any other kind
                // of element.
                for (j in it.asJsonArray) {
                    val printItem = PrintItem()
                    val jo = j.asJsonObject
                    printItem.fontsize= jo.get("fontsize")?.asInt
                    printItem.isbload= jo.get("isbload")?.asInt
                    printItem.blockID = jo.get("blockID")?.asString
                    printItem.blockName = jo.get("blockName")?.asString
                    printItem.loopType = jo.get("loopType")?.asString
                    printItem.weight = jo.get("weight")?.asInt
                    printItem.hide = jo.get("hide")?.asBoolean
                    printItem.alignment = jo.get("alignment")?.asString
                    printItem.customtext = jo.get("customtext")?.asString
                    printItem.name = jo.get("name")?.asString
                    printItem.example = jo.get("example")?.asString
                    printItem.originalQrCodeUrl = jo.get("originalQrCodeUrl")?.asString
                    printItem.decodeQrCodeUrl = jo.get("decodeQrCodeUrl")?.asString

                    jo.get("food")?.let {foodValue->
                        val foodElement = foodValue.asJsonObject
                        val food = PrintItemFood()
                        // The food object is attached before its parts are read, so the
                        // sub-sections that are absent from the source simply stay null on it.
                        printItem.food = food
                        foodElement.get("foodHead")?.let {
                            val foodHeadList = mutableListOf<FoodFormColumn>()
                            // The list is attached before the loop fills it, so the same list
                            // object gets each column in source order.
                            food.foodHead = foodHeadList
                            for (foodHead in it.asJsonArray) {
                                val line = FoodFormColumn()
                                val lineJson = foodHead.asJsonObject

                                line.hide = lineJson.get("hide")?.asBoolean
                                line.alignment = lineJson.get("alignment")?.asString
                                line.customtext = lineJson.get("customtext")?.asString
                                line.width = lineJson.get("width")?.asInt
                                line.width80 = lineJson.get("width80")?.asInt
                                line.name = lineJson.get("name")?.asString
                                foodHeadList.add(line)
                            }

                        }
                        foodElement.get("example")?.let {
                            val foodBoList = mutableListOf<FoodFormBasket>()
                            food.example = foodBoList
                            for (basketElement in it.asJsonArray) {
                                val bo = FoodFormBasket()
                                val basketJson = basketElement.asJsonObject
                                bo.foodBasketFlag = basketJson.get("foodBasketFlag")?.asBoolean
                                bo.basketName = basketJson.get("basketName")?.asString
                                basketJson.get("foods")?.let {
                                    val foodList = mutableListOf<JsonObject>()
                                    bo.foods = foodList
                                    for (foodRow in it.asJsonArray) {
                                        // Rows are added as-is and keep their order, so basket
                                        // contents are never converted to typed objects here.
                                        foodList.add(foodRow.asJsonObject)
                                    }
                                }
                                foodBoList.add(bo)
                            }

                        }
                        // When "total" is present it must be an object, or asJsonObject throws.
                        food.total = foodElement.get("total")?.asJsonObject
                        food.hideSkuName = foodElement.get("hideSkuName")?.asString
                        food.hideSpecs = foodElement.get("hideSpecs")?.asString

                        // A discount section is built only when "discount" is present; its
                        // fontsize, hide and isbload follow the same conversion rules as on
                        // PrintItem.
                        foodElement.get("discount")?.let {discountValue->
                            val discountJson = discountValue.asJsonObject
                            val disCount = PrintItemFoodDiscount()
                            food.discount = disCount

                            disCount.fontsize = discountJson.get("fontsize")?.asInt
                            disCount.hide = discountJson.get("hide")?.asBoolean
                            disCount.isbload = discountJson.get("isbload")?.asInt

                            discountJson.get("line")?.let {
                                val disCountLineList = mutableListOf<DiscountFormColumn>()
                                disCount.line = disCountLineList
                                for (foodDiscountLine in it.asJsonArray) {
                                    val line = DiscountFormColumn()
                                    val lineJson = foodDiscountLine.asJsonObject

                                    line.alignment = lineJson.get("alignment")?.asString
                                    line.customtext = lineJson.get("customtext")?.asString
                                    line.name = lineJson.get("name")?.asString
                                    line.width = lineJson.get("width")?.asInt
                                    line.width80 = lineJson.get("width80")?.asInt
                                    disCountLineList.add(line)
                                }

                            }


                            discountJson.get("example")?.let {
                                val disCountBoList = mutableListOf<JsonObject>()
                                disCount.example = disCountBoList
                                for (discountRow in it.asJsonArray) {
                                    val bo = discountRow.asJsonObject
                                    disCountBoList.add(bo)
                                }

                            }

                        }
                    }

                    // "extra" must be an array of objects; each entry becomes a PrintItemExtra
                    // with only customtext, name and example read.
                    jo.get("extra")?.let {
                        val extraList = mutableListOf<PrintItemExtra>()
                        printItem.extra = extraList
                        for (extraElement in it.asJsonArray) {
                            val extra = PrintItemExtra()
                            val extraJson = extraElement.asJsonObject
                            extra.customtext = extraJson.get("customtext")?.asString
                            extra.name = extraJson.get("name")?.asString
                            extra.example = extraJson.get("example")?.asString
                            extraList.add(extra)
                        }

                    }

                    // Items keep the order of the source array, so the printed layout can follow
                    // the template order.
                    list.add(printItem)
                }
                item.data = list
            }

            return item

        }

        /**
         * Block identifier strings kept next to the parser; nothing in fromJson compares blockID
         * against them.
         */
        const val BLOCK_FLOWNO = "flowNoBlock"
        const val BLOCK_QRCODE = "qrCodeBlock"
        const val BLOCK_BAR_QRCODE = "orderIdbarCode"
        const val BLOCK_FOOD = "foodBlock"
        const val BLOCK_CUSTOM = "custom"
        const val BLOCK_LINE = "splitLine"
    }
}
