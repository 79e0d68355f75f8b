/*
 * Shows a form for adding or editing a printer: its name, serial number, secret key, printed
 * templates, ticket width and the shops it is bound to. parseIntent builds the lateinit printer
 * model from the launching intent, and initViews and fillViews then copy it into the views.
 * loadDetails asks the presenter for fresh printer data and the authorized shop list; the
 * PrinterView callbacks at the end of the class handle the replies. Scan results and the template
 * picker come back through onActivityResult with request codes 1 and 2, and dialogs change the
 * width and the shop selection in place. Save validates the form, writes its fields into printer
 * and sends an add or update request, while the unbind dialog sends a toggle request.
 */
package com.pelvatix.order.ui.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Vibrator
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.zxing.integration.android.IntentIntegrator
import com.pelvatix.base.data.net.response.QueryShopAuthorizeResponse
import com.pelvatix.base.data.net.response.QueryShopAuthorizeResponse.AuthorizedShop
import com.pelvatix.base.data.protocol.response.BusinessModeRes
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.BusinessModeDialog
import com.pelvatix.base.widgets.ShopSelectDialog
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.model.Printer
import com.pelvatix.order.data.protocol.request.printer.AddPrinterReq
import com.pelvatix.order.data.protocol.request.printer.UpdatePrinterReq
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.PrinterDetailsPresenter
import com.pelvatix.order.view.PrinterView
import com.kotlin.base.widgets.HeaderBar
import app.util.PreferenceStore
import org.jetbrains.anko.textColor

@Route(path = "/hualalapay_order/printer_details")
class PrinterDetailsActivity : BaseMvpActivity<PrinterDetailsPresenter>(), PrinterView {

    /**
     * Set only by parseIntent from the "key_isAdd_mode" extra, and false when that extra is
     * absent. It decides the title, which controls are visible, and whether save adds or updates.
     */
    private var isAddMode: Boolean = false
    /**
     * Holds the working model. parseIntent assigns it first and showPrinter may replace it later.
     * Most methods dereference printer.printer with !!, so that inner object must stay non-null.
     */
    private lateinit var printer: Printer

    /**
     * Read from preferences on first use. Update requests call toLong on this value and on shopId,
     * so both must be numeric text in edit mode.
     */
    private val groupId: String by lazy { PreferenceStore.getInt("groupID").toString() }
    private val shopId: String by lazy { PreferenceStore.getString("shopId") }

    /**
     * Built on first show. The positive button toggles the current printer by its printerID, so
     * printer.printer and its printerID must be non-null. Its trigger, the header's right view, is
     * visible only in edit mode.
     */
    private val unbindDialog: AlertDialog by lazy {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.is_want_to_unbind_printer))
            .setPositiveButton(R.string.dailog_exit_btn_confirm) { _, _ ->
                presenter.togglePrinter(printer.printer!!.printerID!!, groupId, shopId)
            }
            .setNegativeButton(R.string.dailog_exit_btn_cancel) { _, _ -> }
            .create()
    }

    /**
     * Filled by the generated injector from the "source" extra. When it is non-empty, showProgress
     * returns the printer to the caller as an activity result.
     */
    @Autowired(name = "source")
    @JvmField
    var source: String? = ""

    /**
     * Replaced by showAuthorize with the presenter's shop list. The shop picker opens only when
     * this list is non-empty.
     */
    var authorizedShops: ArrayList<AuthorizedShop> = ArrayList()
    /**
     * Shop IDs chosen for binding. An empty list means all shops, and a single "0" marks an
     * explicit empty choice. Save joins the entries into bindSubitems.
     */
    var selectedShopIds: ArrayList<String> = ArrayList()

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_printer_details)
        // parseIntent must run before initViews and loadDetails because both read the lateinit
        // printer. Any exception thrown during setup is printed instead of rethrown.
        try {
            parseIntent()
            initViews()
            initListeners()
            loadDetails()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // The result of a scan started from ivScan. Its contents hold the scanned code,
                // which is sent to the presenter with this printer's brand code after a 200 ms
                // vibration.
                1 -> {
                    val result = IntentIntegrator.parseActivityResult(resultCode, data)
                    if (result.contents.isNullOrEmpty()) {
                        Toast.makeText(applicationContext, getString(R.string.scan_code_failed), Toast.LENGTH_SHORT).show()
                    } else {
                        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        vibrator.vibrate(200)
                        presenter.queryPrinterInfo(result.contents!!, printer.printer!!.code!!)
                    }
                }
                // The result of the template picker. The whole returned list is stored, but only
                // entries flagged "add" are named in the label. For example, [A add, B del, C add]
                // shows "A,C".
                2 -> {
                    val printerTemplateList = data!!.getSerializableExtra("key_printer_template_set_data") as ArrayList<Printer.Template>
                    val stringBuilder = StringBuilder()

                    val list = ArrayList<Printer.Template>()
                    printerTemplateList.filter { it.andOrDelFlag == "add" }
                                        .forEach { list.add(it) }

                    for (templateName in list) {
                        stringBuilder.append(templateName.templateName).append(",")
                    }
                    // Removes the trailing comma left by the loop. The check skips this step when
                    // nothing is flagged "add".
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.deleteCharAt(stringBuilder.length - 1)
                    }
                    findViewById<TextView>(R.id.tvPrinterContent)!!.text = stringBuilder.toString()
                    printer.templateList = printerTemplateList
                }
            }
        }
    }

    private fun initListeners() {

        findViewById<HeaderBar>(R.id.mHeaderBar)!!.rightView.setOnClickListener {
            unbindDialog.show()
            // The colors are set after show() because the dialog's buttons can only be fetched
            // once it has been shown.
            unbindDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#5386F0"))
            unbindDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"))
        }

        findViewById<TextView>(R.id.tvHelpTips)!!.setOnClickListener {
            // The title and text of the help page depend on the printer's brand code; see
            // titleText and printerTips.
            startActivity(
                Intent(this, SimpleTextDisplayActivity::class.java)
                    .putExtra("key_title", titleText)
                    .putExtra("key_content", printerTips)
            )
        }

        findViewById<ImageView>(R.id.ivScan)!!.setOnClickListener {
            startActivityForResult(Intent(this, CodeScanActivity::class.java), 1)
        }

        findViewById<TextView>(R.id.tvPrinterContent)!!.setOnClickListener {
            // Passes the current templates, or an empty list when there are none, and uses request
            // code 2 so the reply lands in onActivityResult.
            ARouter.getInstance().build("/hualalapay_order/printer_support_template_list")
                .withSerializable("key_old_template_list", printer.templateList ?: ArrayList<Printer.Template>())
                .navigation(this, 2)
        }
        findViewById<TextView>(R.id.tvTickerWidth)!!.setOnClickListener(TickerWidthClickListener())

        findViewById<TextView>(R.id.tvSaveBn)!!.setOnClickListener {
            // validateInput also copies the trimmed name, serial number and key fields into
            // printer.printer before it checks them.
            if (!validateInput()) return@setOnClickListener

            // The selected shop IDs are sent as one comma-separated value
            if (selectedShopIds.size > 0) {
                var bindSubItems = ""
                for (sub in selectedShopIds) {
                    bindSubItems += sub + ","
                }
                // Drops the last comma. For example, ["12","34"] builds "12,34," and becomes
                // "12,34". A selection holding only "0" is sent as "0".
                bindSubItems = bindSubItems.substring(0, bindSubItems.length - 1)
                printer.printer!!.bindSubitems = bindSubItems
            } else {
                // An empty selection means all shops, and it is sent as a null bindSubitems.
                printer.printer!!.bindSubitems = null
            }

            // An add request takes the group and shop IDs as strings. An update request converts
            // both to Long and needs an existing printerID in printer.printer.
            if (isAddMode) {
                presenter.addPrinter(AddPrinterReq(groupId, shopId, printer.printer!!, printer.templateList!!))
            } else {
                presenter.updatePrinter(UpdatePrinterReq(groupId.toLong(), shopId.toLong(), printer.printer!!, printer.templateList!!))
            }
        }
        // The picker starts from the current selection. The listener rebuilds selectedShopIds from
        // scratch each time the user confirms.
        findViewById<LinearLayout>(R.id.mStoreNamesLL)!!.setOnClickListener {
            if (authorizedShops.size > 0) {
                val shopSelectDialog = ShopSelectDialog(this, authorizedShops, selectedShopIds)
                shopSelectDialog.show()
                shopSelectDialog.setCallback(object : ShopSelectDialog.SelectionListener {
                    override fun onShopsSelected(shops: ArrayList<String>) {
                        selectedShopIds.clear()
                        // Choosing nothing stores the "0" marker and shows the placeholder label.
                        // showAuthorize treats that marker the same way on a later reload.
                        if (shops.size == 0) {
                            findViewById<TextView>(R.id.mStoreNamesTv)!!.text = "请选择店铺"
                            selectedShopIds.add("0")
                        } else if (shops.size == 1) {
                            // Choosing the only authorized shop counts as all shops, so the list
                            // is left empty.
                            if (authorizedShops.size == shops.size) {
                                selectedShopIds.clear()

                                findViewById<TextView>(R.id.mStoreNamesTv)!!.text = "全部店铺"
                            } else {
                                // The label becomes the shop's platformShopName followed by
                                // "(platformName)" when a platform name exists. If
                                // platformShopName is empty, the label keeps its old text.
                                for (item in authorizedShops)
                                    if (item.platformShopID == shops[0]) {
                                        var temp = ""
                                        if (item.platformName.isNullOrEmpty()) {
                                            temp = ""
                                        } else {

                                            temp = "(" + item.platformName + ")"
                                        }
                                        if (!item.platformShopName.isNullOrEmpty())
                                            findViewById<TextView>(R.id.mStoreNamesTv)!!.text = item.platformShopName + temp
                                    }
                                for (sub in shops) {
                                    selectedShopIds.add(sub)
                                }
                            }
                        } else {
                            // Choosing every authorized shop collapses to the empty all-shops
                            // list. Otherwise the label shows a count, such as "3个店铺" for three
                            // shops.
                            if (authorizedShops.size == shops.size) {
                                selectedShopIds.clear()
                                findViewById<TextView>(R.id.mStoreNamesTv)!!.text = "全部店铺"
                            } else {
                                for (sub in shops) {
                                    selectedShopIds.add(sub)
                                }
                                findViewById<TextView>(R.id.mStoreNamesTv)!!.text = shops.size.toString() + "个店铺"
                            }
                        }
                    }
                }


                )
            } else {
                ToastUtils.showToast(this, "当前没有可选店铺，请绑定店铺", Toast.LENGTH_SHORT)
            }
        }
    }

    /**
     * Offers the widths 58 and 80 with the current printWidth preselected. The chosen value, such
     * as "80", is stored and shown as "80mm".
     */
    private inner class TickerWidthClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val items = ArrayList<BusinessModeRes.List>()
            items.add(BusinessModeRes.List("58", "58mm"))
            items.add(BusinessModeRes.List("80", "80mm"))
            val dialog = BusinessModeDialog(this@PrinterDetailsActivity, items, printer.printer?.printWidth)
            dialog.setListener(object : BusinessModeDialog.OnItemSelectListener {
                override fun onItemClick(mode: BusinessModeRes.List) {
                    printer.printer!!.printWidth = mode.value
                    findViewById<TextView>(R.id.tvTickerWidth)!!.text = getPrintWidthText()
                    dialog.dismiss()
                }

            })
            dialog.show()
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast. The order is
     * name, serial number, key, at least one template flagged "add", and width. The key may be
     * empty only for the XIN_YE brand code.
     */
    private fun validateInput(): Boolean {

        printer.printer!!.name = findViewById<EditText>(R.id.etPrinterName)!!.text.toString().trim()
        if (printer.printer!!.name.isNullOrEmpty()) {
            Toast.makeText(applicationContext, getString(R.string.please_input_printer_name), Toast.LENGTH_SHORT).show()
            return false
        }

        printer.printer!!.sn = findViewById<EditText>(R.id.etPrinterSn)!!.text.toString().trim()
        if (printer.printer!!.sn.isNullOrEmpty()) {
            Toast.makeText(applicationContext, getString(R.string.please_input_printer_sn), Toast.LENGTH_SHORT).show()
            return false
        }

        printer.printer!!.key = findViewById<EditText>(R.id.etPrinterSecretKey)!!.text.toString().trim()
        if (printer.printer!!.key.isNullOrEmpty() && printer.printer?.code != "XIN_YE") {
            Toast.makeText(applicationContext, getString(R.string.please_input_printer_secret_key), Toast.LENGTH_SHORT).show()
            return false
        }
        // Only templates flagged "add" count. A null list counts as zero.
        val addCount = printer.templateList?.count { it.andOrDelFlag == "add" } ?: 0
        if (addCount == 0) {
            Toast.makeText(applicationContext, getString(R.string.please_set_printer_content), Toast.LENGTH_SHORT).show()
            return false
        }
        if (printer.printer!!.printWidth.isNullOrEmpty()) {
            Toast.makeText(applicationContext, getString(R.string.please_set_printer_width), Toast.LENGTH_SHORT).show()
            return false
        }


        return true
    }

    /**
     * In add mode the extra is a bare Printer.Info, the width defaults to "58", and no templates
     * are set. In edit mode the extra is a full Printer, and every template is flagged "add" so it
     * counts as selected.
     */
    private fun parseIntent() {
        isAddMode = intent.getBooleanExtra("key_isAdd_mode", false)
        val newPrinter = Printer()
        if (isAddMode) {
            val printerInfo = intent.getSerializableExtra("key_printer_info") as Printer.Info
            newPrinter.printer = printerInfo
            newPrinter.printer!!.printWidth = "58"
        } else {
            val from = intent.getSerializableExtra("key_printer_info") as Printer
            newPrinter.printer = from.printer
            val templates = from.templateList
            templates?.forEach { it.andOrDelFlag = "add" }
            newPrinter.templateList = templates
            selectedShopIds.clear()
            // Rebuilds the shop selection from the stored bindSubitems. For example, "12,34"
            // becomes ["12","34"] and "12" becomes ["12"], while null or empty leaves the list
            // empty, which means all shops.
            if (from.printer != null) {
                val old = from.printer!!.bindSubitems
                if (!old.isNullOrEmpty()) {
                    if (old!!.contains(",")) {
                        val strings = old.split(",")
                        for (item in strings) {
                            selectedShopIds.add(item)
                        }
                    } else {
                        selectedShopIds.add(old)
                    }
                }
            }
        }
        printer = newPrinter
    }

    private fun initViews() {
        // Add mode hides unbind and shows the scan button. Edit mode shows unbind, hides scan and
        // locks the serial number and key fields. In both modes the secret-key row is hidden only
        // for XIN_YE.
        if (isAddMode) {
            findViewById<HeaderBar>(R.id.mHeaderBar)!!.titleView.text = getString(R.string.add_printer)
            findViewById<HeaderBar>(R.id.mHeaderBar)!!.rightView.visibility = View.GONE
            findViewById<ImageView>(R.id.ivScan)!!.visibility = View.VISIBLE
            if (printer.printer?.code == "XIN_YE") {
                findViewById<RelativeLayout>(R.id.rlPrinterSecretKey)!!.visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.rlPrinterSecretKey)!!.visibility = View.VISIBLE
            }
        } else {
            findViewById<HeaderBar>(R.id.mHeaderBar)!!.titleView.text = getString(R.string.edit_printer)
            findViewById<HeaderBar>(R.id.mHeaderBar)!!.rightView.text = getString(R.string.unbind)
            findViewById<HeaderBar>(R.id.mHeaderBar)!!.rightView.textColor = -1
            findViewById<HeaderBar>(R.id.mHeaderBar)!!.rightView.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivScan)!!.visibility = View.GONE
            if (printer.printer?.code == "XIN_YE") {
                findViewById<RelativeLayout>(R.id.rlPrinterSecretKey)!!.visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.rlPrinterSecretKey)!!.visibility = View.VISIBLE
            }
            findViewById<EditText>(R.id.etPrinterSn)!!.isEnabled = false
            findViewById<EditText>(R.id.etPrinterSecretKey)!!.isEnabled = false
        }
        fillViews()
    }

    /**
     * Returns null when no width is set, so the label clears. For example, "58" gives "58mm".
     */
    private fun getPrintWidthText(): String? {
        return if (printer.printer?.printWidth.isNullOrEmpty()) {
            null
        } else {
            "${printer.printer!!.printWidth}mm"
        }
    }

    /**
     * Joins the names of all templates, whatever their flag. For example, A and B give "A,B", and
     * a null list gives "".
     */
    private fun getTemplateNames(): String {
        val stringBuilder = StringBuilder()
        printer.templateList?.forEach {
            stringBuilder.append(it.templateName).append(",")
        }
        if (stringBuilder.isNotEmpty()) {
            stringBuilder.deleteCharAt(stringBuilder.length - 1)
        }
        return stringBuilder.toString()
    }

    /**
     * Copies the model into the views. The name field falls back to platformName when name is
     * null, and the brand label is platformName followed by the printer string.
     */
    private fun fillViews() {
        findViewById<TextView>(R.id.tvPrinterBrand)!!.text = "${printer.printer!!.platformName}${getString(R.string.printer)}"
        findViewById<EditText>(R.id.etPrinterName)!!.setText(CommonUtils.toEditable(printer.printer!!.name ?: printer.printer!!.platformName))
        findViewById<EditText>(R.id.etPrinterSn)!!.setText(CommonUtils.toEditable(printer.printer?.sn))
        findViewById<EditText>(R.id.etPrinterSecretKey)!!.setText(CommonUtils.toEditable(printer.printer?.key))
        findViewById<TextView>(R.id.tvPrinterContent)!!.text = getTemplateNames()
        findViewById<TextView>(R.id.tvTickerWidth)!!.text = getPrintWidthText()
    }

    /**
     * Edit mode first requests the stored printer by printerID. The authorized shop list is
     * requested in both modes, using the same preference values as groupId and shopId.
     */
    private fun loadDetails() {
        if (!isAddMode) presenter.queryPrinter(printer.printer!!.printerID!!)
        presenter.queryAuthorizedShops(PreferenceStore.getInt("groupID").toString(), PreferenceStore.getString("shopId"), null)
    }

    /**
     * Four brand codes have their own help text. Any other code uses a shared template formatted
     * with platformName, or "" when that is null.
     */
    private val printerTips: String
        get() = when (printer.printer!!.code) {
            "XIN_YE" -> getString(R.string.printer_tips_xinye)
            "ZHONG_WU" -> getString(R.string.printer_tips_zhongwu)
            "MEIDALUOJIE" -> getString(R.string.printer_tips_meidaluojie)
            "YI_LIAN_YUN" -> getString(R.string.printer_tips_yilianyun)
            else -> String.format(getString(R.string.printer_tips_fe_sp_365_jby_dl_ym), printer.printer!!.platformName ?: "")
        }

    /**
     * YI_LIAN_YUN has its own title, and every other code shares one.
     */
    private val titleText: String
        get() = when (printer.printer!!.code) {
            "YI_LIAN_YUN" -> getString(R.string.printer_title_yilianyun)
            else -> getString(R.string.printer_title_zw_mdlj_fe_sp_365_jby_dl_ym_xy)
        }

    /**
     * Dagger injection must fill presenter before setView is called on it.
     */
    override fun initPresenter() {
        DaggerOrderComponent.builder()
            .baseComponent(initSwipeBack())
            .orderServiceHolder(OrderServiceHolder())
            .build()
            .inject(this)
        presenter.setView(this)
    }

    /**
     * Shows the add-success message and opens the bind_printer_manager route. When source is set,
     * it also returns printer.printer as "printer_info" with RESULT_OK before finishing.
     */
    override fun showProgress() {
        Toast.makeText(applicationContext, getString(R.string.add_printer_success), Toast.LENGTH_SHORT).show()
        ARouter.getInstance().build("/hualalapay_order/bind_printer_manager").navigation()
        if (!source.isNullOrEmpty()) {
            val intent = Intent()
            intent.putExtra("printer_info", printer.printer)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    /**
     * Shows the delete-success message, opens the bind_printer_manager route and finishes.
     */
    override fun showError() {
        Toast.makeText(applicationContext, getString(R.string.delete_printer_success), Toast.LENGTH_SHORT).show()
        ARouter.getInstance().build("/hualalapay_order/bind_printer_manager").navigation()
        finish()
    }

    /**
     * Shows the edit-success message, opens the bind_printer_manager route and finishes.
     */
    override fun showEmpty() {
        Toast.makeText(applicationContext, getString(R.string.edit_printer_success), Toast.LENGTH_SHORT).show()
        ARouter.getInstance().build("/hualalapay_order/bind_printer_manager").navigation()
        finish()
    }

    /**
     * Flags every returned template "add" so it counts as selected, then replaces the whole model
     * and refreshes the views. The shop selection is not rebuilt here.
     */
    override fun showPrinter(newPrinter: Printer) {
        newPrinter.templateList?.forEach { it.andOrDelFlag = "add" }
        printer = newPrinter
        fillViews()
    }

    /**
     * Only the serial number and key are taken from the lookup. The rest of the model is kept.
     */
    override fun showPrinterInfo(info: Printer.Info) {
        printer.printer!!.sn = info.sn
        printer.printer!!.key = info.key
        fillViews()
    }

    /**
     * Replaces the shop list, then labels the current selection. An empty list shows the all-shops
     * label, and ["0"] shows the placeholder. A single ID shows that shop's name, and several IDs
     * show how many of them are authorized shops.
     */
    override fun showAuthorize(response: QueryShopAuthorizeResponse) {
        authorizedShops.clear()
        response.authorizedShops?.forEach { authorizedShops.add(it) }
        when {
            selectedShopIds.size == 0 -> {
                findViewById<TextView>(R.id.mStoreNamesTv)!!.text = "全部店铺"
            }
            selectedShopIds.size == 1 -> {
                if (selectedShopIds[0] == "0") {
                    findViewById<TextView>(R.id.mStoreNamesTv)!!.text = "请选择店铺"
                } else {
                    for (item in authorizedShops)
                        if (item.platformShopID == selectedShopIds[0]) {
                            var temp = ""
                            if (item.platformName.isNullOrEmpty()) {
                                temp = ""
                            } else {

                                temp = "(" + item.platformName + ")"
                            }
                            if (!item.platformShopName.isNullOrEmpty())
                                findViewById<TextView>(R.id.mStoreNamesTv)!!.text = item.platformShopName + temp
                        }
                }
            }
            // Counts only the IDs that match an authorized shop. For example, ["12","34","99"]
            // with shops 12 and 34 shows "2个店铺", and no matches shows the placeholder.
            selectedShopIds.size > 1 -> {
                val temp = ArrayList<String>()
                selectedShopIds.forEach { selectedId ->
                    authorizedShops.forEach { shop ->
                        if (selectedId == shop.platformShopID) temp.add(selectedId)
                    }
                }

                if (temp.size > 0) {
                    findViewById<TextView>(R.id.mStoreNamesTv)!!.text = temp.size.toString() + "个店铺"
                } else {
                    findViewById<TextView>(R.id.mStoreNamesTv)!!.text = "请选择店铺"
                }
            }
        }
    }
}
