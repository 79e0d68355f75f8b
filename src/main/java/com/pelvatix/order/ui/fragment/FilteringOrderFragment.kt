/*
 * Lets the user pick one sort tag and one source tag and hands the pair to the order lists. The
 * current choice lives in a FilteringOrder holding single-element index lists, seeded from the
 * "orderList" argument. Each tag tap replaces one index and rebuilds both cards, and reset
 * restores index 0 in both. Confirm broadcasts the two indices and finishes the activity with the
 * same object as its result. The companion turns the indices back into the strings sent in list
 * requests.
 */
package com.pelvatix.order.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dexafree.materialList.card.Card
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus
import com.pelvatix.base.ui.fragment.BaseFragment
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.FilteringOrder
import com.pelvatix.order.filter.OrderFilterCard
import com.pelvatix.order.filter.SourceFilterCard
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.adapter_trans_type_filter_item.view.*
import kotlinx.android.synthetic.main.fragment_base_btn_material_list_view.*

/**
 * Filter of the home order lists: one sort tag and one source (takeaway channel) tag. Confirming
 * posts "tag_update_home_order" with "sortIndex-sourceIndex", which every order tab maps back
 * through the companion, and returns the choice to the caller under "orderList".
 */
class FilteringOrderFragment : BaseFragment() {

    // Each list holds one index; 0 means the default sort and all sources.
    private var filter = FilteringOrder(arrayListOf(0), arrayListOf(0))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_base_btn_material_list_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (arguments?.getSerializable("orderList") as FilteringOrder?)?.let { filter = it }
        mHeaderBar.setTitleText("筛选")
        mResetBn.text = "重置"
        mDetermineBn.text = "确定"
        // Reset only redraws the cards; nothing is posted or returned until confirm.
        mResetBn.setOnClickListener {
            filter = FilteringOrder(arrayListOf(0), arrayListOf(0))
            showCards()
        }
        mDetermineBn.setOnClickListener {
            // A null or empty list falls back to index 0, so the message always has two numbers.
            val order = filter.order?.firstOrNull() ?: 0
            val source = filter.source?.firstOrNull() ?: 0
            // Example: sort index 1 with source index 3 posts "1-3". Receivers split on "-", and
            // getOrderTypeFilter(1) gives "orderSubmitTime".
            EventBus.getInstance().post(Event("tag_update_home_order", "$order-$source"))
            // activity!! throws if the fragment is already detached. The result carries the whole
            // filter, so the caller can pass it back as "orderList" to reopen with the same
            // selection.
            activity!!.setResult(Activity.RESULT_OK, Intent().putExtra("orderList", filter))
            activity!!.finish()
        }
        showCards()
    }

    // Each tag view shows only the name text; the filter object is passed to the card providers
    // separately.
    private fun tagAdapter(names: List<String>) = object : TagAdapter<String>(names) {
        override fun getView(parent: FlowLayout, position: Int, t: String): View {
            val view = LayoutInflater.from(context).inflate(R.layout.adapter_trans_type_filter_item, parent, false)
            view.mPayMethodTv.text = t
            return view
        }
    }

    /**
     * Single choice in each card: a tap keeps only the tapped position and redraws both cards.
     */
    private fun showCards() {
        // Both cards share the filter object. Tap handlers assign a fresh one-element list to it
        // and call showCards, which rebuilds both cards and their tag adapters from scratch.
        val orderCard = Card.Builder(context!!)
                .withProvider(OrderFilterCard(1f, 1, tagAdapter(ORDER_NAMES), filter)
                        .setOnTagClickListener(TagFlowLayout.OnTagClickListener { _, position, _ ->
                            filter.order = arrayListOf(position)
                            showCards()
                            // Returning true reports the tap as handled by this listener.
                            true
                        }))
                .setLayout(R.layout.card_business_trading_flowlayout)
                .setTitle("排序")
                .endConfig().build()
        val sourceCard = Card.Builder(context!!)
                .withProvider(SourceFilterCard(1f, 1, tagAdapter(SOURCE_NAMES), filter)
                        .setOnTagClickListener(TagFlowLayout.OnTagClickListener { _, position, _ ->
                            filter.source = arrayListOf(position)
                            showCards()
                            true
                        }))
                .setLayout(R.layout.card_business_trading_flowlayout)
                .setTitle("订单来源")
                .endConfig().build()
        // Clearing first keeps exactly two cards after every rebuild; a null adapter skips both
        // calls.
        mMaterialListView.adapter?.clearAll()
        mMaterialListView.adapter?.addAll(listOf(orderCard, sourceCard))
    }

    companion object {
        /**
         * Names and values are matched by index, so each pair of lists must keep the same length
         * and order.
         */
        private val ORDER_NAMES = listOf("默认", "下单时间", "送达时间")
        // Sort keys are the order fields the lists show: orderSubmitTime and orderTime.
        private val ORDER_VALUES = listOf("", "orderSubmitTime", "orderTime")
        /**
         * Example: the tag at index 2 of SOURCE_NAMES sends index 2, which maps to the value at
         * index 2 of SOURCE_VALUES. Indices past the end map to "", the same as all sources.
         */
        private val SOURCE_NAMES = listOf("全部", "美团", "饿了么", "饿百", "私域", "京东到家", "抖音", "闪购")
        private val SOURCE_VALUES = listOf("", "200_meituan", "200_ele", "200_ebai", "100_siyu", "200_jingdongdaojia", "200_douyin", "200_shangou")

        /** Sort tag index to the orderBy value of the list request; "" for the default. */
        fun getOrderTypeFilter(index: Int): String = ORDER_VALUES.getOrElse(index) { "" }

        /** Source tag index to the channelKey of the list request; "" for all sources. */
        fun getDeliverTypeFilter(index: Int): String = SOURCE_VALUES.getOrElse(index) { "" }

        // The order tabs call the same two mappings under these names.
        fun deliverFilterFor(index: Int) = getOrderTypeFilter(index)
        /**
         * Each alias passes the index through unchanged, so it also returns "" for any
         * out-of-range or negative index.
         */
        fun orderFilterFor(index: Int) = getDeliverTypeFilter(index)
        fun getOrderStatusFilter(index: Int) = getOrderTypeFilter(index)
        fun getDeliverFilter(index: Int) = getDeliverTypeFilter(index)
        fun orderStatusName(index: Int) = getOrderTypeFilter(index)
        fun deliverStatusName(index: Int) = getDeliverTypeFilter(index)
        fun deliverStatusOf(index: Int) = getOrderTypeFilter(index)
        fun orderStatusOf(index: Int) = getDeliverTypeFilter(index)
        fun shopTypeFilterOf(index: Int) = getOrderTypeFilter(index)
        fun orderTypeFilterOf(index: Int) = getDeliverTypeFilter(index)
    }
}
