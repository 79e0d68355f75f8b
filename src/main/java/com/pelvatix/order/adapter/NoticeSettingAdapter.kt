/*
 * Lists notice settings as name/value pairs, each row showing an on/off switch image. A value of
 * "1" draws the switch on, and any other value, null included, draws it off. A tap does not change
 * the item. It reports the setting name and the opposite state to changeListener, so the row
 * changes only after the caller updates items and the list rebinds.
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
import org.apache.http.NameValuePair

class NoticeSettingAdapter(
        context: Context,
        val changeListener: ((type: String, state: String) -> Unit)?
) : BaseListAdapter<NameValuePair, NoticeSettingAdapter.NoticeViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeViewHolder {
        return NoticeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_notice_set, parent, false))
    }

    override fun onBindViewHolder(holder: NoticeViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        items[position].let { data ->
            holder.getNameView().text = data.name
            holder.getSwitchView().setImageResource(if ("1".equals(data.value)) R.drawable.shape_switch_on else R.drawable.shape_switch_off)
            // The click listener is replaced on each bind, so it always holds the data of the item
            // the holder shows now. For example, a value of "1" reports "0".
            holder.getSwitchView().setOnClickListener {
                changeListener?.invoke(data.name, if ("1".equals(data.value)) "0" else "1")
            }
            try{
                // Only the last row hides its divider; with 3 items, position 2 hides it and
                // positions 0 and 1 show it. The else branch restores the divider on recycled
                // holders.
                if(itemCount - 1 == position){
                    holder.getDivider().visibility = View.GONE
                }else{
                    holder.getDivider().visibility = View.VISIBLE
                }
            }catch (e :Exception){
                e.printStackTrace()
            }

        }
    }

    class NoticeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val nameView: TextView = itemView.findViewById(R.id.tvNoticeName)!!
        private val switchView: ImageView = itemView.findViewById(R.id.swNoticeValue)!!
        private val divider:View = itemView.findViewById(R.id.mDivider)!!

        fun getDivider() = divider

        fun getSwitchView() = switchView

        fun getNameView() = nameView
    }
}
