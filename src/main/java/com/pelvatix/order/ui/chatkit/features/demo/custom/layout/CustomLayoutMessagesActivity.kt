/*
 * Runs a chat screen for one customer conversation of a shop. It reads the conversation keys from
 * the launching Intent, loads the history page by page through OrderApi, and turns each raw record
 * into a text, image or card Message for the MessagesListAdapter. Live messages arrive on the
 * EventBus tag "tag_data_push_message" and are filtered to the current openUserId before being put
 * at the top of the list. Replies, image uploads and read markers go back through OrderApi. The
 * push subscription made in onCreate is undone in onDestroy, and list changes are posted through
 * handler.
 */
package com.pelvatix.order.ui.chatkit.features.demo.custom.layout

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import com.alibaba.fastjson.JSON
import com.pelvatix.base.chatkit.messages.MessageHolders
import com.pelvatix.base.chatkit.messages.MessageInput
import com.pelvatix.base.chatkit.messages.MessagesList
import com.pelvatix.base.chatkit.messages.MessagesListAdapter
import com.pelvatix.base.data.net.RetrofitFactory
import com.pelvatix.base.data.protocol.BaseHXBRespone
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus
import com.pelvatix.base.observer.EmptyObserver
import com.pelvatix.order.R
import com.pelvatix.order.chat.demo.common.data.fixtures.SampleMessages
import com.pelvatix.order.chat.demo.common.data.model.Author
import com.pelvatix.order.chat.demo.common.data.model.Message
import com.pelvatix.order.data.api.OrderApi
import com.pelvatix.order.data.protocol.request.QueryImShopMsgDialogueReq
import com.pelvatix.order.data.protocol.request.ReplyImShopMsgReq
import com.pelvatix.order.data.protocol.request.SetImMsgReadReq
import com.pelvatix.order.data.protocol.response.AppUploadResponse
import com.pelvatix.order.data.protocol.response.QueryImShopMsgDialogueResponse
import com.pelvatix.order.ui.chatkit.features.demo.DemoMessagesActivity
import com.kotlin.base.widgets.HeaderBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.util.ArrayList
import java.util.Calendar

/**
 * Acts as its own message-click, text-input and attachment listener; paging state lives in
 * pageIndex and the inherited totalSize.
 */
class CustomLayoutMessagesActivity : DemoMessagesActivity(), MessagesListAdapter.OnMessageClickListener<Message>, MessageInput.InputListener, MessageInput.AttachmentsListener {

    /**
     * Pull-to-refresh goes to the inherited loadMessages, not to loadDialogue, so pageIndex is
     * left as it is.
     */
    override fun onRefresh() {
        loadMessages()
    }

    /**
     * 1-based page asked for by loadDialogue; set to 1 in onCreate and raised by one in
     * onLoadMore.
     */
    private var pageIndex = 1
    /**
     * Number of records asked for per page, sent with pageIndex in every history request.
     */
    private val pageSize = 50
    /**
     * Created with the activity, so it posts to the main looper; it moves adapter changes,
     * including those from the EventBus callback, onto that thread.
     */
    val handler = Handler()

    private var messagesList: MessagesList? = null

    /**
     * Customer whose conversation is shown; it is sent in every request and compared against each
     * push so that other customers' messages are dropped.
     */
    var openUserId : String? = null

    /**
     * platformType and devType are used only for the read marker in onPause; each stays null if
     * its extra is missing.
     */
    private var platformType : String? = null

    private var devType : String? = null

    /**
     * Shop key, read from the "platformShopID" extra (capital ID) and sent with history, reply and
     * read requests.
     */
    private var platformShopId : String? = null

    /**
     * Order matters: fields come from the Intent before initAdapter and loadDialogue use them, and
     * the adapter must exist before the first response or push arrives. Everything sits in one
     * try, so any exception is only printed and leaves the screen partly set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_layout_messages)

        try{
            if(intent != null){
                intent.getStringExtra("openUserId")?.let {
                    openUserId = it
                }
                intent.getStringExtra("platformShopID")?.let {
                    platformShopId = it
                }
                intent.getStringExtra("devType")?.let {
                    devType = it
                }
                intent.getStringExtra("platformType")?.let {
                    platformType = it
                }
                // The header keeps its default title when msgTitle is missing or empty.
                intent.getStringExtra("msgTitle")?.let {
                    if(it.isNotEmpty()){
                        findViewById<HeaderBar>(R.id.mHeaderBar)!!.setTitleText(it)
                    }
                }

            }

            messagesList = findViewById<MessagesList>(R.id.messagesList)
            initAdapter()

            val input = findViewById<MessageInput>(R.id.input)
            input.setInputListener(this)
            input.setAttachmentsListener(this)

            // Runs after the inherited picker returns an image; the picked file is uploaded and,
            // on success, shown as an image message at the top.
            setImagePickedListener(object : DemoMessagesActivity.ImagePickedListener{
                override fun onImagePicked(uri: Uri, bitmap: Bitmap?) {
                    // Treats the decoded Uri path as a file system path, e.g. "/sdcard/a%20b.jpg"
                    // becomes "/sdcard/a b.jpg".
                    val fileName = Uri.decode(uri.encodedPath)
                    val file = File(fileName)

                    // A null bitmap means the picked image could not be read, so only a toast is
                    // shown and nothing is uploaded.
                    if(bitmap == null){
                        showToast("您的图片已被损坏，请重新上传")
                    }else{
                        // Sent as multipart field "file" with the fixed name "image.jpg", whatever
                        // the real file type is.
                        val photo = MultipartBody.Part.createFormData("file", "image.jpg", RequestBody.create(MediaType.parse("application/octet-stream"), file))


                        val osrBuilder = RetrofitFactory.getInstance().create(OrderApi::class.java)

                        osrBuilder
                                .appUpload(photo)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : EmptyObserver<BaseHXBRespone<AppUploadResponse>>() {
                                    override fun onNext(b: BaseHXBRespone<AppUploadResponse>) {
                                        try{
                                            handler.post(Runnable {
                                                // No URL in the response means nothing is added.
                                                val url = b.data?.url ?: return@Runnable
                                                val message = SampleMessages.createMessage()
                                                message.setImage(Message.Image(url))

                                                adapter.addToStart(message, true)
                                            })
                                        }catch (e : Exception){
                                            e.printStackTrace()
                                        }
                                    }
                                })
                    }
                }

            })

            // History always starts from page 1 here; the push listener is registered after the
            // first request is sent.
            pageIndex = 1
            loadDialogue()
            registerPushListener()
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Uses the same tag as registerPushListener; without this the subject stays registered
        // with the bus after the screen is gone.
        pushSubject?.let {
            //解绑Event监听
            com.pelvatix.base.event.EventBus.getInstance().unsubscribe("tag_data_push_message", it)
        }
    }

    /**
     * Each pause marks this conversation read with one MsgReadList entry built from the four
     * Intent keys; ReadStatusCallback ignores the response.
     */
    override fun onPause() {
        super.onPause()

        val osrBuilder =  RetrofitFactory.getInstance().create(OrderApi::class.java)

        val subReq = ArrayList<SetImMsgReadReq.MsgReadList>()
        subReq.add(SetImMsgReadReq.MsgReadList(platformType,openUserId,devType,platformShopId))

        val setMsgReadReq = SetImMsgReadReq(subReq)

        osrBuilder
                .setImMsgRead(setMsgReadReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReadStatusCallback())
    }

    /**
     * Maps the incoming and outgoing text and image layouts, plus an incoming label layout, to
     * their holders; the adapter uses the inherited senderId and imageLoader.
     */
    private fun initAdapter() {
        val holders = MessageHolders()
        holders.setIncomingTextLayout(R.layout.item_custom_incoming_text_message)
        holders.setOutcomingTextLayout(R.layout.item_custom_outcoming_text_message)
        holders.setIncomingImageLayout(R.layout.item_custom_incoming_image_message)
        holders.setOutcomingImageLayout(R.layout.item_custom_outcoming_image_message)
        holders.setIncomingLabelLayout(R.layout.item_custom_incoming_label_message)
        adapter = MessagesListAdapter(this.senderId, holders, this.imageLoader)
        adapter.setOnMessageClickListener(this)
        // This activity is the load-more listener, so onLoadMore drives paging.
        adapter.setLoadMoreListener(this)

        messagesList!!.setAdapter(adapter)
    }

    /**
     * Sends the typed text as a reply with fixed "1", "1" arguments. The list is not changed here,
     * and ReplyCallback ignores the answer. Returns true on every submit.
     */
    override fun onSubmit(input: CharSequence): Boolean {
        RetrofitFactory.getInstance().create(OrderApi::class.java)
                .replyImShopMsg(ReplyImShopMsgReq(input.toString(), "1", "1", openUserId, platformShopId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReplyCallback())
        return true
    }

    override fun onLoadMore(page: Int, totalItemsCount: Int) {
        super.onLoadMore(page, totalItemsCount)
        Log.i("TAG", "onLoadMore: " + page + " " + totalItemsCount)

        // Fetches another page only while fewer items are shown than the server total. For
        // example, 50 shown of 120 moves pageIndex from 1 to 2; at 120 of 120 nothing is
        // requested.
        if (totalItemsCount < totalSize) {
            pageIndex += 1
            loadDialogue()
        }
    }

    override fun onMessageClick(mMessage: Message) {

    }

    /**
     * Requests the current page, converts each record and appends the batch at the end of the
     * list, below what is already there.
     */
    private fun loadDialogue() {
        val req = QueryImShopMsgDialogueReq(pageIndex,pageSize,openUserId,platformShopId)

        val client = RetrofitFactory.getInstance().create(OrderApi::class.java)


        client
                .queryImShopMsgDialogue(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : EmptyObserver<BaseHXBRespone<QueryImShopMsgDialogueResponse>>() {
                    override fun onNext(respone: BaseHXBRespone<QueryImShopMsgDialogueResponse>) {
                        try{
                            // A null data throws here, and the catch drops the whole response.
                            val data = respone.data!!

                            if(data.page?.totalSize != null){
                                // totalSize is taken through its string form, so a value such as
                                // 120 becomes the Int 120; a form that is not an integer throws
                                // and the page is dropped.
                                totalSize = "${data.page.totalSize}".toInt()
                            }

                            val dialogue = data.msgContentList
                            val messagesList = ArrayList<Message>()

                            if(dialogue != null){
                                for(item in dialogue){
                                    // Positional destructuring takes components 3, 4, 5, 13, 14
                                    // and 15 of the record, so reordering its properties changes
                                    // what these names hold.
                                    val (_,_,msgId,msgType,msgSource,_,_,_,_,_,_,_,createStamp,realNickName,msgContent) = item

                                    // Records without an id, source, type, nickname or timestamp
                                    // are skipped; realNickName is used only for this check.
                                    if(msgId.isNullOrEmpty() || msgSource.isNullOrEmpty()
                                            ||msgType.isNullOrEmpty() || realNickName.isNullOrEmpty() || createStamp.isNullOrEmpty()){
                                        continue
                                    }


                                    // Source "1" gets author id "0"; every other source, e.g. "2"
                                    // or "4", shares id "1".
                                    val msgSourceName = if(msgSource == "1") "0" else "1"

                                    var msgSourceTips = ""

                                    // Role label for sources 1 to 4; any other source leaves it
                                    // empty.
                                    if(msgSource == "1"){
                                        msgSourceTips = "商家"
                                    }else if(msgSource == "2"){
                                        msgSourceTips = "顾客"
                                    }else if(msgSource == "3"){
                                        msgSourceTips = "机器人"
                                    }else if(msgSource == "4"){
                                        msgSourceTips = "骑手"
                                    }


                                    val author = Author(msgSourceName,msgSourceTips,msgSource,true)


                                    var message : Message

                                    // Type "1" is text, "2" an image and "101" an order card; any
                                    // other type becomes a placeholder text message.
                                    if(msgType == "1"){


                                        message = Message(msgId,author,msgContent?:"")
                                    }else if(msgType == "2"){
                                        // the image address is carried in the message content here
                                        message = Message(msgId,author,null)
                                        message.setImage(Message.Image(msgContent?:""))
                                    }else if(msgType == "101"){ //卡片消息

                                        message = Message(msgId,author,null)

                                        var title = ""
                                        var orderNum = ""
                                        var products = ""
                                        var phone = ""
                                        var remarks = ""
                                        var time = ""

                                        try{
                                            // Card content is a JSON object with "title" and
                                            // "kvs". If it cannot be parsed, every card field
                                            // stays empty but the card is still shown.
                                            val cardContent = org.json.JSONObject(msgContent?:"")

                                            title = cardContent.optString("title")

                                            val orderContent = cardContent.optString("kvs")

                                            try{
                                                // kvs is an array of {key, value} pairs whose value
                                                // is itself a JSON array string. Each field has its
                                                // own try, so one bad value leaves the others
                                                // filled.
                                                JSON.parseArray(orderContent).forEach {
                                                    (it as com.alibaba.fastjson.JSONObject).let {
                                                        val k = it.getString("key")
                                                        val v = it.getString("value")


                                                        if(k == "订单号"){
                                                            try{
                                                                // Single-value fields take only the first array
                                                                // element; an empty array throws and leaves the
                                                                // field empty.
                                                                orderNum = JSON.parseArray(v)[0] as String
                                                            }catch (e: Exception){
                                                                e.printStackTrace()
                                                            }


                                                        }else if(k == "商品"){
                                                            try{
                                                                // Products keep every element, one per line: value
                                                                // ["a","b"] gives "a\nb\n".
                                                                JSON.parseArray(v).forEach {
                                                                    products += "${it as String}\n"
                                                                }
                                                            }catch (e : Exception){
                                                                e.printStackTrace()
                                                            }

                                                        }else if(k == "电话"){

                                                            try{
                                                                phone = JSON.parseArray(v)[0] as String
                                                            }catch (e : Exception){
                                                                e.printStackTrace()
                                                            }


                                                        }else if(k == "备注"){
                                                            try{
                                                                remarks = JSON.parseArray(v)[0] as String
                                                            }catch (e : Exception){
                                                                e.printStackTrace()
                                                            }

                                                        }else if(k == "交易时间"){
                                                            try{
                                                                time = JSON.parseArray(v)[0] as String
                                                            }catch (e : Exception){
                                                                e.printStackTrace()
                                                            }

                                                        }

                                                    }

                                                }
                                            }catch (e : Exception){
                                                e.printStackTrace()
                                            }

                                        }catch (e: Exception){
                                            e.printStackTrace()
                                        }

                                        // showAsCard is set before the card data is attached.
                                        message.showAsCard()
                                        message.setCard(Message.Card(title,products,orderNum,phone,remarks,time))
                                    }else{
                                        message = Message(msgId,author,"[当前消息类型不支持]")
                                    }

                                    val calendar = Calendar.getInstance()
                                    // createStamp is read as epoch milliseconds; a non-numeric
                                    // stamp throws, and the outer catch drops the whole page, not
                                    // just this record.
                                    calendar.timeInMillis = createStamp.toLong()

                                    message.setCreatedAt(calendar.time)


                                    messagesList.add(message)

                                }
                            }

                            // Added in one batch without scrolling; a page with no valid records
                            // adds an empty list.
                            handler.post {
                                adapter.addToEnd(messagesList, false)
                            }
                        }catch (e : Exception){
                            e.printStackTrace()
                        }
                    }
                })

    }


    /**
     * Held so that onDestroy can unsubscribe the same subject; null until registerPushListener
     * runs.
     */
    private var pushSubject: PublishSubject<Event>? = null

    /**
     * Handles each pushed event as JSON. Only subType "201" is used, and its msgContent is a
     * second JSON string holding the message fields.
     */
    private fun registerPushListener() {
        pushSubject = EventBus.getInstance().subscribe("tag_data_push_message") { event ->
            try {
                val msg = event.msg

                val json = org.json.JSONObject(msg)
                val subType = json.optString("subType")


                if (subType == "201") {

                    val msgContent = json.optString("msgContent")

                    val msgBody = org.json.JSONObject(msgContent)


                    // Each field is read separately, so one failure yields null for that field
                    // only; null or empty required fields end the handler below.
                    val openUserId = try {
                        msgBody.optString("openUserId")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }

                    val msgType = try {
                        msgBody.optString("msgType")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }

                    val msgContentBody = try {
                        msgBody.optString("msgContent")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }

                    val msgTime = try {
                        msgBody.optString("createStamp")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }

                    val msgSource = try {
                        msgBody.optString("msgSource")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }



                    val platformType = try {
                        msgBody.optString("platformType")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }

                    val msgId = try {
                        msgBody.optString("msgId")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }

                    val msgUrl = try {
                        msgBody.optString("msgUrl")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }


                    // msgContent and msgUrl are not required; they default to empty text or an
                    // empty URL below.
                    if(openUserId.isNullOrEmpty() || msgId.isNullOrEmpty() || msgSource.isNullOrEmpty()
                            ||msgType.isNullOrEmpty() || platformType.isNullOrEmpty() || msgTime.isNullOrEmpty()){
                        return@subscribe
                    }


                    if(openUserId != this.openUserId){ //不是该用户推送的消息，直接抛弃
                        return@subscribe
                    }

                    // Same author mapping as in loadDialogue: source "1" is id "0", and every
                    // other source is id "1".
                    val msgSourceName = if(msgSource == "1") "0" else "1"

                    val msgSourceTips = if(msgSource == "1"){
                        "商家"
                    }else if(msgSource == "2"){
                        "顾客"
                    }else if(msgSource == "3"){
                        "机器人"
                    }else if(msgSource == "4"){
                        "骑手"
                    }else{
                        ""
                    }


                    val author = Author(msgSourceName,msgSourceTips,msgSource,true)


                    var message : Message

                    if(msgType == "1"){
                        message = Message(msgId,author,if (msgContentBody.isNullOrEmpty()) "" else msgContentBody)
                    }else if(msgType == "2"){
                        message = Message(msgId,author,null)
                        // Pushed images take their address from msgUrl, while history images use
                        // msgContent.
                        message.setImage(Message.Image(if (msgUrl.isNullOrEmpty()) "" else msgUrl))
                    }else if(msgType == "101") { //卡片消息
                        message = Message(msgId, author, null)

                        val orderContent = if (msgContentBody.isNullOrEmpty()) "" else msgContentBody

                        var title = ""
                        var orderNum = ""
                        var products = ""
                        var phone = ""
                        var remarks = ""
                        var time = ""

                        try {
                            val cardContent = org.json.JSONObject(orderContent)

                            title = cardContent.optString("title")

                            val kvs = cardContent.optString("kvs")


                            try {
                                // Unlike the history parser, each kvs element is read with the
                                // label names as keys, so with several elements the last one's
                                // values win. Any exception leaves the remaining card fields as
                                // already set.
                                JSON.parseArray(kvs).forEach {
                                    (it as com.alibaba.fastjson.JSONObject).let {
                                        orderNum = it.getString("订单号")
                                        products = it.getString("商品")
                                        phone = it.getString("电话")
                                        remarks = it.getString("备注")
                                        time = it.getString("交易时间")
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        message.showAsCard()
                        message.setCard(Message.Card(title, products, orderNum, phone, remarks, time))

                    }else {
                        message = Message(msgId,author,"[当前消息类型不支持]")
                    }

                    val calendar = Calendar.getInstance()

                    // msgTime was checked as non-empty above, so this always sets the time; a
                    // non-numeric value throws and the push is dropped.
                    msgTime?.let {
                        if(!it.isNullOrEmpty()){
                            calendar.timeInMillis = it.toLong()
                        }

                    }

                    message.setCreatedAt(calendar.time)

                    // Posted to the main looper because this code does not choose the thread of
                    // the bus callback; the message is added at the top of the list.
                    handler.post {
                        adapter.addToStart(message, true)
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Copies every entry of paramsMap into the Intent; onCreate reads openUserId, platformShopID,
     * devType, platformType and msgTitle from it.
     */
    companion object Launcher{
        fun start(context: Context, paramsMap : Bundle) {
            val intent = Intent(context, CustomLayoutMessagesActivity::class.java)

            intent.putExtras(paramsMap)

            context.startActivity(intent)
        }
    }


}
