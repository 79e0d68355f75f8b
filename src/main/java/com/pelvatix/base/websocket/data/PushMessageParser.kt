/*
 * Turns one raw push string into a typed Parcelable message. The constructor parses the outer JSON
 * and reads its data field as a string. It then parses that string again as the inner message
 * object. msgType and msgSubEvent are read from this inner object each time they are accessed.
 * parse chooses a push class by msgType and decodes msgData with the shared Gson through fromJson.
 */
package com.pelvatix.base.websocket.data

import android.os.Parcelable
import timber.log.Timber
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelvatix.base.websocket.data.msg.DeliverStatusChangePush
import com.pelvatix.base.websocket.data.msg.LicensePush
import com.pelvatix.base.websocket.data.msg.NewOrderPush
import com.pelvatix.base.websocket.data.msg.OrderPaidPush
import com.pelvatix.base.websocket.data.msg.OrderStatusChangePush
import com.pelvatix.base.websocket.data.msg.PromotionChangePush
import com.pelvatix.base.websocket.data.msg.RefreshPush
import com.pelvatix.base.websocket.data.msg.SeparatePrintPush
import com.pelvatix.base.websocket.data.msg.SoldOutPush
import com.pelvatix.base.websocket.data.msg.TableStatusPush
import com.pelvatix.base.websocket.data.msg.TasteOrMakingMethodChangedPush
import com.pelvatix.base.websocket.data.msg.YunDianPrintPush

/**
 * Input that is not a JSON object, or that lacks a string data field, throws out of the
 * constructor.
 */
class PushMessageParser(response: String) {
  private val messageObj: JsonObject
  val data: String

  init {
    val element = JsonParser().parse(response)
    // Here data is JSON text, not a nested object, which is why a second parse is needed. For
    // example, {"data":"{\"msgType\":\"X\"}"} gives messageObj {"msgType":"X"}.
    data = element.asJsonObject.get("data").asString
    messageObj = JsonParser().parse(data).asJsonObject
  }

  /**
   * There is no caching, and a missing msgType throws on access.
   */
  val msgType: String
    get() = messageObj.get("msgType").asString

  /**
   * This is read only for order status changes, so other push types do not need it.
   */
  private val msgSubEvent: String
    get() = messageObj.get("msgSubEvent").asString

  fun parse(): Parcelable? {
    Timber.d("parse(): msgType = $msgType")
    return when (msgType) {
      MSG_TYPE_RECV_NEW_ORDER -> fromJson<NewOrderPush>(messageObj.getAsJsonObject("msgData"))
      // msgSubEvent sits beside msgData rather than inside it, so it is copied onto the decoded
      // object after Gson builds that object.
      MSG_TYPE_ORDER_STATUS_CHANGE -> fromJson<OrderStatusChangePush>(messageObj.getAsJsonObject("msgData")).apply {
        this.msgSubEvent = this@PushMessageParser.msgSubEvent
      }
      MSG_TYPE_PROMOTION_CHANGE -> fromJson<PromotionChangePush>(messageObj.getAsJsonObject("msgData"))
      MSG_TYPE_SOLD_OUT -> fromJson<SoldOutPush>(messageObj.getAsJsonObject("msgData"))
      MSG_TYPE_TABLE_STATUS -> fromJson<TableStatusPush>(messageObj.getAsJsonObject("msgData"))
      MSG_TYPE_LICENSE_WARNING -> fromJson<LicensePush>(messageObj.getAsJsonObject("msgData"))
      MSG_TYPE_HLL_SAAS_MSG_ORDER_REFRESH_LIST -> fromJson<RefreshPush>(messageObj.getAsJsonObject("msgData"))
      MSG_TYPE_HLL_CLOUD_SEPARATE_PRINT -> fromJson<SeparatePrintPush>(messageObj.getAsJsonObject("msgData"))
      MSG_TYPE_HLL_SAAS_MSG_DELIVER_STATUS -> DeliverStatusChangePush()
      MSG_TYPE_HLL_YUNDIAN_MSG_PRINT -> fromJson<YunDianPrintPush>(messageObj.getAsJsonObject("msgData"))
      MSG_TYPE_ORDER_PAID -> fromJson<OrderPaidPush>(messageObj.getAsJsonObject("msgData"))
      MSG_TYPE_HUI_JIE_DAN_HLL_SAAS_MSG_REV_NEW_ORDER -> fromJson<NewOrderPush>(messageObj.getAsJsonObject("msgData"))
      TASTE_OR_MAKING_METHOD_CHANGE_MSG -> fromJson<TasteOrMakingMethodChangedPush>(messageObj.getAsJsonObject("msgData"))
      else -> null
    }
  }

  companion object {
    @JvmStatic
    val gson = Gson()

    /**
     * reified keeps T available at runtime for Gson. A public inline function may only touch
     * public members, which is why gson is not private.
     */
    inline fun <reified T> fromJson(element: JsonElement): T {
      return gson.fromJson(element, T::class.java)
    }
  }
}
