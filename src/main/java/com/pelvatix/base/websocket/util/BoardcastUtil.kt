/*
 * Turns push-connection changes and typed push messages into Android broadcasts, and mirrors some
 * of them to the "com.pelvatix.yundian.mobile.app" package. The connect and disconnect senders
 * broadcast an intent that carries only an action. sendPushBroadcast picks an action from the
 * push's runtime type, attaches the push as "extra_msg" and broadcasts it. Every sender then hands
 * the same intent to sendToYunDianMoblieBroadcast. That function forwards only a fixed set of
 * actions, adding a "yundian_mobile_" prefix, and it picks the delivery route from the device
 * model.
 */
package com.pelvatix.base.websocket.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.support.v4.content.ContextCompat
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
import timber.log.Timber

fun sendConnectedBroadcast(context: Context) {
  val intent = Intent()
  intent.action = "com.pelvatix.mendianbao.v3.push.status.connected"
  context.sendBroadcast(intent)
  sendToYunDianMoblieBroadcast(intent,context)
}

fun sendDisconnectedBroadcast(context: Context) {
  val intent = Intent()
  intent.action = "com.pelvatix.mendianbao.v3.push.status.disconnected"
  context.sendBroadcast(intent)
  sendToYunDianMoblieBroadcast(intent,context)
}

fun sendPushBroadcast(context: Context, push: Parcelable) {
  val intent = Intent()

  // The action is chosen by runtime type checks, and the first match wins. Order would only matter
  // if one push class extended another. An unrecognised type is logged, and the early return means
  // nothing is broadcast or forwarded.
  val action = when (push) {

    is NewOrderPush -> "com.pelvatix.mendianbao.v3.push.msg.new_order"

    is OrderPaidPush -> "com.pelvatix.mendianbao.v3.push.msg.order_paid"

    is OrderStatusChangePush -> "com.pelvatix.mendianbao.v3.push.msg.order_status_change"

    is SoldOutPush -> "com.pelvatix.mendianbao.v3.push.msg.sold_out"

    is TableStatusPush -> "com.pelvatix.mendianbao.v3.push.msg.table_status"

    is SeparatePrintPush -> "com.pelvatix.mendianbao.v3.push.msg.add_food"

    is LicensePush -> "com.pelvatix.mendianbao.v3.push.msg.license"

    is RefreshPush -> "com.pelvatix.mendianbao.v3.push.msg.refresh_list"

    is DeliverStatusChangePush -> "com.pelvatix.mendianbao.v3.push.msg.delivery"

    is YunDianPrintPush -> "com.pelvatix.mendianbao.v3.push.msg.yundian_push"

    is PromotionChangePush -> "com.pelvatix.mendianbao.v3.push.msg.promotion_change"

    is TasteOrMakingMethodChangedPush -> "com.pelvatix.mendianbao.v3.push.msg.taste_or_making_method_change"

    else -> {
      Timber.e("sendPushBroadcast(): Unknown push type $push")
      return
    }
  }
  intent.action = action
  // Receivers read the push back as a Parcelable under this key, and sendToYunDianMoblieBroadcast
  // reads it from this same intent.
  intent.putExtra("extra_msg", push)
  context.sendBroadcast(intent)
  Timber.i("发送广播")
  Timber.i("发送云店手机版广播")
  // Forwarding comes after the app-wide broadcast and reuses this intent, so the action and extra
  // carry over unchanged.
  sendToYunDianMoblieBroadcast(intent,context)
}



  /**
   *  用于适配云店手机版
   */
  private fun sendToYunDianMoblieBroadcast(intent: Intent, context: Context) {

    // Only these seven actions are forwarded. Order paid, sold out, table status, license,
    // delivery, promotion and taste changes fall to the else branch and stop here.
    when (intent.action) {

      "com.pelvatix.mendianbao.v3.push.status.connected","com.pelvatix.mendianbao.v3.push.status.disconnected","com.pelvatix.mendianbao.v3.push.msg.new_order","com.pelvatix.mendianbao.v3.push.msg.order_status_change",
      "com.pelvatix.mendianbao.v3.push.msg.yundian_push","com.pelvatix.mendianbao.v3.push.msg.refresh_list","com.pelvatix.mendianbao.v3.push.msg.add_food" -> {

        // On every model except "APOS A8" the message goes out as an explicit broadcast to a
        // receiver component. On that model it starts a service instead.
        if(Build.MODEL != "APOS A8"){
          // Connected and disconnected intents carry no extra, so pus is null and the forwarded
          // intent holds only the action.
          val pus = intent.getParcelableExtra<Parcelable?>("extra_msg")
          val cn = ComponentName("com.pelvatix.yundian.mobile.app","com.pelvatix.yundian.mobile.app.service.PushMessageReceiver")
          val yunDianIntent = Intent().apply {
            component = cn
            // For example, "com.pelvatix.mendianbao.v3.push.msg.new_order" becomes
            // "yundian_mobile_com.pelvatix.mendianbao.v3.push.msg.new_order".
            action = "yundian_mobile_${intent.action}"
          }
          pus?.run {
              yunDianIntent.putExtra("extra_msg", pus)
          }
            context.sendBroadcast(yunDianIntent)
        }else{
          Timber.i("sendToYunDianMoblieBroadcast 启动接单服务")
          val pus = intent.getParcelableExtra<Parcelable?>("extra_msg")
          val cn = ComponentName("com.pelvatix.yundian.mobile.app","com.pelvatix.yundian.mobile.app.service.PushMessageHandleService")
          val yunDianIntent = Intent().apply {
            component = cn
            action = "yundian_mobile_${intent.action}"
          }
          pus?.run {
            yunDianIntent.putExtra("extra_msg", pus)
          }
          // On API 26 and above this calls startForegroundService, and below that it calls
          // startService. The started service must then call startForeground within the system
          // time limit.
          ContextCompat.startForegroundService(context, yunDianIntent)
        }
      }
      else -> return
    }

  }
