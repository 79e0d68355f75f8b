/*
 * Lists settle units for the stored group page by page and lets the user switch to one.
 * loadAccounts asks the presenter for page pageIndex of pageSize rows. showShopInfo replaces the
 * list on page 1, appends on later pages, and sets hasMore from whether the page came back full.
 * Refresh resets to page 1, load-more advances only while hasMore holds, and tapping a row sends
 * the chosen unit to the presenter.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.provider.account.QueryFsmSettleUnitRes
import com.pelvatix.provider.account.QueryFsmSettleUnitRes.FsmSettleUnit
import com.pelvatix.shop.R
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.SettleUnitPresenter
import com.pelvatix.shop.presenter.view.ShopInfoView
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_switch_account.*

@Route(path = "/hualalapay_shop/switch_account")
class SwitchAccountActivity : BaseMvpActivity<SettleUnitPresenter>(), ShopInfoView, XListView.XListViewListener {

    private var adapter: Adapter? = null
    private var hasMore = false
    private var pageIndex = 1
    // Also the fullness threshold for hasMore: a page of 20 rows means more may follow.
    private var pageSize = 20
    // Id of the unit in use; only rows with a matching settleUnitID show the check mark. Keyed by
    // the route extra "settle_id".
    @JvmField
    @Autowired(name = "settle_id")
    var settleId:String? = null
    @JvmField
    @Autowired(name = "groupID")
    var groupId:String? = null
    @JvmField
    @Autowired(name = "shopID")
    var shopId:String? = null

    // Needs setContentView first, since the synthetic views come from the inflated layout;
    // mEmptyLL shows while the adapter has no items.
    private fun initActivityComponent() {
        adapter = Adapter(this@SwitchAccountActivity)
        mListView.setAdapter(adapter)
        mListView.setOnOff(false)
        mListView.setXListViewListener(this)
        mListView.setPullLoadEnable(true)
        mListView.setEmptyView(mEmptyLL)
    }

    // The stored int group id becomes a string through the builder, e.g. 1234 gives "1234"; the
    // groupId field is not used here.
    private fun loadAccounts() {
        val stringBuilder =  java.lang.StringBuilder()
        stringBuilder.append(
                PreferenceStore.getInt("groupID"))
        stringBuilder.append("")
        presenter.queryFsmSettleUnit(stringBuilder.toString(), pageIndex, pageSize)
    }

    // visit injects presenter, so it must come before setView, which routes results back to
    // showShopInfo and setInfoLoading.
    override fun initPresenter() {
        val builder = DaggerShopComponent.builder()
        builder.setBaseModule(activityComponent)
        builder.setOrderServiceConverter(OrderServiceConverter())
        builder.build().visit(this)
        presenter.setView(this)
    }

    // With pageSize 20, a page of 20 records sets hasMore true and a page of 12 sets it false;
    // null or empty records leave the list unchanged.
    override fun showShopInfo(response: QueryFsmSettleUnitRes) {
        if (this.adapter == null) {
            return
        }
        // pageTotal is read but not used; hasMore is true when this page came back full
        if (response.page != null) {
            response.page!!.pageTotal
        }
        this.hasMore = response.records != null && response.records!!.size >= this.pageSize
        if (response.records != null) {
            if (response.records!!.size > 0) {
                if (this.pageIndex == 1) {
                    this.adapter!!.setItems(response.records)
                    this.adapter!!.notifyDataSetChanged()
                } else {
                    this.adapter!!.appendItems(response.records!!)
                    this.adapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    // Only true finishes the activity; false is ignored.
    override fun setInfoLoading(isLoading: Boolean) {
        if (isLoading) finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_switch_account)
        // Must precede loadAccounts, because showShopInfo ignores responses while adapter is null.
        initActivityComponent()
        loadAccounts()
    }

    override fun onRefresh() {
        this.pageIndex = 1
        loadAccounts()
        mListView.stopRefresh()
    }

    // Either way the load-more indicator is stopped one second later on the main thread's looper.
    override fun onLoadMore(footer: XListViewFooter?) {
        if (this.hasMore) {
            this.pageIndex++
            loadAccounts()
        } else if (footer != null) {
            footer.reset()
        }
        Handler().postDelayed(Runnable { mListView.stopLoadMore() }, 1000)
    }

    inner class Adapter(context: Context) : PagerListAdapter<FsmSettleUnit>(context) {


        private inner class ViewHolder(convertView: View) {
            val employeeTv: TextView = convertView.findViewById(R.id.mEmployeeTv)!!
            val lookShopIv: ImageView = convertView.findViewById(R.id.mLookShopIv)!!
            val shopItemRl: RelativeLayout = convertView.findViewById(R.id.mShopItemRl)!!

        }

        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            var holder : ViewHolder? = null
            // The holder cached in the tag lets a recycled view skip the findViewById lookups.
            if (convertView.tag != null) holder = convertView.tag as ViewHolder
            if (holder == null) {
                holder = ViewHolder(convertView)
                convertView.tag = holder
            }

            return try {
                if (getItem(position) != null) {
                    val item = getItem(position)
                    val pojo = item as FsmSettleUnit
                    // Clearing on a null or empty name keeps a recycled row from showing the
                    // previous unit's name.
                    if (pojo.settleUnitName.isNullOrEmpty()) {
                        holder.employeeTv.setText("")
                    } else {
                        holder.employeeTv.setText(pojo.settleUnitName)
                    }
                    holder.lookShopIv.setImageResource(R.drawable.hxb_icon_check)
                    // Visibility is set both ways on every bind because a recycled row may have
                    // shown the mark before.
                    if (this@SwitchAccountActivity.settleId.equals(pojo.settleUnitID)){
                        holder.lookShopIv.visibility= View.VISIBLE
                    } else{
                        holder.lookShopIv.visibility= View.GONE
                    }

                    // Rebound on each call, so the listener always carries the current row's pojo.
                    holder.shopItemRl.setOnClickListener(View.OnClickListener {
                        presenter.updateSettleUnitByShopIds(this@SwitchAccountActivity.groupId, pojo.settleUnitID, pojo.settleUnitName, shopId)
                    })

                }
                convertView
            } catch (e: Exception) {
                e.printStackTrace()
                convertView
            }
        }

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.card_switch_account_item
        }

        /**
         * Does not notify; showShopInfo calls notifyDataSetChanged afterwards.
         */
        fun appendItems(lists: List<FsmSettleUnit>) {
            items.addAll(lists)
        }
    }
}
