/*
 * Lists the supported printers that PrinterPresenter loads, in a RecyclerView with
 * pull-to-refresh, and opens the printer details screen in add mode for a tapped item. onCreate
 * sets up the list, wires the click and refresh handlers, then requests the data. The presenter
 * answers in onGetSupportPrinterListResult, which ends the refresh and replaces the adapter items.
 * When the "source" extra is set, the details screen is started for a result with code 111, and a
 * successful result is returned to this screen's caller before it finishes. Without "source", the
 * details screen opens as a plain navigation and sends nothing back.
 */
package com.pelvatix.order.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import app.ui.adapter.BaseListAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.model.Printer
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.view.PrinterInfoView
import com.pelvatix.order.presenter.PrinterPresenter
import com.pelvatix.order.adapter.PrinterInfoAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_support_printer_list.*

@Route(path = "/hualalapay_order/support_print_brand_list")
class SupportPrinterListActivity : BaseMvpActivity<PrinterPresenter>(),
    PrinterInfoView {

    // The adapter is created lazily, on first use in setupRecyclerView, where the activity context
    // is ready.
    private val printerAdapter: PrinterInfoAdapter by lazy {
        PrinterInfoAdapter(this)
    }

    // ARouter fills this from the "source" route extra; null or empty selects the plain navigation
    // path when an item is tapped.
    @Autowired(name = "source")
    @JvmField
    var source:String? = ""

    private fun initActivityComponent() {
        printerAdapter.listener = object : BaseListAdapter.OnItemClickListener<Printer.Info> {
            override fun onItemClick(item: Printer.Info, position: Int) {
                if (!source.isNullOrEmpty()){
                    // Code 111 must match the check in onActivityResult, or the chosen printer is
                    // never forwarded.
                    ARouter.getInstance()
                        .build("/hualalapay_order/printer_details")
                        .withBoolean("key_isAdd_mode", true)
                        .withSerializable("key_printer_info", item)
                        .withString("source",source)
                        .navigation(this@SupportPrinterListActivity,111)
                }else{
                    ARouter.getInstance()
                        .build("/hualalapay_order/printer_details")
                        .withBoolean("key_isAdd_mode", true)
                        .withSerializable("key_printer_info", item)
                        .navigation()
                }
            }
        }
        srl.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(layout: RefreshLayout) {
                reloadPrinters()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a RESULT_OK from the details screen started with 111 is handled; a cancel leaves
        // this list open.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK){
            if (!source.isNullOrEmpty()){
                if (!source.isNullOrEmpty()){
                    val intent = Intent()
                    // If data is null the extra is null, yet RESULT_OK is still returned.
                    intent.putExtra("printer_info",data?.getSerializableExtra("printer_info"))
                    setResult(Activity.RESULT_OK,intent)
                }
                finish()
            }
        }
    }

    override fun initPresenter() {
        DaggerOrderComponent
            .builder()
            .baseComponent(initSwipeBack())
            .orderServiceHolder(OrderServiceHolder())
            .build()
            .inject(this@SupportPrinterListActivity)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support_printer_list)
        setupRecyclerView()
        initActivityComponent()
        // This is the first load; later loads come only from swipe refresh.
        reloadPrinters()
    }

    private fun reloadPrinters() {
        presenter.loadPrinters()
    }

    private fun setupRecyclerView() {
        lvPrinters.layoutManager = LinearLayoutManager(this)
        lvPrinters.adapter = printerAdapter
    }

    override fun onGetSupportPrinterListResult(result: List<Printer.Info>?, e: Throwable?) {

        // The refresh ends as successful only when there is no error, and on an error the previous
        // items and visibility stay as they were.
        srl.finishRefresh(e == null)

        if (e != null) return

        printerAdapter.run {
            // When e is null the result is taken to be non-null, so a null list throws here.
            items = result!!.toMutableList()
        }

        // An empty list shows mEmptyLL and hides the RecyclerView; a non-empty list does the
        // opposite.
        if (result!!.isEmpty()) {
            mEmptyLL.visibility = View.VISIBLE
            lvPrinters.visibility = View.GONE
        } else {
            mEmptyLL.visibility = View.GONE
            lvPrinters.visibility = View.VISIBLE
        }

    }
}
