/*
 * Shows a menu screen with two rows that open other printer screens through ARouter. mSetItemLl
 * goes to the printer_set_list route, which PrinterSetActivity handles, and mPrinterItemLl goes to
 * the printer_list route, which PrinterListActivity handles. The presenter is wired up through the
 * shop Dagger component, but this class makes no presenter calls of its own.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.PrinterManagerPresenter
import com.pelvatix.shop.presenter.view.ShopDeleteView

@Route(path = "/hualalapay_shop/printer_manager")
class PrinterManagerActivity : BaseMvpActivity<PrinterManagerPresenter>(), ShopDeleteView {
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Must run after setContentView, because getView looks up both rows in the inflated layout;
     * each row gets a shared singleton listener.
     */
    private fun initActivityComponent() {
        (getView(R.id.mSetItemLl) as LinearLayout).setOnClickListener(OpenSetListClickListener.instance)
        (getView(R.id.mPrinterItemLl) as LinearLayout).setOnClickListener(OpenPrinterListClickListener.instance)
    }

    /**
     * Stateless, so the one companion instance serves every click.
     */
    internal class OpenSetListClickListener private constructor() : View.OnClickListener {

        override fun onClick(v: View) {
            ARouter.getInstance().build("/hualalapay_shop/printer_set_list").navigation()
        }

        companion object {
            val instance = OpenSetListClickListener()
        }
    }

    internal class OpenPrinterListClickListener private constructor() : View.OnClickListener {
        override fun onClick(v: View) {
            ARouter.getInstance().build("/hualalapay_shop/printer_list").navigation()
        }

        companion object {
            val instance = OpenPrinterListClickListener()
        }
    }

    /**
     * Same component setup as the other printer screens: call visit(this) on the built component,
     * then register the activity as the presenter's view through a null-safe call.
     */
    override fun initPresenter() {
        val builder = DaggerShopComponent.builder()
        builder.setBaseModule(initSwipeBack())
        builder.orderServiceConverter(OrderServiceConverter())
        builder.build().visit(this)
        presenter?.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_printer_manager)
        initActivityComponent()
    }

    // Looks up a view by id once and caches it
    fun getView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A null lookup result is not remembered, so a missing id is searched for again on each
        // call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
