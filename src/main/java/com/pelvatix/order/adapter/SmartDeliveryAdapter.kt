/*
 * Lists smart-delivery platforms, each row showing a logo, the platform name and a time followed
 * by the localized seconds label. When platformInfo is present, the logo URL is looked up by
 * platformCode in its thirdPlatformModelList and loaded through ImageLoader. Otherwise
 * OrderViewUtils picks an icon from the platform code.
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
import app.util.ImageLoader
import com.pelvatix.base.data.protocol.response.QueryThirdPlatformCodeInfoRes
import com.pelvatix.order.R
import com.pelvatix.order.display.OrderViewUtils

/*
 * 智能配送的适配器.
 * */
class SmartDeliveryAdapter(
    context: Context,
    private var platformInfo: QueryThirdPlatformCodeInfoRes?,
) : BaseListAdapter<SmartDeliveryAdapter.PlatformItem, SmartDeliveryAdapter.PlatformViewHolder>(context) {
    class PlatformViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val logoView: ImageView = view.findViewById(R.id.ivPlatformIcon)!!

        val nameView: TextView = view.findViewById(R.id.tvPlatformName)!!

        val timeView: TextView = view.findViewById(R.id.tvPlatformTime)!!

    }

    /**
     * A plain mutable row model; this adapter reads only platformCode, name and time from it.
     */
    class PlatformItem {

        var iconUrl: String? = null

        var platformId: String? = null

        var name: String? = null

        var platformCode: String? = null

        var time: String? = null

    }

    override fun onBindViewHolder(
        holder: PlatformViewHolder,
        position: Int,
    ) {
        super.onBindViewHolder(holder, position)
        val item = items[position]
        if (null != platformInfo) {
            var logoUrl = ""
            // The loop does not stop at the first match, so the last entry with the same
            // platformCode and a non-empty bindLogoUrl wins. With no match, logoUrl keeps its
            // initial value, and ic_delivery_zidingyi_selected is what the loader gets as its
            // fallback.
            platformInfo?.thirdPlatformModelList?.forEach { iterator ->
                if (iterator.platformCode == item.platformCode) {
                    iterator.bindLogoUrl?.let {
                        if (it.isNotEmpty()) {
                            logoUrl = it
                        }
                    }
                }
            }
            ImageLoader.loadImageSourceCache(context, logoUrl, holder.logoView, R.drawable.ic_delivery_zidingyi_selected)
        } else {
            OrderViewUtils.setDeliveryIcon(item.platformCode, holder.logoView)
        }
        holder.nameView.text = item.name
        // A null time renders as just the seconds label.
        holder.timeView.text = (item.time ?: "") + context.getString(R.string.second)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PlatformViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_smart_delivery, parent, false)
        return PlatformViewHolder(view)
    }

}
