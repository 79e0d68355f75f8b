/*
 * Shows the shop's bound cloud printer, or an unbound state when there is none, and lets the user
 * open that printer's templates or unbind it. Loading runs as a chain of presenter callbacks. The
 * printer-list request leads to showPrinterList, which takes the first printer and asks for its
 * templates. showPrinterTemplate records the template names and IDs and asks for that printer's
 * status, and showPrinterStatus finally puts the one printer into the adapter. Group and shop IDs
 * are reread from preferences at each step, and the chain restarts on every onResume,
 * pull-to-refresh or setTemplateLoading(true).
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.util.PreferenceStore as PreferenceUtils
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.GetPrinterTemplateResponse
import com.pelvatix.shop.data.protocol.response.QueryPrinterStatusResponse
import com.pelvatix.shop.data.protocol.response.ShopPrinterListResponse
import com.pelvatix.shop.data.protocol.response.ShopPrinterListResponse.CloudPrinterDto
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.PrinterPresenter
import com.pelvatix.shop.presenter.view.ShopPrinterTemplateView
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import kotlinx.android.synthetic.main.activity_bind_printer_home.*

@Route(path = "/hualalapay_shop/bind_printer_home")
class BindPrinterHomeActivity : BaseMvpActivity<PrinterPresenter>(), ShopPrinterTemplateView, XListView.XListViewListener {

    // ID of the printer being shown, copied from selectedPrinter; the template and status requests
    // are skipped while it is null or empty.
    var printerId: String? = null
    // Each template name followed by "/", rebuilt on every template response; the adapter trims
    // the final slash before showing it.
    var templateNames = ""

    // First printer of the latest list response; the adapter only ever holds this one printer.
    var selectedPrinter: CloudPrinterDto? = null

    // Latest status response, read by getItemView each time a row is drawn.
    var printerStatus: QueryPrinterStatusResponse? = null

    // Template IDs of the shown printer, handed to the template list screen; cleared and refilled
    // on every template response.
    val templateIds = arrayListOf<String>()

    private var adapter: PrinterListAdapter? = null

    private fun initListView() {

        adapter = PrinterListAdapter(this)
        this.mListView.adapter = adapter

        this.mListView.setOnOff(false)
        this.mListView.setXListViewListener(this)
        // Pull-to-load is switched off, and onLoadMore below is left empty to match.
        this.mListView.setPullLoadEnable(false)
        mBindBtn.setOnClickListener(BindPrinterClickListener)
    }

    // The presenter is injected by visit, so setView must come after the component is
    // built.
    override fun initPresenter() {
        DaggerShopComponent.builder()
                .activityComponent(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_printer_home)

        initListView()
    }

    override fun onResume() {
        super.onResume()

        // Requerying on every resume means a printer bound on the bind screen shows up once the
        // user comes back here.
        queryBoundPrinter()
    }

    override fun onLoadMore(footer: XListViewFooter?) {

    }

    override fun onRefresh() {

        // Emptying the adapter first removes the old row until a new status response refills it.
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()

        queryBoundPrinter()

        // The refresh indicator stops as soon as the request is issued; it does not wait for the
        // callbacks.
        this.mListView.stopRefresh()
    }

    private fun queryBoundPrinter() {
        // Without a shop ID no request is made and the screen keeps its current state; the integer
        // group ID is sent as a string, so 12 becomes "12".
        val groupId = PreferenceUtils.getInt("groupID")
        val shopId = PreferenceUtils.getString("shopId")
        if (!shopId.isNullOrEmpty()) {
            presenter.getShopPrinterList(groupId.toString(), shopId)
        }
    }

    // Only true triggers a reload; false is ignored.
    override fun setTemplateLoading(loading: Boolean) {
        if (loading) {
            queryBoundPrinter()
        }
    }

    override fun showPrinterList(printerList: ShopPrinterListResponse) {
        // A null list and an empty list both show the unbound layout.
        if (printerList.printerList != null) {
            if (printerList.printerList.size != 0) {
                this.mBindLL.visibility = View.VISIBLE
                this.mUnBindLL.visibility = View.GONE
                //直接显示第0个
                selectedPrinter = printerList.printerList[0]

                val groupId = PreferenceUtils.getInt("groupID")
                val shopId = PreferenceUtils.getString("shopId")

                // If this ID is null or empty the chain stops here: the bound layout is visible,
                // but the list keeps whatever it held before.
                printerId = selectedPrinter!!.printerID
                if (!printerId.isNullOrEmpty()) {
                    presenter.getPrinterTemplate(groupId.toString(), shopId, printerId!!)
                }
            } else {
                this.mBindLL.visibility = View.GONE
                this.mUnBindLL.visibility = View.VISIBLE
            }
        } else {
            this.mBindLL.visibility = View.GONE
            this.mUnBindLL.visibility = View.VISIBLE
        }
    }

    override fun showPrinterTemplate(response: GetPrinterTemplateResponse) {
        // Resetting both first stops names and IDs from piling up when this response arrives more
        // than once.
        templateIds.clear()
        templateNames = ""
        response.template?.let {
            for (single in it) {
                //保存打印模板名称
                single.templateName?.let {
                    // For example, names A and B build "A/B/", which the adapter shows as "A/B".
                    templateNames += it + "/"
                }
                //保存打印模板id
                single?.templateID?.let { templateIds.add(it) }
            }
        }

        val groupId = PreferenceUtils.getInt("groupID")
        val shopId = PreferenceUtils.getString("shopId")

        if (!printerId.isNullOrEmpty()) {
            val printerIdes = arrayListOf<String>()
            printerIdes.add(printerId!!)

            // Status is requested for the selected printer only, wrapped in a one-element list.
            presenter.queryPrinterStatus(groupId.toString(), shopId, printerIdes)
        }
    }

    override fun showPrinterStatus(response: QueryPrinterStatusResponse) {

        // Clearing before adding keeps the list at one row even after repeated status responses.
        adapter?.data?.clear()

        // Stored before the adapter is refreshed, so the redraw reads this response.
        this.printerStatus = response
        if (selectedPrinter != null) {
            val printers = arrayListOf<CloudPrinterDto>()
            printers.add(selectedPrinter!!)
            adapter?.setData(printers)
            adapter?.notifyDataSetChanged()
        }
    }

    inner class PrinterListAdapter(context: Context) : PagerListAdapter<CloudPrinterDto>(context) {

        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            var view = convertView

            // The holder is cached in the view's tag, so the findViewById lookups run once per
            // view, not on every bind.
            var holder = if (view.tag != null) {
                view.tag as ViewHolder
            } else {
                null
            }

            if (holder == null) {
                holder = ViewHolder(view)
                view.tag = holder
            }

            val item = if (getDataItem(position) != null) getDataItem(position) as CloudPrinterDto else null

            if (item != null) {

                //打印机状态
                //0 在线
                if (printerStatus != null && printerStatus!!.printerStatus != null) {
                    // Only the first status entry is read, matching the single printer that was
                    // queried. A value containing "0" gets the online icon and any other value,
                    // empty included, gets the offline one. A null or empty status list leaves the
                    // icon untouched.
                    val statusArray = printerStatus!!.printerStatus
                    if (statusArray != null && statusArray.size > 0) {
                        val printerStatus = statusArray[0]?.statusValue
                        if (printerStatus != null && !printerStatus.isEmpty()) {
                            if (printerStatus.contains("0")) {
                                holder?.statusIcon!!.setImageResource(R.drawable.hxb_on_status)
                            } else {
                                holder?.statusIcon!!.setImageResource(R.drawable.hxb_offline_status)
                            }
                        } else {
                            holder?.statusIcon!!.setImageResource(R.drawable.hxb_offline_status)
                        }
                    }
                }

                // A null name leaves the text as it was; an empty one blanks it.
                item.name?.let {
                    if (!it.isEmpty()) {
                        holder!!.nameView.text = it
                    } else {
                        holder!!.nameView.text = ""
                    }
                }
                // Platform codes "1" to "5" map to fixed vendor labels and any other code to an
                // unknown-vendor label; a null code leaves the text unchanged.
                item.platform?.let {
                    if (it == "1") {
                        holder!!.platformView.text = "飞鹅"
                    } else if (it == "2") {
                        holder!!.platformView.text = "芯烨"
                    } else if (it == "3") {
                        holder!!.platformView.text = "355"
                    } else if (it == "4") {
                        holder!!.platformView.text = "易联云"
                    } else if (it == "5") {
                        holder!!.platformView.text = "商鹏打印机"
                    } else {
                        holder!!.platformView.text = "未知厂商"
                    }
                }
                // Types "1" and "2" get the two known type labels and anything else an
                // unknown-type label.
                item.printerType?.let {
                    if (it == "1") {
                        holder!!.typeView.text = "热敏打印机"
                    } else if (it == "2") {
                        holder!!.typeView.text = "标签打印机"
                    } else {
                        holder!!.typeView.text = "未知类型"
                    }
                }
                item.sn?.let {
                    if (!it.isEmpty()) {
                        holder!!.snView.text = it
                    } else {
                        holder!!.snView.text = ""
                    }
                }
                // With no template names, a placeholder prompt is shown. The row click below reads
                // templateIds and printerId when it fires, so it passes the latest values, not the
                // ones present at bind time.
                if (!templateNames.isEmpty()) {
                    holder!!.printerTextView.text = templateNames.substring(0, templateNames.length - 1)
                } else {
                    holder!!.printerTextView.text = "请选择"
                }

                //跳转到打印模板列表页
                holder!!.layoutView.setOnClickListener { ARouter.getInstance().build("/hualalapay_shop/print_bill_list").withStringArrayList("printer_info", templateIds).withString("printer_id", printerId).navigation() }

                //解绑打印机
                holder!!.unbindView.setOnClickListener(View.OnClickListener {
                    // Unbinding uses selectedPrinter, which is the same printer as this row
                    // because the list holds only that one. The local printerId shadows the field.
                    selectedPrinter?.let {
                        val printerId = it.printerID
                        val groupId = PreferenceUtils.getInt("groupID")
                        val shopId = PreferenceUtils.getString("shopId")

                        // Nothing is sent unless both IDs are present; this listener itself
                        // triggers no reload after the delete call.
                        if (!shopId.isNullOrEmpty() && !printerId.isNullOrEmpty()) {
                            presenter.deletePrinter(groupId.toString(), shopId, printerId)
                        }
                    }
                })
            }
            return view
        }

        private inner class ViewHolder(view: View) {
            /**
             * Each of these IDs must be present in the row layout, or the non-null casts throw
             * when a holder is built.
             */
            val statusIcon = view.findViewById<View>(R.id.mStatusIV) as ImageView
            val nameView = view.findViewById<View>(R.id.mPrinterName) as TextView
            val platformView = view.findViewById<View>(R.id.mPlatform) as TextView
            val typeView = view.findViewById<View>(R.id.mPrintTypeName) as TextView
            val snView = view.findViewById<View>(R.id.mPrintSN) as TextView
            val printerTextView = view.findViewById<View>(R.id.mPrinterTv) as TextView
            val unbindView = view.findViewById<View>(R.id.mUnBind) as TextView
            val layoutView = view.findViewById<View>(R.id.mPrinterRL) as RelativeLayout
        }

        /**
         * Every row uses the same layout whatever the view type.
         */
        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_bind_printer_list
        }
    }
}
