/*
 * Backs a list of takeaway platforms, recycling rows through a ThirdPartyViewHolder stored on each
 * row's tag and binding each ThirdPartyItem into a name and an icon. Three fixed platform codes
 * pick matching selected or normal drawables, and every other code gets a custom icon. The caller
 * replaces `items` and sets `selected`.
 */
package com.pelvatix.user.ui.activity.login.platform

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.pelvatix.base.data.net.response.QueryThirdPartyResponse
import com.pelvatix.user.R

import org.jetbrains.anko.imageResource

/**
 ** 外卖第三方平台适配器
 */
class ThirdPartyPlatformAdapter(private val context: Context) : BaseAdapter() {
    /**
     ** 数据容器
     */
    var items = listOf<ThirdPartyItem>()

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
        // Same recycling pattern as the delivery adapter, and it inflates the same row layout, so
        // both holders look up ivIcon and tvName.
        var vh: ThirdPartyViewHolder? = convertView?.tag as? ThirdPartyViewHolder
        var v = convertView
        if (vh == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_of_receive_order_platform, parent, false)
            vh = ThirdPartyViewHolder(v)
            v.tag = vh
        }
        bindView(vh, getItem(position))
        return v!!
    }

    /**
     ** 获取元素
     */
    override fun getItem(position: Int): ThirdPartyItem {
        // An out-of-range position throws; assigning `items` does not notify the list.
        return items[position]
    }

    /**
     ** 获取元素id
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     ** 绑定视图视图
     */
    private fun bindView(vh: ThirdPartyViewHolder, item: ThirdPartyItem) {
        // dto must be set before the row is bound; a null dto throws here.
        val dto = item.dto!!
        vh.name.text = dto.platformName
        // The match is exact and case-sensitive, so "meituan" or a null code falls to the custom
        // icon.
        val code = dto.code
        if (item.selected) {
            //已选中状态
            when (code) {
                "MEITUAN" -> vh.icon.imageResource = R.drawable.ic_platform_meituan_selected
                "ELEME" -> vh.icon.imageResource = R.drawable.ic_platform_eleme_selected
                "EBAI" -> vh.icon.imageResource = R.drawable.ic_platform_ebai_selected
                else -> vh.icon.imageResource = R.drawable.ic_platform_zidingyi_selected
            }
        } else {
            //未选中状态
            when (code) {
                "MEITUAN" -> vh.icon.imageResource = R.drawable.ic_platform_meituan_normal
                "ELEME" -> vh.icon.imageResource = R.drawable.ic_platform_eleme_normal
                "EBAI" -> vh.icon.imageResource = R.drawable.ic_platform_ebai_normal
                else -> vh.icon.imageResource = R.drawable.ic_platform_zidingyi_normal
            }
        }
    }

    /**
     ** 视图容器
     */
    class ThirdPartyViewHolder(view: View) {
        val icon: ImageView = view.findViewById<ImageView>(R.id.ivIcon)!!

        val name: TextView = view.findViewById<TextView>(R.id.tvName)!!
    }

    /**
     ** 自定义item
     */
    class ThirdPartyItem {
        /**
         * Nullable only so the item can be built before its dto is assigned.
         */
        var dto: QueryThirdPartyResponse.ThirdPartyDto? = null
        var selected: Boolean = false
    }
}
