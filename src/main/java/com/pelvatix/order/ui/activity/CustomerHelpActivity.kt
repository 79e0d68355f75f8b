/*
 * Shows a pull-to-refresh list of platform contact numbers, with a header row that opens a WeChat
 * customer-service chat. onResume, onRefresh and onLoadMore all call requestData, and the
 * presenter delivers results to onPlatformMobileLoaded, which replaces the adapter's rows.
 * onCreate parses platform info cached as JSON in preferences once, and the adapter uses it to
 * pick each row's logo. A fixed drawable table is used when no cache exists. Tapping a row's call
 * icon dials that row's number.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.pelvatix.base.data.protocol.response.QueryThirdPlatformCodeInfoRes
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.PlatformMobileResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.PlatformMobilePresenter
import com.pelvatix.order.view.PlatformMobileView
import com.pelvatix.order.ui.view.refreshlist.CustomDragListView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.util.CommonUtils
import app.util.ImageLoader
import app.util.PreferenceStore

@Route(path = "/hualalapay_order/customer_help")
class CustomerHelpActivity : BaseMvpActivity<PlatformMobilePresenter>(), PlatformMobileView, XListView.XListViewListener{

    /**
     * Created in initView. It is nullable, so callbacks that arrive before setup do nothing.
     */
    private var adapter: SearchAdapter? = null
    /**
     * Starts false and is read only by onLoadMore, which uses it to choose between requesting
     * again and collapsing the footer.
     */
    private var hasMore: Boolean = false
    /**
     * Stays null when nothing is cached or parsing fails, and then getItemView falls back to the
     * built-in icon table. Other classes can read it, but only this activity sets it.
     */
    var platformInfo: QueryThirdPlatformCodeInfoRes? = null
        private set
    /**
     * Injection gives the presenter its dependencies, and setView registers this activity so that
     * query results reach onPlatformMobileLoaded.
     */
    override fun initPresenter() {
        val builder = DaggerOrderComponent.builder()
        builder.baseComponent(initSwipeBack())
        builder.orderServiceHolder(OrderServiceHolder())
        builder.build().inject(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_help)

        initView()
        // A corrupt cache only logs the exception and leaves platformInfo null. Rows then use the
        // fallback icons instead of the screen crashing.
        try {
            val key = "platform_info"
            val info = PreferenceStore.getString(key)
            if (info != null && info.isNotEmpty()) {
                platformInfo = Gson().fromJson(info, QueryThirdPlatformCodeInfoRes::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initView() {
        adapter = SearchAdapter(this)
        val listView = findViewById<CustomDragListView>(R.id.mSearchListView)!!
        listView.setAdapter(adapter)
        listView.setOnOff(false)
        listView.setXListViewListener(this)
        listView.setPullLoadEnable(true)
        listView.setEmptyView(findViewById(R.id.mEmptyLL))
        val headerView = layoutInflater.inflate(R.layout.activity_customer_help_header, null)
        val appMessage = headerView.findViewById<LinearLayout>(R.id.mAppMessage)!!
        appMessage.setOnClickListener {
            try {
                val APP_ID = "YOUR_WECHAT_APP_ID"
                val api = WXAPIFactory.createWXAPI(this@CustomerHelpActivity, APP_ID)
                val supportApi = api.wxAppSupportAPI
                // The chat request is sent only when the installed client's reported API level is
                // at least this threshold. Otherwise a toast says the chat cannot be opened.
                if (supportApi >= 671090490) {
                    val req = WXOpenCustomerServiceChat.Req()
                    req.corpId = "YOUR_CORP_ID" // 企业ID
                    req.url ="https://work.weixin.qq.com/kfid/YOUR_KFID"
                    api.sendReq(req)
                } else {
                    ToastUtils.showToast(this@CustomerHelpActivity, "不支持打开微信客服", Toast.LENGTH_SHORT)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        listView!!.addHeaderView(headerView)
    }

    private fun requestData() {
        presenter!!.queryPlatformMobile()
    }

    override fun onResume() {
        super.onResume()
        requestData()
    }


    override fun onLoadMore(xListViewFooter: XListViewFooter?) {
        if (hasMore) {
            requestData()
        } else {
            if (xListViewFooter != null)
                xListViewFooter.collapse()
        }

        // The load-more state is stopped one second later in both branches, whether or not a
        // response has arrived. The list view is looked up again at that time, and a null result
        // is skipped.
        Handler().postDelayed({
            val listView = findViewById(R.id.mSearchListView) as CustomDragListView?
            if (listView != null)
                listView.stopLoadMore()
        }, 1000)

    }


    /**
     * Rows are cleared and redrawn before the new request, so the list stays empty until
     * onPlatformMobileLoaded fills it. The refresh indicator stops as soon as the request is
     * issued, not when the response arrives.
     */
    override fun onRefresh() {
        if (adapter?.data != null) adapter?.data!!.clear()
        adapter?.notifyDataSetChanged()
        requestData()
        val listView = findViewById<CustomDragListView>(R.id.mSearchListView)!!
        listView.stopRefresh()
    }

    /**
     * A null or empty recodes list leaves the current rows untouched. For example, after onRefresh
     * has cleared the list, a response with zero records keeps it empty and the empty view shows.
     * A non-empty list replaces the rows through setData.
     */
    override fun onPlatformMobileLoaded(res: PlatformMobileResponse) {
        val adapter = adapter
        if (adapter != null && res.recodes != null) {
            if (res.recodes!!.size > 0) {
                adapter.setData(res.recodes)
                adapter.notifyDataSetChanged()
            }
        }
    }

    inner class SearchAdapter(context: Context) : PagerListAdapter<PlatformMobileResponse.PlatformMobileInfo>(context) {

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_customer_help_list
        }

        /**
         * The holder is cached in the view's tag so child lookups happen once per recycled view. A
         * null item returns the view without binding it.
         */
        override fun getItemView(i: Int, view: View, viewGroup: ViewGroup): View {
            var viewHolder: ViewHolder? = null
            if (view.tag != null) {
                viewHolder = view.tag as ViewHolder?
            }
            if (viewHolder == null) {
                viewHolder = ViewHolder(view)
                view.tag = viewHolder
            }
            val platformMobileInfo = getDataItem(i) ?: return view
            // With cached info, every platform model is scanned, and the last one whose
            // platformCode equals the row's code and has a non-empty bindLogoUrl wins. For
            // example, if models "1" and "4" both have URLs, a row with code "4" gets the URL of
            // model "4". With no match, logoUrl stays empty and ImageLoader is given
            // ic_delivery_zidingyi_selected as its fallback resource.
            val info = platformInfo
            if (info!=null){
                var logoUrl = ""
                val plats = info.thirdPlatformModelList
                plats?.forEach {
                    if (it.platformCode == platformMobileInfo.code && !it.bindLogoUrl.isNullOrEmpty()){
                        logoUrl = it.bindLogoUrl!!
                    }
                }
                ImageLoader.loadImageSourceCache(this@CustomerHelpActivity,logoUrl,viewHolder.iconView,R.drawable.ic_delivery_zidingyi_selected)
            }else{
                // Without cached info, the row's code picks a bundled drawable, and unlisted codes
                // get the default icon. code!! throws if the code is null. Codes "-1" and "120"
                // share the same icon.
                when(platformMobileInfo.code!!){
                    "-1"-> viewHolder.iconView.setImageResource(R.drawable.icon_jiguangsuda)
                    "1"-> viewHolder.iconView.setImageResource(R.drawable.icon_meit)
                    "4"-> viewHolder.iconView.setImageResource(R.drawable.icon_dadaqishi)
                    "5"-> viewHolder.iconView.setImageResource(R.drawable.icon_shunfeng)
                    "2"-> viewHolder.iconView.setImageResource(R.drawable.icon_fengniao)
                    "9"-> viewHolder.iconView.setImageResource(R.drawable.icon_shansong)
                    "24"-> viewHolder.iconView.setImageResource(R.drawable.icon_fengniaojipei)
                    "29"-> viewHolder.iconView.setImageResource(R.drawable.icon_meituanpaotui)
                    "102"-> viewHolder.iconView.setImageResource(R.drawable.icon_paotui)
                    "101"-> viewHolder.iconView.setImageResource(R.drawable.icon_dianwoda)
                    "108"-> viewHolder.iconView.setImageResource(R.drawable.fengniao_zhongbao)
                    "120"-> viewHolder.iconView.setImageResource(R.drawable.icon_jiguangsuda)
                    "121"-> viewHolder.iconView.setImageResource(R.drawable.anxunjipei)
                    "122"-> viewHolder.iconView.setImageResource(R.drawable.aipaotui)
                    "6"-> viewHolder.iconView.setImageResource(R.drawable.kuaipaozhe)
                    else -> viewHolder.iconView.setImageResource(R.drawable.ic_delivery_zidingyi_selected)
                }
            }



            // Each text is reset explicitly when its value is empty, because a recycled view still
            // shows the previous row's text.
            if (!platformMobileInfo.name.isNullOrEmpty()) {
                viewHolder!!.nameView.text = platformMobileInfo.name
            } else {
                viewHolder!!.nameView.text = ""
            }

            if (!platformMobileInfo.mobile.isNullOrEmpty()) {
                viewHolder!!.phoneView.text = platformMobileInfo.mobile
            } else {
                viewHolder!!.phoneView.text = ""
            }
            // An empty remark hides the view, so rows without a note take no extra space.
            if (!platformMobileInfo.remark.isNullOrEmpty()){
                viewHolder.remarkView.text = platformMobileInfo.remark
                viewHolder.remarkView.visibility = View.VISIBLE
            }else{
                viewHolder.remarkView.text = ""
                viewHolder.remarkView.visibility = View.GONE
            }

            // The listener is replaced on every bind so it captures the current row's item. The
            // number is checked when the icon is tapped, and an empty number shows a toast instead
            // of dialing.
            viewHolder.typeView.setOnClickListener {
                if (!platformMobileInfo.mobile.isNullOrEmpty()) {
                    CommonUtils.dialPhone(platformMobileInfo.mobile!!, this@CustomerHelpActivity)
                } else {
                    this@CustomerHelpActivity.showToast("拨打的电话不能为空")
                }
            }

            return view
        }

        /**
         * Looks up the row's five child views once, and each lookup throws if an id is missing
         * from item_customer_help_list.
         */
        private inner class ViewHolder(container: View) {

            internal val iconView: ImageView
            internal val nameView: TextView
            internal val phoneView: TextView
            internal val remarkView: TextView
            internal val typeView: ImageView
            init {
                iconView = container.findViewById<ImageView>(R.id.mIcon)!!
                nameView = container.findViewById<TextView>(R.id.mName)!!
                phoneView = container.findViewById<TextView>(R.id.mPhone)!!
                remarkView = container.findViewById<TextView>(R.id.mRemark)!!
                typeView = container.findViewById<ImageView>(R.id.mTypeIv)!!
            }
        }
    }


}
