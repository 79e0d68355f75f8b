/*
 * Shows the shops authorized on one third-party platform, which comes from the fragment arguments
 * under "info", and opens a bind or authorize screen for that platform or for a chosen shop.
 * requestData sends the group and shop ids from PreferenceStore and the platform code to the
 * presenter, which hands results back through showAuthorize into the inner SearchAdapter. Loads
 * start when the view is created for "MEITUAN", when the fragment becomes visible after its view
 * exists, on pull-to-refresh and load-more, and when a screen opened with request code 1000
 * returns. isViewCreated and isUserVisible decide which of these reloads may touch the views.
 */
package com.pelvatix.order.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.PreferenceStore
import com.pelvatix.base.data.net.response.QueryShopAuthorizeResponse
import com.pelvatix.base.data.net.response.QueryThirdPartyResponse
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.ShopAuthorizePresenter
import com.pelvatix.order.view.ShopAuthorizeView
import com.pelvatix.order.ui.activity.DouYinAuthoActivity
import com.pelvatix.order.ui.activity.TakeOutBindActivity
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.kotlin.base.ui.fragment.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_platform.*

class PlatformFragment : BaseMvpFragment<ShopAuthorizePresenter>(), ShopAuthorizeView, XListView.XListViewListener {

    // Created in initListView, so it stays null until onViewCreated has run.
    private var searchAdapter: SearchAdapter? = null

    // Set only at the end of onViewCreated; setUserVisibleHint can arrive before the layout
    // exists, and the synthetic view references must not be used then.
    private var isViewCreated = false

    // Holds the last value given to setUserVisibleHint; onActivityResult reloads only while this
    // is true.
    private var isUserVisible = false

    //美团
    val meituanSource = "0"
    //饿了么
    val elemeSource = "1"
    //京东到家
    val jddjSource = "2"
    //抖音
    val douyinSource = "3"
    //其他平台
    val defaultSource = "4"

    //美团闪购
    val mtShangouSource = "5"

    // While false, onLoadMore collapses the footer instead of loading another page.
    private var hasNextPage = false

    // Reset to 1 on refresh, on becoming visible and on return from a started screen, and raised
    // by one on each load-more that has a next page.
    private var pageNum: Long = 1

    // Its code picks the target screen, the "source" extra and the empty-view look; requestData
    // applies !! to it, so it must be set before any load.
    private var thirdPartyDto: QueryThirdPartyResponse.ThirdPartyDto? = null

    companion object

    // Connects the list to its adapter and the pull listener, and sets up the bind button. The
    // button branches on the platform code: "DOUYIN" opens DouYinAuthoActivity with no source
    // extra, and every other code, null included, opens TakeOutBindActivity with a source string.
    // Codes not matched here, such as "MTSHANGOU", get defaultSource.
    private fun initListView() {
        searchAdapter = SearchAdapter(context!!)
        mSearchListView.setAdapter(searchAdapter)
        mSearchListView.setOnOff(false)
        mSearchListView.setXListViewListener(this)
        mSearchListView.setPullLoadEnable(true)
        // The empty layout, whose image and text the load paths set, is shown in place of the list
        // when there are no shops.
        mSearchListView.emptyView = mEmptyLL
        mBindShopLL.setOnClickListener {
            when {
                thirdPartyDto?.code == "MEITUAN" -> {
                    val intent = Intent(context, TakeOutBindActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("source", meituanSource)
                    bundle.putString("platform_code", thirdPartyDto?.code)

                    intent.putExtras(bundle)
                    // Request code 1000 is the value onActivityResult checks before reloading the
                    // list.
                    startActivityForResult(intent, 1000)
                }
                thirdPartyDto?.code == "ELEME" -> {
                    val intent = Intent(context, TakeOutBindActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("source", elemeSource)
                    bundle.putString("platform_code", thirdPartyDto?.code)

                    intent.putExtras(bundle)
                    startActivityForResult(intent, 1000)
                }
                thirdPartyDto?.code == "JDDJ" -> {
                    val intent = Intent(context, TakeOutBindActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("source", jddjSource)
                    bundle.putString("platform_code", thirdPartyDto?.code)

                    intent.putExtras(bundle)
                    startActivityForResult(intent, 1000)
                }
                thirdPartyDto?.code == "DOUYIN" -> {
                    val intent = Intent(context, DouYinAuthoActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("platform_code", thirdPartyDto?.code)

                    intent.putExtras(bundle)
                    startActivityForResult(intent, 1000)
                }
                else -> {
                    val intent = Intent(context, TakeOutBindActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("source", defaultSource)
                    bundle.putString("platform_code", thirdPartyDto?.code)

                    intent.putExtras(bundle)
                    startActivityForResult(intent, 1000)
                }
            }
        }
    }

    // groupID is stored as an int and sent as a string. If thirdPartyDto or its code is null, !!
    // throws before the presenter is called.
    private fun requestData() {
        val groupId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        presenter.queryShopAuthorize(groupId.toString(), shopId, thirdPartyDto!!.code!!)
    }

    // The presenter must be injected by the built component before setView, which routes query
    // results back to showAuthorize on this fragment.
    override fun initViews() {
        val builder = DaggerOrderComponent.builder()
        builder.baseComponent(activityComponent)
        builder.orderServiceHolder(OrderServiceHolder())
        builder.build().inject(this)
        presenter.setView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast accepts null, so a missing "info" leaves thirdPartyDto null; it is read before
        // the check below that needs its code.
        arguments?.let {
            thirdPartyDto = it.getSerializable("info") as QueryThirdPartyResponse.ThirdPartyDto?
        }

        initListView()

        isViewCreated = true

        // Only "MEITUAN" loads at once here; for example, an "ELEME" page makes no request until
        // setUserVisibleHint(true) arrives after this point.
        if (thirdPartyDto?.code == "MEITUAN") {
            requestData()
            mBindShopLL.visibility = View.VISIBLE
        }
    }

    override fun inflateContentView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_platform, parent, false)
    }

    /**
     * ListView刷新
     */
    override fun onRefresh() {
        // The old rows are cleared and shown as gone before the new request, so stale shops are
        // not displayed while it runs.
        searchAdapter?.data?.clear()
        searchAdapter?.notifyDataSetChanged()
        pageNum = 1
        requestData()
        mSearchListView?.stopRefresh()
    }

    /**
     * ListView加载更多
     */
    override fun onLoadMore(xListViewFooter: XListViewFooter?) {
        // For example, with hasNextPage true and pageNum 1, pageNum becomes 2 before the request
        // is sent.
        if (hasNextPage) {
            pageNum++
            requestData()
        } else {
            xListViewFooter?.collapse()
        }
        // The footer's loading state is ended one second later in both branches; Handler() binds
        // to the calling thread's looper, which is the UI thread here.
        val handler = Handler()
        handler.postDelayed({ mSearchListView?.stopLoadMore() }, 1000)
    }

    // Does nothing when authorizedShops is null; otherwise setData replaces the whole list, and
    // the bind button and empty view are then set for the platform.
    override fun showAuthorize(authorizeResp: QueryShopAuthorizeResponse) {
        authorizeResp.authorizedShops?.let {
            searchAdapter!!.setData(it)
            searchAdapter!!.notifyDataSetChanged()

            when {
                thirdPartyDto?.code == "MTSHANGOU" -> {
                    mBindShopLL.visibility = View.GONE
                    mEmptyIV.setImageResource(R.drawable.empty_shangou)
                    mEmptyTv.text = "闪购对接请联系 快订通客服人员处理"
                }
                else -> {
                    mBindShopLL.visibility = View.VISIBLE
                    mEmptyIV.setImageResource(R.drawable.icon_empty)
                    mEmptyTv.text = "暂时没有数据"
                }
            }
        }
    }

    // Reloads from page 1 only when the fragment becomes visible and its view already exists, then
    // sets the empty view for the platform. isUserVisible is updated afterwards for both true and
    // false.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isViewCreated) {
            pageNum = 1
            requestData()
            when {
                thirdPartyDto?.code == "MTSHANGOU" -> {
                    mBindShopLL.visibility = View.GONE
                    mEmptyIV.setImageResource(R.drawable.empty_shangou)
                    mEmptyTv.text = "闪购对接请联系 快订通客服人员处理"
                }
                else -> {
                    mBindShopLL.visibility = View.VISIBLE
                    mEmptyIV.setImageResource(R.drawable.icon_empty)
                    mEmptyTv.text = "暂时没有数据"
                }
            }
        }
        isUserVisible = isVisibleToUser
    }

    // Any result for request 1000 reloads from page 1, whatever resultCode is, but only while the
    // page is visible and its view exists.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000 && isUserVisible && isViewCreated) {
            pageNum = 1
            requestData()
            when {
                thirdPartyDto?.code == "MTSHANGOU" -> {
                    mBindShopLL.visibility = View.GONE
                    mEmptyIV.setImageResource(R.drawable.empty_shangou)
                    mEmptyTv.text = "闪购对接请联系 快订通客服人员处理"
                }
                else -> {
                    mBindShopLL.visibility = View.VISIBLE
                    mEmptyIV.setImageResource(R.drawable.icon_empty)
                    mEmptyTv.text = "暂时没有数据"
                }
            }
        }
    }

    // Inner so that rows can read thirdPartyDto and the source values and can call
    // startActivityForResult on the fragment.
    inner class SearchAdapter(context: Context) : PagerListAdapter<QueryShopAuthorizeResponse.AuthorizedShop>(context) {

        override fun getItemLayoutId(viewType: Int): Int {

            return R.layout.item_platform_list
        }

        /**
         * The ViewHolder is stored in the row's tag, so a reused row skips the view lookups; a row
         * with no tag gets a new holder.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup?): View {

            var holder: ViewHolder? = if (convertView.tag != null) convertView.tag as ViewHolder else null
            if (holder == null) {
                holder = ViewHolder(convertView)

                convertView.tag = holder
            }

            if (getItemData(position) != null) {
                val bindInfo = getItemData(position) as QueryShopAuthorizeResponse.AuthorizedShop
                bindInfo?.let {

                    // A null or empty shop name shows as an empty label, so a reused row does not
                    // keep the previous shop's name.
                    if (bindInfo?.platformShopName.isNullOrEmpty())
                        holder.nameView.text = ""
                    else
                        holder.nameView.text = bindInfo?.platformShopName

                    // Every platform code, "DOUYIN" and "MTSHANGOU" included, opens
                    // TakeOutBindActivity with its own source string and the tapped shop under
                    // "shop_info". Unknown or null codes get defaultSource, and request 1000 leads
                    // to the reload in onActivityResult.
                    holder.itemLayout.setOnClickListener {
                        when {
                            thirdPartyDto?.code == "MEITUAN" -> {
                                val intent = Intent(this@PlatformFragment.context, TakeOutBindActivity::class.java)
                                val bundle = Bundle()
                                bundle.putString("source", meituanSource)
                                bundle.putString("platform_code", thirdPartyDto?.code)

                                bundle.putSerializable("shop_info", bindInfo)
                                intent.putExtras(bundle)
                                startActivityForResult(intent, 1000)
                            }
                            thirdPartyDto?.code == "ELEME" -> {
                                val intent = Intent(this@PlatformFragment.context, TakeOutBindActivity::class.java)
                                val bundle = Bundle()
                                bundle.putString("source", elemeSource)
                                bundle.putString("platform_code", thirdPartyDto?.code)

                                bundle.putSerializable("shop_info", bindInfo)
                                intent.putExtras(bundle)
                                startActivityForResult(intent, 1000)
                            }
                            thirdPartyDto?.code == "JDDJ" -> {
                                val intent = Intent(this@PlatformFragment.context, TakeOutBindActivity::class.java)
                                val bundle = Bundle()
                                bundle.putString("source", jddjSource)
                                bundle.putString("platform_code", thirdPartyDto?.code)

                                bundle.putSerializable("shop_info", bindInfo)
                                intent.putExtras(bundle)
                                startActivityForResult(intent, 1000)
                            }
                            thirdPartyDto?.code == "DOUYIN" -> {
                                val intent = Intent(this@PlatformFragment.context, TakeOutBindActivity::class.java)
                                val bundle = Bundle()
                                bundle.putString("source", douyinSource)
                                bundle.putString("platform_code", thirdPartyDto?.code)

                                bundle.putSerializable("shop_info", bindInfo)
                                intent.putExtras(bundle)
                                startActivityForResult(intent, 1000)
                            }
                            thirdPartyDto?.code == "MTSHANGOU" -> {
                                val intent = Intent(this@PlatformFragment.context, TakeOutBindActivity::class.java)
                                val bundle = Bundle()
                                bundle.putString("source", mtShangouSource)
                                bundle.putString("platform_code", thirdPartyDto?.code)

                                bundle.putSerializable("shop_info", bindInfo)
                                intent.putExtras(bundle)
                                startActivityForResult(intent, 1000)
                            }
                            else -> {
                                val intent = Intent(this@PlatformFragment.context, TakeOutBindActivity::class.java)
                                val bundle = Bundle()
                                bundle.putString("source", defaultSource)
                                bundle.putString("platform_code", thirdPartyDto?.code)

                                bundle.putSerializable("shop_info", bindInfo)
                                intent.putExtras(bundle)
                                startActivityForResult(intent, 1000)
                            }
                        }
                    }
                }
            }
            return convertView
        }

        /**
         * The !! calls throw if item_platform_list lacks mGoodsName or mItemLL.
         */
        private inner class ViewHolder(itemView: View) {

            val nameView: TextView = itemView.findViewById<TextView>(R.id.mGoodsName)!!

            val itemLayout: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.mItemLL)!!

        }
    }
}
