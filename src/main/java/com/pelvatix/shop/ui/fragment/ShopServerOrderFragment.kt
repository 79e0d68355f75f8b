/*
 * Shows a paged, pull-to-refresh list of shop service orders, filtered by the payment and order
 * status taken from a record passed in the fragment arguments. Lifecycle events, refresh and
 * load-more all set pageNo and call loadOrders, which hands the query to the injected presenter;
 * the presenter answers through onOrderLoaded, which updates hasMore and either replaces or
 * appends the adapter rows. pageNo and hasMore are the state shared between the request side and
 * the response side. Injection in initViews must run before any query, and the adapter must exist
 * before a response arrives, because onOrderLoaded drops responses while it is null.
 */
package com.pelvatix.shop.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.CommonUtils
import app.util.ImageLoader
import app.util.PreferenceStore
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryHeadResponse.Record
import com.pelvatix.shop.data.protocol.response.QueryOrderResponse
import com.pelvatix.shop.data.protocol.response.QueryOrderResponse.PromotionMaster
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.ServerOrderQueryPresenter
import com.pelvatix.shop.presenter.view.OrderCallback
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import com.kotlin.base.ui.fragment.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_shop_server_order.*

class ShopServerOrderFragment : BaseMvpFragment<ServerOrderQueryPresenter>(), OrderCallback, XListView.XListViewListener {


    // One-based page index sent with each query; onOrderLoaded also reads it to decide between
    // replacing and appending rows.
    private var pageNo: Long = 1
    private var pageSize: Long = 10
    // Set only by onOrderLoaded from the paging totals, and read by onLoadMore to decide whether
    // another page is requested.
    private var hasMore = false
    private var adapter: SearchAdapter? = null
    // Becomes true at the end of onViewCreated, so setUserVisibleHint does not query before the
    // list and adapter exist.
    private var isViewCreated = false

    // Filter source read from the "bill_info" argument; when it is absent, both status filters are
    // sent as null.
    private var billInfo: Record? = null


    // Builds the adapter and wires this fragment as the list's refresh and load-more listener,
    // with mEmptyLL as the list's empty view.
    private fun initActivityComponent() {
        adapter = SearchAdapter(context!!)

        mSearchListView.adapter = adapter

        mSearchListView.setOnOff(false)
        mSearchListView.setXListViewListener(this)

        mSearchListView.setPullLoadEnable(true)

        mSearchListView.emptyView = mEmptyLL

    }

    // Queries one page for the stored group ID, using the payment and order status of billInfo as
    // filters; the third filter is always null.
    private fun loadOrders() {
        val groupID: Int? = PreferenceStore.getInt("groupID")
        presenter.queryOrder(groupID.toString(), billInfo?.transOrderPayStatus, null, billInfo?.orderStatus, pageNo.toString(), pageSize.toString())

    }


    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_shop_server_order, container, false)
    }

    // The Dagger component injects the presenter here, and setView registers this fragment so
    // results come back through onOrderLoaded.
    override fun initViews() {
        DaggerShopComponent
                .builder()
                .baseModule(activityComponent)
                .orderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        presenter.setView(this)

    }

    // Clears the rows before resetting to page 1, so the list is empty until the first page
    // arrives and then replaced by it.
    override fun onRefresh() {
        if (adapter != null) {
            val items = adapter!!.items
            items?.clear()
            adapter!!.notifyDataSetChanged()
        }
        pageNo = 1
        loadOrders()
        mSearchListView?.stopRefresh()

    }

    // Returning to the screen reloads from page 1, so the response replaces the rows rather than
    // appending to them.
    override fun onResume() {
        super.onResume()
        pageNo = 1
        loadOrders()
    }

    // The argument is read before the first load so that query already carries the billInfo
    // filters.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle: Bundle? = arguments
        if (bundle != null && bundle.getSerializable("bill_info") != null) {
            billInfo = bundle.getSerializable("bill_info") as Record
        }
        initActivityComponent()
        loadOrders()
        isViewCreated = true
    }

    // Reloads page 1 whenever the fragment becomes visible to the user, but only once the view has
    // been created.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isViewCreated) {
            pageNo = 1
            loadOrders()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // When another page exists, pageNo advances before the query so onOrderLoaded appends;
    // otherwise the footer is stopped at once.
    override fun onLoadMore(xListViewFooter: XListViewFooter?) {
        if (hasMore) {
            pageNo++
            loadOrders()
        } else {
            xListViewFooter?.stopLoadMore()
        }
        // Whatever the branch, the list's load-more state is stopped one second later, without
        // waiting for the response.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                mSearchListView?.stopLoadMore()
            }
        }, 1000)
    }

    // hasMore is only recomputed when pageNo, pageSize and totalSize are all present; otherwise it
    // keeps its previous value.
    override fun onOrderLoaded(t: QueryOrderResponse) {
        if (adapter != null) {
            val page = t.page?.pageNo
            if (!page.isNullOrEmpty()) {
                val pageSize = t.page?.pageSize
                if (!pageSize.isNullOrEmpty()) {
                    val totalSize = t.page?.totalSize
                    if (!totalSize.isNullOrEmpty()) {
                        // more pages remain while the rows loaded so far are fewer than the total
                        if (page!!.toLong() * pageSize!!.toLong() < totalSize!!.toLong()) {
                            hasMore = true
                        } else {
                            hasMore = false
                        }
                    }

                }
            }
            // An empty or missing record list leaves the rows unchanged, but the list is still
            // notified. The branch below compares the fragment's own pageNo, not the page in the
            // response.
            var list: MutableList<PromotionMaster?>? = t.records?.toMutableList()
            if (list != null && list.size > 0) {
                if (pageNo == 1L) {
                    adapter!!.items = list
                } else {
                    adapter!!.addData(list)
                }
            }
            adapter!!.notifyDataSetChanged()
        }


    }

    // Binds each PromotionMaster to a row; only the first product detail and the first pay detail
    // of an order are shown.
    inner class SearchAdapter(context: Context) : PagerListAdapter<PromotionMaster>(context) {

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_shop_server_order
        }

        /**
         * The ViewHolder kept in the view tag is reused, so each view lookup happens once per
         * recycled row.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View? {
            var viewHolder: ViewHolder? = null
            if (convertView.tag != null) {
                viewHolder = convertView.tag as ViewHolder
            }
            if (viewHolder == null) {
                viewHolder = ViewHolder(convertView)
                convertView.tag = viewHolder
            }

            if (getItemData(position) != null) {
                val item = getItemData(position) as PromotionMaster
                if (item != null) {
                    // The first product's image field is loaded as a single address; a value
                    // without an http or https prefix is treated as a path on the resource host.
                    var icon: String? = item.orderProductDetails?.getOrNull(0)?.productImgUrlLst
                    if (!icon.isNullOrEmpty()) {
                        // relative image paths are served from the resource host
                        if (!icon!!.startsWith("http", true)) {
                            icon = "http://res.example/$icon"
                        }
                        ImageLoader.loadImage(context!!, icon, viewHolder.icon, R.drawable.service_shop_default_icon)
                    } else {
                        // With no image address, the loader still runs with the default shop icon
                        // as placeholder, so a recycled row does not keep the previous image.
                        ImageLoader.loadImage(context!!, "", viewHolder.icon, R.drawable.service_shop_default_icon)
                    }


                    if (!item.orderStatusText.isNullOrEmpty()) {
                        viewHolder.payStatusView.text = item.orderStatusText
                    } else {
                        viewHolder.payStatusView.text = ""
                    }

                    if (!item.orderProductDetails?.getOrNull(0)?.productName.isNullOrEmpty()) {
                        viewHolder.nameView.text = item.orderProductDetails?.get(0)?.productName
                    } else {
                        viewHolder.nameView.text = ""
                    }
                    if (!item.orderProductDetails?.getOrNull(0)?.productUnitSalesPrice_S.isNullOrEmpty()) {
                        viewHolder.priceView.text = "\u00A5${item.orderProductDetails?.get(0)?.productUnitSalesPrice_S}"
                    } else {
                        viewHolder.priceView.text = ""
                    }
                    // Price and unit are combined into the message line: price "12.5" with unit
                    // "kg" shows ¥12.5/kg, and with no unit it shows ¥12.5.
                    val price: String = if (!item.orderProductDetails?.getOrNull(0)?.productUnitSalesPrice.isNullOrEmpty()) {
                        item.orderProductDetails?.get(0)?.productUnitSalesPrice!!
                    } else {
                        ""
                    }
                    val unit: String = if (!item.orderProductDetails?.getOrNull(0)?.productUnit.isNullOrEmpty()) {
                        item.orderProductDetails?.get(0)?.productUnit!!
                    } else {
                        ""
                    }
                    if (unit.isEmpty()) {
                        viewHolder.messageView.text = "\u00A5$price"
                    } else {
                        viewHolder.messageView.text = "\u00A5$price/$unit"
                    }
                    if (!item.orderProductDetails?.getOrNull(0)?.productNumber.isNullOrEmpty()) {
                        val num = item.orderProductDetails?.get(0)?.productNumber!!
                        viewHolder.numView.text = "x $num"
                    } else {
                        viewHolder.numView.text = ""
                    }
                    if (!item.transOrderTotalMoney.isNullOrEmpty()) {
                        viewHolder.sumMoneyView.text = "\u00A5${item.transOrderTotalMoney}"
                    } else {
                        viewHolder.sumMoneyView.text = ""
                    }
                    // The pay, copy and status views appear only when supportPay is true; a null
                    // value hides them like false does.
                    if (item.supportPay != null && item.supportPay == true) {
                        viewHolder.payView.visibility = View.VISIBLE
                        viewHolder.copyOrderTv.visibility = View.VISIBLE
                        viewHolder.statusView.visibility = View.VISIBLE
                    } else {
                        viewHolder.payView.visibility = View.GONE
                        viewHolder.copyOrderTv.visibility = View.GONE
                        viewHolder.statusView.visibility = View.GONE
                    }
                    if (!item.orderPayDetailList?.getOrNull(0)?.payChannelName.isNullOrEmpty()) {
                        viewHolder.statusView.text = "${item.orderPayDetailList?.get(0)?.payChannelName}支付未完成"
                    } else {
                        viewHolder.statusView.text = ""
                    }

                    // The pay URL is read at bind time and captured by the listener; because the
                    // listener is set again on every bind, a recycled row copies the URL of its
                    // current order.
                    val payUrl = item.orderPayDetailList?.getOrNull(0)?.payUrl
                    viewHolder.copyOrderTv.setOnClickListener {
                        if (!payUrl.isNullOrEmpty()) {
                            CommonUtils.copyToClipboard(context!!, payUrl!!)
                        } else {
                            ToastUtils.showToast(context!!, "付款链接为空，复制失败", 0)
                        }
                    }
                    // The pay button and the whole row open the same detail screen, passing the
                    // order under the "bill_info" key.
                    viewHolder.payView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            ARouter.getInstance()
                                    .build("/hualalapay_shop/shop_server_order_detail")
                                    .withSerializable("bill_info", item)
                                    .navigation()
                        }

                    })
                    viewHolder.itemLayout.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            ARouter.getInstance()
                                    .build("/hualalapay_shop/shop_server_order_detail")
                                    .withSerializable("bill_info", item)
                                    .navigation()
                        }

                    })
                }
            }

            return convertView
        }

        /**
         * Appends without notifying; onOrderLoaded calls notifyDataSetChanged afterwards.
         */
        fun addData(newRecords: MutableList<PromotionMaster?>) {
            items.addAll(newRecords)
        }

        private inner class ViewHolder {
            val icon: ImageView
            val nameView: TextView
            val payStatusView: TextView
            val messageView: TextView
            val statusView: TextView
            val priceView: TextView
            val sumMoneyView: TextView
            val numView: TextView
            val payView: TextView
            val copyOrderTv: TextView
            val itemLayout: RelativeLayout

            /**
             * Each lookup is forced non-null, so a row layout that lacks one of these IDs throws
             * when the holder is created.
             */
            constructor(convertView: View) {
                icon = convertView.findViewById(R.id.mIv)!!
                nameView = convertView.findViewById(R.id.mName)!!
                payStatusView = convertView.findViewById(R.id.mPayStatus)!!
                messageView = convertView.findViewById(R.id.mMessage)!!
                statusView = convertView.findViewById(R.id.mStatus)!!
                priceView = convertView.findViewById(R.id.mPrice)!!
                sumMoneyView = convertView.findViewById(R.id.mSumMoney)!!
                numView = convertView.findViewById(R.id.mNum)!!
                payView = convertView.findViewById(R.id.mPay)!!
                copyOrderTv = convertView.findViewById(R.id.mCopyOrderTv)!!
                itemLayout = convertView.findViewById(R.id.mItem)!!
            }
        }
    }
}
