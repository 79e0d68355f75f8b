/*
 * Lists cash-desk printer devices by name and opens a detail route for the one tapped. Each resume
 * asks the presenter to loadCashDeskPrinter, and the answer comes back through
 * showCashDeskPrinter. That callback copies deviceInfoList into models, builds a new
 * PrinterSetAdapter and switches between listView and the empty layout mEmptyLL. Each row gets a
 * DeviceClickListener bound to its model, which sends that model as a Serializable "printer_info"
 * extra to the printer_set_detail route.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dexafree.materialList.view.ExpandableHeightListView
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryCashDeskPrinterResponse
import com.pelvatix.shop.data.protocol.response.QueryCashDeskPrinterResponse.CashDeskPrinterModel
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.CashDeskPrinterPresenter
import com.pelvatix.shop.presenter.view.ShopCashDeskPrinterView

@Route(path = "/hualalapay_shop/printer_set_list")
class PrinterSetActivity : BaseMvpActivity<CashDeskPrinterPresenter>() , ShopCashDeskPrinterView {
    private lateinit var adapter: BaseAdapter
    /**
     * Backing list that is rebuilt from scratch on each non-empty response, so reloads on resume
     * do not stack entries.
     */
    private val models: MutableList<CashDeskPrinterModel> = ArrayList()
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Called from onResume, so the device list is fetched again each time the screen comes back
     * into view.
     */
    private fun initActivityComponent() {
        presenter?.loadCashDeskPrinter()
    }

    override fun initPresenter() {
        val builder: DaggerShopComponent.Builder = DaggerShopComponent.builder()
        builder.setBaseModule(initSwipeBack())
        builder.orderServiceConverter(OrderServiceConverter())
        builder.build().visit(this)
        presenter?.setView(this)
    }
    /**
     * A null or empty deviceInfoList both show mEmptyLL and hide listView. The block after ?: is a
     * lambda run by the trailing (), and it is reached only on null, because apply returns its
     * non-null receiver.
     */
    override fun showCashDeskPrinter(response: QueryCashDeskPrinterResponse) {
        val deviceInfoList = response.deviceInfoList
        deviceInfoList?.apply {
            if (deviceInfoList.size> 0) {
                (getView(R.id.mEmptyLL) as LinearLayout).setVisibility(View.GONE)
                (getView(R.id.listView) as ExpandableHeightListView).setVisibility(View.VISIBLE)

                models.clear()
                var i = 0
                while (i < deviceInfoList.size) {
                    models.add(deviceInfoList.get(i))
                    i++
                }
                // A fresh adapter replaces the previous one on every non-empty load.
                adapter = PrinterSetAdapter(this@PrinterSetActivity,
                        models, R.layout.item_printer_set_list)
                (getView(R.id.listView) as ExpandableHeightListView).setAdapter(adapter)
            } else {
                (getView(R.id.mEmptyLL) as LinearLayout).setVisibility(View.VISIBLE)
                (getView(R.id.listView) as ExpandableHeightListView).setVisibility(View.GONE)
            }
        } ?: {
            (getView(R.id.mEmptyLL) as LinearLayout).setVisibility(View.VISIBLE)
            (getView(R.id.listView) as ExpandableHeightListView).setVisibility(View.GONE)
        }()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_printer_set)
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        initActivityComponent()
    }

    inner class PrinterSetAdapter(context: Context, datas: List<CashDeskPrinterModel>, layoutId: Int) : CommonAdapter<CashDeskPrinterModel>(context, datas, layoutId) {
        /**
         * A null or empty deviceName shows blank text; the whole mPrinterLL row is the click
         * target and gets a new listener on each binding.
         */
        override fun convert(holder: ViewHolder, model: CashDeskPrinterModel, position: Int) {
            if (!model.deviceName.isNullOrEmpty()) {
                holder.setText(R.id.mDeviceNameTv, model.deviceName)
            } else {
                holder.setText(R.id.mDeviceNameTv, "")
            }
            val layout = holder.getView<RelativeLayout>(R.id.mPrinterLL)

            layout.setOnClickListener(DeviceClickListener(model))
        }
    }

    /**
     * With a null model a click does nothing; otherwise the model itself travels as the
     * "printer_info" extra.
     */
    internal class DeviceClickListener(private val model: CashDeskPrinterModel?) : View.OnClickListener {

        override fun onClick(v: View?) {
            model?.apply {
                ARouter.getInstance().build("/hualalapay_shop/printer_set_detail")
                        .withSerializable("printer_info", model)
                        .navigation()
            }
        }
    }

    // Looks up a view by id once and caches it
    fun getView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // Cached nulls are treated as misses, so an id absent from the layout is looked up again
        // each time.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
    private fun setupViews() {
    }
}
