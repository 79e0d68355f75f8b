/*
 * Builds the JSON strings the client sends: handshake, heartbeat and ACK frames. Each one is a
 * PushRequest filled from PushConfig and serialized with GsonHelper.
 */
package com.pelvatix.base.websocket.data

import com.pelvatix.base.websocket.PushConfig
import app.json.GsonHelper
import timber.log.Timber

data class PushRequest(
    val ID: Long = 0L,
    val clientId: String?,
    val deviceToken: String?,
    val deviceType: Int,
    val msgType: Int,
    val shopId: Int,
    val version: String? = "1.0",
    val wsVersion: Int = 3
) {

  companion object {

    /**
     * Any failure is logged and becomes 0 instead of throwing. For example, "12a" or "3000000000",
     * which is above Int.MAX_VALUE, both yield shopId 0.
     */
    private fun String.toIntSafe(): Int {
      return try {
        toInt()
      } catch (e: Exception) {
        Timber.e(e, "toIntSafe():")
        0
      }
    }

    // 心跳
    @JvmStatic
    fun forHeartbeat(config: PushConfig): String {
      return GsonHelper.instance.toJson(PushRequest(deviceToken = config.deviceToken, clientId = config.deviceId
          , msgType = MSG_TYPE_HEART_BEAT, deviceType = 60, shopId = config.shopId.toIntSafe()))
    }

    @JvmStatic
    fun forAck(config: PushConfig, id: Long): String {
      return GsonHelper.instance.toJson(PushRequest(deviceToken = config.deviceToken, clientId = config.deviceId
          , msgType = MSG_TYPE_ACK, deviceType = 2, shopId = config.shopId.toIntSafe(), ID = id))
    }

    @JvmStatic
    fun forHandShake(config: PushConfig): String {
      return GsonHelper.instance.toJson(PushRequest(deviceToken = config.deviceToken, clientId = config.deviceId,
          msgType = MSG_TYPE_HANDSHAKE, deviceType = 60, shopId = config.shopId.toIntSafe()))
    }
  }
}
