/*
 * A dialog activity anchored to the bottom of the screen turns a press-and-hold voice recording
 * into a new shop dish. A long press on the record view toggles the shared AudioRecorder. On
 * release the first recorded file is Base64-encoded and, after a delay, sent to the presenter for
 * speech recognition. The presenter calls back into showSpeechResult, which takes a dish name and
 * price from the recognised fields or from the raw text and then asks the presenter to add the
 * dish under the @Autowired category records. showAddFoodResult reports the outcome, and the
 * fields state and enabled are shared between the touch handler and the callbacks to drive the
 * hints and toggle the recorder once per gesture.
 */
package com.pelvatix.shop.ui.activity

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.util.Base64
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.data.net.response.SpeechRecognizerRes
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus
import com.pelvatix.base.ui.activity.BaseDialogMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.DiffuseView
import com.pelvatix.shop.R
import com.pelvatix.shop.audio.AudioRecorder
import com.pelvatix.shop.audio.RecordFileHelper
import com.pelvatix.shop.data.protocol.response.AddFoodRes
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.AddFoodPresenter
import com.pelvatix.shop.presenter.view.ShopSpeechView
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_record_dialog.*
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.math.BigDecimal
import java.util.regex.Pattern
import kotlin.Triple
import kotlin.text.Regex
import org.json.JSONArray
import org.json.JSONObject

@Route(path = "/hualalapay_shop/record")
class RecordDialogActivity : BaseDialogMvpActivity<AddFoodPresenter>(), ShopSpeechView {

    /**
     * Category record passed under the route key "source"; its category key, category ID and
     * department key go into the addShopFood call, and it is null until injected.
     */
    @JvmField
    @Autowired(name = "source")
    var sourceRecords: QueryShopFoodClassResponse.Records? = null

    /**
     * Category record passed under "bill_info"; it supplies the online category name, key and ID
     * for addShopFood.
     */
    @JvmField
    @Autowired(name = "bill_info")
    var billInfo: QueryShopFoodClassResponse.Records? = null

    /**
     * Time of the last ACTION_DOWN; a move more than 500 ms later counts as a long press.
     */
    var downTime: Long = 0

    /**
     * Time of the latest ACTION_MOVE, compared against downTime on each move.
     */
    var moveTime: Long = 0

    /**
     * Set once the current gesture passes the 500 ms threshold; ACTION_UP stops recording and
     * triggers recognition only when it is set, so a quick tap does nothing.
     */
    var recording: Boolean = false

    /**
     * Last raw screen position seen during a long-press move; it is only handed to the empty
     * onTouchDownX/onTouchDownY callbacks.
     */
    var lastRawX: Float = 0.toFloat()

    var lastRawY: Float = 0.toFloat()

    /**
     * Image URL and ID of the first suggested picture from the latest recognition; the URL goes
     * into addShopFood and the ID into useImage after a successful add.
     */
    private var imageUrl: String? = null

    private var imageId: String? = null

    /**
     * 0--默认状态 1--长按
     */
    var state: String = "0"

    /**
     * Used to post the list refresh event after a dish is added.
     */
    private val eventBus = EventBus.getInstance()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_dialog)
        // setupWindow looks up the record and close views by ID, so it must run after
        // setContentView.
        setupWindow()
    }

    private fun setupWindow() {
        val window = window!!
        val params = window.attributes
        // Assigning flags replaces every existing window flag with FLAG_DIM_BEHIND alone; with
        // dimAmount 0.5 the screen behind the dialog is darkened by half.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        params.dimAmount = 0.5f
        // Bottom gravity, a transparent background and full width with wrapped height make the
        // activity sit like a sheet at the bottom of the screen.
        window.setGravity(Gravity.BOTTOM)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = params
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Permissions are requested once here; the touch handler rechecks them on every event, so
        // a later grant takes effect without reopening the dialog.
        checkPermissions(this)
        val diffuseView = findViewById<DiffuseView>(R.id.mRecord)
        diffuseView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Every touch event is gated on the three permissions; while one is missing, a
                // toast is shown for each event and nothing else happens.
                if (!isPermissionMissing(this@RecordDialogActivity)) {
                    // A new press resets recording so a previous long press does not carry into
                    // this gesture.
                    if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                        downTime = System.currentTimeMillis()
                        recording = false
                        onTouchDownX(event.rawX)
                        onTouchDownY(event.rawY)
                    }
                    if (event != null && event.action == MotionEvent.ACTION_MOVE) {
                        moveTime = System.currentTimeMillis()
                        // Example: down at t=1000 and a move at t=1600 gives 600 > 500, so
                        // recording begins; a move at t=1400 is ignored.
                        if (moveTime - downTime > 500) {
                            recording = true
                            lastRawX = event.rawX
                            lastRawY = event.rawY
                            onTouchDownX(lastRawX)
                            onTouchDownY(lastRawY)
                            state = "1"
                            updateHint()
                            // enabled is true only until the first qualifying move of a gesture,
                            // so the recorder is toggled once per press even though later moves
                            // also pass the threshold; ACTION_UP sets it back to true.
                            if (enabled) {
                                try {
                                    // The recorder is toggled rather than only started: it is
                                    // started when its status is STATUS_NO_READY and stopped in
                                    // any other status.
                                    if (AudioRecorder.getInstance().status == AudioRecorder.RecorderStatus.STATUS_NO_READY) {
                                        AudioRecorder.getInstance().tag = "hxb_record"
                                        AudioRecorder.getInstance().start(null, this@RecordDialogActivity)
                                    } else {
                                        AudioRecorder.getInstance().stop(this@RecordDialogActivity)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            enabled = false
                        }
                    }

                    if (event != null && event.action == MotionEvent.ACTION_UP) {
                        // Only a gesture that reached the long-press threshold toggles the
                        // recorder again and sends audio.
                        if (recording) {
                            enabled = true
                            try {
                                // Same toggle as on move, so whether this starts or stops depends
                                // on the status the recorder reports at this point.
                                if (AudioRecorder.getInstance().status == AudioRecorder.RecorderStatus.STATUS_NO_READY) {
                                    AudioRecorder.getInstance().tag = "hxb_record"
                                    AudioRecorder.getInstance().start(null, this@RecordDialogActivity)
                                } else {
                                    AudioRecorder.getInstance().stop(this@RecordDialogActivity)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            val mTitle = findViewById<TextView>(R.id.mTitle)
                            mTitle.text = "识别中…"
                            val record = findViewById<DiffuseView>(R.id.mRecord)
                            record.stopAnimation()
                            // Recognition is posted 500 ms after release on a Handler of the
                            // current (UI) thread; any exception, including an empty file list at
                            // files[0], is caught and printed, leaving the title at the
                            // recognising text.
                            Handler().postDelayed(object : Runnable {
                                override fun run() {
                                    try {
                                        val files = RecordFileHelper.getFiles(this@RecordDialogActivity)
                                        val f = files[0]
                                        val base64 = toBase64(f)
                                        presenter.recognizeSpeech(base64, 16000, null)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                            }, 500)
                        }
                    }
                }
                // Returning true consumes every event, including those ignored for missing
                // permissions, so the view keeps receiving the whole gesture.
                return true
            }

        })
        val mCloseIv = findViewById<ImageView>(R.id.mCloseIv)
        mCloseIv.setOnClickListener {
            finish()
        }
    }

    override fun initPresenter() {
        val builder = DaggerShopComponent.builder()
        builder.setBaseModule(activityComponent)
        builder.setConverter(OrderServiceConverter())
        // The component injects the presenter, so this must run before presenter.setView.
        builder.build().visit(this)
        presenter.setView(this)
    }

    private val requestCode = 1

    /**
     * Both permission checks below read indices 0 to 2 of this array, so its order and size must
     * match them.
     */
    private val permissions = arrayOf(
            // 麦克风
            Manifest.permission.RECORD_AUDIO,
            // 写入
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            //读取
            Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * Requests all three permissions together when any one of them is not granted.
     */
    fun checkPermissions(activity: Activity) {
        val allPermission = (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(activity, permissions[0])
                && PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(activity, permissions[1])
                && PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(activity, permissions[2]))
        if (!allPermission) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode)
        }
    }

    /**
     * Same check as checkPermissions, but instead of requesting it shows a toast asking for
     * microphone and storage access and returns true when any permission is missing.
     */
    fun isPermissionMissing(activity: Activity): Boolean {
        val allPermission = (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(activity, permissions[0])
                && PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(activity, permissions[1])
                && PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(activity, permissions[2]))
        if (!allPermission) {
            ToastUtils.show(this@RecordDialogActivity, "没有使用麦克风和SD卡的权限，请在权限管理中开启", Toast.LENGTH_SHORT)
        }
        return !allPermission
    }

    override fun onDestroy() {
        // Detaches this activity from the shared AudioRecorder singleton before teardown, since
        // the activity was passed to start and stop.
        AudioRecorder.getInstance().removeListener(this)
        super.onDestroy()
    }

    /**
     * 触摸点的X坐标
     */
    fun onTouchDownX(x: Float) {

    }

    /**
     * 触摸点的Y坐标
     */
    fun onTouchDownY(x: Float) {

    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen while a recording is running stops it.
        if (AudioRecorder.getInstance().status == AudioRecorder.RecorderStatus.STATUS_START) {
            AudioRecorder.getInstance().stopRecording()
        }
    }

    /**
     * 将音频文件转换为base64的编码
     */
    private fun toBase64(file: File): String {
        // Stays empty if opening or reading fails, and the caller still sends that empty string to
        // recognition.
        var base64 = ""
        var `in`: InputStream? = null
        try {
            `in` = FileInputStream(file)
            // The buffer is sized by available() and filled with a single read call;
            // Base64.DEFAULT inserts line breaks into the output.
            val bytes = ByteArray(`in`.available())
            `in`.read(bytes)
            base64 = Base64.encodeToString(bytes, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                if (`in` != null) {
                    `in`.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return base64
    }

    /**
     * Cleared on the first long-press move and restored on release; see the touch handler.
     */
    var enabled = true
    /**
     * Required by ShopSpeechView; the listening state is not shown here.
     */
    override fun setListening(isListening: Boolean) {

    }

    override fun showSpeechResult(triple: Triple<String?, String?, SpeechRecognizerRes?>) {
        // Resetting state first restores the idle hints and stops the animation before the result
        // texts are written over them.
        state = "0"
        updateHint()
        // Only the "000" code reads the recognised data; any other code shows the message from the
        // second element.
        if (triple.first == "000") {
            var price = ""
            var foodName = ""
            val recognizeData = triple.third
            if (recognizeData != null) {
                val data = recognizeData.foodName
                val recognizedPrice = recognizeData.price

                // Both recognised fields are used as they are. Example: price "18" compares >= 1
                // and is formatted with formatTwoDecimals, while "0.5" is below 1 and goes through
                // formatMoney.
                if (!data.isNullOrEmpty() && !recognizedPrice.isNullOrEmpty()) {
                    price = recognizedPrice
                    foodName = recognizeData.foodName ?: ""
                    val priceStr = if (BigDecimal(price).compareTo(BigDecimal("1")) >= 0) {
                        "¥" + CommonUtils.formatTwoDecimals(price)
                    } else {
                        "¥" + CommonUtils.formatMoney(price)
                    }
                    mTitle.text = foodName + " " + priceStr
                    mContent.setTextColor(Color.parseColor("#999999"))
                } else {
                    // With only a name or only a price, the full recognised text is shown with a
                    // red prompt; the other value stays empty, so no dish is added.
                    if (!data.isNullOrEmpty()) {
                        foodName = recognizeData.foodName ?: ""
                        mTitle.text = recognizeData.result
                        mContent.text = "请说出菜品名和价格，如：西红柿炒鸡蛋 18元"
                        mContent.setTextColor(Color.parseColor("#FFE02020"))
                    } else if (!recognizedPrice.isNullOrEmpty()) {
                        price = recognizedPrice
                        mTitle.text = recognizeData.result
                        mContent.text = "请说出菜品名和价格，如：西红柿炒鸡蛋 18元"
                        mContent.setTextColor(Color.parseColor("#FFE02020"))
                    } else {
                        // Neither field was recognised, so the raw result text is parsed here.
                        var resultString = ""
                        resultString = if (!recognizeData.result.isNullOrEmpty()) {
                            recognizeData.result!!
                        } else {
                            ""
                        }
                        // Example: "青菜五元" becomes "青菜5元" and then passes isPriceText.
                        resultString = convertChineseNumerals(resultString)
                        if (resultString.isNotEmpty() && isPriceText(resultString)) {
                            // isPriceText has ensured the text is letters, one number and an
                            // optional unit, so the single match is the price. Example: in
                            // "鸡蛋18.5元" the match is "18.5", and splitting on it leaves "鸡蛋" as
                            // the name.
                            val regex = "(([1-9]{1}\\d*)|(0{1}))(\\.\\d{0,2})?"
                            var start = 0
                            var end = 0
                            val pattern = Pattern.compile(regex)
                            val matcher = pattern.matcher(resultString)
                            while (matcher.find()) {
                                start = matcher.start()
                                end = matcher.end()
                            }
                            val lastName = resultString.substring(start, end)
                            val secondName = resultString.split(lastName)[0]
                            foodName = secondName
                            price = lastName
                            val priceStr = if (BigDecimal(price).compareTo(BigDecimal("1")) >= 0) {
                                "¥" + CommonUtils.formatTwoDecimals(price)
                            } else {
                                "¥" + CommonUtils.formatMoney(price)
                            }
                            mTitle.text = foodName + " " + priceStr
                            mContent.setTextColor(Color.parseColor("#999999"))
                        } else {
                            mTitle.text = resultString.toString()
                            mContent.text = "请说出菜品名和价格，如：西红柿炒鸡蛋 18元"
                            mContent.setTextColor(Color.parseColor("#FFE02020"))
                        }
                    }
                }
                // Image fields are reset for each result with data so a picture from an earlier
                // recognition is not reused; only the first image of the first entry is taken.
                imageUrl = null
                imageId = null
                if (recognizeData.foodImageList != null && recognizeData.foodImageList!!.size > 0) {
                    val foodImageList = recognizeData.foodImageList!![0]
                    if (foodImageList.foodImageList != null && foodImageList.foodImageList!!.size > 0) {
                        imageUrl = foodImageList.foodImageList!![0].url
                        imageId = foodImageList.foodImageList!![0].id
                    }

                }
            }
            // A dish is submitted only when one of the branches above produced both a name and a
            // price.
            if (foodName.isNotEmpty() && price.isNotEmpty()) {
                val groupId = PreferenceStore.getInt("groupID")
                val shopId = PreferenceStore.getString("shopId")
                // A single unit entry whose price and vipPrice are both the recognised price.
                val unitJsonArray = JSONArray()
                val unitJson = JSONObject()
                unitJson.put("unit", "份")
                unitJson.put("price", price)
                unitJson.put("vipPrice", price)
                unitJsonArray.put(unitJson)
                // The recognised name and price, the unit JSON and imageUrl are combined with the
                // category fields of billInfo and sourceRecords; the other literal arguments are
                // passed as they stand.
                presenter.addShopFood(groupId.toString(), shopId, billInfo?.foodOnlineCategoryName,
                        sourceRecords?.foodCategoryKey, billInfo?.foodOnlineCategoryKey,
                        sourceRecords?.foodCategoryID, billInfo?.foodOnlineCategoryID, 0,
                        foodName, "份", price, 0, null, null, null, null,
                        null, unitJsonArray.toString(), "1", imageUrl, sourceRecords?.departmentKey!!, 0,
                        null, null, null, null, null, null, null, null, null, "0",
                        null, null, "0", 1, 1, 0, null, null,
                        "0", "0", "0", "1")
                // When the "caippu" preference is set, the presenter is also asked to sync the
                // shop's food.
                if (PreferenceStore.getBoolean("caippu")) {
                    presenter.syncFood(shopId, "16")
                }
            }
        } else {
            // state was reset to "0" at the top of this method, so the failure message is posted
            // through runOnUiThread.
            if (state == "0") {
                runOnUiThread(ResultTextRunnable(triple, this))
            }
        }

    }

    override fun showAddFoodResult(triple: Triple<String?, String?, AddFoodRes?>) {
        // On success a green confirmation is shown, a refresh event is posted, and any suggested
        // image is marked as used through useImage with a one-item ID list; on failure a non-empty
        // message is shown in red, and an empty one leaves the text unchanged.
        val onceAgain = triple.first == "000"
        if (onceAgain) {
            mContent.setTextColor(Color.parseColor("#01AF00"))
            mContent.text = "菜品录入成功"
            eventBus.post(Event("tag_refresh_order_list"))
            val groupId = PreferenceStore.getInt("groupID")
            val shopId = PreferenceStore.getString("shopId")
            if (!imageId.isNullOrEmpty()) {
                val idList = ArrayList<String>()
                idList.add(imageId!!)
                presenter.useImage(groupId.toString(), shopId, idList)
            }
        } else {
            if (!triple.second.isNullOrEmpty()) {
                mContent.setTextColor(Color.parseColor("#E02020"))
                mContent.text = triple.second
            }
        }
    }

    /**
     * Runnable posted by showSpeechResult for results whose code is not "000": it restores the
     * title prompt and shows the message from the triple's second element in red.
     */
    private class ResultTextRunnable(private val triple: Triple<String?, String?, SpeechRecognizerRes?>, val activity: RecordDialogActivity) : Runnable {
        override fun run() {
            activity.mTitle.text = "请说出菜品名称和价格"
            activity.mContent.text = triple.second
            activity.mContent.setTextColor(Color.parseColor("#FFE02020"))
        }
    }

    /**
     * Maps state to the screen: "1" shows the recording texts, starts the record view's animation
     * and the release hint, while "0" and any other value show the idle prompt, stop the animation
     * and show the press hint.
     */
    private fun updateHint() {
        when (state) {
            "0" -> {
                mTitle.text = "请说出菜品名称和价格"
                mContent.text = "如：西红柿炒鸡蛋 18元"
                mContent.setTextColor(Color.parseColor("#999999"))
                val record = findViewById<DiffuseView>(R.id.mRecord)
                record.stopAnimation()
                val mHint = findViewById<TextView>(R.id.mHint)
                mHint.text = "按住说话"
            }
            "1" -> {
                mTitle.text = "语音录入中…"
                mContent.text = "请说出菜品名称和价格"
                mContent.setTextColor(Color.parseColor("#999999"))
                val record = findViewById<DiffuseView>(R.id.mRecord)
                record.startAnimation()
                val mHint = findViewById<TextView>(R.id.mHint)
                mHint.text = "松开结束"
            }
            else -> {
                mTitle.text = "请说出菜品名称和价格"
                mContent.text = "如：西红柿炒鸡蛋 18元"
                mContent.setTextColor(Color.parseColor("#999999"))
                val record = findViewById<DiffuseView>(R.id.mRecord)
                record.stopAnimation()
                val mHint = findViewById<TextView>(R.id.mHint)
                mHint.text = "按住说话"
            }
        }
    }

    /**
     * Replaces one Chinese numeral directly before the first 元, or failing that the first 块, with
     * digits so that isPriceText and the price regex can read it. Only that one character is
     * checked: "青菜十元" becomes "青菜10元", "二十元" becomes "二10元", and text without either unit is
     * returned unchanged.
     */
    private fun convertChineseNumerals(content: String): String {
        val value: String?
        var length = 0
        var nextNumberStr = ""

        if (content.contains("元")) {
            length = content.indexOf("元")
            // nothing precedes the unit, so there is no numeral to convert
            if (length < 1) return content
            nextNumberStr = content.substring(length - 1, length)
        } else if (content.contains("块")) {
            length = content.indexOf("块")
            // nothing precedes the unit, so there is no numeral to convert
            if (length < 1) return content
            nextNumberStr = content.substring(length - 1, length)
        } else {
            return content
        }

        when (nextNumberStr) {
            "一" -> value = "1"
            "二" -> value = "2"
            "三" -> value = "3"
            "四" -> value = "4"
            "五" -> value = "5"
            "六" -> value = "6"
            "七" -> value = "7"
            "八" -> value = "8"
            "九" -> value = "9"
            "十" -> value = "10"
            else -> value = null
        }

        // length is the unit's index, so the numeral at length - 1 is cut out and the digits are
        // inserted in its place.
        return if (value != null) {
            content.substring(0, length - 1) + value + content.substring(length)
        } else {
            content
        }
    }

    /**
     * True for CJK or Latin letters, then a number with no leading zero and at most two decimals,
     * then an optional unit, or for the empty string. Example: "鸡蛋18元" and "Tea0.5" match, while
     * "18元" (no name) and "鸡蛋018" do not.
     */
    fun isPriceText(text: String): Boolean {
        val regexStr = "^(([\u4E00-\u9FA5A-Za-z])+(([1-9]{1}\\d*)|(0{1}))(\\.\\d{0,2})?[元,块]?)?$"
        return text.matches(regexStr.toRegex())
    }

}
