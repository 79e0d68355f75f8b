/*
 * Shows PoiItem results from the AMap search services in a RecyclerView and marks the one that
 * matches an address already chosen. Rows come from the items list of BaseListAdapter. Each bind
 * sets the POI title and a description made by joining province, city, district (adName) and
 * snippet, with null or empty parts left out. The selected marker appears only when selectedAddr
 * is non-null and matches the POI.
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
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.RegeocodeAddress
import com.pelvatix.base.data.protocol.entity.AddrItem
import com.pelvatix.order.R

class MapAddressAdapter(context: Context, private val selectedAddr: AddrItem?) : BaseListAdapter<PoiItem, MapAddressAdapter.MapAddressViewHolder>(context) {

    override fun onBindViewHolder(holder: MapAddressViewHolder, position: Int) {
        // The base class runs first, and then this adapter's own binding fills the row.
        super.onBindViewHolder(holder, position)
        bindItem(holder, position)
    }

    private var regeocodeAddress: RegeocodeAddress? = null

    private fun bindItem(holder: MapAddressViewHolder, position: Int) {
        val item = items[position]
        // Visibility is set in both directions because holders are recycled, so a reused row does
        // not keep a marker from an earlier item.
        holder.getSelectedImg().visibility = if (selectedAddr != null && isSameAddress(selectedAddr, item)) View.VISIBLE else View.GONE
        holder.getTitleTv().text = item.title
        val provinceName = if (item.provinceName.isNullOrEmpty()) "" else item.provinceName
        val cityName = if (item.cityName.isNullOrEmpty()) "" else item.cityName
        val adName = if (item.adName.isNullOrEmpty()) "" else item.adName
        val snippet = if (item.snippet.isNullOrEmpty()) "" else item.snippet
        // The parts are joined with no separator; for example, province "A", city "B", an empty
        // adName and snippet "C" give "ABC".
        holder.getDescTv().text = provinceName + cityName + adName + snippet
    }

    fun getRegeocodeAddress(): RegeocodeAddress? {
        return regeocodeAddress
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): MapAddressViewHolder {
        return MapAddressViewHolder(LayoutInflater.from(group.context).inflate(R.layout.item_map_address, null))
    }

    private fun isSameAddress(oldAddr: AddrItem, newPoiItem: PoiItem): Boolean {
        // The stored address has to equal the POI title, and both coordinates have to match
        // exactly with ==, so a location that differs by any rounding is not marked as selected.
        return oldAddr.addr == newPoiItem.title && oldAddr.lon == newPoiItem.latLonPoint.longitude && oldAddr.lat == newPoiItem.latLonPoint.latitude
    }

    class MapAddressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes construction throw if the row layout lacks one of these ids.
         */
        private val titleTv: TextView = itemView.findViewById(R.id.addrssTitleTv)!!
        private val descTv: TextView = itemView.findViewById(R.id.addrssDescTv)!!
        private val selectedImg: ImageView = itemView.findViewById(R.id.addressSelectedImg)!!

        fun getSelectedImg(): ImageView {
            return selectedImg
        }

        fun getDescTv(): TextView {
            return descTv
        }

        fun getTitleTv(): TextView {
            return titleTv
        }
    }
}
