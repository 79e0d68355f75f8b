/*
 * Shows one paged, pull-to-refresh list of marketing promotions, and the fragment argument "info"
 * picks which status group it asks the presenter for. Each load is requested with the current
 * pageNo. The result comes back in onMarketingListLoaded, which either replaces the adapter's rows
 * or appends to them. hasMore, worked out from the response totals, controls whether onLoadMore
 * fetches the next page or shows the footer's no-more state. The inner adapter binds each
 * promotion's tag, name, discount, date range and pause state, and sends taps on supported tags to
 * the detail route.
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
import android.widget.Toast
import app.util.PreferenceStore
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.MarketingListResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.MarketingListPresenter
import com.pelvatix.shop.presenter.view.MarketingListCallback
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import com.kotlin.base.ui.fragment.BaseMvpFragment
import java.text.DecimalFormat
import kotlinx.android.synthetic.main.fragment_marketing_list.*
import org.json.JSONObject

/*
 * 营销管理
 *
 */
class MarketingListFragment: BaseMvpFragment<MarketingListPresenter>(), MarketingListCallback, XListView.XListViewListener {
    /**
     * Set only at the end of onViewCreated, so setUserVisibleHint does not load before the list
     * view and adapter exist.
     */
    private var loaded = false
    /**
     * Stays false until a response carries usable paging totals, so onLoadMore does not fetch
     * again before the first page arrives.
     */
    private var hasMore = false
    private var adapter: SearchAdapter? = null
    /**
     * The 1-based page sent with each request; it is also read when a response arrives to choose
     * between replace and append.
     */
    private var pageNo:Long = 1L
    private var pageSize:Long = 10L
    /**
     * Empty until the arguments supply a value, and loadData does nothing while it is empty.
     */
    private var marketingType : String = ""


    /**
     * Adapter creation, listener registration and empty-view setup must run before loadData,
     * because responses write into this adapter.
     */
    private fun initActivityComponent() {

        adapter = SearchAdapter(context!!)
        mSearchListView.adapter = adapter
        mSearchListView.setOnOff(false)

        mSearchListView.setXListViewListener(this)
        mSearchListView.setPullLoadEnable(true)
        mSearchListView.setEmptyView(mEmptyLL)
    }

    /**
     * Group and shop IDs are read from preferences on every call, so each page request uses the
     * values stored at that moment.
     */
    private fun loadData(){
        val group =PreferenceStore.getInt("groupID")
        val shopId =PreferenceStore.getString("shopId")
        if (!marketingType.isEmpty()) {
            // 按列表类型查询对应状态的营销活动
            if (marketingType == "0") {
                // Type "0" asks for status "2", type "1" for status "1", and any other non-empty
                // type for "3"; the four null filters are passed unchanged on every call.
                presenter.queryMarketingList(group.toString(), shopId, "2", null, null, null, null, pageNo.toString(), pageSize.toString())
            } else if (marketingType == "1") {
                presenter.queryMarketingList(group.toString(), shopId, "1", null, null, null, null, pageNo.toString(), pageSize.toString())
            } else {
                presenter.queryMarketingList(group.toString(), shopId, "3", null, null, null, null, pageNo.toString(), pageSize.toString())
            }
        }
    }

    /**
     * Inserts slashes into compact eight-digit dates, for example "12345678" becomes "1234/56/78".
     * Strings of seven characters or fewer come back unchanged, and an empty string returns empty.
     */
    fun formatDate(date:String): String {
        var dateStr = date
        if (dateStr.isEmpty())
            return ""
        try {
            if (date.length > 7){
                val year = dateStr.substring(0, 4)
                val month = dateStr.substring(4, 6)
                val day = dateStr.substring(6, 8)
                dateStr  = year + "/" + month + "/" + day
            }
        }catch (e:Exception){

        }
        return dateStr
    }

    /**
     * Clears the rows and restarts at page 1 so the next response replaces the list instead of
     * adding to it.
     */
    override fun onRefresh() {
        adapter?.getData()?.clear()
        adapter?.notifyDataSetChanged()
        pageNo = 1L
        loadData()
        // The refresh header is stopped straight away, without waiting for the response.
        mSearchListView?.stopRefresh()
    }


    /**
     * Each resume clears the list and reloads page 1, so returning from the detail screen shows
     * fresh data.
     */
    override fun onResume() {
        super.onResume()
        adapter?.getData()?.clear()
        adapter?.notifyDataSetChanged()
        pageNo = 1L
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val info = arguments
        if(info != null){
            // The "info" argument becomes marketingType and decides both the status queried and
            // whether pause icons appear.
            marketingType = info.getString("info")!!
        }

        initActivityComponent()
        loadData()
        loaded = true
    }

    /**
     * Reloads page 1 when the page becomes visible again, but does not clear the adapter here; the
     * page-1 response replaces the rows through setData.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && loaded) {
            pageNo = 1L
            loadData()
        }
    }

    /**
     * Injection must happen before any use of presenter, and setView links the callbacks to this
     * fragment.
     */
    override fun initViews() {
        DaggerShopComponent
                .builder()
                .setBaseModule(activityComponent)
                .orderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        presenter.setView(this)
    }

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_marketing_list, container, false)
    }

    /**
     * pageNo goes up before the request, so the response takes the append path.
     */
    override fun onLoadMore(footer: XListViewFooter?) {
        if (hasMore) {
            pageNo = pageNo + 1
            //查询数据
            loadData()
        }else{
            if (footer != null) {
                footer.showNoMore()
            }
        }
        // The load-more footer is stopped after one second in both branches, whether or not a page
        // was requested.
        val handler = Handler()
        handler.postDelayed(Runnable {
            mSearchListView?.stopLoadMore()
        }, 1000)
    }


    /**
     * 营销列表结果
     *
     * @param response
     */
    override fun onMarketingListLoaded(response: MarketingListResponse) {
        // hasMore is only recalculated when pageNo, pageSize and totalSize are all present and
        // non-empty; otherwise the previous value stays.
        if(adapter != null){
            val pageno = response.pageNo
            val pagesize = response.pageSize
            val totalSize = response.totalSize
            if(pageno != null && pagesize != null && totalSize != null && !pageno.isNullOrEmpty() && !pagesize.isNullOrEmpty() && !totalSize.isNullOrEmpty()){
                // Example: page 2 with size 10 covers 20 rows, and a total of 25 gives 20 < 25, so
                // hasMore is true; page 3 gives 30, so hasMore becomes false.
                val currentSize = pageno.toLong() * pagesize.toLong()
                hasMore = currentSize < totalSize.toLong()
            }

            //查询数据
            if (response.promotionLst != null && response.promotionLst.size > 0) {
                // The fragment's own pageNo, not the one in the response, decides replace versus
                // append. An empty or null list leaves the rows as they are.
                if (pageNo == 1L) {
                    adapter!!.setData(response.promotionLst)
                } else {
                    adapter!!.addItems(response.promotionLst)
                }
            }

            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Rows are MarketingListResponse.PromotionMaster items using the layout from getItemLayoutId.
     */
    inner class SearchAdapter(context: Context) : PagerListAdapter<MarketingListResponse.PromotionMaster>(context) {

        override fun getItemView(position: Int, convertView: View, parent: ViewGroup?): View {
            // The holder is cached in the view tag, so recycled rows skip findViewById.
            var items = (if (convertView.tag != null) convertView.tag as ViewHolder else null)
            if (items == null) {
                items = ViewHolder(convertView)
                convertView.tag = items
            }

            if(getItemAt(position) != null){
                val promotion: MarketingListResponse.PromotionMaster? = getItemAt(position) as MarketingListResponse.PromotionMaster
                if (promotion != null){
                    //是否暂停
                    if(marketingType == "0" ) {
                        if (promotion?.isActive  == "0") {//暂停
                            items.pauseIcon.visibility = View.VISIBLE
                        } else {
                            items.pauseIcon.visibility = View.INVISIBLE
                        }
                    }else{
                        items.pauseIcon.visibility = View.INVISIBLE
                    }
                    //营销活动类型
                    if (!promotion?.tagLst.isNullOrEmpty()) {
                        items.typeNameView.text = promotion?.tagLst
                    } else {
                        items.typeNameView.text = ""
                    }
                    //营销活动明细
                    if (!promotion?.promotionName.isNullOrEmpty()) {
                        items.contentView.text = promotion?.promotionName
                    } else {
                        items.contentView.text = ""
                    }

                    // The icon and the discount text both depend on an exact match of tagLst
                    // against these fixed strings; an unmatched tag gets the first icon and no
                    // discount text.
                    if(promotion?.tagLst == "下单即折扣"){//下单即折扣
                        items.typeIcon.setImageResource(R.drawable.icon_xiadan_zhekou)
                        if (!promotion.ruleJson.isNullOrEmpty()) {
                            try {
                                // This tag keeps discountRate at the top level of ruleJson, while
                                // the next two tags read it from the first entry of the "stage"
                                // array.
                                val json = JSONObject(promotion.ruleJson!!).getDouble("discountRate")
                                // The "0.#" pattern drops a trailing zero, so a rate of 8.0 is
                                // shown as "8" followed by the suffix.
                                val df = DecimalFormat("0.#")
                                items.discountView.text = df.format(json) + "折"
                                items.discountView.visibility = View.VISIBLE
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }

                    }else if(promotion?.tagLst == "菜品折扣"){//菜品折扣
                        items.typeIcon.setImageResource(R.drawable.icon_caipin_zhekou)
                        if (!promotion.ruleJson.isNullOrEmpty()) {
                            try {
                                val jsonArr = JSONObject(promotion.ruleJson!!).getJSONArray("stage")
                                if(jsonArr.get(0) != null){
                                    val json = (jsonArr.get(0) as JSONObject).getDouble("discountRate")
                                    val df = DecimalFormat("0.#")
                                    items.discountView.text = df.format(json) + "折"
                                    items.discountView.visibility = View.VISIBLE
                                }
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }

                    }else if(promotion?.tagLst == "任意消费折扣"){//任意消费折扣
                        items.typeIcon.setImageResource(R.drawable.icon_renyi_zhekou)
                        if (!promotion.ruleJson.isNullOrEmpty()) {
                            try {
                                val jsonArr = JSONObject(promotion.ruleJson!!).getJSONArray("stage")
                                if(jsonArr.get(0) != null){
                                    val json = (jsonArr.get(0) as JSONObject).getDouble("discountRate")
                                    val df = DecimalFormat("0.#")
                                    items.discountView.text = df.format(json) + "折"
                                    items.discountView.visibility = View.VISIBLE
                                }
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }
                    }else if(promotion?.tagLst == "满减/每满减"){//满减/每满减
                        // Tags without a rate hide the discount view, which a recycled row might
                        // otherwise still show.
                        items.discountView.visibility = View.GONE
                        items.typeIcon.setImageResource(R.drawable.icon_manjian)
                    }else if(promotion?.tagLst == "特价菜"){//特价菜
                        items.discountView.visibility = View.GONE
                        items.typeIcon.setImageResource(R.drawable.icon_tejia)
                    }else{
                        items.discountView.visibility = View.GONE
                        items.typeIcon.setImageResource(R.drawable.icon_xiadan_zhekou)
                    }
                    //营销活动时间
                    if (!promotion?.startDate.isNullOrEmpty() && !promotion?.endDate.isNullOrEmpty()) {
                        // A start of "20000101" or an end of "29991231" shows the fixed open-ended
                        // text instead of a formatted range.
                        if(promotion?.startDate != "20000101" && promotion?.endDate != "29991231"){
                            items.timeView.text = formatDate(promotion.startDate!!) + "-" + formatDate(promotion.endDate!!)
                        }else{
                            items.timeView.text = "永久有效"
                        }
                    }

                    // The listener is replaced on every bind, so it always acts on the promotion
                    // currently in the row. Supported tags open the detail route with the ID and
                    // tag, and anything else shows a toast.
                    items.itemLayout.setOnClickListener{
                        //支持的活动类型跳转到活动详情，其余提示
                        if (promotion.tagLst == "下单即折扣" ||
                                promotion.tagLst == "菜品折扣" ||
                                promotion.tagLst == "任意消费折扣" ||
                                promotion.tagLst == "满减/每满减" ||
                                promotion.tagLst == "特价菜") {
                            if(promotion != null && !promotion?.promotionID.isNullOrEmpty()){
                                ARouter.getInstance().build("/hualalapay_shop/marketing_detail")
                                        .withString("info", promotion.promotionID)
                                        .withString("source", promotion.tagLst)
                                        .navigation()
                            }else{
                                val toast: Toast = Toast.makeText(requireActivity(), "promotionID不能为空", Toast.LENGTH_SHORT)
                                toast.show()
                            }

                        } else {
                            val toast: Toast = Toast.makeText(requireActivity(), "当前活动不支持在APP端查看详情", Toast.LENGTH_SHORT)
                            toast.show()
                        }
                    }
                }
            }

            return convertView
        }

        /**
         * Appends without notifying; onMarketingListLoaded calls notifyDataSetChanged afterwards.
         */
        fun addItems(items:List<MarketingListResponse.PromotionMaster>) {
            dataList.addAll(items)
        }

        override fun getItemLayoutId(position: Int): Int = R.layout.item_marketing_list

        /**
         * Looks up the row's child views once per inflated row; the casts fail if the layout's IDs
         * have different view types.
         */
        private inner class ViewHolder(view: View) {
            val typeIcon = view.findViewById<View>(R.id.mTypeIV) as ImageView
            val pauseIcon = view.findViewById<View>(R.id.mPause) as ImageView
            val typeNameView = view.findViewById<View>(R.id.mTypeName) as TextView
            val contentView = view.findViewById<View>(R.id.mContent) as TextView
            val discountView = view.findViewById<View>(R.id.mDiscountTv) as TextView
            val timeView = view.findViewById<View>(R.id.mTime) as TextView
            val itemLayout = view.findViewById<View>(R.id.mItemLL) as RelativeLayout
        }
    }
}
