/*
 * Shows the list of bound printers, one row each with brand icon, name, status, template names and
 * a summary of the shops it is bound to. Rows come from the base list adapter's items;
 * onBindViewHolder calls the base and then bindPrinterItem, which uses the status, template and
 * icon helpers. The shop authorization response, given at construction or through
 * setShopAuthorizeResponse, is used only to turn a single bound shop id into a readable shop name.
 */
package com.pelvatix.order.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.adapter.BaseListAdapter
import com.pelvatix.base.data.net.response.QueryShopAuthorizeResponse
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.model.Printer
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.imageResource

class PrinterBindAdapter(
        context: Context,
        private var shopAuthorizeResponse: QueryShopAuthorizeResponse?
) : BaseListAdapter<Printer, PrinterBindAdapter.PrinterViewHolder>(context) {

    /**
     * Only rows bound after this call see the new response; the setter itself triggers no redraw.
     */
    fun setShopAuthorizeResponse(response: QueryShopAuthorizeResponse) {
        this.shopAuthorizeResponse = response
    }

    override fun onBindViewHolder(holder: PrinterViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        bindPrinterItem(position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrinterViewHolder {
        return PrinterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bound_printer, parent, false))
    }

    private fun bindPrinterItem(position: Int, holder: PrinterViewHolder) {
        // Every item must carry non-null printer info, since each printer!! below throws
        // otherwise.
        val printer = items[position]

        holder.iconView.apply {
            imageResource = getPrinterIcon(with(printer.printer!!) { code })
        }

        holder.nameView.text = with(printer.printer!!) { platformName } + context.getString(R.string.printer)

        setStatusView(holder.statusView, printer)

        holder.templatesView.text = buildTemplateNames(printer)

        // bindSubitems decides the shop text: null or empty shows the all-shops text, a comma list
        // counts the ids ("12,34,56" shows 3 shops), exactly "0" shows no shop, and any other
        // value is looked up as one shop id.
        with(with(printer.printer!!) { bindSubitems }) {

            when {
                this.isNullOrEmpty() -> holder.shopNameView.text = "全部门店"
                with(printer.printer!!) { bindSubitems }!!.contains(",") -> with(with(printer.printer!!) { bindSubitems }!!) {
                    holder.shopNameView.text = "${split(",").size}个门店"
                }
                with(printer.printer!!) { bindSubitems } == "0" -> holder.shopNameView.text = "暂无门店"
                else -> {

                    // Kept when no authorized shop id matches or the match has no name; if several
                    // match, the last one with a name wins, e.g. name "A" on platform "B" gives
                    // "A(B)".
                    var platformShopName = "未知店铺"

                    shopAuthorizeResponse?.authorizedShops?.let {
                        it.forEach {
                            if (with(printer.printer!!) { bindSubitems } == it.platformShopID) {
                                val platform = if (it.platformName.isNullOrEmpty()) "" else "(${it.platformName})"

                                if (!it.platformShopName.isNullOrEmpty()) platformShopName = "${it.platformShopName}$platform"
                            }
                        }
                    }

                    holder.shopNameView.text = platformShopName
                }

            }
        }

    }

    /**
     * Status "0" is online, "2" offline and "1" out of paper; null or any other value leaves the
     * view's text, colour and background unchanged.
     */
    private fun setStatusView(view: TextView, printer: Printer) {
        when {
            printer.status?.statusValue == "0" -> with(view) {
                text = this@PrinterBindAdapter.context.getString(R.string.online)
                setTextColor(Color.parseColor("#12c42b"))
                backgroundResource = R.drawable.bg_online
            }
            printer.status?.statusValue == "2" -> with(view) {
                text = this@PrinterBindAdapter.context.getString(R.string.offline)
                setTextColor(Color.parseColor("#ff4c00"))
                backgroundResource = R.drawable.bg_offline
            }
            printer.status?.statusValue == "1" -> with(view) {
                text = this@PrinterBindAdapter.context.getString(R.string.no_paper)
                setTextColor(Color.parseColor("#f78606"))
                backgroundResource = R.drawable.bg_no_paper
            }
        }
    }

    /**
     * Joins template names with "/" and drops the trailing slash, so ["A","B"] gives "A/B" and a
     * null or empty list gives "".
     */
    private fun buildTemplateNames(printer: Printer): String {

        val stringBuilder = StringBuilder()

        printer.templateList?.let {
            it.forEach {
                stringBuilder.append(it.templateName)
                stringBuilder.append("/")
            }
        }

        if (stringBuilder.isNotEmpty()) stringBuilder.deleteCharAt(stringBuilder.length - 1)

        return stringBuilder.toString()
    }

    /**
     * A null or unknown code falls back to the same icon as "FEI_E".
     */
    private fun getPrinterIcon(code: String?): Int {

        return when (code) {
            "FEI_E" -> R.drawable.icon_printer_feie
            "YI_LIAN_YUN" -> R.drawable.icon_printer_yilianyun
            "XIN_YE" -> R.drawable.icon_printer_xinye
            "JIA_BO" -> R.drawable.icon_printer_jiabo
            "SHANG_PENG" -> R.drawable.icon_printer_shangpeng
            "THREE_65" -> R.drawable.icon_printer_365
            "ZHONG_WU" -> R.drawable.icon_printer_zhongwu
            "YING_MEI" -> R.drawable.icon_printer_yingmei
            "DE_LI" -> R.drawable.icon_printer_deli
            "MEIDALUOJIE" -> R.drawable.icon_printer_meidaluojie
            else -> R.drawable.icon_printer_feie
        }
    }

    /**
     * Looks each row view up once at creation; the !! throws there if the layout lacks one of
     * these ids.
     */
    class PrinterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val iconView: ImageView = itemView.findViewById(R.id.ivPlatformIcon)!!
        val nameView: TextView = itemView.findViewById(R.id.tvNameBrand)!!
        val statusView: TextView = itemView.findViewById(R.id.tvStatus)!!
        val templatesView: TextView = itemView.findViewById(R.id.tvTemplates)!!
        val shopNameView: TextView = itemView.findViewById(R.id.tvShopName)!!
    }
}
