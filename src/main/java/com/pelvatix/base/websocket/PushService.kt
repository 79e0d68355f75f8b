/*
 * Keeps one OkHttp WebSocket open to a push server from a foreground service, then turns the
 * pushed order messages into event-bus posts and spoken announcements. Start intents from start()
 * and stop() reach onStartCommand, which calls disconnect and then connect after a delay. connect
 * builds the handshake and heartbeat JSON and opens the socket, and the listener passes open,
 * message, close and failure callbacks to the matching private methods. A main-looper PushHandler
 * runs the heartbeats and reconnects. The isManualDisconnect flag decides whether a close or
 * failure schedules a reconnect. The unanswered-heartbeat counter forces a teardown after four
 * silent beats.
 */
package com.pelvatix.base.websocket

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.support.v4.app.NotificationCompat
import android.support.v4.content.ContextCompat
import android.util.Log
import app.json.GsonHelper
import app.util.PreferenceStore
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus as RxBus
import com.pelvatix.base.util2.StringListCodec
import com.pelvatix.base.websocket.data.PushRequest
import com.pelvatix.base.websocket.data.PushResponse
import com.pelvatix.base.websocket.util.SpUtil
import com.pelvatix.base.websocket.util.sendConnectedBroadcast
import com.pelvatix.base.websocket.util.sendDisconnectedBroadcast
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.concurrent.TimeUnit

class PushService : Service() {

    /**
     * Entries are added only while isCollectionLog is true. The list is cleared only by the
     * close-log bus event, so each listener callback posts the whole log gathered so far.
     */
    private var logList: ArrayList<String> = ArrayList()

    /**
     * Empty until connect runs. onOpen sends it on each newly opened socket.
     */
    private var handshakeJson = ""

    /**
     * Built by connect and sent by each sendHeartBeat call.
     */
    private var heartbeatJson = ""

    /**
     * The socket currently in use. onClose and onFailure set it to null, so sends in between do
     * nothing until connect or reconnect assigns a new one.
     */
    private var mWebSocket: WebSocket? = null

    /**
     * One listener instance serves every socket this service creates, so callbacks from an older
     * socket reach the same handlers as the current one.
     */
    private val webSocketListener: WebSocketListener = webSocketListener()

    /**
     * Recent push IDs with the newest at the head, capped at FILTER_QUEUE_SIZE. Access is guarded
     * by synchronizing on this list.
     */
    private val historyIds = LinkedList<Long>()

    private val mRxBus: RxBus = RxBus.getInstance()

    /**
     * Kept so onDestroy can unsubscribe the same subject it received in onCreate.
     */
    private var mStartCollectionLogSubject: PublishSubject<Event>? = null

    private var mEndCollectionLogSubject: PublishSubject<Event>? = null

    /**
     * Shared by every connection. onDestroy shuts down its dispatcher executor.
     */
    private val okHttpClient: OkHttpClient

    /**
     * Set only by connect. createWSConnection and sendAck read it, so connect must run first.
     */
    private lateinit var config: PushConfig

    /**
     * Created in onCreate. Every method that schedules or removes messages depends on onCreate
     * having run.
     */
    private lateinit var pushHandler: PushHandler

    /**
     * When true, onClose and onFailure log and stop instead of queuing EVENT_RECONNECT. Callers
     * set it before a deliberate disconnect. connect and the heartbeat-timeout runnable reset it
     * to false.
     */
    private var isManualDisconnect = false

    //心跳没有回应次数
    private var heartBeatNoReponseTimes = 0

    /**
     * Switched on and off by the bus subscriptions set up in onCreate.
     */
    var isCollectionLog = false

    /**
     * 40 s write, read and connect timeouts apply to every socket made from this client.
     */
    init {
        val builder = OkHttpClient.Builder()
        builder.writeTimeout(40, TimeUnit.SECONDS)
        builder.readTimeout(40, TimeUnit.SECONDS)
        builder.connectTimeout(40, TimeUnit.SECONDS)
        okHttpClient = builder.build()
    }

    /**
     * Prefixes the entry with getCurrentTime. Does nothing unless collection is on.
     */
    private fun addLogCotent(content: String) {
        if (isCollectionLog) logList.add(getCurrentTime() + "：" + content)
    }

    /**
     * Filled in onTextMessage from the order attachment object. -1 and "" mark fields that were
     * absent.
     */
    class OrderData {
        var deliverStatus: Int = -1
        var channelKey: String = ""
        var takeOutOrHLLOrderNo: String = ""
        var orderKey: String = ""
        var orderTransformStatus: Int = -1
        var msgTips: String = ""
        var transterFlag: String = ""
        var orderNo: String = ""
    }

    /**
     * If the stored broadcast-type preference equals "SHOP", returns one fixed label for every
     * key. Otherwise it maps the known channel keys to display labels. Any other key, for example
     * "xyz", yields "".
     */
    private fun channelKeyToPlatform(channelKey: String): String {
        if (PreferenceStore.getString("order_pre_type_on_voice_broadcast") == "SHOP") {
            return "慧接单"
        }
        var keyStr = ""
        when (channelKey) {
            "200_meituan" -> keyStr = "美团"
            "200_shangou" -> keyStr = "美团闪购"
            "100_siyu" -> keyStr = "私域"
            "200_ele" -> keyStr = "饿了么"
            "200_ebai" -> keyStr = "饿百"
            "xiaochengxu" -> keyStr = "小程序"
            "200_douyin" -> keyStr = "抖音"
            "200_jingdongdaojia" -> keyStr = "京东到家"
            else -> {

            }
        }
        return keyStr
    }

    /**
     * Synchronized on the service, the same monitor as disconnect and reconnect. The JSON strings
     * are built before the socket opens because onOpen sends handshakeJson right away.
     */
    @Synchronized
    private fun connect(config: PushConfig) {
        isManualDisconnect = false
        this.config = config
        heartbeatJson = PushRequest.forHeartbeat(config) // 心跳的json串
        handshakeJson = PushRequest.forHandShake(config) // 握手的json串
        // newWebSocket returns at once. The outcome arrives later on OkHttp threads through
        // webSocketListener.
        mWebSocket = createWSConnection(okHttpClient)
    }

    /**
     * Reads the config field rather than a parameter, so reconnect reuses the last config given to
     * connect.
     */
    private fun createWSConnection(okHttpClient: OkHttpClient): WebSocket {
        val builder = Request.Builder()
        builder.addHeader("groupID", config.groupID)
        builder.addHeader("shopID", config.shopId)
        builder.url(config.address)
        return okHttpClient.newWebSocket(builder.build(), webSocketListener)
    }

    private fun delayConnect(config: PushConfig) {
        // Runs on the main looper 2000 ms later. A disconnect before then removes it, because
        // disconnect clears every callback on pushHandler.
        pushHandler.postDelayed({ connect(config) }, 2000)
    }

    /**
     * Stops heartbeats and drops every queued handler message and runnable, then tears the socket
     * down and broadcasts the disconnected state. mWebSocket is not cleared here; the listener's
     * later close or failure callback does that, using whatever isManualDisconnect the caller set.
     */
    @Synchronized
    private fun disconnect() {
        Timber.i("[READY] disconnect")
        addLogCotent("[READY] disconnect")

        stopHeartBeat()
        // Clears pending heartbeat and reconnect messages and delayed connect runnables, so none
        // of them fires against the socket being torn down.
        pushHandler.removeCallbacksAndMessages(null)

        // cancel releases the connection at once; close then asks for normal closure with code
        // 1000.
        mWebSocket?.cancel()
        //断开 Socket
        mWebSocket?.close(1000, "[CONN] -> request web socket close")

        if (isManualDisconnect) {
            Timber.i("[CONN] -> Manual disconnect")
        }
        Timber.i("[CONN] -> Web socket closed")
        addLogCotent("[CONN] -> Web socket closed")
        sendDisconnectedBroadcast(this)
    }

    /**
     * Builds a new formatter on each call in the default locale. The pattern pairs 24-hour HH with
     * an AM/PM marker.
     */
    private fun getCurrentTime(): String {
        val simpleDateFormat = SimpleDateFormat()
        simpleDateFormat.applyPattern("yyyy-MM-dd HH:mm:ss a")
        val date = Date()
        return simpleDateFormat.format(date)
    }

    /**
     * 如果 Intent 为空则尝试使用最近一次使用的 PushConfig 重新连接服务
     */
    private fun handleIntentIsNull(intent: Intent?) {
        // A null intent reaches onStartCommand when the system restarts the service. The config
        // saved by ACTION_CONNECT is then restored from preferences and the connection is rebuilt.
        if (intent == null) {
            val pushConfig = SpUtil.getObject(applicationContext, "pushConfig", PushConfig::class.java)
            Timber.i("onStartCommand: Service pushConfig $pushConfig")
            addLogCotent("onStartCommand: Service pushConfig $pushConfig")
            if (pushConfig != null) {
                Timber.i("onStartCommand: 服务死了尝试重新连接 ！！")
                addLogCotent("onStartCommand: 服务死了尝试重新连接 ！！")
                // Marking the teardown as manual stops its listener callback from also queuing a
                // reconnect. connect resets the flag when delayConnect fires 2 s later.
                isManualDisconnect = true
                disconnect()
                delayConnect(pushConfig)
            }
        }
    }

    //是否重复推送
    private fun isDuplicated(msg: PushResponse): Boolean {
        // Example: with 50 IDs stored, a new ID goes to the head, the size becomes 51, and the
        // loop drops the oldest from the tail, leaving 50. contains is a linear scan of at most 50
        // entries.
        synchronized(historyIds) {
            if (historyIds.contains(msg.ID)) {
                Timber.e("[WARN] X- Duplicate push ID " + msg.ID + ", history = " + historyIds)
                addLogCotent("[WARN] X- Duplicate push ID " + msg.ID + ", history = " + historyIds)
                return true
            }
            historyIds.offerFirst(msg.ID) // 新事件 ID 加到列表头部记录
            while (historyIds.size > FILTER_QUEUE_SIZE) {
                // 移除旧事件 ID
                historyIds.pollLast()
            }
            return false
        }
    }

    /**
     * Reached only through onClosed with a non-null reason. A passive close queues EVENT_RECONNECT
     * after RECONNECT_INTERVAL (5000 ms), which PushHandler turns into reconnect().
     */
    private fun onClose(code: Int, reason: String) {
        // Reset so the next socket starts its heartbeat budget from zero.
        heartBeatNoReponseTimes = 0

        Timber.i("[CONN] Connection lost!")
        addLogCotent("[CONN] Connection lost!")

        stopHeartBeat()

        if (isManualDisconnect) {
            // 手动断开: 不用重连
            Timber.i("[CONN] Closed: code = $code, reason = $reason, stopping")
            addLogCotent("[CONN] Closed: code = $code, reason = $reason, stopping")
        } else {
            // Web socket 被动关闭情况下: 5秒后自动重连
            pushHandler.sendEmptyMessageDelayed(EVENT_RECONNECT, RECONNECT_INTERVAL)
            Timber.i("[CONN] Closed: code = " + code + ", reason = " + reason
                    + ", reconnecting in " + RECONNECT_INTERVAL)
            addLogCotent("[CONN] Closed: code = $code, reason = $reason, reconnecting in $RECONNECT_INTERVAL")
        }
        mWebSocket = null
    }

    /**
     * Mirrors onClose for transport errors. The reason is the throwable's message and may be null.
     */
    private fun onFailure(reason: String?) {

        heartBeatNoReponseTimes = 0

        Timber.i("[CONN] Connection failed!")
        addLogCotent("[CONN] Connection failed!")

        stopHeartBeat()

        if (isManualDisconnect) {
            // 手动断开: 不用重连
            Timber.i("[CONN] onFailureed: reason = $reason, stopping")
            addLogCotent("[CONN] onFailureed: reason = $reason, stopping")
        } else {
            // Web socket 被动关闭情况下: 5秒后自动重连
            pushHandler.sendEmptyMessageDelayed(EVENT_RECONNECT, RECONNECT_INTERVAL)
            Timber.i("[CONN] onFailureed: reason = " + reason
                    + ", reconnecting in " + RECONNECT_INTERVAL)
            addLogCotent("[CONN] onFailureed: reason = $reason, reconnecting in $RECONNECT_INTERVAL")
        }
        mWebSocket = null
    }

    /**
     * Heartbeats do not start here. They start only when the server sends a msgType 0 message,
     * which calls sendHeartBeat.
     */
    private fun onOpen() {

        heartBeatNoReponseTimes = 0

        Timber.i("[CONN] Connected!")
        addLogCotent("[CONN] Connected!")
        sendConnectedBroadcast(this)
        sendHandshake()
    }

    /**
     * Decodes a PushResponse and handles two msgType values. 0 sends a heartbeat; 2 acknowledges
     * the message, drops duplicates, extracts the nested order payload and posts events or speaks
     * per inner msgType. Other values are ignored. Any exception in the body is caught at the end
     * and the message is dropped.
     */
    private fun onTextMessage(json: String?) {

        // Any incoming text counts as a heartbeat response, so the silent-beat budget restarts.
        heartBeatNoReponseTimes = 0

        Timber.i("[RAW ] <- " + json)
        try {
            val gson = GsonHelper.gson
            val res = gson.fromJson(json, PushResponse::class.java)

            when (res.msgType) {

                // sendHeartBeat both sends a beat and queues the next one HEARTBEAT_INTERVAL (19
                // s) later.
                0 -> sendHeartBeat()

                2 -> {
                    // The ack goes out before the duplicate check, so a repeated ID is still
                    // acknowledged to the server.
                    sendAck(res)

                    if (isDuplicated(res)) {// 已经推送过的消息不在重复推送
                        return
                    }

                    var orderData: OrderData? = null
                    var orderAttachItem: String? = null
                    val jsonParser = JsonParser()
                    val jsonElement = jsonParser.parse(json)
                    val asJsonObject = jsonElement.asJsonObject
                    var msgType: String? = null
                    var shopID: String? = null
                    var data: String? = null
                    var subShopType: String? = null
                    var msgData: JsonObject? = null
                    try {
                        // First layout: "data" is an object whose "msgData" is a JSON string that
                        // is parsed again, and msgType is read inside msgData.
                        msgData = asJsonObject!!.getAsJsonObject("data").get("msgData").asString.let { jsonParser.parse(it).asJsonObject }
                        orderAttachItem = msgData?.get("orderAttachItem")?.toString()
                        msgType = msgData?.get("msgType")?.asString
                    } catch (e: Exception) {
                        // Fallback layout: "data" is itself a JSON string containing a "msgData"
                        // object, and msgType sits at the top level of that string.
                        msgData = jsonParser.parse(asJsonObject.get("data").asString).asJsonObject?.getAsJsonObject("msgData")
                        orderAttachItem = msgData?.get("orderAttachItem")?.toString()
                        msgType = jsonParser.parse(asJsonObject.get("data").asString).asJsonObject.get("msgType")?.asString
                        addLogCotent("traceID=" + msgData?.get("traceID")?.asString)
                        // Only this inner block fills data, subShopType and shopID, so the data
                        // push below can happen only for the fallback layout. A failure here keeps
                        // msgData and msgType.
                        try {
                            data = asJsonObject!!.get("data")?.asString
                            subShopType = jsonParser.parse(data).asJsonObject.get("subType")?.asString
                            shopID = asJsonObject!!.get("shopID")?.asString
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }


                    val shopId = PreferenceStore.getString("shopId")
                    if (!subShopType.isNullOrEmpty() && !data.isNullOrEmpty()) {
                        // && binds tighter than ||, so subType "202" posts whatever the shop IDs
                        // are, while "201" needs shopID to equal the stored "shopId". Example:
                        // "202", "A", stored "B" still posts.
                        if (shopID == shopId && subShopType == "201" || subShopType == "202") {
                            mRxBus.post(Event("tag_data_push_message", data!!))
                        }

                    }

                    // Normalising null to "" keeps the later orderAttachItem!! uses from throwing.
                    if (orderAttachItem.isNullOrEmpty()) {
                        orderAttachItem = ""
                    }
                    // Posted for every non-duplicate type-2 message, subject to the auto-refresh
                    // preference.
                    postEventIfNeeded("up_grade_data", orderAttachItem!!)

                    // If msgData holds an "orderAttachItem" object, the order fields are read from
                    // it. Otherwise msgData itself is read as the order. If that member exists but
                    // is not an object, getAsJsonObject throws and the outer catch drops the rest.
                    val orderAttachItemObj: JsonObject? = if (msgData?.getAsJsonObject("orderAttachItem") != null) {
                        msgData?.getAsJsonObject("orderAttachItem")
                    } else {
                        msgData
                    }

                    if (orderAttachItemObj != null) {
                        orderData = OrderData()
                        orderData.deliverStatus = orderAttachItemObj.get("deliverStatus")?.asInt ?: -1
                        orderData.channelKey = orderAttachItemObj.get("channelKey")?.asString ?: ""
                        orderData.takeOutOrHLLOrderNo = orderAttachItemObj.get("takeOutOrHLLOrderNo")?.asString ?: ""
                        orderData.orderKey = orderAttachItemObj.get("orderKey")?.asString ?: ""
                        orderData.orderTransformStatus = orderAttachItemObj.get("orderTransformStatus")?.asInt ?: -1
                        orderData.msgTips = orderAttachItemObj.get("msgTips")?.asString ?: ""
                        orderData.transterFlag = orderAttachItemObj.get("transterFlag")?.asString ?: ""
                        orderData.orderNo = orderAttachItemObj.get("orderNo")?.asString ?: ""
                    }

                    // Unlisted msgType values do nothing beyond the posts above.
                    when (msgType) {
                        "HUI_JIE_DAN_HLL_SAAS_MSG_REV_NEW_ORDER" -> {
                            //接收到新的订单
                            postEventIfNeeded("tag_update_order", orderAttachItem!!)
                            voiceBroadcastIfNeed("新订单", "有一个新的订单，请及时处理")
                        }

                        "HUI_JIE_DAN_MSG_TYPE_TIMEOUT_ORDER" -> {
                            // outType "1" and "2" pick the normal and severe timeout phrases.
                            // These are spoken directly, without the voice preference check.
                            val outType = msgData?.get("outType")?.asString;
                            if (outType == "1") {
                                if (orderData != null) {
                                    // If transterFlag is "IN", a fixed label replaces the channel
                                    // label and orderNo replaces takeOutOrHLLOrderNo. The same
                                    // rule is repeated in the branches below.
                                    var platform: String = channelKeyToPlatform(orderData.channelKey)
                                    var orderNo: String = orderData.takeOutOrHLLOrderNo
                                    if (orderData.transterFlag == "IN") {
                                        platform = "慧接单"
                                        orderNo = orderData.orderNo
                                    }
                                    BaiDuTTs.speak("$platform$orderNo" + "号订单超时，请及时处理")
                                }
                            } else if (outType == "2") {
                                if (orderData != null) {
                                    var platform: String = channelKeyToPlatform(orderData.channelKey)
                                    var orderNo: String = orderData.takeOutOrHLLOrderNo
                                    if (orderData.transterFlag == "IN") {
                                        platform = "慧接单"
                                        orderNo = orderData.orderNo
                                    }
                                    BaiDuTTs.speak("$platform$orderNo" + "号订单严重超时，请及时处理")
                                }
                            }
                            // Example: deliverStatus 1 and orderTransformStatus 4 give 2, so
                            // "tag_wait_accept" is posted and then "up_grade_data" with "2". With
                            // no order data the status is 0 and only "up_grade_data" "0" is
                            // posted.
                            val status = if (orderData != null) {
                                getCurrentStatus(orderData.deliverStatus.toString() , orderData.orderTransformStatus.toString())
                            } else 0
                            when (status) {
                                1 -> {
                                    mRxBus.post(Event("tag_new_order"))
                                }

                                2 -> {
                                    mRxBus.post(Event("tag_wait_accept"))
                                }

                                3 -> {
                                    mRxBus.post(Event("tag_wait_take"))
                                }

                                4 -> {
                                    mRxBus.post(Event("tag_distributing"))
                                }
                            }
                            mRxBus.post(Event("up_grade_data", status.toString()))
                        }
                        //闪烁消息推送
                        "ORDER_TIMEOUT_SHANSHUO_CANCEL_MSG" -> {
                            // Posts the cancel tag only when orderType is non-empty;
                            // "up_grade_data" follows either way with no payload.
                            val orderType = msgData?.get("orderType")?.asString
                            val noticeTime = msgData?.get("noticeTime")?.asString
                            if (!orderType.isNullOrEmpty()){
                                mRxBus.post(Event("tag_cancel_msg", orderType!!))
                            }
                            mRxBus.post(Event("up_grade_data"))
                        }
                        "HJD_ORDER_PRINT_TIMES_MSG" -> {
                            mRxBus.post(Event("tag_order_print_times_change"))
                        }
                        "HUI_JIE_DAN_HLL_SAAS_MSG_DELIVER_STATUS" -> {
                            // deliverStatus 2 and 3 pick the accepted and delivering
                            // announcements. Each is gated by its own preference key, which is the
                            // first argument to voiceBroadcastIfNeed.
                            postEventIfNeeded("tag_update_order", orderAttachItem!!)
                            if (orderData != null) {
                                addLogCotent("orderKey=${orderData.orderKey}")
                                var platform: String = channelKeyToPlatform(orderData.channelKey)
                                var orderNo: String = orderData.takeOutOrHLLOrderNo
                                if (orderData.transterFlag == "IN") {
                                    platform = "慧接单"
                                    orderNo = orderData.orderNo
                                }
                                if (orderData.deliverStatus == 2) {
                                    voiceBroadcastIfNeed("接单", "$platform$orderNo" + "号订单已接单")
                                } else if (orderData.deliverStatus == 3) {
                                    voiceBroadcastIfNeed("配送", "$platform$orderNo" + "号订单已开始配送")
                                }
                            }
                        }

                        "HUI_JIE_DAN_HLL_SAAS_MSG_ORDER_STATUS_CHANGE" -> {
                            postEventIfNeeded("tag_update_order", orderAttachItem!!)
                            if (orderData != null) {
                                var platform: String = channelKeyToPlatform(orderData.channelKey)
                                var orderNo: String = orderData.takeOutOrHLLOrderNo
                                if (orderData.transterFlag == "IN") {
                                    platform = "慧接单"
                                    orderNo = orderData.orderNo
                                }
                                // Only orderTransformStatus 10 is announced. Other status changes
                                // only post the refresh event.
                                if (orderData.orderTransformStatus == 10) {
                                    voiceBroadcastIfNeed("退单", "$platform$orderNo" + "号退单，请注意查收")
                                }
                            }
                        }

                        "HUI_JIE_DAN_ORDER_CUI_DAN_MSG" -> {
                            postEventIfNeeded("tag_update_order", orderAttachItem!!)
                            if (orderData != null) {
                                var platform: String = channelKeyToPlatform(orderData.channelKey)
                                var orderNo: String = orderData.takeOutOrHLLOrderNo
                                if (orderData.transterFlag == "IN") {
                                    platform = "慧接单"
                                    orderNo = orderData.orderNo
                                }
                                voiceBroadcastIfNeed("催单", "$platform$orderNo" + "号催单，请注意查收")
                            }
                        }

                        "HJD_BROADCAST_MSG" -> {
                            // msgTips is spoken without any preference check.
                            if (orderData != null) {
                                BaiDuTTs.speak(orderData.msgTips)
                            }
                            // getCurrentStatus returns 0 to 4, so the -1 case arises only without
                            // order data. Any message carrying order data posts
                            // "tag_cancel_auto_call".
                            val status = if (orderData != null) {
                                getCurrentStatus(orderData.deliverStatus.toString() , orderData.orderTransformStatus.toString())
                            } else -1
                            if (status != -1){
                                mRxBus.post(Event("tag_cancel_auto_call"))
                            }
                        }

                        "HUI_JIE_DAN_MSG_TYPE_EXCEPTION_ORDER" -> {
                            if (orderData != null) {
                                var platform: String = channelKeyToPlatform(orderData.channelKey)
                                var orderNo: String = orderData.takeOutOrHLLOrderNo
                                if (orderData.transterFlag == "IN") {
                                    platform = "慧接单"
                                    orderNo = orderData.orderNo
                                }
                                voiceBroadcastIfNeed("异常单", "$platform$orderNo" + "号异常，请注意查收")
                            }
                        }
                        "HUI_JIE_DAN_ORDER_END_MAKE_FOOD" -> {
                            if (orderData != null) {
                                val orderKey = orderData.orderKey
                                // Reuses the msgType string as the bus tag, with orderKey as the
                                // payload.
                                mRxBus.post(Event("HUI_JIE_DAN_ORDER_END_MAKE_FOOD", orderKey))
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Parse errors, wrong JSON element types and failed !! checks all end here, after the
            // ack and the duplicate record have already happened.
            Timber.e(e, "onTextMessage():")
        }
    }

    /**
     * Posts unless the "order_auto_refresh" preference is exactly "0". Any other value, including
     * unset, lets the event through.
     */
    private fun postEventIfNeeded(eventTag: String, msg: String) {
        val orderAutoRefresh = PreferenceStore.getString("order_auto_refresh")
        if (orderAutoRefresh != "0") {
            mRxBus.post(Event(eventTag, msg))
        }
    }

    /**
     * noticeType doubles as the preference key. Speech is skipped only when that preference is
     * exactly "0".
     */
    private fun voiceBroadcastIfNeed(noticeType: String, msg: String) {
        val orderAutoCall = PreferenceStore.getString(noticeType)
        if (orderAutoCall != "0") {
            BaiDuTTs.speak(msg)
        }
    }

    /**
     * Reuses the stored config and the shared listener and leaves isManualDisconnect as it is. If
     * building the request throws, mWebSocket keeps its old value and nothing here schedules
     * another attempt.
     */
    @Synchronized
    private fun reconnect() {
        Timber.i("[CONN] -> Reconnecting...")
        addLogCotent("[CONN] -> Reconnecting...")
        try {
            mWebSocket = createWSConnection(okHttpClient)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //确认收到消息
    private fun sendAck(resp: PushResponse) {
        val ack = PushRequest.forAck(config, resp.ID)
        Timber.i("[ACK ] -> $ack")
        addLogCotent("[ACK ] -> $ack")
        mWebSocket?.send(ack)
    }

    private fun sendHandshake() {
        Timber.i("[HAND] -> $handshakeJson")
        addLogCotent("[HAND] -> $handshakeJson")
        mWebSocket?.send(handshakeJson)
    }

    /**
     * Each beat raises the counter, and any incoming text resets it to 0. Trace: calls at counts 0
     * to 3 send beats and leave 4. The next call, 19 s later with no reply, takes the else branch
     * and tears the connection down.
     */
    private fun sendHeartBeat() {
        if (heartBeatNoReponseTimes < 4){
            heartBeatNoReponseTimes ++
            Timber.i("[BEAT] -> $heartbeatJson")
            addLogCotent("[BEAT] -> $heartbeatJson")
            mWebSocket?.send(heartbeatJson)
            pushHandler.sendEmptyMessageDelayed(EVENT_SEND_HEARTBEAT, HEARTBEAT_INTERVAL)
        }else{
            stopHeartBeat()
            // The manual flag stops the listener's failure or close callback from queuing a second
            // reconnect. The runnable clears the flag before reconnecting, so later drops
            // reconnect again.
            isManualDisconnect = true
            disconnect()
            // Posted after disconnect, whose removeCallbacksAndMessages(null) would otherwise have
            // removed this runnable.
            pushHandler.postDelayed(object : Runnable{
                override fun run() {
                    isManualDisconnect = false
                    reconnect()
                }
            },RECONNECT_INTERVAL)
        }


    }

    /**
     * Only API 26 and above create the minimum-importance channel and call startForeground with
     * notification id 1. That is where startForegroundService requires it. Exceptions are printed
     * and ignored.
     */
    private fun startForeground() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(PUSH_SERVICE_CHANNEL_ID,
                        PUSH_SERVICE_CHANNEL_NAME, NotificationManager.IMPORTANCE_MIN)
                val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                nm?.createNotificationChannel(channel)
                val builder = NotificationCompat.Builder(applicationContext, PUSH_SERVICE_CHANNEL_ID)
                val notification = builder.setOngoing(true)
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setPriority(NotificationManager.IMPORTANCE_MIN)
                        .setCategory(Notification.CATEGORY_SERVICE).build()
                startForeground(1, notification)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes only queued heartbeat messages; a pending EVENT_RECONNECT stays queued.
     */
    private fun stopHeartBeat(){
        pushHandler.removeMessages(EVENT_SEND_HEARTBEAT)
    }

    /**
     * Each callback runs on an OkHttp thread. It delegates to the service method, then posts the
     * joined collected log under "tag_websocket_log" when that log is non-empty. onClosed and
     * onMessage skip both steps when their string argument is null.
     */
    private fun webSocketListener(): WebSocketListener {
        return object : WebSocketListener() {
            override fun onClosed(webSocket: WebSocket, code: Int, reason: String?) {
                if (reason != null) {
                    this@PushService.onClose(code, reason)
                    val logText = StringListCodec.joinList(logList);
                    if (!logText.isNullOrEmpty()) {
                        mRxBus.post(Event("tag_websocket_log", logText!!))
                    }
                }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String?) {}

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                this@PushService.onFailure(t.message)
                val logText = StringListCodec.joinList(logList);
                if (!logText.isNullOrEmpty()) {
                    mRxBus.post(Event("tag_websocket_log", logText!!))
                }
            }

            override fun onMessage(webSocket: WebSocket, text: String?) {
                if (text != null) {
                    this@PushService.onTextMessage(text)
                    val logText = StringListCodec.joinList(logList);
                    if (!logText.isNullOrEmpty()) {
                        mRxBus.post(Event("tag_websocket_log", logText!!))
                    }
                }
            }

            override fun onOpen(webSocket: WebSocket, response: Response?) {
                this@PushService.onOpen()
                val logText = StringListCodec.joinList(logList);
                if (!logText.isNullOrEmpty()) {
                    mRxBus.post(
                        Event("tag_websocket_log",
                        logText!!)
                    )
                }
            }
        }
    }

    /**
     * Maps the two status codes, passed as strings, to a tab index. Example: ("0","1")→1,
     * ("1","4")→2, ("2",any)→3, ("3",any)→4, ("1","5")→0.
     */
    fun getCurrentStatus(deliverStatus: String, orderTransformStatus: String): Int {
        return if (deliverStatus == "0" && (orderTransformStatus == "0" || orderTransformStatus == "1" || orderTransformStatus == "4")) {
            1
        } else if (deliverStatus == "1" && (orderTransformStatus == "0" || orderTransformStatus == "1" || orderTransformStatus == "4")) {
            2
        } else if (deliverStatus == "2") {
            3
        } else if (deliverStatus == "3") {
            4
        } else {
            0
        }
    }

    /**
     * Binding is not supported; the service is driven only through start intents.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Uses the main looper, so heartbeats, reconnects and delayed connects run on the main
        // thread while socket callbacks arrive on OkHttp threads.
        pushHandler = PushHandler(this, mainLooper)
        Timber.i("onCreate(): Service created $this")
        addLogCotent("onCreate(): Service created $this")
        startForeground()
        // The subjects are stored so onDestroy can pass them back to unsubscribe.
        mStartCollectionLogSubject = RxBus.getInstance().subscribe("tag_add_websocket_log") {
            isCollectionLog = true
        }
        mEndCollectionLogSubject = RxBus.getInstance().subscribe("tag_close_websocket_log") {
            isCollectionLog = false
            logList.clear()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Marks the teardown as manual so the final listener callback does not queue a reconnect.
        isManualDisconnect = true
        disconnect()
        try {
            // Stops the client's dispatcher threads from accepting new work once this service is
            // gone.
            okHttpClient.dispatcher().executorService().shutdown()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Timber.d("onDestroy(): PushService destroyed")
        addLogCotent("onDestroy(): PushService destroyed")
        mStartCollectionLogSubject?.also { RxBus.getInstance().unsubscribe("tag_add_websocket_log", it) }
        mEndCollectionLogSubject?.also { RxBus.getInstance().unsubscribe("tag_close_websocket_log", it) }
        BaiDuTTs.release()
    }

    /**
     * The null-intent restore runs first, then the action. ACTION_CONNECT tears down any current
     * socket, saves the config for restart recovery, and connects 2 s later. The return value
     * comes from the Service base class.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.i("onStartCommand: Service onStartCommand ${intent?.action}")
        addLogCotent("onStartCommand: Service onStartCommand ${intent?.action}")

        handleIntentIsNull(intent)

        when (intent?.action) {
            ACTION_CONNECT -> {
                isManualDisconnect = true
                disconnect()
                val config = intent.getParcelableExtra<PushConfig>(EXTRA_CONFIG)
                // Saved before the null check, so a missing extra is also written under
                // "pushConfig".
                SpUtil.putObject(applicationContext, "pushConfig", config)
                Timber.d("onStartCommand(): ACTION_CONNECT config = $config")
                addLogCotent("onStartCommand(): ACTION_CONNECT config = $config")
                if (config != null) {
                    delayConnect(config)
                }
            }
            ACTION_DISCONNECT -> {
                isManualDisconnect = true
                disconnect()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Holds the service weakly, so queued messages do not keep a destroyed service alive. Messages
     * that arrive after the service is collected are ignored.
     */
    private class PushHandler(service: PushService, mainLooper: Looper) : Handler(mainLooper) {

        private val ref: WeakReference<PushService>

        init {
            this.ref = WeakReference(service)
        }

        override fun handleMessage(msg: Message) {
            val service = ref.get()
            if (service != null) {
                when (msg.what) {
                    EVENT_SEND_HEARTBEAT -> service!!.sendHeartBeat()
                    EVENT_RECONNECT -> service!!.reconnect()
                    else -> {
                    }
                }
            }
        }
    }

    companion object {
        /**
         * what codes for PushHandler. stopHeartBeat removes only EVENT_SEND_HEARTBEAT.
         */
        private const val EVENT_SEND_HEARTBEAT = 1
        private const val EVENT_RECONNECT = 2

        /**
         * Number of recent push IDs kept for duplicate checks.
         */
        private const val FILTER_QUEUE_SIZE = 50
        private const val HEARTBEAT_INTERVAL = 19000L //心跳间隔时间
        private const val RECONNECT_INTERVAL = 5000L //重连间隔时间
        private const val WAIT_DISCONNECT = 5000L //等待断开间隔时间

        /* 外部入口 */
        const val PUSH_STATUS_CONNECTED = "com.pelvatix.mendianbao.v3.push.status.connected"
        const val PUSH_STATUS_DISCONNECTED = "com.pelvatix.mendianbao.v3.push.status.disconnected"

        const val EXTRA_CONFIG = "extra_config"
        const val EXTRA_MSG = "extra_msg"

        const val ACTION_CONNECT = "com.pelvatix.mendianbao.v3.push.action.connect"
        const val ACTION_DISCONNECT = "com.pelvatix.mendianbao.v3.push.action.disconnect"

        /* Push 消息类型 */
        const val PUSH_MSG_NEW_ORDER = "com.pelvatix.mendianbao.v3.push.msg.new_order" // 新订单
        const val PUSH_MSG_ORDER_PAID = "com.pelvatix.mendianbao.v3.push.msg.order_paid" //已付款
        const val PUSH_MSG_SOLD_OUT = "com.pelvatix.mendianbao.v3.push.msg.sold_out" //售罄
        const val PUSH_MSG_TABLE_STATUS = "com.pelvatix.mendianbao.v3.push.msg.table_status" //桌台状态
        const val PUSH_MSG_PROMOTION_CHANGE = "com.pelvatix.mendianbao.v3.push.msg.promotion_change" //活动变化
        const val PUSH_MSG_ORDER_STATUS_CHANGE = "com.pelvatix.mendianbao.v3.push.msg.order_status_change" //订单状态变化
        const val PUSH_MSG_TASTE_OR_MAKING_METHOD_CHANGE = "com.pelvatix.mendianbao.v3.push.msg.taste_or_making_method_change" //做法、口味变化
        const val PUSH_MSG_SEPARATE_PRINT = "com.pelvatix.mendianbao.v3.push.msg.add_food" //加菜
        const val PUSH_MSG_DELIVERY_STATUS_CHANGE = "com.pelvatix.mendianbao.v3.push.msg.delivery" //订单配送状态变化
        const val PUSH_MSG_YUNDIAN_PRINT = "com.pelvatix.mendianbao.v3.push.msg.yundian_push" //云店推送
        const val PUSH_MSG_LICENSEPUSH = "com.pelvatix.mendianbao.v3.push.msg.license" //许可证
        const val PUSH_MSG_REFRESH_LIST = "com.pelvatix.mendianbao.v3.push.msg.refresh_list" //刷新列表

        const val HLL_SAAS_MSG_ORDER_REFRESH_LIST = "com.pelvatix.mendianbao.v3.push.msg.paid_status" //订单列表刷新


        const val PUSH_SERVICE_CHANNEL_ID = "push_service"

        const val PUSH_SERVICE_CHANNEL_NAME = "推送服务"

        /***
         * 启动服务
         * @param context
         */
        @JvmStatic
        fun start(context: Context, config: PushConfig) {
            Log.i("PushService", "start")
            Timber.i("start(): config = $config")
            val intent = Intent(context, PushService::class.java)
            intent.action = ACTION_CONNECT
            intent.putExtra(EXTRA_CONFIG, config)
            // Goes through startForegroundService, which on API 26+ requires startForeground soon
            // after. onCreate does that through startForeground().
            ContextCompat.startForegroundService(context, intent)
        }

        @JvmStatic
        fun stop(context: Context) {
            val intent = Intent(context, PushService::class.java)
            intent.action = ACTION_DISCONNECT
            // Also uses startForegroundService, so a disconnect request creates the service if it
            // is not running, and onCreate then posts the foreground notification.
            ContextCompat.startForegroundService(context, intent)
        }
    }
}
