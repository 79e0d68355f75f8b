/*
 * Binds print templates into RecyclerView rows through BaseListAdapter, showing each template's
 * name, a copy count or a prompt, and a checkbox. A tap on a row's container passes that row's
 * template to the optional listener.
 */
package com.pelvatix.order.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.adapter.BaseListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.model.Printer

/**
 * 打印模板列表适配器
 */
class PrintTemplateAdapter(context : Context, private val clickListener: ((Printer.Template) -> Unit)?) : BaseListAdapter<Printer.Template,PrintTemplateAdapter.TemplateViewHolder>(context) {

  override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
    super.onBindViewHolder(holder, position)
    val item = items[position]

    holder.nameTv.text= item.templateName

    // A null, zero or negative count shows the please_select prompt instead, while times 3 shows
    // "3" followed by the pcs string.
    if(item.times!=null && item.times!!>0){
      holder.timesTv.text= "${item.times}${context.getString(R.string.pcs)}"
    }else{
      holder.timesTv.text= context.getString(R.string.please_select)
    }

    // The box is checked only when andOrDelFlag is exactly "add", and null or any other value
    // leaves it unchecked.
    holder.checkBox.isChecked= (item.andOrDelFlag=="add")

    // The listener is set again on every bind, so a recycled row always reports the template it
    // now shows.
    holder.container.setOnClickListener {
      clickListener?.invoke(item)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
    val view= LayoutInflater.from(context).inflate(R.layout.item_print_bill_list,parent,false)
    return TemplateViewHolder(view)
  }

  class TemplateViewHolder(view : View) : RecyclerView.ViewHolder(view){

    /**
     * Each !! asserts that the lookup found a view, so a layout without one of these ids fails
     * when the holder is created.
     */
    val timesTv: TextView = view.findViewById(R.id.mPrinterTv)!!

    val nameTv: TextView = view.findViewById(R.id.mSideNameTv)!!

    init {
      // The outer row layout is looked up but not kept
      val rowLayout: RelativeLayout = view.findViewById(R.id.mRL)!!
    }

    val container: RelativeLayout = view.findViewById(R.id.mPrinterRL)!!

    val checkBox: CheckBox = view.findViewById(R.id.mSelectCb)!!
  }

}
