/*
 * Shows a list of delivery-order rows for one status type, taken from the "type" argument, and
 * opens an order's detail screen when a row is tapped. For type 1, rows passed in the "shop_info"
 * argument fill the list the first time the view is built. Each time the fragment becomes visible
 * after its view exists, loadData asks the presenter for the list, and the answer comes back
 * through showWmRateList. A tap asks the presenter for the order detail, and showOrderDetail turns
 * its two status codes into a source number with mapStatus before routing.
 */
package com.pelvatix.order.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.net.response.NewOrderDetailResponse
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.pagerlistview.BasePageListView
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.GetShopOrderSendWmRateListResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.OrderDetailPresenter
import com.pelvatix.order.view.OrderDetailView
import com.kotlin.base.ui.fragment.BaseMvpFragment
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.fragment_pass_back.*

class PassbackFragment : BaseMvpFragment<OrderDetailPresenter>(), OrderDetailView, BasePageListView.OnPageListener {

    // Set only from the arguments in onCreateView; it picks the row status label and is sent as
    // the last value of the list request.
    var type : Int = 0
        private set
    // Rows handed in through the arguments, used only for the first display of type 1; not the
    // same as the shopInfo preference string in loadData.
    private var shopInfo: GetShopOrderSendWmRateListResponse? = null
    // Lets setUserVisibleHint start a load only after mSearchListView exists, since showWmRateList
    // writes into it.
    private var viewCreated = false
    private var adapter: SearchAdapter?= null
    // Cleared after the argument rows are shown once, so a rebuilt view does not show them again.
    private var firstLoad = true

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //设置布局
        return inflater.inflate(R.layout.fragment_pass_back,container,false)
    }

    // The presenter is injected and bound to this fragment here; every presenter call below needs
    // this.
    override fun initViews() {
        //注入
        DaggerOrderComponent
                .builder()
                .baseComponent(activityComponent)
                .orderServiceHolder(OrderServiceHolder())
                .build().inject(this)

        //绑定
        presenter.setView(this)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Read before super builds the view. A missing "type" gives 0, which matches no status
        // label.
        arguments?.run {
            type = getInt("type")
            // The null check is needed because casting null to the non-null response type would
            // throw.
            if (getSerializable("shop_info") != null) {
                shopInfo = getSerializable("shop_info") as GetShopOrderSendWmRateListResponse
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //初始化view
        initView()
        // Set only after initView, so a visibility change that starts a load finds the adapter and
        // list in place.
        viewCreated = true
        // A null or empty argument list leaves the adapter empty, but the list is still marked
        // finished.
        if (type == 1 && firstLoad) {
            adapter?.run {
                shopInfo?.orderSendList?.run {
                    if (this.size > 0) {
                        adapter?.setData(this)
                        notifyDataSetChanged()
                    }
                }
            }
            mSearchListView.setState(BasePageListView.ListState.STATE_FINISH)
            firstLoad = false
        }

    }

    private fun initView() {
        // Throws if the fragment is not attached to a context.
        var adapter = SearchAdapter(context!!)
        this.adapter = adapter
        mSearchListView.adapter = adapter
        mSearchListView.setEmptyView(mEmptyLL)
        mSearchListView.setOnPageListener(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each switch to visible starts a fresh request; becoming hidden does nothing.
        if (isVisibleToUser && viewCreated) loadData()
    }

    private fun loadData() {
        // Session values come from PreferenceStore; the int group id is sent as a string.
        val groupId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        val deviceInfo = PreferenceStore.getString("deviceInfo")
        val employee = PreferenceStore.getString("employee")
        val shopInfo = PreferenceStore.getString("shopInfo")
        presenter.loadShopWmRateList(groupId.toString(), shopId, deviceInfo, employee, shopInfo, type.toString())
    }

    // Empty, so no further pages are requested and one load fills the list.
    override fun onLoadMore(page: Int) {

    }

    inner class SearchAdapter(context : Context): PagerListAdapter<GetShopOrderSendWmRateListResponse.WmOrderRate>(context){

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_pass_back
        }

        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            // Keeps one holder per row view in its tag, so recycled views skip the findViewById
            // lookups.
            val holder = (convertView.tag as ViewHolder?) ?: ViewHolder(convertView).apply {
                convertView.tag = this
            }
            getItem(position)?.let { item ->
                holder.typeView.text = item.channelName.orEmpty() + item.inviteCode.orEmpty()
                // The label follows the fragment's type, not the item; any other type leaves the
                // recycled row's old text.
                when (type) {
                    1 -> {
                        holder.statusView.text = "待上传"
                    }
                    2 -> {
                        holder.statusView.text = "上传中"
                    }
                    3 -> {
                        holder.statusView.text = "成功"
                    }
                    4 -> {
                        holder.statusView.text = "失败"
                    }
                }
                // The listener is set again on each bind, so a recycled row opens its current
                // item.
                holder.contentLayout.setOnClickListener {
                    val groupId = PreferenceStore.getInt("groupID")
                    val shopId = PreferenceStore.getString("shopId")
                    val deviceInfo = PreferenceStore.getString("deviceInfo")
                    val employee = PreferenceStore.getString("employee")
                    val shopInfo = PreferenceStore.getString("shopInfo")
                    val orderKey = item.orderKey
                    // A null or empty order key makes the tap do nothing.
                    if (!orderKey.isNullOrEmpty()) presenter.loadOrderDetail(groupId.toString(), shopId, deviceInfo, employee, shopInfo, orderKey, "1")
                }
            }
            return convertView
        }

        private inner class ViewHolder(view: View) {
            val statusView: TextView = view.findViewById<View>(R.id.mStatus) as TextView
            val typeView: TextView = view.findViewById<View>(R.id.mOrderType) as TextView
            val contentLayout: RelativeLayout = view.findViewById<View>(R.id.mContent) as RelativeLayout
        }
    }

    override fun showOrderDetail(result: NewOrderDetailResponse) {
        result.data?.run {
            val DeliverStatus = deliverStatus
            // If either status is null or empty, no navigation happens.
            if (DeliverStatus.isNullOrEmpty()) return
            val orderTransformStatus = orderTransformStatus
            if (orderTransformStatus.isNullOrEmpty()) return
            val status = mapStatus(DeliverStatus, orderTransformStatus)
            ARouter.getInstance().build("/hualalapay_order/order_detail")
                    .withSerializable("order_detail", result.data)
                    .withInt("source", status)
                    .withString("from", "chargement")
                    .navigation()
        }
    }

    // Branch order matters. ("0","1") gives 9. ("2","9") gives 11 before the "2"/"9" check is
    // reached. ("5","2") is kept out of 13 by the negation and gives 14. ("8","10") gives 13.
    // ("4","3") matches nothing and gives 16.
    fun mapStatus(deliverStatus: String, orderTransformStatus: String): Int {
        var result = 0
        when {
            deliverStatus == "0" && (orderTransformStatus == "0" || orderTransformStatus == "1" || orderTransformStatus == "4") -> result = 9
            deliverStatus == "1" && (orderTransformStatus == "0" || orderTransformStatus == "1" || orderTransformStatus == "4") -> result = 10
            deliverStatus == "2" -> result = 11
            deliverStatus == "3" -> result = 12
            (deliverStatus == "5" ||
                    deliverStatus == "6" ||
                    deliverStatus == "7" ||
                    deliverStatus == "9" ||
                    orderTransformStatus == "10") && !(orderTransformStatus == "2" || orderTransformStatus == "9") -> result = 13
            orderTransformStatus == "2" || orderTransformStatus == "9" -> result = 14
            deliverStatus == "4" && (orderTransformStatus == "4" || orderTransformStatus == "5" || orderTransformStatus == "7") -> result = 15
            else -> result = 16
        }
        return result
    }

    // first is a result code, second a message, and third the payload. The list is marked finished
    // in every case, even when the adapter is null.
    override fun showWmRateList(result: Triple<String, String, GetShopOrderSendWmRateListResponse?>) {
        adapter?.apply {
            // Only "000" fills the list. An empty or missing list empties it, so no old rows stay.
            if (result.first == "000") {
                setData(result.third?.orderSendList)
                notifyDataSetChanged()
            }else if(result.second.isNullOrEmpty().not()){
                // On any other code with a message, a toast is shown and the rows already in the
                // list stay as they were.
                ToastUtils.show(this@PassbackFragment.context, result.second, Toast.LENGTH_SHORT)
            }
        }
        mSearchListView.setState(BasePageListView.ListState.STATE_FINISH)
    }
}
