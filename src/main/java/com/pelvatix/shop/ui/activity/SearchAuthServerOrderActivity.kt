/*
 * An Android screen that searches license records by keyword and shows them as a paged list. Each
 * non-empty edit of the search field stores the keyword, resets to page 1 and asks the presenter
 * for data, while clearing the field empties the adapter. The presenter answers through
 * onLicenseInfoLoaded, which works out whether more pages exist and then replaces or appends rows.
 * Pull-to-refresh and load-more reuse requestData, so mKeyword, mPageNo and hasMore are shared by
 * the text watcher, the list callbacks and the result handler.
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

import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.QueryLicenseResponse
import com.pelvatix.shop.presenter.LicenseSearchPresenter
import com.pelvatix.shop.presenter.view.LicenseInfoCallback
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import app.util.ImageLoader
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_search_auth_server_order.*

@Route(path = "/hualalapay_shop/search_auth_server_order")
class SearchAuthServerOrderActivity :BaseMvpActivity<LicenseSearchPresenter>(), LicenseInfoCallback, XListView.XListViewListener {

    // Created in initActivityComponent, which onCreate runs first; the text watcher's `!!` depends
    // on that order.
    private var mAdapter: SearchAdapter?=null
    private var mKeyword: String=""
    // One-based page number, sent as a string. A new keyword or a refresh resets it to 1 and
    // load-more increments it. onLicenseInfoLoaded reads it to choose between replacing and
    // appending rows.
    private var mPageNo: Long =1
    private var mPageSize: Long =10
    // Stays false until a response arrives with complete page data, so load-more before then only
    // shows the no-more footer.
    private var hasMore = false


    // Uses synthetic view references, so it must run after setContentView.
    private fun initActivityComponent() {

        mHeaderBar.setTitleText("搜索")

        mAdapter= SearchAdapter(this)
        mSearchListView.setAdapter(mAdapter)
        mSearchListView.setOnOff(false)
        mSearchListView.setXListViewListener(this)
        mSearchListView.setPullLoadEnable(true)
        mSearchListView.setEmptyView(mEmptyLL)

        // Every change that leaves text in the field sends a new request for page 1.
        mSearchMangermentEv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!=null && s.isNotEmpty()){
                    setKeyword(s.toString())
                    mPageNo = 1
                    mDeleteIV.setVisibility(View.VISIBLE)
                    mSearchListView.setVisibility(View.GONE)
                    requestData()
                }else{
                    // Only the rows are cleared; mKeyword and mPageNo keep their last values.
                    mDeleteIV.setVisibility(View.INVISIBLE)
                    mAdapter!!.getDataList().clear()
                    mAdapter!!.notifyDataSetChanged()
                }
            }

        })

        mDeleteIV.setOnClickListener {
            // Setting empty text fires the watcher's else branch, which clears the rows.
            mSearchMangermentEv.setText("")
        }

        mSearchMangermentEv.showSoftKeyboard()
    }
    private fun requestData() {
        // The stored group ID is sent as a string, and the second query argument is passed as
        // null.
        var group=PreferenceStore.getInt("groupID")
        presenter.queryLicense(group.toString(),null,mKeyword,mPageNo.toString(),mPageSize.toString())
    }

    override fun initPresenter() {
        // The component is built and given this activity through visit before attachView is called
        // on the presenter.
        DaggerShopComponent.builder()
            .baseModule(initSwipeBack())
            .orderServiceConverter(OrderServiceConverter())
            .build().visit(this)
        presenter.attachView(this)
    }

    fun setKeyword(keyword:String){
        this.mKeyword=keyword
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_auth_server_order)
        initActivityComponent()
    }

    // Because mPageNo is 1, the response replaces the rows instead of appending to them.
    override fun onRefresh() {
        mPageNo = 1
        requestData()
        // The refresh indicator is stopped as soon as the request is sent, without waiting for the
        // response.
        mSearchListView.stopRefresh()
    }

    // The page number goes up only when the last response reported more data. The footer is
    // stopped after a fixed 1000 ms either way.
    override fun onLoadMore(footer: XListViewFooter?) {
        if (hasMore) {
            mPageNo++
            requestData()
        } else {
            footer?.showNoMoreData()
        }

        Handler().postDelayed({
            mSearchListView.stopLoadMore()
        }, 1000)
    }

    inner class SearchAdapter(context: Context?) : PagerListAdapter<QueryLicenseResponse.AuthLicenseItemDto>(context) {
        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_auth_server
        }

        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            val convertView = convertView
            // Each recycled row keeps its ViewHolder in the tag, so views are looked up only once
            // per row view.
            var holder: ViewHolder? = if (convertView.tag != null) convertView.tag as ViewHolder else null
            if (holder==null){
                holder=ViewHolder(convertView)
                convertView.tag=holder
            }

            val licenseInfo = getItemData(position)

            licenseInfo?.let {
                if (!it.productImgUrl.isNullOrEmpty()) {
                    var img =it.productImgUrl!!
                    if (!img.startsWith("http", true)) {
                        img="http://res.shop.example/"+img;
                    }
                    ImageLoader.loadImage(this@SearchAuthServerOrderActivity, img, holder.icon, R.drawable.service_shop_default_icon)
                } else {
                    ImageLoader.loadImage(this@SearchAuthServerOrderActivity, "", holder.icon, R.drawable.service_shop_default_icon)
                }

                if (!it.productName.isNullOrEmpty()){
                    holder.nameView.text=it.productName
                }else{
                    holder.nameView.text=""
                }

                if (it.authStartDate.isNullOrEmpty() && it.authEndDate.isNullOrEmpty()){
                    holder.validityView.text="授权期限："
                }else{
                    holder.validityView.text="授权期限：" + it.authStartDate + "-" + it.authEndDate
                }

                if (!it.productCode.isNullOrEmpty()){
                    holder.productCodeView.text="产品编码："+it.productCode;
                }else{
                    holder.productCodeView.text="产品编码："
                }

                if (it.bindingEntityName.isNullOrEmpty() && it.bindingEntityID.isNullOrEmpty()){
                    holder.dimensionView.text=""
                }else{
                    holder.dimensionView.text="授权维度:"+it.bindingEntityName+ "(ID"+it.bindingEntityID+")"+""

                }

                // The expired marker is shown only for this exact status string and hidden for
                // every other value, including null.
                if (it.licenseStatus=="LICENSE_STATUS_EXPIRED"){
                    holder.expiredIcon.visibility=View.VISIBLE
                }else{
                    holder.expiredIcon.visibility=View.GONE
                }

            }

            return convertView
        }

        /**
         * Does not notify the list; onLicenseInfoLoaded calls notifyDataSetChanged after
         * appending.
         */
        fun appendItems(records:List<QueryLicenseResponse.AuthLicenseItemDto>){
            dataList.addAll(records)
        }

        private inner class ViewHolder internal constructor(view: View){
            val icon = view.findViewById<View>(R.id.mIv) as ImageView
            val nameView = view.findViewById<View>(R.id.mName) as TextView
            val validityView = view.findViewById<View>(R.id.mData) as TextView
            val productCodeView= view.findViewById<View>(R.id.mMessage) as TextView
            val dimensionView = view.findViewById<View>(R.id.mStatus) as TextView
            val expiredIcon = view.findViewById<View>(R.id.mPastDue) as ImageView

            init {
                val bottomRL= view.findViewById<View>(R.id.mBottomRL) as RelativeLayout
                val xuFeiBtn = view.findViewById<View>(R.id.mXuFeiBtn) as TextView
            }

        }
    }

    // Example: pageNo "2", pageSize "10" and totalSize "25" give 20 < 25, so hasMore is true;
    // pageNo "3" gives 30, so it becomes false. If any of the three fields is missing, hasMore
    // keeps its old value. A non-numeric value makes parseLong throw a NumberFormatException.
    override fun onLicenseInfoLoaded(response: QueryLicenseResponse) {
        mAdapter?.let {
            if (!(response.page?.pageNo.isNullOrEmpty() || response.page?.pageSize.isNullOrEmpty() || response.page?.totalSize.isNullOrEmpty())) {
                // number of items covered by the pages loaded so far
                val mTotalCounts = java.lang.Long.parseLong(response.page?.pageNo!!) * java.lang.Long.parseLong(response.page?.pageSize!!)
                hasMore = mTotalCounts < java.lang.Long.parseLong(response.page?.totalSize!!)
            }

            var records=response.records
            if (null!=records&&(records.size>0||mPageNo == 1L)){
                // Page 1 replaces the list and later pages append to it. An empty later page or a
                // null record list leaves the current rows untouched.
                if (mPageNo == 1L){
                    it.setDataList(records)
                }else{
                    it.appendItems(records)
                }
            }
            // Runs even when the rows were left unchanged.
            it.notifyDataSetChanged()
        }

    }

    // Uses the activity's input method service to request the keyboard for this field, with no
    // flags.
    private fun EditText.showSoftKeyboard(){ //显示软键盘
        val imm =getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this,0)
    }

}
