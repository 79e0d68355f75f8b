/*
 * Binds member cards to rows and pages them into an XListView. showPage merges a page into the
 * items and decides from its size whether load-more stays on.
 */
package com.pelvatix.shop.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryCustomerInfosResponse
import com.pelvatix.shop.ui.view.refreshlist.XListView

/**
 * Member rows of the member list and the member search: each shows its card number and opens the
 * member's detail with the card as "member_info".
 */
class MemberListAdapter(context: Context) : PagerListAdapter<QueryCustomerInfosResponse.CardInfo>(context) {

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_member_list
    }

    override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
        val member = getItem(position)
        // Every item layout must contain mCardNo, or the !! throws.
        val cardNoView = convertView.findViewById<TextView>(R.id.mCardNo)!!
        cardNoView.text = member.cardNO ?: ""
        // Reset on each bind, so a recycled row opens the member it now shows.
        cardNoView.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_shop/member_detail")
                    .withSerializable("member_info", member)
                    .navigation(mContext)
        }
        return convertView
    }

    /**
     * The first page replaces the rows and a later one is added under them; a page shorter than
     * pageSize is the last.
     */
    fun showPage(listView: XListView, pageNo: Int, pageSize: Int, response: QueryCustomerInfosResponse) {
        // A null records list counts as empty, so a null first page clears the rows and turns
        // load-more off.
        val members = response.records ?: emptyList()
        if (pageNo == 1) setData(ArrayList(members)) else items.addAll(members)
        notifyDataSetChanged()
        listView.stopLoadMore()
        // With pageSize 20, a full page of 20 keeps load-more on; a page of 7 turns it off.
        listView.setPullLoadEnable(members.size >= pageSize)
    }
}
