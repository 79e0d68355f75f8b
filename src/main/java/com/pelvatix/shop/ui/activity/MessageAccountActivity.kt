/*
 * Shows a paged, pull-to-refresh list of message accounts for the stored group, and routes each
 * row's taps to the detail, store-binding and purchase screens. onResume, onRefresh and onLoadMore
 * set pageNum and then call loadData, which asks the presenter for that page. The presenter
 * answers through showEquity, which replaces or extends the adapter's rows and sets hasMore for
 * the next load-more. pageNum, pageSize and hasMore are the state shared between the request side
 * and the result side, so pageNum must already hold the requested page when showEquity runs.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.util.PreferenceStore
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.pelvatix.provider.account.QryMessageAccountListWithPermissionRes
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.GetEquityAccountResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.MessageAccountPresenter
import com.pelvatix.shop.presenter.view.ShopEquityView
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import kotlinx.android.synthetic.main.activity_message_account.*
import java.math.BigDecimal

@Route(path = "/hualalapay_shop/message_account")
class MessageAccountActivity : BaseMvpActivity<MessageAccountPresenter>(), ShopEquityView,
    XListView.XListViewListener {
    @Autowired(name = "/hualalapay_order/order_provider")
    @JvmField
    var orderProvider: PelvatixOrderProvider? = null

    /**
     * One-based page index sent with each request; showEquity reads it to choose between replacing
     * and appending rows.
     */
    private var pageNum: Int = 1
    /**
     * Used both as the request size and as the threshold that decides hasMore.
     */
    private var pageSize: Int = 20
    private var adapter: Adapter? = null
    /**
     * Set by showEquity and read by onLoadMore; it starts false, so a load-more before any result
     * only shows the no-more footer.
     */
    private var hasMore = false
    private fun initActivityComponent() {
        // The header's right view opens the add-account screen; coming back runs onResume, which
        // reloads page 1.
        mHeaderBar.rightView.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_shop/add_messagse_account").navigation()
        }
        adapter = Adapter(this)
        mListView.adapter = adapter
        mListView.setOnOff(false)
        mListView.setXListViewListener(this)
        mListView.setPullLoadEnable(true)
        mListView.setEmptyView(mEmptyLL)

    }

    override fun initPresenter() {
        DaggerShopComponent.builder().setBaseModule(initSwipeBack()).orderServiceConverter(OrderServiceConverter()).build().visit(this)
        // Registers this activity as the presenter's view, so query results arrive in showEquity.
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_account)
        // No request is made here; the first page is loaded by onResume, which runs after
        // onCreate.
        initActivityComponent()
    }

    override fun onRefresh() {
        pageNum = 1
        loadData()
        // Called right after the request is issued, not when showEquity receives the result.
        mListView.stopRefresh()
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen resets to page 1, so rows appended by earlier load-mores are
        // replaced by a fresh first page.
        pageNum = 1
        loadData()
    }

    override fun onLoadMore(footer: XListViewFooter?) {
        // The page is advanced before the request so that showEquity sees the new number and
        // appends.
        if (hasMore) {
            pageNum++
            loadData()
        } else {
            footer?.showNoMore()
        }
        // The footer is stopped after a fixed one-second delay on the main thread's looper,
        // whether or not the page has arrived.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                mListView.stopLoadMore()
            }
        }, 1000)
    }


    /**
     * Binds one FsmSettleUnit per row; each field that gets text also has an else that resets it,
     * because rows are recycled.
     */
    inner class Adapter(context: Context) :
        PagerListAdapter<QryMessageAccountListWithPermissionRes.FsmSettleUnit>(context) {
        private inner class ViewHolder(view: View) {
            /**
             * Each view is looked up once per row view; the holder is then kept in the row's tag
             * for reuse.
             */
            val accountName: TextView = view.findViewById<View>(R.id.mAccountNameTv) as TextView
            val rightIcon: ImageView = view.findViewById<View>(R.id.mRightIv) as ImageView
            val messageCount: TextView = view.findViewById<View>(R.id.mMessageCount) as TextView
            val bindStores: TextView = view.findViewById<View>(R.id.mBindStores) as TextView
            val buy: TextView = view.findViewById<View>(R.id.mBuy) as TextView
            val banner: RelativeLayout = view.findViewById<View>(R.id.mBanner) as RelativeLayout
        }

        override fun getItemLayoutId(index: Int): Int {
            return R.layout.item_message_account_list
        }

        override fun getItemView(position: Int, convertView: View, parent: ViewGroup?): View {
            var holder: ViewHolder? = null
            // A recycled row already carries its holder in the tag; a fresh row gets a new holder,
            // which is stored there.
            if (convertView.tag != null) {
                holder = convertView.tag as ViewHolder
            }
            if (holder == null) {
                holder = ViewHolder(convertView)
                convertView.tag = holder
            }

            // Any exception while binding is caught and printed
            // instead of crashing the list. The row keeps whatever was set before the throw.
            try {
                if (getItemData(position) != null) {
                    // The click lambdas below capture entity, so each tap sends the record that
                    // was bound to the row at that moment.
                    val entity = getItemData(position) as QryMessageAccountListWithPermissionRes.FsmSettleUnit
                    entity?.let {

                        if (!it.accountName.isNullOrEmpty()) {
                            holder.accountName.text = it.accountName
                        } else {
                            // Cleared so a recycled row does not keep showing the previous
                            // account's name.
                            holder.accountName.text = ""
                        }
                        // The name, the arrow icon and the banner all open the same detail screen,
                        // with the record passed under "bill_info".
                        holder.accountName.setOnClickListener {
                            ARouter.getInstance().build("/hualalapay_shop/message_account_detail")
                                .withSerializable("bill_info", entity).navigation()
                        }
                        holder.rightIcon.setOnClickListener {
                            ARouter.getInstance().build("/hualalapay_shop/message_account_detail")
                                .withSerializable("bill_info", entity).navigation()
                        }
                        holder.banner.setOnClickListener {
                            ARouter.getInstance().build("/hualalapay_shop/message_account_detail")
                                .withSerializable("bill_info", entity).navigation()
                        }
                        if (it.balance!=null) {
                            holder.messageCount.text = CommonUtils.formatThousands(it.balance!!.toString())
                        } else {
                            // Cleared for the same recycling reason as the name.
                            holder.messageCount.text = ""
                        }
                        // compareTo returning 1 means strictly greater than zero. For example, "3"
                        // gives "绑定门店（3个）" in dark grey, while "0", null or a non-numeric value
                        // gives "绑定店铺" in red. toInt drops any fraction.
                        val shopCount = it.shopCount?.toBigDecimalOrNull()
                        if (shopCount != null && shopCount.compareTo(BigDecimal("0")) == 1) {
                            holder.bindStores.text = "绑定门店（${shopCount.toInt()}个）"
                            holder.bindStores.setTextColor(Color.parseColor("#333333"))
                        } else {
                            holder.bindStores.text = "绑定店铺"
                            holder.bindStores.setTextColor(Color.parseColor("#FF0000"))
                        }

                        // A positive count opens the bind screen; zero, negative, empty or
                        // non-numeric opens the unbind screen.
                        holder.bindStores.setOnClickListener {
                            // shopCount is the value parsed when the row was bound, not re-read
                            // when the tap happens.
                            if (shopCount != null) {
                                if (shopCount.compareTo(BigDecimal("0")) == 1) {
                                    ARouter.getInstance().build("/hualalapay_shop/bind_message_store")
                                        .withSerializable("bill_info", entity).navigation()
                                } else {
                                    ARouter.getInstance().build("/hualalapay_shop/unbind_message_store")
                                        .withSerializable("bill_info", entity).navigation()
                                }
                            } else {
                                ARouter.getInstance().build("/hualalapay_shop/unbind_message_store")
                                    .withSerializable("bill_info", entity).navigation()
                            }
                        }
                        holder.buy.setOnClickListener {
                            // Repackages the row's unit, name, number, business codes and balance
                            // as an account response for the purchase screen, passed under "info".
                            val info = GetEquityAccountResponse(
                                GetEquityAccountResponse.AccountInfoDto(
                                    entity.balanceUnit,
                                    entity.accountName,
                                    entity.accountNo,
                                    entity.businessCode,
                                    entity.subBusinessCode,
                                    entity.balance
                                )
                            )
                            ARouter.getInstance().build("/hualalapay_shop/equity_account_buy")
                                .withSerializable("info", info).navigation()
                        }

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The base adapter supplies a non-null convertView, and that same view is returned
            // after binding.
            return convertView
        }

        fun addItems(size: List<QryMessageAccountListWithPermissionRes.FsmSettleUnit>) {
            // Only appends to the list; callers must call notifyDataSetChanged afterwards, as
            // showEquity does.
            dataList.addAll(size)
        }

    }

    private fun loadData() {
        // The stored group ID is read as an int and sent as a string, together with the current
        // page and page size.
        var groupID = PreferenceStore.getInt("groupID").toString()
        presenter.queryMessageAccounts(groupID, pageNum, pageSize)
    }


    /**
     * Page 1 replaces the rows and later pages append. On later pages only a non-empty record
     * list touches the adapter.
     */
    override fun showEquity(res: QryMessageAccountListWithPermissionRes) {
        if (adapter != null) {
            if (res.page != null) {
                res.page!!.pageTotal
            }
            // A full page means more may follow. With pageSize 20, a page of 20 records sets
            // hasMore true, while 7 records or a null list set it false. When the total is an
            // exact multiple of 20, hasMore stays true until a later empty page sets it false.
            hasMore = (res.records?.size ?: 0) >= pageSize
            if (res.records != null) {

                // A null record list skips the adapter even on page 1, while an empty list on page
                // 1 passes this check and clears all rows.
                if (res.records!!.size > 0 || pageNum == 1) {
                    if (pageNum == 1) {
                        adapter!!.setData(res.records)
                        adapter!!.notifyDataSetChanged()
                    } else {
                        adapter!!.addItems(res.records!!)
                        adapter!!.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
