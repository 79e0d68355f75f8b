/*
 * Loads the shop's SaaS printers through the presenter on every onResume and lists them by name,
 * showing a check on the row whose printerKey equals the printerInfo passed in. Tapping any row
 * finishes the screen with RESULT_OK and returns that printer under "printer_info". The header's
 * right view opens the add-printer route, and the list is loaded again once this screen resumes.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.QuerySaasPrinterResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.SaasPrinterQueryPresenter
import com.pelvatix.shop.presenter.view.ShopSaasPrinterView
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_select_printer.*

@Route(path = "/hualalapay_shop/select_printer_set")
class SelectPrinterFromSetActivity : BaseMvpActivity<SaasPrinterQueryPresenter>(), ShopSaasPrinterView {

    // Printer the caller marked as current; null leaves every row unchecked.
    @Autowired(name = "printer_info")
    @JvmField
    var printerInfo: QuerySaasPrinterResponse.Printers? = null
    private var adapter: BaseAdapter? = null

    // Starts the printer query with the group ID as a decimal string, the stored shop ID and null
    // for the last two parameters.
    private fun initActivityComponent() {
        val mainPage = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        presenter.querySaasPrinter(mainPage.toString(), shopId, null, null)
    }

    private fun initViews() {
        // Opens the add-printer route through a single shared listener instance.
        mHeaderBar.rightView.setOnClickListener(AddPrinterFromSetClickListener.ADD_PRINTER_CLICK)
    }

    // Builds the shop component from the swipe-back activity component and an
    // OrderServiceConverter base module, calls visit with this activity, then registers this
    // activity as the presenter's view.
    override fun initPresenter() {
        DaggerShopComponent.builder()
                .setActivityComponent(initSwipeBack())
                .setBaseModule(OrderServiceConverter())
                .build().visit(this)
        presenter.setView(this)
    }

    // Null and empty printer lists both show the empty layout; otherwise a new adapter replaces
    // the old one on each response.
    override fun showSaasPrinter(bean: QuerySaasPrinterResponse) {
        if (bean.printers != null) {
            if (bean.printers!!.isNotEmpty()) {
                mEmptyLL.visibility = View.GONE
                listView.visibility = View.VISIBLE
                adapter = PrinterAdapter(this, bean.printers!!, R.layout.item_select_printer)
                listView.adapter = adapter
            } else {
                mEmptyLL.visibility = View.VISIBLE
                listView.visibility = View.GONE
            }
        } else {
            mEmptyLL.visibility = View.VISIBLE
            listView.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_printer)
        initViews()
    }

    override fun onResume() {
        // Queries on every resume so a printer added on the add-printer screen appears once this
        // screen returns.
        initActivityComponent()
        super.onResume()
    }


    inner class PrinterAdapter(context: Context, datas: List<QuerySaasPrinterResponse.Printers>, layoutId: Int) : CommonAdapter<QuerySaasPrinterResponse.Printers>(context, datas, layoutId) {
        override fun convert(holder: ViewHolder, item: QuerySaasPrinterResponse.Printers, position: Int) {
            if (!item.printerName.isNullOrEmpty()) {
                holder.setText(R.id.mSelectPrinterTv, item.printerName)
            } else {
                holder.setText(R.id.mSelectPrinterTv, "")
            }
            holder.setImageResource(R.id.mSelectPrinterIv, R.drawable.hxb_icon_check)
            // Example: if printerInfo has printerKey "P2", only rows with printerKey "P2" show the
            // check and rows with other keys hide it.
            if (printerInfo == null) {
                holder.getView<ImageView>(R.id.mSelectPrinterIv).visibility = View.GONE
            } else {
                if (printerInfo!!.printerKey == item.printerKey) {
                    holder.getView<ImageView>(R.id.mSelectPrinterIv).visibility = View.VISIBLE
                } else {
                    holder.getView<ImageView>(R.id.mSelectPrinterIv).visibility = View.GONE
                }
            }
            holder.getView<RelativeLayout>(R.id.mItemRl).setOnClickListener {
                val intent = Intent()
                // The tapped printer goes back to the caller under "printer_info", the same key
                // this screen's own printerInfo is read from.
                intent.putExtra("printer_info", item)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    // Holds no state, so one companion instance serves every click.
    private class AddPrinterFromSetClickListener : View.OnClickListener {
        companion object {
            val ADD_PRINTER_CLICK = AddPrinterFromSetClickListener()
        }

        override fun onClick(view: View?) {
            ARouter.getInstance().build("/hualalapay_shop/add_printer").navigation()
        }

    }
}
