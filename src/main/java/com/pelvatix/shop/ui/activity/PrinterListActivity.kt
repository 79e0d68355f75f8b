/*
 * Shows the shop's printers as a list and routes to the add-printer screen, either with nothing
 * from the header action or carrying a tapped printer. On every resume the activity reads groupID
 * and shopId from PreferenceStore and asks the presenter to query printers. The presenter answers
 * through onSaasPrinterListLoaded, which copies the result into printers, builds a fresh
 * PrinterListAdapter and switches between listView and the empty layout mEmptyLL. The adapter's
 * convert fills each row from one Printers model and attaches a click listener bound to that
 * model. All view lookups go through getView, which caches found views by id in viewCache.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dexafree.materialList.view.ExpandableHeightListView
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QuerySaasPrinterResponse
import com.pelvatix.shop.data.protocol.response.QuerySaasPrinterResponse.Printers
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.PrinterListPresenter
import com.pelvatix.shop.presenter.view.SaasPrinterCallback
import com.kotlin.base.widgets.HeaderBar

/**
 * Route path registered with ARouter; PrinterManagerActivity opens this screen with the same path
 * string.
 */
@Route(path = "/hualalapay_shop/printer_list")
class PrinterListActivity : BaseMvpActivity<PrinterListPresenter>(), SaasPrinterCallback {
    /**
     * Replaced by a new PrinterListAdapter on each non-empty load; being lateinit, it stays unset
     * until the first load that returns printers.
     */
    private lateinit var adapter: BaseAdapter
    /**
     * Backing list for the adapter; it is cleared and refilled on each non-empty load, so repeated
     * resumes do not stack duplicate entries.
     */
    private val printers: MutableList<Printers> = ArrayList()
    /**
     * Created lazily by getView; maps view ids to the views found for them.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Starts the printer query; called from onResume, so the list is fetched again whenever the
     * screen comes back into view, for example after leaving the add-printer screen.
     */
    private fun initActivityComponent() {
        // groupID is stored as an int, but the presenter takes it as a string, hence the toString
        // below.
        val groupID = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        // With a null or empty shopId no query is sent, and the list and empty layout keep
        // whatever they currently show.
        if (shopId != null && shopId.isNotEmpty()) {
            // The last two arguments are passed as null; the result is delivered through
            // onSaasPrinterListLoaded.
            presenter?.querySaasPrinter(groupID.toString(), shopId, null, null)
        }
    }

    /**
     * Turns the header's right text into an add action with a fixed text colour; the three calls
     * share one header view, so every lookup after the first is served from viewCache.
     */
    private fun initHeader() {
        (getView(R.id.mHeaderBar) as HeaderBar).setRightText("添加")
        (getView(R.id.mHeaderBar) as HeaderBar).rightView.setTextColor(Color.parseColor("#FF9B2A"))
        (getView(R.id.mHeaderBar) as HeaderBar).rightView.setOnClickListener(AddPrinterClickListener.instance)
    }

    /**
     * Stateless listener kept as one shared instance; the private constructor leaves the
     * companion's instance as the only way to get it.
     */
    internal class AddPrinterClickListener private constructor() : View.OnClickListener {

        override fun onClick(v: View) {
            // Opens the add-printer route with no extras, unlike PrinterItemClickListener, which
            // sends the tapped printer.
            ARouter.getInstance().build("/hualalapay_shop/add_printer").navigation()
        }

        companion object {
            val instance = AddPrinterClickListener()
        }
    }

    /**
     * Builds the shop Dagger component with the base module from initSwipeBack and a new
     * OrderServiceConverter, and calls visit(this) on it. Only then is the activity registered as
     * the presenter's view.
     */
    override fun initPresenter() {
        val builder: DaggerShopComponent.Builder = DaggerShopComponent.builder()
        builder.setBaseModule(initSwipeBack())
        builder.orderServiceConverter(OrderServiceConverter())
        builder.build()
                .visit(this)
        presenter.setView(this)
    }

    /**
     * A null or empty printers list both show mEmptyLL and hide listView; any other list shows
     * listView and fills it.
     */
    override fun onSaasPrinterListLoaded(response: QuerySaasPrinterResponse) {
        val responsePrinters = response.printers
        // apply returns its non-null receiver, so the block after ?: runs only when printers is
        // null; that block is a lambda invoked at once by the trailing ().
        responsePrinters?.apply {
            if (responsePrinters.size > 0) {
                (getView(R.id.mEmptyLL) as LinearLayout).setVisibility(View.GONE)
                (getView(R.id.listView) as ExpandableHeightListView).setVisibility(View.VISIBLE)

                // Clearing first keeps the copy in step with the response; for example, a load of
                // 3 printers after an earlier load of 5 leaves exactly 3.
                printers.clear()
                var i = 0
                while (i < responsePrinters.size) {
                    printers.add(responsePrinters.get(i))
                    i++
                }
                // A new adapter is built over printers on each load and set on listView, instead
                // of refreshing the previous adapter.
                adapter = PrinterListAdapter(this@PrinterListActivity,
                        printers, R.layout.item_printer_list)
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

    /**
     * Only the layout and the header are set up here; data loading waits for onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_printer_list)
        initHeader()
    }

    override fun onResume() {
        super.onResume()
        initActivityComponent()
    }

    /**
     * Fills each item_printer_list row from one Printers model. Every port branch sets both the
     * text and the visibility of mIPAddress, so a row view reused for another printer keeps no
     * earlier value.
     */
    inner class PrinterListAdapter(context: Context, datas: List<Printers>, layoutId: Int) : CommonAdapter<Printers>(context, datas, layoutId) {

        override fun convert(holder: ViewHolder, model: Printers, position: Int) {
            val printerName = model.printerName
            // Null and empty names both show as blank text.
            if (!printerName.isNullOrEmpty()) {
                holder.setText(R.id.mPrinterNameTv, model.printerName)
            } else {
                holder.setText(R.id.mPrinterNameTv, "")
            }
            // printerPortType is a string code. The codes "0" to "5" each pick a fixed label, any
            // other non-empty code gets a fallback label with the port line hidden, and a null or
            // empty code blanks the label. For every code except "4", mIPAddress shows printerPort
            // when it is non-empty. For example, code "1" with port "9100" shows its label and a
            // visible "9100", while code "1" with an empty port hides the line.
            val printerPortType = model.printerPortType
            if (!printerPortType.isNullOrEmpty()) {
                if (printerPortType == "0") {
                    holder.setText(R.id.mPortStyle, "串口")
                    val printerPort = model.printerPort
                    if (!printerPort.isNullOrEmpty()) {
                        holder.getView<TextView>(R.id.mIPAddress).setVisibility(View.VISIBLE)
                        holder.setText(R.id.mIPAddress, model.printerPort)
                    } else {
                        holder.getView<TextView>(R.id.mIPAddress).setVisibility(View.GONE)
                        holder.setText(R.id.mIPAddress, "")
                    }

                } else if (printerPortType == "1") {
                    holder.setText(R.id.mPortStyle, "端口")
                    val printerPort = model.printerPort
                    if (!printerPort.isNullOrEmpty()) {
                        holder.setText(R.id.mIPAddress, model.printerPort)
                        holder.getView<TextView>(R.id.mIPAddress).setVisibility(View.VISIBLE)
                    } else {
                        holder.getView<TextView>(R.id.mIPAddress).setVisibility(View.GONE)
                        holder.setText(R.id.mIPAddress, "")
                    }

                } else if (printerPortType == "2") {
                    holder.setText(R.id.mPortStyle, "并口")
                    val printerPort = model.printerPort
                    if (!printerPort.isNullOrEmpty()) {
                        holder.getView<TextView>(R.id.mIPAddress).setVisibility(View.VISIBLE)
                        holder.setText(R.id.mIPAddress, model.printerPort)
                    } else {
                        holder.getView<TextView>(R.id.mIPAddress).setVisibility(View.GONE)
                        holder.setText(R.id.mIPAddress, "")
                    }

                } else if (printerPortType == "3") {
                    holder.setText(R.id.mPortStyle, "驱动")
                    val printerPort = model.printerPort
                    if (!printerPort.isNullOrEmpty()) {
                        holder.getView<TextView>(R.id.mIPAddress).setVisibility(View.VISIBLE)
                        holder.setText(R.id.mIPAddress, model.printerPort)
                    } else {
                        holder.getView<TextView>(R.id.mIPAddress).setVisibility(View.GONE)
                        holder.setText(R.id.mIPAddress, "")
                    }

                } else if (printerPortType == "4") {
                    // Code "4" hides the port line even when printerPort holds a value.
                    holder.setText(R.id.mPortStyle, "USB")
                    holder.getView<TextView>(R.id.mIPAddress).setVisibility(View.GONE)
                    holder.setText(R.id.mIPAddress, "")
                } else if (printerPortType == "5") {
                    holder.setText(R.id.mPortStyle, "蓝牙")
                    val printerPort = model.printerPort
                    if (!printerPort.isNullOrEmpty()) {
                        holder.getView<TextView>(R.id.mIPAddress).setVisibility(View.VISIBLE)
                        holder.setText(R.id.mIPAddress, model.printerPort)
                    } else {
                        holder.getView<TextView>(R.id.mIPAddress).setVisibility(View.GONE)
                        holder.setText(R.id.mIPAddress, "")
                    }
                } else {
                    holder.setText(R.id.mPortStyle, "未知类型")
                    holder.getView<TextView>(R.id.mIPAddress).setVisibility(View.GONE)
                    holder.setText(R.id.mIPAddress, "")
                }
            } else {
                holder.setText(R.id.mPortStyle, "")
                holder.getView<TextView>(R.id.mIPAddress).setVisibility(View.GONE)
                holder.setText(R.id.mIPAddress, "")
            }

            // The codes "0" to "2" each set a label, a text colour and a bordered background. Any
            // other non-empty code gets a fallback label, a fixed colour and the default border. A
            // null or empty code only blanks the text.
            val printerType = model.printerType
            if (!printerType.isNullOrEmpty()) {
                if (printerType == "0") {
                    holder.setText(R.id.mPrinterStyle, "热敏打印机")
                    holder.getView<TextView>(R.id.mPrinterStyle).setTextColor(Color.parseColor("#EC9517"))
                    holder.getView<TextView>(R.id.mPrinterStyle).setBackgroundResource(R.drawable.hxb_remin_border)
                } else if (printerType == "1") {
                    holder.setText(R.id.mPrinterStyle, "标签打印机")
                    holder.getView<TextView>(R.id.mPrinterStyle).setTextColor(Color.parseColor("#267CEA"))
                    holder.getView<TextView>(R.id.mPrinterStyle).setBackgroundResource(R.drawable.hxb_biaoqian_border)
                } else if (printerType == "2") {
                    holder.setText(R.id.mPrinterStyle, "针式打印机")
                    holder.getView<TextView>(R.id.mPrinterStyle).setTextColor(Color.parseColor("#5FB044"))
                    holder.getView<TextView>(R.id.mPrinterStyle).setBackgroundResource(R.drawable.hxb_zhenshi_border)
                } else {
                    holder.setText(R.id.mPrinterStyle, "未知类型")
                    holder.getView<TextView>(R.id.mPrinterStyle).setTextColor(Color.parseColor("#8F94A8"))
                    holder.getView<TextView>(R.id.mPrinterStyle).setBackgroundResource(R.drawable.hxb_default_printer_border)
                }

            } else {
                holder.setText(R.id.mPrinterStyle, "")
            }

            // The whole mPrinterLL row is the click target; each convert call sets a new listener
            // bound to this model, replacing any listener from an earlier binding.
            val layout = holder.getView<RelativeLayout>(R.id.mPrinterLL)

            layout.setOnClickListener(PrinterItemClickListener(model))
        }
    }

    /**
     * Holds the tapped printer; with a null printer a click does nothing.
     */
    internal class PrinterItemClickListener constructor(private val printers: Printers?) : View.OnClickListener {

        override fun onClick(v: View) {
            printers?.apply {
                // Sends the printer as a Serializable extra under "printer_info" to the same route
                // the header action opens.
                ARouter.getInstance()
                        .build("/hualalapay_shop/add_printer")
                        .withSerializable("printer_info", printers)
                        .navigation()
            }
        }
    }

    // Looks up a view by id once and caches it
    fun getView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A cached null counts as a miss, so an id that is absent from the layout is searched for
        // again on every call; a found view is served from the map after its first lookup.
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

}
