/*
 * Lists the stores bound to the account carried by billInfo and lets each one be unbound. Every
 * load reads the group id from PreferenceStore and calls queryEquityRelation with it and the
 * account number. The presenter answers through onEquityRelationLoaded, which refills the list,
 * and through setEquityLoading, whose true value clears the rows and queries again. Loads run on
 * each resume, on pull-to-refresh and on load-more when hasMore is set. The header's right view
 * opens the unbind screen with the same billInfo.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.provider.account.FsmSettleUnit
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.MessageEquityRelationQryResponse
import com.pelvatix.shop.presenter.EquityRelationPresenter
import com.pelvatix.shop.presenter.view.EquityRelationCallback
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import app.util.PreferenceStore
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.activity_hxb_bind_message_store.*
import kotlin.jvm.JvmField

/**
 * Depiction
 * 绑定的门店列表
 */
@Route(path = "/hualalapay_shop/bind_message_store")
class BindMessageStoreActivity : BaseMvpActivity<EquityRelationPresenter>(), EquityRelationCallback, XListView.XListViewListener {

    /**
     * This stays null until initActivityComponent runs from onCreate, and the null-safe calls skip
     * it before then.
     */
    private var adapter: MessageAdapter? = null

    /**
     * It supplies the account number for each query and is forwarded unchanged to the unbind
     * screen, and when it is null the query gets a null account number.
     */
    @JvmField
    @Autowired(name = "bill_info")
    var billInfo: FsmSettleUnit? = null

    /**
     * This is the backing list that is cleared and refilled on each load and handed to the
     * adapter.
     */
    private var relations = ArrayList<MessageEquityRelationQryResponse.MessageEquityRelation>()
    private var noRelationIds = ArrayList<String>()
    /**
     * It starts false and decides whether load-more queries again or hides the footer.
     */
    private var hasMore: Boolean = false



    override fun initPresenter() {
        DaggerShopComponent
                .builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        presenter.setView(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloading here also updates the list after returning from the unbind screen.
        loadRelations()
    }

    override fun setEquityLoading(show: Boolean) {
        if (show) {
            relations?.clear()
            adapter?.notifyDataSetChanged()
            loadRelations()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_bind_message_store)
        initActivityComponent()
    }

    /**
     * Both lists are emptied first, so each response replaces the earlier rows rather than adding
     * to them.
     */
    override fun onEquityRelationLoaded(response: MessageEquityRelationQryResponse) {
        noRelationIds.clear()
        relations?.clear()

        // This block is skipped when the adapter does not exist yet.
        adapter?.run {
            // A null or empty list skips setData and the id copy, leaving only
            // notifyDataSetChanged.
            if (response.messageEquityRelationLst?.isNotEmpty() == true) {
                response?.messageEquityRelationLst?.forEach {
                    relations?.add(it)
                }

                response?.noRelationIDList?.forEach {
                    noRelationIds.add(it)
                }

                setData(relations)
            }
            notifyDataSetChanged()
        }
    }

    /*****************************************adapter********************************************************************* */
    inner class MessageAdapter(context: Context) : PagerListAdapter<MessageEquityRelationQryResponse.MessageEquityRelation>(context) {

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_bind_message_store_list_item
        }

        override fun getItemView(position: Int, convertView: View, parent: ViewGroup ): View {
            var viewHolder: ViewHolder? = null
            // The holder is stored in the row's tag, so a recycled row keeps its looked-up views.
            if (convertView.tag != null) {
                viewHolder = convertView.tag as ViewHolder
            }
            if (viewHolder == null) {
                viewHolder = ViewHolder(convertView)
                convertView.tag = viewHolder
            }
            if (getItem(position) != null) {
                val info = getItem(position) as MessageEquityRelationQryResponse.MessageEquityRelation
                // A null or empty name sets blank text, so a recycled row shows no stale name.
                if (info.bindObjectName?.isNotEmpty() == true) {
                    viewHolder.shopNameView.setText(info.bindObjectName)
                } else {
                    viewHolder.shopNameView.setText("")
                }

                if (info.id?.isNotEmpty() == true) {
                    // An id of "12" is shown as "(12)".
                    viewHolder.shopIdView.setText("(" + info.id + ")")
                } else {
                    viewHolder.shopIdView.setText("")
                }
                // The listener is set again on every bind, so a recycled row unbinds the item now
                // shown in it.
                viewHolder.unBindView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val groupId = PreferenceStore.getInt("groupID")
                        presenter.unbindEquity(groupId.toString(), info.id)
                    }
                })
            }
            return convertView
        }

        /**
         * It looks up the three text views once per row and exposes them through read-only
         * getters.
         */
        private inner class ViewHolder(view: View) {
            val shopNameView: TextView
                get() = shopNameTv
            val shopIdView: TextView
                get() = shopIdTv
            val unBindView: TextView
                get() = unBindTv
            private val shopNameTv: TextView
            private val shopIdTv: TextView
            private val unBindTv: TextView

            init {
                shopNameTv = view.findViewById<View>(R.id.mShopNameTv) as TextView
                shopIdTv = view.findViewById<View>(R.id.mShopId) as TextView
                unBindTv = view.findViewById<View>(R.id.unBindTv) as TextView
            }
        }
    }

    override fun onRefresh() {
        relations?.clear()
        adapter?.notifyDataSetChanged()
        loadRelations()
        // The refresh indicator stops as soon as the query is sent, without waiting for the
        // response.
        mListView.stopRefresh()
    }

    override fun onLoadMore(footerParam: XListViewFooter?) {
        if (hasMore) {
            loadRelations()
        } else {
            footerParam?.hide()
        }

        // Whichever branch ran, the load-more indicator stops after 1000 ms.
        val handler = Handler()
        handler.postDelayed(object : Runnable {
            override fun run() {
                mListView.stopLoadMore()
            }
        }, 1000)
    }

    private fun initActivityComponent() {
        // The header's right view opens the unbind screen with the current billInfo.
        mHeaderBar.getRightView().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ARouter.getInstance().build("/hualalapay_shop/unbind_message_store")
                        .withSerializable("bill_info",
                                billInfo)
                        .navigation()
            }
        })

        adapter = MessageAdapter(this)
        mListView.adapter = adapter
        mListView.setOnOff(false)
        mListView.setXListViewListener(this)
        mListView.setPullLoadEnable(true)
        // The empty layout is shown in place of the list while the adapter has no rows.
        mListView.emptyView = mEmptyLL
    }

    /*****************************************data********************************************************************************* */
    private fun loadRelations() {
        // The group id is stored as an int and sent as text.
        val groupId = PreferenceStore.getInt("groupID").toString()
        var accountNo = billInfo?.accountNo
        presenter.queryEquityRelation(groupId, accountNo)
    }
}
