/*
 * Shows a full-screen bottom dialog where the user types a cumulative extra weight in kilograms,
 * sees its price update as they type, and submits it. Every non-empty text change sends the value
 * in grams, with the order key and the stored shop id, to getOrderAddWeightFee. The returned fee
 * is shown and kept in feeType. Pressing OK checks the 1–50 kg range, posts the same data plus
 * feeType through insertOrderAddWeightFee, and calls the listener only on a "000" code. parentData
 * or statusHistory must be set first, since the order key comes from them.
 */
package com.pelvatix.base.widgets

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.util.PreferenceStore
import com.pelvatix.base.R
import com.pelvatix.base.data.api.BaseApi
import com.pelvatix.base.data.net.RetrofitFactory
import com.pelvatix.base.data.net.response.OrderTrackResponse
import com.pelvatix.base.data.net.response.QueryOrderPlatformStatusHistoryResponse
import com.pelvatix.base.data.protocol.BaseHXBBooleanRespone
import com.pelvatix.base.data.protocol.BaseHXBRespone
import com.pelvatix.base.data.protocol.request.GetOrderAddWeightFeeReq
import com.pelvatix.base.data.protocol.request.InsertOrderAddWeightFeeReq
import com.pelvatix.base.data.protocol.response.GetOrderAddWeightFeeResponse
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.util2.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal

class AddWeightDialog(
    context: Context
) : Dialog(context, R.style.dialogFullscreen) {
    /**
     * Largest window y of the input panel seen while the keyboard is up; -1 means no reading yet,
     * so the first reading always replaces it.
     */
    var keyboardOffset = -1

    /**
     * Optional; when null, OK skips the submit request entirely and just dismisses.
     */
    var listener: AddWeightListener? = null
    //订单信息
    var parentData: OrderTrackResponse.ParentData? = null
    //快递信息
    var statusHistory: QueryOrderPlatformStatusHistoryResponse? = null
    //查询到的续重加价，提交时一并上传
    var feeType : String = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_bottom_add_weight)
        window!!.apply {
            val lp = attributes
            lp.apply {
                // Assigning flags replaces every flag the window already had rather than adding to
                // them.
                flags = 2
                dimAmount = 0.5f
                format = PixelFormat.TRANSLUCENT
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(android.R.color.transparent)//背景透明。
            attributes = lp
            // Clearing these lets the EditText take focus and raise the soft keyboard;
            // ADJUST_RESIZE shrinks the visible frame that adjustForKeyboard measures.
            clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
        setCanceledOnTouchOutside(true)

        // Must run after setContentView, since both views come from the inflated layout; mFL is
        // the container that scrolls and mLL is the panel kept above the keyboard.
        adjustForKeyboard(findViewById<FrameLayout>(R.id.mFL)!!, findViewById<LinearLayout>(R.id.mLL)!!)

        // mFL fills the whole window, so a tap outside the panel lands here and closes the dialog.
        findViewById<FrameLayout>(R.id.mFL)!!.setOnClickListener {
            dismiss()
        }
        CommonUtils.setDecimalInputFilter(findViewById(R.id.mMoneyEt), 1, 50.0)

        findViewById<TextView>(R.id.mCancel)!!.setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.mOK)!!.setOnClickListener {
            val weight = findViewById<EditText>(R.id.mMoneyEt)!!.text.toString().trim()
            if (weight.isEmpty()) {
                ToastUtils.show(context, "续重不能为空", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            // BigDecimal compareTo returns -1, 0 or 1, so 1 and 50 themselves pass; e.g. "0.5"
            // fails the first check and "50.0" passes both.
            val w = BigDecimal(weight)
            if (w.compareTo(BigDecimal("1"))==-1) {
                ToastUtils.show(context, "累计续重最小1kg", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            if (w.compareTo(BigDecimal("50"))==1) {
                ToastUtils.show(context, "累计续重最大50kg", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }

            if(listener != null){
                //订单key
                var order: String? = null
                // The order key prefers a non-empty dcKey from parentData, else falls back to
                // statusHistory's orderKey; it stays null if neither is set.
                if (parentData?.dcKey != null && parentData?.dcKey?.isNotEmpty()!!){
                    order = parentData?.dcKey
                }else{
                    order = statusHistory?.orderKey
                }

                // The product keeps the input's scale, e.g. "2.5" kg becomes "2500.0".
                val totalWeight = BigDecimal(weight).multiply(BigDecimal("1000")).toString()   //kg 转成 g
                val shopId = PreferenceStore.getString("shopId")
                RetrofitFactory.getInstance().create(BaseApi::class.java)
                    .insertOrderAddWeightFee(InsertOrderAddWeightFeeReq(order,totalWeight,"125",feeType,shopId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Consumer<BaseHXBBooleanRespone<Boolean>> {
                        override fun accept(respone: BaseHXBBooleanRespone<Boolean>?) {
                            // On success the listener gets the raw field text in kilograms, not
                            // the gram value, plus the current feeType.
                            if (respone?.code == "000"){
                                listener!!.onWeightConfirmed(findViewById<EditText>(R.id.mMoneyEt)!!.text.toString(),feeType)
                            }else{
                                // Server error text is taken from message first, then msg; nothing
                                // is shown if both are empty.
                                if (!respone?.message.isNullOrEmpty()) {
                                    ToastUtils.show(context, respone?.message, Toast.LENGTH_SHORT)
                                }else{
                                    if (!respone?.msg.isNullOrEmpty()) {
                                        ToastUtils.show(context, respone?.msg, Toast.LENGTH_SHORT)
                                    }
                                }
                            }
                        }
                    }, Consumer<Throwable> { })
            }
            // Runs right after subscribing, so the dialog closes before the response arrives and
            // the callback above runs after dismissal.
            dismiss()
        }

        findViewById<EditText>(R.id.mMoneyEt)!!.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            @SuppressLint("CheckResult")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each non-empty change starts its own fee query; replies are applied as they
                // arrive, so the label shows whichever reply came back last.
                if (s != null) {
                    if (s.isNotEmpty()){
                        //订单key
                        var order: String? = null
                        if (parentData?.dcKey != null && parentData?.dcKey?.isNotEmpty()!!){
                            order = parentData?.dcKey
                        }else{
                            order = statusHistory?.orderKey
                        }

                        val shopId = PreferenceStore.getString("shopId")
                        // Same kilogram-to-gram conversion as on submit, e.g. "3" becomes "3000".
                        val date = BigDecimal(s.toString()).multiply(BigDecimal("1000")).toString()
                        RetrofitFactory.getInstance().create(BaseApi::class.java)
                            .getOrderAddWeightFee(GetOrderAddWeightFeeReq(order,date,"125",shopId))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Consumer<BaseHXBRespone<GetOrderAddWeightFeeResponse>>{
                                override fun accept(respone: BaseHXBRespone<GetOrderAddWeightFeeResponse>?) {
                                    if (respone?.code == "000"){
                                        // An empty fee leaves both the previous label and feeType
                                        // unchanged.
                                        if (respone.data?.addWeightFee.isNullOrEmpty()) return
                                        findViewById<TextView>(R.id.mWeight)!!.text = "${respone.data?.addWeightFee!!}元"
                                        feeType = respone.data?.addWeightFee!!
                                    }else{
                                        if (!respone?.message.isNullOrEmpty()) {
                                            ToastUtils.show(context, respone?.message, Toast.LENGTH_SHORT)
                                        }else{
                                            if (!respone?.msg.isNullOrEmpty()) {
                                                ToastUtils.show(context, respone?.msg, Toast.LENGTH_SHORT)
                                            }
                                        }
                                    }
                                }
                            }, Consumer<Throwable> { })
                    }
                }
            }

        })
    }
    /**
     * Touches that no child view consumes also dismiss the dialog.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        dismiss()
        return true
    }
    /**
     * Callable only after onCreate, since the lookup needs the inflated layout.
     */
    fun showAddWeight(weight: String){
        findViewById<TextView>(R.id.mAddWeight)!!.text = "续重多次，以累计重量为准，当前已累计续重${weight}kg"
    }
    fun showAddPrice(price: String) {
        findViewById<TextView>(R.id.mAddPrice)!!.text = "累计续重加价${price}元"
    }
    //监听键盘，布局向上移动
    @SuppressLint("ClickableViewAccessibility")
    private fun adjustForKeyboard(container: View, inputView: View) {
        container.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                container.getWindowVisibleDisplayFrame(r)
                val screenHeight = container.rootView.height
                // The keyboard is treated as open when the visible frame ends more than 100 px
                // above the root view's bottom.
                if (screenHeight - r.bottom> 100) { // 键盘显示
                    val location = IntArray(2)
                    inputView.getLocationInWindow(location)
                    // Keeping the largest y stops the scroll from compounding once the container
                    // has moved the panel up. E.g. panel at y 1500, height 200 and visible bottom
                    // 1200 give an offset of 500 and a scroll of 580; on the next layout the panel
                    // reads 920, and the scroll stays 580.
                    if (keyboardOffset < location[1]) keyboardOffset = location[1]
                        val offset = keyboardOffset + inputView.height - r.bottom
                        //再向上多移动80
                        container.scrollTo(0, offset + 80)
                } else { // 键盘被隐藏
                    // Scrolling back to 0 restores the layout; keyboardOffset is kept for the next
                    // time the keyboard opens.
                    container.scrollTo(0, 0)
                }
            }
        })

    }
    /**
     * Receives the kilogram text and the fee string after a successful submit.
     */
    interface AddWeightListener {
        fun onWeightConfirmed(inputWeight: String,feeType:String)
    }

}
