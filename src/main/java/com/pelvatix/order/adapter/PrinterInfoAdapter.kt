/*
 * Lists supported printer brands in a RecyclerView, each row showing a brand icon, the brand name
 * followed by the printer string, and a support line. resolveIcon picks the icon from the brand
 * code. The support line is a fixed sentence for one code and a formatted resource for every other
 * code.
 */
package com.pelvatix.order.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.adapter.BaseListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.model.Printer
import org.jetbrains.anko.imageResource

/**
 * 已支持的打印品牌适配器
 */
class PrinterInfoAdapter(context: Context): BaseListAdapter<Printer.Info, PrinterInfoAdapter.PrinterInfoViewHolder>(context) {

  override fun onBindViewHolder(holder: PrinterInfoViewHolder, position: Int) {
    super.onBindViewHolder(holder, position)

    val item = items[position]
    holder.logoIv.imageResource = resolveIcon(item.code)
    holder.nameTv.text = "${item.name}${context.getString(R.string.printer)}"

    // The "MEIDALUOJIE" code gets a fixed Chinese sentence. Every other code fills the
    // printer_support_format resource with the brand name through String.format.
    if (item.code == "MEIDALUOJIE") {
      holder.supportTv.text = "支持美达罗捷WIFI、4G版打印机"
    } else {
      holder.supportTv.text = context.getString(R.string.printer_support_format).format(item.name)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrinterInfoViewHolder {
    return PrinterInfoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_support_printer, parent, false))
  }

  /**
   * Maps a brand code to its drawable. A null or unknown code takes the else branch, which reuses
   * the FEI_E icon.
   */
  private fun resolveIcon(code: String?) : Int {
    return when(code) {
      "YING_MEI" -> R.drawable.icon_printer_yingmei
      "XIN_YE" -> R.drawable.icon_printer_xinye
      "ZHONG_WU" -> R.drawable.icon_printer_zhongwu
      "DE_LI" -> R.drawable.icon_printer_deli
      "FEI_E" -> R.drawable.icon_printer_feie
      "JIA_BO" -> R.drawable.icon_printer_jiabo
      "SHANG_PENG" -> R.drawable.icon_printer_shangpeng
      "THREE_65" -> R.drawable.icon_printer_365
      "MEIDALUOJIE" -> R.drawable.icon_printer_meidaluojie
      "YI_LIAN_YUN" -> R.drawable.icon_printer_yilianyun
      else -> R.drawable.icon_printer_feie
    }
  }

  /**
   * Child views are found once, when the holder is built, and each !! makes a missing id fail at
   * that point.
   */
  class PrinterInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val logoIv: ImageView = view.findViewById(R.id.ivPlatformIcon)!!
    val nameTv: TextView = view.findViewById(R.id.tvNameBrand)!!
    val supportTv: TextView = view.findViewById(R.id.tvSupport)!!
  }

}
