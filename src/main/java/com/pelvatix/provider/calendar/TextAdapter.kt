/*
 * Binds each string of the list into its row's itemTv text view, with no other state or handling.
 */
package com.pelvatix.provider.calendar

import android.content.Context
import com.pelvatix.base.ui.adapter.BaseListAdapter
import com.pelvatix.base.ui.adapter.ViewHolder
import com.pelvatix.huijiedan.R

class TextAdapter(context: Context, list: MutableList<String>, layoutId: Int)
    : BaseListAdapter<String>(context, list, layoutId) {
    override fun convert(holder: ViewHolder, item: String) {
        holder.setText(R.id.itemTv, item)
    }

}
