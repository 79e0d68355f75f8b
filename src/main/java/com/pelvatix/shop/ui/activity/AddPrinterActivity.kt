/*
 * Shows a form for adding a new printer or editing an existing one, and sends the chosen settings
 * to SaasPrinterPresenter to insert, update or delete it. onCreate inflates the layout and calls
 * setupViews. When printerInfo is present, setupViews first copies its values into the widgets and
 * into the fields printMode, labelLength, labelWidth, paperWidth, connectionType and brand, and
 * only then attaches listeners. From then on the listeners keep those fields in step with the
 * widgets. The save handler reads those fields plus the two text boxes. A true call to
 * setSecondaryEnabled then broadcasts a refresh event and closes the screen.
 */
package com.pelvatix.shop.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.support.v4.graphics.drawable.DrawableCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.QuerySaasPrinterResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.SaasPrinterPresenter
import com.pelvatix.shop.presenter.view.ShopButtonView
import kotlinx.android.synthetic.main.activity_add_printer.*
import app.util.PreferenceStore

/**
 * Opened through the router by this path. A printer_info extra switches the screen from add mode
 * to edit mode.
 */
@Route(path = "/hualalapay_shop/add_printer")
class AddPrinterActivity : BaseMvpActivity<SaasPrinterPresenter>(), ShopButtonView {

    /**
     * Filled by name from the route's extras. Null means add mode; otherwise the screen edits this
     * printer and its itemID identifies it in update and delete calls.
     */
    @JvmField
    @Autowired(name = "printer_info")
    var printerInfo:QuerySaasPrinterResponse.Printers?=null

    /**
     * Holds "0", "1" or "2", the same codes as printerType. Only "1" sends labelLength and
     * labelWidth; the other two send paperWidth and a null length.
     */
    var printMode: String = "0"
    /**
     * Label length and width are used only in mode "1". The minus buttons stop them at 1, but
     * typed text is taken as entered.
     */
    var labelLength: Int = 40
    var labelWidth: Int = 30
    /**
     * Either "58" or "80", set by the two width radios. In edit mode it may hold any stored size,
     * which then leaves both width radios untouched.
     */
    var paperWidth: String = "58"
    /**
     * 1 shows the IP row and sends the typed IP as the port; 4 hides it and sends the literal
     * "USB".
     */
    var connectionType: Int = 1
    /**
     * Only update requests send this brand, replaced by the stored brand when editing. Insert
     * requests always pass the same fixed string instead.
     */
    var brand: String = "爱普生"

    /**
     * Used to post the printer_refresh event that tells other screens to reload their printer list
     * after a successful save or delete.
     */
    private val eventBus: EventBus = EventBus.getInstance()

    override fun setPrimaryEnabled(enable: Boolean) {
    }

    /**
     * Acts as the success callback. Only a true value posts the refresh event, shows the saved
     * toast and finishes the activity; false does nothing.
     */
    override fun setSecondaryEnabled(enable: Boolean) {
        if(enable){
            eventBus.post(Event("printer_refresh"))
            showToast("保存成功")
            finish()
        }
    }

    /**
     * Builds the Dagger component, injects into this activity through visit, and only then hands
     * the injected presenter a reference to this view. Reversing the last two steps would call
     * setView on a presenter that is not yet injected.
     */
    override fun initPresenter() {
        val builder = DaggerShopComponent.builder()
        builder.setBaseModule(this.initSwipeBack())
        builder.setBaseModule(OrderServiceConverter())
        builder.build().visit(this)
        presenter.setView(this)
    }

    /**
     * Must run after setContentView, because the synthetic widget references look views up in the
     * inflated layout.
     */
    private fun setupViews() {
        // In edit mode the widgets are set before any listener is attached. For that reason each
        // branch also sets the visibility and the printMode itself, which the listeners would
        // otherwise have done.
        if(printerInfo!=null){
            mHeaderBar.setTitleText("编辑打印机")
            mHeaderBar.setRightText("删除")
            // Delete needs a non-empty itemID and shopId, else the tap is ignored. groupID is read
            // as an int and sent as text.
            mHeaderBar.rightView.setOnClickListener {
                if(printerInfo!=null) {
                    val groupId = PreferenceStore.getInt("groupID")
                    val shopId = PreferenceStore.getString("shopId")
                    val itemId = printerInfo!!.itemID
                    if (!itemId.isNullOrEmpty()&&!shopId.isNullOrEmpty()) {
                        presenter.deletePrinter(groupId.toString(), shopId, itemId!!)
                    }
                }
            }

            val printerName = printerInfo?.printerName
            mPrinterNameET.setText(printerName)
            if(!printerName.isNullOrEmpty()){
                mPrinterNameET.setSelection(printerName!!.length)
            }

            //打印方式
            val printerType = printerInfo?.printerType

            // Each printerType branch checks one mode radio, shows either the paper-width row or
            // the two label rows, and records the mode. An unknown type changes nothing, so
            // printMode stays "0".
            if(printerType=="0"){
                mReMinRadio.isChecked=true
                mBiaoQianRadio.isChecked=false
                mZhenShiRadio.isChecked=false

                val mPrinterPaperSize = printerInfo?.printerPaperSize
                if(!mPrinterPaperSize.isNullOrEmpty()){
                    paperWidth = mPrinterPaperSize!!
                }

                // Only the values 58 and 80 check a width radio. For example, a stored "76" keeps
                // paperWidth as "76" and leaves the layout's default radio states.
                if(paperWidth=="58"){
                    mWidthOneRadio.isChecked=true
                    mWidthTwoRadio.isChecked=false
                }else if(paperWidth=="80"){
                    mWidthOneRadio.isChecked=false
                    mWidthTwoRadio.isChecked=true
                }

                mBiaoQianChangduRL.visibility=View.GONE
                mBiaoQianWidthRL.visibility=View.GONE
                mDivider.visibility=View.GONE
                mWidthRL.visibility=View.VISIBLE
                mWidthTitle.text = "热敏纸宽度"

                printMode="0"
            }else if(printerType=="1"){
                mReMinRadio.isChecked=false
                mBiaoQianRadio.isChecked=true
                mZhenShiRadio.isChecked=false

                // Length and width strings are parsed to Int and replace the defaults 40 and 30.
                // The steppers shown later display them.
                val printerPaperLength = printerInfo?.printerPaperLength
                if(!printerPaperLength.isNullOrEmpty()){
                    labelLength = printerPaperLength!!.toInt()
                }

                val printerPaperSize = printerInfo?.printerPaperSize
                if(!printerPaperSize.isNullOrEmpty()){
                    labelWidth = printerPaperSize!!.toInt()
                }

                mBiaoQianChangduRL.visibility=View.VISIBLE
                mBiaoQianWidthRL.visibility=View.VISIBLE
                mWidthRL.visibility=View.GONE
                mDivider.visibility=View.GONE

                printMode="1"
            }else if(printerType=="2"){
                mReMinRadio.isChecked=false
                mBiaoQianRadio.isChecked=false
                mZhenShiRadio.isChecked=true

                val mPrinterPaperSize = printerInfo?.printerPaperSize
                if(!mPrinterPaperSize.isNullOrEmpty()){
                    paperWidth = mPrinterPaperSize!!
                }

                if(paperWidth=="58"){
                    mWidthOneRadio.isChecked=true
                    mWidthTwoRadio.isChecked=false
                }else if(paperWidth=="80"){
                    mWidthOneRadio.isChecked=false
                    mWidthTwoRadio.isChecked=true
                }


                printMode="2"
                mBiaoQianChangduRL.visibility=View.GONE
                mBiaoQianWidthRL.visibility=View.GONE
                mDivider.visibility=View.GONE
                mWidthRL.visibility=View.VISIBLE
                mWidthTitle.text = "针式纸宽度"
            }

            // Keeps the default brand when the stored one is null or empty.
            val printerBrand = printerInfo?.printerBrand
            if(!printerBrand.isNullOrEmpty()){
                brand = printerBrand!!
            }

            // Port type "1" fills the IP box and shows its row; "4" hides it. Any other value
            // keeps connectionType at 1 and leaves the radios as laid out.
            val printerPortType = printerInfo?.printerPortType
            if(printerPortType=="1"){//网络打印
                connectionType = 1
                mNetWorkRadio.isChecked=true
                mUsbRadio.isChecked=false

                val printerPort = printerInfo?.printerPort
                if(!printerPort.isNullOrEmpty()){
                    mIPNameET.setText(printerInfo?.printerPort)
                    mIPNameET.setSelection(printerPort!!.length)
                }

                mSecondDivider.visibility=View.VISIBLE
                mIPRelative.visibility=View.VISIBLE
            }else if(printerPortType=="4"){
                connectionType = 4
                mNetWorkRadio.isChecked=false
                mUsbRadio.isChecked=true

                mSecondDivider.visibility=View.GONE
                mIPRelative.visibility=View.GONE
            }
        }else{
            mHeaderBar.setTitleText("添加打印机")
        }

        // The three mode radios enforce one-of-three by hand. Checking one records its mode before
        // it unchecks the others, and unchecking the last checked one turns it back on.
        mReMinRadio.setOnCheckedChangeListener { _, isChecked ->
           if(isChecked){
               mBiaoQianChangduRL.visibility=View.GONE
               mBiaoQianWidthRL.visibility=View.GONE
               mDivider.visibility=View.GONE
               mWidthRL.visibility=View.VISIBLE
               mWidthTitle.text = "热敏纸宽度"

               printMode="0"

               mBiaoQianRadio.isChecked=false
               mZhenShiRadio.isChecked=false

           }else{
                // This also runs when another radio unchecks this one. By then the newly checked
                // radio already reads true, so no re-check happens.
                if(!mBiaoQianRadio.isChecked&&!mZhenShiRadio.isChecked){
                    mReMinRadio.isChecked=true
                }
           }
        }

        mBiaoQianRadio.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                mBiaoQianChangduRL.visibility=View.VISIBLE
                mBiaoQianWidthRL.visibility=View.VISIBLE
                mWidthRL.visibility=View.GONE
                mDivider.visibility=View.GONE

                printMode="1"

                mReMinRadio.isChecked=false
                mZhenShiRadio.isChecked=false

            }else{
                if(!mReMinRadio.isChecked&&!mZhenShiRadio.isChecked){
                    mBiaoQianRadio.isChecked=true
                }
            }
        }

        mZhenShiRadio.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                mBiaoQianChangduRL.visibility=View.GONE
                mBiaoQianWidthRL.visibility=View.GONE
                mDivider.visibility=View.GONE
                mWidthRL.visibility=View.VISIBLE
                mWidthTitle.text = "针式纸宽度"

                printMode="2"

                mReMinRadio.isChecked=false
                mBiaoQianRadio.isChecked=false

            }else{
                if(!mReMinRadio.isChecked&&!mBiaoQianRadio.isChecked){
                    mZhenShiRadio.isChecked=true
                }
            }
        }

        // The numbers are written before the TextWatcher is attached, so this first setText does
        // not fire it.
        mLongNum.setText(labelLength.toString())
        mLongNum.setSelection(labelLength.toString().length)
        refreshLengthIcons()

        // The minus button clamps at 1 and warns instead of going to 0. Its setText also fires the
        // watcher below, which stores the same value again.
        mLongMinus.setOnClickListener {
            labelLength -= 1
            if (labelLength < 1) {
                labelLength = 1
                showToast("最少标签纸长度为1")
            }
            mLongNum.setText(labelLength.toString())
            refreshLengthIcons()
        }
        mLongAdd.setOnClickListener {
            labelLength += 1
            mLongNum.setText(labelLength.toString())
            refreshLengthIcons()
        }
        // Mirrors typed text into labelLength. An emptied box leaves the last value unchanged.
        mLongNum.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    // toInt runs on the whole text, so a typed "0" is stored as 0 without the
                    // clamp the minus button applies.
                    labelLength = s.toString().toInt()
                    refreshLengthIcons()
                }
            }
        })

        mWidthNum.setText(labelWidth.toString())
        mWidthNum.setSelection(labelWidth.toString().length)
        refreshWidthIcons()

        mWidthMinus.setOnClickListener {
            labelWidth -= 1
            if (labelWidth < 1) {
                labelWidth = 1
                showToast("最少标签纸宽为1")
            }
            mWidthNum.setText(labelWidth.toString())
            refreshWidthIcons()
        }
        mWidthAdd.setOnClickListener {
            labelWidth += 1
            mWidthNum.setText(labelWidth.toString())
            refreshWidthIcons()
        }

        mWidthNum.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    labelWidth = s.toString().toInt()
                    refreshWidthIcons()
                }
            }
        })

        // The two width radios follow the same one-of-two rule as the mode radios and store "58"
        // or "80".
        mWidthOneRadio.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                paperWidth = "58"
                mWidthTwoRadio.isChecked=false
            }else{
                if(!mWidthTwoRadio.isChecked){
                    mWidthOneRadio.isChecked = true
                }
            }
        }

        mWidthTwoRadio.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                paperWidth = "80"
                mWidthOneRadio.isChecked=false
            }else{
                if(!mWidthOneRadio.isChecked){
                    mWidthTwoRadio.isChecked = true
                }
            }
        }

        // Switching to network shows the IP row and sets connectionType 1. Switching to USB hides
        // it and sets 4, and either radio re-checks itself if both would end up off.
        mNetWorkRadio.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                mSecondDivider.visibility=View.VISIBLE
                mIPRelative.visibility=View.VISIBLE
                connectionType = 1
                mUsbRadio.isChecked=false
            }else{
                if(!mUsbRadio.isChecked){
                    mNetWorkRadio.isChecked=true
                }
            }
        }

        mUsbRadio.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                mSecondDivider.visibility=View.GONE
                mIPRelative.visibility=View.GONE
                connectionType = 4
                mNetWorkRadio.isChecked=false
            }else{
                if(!mNetWorkRadio.isChecked){
                    mUsbRadio.isChecked=true
                }
            }
        }

        // Validation order: an empty name blocks the save first, then an empty IP, but the IP
        // check applies only to network printers.
        mSaveBn.setOnClickListener {
            val printerName = mPrinterNameET.text.toString().trim()
            if(printerName.isEmpty()){
                showToast("打印机名称不能为空")
                return@setOnClickListener
            }

            val ipName = mIPNameET.text.toString().trim()
            if(connectionType==1&&ipName.isEmpty()){
                showToast("IP地址不能为空")
                return@setOnClickListener
            }

            val groupId = PreferenceStore.getInt("groupID")
            val shopId = PreferenceStore.getString("shopId")

            // USB saves use a name that contains "usb" in any letter case. For example, "Bar"
            // becomes "BarUSB", while "Front usb" is kept as it is.
            val printerNameUSB = if(printerName.contains("usb",true)){
                printerName
            }else{
                "${printerName}USB"
            }

            // Runs before the shopId check whenever the "dayin" flag is set, even if no printer
            // request follows.
            if(PreferenceStore.getBoolean("dayin")){
                presenter.updateGuide(shopId,"8")
            }

            // With an empty shopId nothing is sent and no message is shown.
            if(!shopId.isNullOrEmpty()){
                if(printerInfo!=null){
                    val itemId = printerInfo!!.itemID
                    if(!itemId.isNullOrEmpty()){
                        // Update path: mode "1" sends length and width; other modes send a null
                        // length and paperWidth as the size. Network sends the typed IP with the
                        // plain name; USB sends "USB" with printerNameUSB.
                        if(printMode=="1"){
                            if(connectionType==1){
                                presenter.updatePrinter(groupId.toString(),shopId,itemId!!,brand,printerName,printMode,labelLength.toString(),labelWidth.toString(),connectionType.toString(),ipName)
                            }else{
                                presenter.updatePrinter(groupId.toString(),shopId,itemId!!,brand,printerNameUSB,printMode,labelLength.toString(),labelWidth.toString(),connectionType.toString(),"USB")
                            }
                        }else{
                            if(connectionType==1) {
                                presenter.updatePrinter(groupId.toString(), shopId, itemId!!, brand, printerName, printMode,null, paperWidth, connectionType.toString(), ipName)
                            }else{
                                presenter.updatePrinter(groupId.toString(), shopId, itemId!!, brand, printerNameUSB, printMode,null, paperWidth, connectionType.toString(), "USB")
                            }
                        }
                    }
                }else{
                    // Insert path follows the same mode and connection split as update, but with
                    // no itemID and with the fixed brand string.
                    if(printMode=="1"){
                        if(connectionType==1){
                            presenter.insertPrinter(groupId.toString(),shopId,"爱普生",printerName,printMode,labelLength.toString(),labelWidth.toString(),connectionType.toString(),ipName)
                        }else{
                            presenter.insertPrinter(groupId.toString(),shopId,"爱普生",printerNameUSB,printMode,labelLength.toString(),labelWidth.toString(),connectionType.toString(),"USB")
                        }
                    }else{
                        if(connectionType==1) {
                            presenter.insertPrinter(groupId.toString(), shopId, "爱普生", printerName, printMode, null,paperWidth, connectionType.toString(), ipName)
                        }else{
                            presenter.insertPrinter(groupId.toString(), shopId, "爱普生", printerNameUSB, printMode, null,paperWidth, connectionType.toString(), "USB")
                        }
                    }
                }
            }
        }

    }

    /**
     * At 1 or below the minus icon is tinted with a half-transparent alpha (0x80) to look
     * disabled; otherwise both icons use the opaque tint. It only changes the tint, so a tap still
     * runs the clamp.
     */
    fun refreshLengthIcons() {
        if (labelLength <= 1) {
            val drawable = DrawableCompat.wrap(resources.getDrawable(R.drawable.hxb_minus_num))
            DrawableCompat.setTint(drawable, Color.parseColor("#80FF9500"))
            mLongMinus.setImageDrawable(drawable)

            val drawableAdd = DrawableCompat.wrap(resources.getDrawable(R.drawable.hxb_add_num))
            DrawableCompat.setTint(drawableAdd, Color.parseColor("#FFFF9500"))
            mLongAdd.setImageDrawable(drawableAdd)
        } else {
            val drawableAdd = DrawableCompat.wrap(resources.getDrawable(R.drawable.hxb_add_num))
            DrawableCompat.setTint(drawableAdd, Color.parseColor("#FFFF9500"))
            mLongAdd.setImageDrawable(drawableAdd)

            val drawable = DrawableCompat.wrap(resources.getDrawable(R.drawable.hxb_minus_num))
            DrawableCompat.setTint(drawable, Color.parseColor("#FFFF9500"))
            mLongMinus.setImageDrawable(drawable)
        }

    }

    /**
     * Same tinting rule as refreshLengthIcons, applied to the width stepper and labelWidth.
     */
    fun refreshWidthIcons() {
        if (labelWidth <= 1) {
            val drawable = DrawableCompat.wrap(resources.getDrawable(R.drawable.hxb_minus_num))
            DrawableCompat.setTint(drawable, Color.parseColor("#80FF9500"))
            mWidthMinus.setImageDrawable(drawable)

            val drawableAdd = DrawableCompat.wrap(resources.getDrawable(R.drawable.hxb_add_num))
            DrawableCompat.setTint(drawableAdd, Color.parseColor("#FFFF9500"))
            mWidthAdd.setImageDrawable(drawableAdd)
        } else {
            val drawableAdd = DrawableCompat.wrap(resources.getDrawable(R.drawable.hxb_add_num))
            DrawableCompat.setTint(drawableAdd, Color.parseColor("#FFFF9500"))
            mWidthAdd.setImageDrawable(drawableAdd)

            val drawable = DrawableCompat.wrap(resources.getDrawable(R.drawable.hxb_minus_num))
            DrawableCompat.setTint(drawable, Color.parseColor("#FFFF9500"))
            mWidthMinus.setImageDrawable(drawable)
        }

    }

    /**
     * The layout must be set before setupViews touches any widget.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_printer)
        setupViews()
    }
}
