/*
 * Shows a paged list of licenses for the group ID stored in preferences, optionally limited to
 * active or expired ones by a bill_info argument. Each request goes through LicensePresenter, and
 * the results come back in onLicenseLoaded. That callback either replaces the adapter data or
 * appends to it, depending on pageNo. Pull-to-refresh, load-more, onResume and becoming visible
 * all reset or advance pageNo before loadLicenses runs. hasMore is recomputed from each response's
 * paging fields and decides whether load-more asks for another page. SearchAdapter renders each
 * license row with name, term, product code, binding and an expiry badge or product image.
 */
package com.pelvatix.shop.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.ImageLoader
import app.util.PreferenceStore
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryLicenseResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.LicensePresenter
import com.pelvatix.shop.presenter.view.LicenseCallback
import com.pelvatix.shop.ui.view.refreshlist.XListView.XListViewListener
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import com.kotlin.base.ui.fragment.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_auth_server.*

public class AuthServerFragment : BaseMvpFragment<LicensePresenter>(), LicenseCallback, XListViewListener {
    private var adapter: SearchAdapter? = null
    // Set only by onLicenseLoaded; if a response lacks any paging field, the previous value is
    // kept.
    private var hasMore: Boolean = false
    // One-based page requested next; it is reset to 1 for every full reload and compared with 1 to
    // choose replace or append.
    private var pageNo: Long = 1
    private var pageSize: Long = 10
    // 1 selects active licenses and 2 expired ones; any other value or null sends no status
    // filter.
    private var billInfo: Int? = null

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_auth_server, container, false)
    }

    override fun initViews() {

        DaggerShopComponent
                .builder()
                .baseModule(activityComponent)
                .orderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        mPresenter.setView(this)

    }

    private fun loadLicenses() {
        val groupID = PreferenceStore.getInt("groupID")
        var chargeStatus: String? = null
        if (null != billInfo && billInfo == 1) { //正常
            chargeStatus = "LICENSE_STATUS_ACTIVE"
        } else if (null != billInfo && billInfo == 2) { //过期
            chargeStatus = "LICENSE_STATUS_EXPIRED"
        }
        // Paging numbers go to the presenter as strings, e.g. page 2 of size 10 becomes "2" and
        // "10"; the product argument is always null here.
        mPresenter.queryLicense(groupID.toString(), chargeStatus, null, pageNo.toString(), pageSize.toString())
    }

    private fun initActivityComponent() {
        adapter = SearchAdapter(context!!)
        mSearchListView.setAdapter(adapter)
        mSearchListView.setOnOff(false)
        mSearchListView.setXListViewListener(this)
        mSearchListView.setPullLoadEnable(true)
        mSearchListView.setEmptyView(mEmptyLL)
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground reloads from the first page.
        pageNo = 1
        loadLicenses()
    }

    // Guards setUserVisibleHint, which can be called before the view exists, so that no load runs
    // before the list is set up.
    private var viewCreated = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        // The key's presence is tested first because getInt alone would return 0 for a missing
        // key.
        if (bundle != null && bundle.getSerializable("bill_info") != null) {
            billInfo = bundle.getInt("bill_info")
        }
        initActivityComponent()
        loadLicenses()
        viewCreated = true
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        //用来判断Fragment是否可见
        if (isVisibleToUser && viewCreated) {//执行相应的操作
            // A fragment that becomes visible after its view was created reloads from page 1.
            pageNo = 1
            loadLicenses()
        }
    }

    inner class SearchAdapter public constructor(context: Context) : PagerListAdapter<QueryLicenseResponse.AuthLicenseItemDto>(context) {
        protected override fun getItemLayoutId(i: Int): Int {
            return R.layout.item_auth_server
        }

        protected override fun getItemView(i: Int, view: View, viewGroup: ViewGroup): View {
            // Reuses the holder cached in the row's tag, creating and caching one only for a
            // freshly inflated row.
            var viewHolder: AuthServerFragment.SearchAdapter.ViewHolder? = view.tag as AuthServerFragment.SearchAdapter.ViewHolder?
            if (viewHolder == null) {
                viewHolder = ViewHolder(view)

                view.tag = viewHolder
            }
            if (getDataItem(i) != null) {
                val item: QueryLicenseResponse.AuthLicenseItemDto = getDataItem(i) as QueryLicenseResponse.AuthLicenseItemDto

                if (item != null) {
                    if (!TextUtils.isEmpty(item.productName)) {
                        viewHolder.name.setText(item.productName)
                    } else {
                        viewHolder.name.setText("")
                    }
                    // The term reads label plus start-end, e.g. 2020.01.01-2021.01.01; if both
                    // dates are empty, only the label is shown.
                    if (TextUtils.isEmpty(item.authStartDate) && TextUtils.isEmpty(item.authEndDate)) {
                        viewHolder.data.setText("授权期限：")
                    } else {
                        viewHolder.data.setText("授权期限：" + item.authStartDate + "-" + item.authEndDate)
                    }
                    if (!TextUtils.isEmpty(item.productCode)) {
                        viewHolder.message.setText("产品编码：" + item.productCode)
                    } else {
                        viewHolder.message.setText("产品编码：")
                    }
                    if (TextUtils.isEmpty(item.bindingEntityName) && TextUtils.isEmpty(item.bindingEntityID)) {
                        viewHolder.status.setText("")
                    } else {
                        viewHolder.status.setText("授权维度:" + item.bindingEntityName + "(ID" + item.bindingEntityID + ")")
                    }

                    // Expired licenses show the past-due badge and a fixed expired icon instead of
                    // any product image.
                    if (item.licenseStatus.equals("LICENSE_STATUS_EXPIRED")) {
                        viewHolder.pastDue.visibility = View.VISIBLE
                        viewHolder.icon.setImageResource(R.drawable.auth_expired_icon)
                    } else {
                        viewHolder.pastDue.visibility = View.GONE
                        var imgUrl = item.productImgUrl;
                        if (TextUtils.isEmpty(imgUrl)) {
                            ImageLoader.loadImage(this@AuthServerFragment.context!!, "", viewHolder.icon, R.drawable.service_shop_default_icon)
                        } else {
                            // relative image paths are resolved against the resource host
                            if (!imgUrl!!.startsWith("http", true)) {
                                // A path that does not start with http (case-insensitive, so https
                                // also counts) is prefixed with the resource host, e.g. img/a.png
                                // becomes the host followed by /img/a.png.
                                imgUrl = "http://res.shop.example/$imgUrl"
                            }
                            ImageLoader.loadImage(this@AuthServerFragment.context!!, imgUrl, viewHolder.icon, R.drawable.service_shop_default_icon)
                        }
                    }

                }
            }
            return view
        }

        public fun appendRecords(records: List<QueryLicenseResponse.AuthLicenseItemDto>) {
            // Only extends the backing list; the caller must call notifyDataSetChanged, as
            // onLicenseLoaded does.
            dataList.addAll(records)
        }

        private inner class ViewHolder public constructor(view: View) {
            internal val icon: ImageView
            internal val name: TextView
            internal val data: TextView
            internal val message: TextView
            internal val status: TextView
            internal val pastDue: ImageView

            init {
                this.icon = view.findViewById<View>(R.id.mIv) as ImageView
                this.name = view.findViewById<View>(R.id.mName) as TextView
                this.data = view.findViewById<View>(R.id.mData) as TextView
                this.message = view.findViewById<View>(R.id.mMessage) as TextView
                this.status = view.findViewById<View>(R.id.mStatus) as TextView
                this.pastDue = view.findViewById<View>(R.id.mPastDue) as ImageView
                val bottom = view.findViewById<View>(R.id.mBottomRL) as RelativeLayout
                val renewalBt = view.findViewById<View>(R.id.mXuFeiBtn) as TextView
            }
        }
    }

    override fun onLoadMore(mFooterView: XListViewFooter?) {
        // Advances to the next page only when the last response said more exists; otherwise the
        // footer is marked finished.
        if (hasMore) {
            pageNo++
            loadLicenses()
        } else mFooterView?.loadFinished()
        //刷新状态
        val handler = Handler()
        // Whichever branch ran, the load-more indicator is stopped one second later on the main
        // thread; the safe call skips this if the view is gone.
        handler.postDelayed({
            mSearchListView?.stopLoadMore()
        }, 1000)
    }

    override fun onRefresh() {
        // Clears the rows at once so stale items vanish before page 1 arrives.
        if (adapter != null && adapter!!.dataList != null) {
            adapter!!.dataList.clear()
            adapter!!.notifyDataSetChanged()
        }
        pageNo = 1
        loadLicenses()
        // Stops the refresh indicator immediately, without waiting for the response.
        mSearchListView?.stopRefresh()
    }

    override fun onLicenseLoaded(response: QueryLicenseResponse) {
        if (adapter != null) {
            if (!response.page?.pageNo.isNullOrEmpty() && !response.page?.pageSize.isNullOrEmpty() && !response.page?.totalSize.isNullOrEmpty()) {
                // Uses the server's paging echo: page 2, size 10, total 25 gives 20 < 25, so more
                // exists; page 3 gives 30 < 25 false.
                hasMore = response.page?.pageNo!!.toLong() * response.page?.pageSize!!.toLong() < response.page?.totalSize!!.toLong()
            }

            if (response.records != null && response.records.size > 0) {
                // Page 1 replaces the rows and later pages append; a null or empty record list
                // changes nothing, though the adapter is still notified.
                if (pageNo == 1L) {
                    adapter!!.setData(response.records)
                } else {
                    adapter!!.appendRecords(response.records)
                }
            }
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
