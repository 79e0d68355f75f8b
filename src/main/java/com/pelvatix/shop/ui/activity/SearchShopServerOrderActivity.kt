/*
 * Searches a group's service orders by keyword and shows them in a paged list that supports
 * pull-to-refresh and load-more. Each non-empty edit of the search field stores the keyword,
 * resets pageNo to 1 and calls loadOrders, which sends the group id, keyword and paging values to
 * the presenter. Query results arrive in onOrderQueried, the callback this activity implements; it
 * derives hasMore from the response's page counts and then replaces or appends the adapter's rows.
 * onRefresh and onLoadMore reuse the same keyword and pageNo fields. SearchAdapter builds each row
 * from an order's first product detail and first payment entry, and its buttons open the detail
 * route or copy the payment link.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.CommonUtils as DeviceUtils
import app.util.ImageLoader
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryOrderResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.view.OrderQueryCallback
import com.pelvatix.shop.presenter.OrderQueryPresenter
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import kotlinx.android.synthetic.main.activity_search_shop_server_order.*

@Route(path = "/hualalapay_shop/search_shop_server_order")
class SearchShopServerOrderActivity: BaseMvpActivity<OrderQueryPresenter>(), OrderQueryCallback, XListView.XListViewListener {

    // Created in initActivityComponent; onOrderQueried does nothing while it is still null.
    private var adapter: SearchAdapter? = null
    // The 1-based page to request. It is reset to 1 for a new keyword and on refresh, and raised
    // by onLoadMore; onOrderQueried also reads it to choose between replacing and appending rows.
    private var pageNo=1L
    private var pageSize=10L
    // Starts false, so load-more only hides the footer until a response with page counts arrives.
    // A response that lacks any of pageNo, pageSize or totalSize leaves the previous value in
    // place.
    private var hasMore=false

    // The search term sent by loadOrders, set through setKeyword.
    private var keyword:String = ""

    // Builds the Dagger component with the swipe-back base module and a new OrderServiceConverter,
    // passes this activity to visit, and then registers the activity as the presenter's view.
    override fun initPresenter() {
        DaggerShopComponent.builder()
                .setBaseModule(initSwipeBack())
                .setOrderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        mPresenter.setView(this)
    }

    // Called from onCreate after setContentView, because the synthetic view references used here
    // need the layout to be inflated first.
    private fun initActivityComponent() {


        mHeaderBar.setTitleText("搜索")

        adapter = SearchAdapter(this)
        mSearchListView.adapter = adapter
        mSearchListView.setOnOff(false)
        mSearchListView.setXListViewListener(this)
        mSearchListView.setPullLoadEnable(true)
        mSearchListView.setEmptyView(mEmptyLL)

        mSearchMangermentEv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // This fires on every change, so typing three characters sends three separate queries,
            // each starting from page 1.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each non-empty edit stores the keyword and starts a query from page 1.
                if (!s.isNullOrEmpty()){
                    setKeyword(s.toString())
                    pageNo = 1
                    mDeleteIV.visibility=View.VISIBLE
                    mSearchListView.visibility=View.GONE
                    loadOrders()
                }else{
                    mDeleteIV.visibility=View.INVISIBLE
                    adapter!!.items.clear()
                    adapter!!.notifyDataSetChanged()
                }

            }

        })

        // Setting empty text runs onTextChanged's empty branch, which hides this icon and clears
        // the list.
        mDeleteIV.setOnClickListener {
            mSearchMangermentEv.setText("")
        }

        // Asks the input method to show the soft keyboard for the search field when the screen
        // opens.
        showKeyboard(mSearchMangermentEv)
    }

    // The group id is read as an int from preferences and sent as text, with empty strings for the
    // second and fourth arguments. For example, on page 2 this sends "2" and "10" as the paging
    // values.
    private fun loadOrders() {
        var groupId = PreferenceStore.getInt("groupID")
        mPresenter.queryOrder(groupId.toString(),"",keyword,"",pageNo.toString(),pageSize.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_shop_server_order)
        initActivityComponent()

    }

    // stopRefresh runs right after the query is sent, not when the response arrives.
    override fun onRefresh() {
        pageNo = 1
        loadOrders()
        mSearchListView.stopRefresh()
    }

    // With more pages available, the next page is requested; otherwise the footer is hidden. In
    // both cases stopLoadMore runs one second later, whatever the response timing.
    override fun onLoadMore(completedView: XListViewFooter?) {
        if (hasMore) {
            pageNo ++
            loadOrders()
        } else {
            completedView?.hide()
        }
        Handler().postDelayed(
                { mSearchListView.stopLoadMore() }, 1000)
    }

    fun setKeyword(g: String) {
        keyword = g
    }


    private fun showKeyboard(editText: EditText) {
        val inputManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(editText, 0)
    }

    // Inside these lambdas, pageNo and pageSize are the response's string values, which shadow the
    // fields. For example, pageNo "2", pageSize "10" and totalSize "25" give 20 < 25, so hasMore
    // is true; pageNo "3" gives 30 < 25, so hasMore is false.
    override fun onOrderQueried(response: QueryOrderResponse) {
        if (adapter != null) {
            response?.page?.let { it ->
                it.pageNo?.let { pageNo ->
                    if(!pageNo.isNullOrEmpty()) {
                        it.pageSize?.let { pageSize ->
                            if (!pageSize.isNullOrEmpty()) {
                                it.totalSize?.let { totalSize ->
                                    if (!totalSize.isNullOrEmpty()) {
                                        hasMore = pageNo.toLong() * pageSize.toLong() < totalSize.toLong()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            response?.records?.let {
                if (it.size > 0 || pageNo == 1L) {
                    // This reads the activity's pageNo field, not the response's. Page 1 replaces
                    // the rows, even with an empty list, and later pages append. An empty list on
                    // a later page, or a null record list, leaves the rows as they are.
                    if (pageNo.toLong()==1L) {
                        adapter!!.setItems(it)
                    } else {
                        adapter!!.appendItems(it)
                    }
                }
            }
            // Runs even when records is null, so the list redraws on every response.
            adapter!!.notifyDataSetChanged()
        }

    }

    // Binds orders to rows; the items list and getItemAt come from PagerListAdapter.
    inner class SearchAdapter(context: Context) : PagerListAdapter<QueryOrderResponse.PromotionMaster>(context) {
        override fun getItemView(position: Int, view: View, parent: ViewGroup?): View {
            val holder: ViewHolder
            var convertView=view
            // A recycled view keeps its ViewHolder in its tag, so the findViewById lookups run
            // only once per view.
            if (convertView.tag == null) {
                holder = ViewHolder(convertView)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }

            // If the item is null, the view is returned unchanged and keeps whatever a recycled
            // row last showed.
            if (getItemAt(position) != null) {
                val master = getItemAt(position) as QueryOrderResponse.PromotionMaster
                // Only the first product detail is shown; an empty list leaves its fields blank.
                var detailsEntity=master.orderProductDetails.firstOrNull()

                if (!detailsEntity?.productImgUrlLst.isNullOrEmpty()) {

                    var productImgUrlLst:String
                    productImgUrlLst=detailsEntity?.productImgUrlLst!!

                    // Relative image paths are served from the resource host
                    if (!productImgUrlLst.startsWith("http", true)){
                        productImgUrlLst="http://res.images.example/"+detailsEntity?.productImgUrlLst
                    }
                    ImageLoader.loadImage(this@SearchShopServerOrderActivity,productImgUrlLst,holder.productImage, R.drawable.service_shop_default_icon)
                }else{
                    // An empty URL leaves the image to the default service icon passed as the
                    // fallback.
                    ImageLoader.loadImage(this@SearchShopServerOrderActivity,"",holder.productImage, R.drawable.service_shop_default_icon)
                }


                holder.payStatusView.text=if (!master.orderStatusText.isNullOrEmpty()){ master.orderStatusText}else{""}
                holder.nameView.text=if (!detailsEntity?.productName.isNullOrEmpty()){detailsEntity?.productName}else{""}
                holder.priceView.text=if (!detailsEntity?.productUnitSalesPrice_S.isNullOrEmpty()){"¥"+detailsEntity?.productUnitSalesPrice_S}else{""}

                // The message line becomes "¥12/次" for price "12" with unit "次", "¥12" with no
                // unit, and only "¥" when both are missing.
                var productUnitSalesPrice=if (!detailsEntity?.productUnitSalesPrice.isNullOrEmpty()){detailsEntity?.productUnitSalesPrice!!}else{""}
                var productUnit=if (!detailsEntity?.productUnit.isNullOrEmpty()){detailsEntity?.productUnit!!}else{""}
                if (productUnit.isNullOrEmpty()) {
                    holder.messageView.text = "¥" + productUnitSalesPrice
                }else{
                    holder.messageView.text = "¥" + productUnitSalesPrice + "/" + productUnit
                }
                // For example, a quantity of "3" shows as "x 3".
                holder.numView.text=if (!detailsEntity?.productNumber.isNullOrEmpty()){"x "+detailsEntity?.productNumber!!}else{""}
                holder.sumMoneyView.text=if (!master.transOrderTotalMoney.isNullOrEmpty()){"¥"+master.transOrderTotalMoney}else{""}

                // The pay, copy and status views are shown only when supportPay is true; null and
                // false both hide them.
                if (master.supportPay == true) {
                    holder.payView.visibility=View.VISIBLE
                    holder.copyOrderView.visibility=View.VISIBLE
                    holder.statusView.visibility=View.VISIBLE
                }else{
                    holder.payView.visibility=View.GONE
                    holder.copyOrderView.visibility=View.GONE
                    holder.statusView.visibility=View.GONE
                }

                // Only the first payment entry is used; with none the status stays empty.
                var orderPayDetailDto=master.orderPayDetailList.firstOrNull()
                // The status shows the first payment channel's name followed by a fixed suffix.
                if (!orderPayDetailDto?.payChannelName.isNullOrEmpty()){
                    val payChannelName = orderPayDetailDto?.payChannelName
                    holder.statusView.text = payChannelName.toString() + "支付未完成"
                }else{
                    holder.statusView.text ="" }
                // A new listener is attached on every bind and captures the first payment entry's
                // URL, which is null when there are no payment entries.
                holder.copyOrderView.setOnClickListener(CopyPayUrlListener(master.orderPayDetailList.firstOrNull()?.payUrl))
                // Opens the order detail route with the whole order serialized under "bill_info";
                // tapping the row below does the same.
                holder.payView.setOnClickListener {
                    ARouter.getInstance()
                        .build("/hualalapay_shop/shop_server_order_detail")
                        .withSerializable("bill_info", master)
                        .navigation()
                }

                holder.itemView.setOnClickListener {
                        ARouter.getInstance()
                            .build("/hualalapay_shop/shop_server_order_detail")
                            .withSerializable("bill_info", master)
                            .navigation()
                }
            }
            return convertView
        }

        /**
         * Adds the rows without notifying the list; onOrderQueried calls notifyDataSetChanged
         * afterward.
         */
        fun appendItems(list: List<QueryOrderResponse.PromotionMaster>) {
            items.addAll(list)
        }

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_shop_server_order
        }
        /**
         * Each lookup is forced non-null, so item_shop_server_order must contain every one of
         * these ids.
         */
        private inner class ViewHolder(view: View) {

            val productImage: ImageView=view.findViewById(R.id.mIv)!!
            val nameView: TextView=view.findViewById(R.id.mName)!!
            val payStatusView: TextView=view.findViewById(R.id.mPayStatus)!!
            val messageView: TextView=view.findViewById(R.id.mMessage)!!
            val statusView: TextView=view.findViewById(R.id.mStatus)!!
            val priceView: TextView=view.findViewById(R.id.mPrice)!!
            val sumMoneyView: TextView=view.findViewById(R.id.mSumMoney)!!
            val numView: TextView=view.findViewById(R.id.mNum)!!
            val payView: TextView=view.findViewById(R.id.mPay)!!
            val copyOrderView: TextView=view.findViewById(R.id.mCopyOrderTv)!!
            val itemView: RelativeLayout=view.findViewById(R.id.mItem)!!
        }
        /**
         * Copies the captured payment URL to the clipboard, or shows a short toast saying copying
         * failed when the URL is null or empty.
         */
        inner class CopyPayUrlListener(private val payUrl: String?) : View.OnClickListener {
            override fun onClick(v: View) {
                if (!payUrl.isNullOrEmpty()) {
                    DeviceUtils.copyToClipboard(this@SearchShopServerOrderActivity, payUrl!!)
                } else {
                    ToastUtils.showToast(this@SearchShopServerOrderActivity, "付款链接为空，复制失败", 0)
                }
            }
        }
        }
}
