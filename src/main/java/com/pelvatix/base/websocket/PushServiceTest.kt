/*
 * Keeps one OkHttp WebSocket open to a push server and turns its messages into local broadcasts,
 * reconnecting until told to stop. The companion's start() and stop() send intents that
 * onStartCommand turns into connect() or disconnect(). Listener callbacks feed onOpen,
 * onTextMessage, onClose and onFailure. Delayed heartbeat and reconnect work goes through
 * PushHandler on the main looper. mWebSocket, the heartbeat counter and isFinishing are shared
 * across these paths, and the static connectListener receives a status text for most steps.
 */
package com.pelvatix.base.websocket

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.support.v4.content.ContextCompat
import app.json.GsonHelper
import timber.log.Timber
import com.google.gson.JsonSyntaxException
import com.pelvatix.base.websocket.data.PushMessageParser
import com.pelvatix.base.websocket.data.PushRequest
import com.pelvatix.base.websocket.data.PushResponse
import com.pelvatix.base.websocket.data.msg.OrderPaidPush
import com.pelvatix.base.websocket.util.sendConnectedBroadcast
import com.pelvatix.base.websocket.util.sendPushBroadcast
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.concurrent.TimeUnit

/**
 * Foreground service that keeps a WebSocket connection to the push server
 * and forwards parsed push messages as broadcasts.
 */
class PushServiceTest : Service() {

    /**
     * Built once per connect() from the config and sent again on every onOpen, including opens
     * that come from reconnect().
     */
    private var handshakeJson = ""
    /**
     * Assigned only in connect(), so reconnect(), sendAck() and checkIsForClient() must not run
     * before the first ACTION_CONNECT.
     */
    private lateinit var config: PushConfig

    private var heartbeatJson = ""
    /**
     * Counts heartbeats sent since the last incoming text. Open, close, failure and every message
     * reset it to 0. Once it has reached 4, the next sendHeartBeat() tears the connection down and
     * reconnects.
     */
    private var heartBeatNoReponseTimes: Int = 0

    /**
     * The socket that owns the connection now. Close and failure callbacks from any other socket
     * are ignored by identity, and it is nulled after close or failure so that sends become no-ops
     * until a reconnect.
     */
    private var mWebSocket: WebSocket? = null
    private lateinit var pushHandler: PushHandler
    /**
     * Set only by ACTION_DISCONNECT and cleared by ACTION_CONNECT. It decides whether a lost
     * connection stops the service or schedules a reconnect.
     */
    private var isFinishing: Boolean = false

    /**
     * Newest ID at the head, capped at FILTER_QUEUE_SIZE entries.
     */
    private val historyIds = LinkedList<Long>()
    private val paidSaasOrderKeys = LinkedList<String>()

    /**
     * 1000 * 60 * 5 = 300,000 ms, five minutes.
     */
    val PERIODIC_TIME: Long = 1000 * 60 * 5

    private var jobId: Int = 0
    private var startId: Int = 0


    /**
     * A push counts for this client only when its shopID equals the configured shop and its
     * isForClient flag is set.
     */
    private fun checkIsForClient(response: PushResponse): Boolean {
        return response.shopID == config.shopId && response.isForClient
    }

    /**
     * Sets config and prebuilds both request JSON strings before opening the socket, so the
     * handshake sent from onOpen already has its payload. Each call builds a new client with 40 s
     * timeouts.
     */
    private fun connect(config: PushConfig) {
        this.config = config
        heartbeatJson = PushRequest.forHeartbeat(config)
        handshakeJson = PushRequest.forHandShake(config)
        val client = OkHttpClient.Builder()
            .connectTimeout(40, TimeUnit.SECONDS)
            .readTimeout(40, TimeUnit.SECONDS)
            .writeTimeout(40, TimeUnit.SECONDS)
            .build()
        mWebSocket = client.newWebSocket(
            Request.Builder()
                .header("groupID", config.groupID)
                .header("shopID", config.shopId)
                .url(config.address)
                .build(),
            webSocketListener()
        )

        Timber.v("====>address = ${config.address}")
    }

    /**
     * Stops the heartbeat timer and drops any pending reconnect. With no socket and finishing, no
     * close callback will arrive, so the service stops here. Otherwise cancel() leads to the
     * listener's failure path, which stops the service when isFinishing is set.
     */
    private fun disconnect() {
        stopHeartBeat()
        pushHandler.removeMessages(EVENT_RECONNECT)
        Timber.i("[CONN] -> Manual disconnect")
        if (mWebSocket == null && isFinishing) {
            stopSelf()
        }
        mWebSocket?.cancel()
    }

    /////////////////////////////////////////////////////////////////////////////////
    // Checks
    /////////////////////////////////////////////////////////////////////////////////

    private fun isDuplicated(response: PushResponse): Boolean {
        // Locked because listener callbacks run on OkHttp's threads, not the main thread.
        synchronized(historyIds) {
            return if (historyIds.contains(response.ID)) {
                Timber.w("[WARN] X- Duplicate push ID ${response.ID}, history = $historyIds")
                true
            } else {
                historyIds.offerFirst(response.ID)
                // Oldest entries fall off the tail. For example, the 31st distinct ID makes the
                // size 31, the oldest is polled, and an ID repeated after 30 newer ones is
                // accepted again.
                while (historyIds.size > FILTER_QUEUE_SIZE) {
                    historyIds.pollLast()
                }
                false
            }
        }
    }

    /**
     * Same bounded, most-recent-first filter as isDuplicated, keyed by order key, so one paid
     * order that arrives under two different push IDs is still broadcast once.
     */
    private fun isDuplicatedOrder(order: OrderPaidPush): Boolean {
        val key: String = order.orderKey
        synchronized(paidSaasOrderKeys) {
            return if (paidSaasOrderKeys.contains(key)) {
                Timber.w("[WARN] X- Duplicate order paid push, orderKey = $key, paidSaasOrderKeys = $paidSaasOrderKeys")
                true
            } else {
                paidSaasOrderKeys.offerFirst(key)
                while (paidSaasOrderKeys.size > FILTER_QUEUE_SIZE) {
                    paidSaasOrderKeys.pollLast()
                }
                false
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    // WebSocket events
    /////////////////////////////////////////////////////////////////////////////////
    interface PushConnectListener {
        fun connectMsg(reason: String)

    }

    /**
     * Both outcomes reset the counter and stop the heartbeat first. When finishing the service
     * stops; otherwise EVENT_RECONNECT fires after 5000 ms.
     */
    private fun onClose(code: Int, reason: String) {
        heartBeatNoReponseTimes = 0
        Timber.i("[CONN] Connection lost!")
        connectListener?.connectMsg("[CONN] Connection lost!")
        stopHeartBeat()
        if (isFinishing) {
            Timber.i("[CONN] Closed: code = $code, reason = $reason, stopping")
            connectListener?.connectMsg("[CONN] Closed: code = $code, reason = $reason, stopping")
            stopSelf()
        } else {
            pushHandler.sendEmptyMessageDelayed(EVENT_RECONNECT, RECONNECT_INTERVAL)
            connectListener?.connectMsg("[CONN] Closed: code = $code, reason = $reason, reconnecting in $RECONNECT_INTERVAL")
            Timber.i("[CONN] Closed: code = $code, reason = $reason, reconnecting in $RECONNECT_INTERVAL")
        }
        mWebSocket = null
    }

    /**
     * Same path as onClose; OkHttp reports cancel() and network errors here.
     */
    private fun onFailure(reason: String?) {
        heartBeatNoReponseTimes = 0
        Timber.i("[CONN] Connection failed!")
        connectListener?.connectMsg("[CONN] Connection failed!")
        stopHeartBeat()
        if (isFinishing) {
            Timber.i("[CONN] onFailure: reason = $reason, stopping")
            connectListener?.connectMsg("[CONN] onFailureed: reason = $reason, stopping")
            stopSelf()
        } else {
            pushHandler.sendEmptyMessageDelayed(EVENT_RECONNECT, RECONNECT_INTERVAL)
            Timber.i("[CONN] onFailure: reason = $reason, reconnecting in $RECONNECT_INTERVAL")
            connectListener?.connectMsg("[CONN] onFailureed: reason = $reason, reconnecting in $RECONNECT_INTERVAL")
        }
        mWebSocket = null
    }

    /**
     * The heartbeat does not start here; it begins only when the server sends a type 0 message.
     */
    private fun onOpen() {
        heartBeatNoReponseTimes = 0
        Timber.i("[CONN] Connected!")
        connectListener?.connectMsg("[CONN] Connected!")
        sendConnectedBroadcast(this)
        sendHandshake()
    }

    /**
     * Any text, whatever its type, counts as a sign of life and clears the no-response counter.
     */
    private fun onTextMessage(payload: String) {
        heartBeatNoReponseTimes = 0
        Timber.i("[RAW ] <- $payload")
        connectListener?.connectMsg("onMessage <- $payload")
        try {
            val response = GsonHelper.instance.gson.fromJson(payload, PushResponse::class.java)
            // 0: heartbeat from the server, 2: push message
            when (response.msgType) {
                // The reply also rearms the 19 s timer. Trace: message at t=0 makes the count 1,
                // ticks at 19, 38 and 57 s make it 2, 3 and 4, and the tick at 76 s reconnects.
                0 -> sendHeartBeat()
                2 -> {
                    // The shop check runs first, so pushes for other clients never take a slot in
                    // the ID history.
                    if (!checkIsForClient(response) || isDuplicated(response)) {
                        return
                    }

                    // The parser reads the raw payload again; a null result, meaning no known
                    // message, is dropped silently.
                    val parser = PushMessageParser(payload)
                    Timber.i("[MSG ] <- ${parser.msgType}: ${parser.data}")
                    connectListener?.connectMsg("onMessage <- ${parser.msgType}: ${parser.data}")
                    val msg = parser.parse()
                    if (msg == null) {
                        return
                    }

                    if (msg is OrderPaidPush && isDuplicatedOrder(msg)) {
                        return
                    }
                    sendPushBroadcast(this, msg)
                }
            }
        } catch (e: JsonSyntaxException) {
            // Malformed JSON is logged and dropped; other msgType values fall through the when
            // with no action.
            Timber.e(e, "onTextMessage():")
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    // Actions
    /////////////////////////////////////////////////////////////////////////////////
    private fun reconnect() {
        Timber.i("[CONN] -> Reconnecting...")
        val client = OkHttpClient.Builder()
            .connectTimeout(40, TimeUnit.SECONDS)
            .readTimeout(40, TimeUnit.SECONDS)
            .writeTimeout(40, TimeUnit.SECONDS)
            .build()
        mWebSocket = client.newWebSocket(
            Request.Builder()
                .header("groupID", config.groupID)
                .header("shopID", config.shopId)
                .url(config.address)
                .build(),
            webSocketListener()
        )
    }

    /**
     * The ack carries the push ID so the server can match it to the message.
     */
    private fun sendAck(resp: PushResponse) {
        val ack = PushRequest.forAck(config, resp.ID)
        Timber.i("[ACK ] -> $ack")
        mWebSocket?.send(ack)
    }

    private fun sendHandshake() {
        Timber.i("[HAND] -> $handshakeJson")
        connectListener?.connectMsg("sendHandshake $handshakeJson")
        mWebSocket?.send(handshakeJson)
    }

    private fun sendHeartBeat() {
        if (heartBeatNoReponseTimes < 4) {
            heartBeatNoReponseTimes++
            Timber.i("[BEAT] -> $heartbeatJson")
            connectListener?.connectMsg("sendHeartBeat $heartbeatJson")
            mWebSocket?.send(heartbeatJson)
            // Removing first leaves exactly one pending heartbeat, whether the call came from the
            // timer or from a server heartbeat.
            pushHandler.removeMessages(EVENT_SEND_HEARTBEAT)
            pushHandler.sendEmptyMessageDelayed(EVENT_SEND_HEARTBEAT, HEARTBEAT_INTERVAL)
        } else {
            stopHeartBeat()
            // disconnect() cancels the old socket and reconnect() then replaces mWebSocket. As a
            // result the old socket's failure callback fails the identity check and schedules no
            // second reconnect.
            disconnect()
            reconnect()
        }
    }

    private fun stopHeartBeat() {
        connectListener?.connectMsg("stopHeartBeat")
        pushHandler.removeMessages(EVENT_SEND_HEARTBEAT)
    }

    /////////////////////////////////////////////////////////////////////////////////
    // Listeners
    /////////////////////////////////////////////////////////////////////////////////
    private fun webSocketListener(): WebSocketListener = object : WebSocketListener() {

        // Only the current socket is handled, and a null reason skips onClose entirely.
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String?) {
            if (webSocket !== mWebSocket) return
            reason?.let { onClose(code, it) }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String?) {
            connectListener?.connectMsg("onClosing $reason")
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (webSocket !== mWebSocket) return
            onFailure(t.message)
        }

        // Messages and opens are not checked against mWebSocket, so they are handled for any
        // socket built with this listener.
        override fun onMessage(webSocket: WebSocket, text: String?) {
            text?.let { onTextMessage(it) }
        }

        override fun onOpen(webSocket: WebSocket, response: Response?) {
            onOpen()
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    // Service lifecycles
    /////////////////////////////////////////////////////////////////////////////////
    override fun onCreate() {
        super.onCreate()
        // The handler runs on the main looper, so heartbeat and reconnect timers fire on the main
        // thread.
        pushHandler = PushHandler(this, mainLooper)
        Timber.i("onCreate(): Service created $this")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // start() and stop() both use startForegroundService, which on O and later requires
            // the started service to call startForeground.
            startForeground(1, Notification())
        }

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_CONNECT -> {
                isFinishing = false
                // A connect intent without a config only clears isFinishing and opens nothing.
                val config = intent.getParcelableExtra<PushConfig?>(EXTRA_CONFIG)
                Timber.d("onStartCommand(): ACTION_CONNECT config = $config")
                if (config != null) {
                    connect(config)
                }
            }
            ACTION_DISCONNECT -> {
                isFinishing = true
                disconnect()
            }
            else -> {
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: android.content.Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy(): PushService destroyed")
    }

    /////////////////////////////////////////////////////////////////////////////////
    // Inner classes
    /////////////////////////////////////////////////////////////////////////////////
    private class PushHandler(service: PushServiceTest, looper: Looper) : Handler(looper) {

        /**
         * Held weakly so queued delayed messages do not keep the service reachable; if it has been
         * collected, the messages are ignored.
         */
        private val ref = WeakReference(service)

        override fun handleMessage(msg: Message) {
            val service = ref.get()
            service?.let {
                when (msg.what) {
                    EVENT_SEND_HEARTBEAT -> it.sendHeartBeat()
                    EVENT_RECONNECT -> it.reconnect()
                }
            }
        }
    }

    companion object {
        private const val EVENT_RECONNECT = 2
        private const val EVENT_SEND_HEARTBEAT = 1

        private const val RECONNECT_INTERVAL = 5000L
        private const val HEARTBEAT_INTERVAL = 19000L
        /**
         * Static, so it outlives any one service instance; set by start() and otherwise null,
         * which makes every status call a no-op.
         */
        private var connectListener: PushConnectListener? = null

        /**
         * Capacity shared by both duplicate filters.
         */
        private const val FILTER_QUEUE_SIZE = 30
        /////////////////////////////////////////////////////////////////////////////////
        // Intent builders
        /////////////////////////////////////////////////////////////////////////////////

        @JvmStatic
        fun start(context: Context, config: PushConfig) {
            // The context must implement PushConnectListener, or the cast throws
            // ClassCastException before the service is started.
            connectListener = context as PushConnectListener
            Timber.i("start(): config = $config")
            val intent = Intent(context, PushServiceTest::class.java).apply {
                action = ACTION_CONNECT
                putExtra(EXTRA_CONFIG, config)
            }
            ContextCompat.startForegroundService(context, intent)
        }

        @JvmStatic
        fun stop(context: Context) {
            val intent = Intent(context, PushServiceTest::class.java).apply {
                action = ACTION_DISCONNECT
            }
            // Stopping is also sent as a foreground start, so a service that is not yet running is
            // created, goes foreground and then stops itself through disconnect().
            ContextCompat.startForegroundService(context, intent)
        }

        /////////////////////////////////////////////////////////////////////////////////
        // Actions and extras
        /////////////////////////////////////////////////////////////////////////////////
        const val ACTION_CONNECT = "com.pelvatix.mendianbao.v3.push.action.connect"
        const val ACTION_DISCONNECT = "com.pelvatix.mendianbao.v3.push.action.disconnect"

        /**
         * Key of the PushConfig parcelable read in onStartCommand.
         */
        const val EXTRA_CONFIG = "extra_config"
        const val EXTRA_MSG = "extra_msg"
    }
}
