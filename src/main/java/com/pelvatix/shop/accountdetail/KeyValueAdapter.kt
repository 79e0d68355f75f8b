/*
 * Binds each key/value item into a row's key and value text views, with no highlighting or click
 * handling.
 */
package com.pelvatix.shop.accountdetail

import android.content.Context
import android.widget.TextView
import com.pelvatix.base.ui.adapter.BaseListAdapter
import com.pelvatix.base.ui.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.ItemMap

@Suppress("PLUGIN_WARNING")
class KeyValueAdapter(context: Context, list: List<ItemMap>, layoutId: Int) :
    BaseListAdapter<ItemMap>(context, list, layoutId) {

    /**
     * Both texts are overwritten on every bind, so a recycled row never shows the previous item's
     * values.
     */
    override fun convert(holder: ViewHolder, k: ItemMap) {
        holder!!.itemView.findViewById<TextView>(R.id.mItemKeyTv)!!.text = k!!.key
        holder!!.itemView.findViewById<TextView>(R.id.mItemValueTv)!!.text = k!!.value
    }

}
