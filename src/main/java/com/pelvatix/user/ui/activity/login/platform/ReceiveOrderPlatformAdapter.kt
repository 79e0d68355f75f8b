/*
 * Backs a list of delivery platforms in which each row shows a platform name and an icon that
 * depends on whether the row is selected. getView reuses a row's cached PlatformViewHolder when
 * one is attached, and otherwise inflates a new row, then always calls bindView. When a
 * platformInfo config was passed in, bindView looks up a logo URL by platform code and loads it
 * through ImageLoader. Without that config it picks a bundled drawable from a fixed table of
 * codes. Callers fill `items` with PlatformItem objects and flip `selected` themselves.
 */
package com.pelvatix.user.ui.activity.login.platform

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import app.util.ImageLoader

import com.pelvatix.base.data.net.response.QueryAllThirdPlatformsCustomerNewResponse
import com.pelvatix.base.data.protocol.response.QueryThirdPlatformCodeInfoRes
import com.pelvatix.user.R

/**
 ** 外送平台适配器
 */
class ReceiveOrderPlatformAdapter(private val context: Context, private var platformInfo: QueryThirdPlatformCodeInfoRes?) : BaseAdapter() {
    /**
     ** 数据容器
     */
    var items = listOf<PlatformItem>()

    /**
     ** 元素个数
     */
    override fun getCount(): Int {
        return items.size
    }

    /**
     ** 获取视图
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The safe cast yields null both when there is no convertView and when its tag is not a
        // PlatformViewHolder, so either case falls through to inflating a fresh row.
        var vh: PlatformViewHolder? = convertView?.tag as? PlatformViewHolder
        var v = convertView
        if (vh == null) {
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // without adding it; the list adds the row itself.
            v = LayoutInflater.from(context).inflate(R.layout.item_of_receive_order_platform, parent, false)
            vh = PlatformViewHolder(v)
            // Keeping the holder on the tag lets a recycled row skip the findViewById lookups.
            v.tag = vh
        }
        // Binding runs for new and reused rows alike, so bindView must set every view or a reused
        // row keeps values from its previous position.
        bindView(vh, getItem(position))
        // v is non-null here because it is either the convertView that carried a holder or the row
        // just inflated.
        return v!!
    }

    /**
     ** 获取元素
     */
    override fun getItem(position: Int): PlatformItem {
        // Throws IndexOutOfBoundsException for a position outside items; `items` is a plain var,
        // so assigning it does not call notifyDataSetChanged.
        return items[position]
    }

    /**
     ** 获取元素id
     */
    override fun getItemId(position: Int): Long {
        // The id is only the position, so the same item gets a different id once the list is
        // reordered.
        return position.toLong()
    }

    /**
     ** 绑定视图视图
     */
    private fun bindView(vh: PlatformViewHolder, item: PlatformItem) {
        // info must be set before the row is shown; a null info throws here.
        vh.name.text = item.info!!.platformName

        if (item.selected) {
            if (platformInfo != null) {
                //有平台图标配置时按平台编码取图标地址
                var url = ""
                // The loop never breaks, so the last matching entry with a non-empty bindLogoUrl
                // wins, and empty URLs do not overwrite an earlier one; matches "a" then "" then
                // "b" give "b".
                platformInfo!!.thirdPlatformModelList?.forEach { platform ->
                    if (platform.platformCode == item.info!!.platformCode) {
                        if (!platform.bindLogoUrl.isNullOrEmpty()){
                            url = platform.bindLogoUrl!!
                        }
                    }
                }
                // The custom selected drawable passed last is the same one the bundled branch uses
                // for codes it does not list.
                ImageLoader.loadImageSourceCache(context, url, vh.icon,
                    R.drawable.ic_delivery_zidingyi_selected)
            } else {
                //已选中状态
                when (item.info!!.platformCode) {
                    "1" -> vh.icon.setImageResource(R.drawable.icon_meit)
                    "2" -> vh.icon.setImageResource(R.drawable.icon_fengniao)
                    "4" -> vh.icon.setImageResource(R.drawable.icon_dadaqishi)
                    "5" -> vh.icon.setImageResource(R.drawable.icon_shunfeng)
                    "6" -> vh.icon.setImageResource(R.drawable.kuaipaozhe)
                    "9" -> vh.icon.setImageResource(R.drawable.icon_shansong)
                    "24" -> vh.icon.setImageResource(R.drawable.icon_fengniaojipei)
                    "25" -> vh.icon.setImageResource(R.drawable.threesixfive__selected)
                    "29" -> vh.icon.setImageResource(R.drawable.icon_meituanpaotui)
                    "31" -> vh.icon.setImageResource(R.drawable.lai_la)
                    "101" -> vh.icon.setImageResource(R.drawable.icon_dianwoda)
                    "102" -> vh.icon.setImageResource(R.drawable.icon_paotui)
                    "108" -> vh.icon.setImageResource(R.drawable.fengniao_zhongbao)
                    "120" -> vh.icon.setImageResource(R.drawable.icon_jiguangsuda)
                    "121" -> vh.icon.setImageResource(R.drawable.anxunjipei)
                    "122" -> vh.icon.setImageResource(R.drawable.aipaotui)
                    "150" -> vh.icon.setImageResource(R.drawable.bjpt_selected)
                    //自定义
                    else -> vh.icon.setImageResource(R.drawable.ic_delivery_zidingyi_selected)
                }
             }
        } else {
            //未选中状态
            if (platformInfo != null) {
                // Same lookup as the selected branch, but it reads unBindLogoUrl, so a platform's
                // two states can use different remote images.
                var url = ""
                platformInfo!!.thirdPlatformModelList?.forEach { platform ->
                    if (platform.platformCode == item.info!!.platformCode) {
                        if(!platform.unBindLogoUrl.isNullOrEmpty()){
                            url = platform.unBindLogoUrl!!
                        }
                    }
                }
                ImageLoader.loadImageSourceCache(context, url, vh.icon,
                    R.drawable.ic_delivery_zidingyi_normal)
            } else {
                // Codes are compared as exact strings; any code not listed, including null, gets
                // the custom normal icon.
                when (item.info!!.platformCode) {
                    "1" -> vh.icon.setImageResource(R.drawable.ic_delivery_meituan_normal)
                    "2" -> vh.icon.setImageResource(R.drawable.ic_delivery_fengniao_normal)
                    "4" -> vh.icon.setImageResource(R.drawable.ic_delivery_dada_normal)
                    "5" -> vh.icon.setImageResource(R.drawable.ic_delivery_shunfeng_normal)
                    "6" -> vh.icon.setImageResource(R.drawable.ic_delivery_kuaipaozhe_normal)
                    "9" -> vh.icon.setImageResource(R.drawable.ic_delivery_shansong_normal)
                    "24" -> vh.icon.setImageResource(R.drawable.ic_delivery_fengniao_normal)
                    "25" -> vh.icon.setImageResource(R.drawable.threesixfive__unselected)
                    "29" -> vh.icon.setImageResource(R.drawable.ic_delivery_meituan_paotui_normal)
                    "31" -> vh.icon.setImageResource(R.drawable.lai_la_normal)
                    "101" -> vh.icon.setImageResource(R.drawable.ic_delivery_dianwoda_normal)
                    "102" -> vh.icon.setImageResource(R.drawable.ic_delivery_uu_normal)
                    "108" -> vh.icon.setImageResource(R.drawable.ic_delivery_fengniaozhongbao_normal)
                    "120" -> vh.icon.setImageResource(R.drawable.ic_delivery_jiguangsuda_normal)
                    "121" -> vh.icon.setImageResource(R.drawable.ic_delivery_anxunjipei_normal)
                    "122" -> vh.icon.setImageResource(R.drawable.ic_delivery_aipaotui_normal)
                    "150" -> vh.icon.setImageResource(R.drawable.ic_delivery_bjpt_normal)
                    //自定义
                    else -> vh.icon.setImageResource(R.drawable.ic_delivery_zidingyi_normal)
                }
            }
        }
    }

    /**
     ** 视图容器
     */
    class PlatformViewHolder(view: View) {
        /**
         * The `!!` makes construction throw if the inflated layout lacks ivIcon or tvName.
         */
        val icon: ImageView = view.findViewById<ImageView>(R.id.ivIcon)!!

        val name: TextView = view.findViewById<TextView>(R.id.tvName)!!
    }

    /**
     ** 自定义item
     */
    class PlatformItem {
        /**
         * Nullable here, but bindView dereferences it unconditionally.
         */
        var info: QueryAllThirdPlatformsCustomerNewResponse.ThirdPlatformAndShopPlatformInfo? = null
        var selected: Boolean = false
    }
}
