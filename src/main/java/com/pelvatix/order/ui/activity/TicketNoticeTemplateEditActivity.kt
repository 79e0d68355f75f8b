/*
 * Runs an editor for a printable ticket template. It reads the template JSON from the launching
 * intent, shows its print items in a list the user can reorder by dragging, and lets the user
 * change the selected item's font size, alignment, show/hide switches or custom text, or add items
 * from a grid. The list adapter reports taps through the two invoke overloads, which lead to
 * onItemSelected and onItemEdit; bindEditWindow then sets up the bottom edit panel for the
 * selected item's blockID. Save, test print and reset go to the presenter, and the
 * TicketUploadView callbacks show a toast and, for save and reset, close the screen. A QR code
 * item is only added or updated after three steps: the picture is cropped, uploaded, then decoded.
 */
package com.pelvatix.order.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSmoothScroller
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.json.GsonHelper
import com.pelvatix.base.ext.setVisibleOrGone
import com.pelvatix.base.ui.activity.BaseTakePhotoWithCropActivity
import com.pelvatix.base.ui.widget.a.DragSortCallback
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.model.TicketNoticeTemplate
import com.pelvatix.order.data.protocol.response.AppUploadResponse
import com.pelvatix.order.data.protocol.response.QrCodeToUrlResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.CustomTicketTemplatePresenter
import com.pelvatix.order.view.TicketUploadView
import com.pelvatix.order.adapter.PrintItemAdapter
import com.pelvatix.order.ui.adapter.TicketNoticeTemplateAdapter
import com.pelvatix.order.ui.widget.InputDialog
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_ticket_notice_template_edit.*

import java.io.File

/**
 * 小票样式编辑页
 */
@Route(path = "/hualalapay_order/ticket_notice_edit")
class TicketNoticeTemplateEditActivity :
    BaseTakePhotoWithCropActivity<CustomTicketTemplatePresenter>(), TicketUploadView,
    Function2<TicketNoticeTemplate.PrintItem, View, Unit>,
    Function3<TicketNoticeTemplate.PrintItem, Int, View, Unit> {

    /**
     * Raw JSON taken unchanged from the intent. The back button compares it with a fresh
     * serialization of the edited template to decide whether to ask before leaving. It must be set
     * before back is pressed, because reading an unset lateinit property throws.
     */
    private lateinit var ticketNoticeTemplateContent: String
    /**
     * Hides the tips view 5000 ms after initViews and then clears itself, so a non-null value
     * means the hide is still pending.
     */
    private var hideTipsRunnable: Runnable? = null

    /** 可添加的打印项 */
    private var gridAdapter: PrintItemAdapter? = null

    /** 是否修改过模板 */
    private var modified: Boolean = false

    /**
     * The activity is passed twice: once as the Function2 (edit) callback and once as the
     * Function3 (select) callback. Both are dispatched by the invoke overloads below.
     */
    private val printItemAdapter by lazy {
        TicketNoticeTemplateAdapter(
            this,
            true,
            true,
            this,
            this
        )
    }

    /**
     * Shared by the list and scrollToSelectedItem, which runs the one reused smoothScroller
     * through it.
     */
    private val layoutManager by lazy { LinearLayoutManager(this) }
    private val smoothScroller by lazy { LinearSmoothScroller(this) }

    /** 小票通知模板 */
    private lateinit var ticketNoticeTemplate: TicketNoticeTemplate

    /** 场景类型 */
    @Autowired(name = "scene_type")
    @JvmField
    var sceneType: Int = 1

    /**
     * The inject call fills in presenter. setView must follow it so the presenter's callbacks
     * reach this activity, and both must happen before any click handler calls the presenter.
     */
    override fun injectDependencies() {
        DaggerOrderComponent
            .builder()
            .baseComponent(mActivityComponent)
            .orderServiceHolder(OrderServiceHolder())
            .build().inject(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_notice_template_edit)
        // All three setup steps share one try block. An exception in any step skips the steps
        // after it: for example, a failure in initViews leaves no click listeners set. The error
        // is only printed.
        try {
            loadTemplateFromIntent(intent)
            initViews()
            setupListeners()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The same extra is read twice: once parsed into ticketNoticeTemplate and once kept word for
     * word as the change-detection baseline. A missing or empty extra leaves both fields as they
     * were, which matters when this is called again from onActivityResult.
     */
    private fun loadTemplateFromIntent(intent: Intent?) {
        if (intent != null && intent.hasExtra("key_ticket_notice_template_data")) {
            val templateJson = intent.getStringExtra("key_ticket_notice_template_data")
            if (!templateJson.isNullOrEmpty()) {
                ticketNoticeTemplate = TicketNoticeTemplate.fromJson(templateJson)
            }
            val templateContent = intent.getStringExtra("key_ticket_notice_template_data")
            if (!templateContent.isNullOrEmpty()) {
                ticketNoticeTemplateContent = templateContent
            }
        }
    }

    private fun initViews() {
        // Only 16, 4 and 3 get their own titles. Any other sceneType, including the default of 1,
        // gets the notice title.
        tvPageTitle.text = when (sceneType) {
            16 -> getString(R.string.ticket_remind) + getString(R.string.edit)
            //拒单小票
            4 -> getString(R.string.ticket_refuse) + getString(R.string.edit)
            //制作小票
            3 -> getString(R.string.ticket_make) + getString(R.string.edit)
            else -> getString(R.string.ticket_notice) + getString(R.string.edit)
        }

        /// ----tvTips--------------------------------
        hideTipsRunnable = Runnable {
            tvTips?.let {
                it.setVisibleOrGone(false)
            }
            hideTipsRunnable = null
        }
        // The view's own handler runs hideTipsRunnable, and the safe-call inside it skips the hide
        // if the view reference is null by then.
        tvTips.postDelayed(hideTipsRunnable, 5000)

        /// ----rlvPrintItems----------------------------
        rlvPrintItems.layoutManager = this@TicketNoticeTemplateEditActivity.layoutManager
        rlvPrintItems.setAdapter(printItemAdapter)
        // The adapter gets a copy of template.data. The template keeps its loaded order and
        // contents until back, save or test print writes getItems() back into it.
        printItemAdapter.setItems(ticketNoticeTemplate.data.orEmpty().toMutableList())
        rlvPrintItems.isNestedScrollingEnabled = false
        // A long press starts a drag. The reordering itself is done by DragSortCallback on the
        // adapter's list, which is the list getItems() later returns.
        ItemTouchHelper(object : DragSortCallback() {
            override fun isLongPressDragEnabled(): Boolean {
                return true
            }
        }).run {
            attachToRecyclerView(rlvPrintItems)
        }

        /// ----gvAdd-------------------------------------
        gridAdapter = PrintItemAdapter(this, emptyList())
        // The grid starts empty. rebuildGridItems fills it each time Add is tapped.
        gvAdd.adapter = gridAdapter
    }

    private fun setupListeners() {
        ivBack.setOnClickListener {
            // The current list is written into the template before it is serialized, so a reorder
            // alone already makes the JSON differ from the baseline and brings up the confirm
            // dialog. The modified flag is not read here.
            ticketNoticeTemplate.data = printItemAdapter.getItems()
            val curTemplate = GsonHelper.instance.toJson(ticketNoticeTemplate)
            if (ticketNoticeTemplateContent != curTemplate) {
                AlertDialog.Builder(this@TicketNoticeTemplateEditActivity)
                    .setMessage(R.string.do_you_confirm_exit_without_save)
                    .setPositiveButton(R.string.back) { dialog, _ ->
                        dialog.dismiss()
                        finish()
                    }
                    .setNegativeButton(R.string.dailog_exit_btn_cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create().show()
            } else {
                finish()
            }
        }
        /// ----恢复默认--------------------------------
        llResumeDefault.setOnClickListener {
            //恢复默认
            AlertDialog.Builder(this@TicketNoticeTemplateEditActivity)
                .setMessage(R.string.do_you_confirm_to_resume_default_template)
                .setPositiveButton(R.string.dailog_exit_btn_confirm) { dialog, _ ->
                    dialog.dismiss()
                    // The reset request is sent with the current sceneType. Its success arrives
                    // through setQrLoading, which shows a toast and finishes.
                    presenter.updateSceneSwitch(sceneType)
                }
                .setNegativeButton(R.string.dailog_exit_btn_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .create().show()
        }
        /// -----保存--------------------------------
        llSave.setOnClickListener {
            // 保存
            ticketNoticeTemplate.data = printItemAdapter.getItems()
            // data is refreshed from the adapter first so the presenter saves the current order
            // and edits. setUploadLoading(true) then shows a toast and closes the screen.
            presenter.saveTicketTemplate(ticketNoticeTemplate, sceneType)
            // Records an analytics event for each save tap, whatever the save result.
            MobclickAgent.onEvent(this, "CustomPrinterTemplate_SaveClick")
        }
        /// -----测试打印-----------------------------
        llTestPrint.setOnClickListener {
            //测试打印
            ticketNoticeTemplate.data = printItemAdapter.getItems()
            // Sends the same in-memory template as save does. The success callback only shows a
            // toast and stays on the page.
            presenter.printTestTemplate(ticketNoticeTemplate, sceneType)
        }
        /// -----关闭弹窗-----------------------------
        ivCloseEditWindow.setOnClickListener {
            // The edit panel and the save/reset bar are shown one at a time. Closing the panel
            // brings the bar back.
            llEditWindow.setVisibleOrGone(false)
            llSaveAndResume.setVisibleOrGone(true)
        }
        /// -----添加--------------------------------
        llAdd.setOnClickListener {
            // Add hides the bar and the attribute section, rebuilds the grid, then shows the grid
            // inside the edit panel. bindEditWindow hides the grid again once an item is chosen.
            llSaveAndResume.setVisibleOrGone(false)
            llAttributeEdit.setVisibleOrGone(false)

            rebuildGridItems()

            gvAdd.setVisibleOrGone(true)
            llEditWindow.setVisibleOrGone(true)
        }
        ///------删除-------------------------------
        llDel.setOnClickListener {
            // Does nothing without a selection. Whether the item is removed or only hidden is
            // decided by the adapter.
            if (printItemAdapter.getSelectedItem() != null) {
                modified = true
                printItemAdapter.removeOrHideSelected()
                llEditWindow.setVisibleOrGone(false)
                llSaveAndResume.setVisibleOrGone(true)
            }
        }
        // -----gvAdd-------------------------------------
        gvAdd.setOnItemClickListener { _, _, position, _ ->
            addPrintItem(position)
        }
        ///-----大-----------------------------------
        llBigFont.setOnClickListener {
            modified = true
            // Font codes are 1 = big, 2 = middle, 3 = small. These match the branches in
            // updateFontSizeButtons. The button highlight and modified flag change even when
            // nothing is selected.
            val preFontSize = 1
            printItemAdapter.getSelectedItem()?.run {
                this.fontsize = preFontSize
            }
            // notifySelectedItemChanged redraws the selected row so the preview shows the new
            // value. The same call is made after every attribute change below.
            printItemAdapter.notifySelectedItemChanged(null)
            scrollToSelectedItem()
            updateFontSizeButtons(preFontSize)
        }
        ///-----中-----------------------------------
        llMiddleFont.setOnClickListener {
            modified = true
            val fontSize = 2
            printItemAdapter.getSelectedItem()?.run {
                this.fontsize = fontSize
            }
            printItemAdapter.notifySelectedItemChanged(null)
            scrollToSelectedItem()
            updateFontSizeButtons(fontSize)
        }
        ///-----小-----------------------------------
        llSmallFont.setOnClickListener {
            modified = true
            val fontSize = 3
            printItemAdapter.getSelectedItem()?.run {
                this.fontsize = fontSize
            }
            printItemAdapter.notifySelectedItemChanged(null)
            scrollToSelectedItem()
            updateFontSizeButtons(fontSize)
        }
        ///-----居左-----------------------------------
        ivGravityLeft.setOnClickListener {
            // Alignment is stored as the strings left, center or right. These are the values
            // updateGravityButtons reads back.
            modified = true
            val alignment = "left"
            printItemAdapter.getSelectedItem()?.run {
                this.alignment = alignment
            }
            printItemAdapter.notifySelectedItemChanged(null)
            scrollToSelectedItem()
            updateGravityButtons(alignment)
        }
        ///-----居中-----------------------------------
        ivGravityCenter.setOnClickListener {
            modified = true
            val alignment = "center"
            printItemAdapter.getSelectedItem()?.run {
                this.alignment = alignment
            }
            printItemAdapter.notifySelectedItemChanged(null)
            scrollToSelectedItem()
            updateGravityButtons(alignment)
        }
        ///-----居右-----------------------------------
        ivGravityRight.setOnClickListener {
            modified = true
            val alignment = "right"
            printItemAdapter.getSelectedItem()?.run {
                this.alignment = alignment
            }
            printItemAdapter.notifySelectedItemChanged(null)
            scrollToSelectedItem()
            updateGravityButtons(alignment)
        }
        ///-----显示总价--------------------------------
        swShowTotal.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                //只有点击才会处理
                modified = true
                // total is a JSON object with a "hide" key that holds the inverse of the switch.
                // The isPressed check lets only user taps through, so bindEditWindow setting
                // isChecked does not mark the template modified.
                printItemAdapter.getSelectedItem()?.food?.total?.addProperty("hide", !isChecked)
                printItemAdapter.notifySelectedItemChanged(null)
                scrollToSelectedItem()
            }
        }
        ///-----显示优惠--------------------------------
        swShowDiscount.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                //只有点击才会处理
                modified = true
                // Unlike total, discount.hide is a typed boolean field. The !! operators require
                // the selected item to have food and discount.
                printItemAdapter.getSelectedItem()?.food!!.discount!!.hide = !isChecked
                printItemAdapter.notifySelectedItemChanged(null)
                scrollToSelectedItem()
            }
        }
        ///-----显示规格--------------------------------
        swShowSize.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                //只有点击才会处理
                modified = true
                if (isChecked) {
                    // hideSkuName is stored as the string "true" or "false", not as a boolean.
                    // bindEditWindow turns the switch on only for the exact string "false".
                    printItemAdapter.getSelectedItem()?.food?.hideSkuName = "false"
                } else {
                    printItemAdapter.getSelectedItem()?.food?.hideSkuName = "true"
                }
                printItemAdapter.notifySelectedItemChanged(null)
                scrollToSelectedItem()
            }
        }
        ///-----显示属性--------------------------------
        swShowAttribute.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                //只有点击才会处理
                modified = true
                if (isChecked) {
                    // hideSpecs follows the same string convention as hideSkuName.
                    printItemAdapter.getSelectedItem()?.food?.hideSpecs = "false"
                } else {
                    printItemAdapter.getSelectedItem()?.food?.hideSpecs = "true"
                }
                printItemAdapter.notifySelectedItemChanged(null)
                scrollToSelectedItem()
            }
        }
        ///-----编辑自定义文字----------------------------
        etCustomText.setOnClickListener { _ ->
            InputDialog(this@TicketNoticeTemplateEditActivity,
                printItemAdapter.getSelectedItem()?.customtext,
                confirmCallback = { input ->
                    printItemAdapter.getSelectedItem()?.run {
                        this.customtext = input
                    }
                    printItemAdapter.notifySelectedItemChanged(null)
                    bindEditWindow()
                    scrollToSelectedItem()
                }).show()
        }
        //裁剪图片回调
        this.setCropCallback(object : BaseTakePhotoWithCropActivity.CropCallback {
            // The file path is decoded from the cropped URI. A null bitmap shows a toast saying
            // the image is damaged and stops there. Otherwise the file is uploaded, and the flow
            // continues in onAppUploaded.
            override fun onCropped(uri: Uri, outputBitmap: Bitmap?) {
                val filePath = Uri.decode(uri.encodedPath)
                val file = File(filePath)
                if (outputBitmap == null) {
                    showToast("您的图片已被损坏，请重新上传")
                } else {
                    presenter.uploadToOss(file)
                }
            }
        })
    }

    /**
     * 根据type显示状态
     */
    private fun bindEditWindow() {
        // Reads the selection from the adapter, not from the tapped item, so callers must set the
        // selection first. With no selection the panel is left as it is.
        val item = printItemAdapter.getSelectedItem() ?: return
        gvAdd.setVisibleOrGone(false)
        tvEditWindowTitle.text = getString(R.string.edit_attribute)
        when (item.blockID) {
            "foodBlock" -> {
                //菜品
                etCustomText.setVisibleOrGone(false)
                // Food blocks need non-null fontsize and food. Alignment is hidden for them.
                updateFontSizeButtons(item.fontsize!!)
                llFonts.setVisibleOrGone(true)
                llGravity.setVisibleOrGone(false)
                // The switch is on only when "hide" is exactly false. Examples: {"hide":false}
                // gives on; {"hide":true}, a missing key or a null total gives off.
                swShowTotal.isChecked = item.food!!.total?.let { total ->
                    total.get("hide")?.asBoolean == false
                } ?: false
                swShowDiscount.isChecked = (item.food!!.discount?.hide == false)
                swShowSize.isChecked = (item.food!!.hideSkuName == "false")
                swShowAttribute.isChecked = (item.food!!.hideSpecs == "false")
                llTotalAndDiscount.setVisibleOrGone(true)
                llAttributeEdit.setVisibleOrGone(true)
                llEditWindow.setVisibleOrGone(true)
            }
            "splitLine" -> {
                //分割线
                etCustomText.setVisibleOrGone(false)
                // Split lines have no font, alignment or total/discount settings, yet the
                // attribute section and panel still open.
                llFonts.setVisibleOrGone(false)
                llGravity.setVisibleOrGone(false)
                llTotalAndDiscount.setVisibleOrGone(false)
                llAttributeEdit.setVisibleOrGone(true)
                llEditWindow.setVisibleOrGone(true)
            }
            "custom" -> {
                //自定义
                val content = item.customtext
                // Blank or null text shows a prompt string in the field instead of an empty box.
                etCustomText.text = if (content.isNullOrBlank()) {
                    getString(R.string.please_input_custom_content)
                } else {
                    item.customtext
                }
                etCustomText.setVisibleOrGone(true)
                updateFontSizeButtons(item.fontsize)
                llFonts.setVisibleOrGone(true)
                updateGravityButtons(item.alignment)
                llGravity.setVisibleOrGone(true)
                llTotalAndDiscount.setVisibleOrGone(false)
                llAttributeEdit.setVisibleOrGone(true)
                llEditWindow.setVisibleOrGone(true)
            }
            "qrCodeBlock" -> {
                //二维码
                pendingQrItem = item
                // Editing an existing QR item marks it as pending and opens the picture picker.
                // Once decoding finishes, onQrCodeConverted updates this same object in place.
                showPictureSelectorDimmed()
                llEditWindow.setVisibleOrGone(false)
                llSaveAndResume.setVisibleOrGone(true)
            }
            "orderIdbarCode" -> {
                //条形码
                llEditWindow.setVisibleOrGone(false)
                // The barcode item has nothing to edit, so the panel closes and the save/reset bar
                // returns.
                llSaveAndResume.setVisibleOrGone(true)

            }
            else -> {
                // Every other blockID gets font size and alignment controls.
                etCustomText.setVisibleOrGone(false)
                updateFontSizeButtons(item.fontsize)
                llFonts.setVisibleOrGone(true)
                updateGravityButtons(item.alignment)
                llGravity.setVisibleOrGone(true)
                llTotalAndDiscount.setVisibleOrGone(false)
                llAttributeEdit.setVisibleOrGone(true)
                llEditWindow.setVisibleOrGone(true)
            }
        }
    }

    /**
     * 滚动到选中位置
     */
    private fun scrollToSelectedItem() {
        //滚动到选中位置
        rlvPrintItems.post {
            // Posting delays the scroll until after the current UI work, so a row added just
            // before is already counted.
            this.layoutManager.apply {
                // The one scroller is reused, so its target is reset to the adapter's selected
                // position on every call.
                smoothScroller.targetPosition = printItemAdapter.getSelectedPosition()
                this.startSmoothScroll(smoothScroller)
            }
        }
    }

    /**
     * All three buttons are reset to normal, then one is highlighted. Codes 1 and 3 highlight big
     * and small. Any other value, including 2, null or the QR item's 0, highlights middle.
     */
    private fun updateFontSizeButtons(fontSize: Int?) {
        llBigFont.setBackgroundResource(R.drawable.shape_white_radius_8_frame_33000000)
        ivBigFont.setImageResource(R.drawable.ic_aa_big_normal)
        tvBigFont.setTextColor(resources.getColor(R.color.color_666666))

        llMiddleFont.setBackgroundResource(R.drawable.shape_white_radius_8_frame_33000000)
        ivMiddleFont.setImageResource(R.drawable.ic_aa_middle_normal)
        tvMiddleFont.setTextColor(resources.getColor(R.color.color_666666))

        llSmallFont.setBackgroundResource(R.drawable.shape_white_radius_8_frame_33000000)
        ivSmallFont.setImageResource(R.drawable.ic_aa_small_normal)
        tvSmallFont.setTextColor(resources.getColor(R.color.color_666666))

        when (fontSize) {
            1 -> {
                llBigFont.setBackgroundResource(R.drawable.shape_e2efff_frame_1677ff_radius_8)
                ivBigFont.setImageResource(R.drawable.ic_aa_big_selected)
                tvBigFont.setTextColor(resources.getColor(R.color.color_1677ff))
            }
            3 -> {
                llSmallFont.setBackgroundResource(R.drawable.shape_e2efff_frame_1677ff_radius_8)
                ivSmallFont.setImageResource(R.drawable.ic_aa_small_selected)
                tvSmallFont.setTextColor(resources.getColor(R.color.color_1677ff))
            }
            else -> {
                llMiddleFont.setBackgroundResource(R.drawable.shape_e2efff_frame_1677ff_radius_8)
                ivMiddleFont.setImageResource(R.drawable.ic_aa_middle_selected)
                tvMiddleFont.setTextColor(resources.getColor(R.color.color_1677ff))
            }
        }
    }

    /**
     * Only "right" and "center" are matched. null or any other string highlights left.
     */
    private fun updateGravityButtons(alignment: String?) {
        ivGravityLeft.setBackgroundResource(R.drawable.shape_white_radius_8_frame_33000000)
        ivGravityLeft.setImageResource(R.drawable.ic_gravity_left_normal)
        ivGravityCenter.setBackgroundResource(R.drawable.shape_white_radius_8_frame_33000000)
        ivGravityCenter.setImageResource(R.drawable.ic_gravity_center_normal)
        ivGravityRight.setBackgroundResource(R.drawable.shape_white_radius_8_frame_33000000)
        ivGravityRight.setImageResource(R.drawable.ic_gravity_right_normal)
        when (alignment) {
            "right" -> {
                ivGravityRight.setBackgroundResource(R.drawable.shape_e2efff_frame_1677ff_radius_8)
                ivGravityRight.setImageResource(R.drawable.ic_gravity_right_selected)
            }
            "center" -> {
                ivGravityCenter.setBackgroundResource(R.drawable.shape_e2efff_frame_1677ff_radius_8)
                ivGravityCenter.setImageResource(R.drawable.ic_gravity_center_selected)
            }
            else -> {
                ivGravityLeft.setBackgroundResource(R.drawable.shape_e2efff_frame_1677ff_radius_8)
                ivGravityLeft.setImageResource(R.drawable.ic_gravity_left_selected)
            }
        }
    }

    /**
     * 往打印项列表里添加项
     */
    private fun addPrintItem(position: Int) {
        // Grid entries are templates. For custom and split line a fresh PrintItem is built, so the
        // grid's object is never placed in the list, and each add is a separate item that is
        // appended at the end.
        val itemToAdd = gridAdapter!!.getItem(position)
        var index = -1
        when (itemToAdd.blockID) {
            "custom", "splitLine" -> {
                val itemList = printItemAdapter.getItems()
                val customItem = TicketNoticeTemplate.PrintItem().apply {
                    // Exactly these eleven fields are copied. The QR address fields and food are
                    // not carried over.
                    fontsize = itemToAdd.fontsize
                    isbload = itemToAdd.isbload
                    blockID = itemToAdd.blockID
                    blockName = itemToAdd.blockName
                    loopType = itemToAdd.loopType
                    weight = itemToAdd.weight
                    hide = itemToAdd.hide
                    alignment = itemToAdd.alignment
                    customtext = itemToAdd.customtext
                    example = itemToAdd.example
                    name = itemToAdd.name
                }
                itemList.add(customItem)
                printItemAdapter.refreshVisibleCount()
                // The index is read after refreshVisibleCount so the adapter's count already
                // includes the new entry.
                printItemAdapter.setSelectedPosition(printItemAdapter.getItemCount() - 2)

                bindEditWindow()
                scrollToSelectedItem()
            }
            "qrCodeBlock" -> {
                // The grid's template object is stored as pending. Because it is not in the list,
                // onQrCodeConverted appends a new item instead of editing one.
                pendingQrItem = itemToAdd
                showPictureSelectorDimmed()
                llEditWindow.setVisibleOrGone(false)
                llSaveAndResume.setVisibleOrGone(true)
            }
            else -> {
                // 第一个同类且已隐藏的项
                index = printItemAdapter.getItems().indexOfFirst {
                    it.blockID == itemToAdd.blockID && it.hide == true
                }
                // Other grid entries come from rebuildGridItems, which only offers blockIDs that
                // have a hidden item. The first hidden item of that blockID is shown again,
                // keeping its place in the list.
                printItemAdapter.getItems()[index].hide = false
                printItemAdapter.refreshVisibleCount()
                // remapSelectedPosition receives the index in the full list, hidden items
                // included.
                printItemAdapter.remapSelectedPosition(index)
                bindEditWindow()
                scrollToSelectedItem()
            }
        }
    }

    /**
     * 构建需要显示的GridView中的元素
     */
    private fun rebuildGridItems() {
        // Hidden custom and split line items are left out because fresh ones are always offered.
        // distinctBy keeps the first hidden item for each blockID, then the result is sorted by
        // weight. Example: hidden [A weight 5, B weight 2, A weight 5] gives [B, A, custom,
        // splitLine].
        val itemList = mutableListOf<TicketNoticeTemplate.PrintItem>()
        val preInvisibleItems = printItemAdapter.getItems()
            .asSequence()
            .filter { it.hide == true }
            .filter { it.blockID != "custom" }
            .filter { it.blockID != "splitLine" }
            .toList()
        val visibleItemList: List<TicketNoticeTemplate.PrintItem> = preInvisibleItems.distinctBy {
            it.blockID
        }.sortedBy { it.weight }
        itemList.addAll(visibleItemList)

        itemList.add(TicketNoticeTemplate.PrintItem().apply {
            this.blockID = "custom"
            this.blockName = "自定义"
            this.loopType = "singleLine"
            this.alignment = "left"
            this.fontsize = 2
            this.isbload = 0
            this.customtext = ""
            this.example = ""
            // Weights 99 and 100 place the custom and split line entries after the hidden blocks
            // in the grid's order.
            this.weight = 99
            this.name = ""
            this.hide = false
        })

        itemList.add(TicketNoticeTemplate.PrintItem().apply {
            this.blockID = "splitLine"
            this.blockName = "横线"
            this.loopType = "splitLine"
            this.alignment = "center"
            this.isbload = 0
            this.customtext = ""
            this.example = ""
            this.weight = 100
            this.name = ""
            this.hide = false
        })

        // The QR entry is offered only when sceneType is 1.
        if (sceneType == 1) {

            itemList.add(TicketNoticeTemplate.PrintItem().apply {
                this.blockID = "qrCodeBlock"
                this.blockName = "二维码"
                this.loopType = "qrCode"
                this.fontsize = 0
                this.isbload = 0
                this.weight = 100
                this.hide = false
                this.originalQrCodeUrl = ""
                this.decodeQrCodeUrl = ""
            })
        }

        // The grid is given the list and refreshed on every Add tap, so it always reflects the
        // current hidden items.
        gridAdapter!!.setItems(itemList)
        gridAdapter!!.notifyDataSetChanged()
    }

    /** 待处理的二维码打印项 */
    private var pendingQrItem: TicketNoticeTemplate.PrintItem? = null

    /** 已上传的原始图片地址 */
    private var uploadedImageUrl: String? = ""

    /** 解码后的二维码地址 */
    private var decodedQrCodeUrl: String? = ""

    /**
     * A RESULT_OK intent that carries the extra also replaces the baseline JSON through
     * loadTemplateFromIntent, so the back check compares against the returned template.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("key_ticket_notice_template_data")) {
            // A RESULT_OK result that carries template data, whatever its request code, replaces
            // the list with the template from the returned intent.
            loadTemplateFromIntent(data)
            printItemAdapter.setItems(ticketNoticeTemplate.data.orEmpty().toMutableList())
        }

    }

    /**
     * 上传成功 → 保存原始图片地址，并请求二维码解码
     */
    override fun onAppUploaded(response: AppUploadResponse) {
        //保存原始图片地址，并请求二维码解码
        uploadedImageUrl = response.url
        //根据图片地址 请求二维码解码
        if (!uploadedImageUrl.isNullOrEmpty()) {
            // An empty or null upload URL ends the QR flow here without any message, and
            // pendingQrItem stays set.
            presenter.decodeQrCodeToUrl(uploadedImageUrl!!)
        }
    }

    /**
     * 二维码解码成功 → 保存解码后的二维码地址及原始图片地址
     */
    override fun onQrCodeConverted(response: QrCodeToUrlResponse) {
        // The decoded address is kept even if no item receives it.
        decodedQrCodeUrl = response.decodeQrCodeUrl
        //保存原始图片地址 和 解码后的二维码地址
        val existingQrItem = pendingQrItem
        // The === check matches only the exact object held in the list. An item chosen for editing
        // passes and is updated in place. A grid template never matches, so it falls through to
        // the append below.
        if (existingQrItem != null && printItemAdapter.getItems().any { it === existingQrItem }) {
            modified = true
            existingQrItem.originalQrCodeUrl = uploadedImageUrl
            existingQrItem.decodeQrCodeUrl = decodedQrCodeUrl
            printItemAdapter.notifySelectedItemChanged(null)
            scrollToSelectedItem()
            return
        }
        // The new item copies pendingQrItem's fields plus both addresses. If pendingQrItem is
        // null, every copied field becomes null.
        printItemAdapter.getItems().add(TicketNoticeTemplate.PrintItem().apply {
            fontsize = pendingQrItem?.fontsize
            isbload = pendingQrItem?.isbload
            blockID = pendingQrItem?.blockID
            blockName = pendingQrItem?.blockName
            loopType = pendingQrItem?.loopType
            weight = pendingQrItem?.weight
            hide = pendingQrItem?.hide
            alignment = pendingQrItem?.alignment
            customtext = pendingQrItem?.customtext
            example = pendingQrItem?.example
            name = pendingQrItem?.name
            originalQrCodeUrl = uploadedImageUrl
            decodeQrCodeUrl = decodedQrCodeUrl
        })
        printItemAdapter.refreshVisibleCount()
        // Selects the appended QR item, using the same index rule as addPrintItem.
        printItemAdapter.setSelectedPosition(printItemAdapter.getItemCount() - 2)
        scrollToSelectedItem()
    }


    /**
     * A false value does nothing, so the screen only closes on success.
     */
    override fun setUploadLoading(pullUp: Boolean) {
        //保存模板成功，提示，并退出
        if (pullUp) {
            showToast(getString(R.string.save_success))
            finish()
        }
    }

    override fun setTemplateLoading(pullUp: Boolean) {
        //测试打印成功，提示信息，不退出
        if (pullUp) {
            showToast(getString(R.string.test_printer_success))
        }
    }

    /**
     * Per its comment this marks a successful reset: it shows a toast and then finishes.
     */
    override fun setQrLoading(pullUp: Boolean) {
        //使用默认模板成功,提示信息并退出
        if (pullUp) {
            showToast(getString(R.string.resume_success))
            finish()
        }
    }

    /**
     * Replaces both the template and the adapter list, again as a copy. The baseline JSON is left
     * unchanged, so the back check compares against the intent's original.
     */
    override fun onTicketTemplateLoaded(ticketNoticeTemplate: TicketNoticeTemplate) {
        this.ticketNoticeTemplate = ticketNoticeTemplate
        printItemAdapter.setItems(ticketNoticeTemplate.data.orEmpty().toMutableList())
    }

    /**
     * The adapter calls this Function2 implementation when an item is to be edited.
     */
    override fun invoke(printItem: TicketNoticeTemplate.PrintItem, viewHolder: View) {
        onItemEdit(printItem, viewHolder)
    }

    /**
     * The adapter calls this Function3 implementation with the row position when an item is
     * selected.
     */
    override fun invoke(printItem: TicketNoticeTemplate.PrintItem, position: Int, viewHolder: View) {
        onItemSelected(printItem, position, viewHolder)
    }

    /**
     * 选中某项，关闭编辑窗口并滚动到选中位置。
     */
    fun onItemSelected(printItem: TicketNoticeTemplate.PrintItem, position: Int, viewHolder: View) {
        // Add is hidden while the barcode item is selected and shown for any other item.
        if (printItem.blockID == "orderIdbarCode") {
            llAdd.setVisibleOrGone(false)
        } else {
            llAdd.setVisibleOrGone(true)
        }
        // Selecting only sets the selection. It also closes any open edit panel so the panel never
        // shows the attributes of a different item.
        printItemAdapter.setSelectedPosition(position)
        llEditWindow.setVisibleOrGone(false)
        llSaveAndResume.setVisibleOrGone(true)
        scrollToSelectedItem()
    }

    /**
     * 编辑某项，显示编辑窗口并滚动到选中位置。
     */
    fun onItemEdit(printItem: TicketNoticeTemplate.PrintItem, viewHolder: View) {
        if (printItem.blockID == "orderIdbarCode") {
            llAdd.setVisibleOrGone(false)
        } else {
            llAdd.setVisibleOrGone(true)
        }
        // Neither printItem nor viewHolder is passed on. bindEditWindow uses the adapter's current
        // selection, so the adapter must select the item before this callback runs.
        llSaveAndResume.setVisibleOrGone(false)
        bindEditWindow()
        scrollToSelectedItem()
    }

    override fun onDestroy() {
        tvTips.removeCallbacks {}
        super.onDestroy()
    }


}
