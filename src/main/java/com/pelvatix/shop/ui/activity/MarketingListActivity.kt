/*
 * Shows the shop's marketing tags as a pull-to-refresh list, where each row offers a shortcut to
 * create a promotion of that kind. onCreate asks the injected presenter for the tags of the stored
 * group, and the presenter answers through showTags. showTags turns each tag record into a
 * MarketingRes with a type code and hands the list to the inner adapter. The adapter uses that
 * type code twice: to pick the row icon and to choose which route the row's create button opens.
 * Pull-to-refresh empties the shown rows and repeats the same request, while load-more repeats it
 * only when isLoadingMore is true.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.MarketingRes
import com.pelvatix.shop.data.protocol.response.TagListResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.TagListPresenter
import com.pelvatix.shop.presenter.view.ShopTagView
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_marketing_list.*

@Route(path = "/hualalapay_shop/marketing_list")
class MarketingListActivity : BaseMvpActivity<TagListPresenter>(), ShopTagView, XListView.XListViewListener {


    // Created in initActivityComponent; showTags dereferences it with !!, so it must exist before
    // tag results are delivered.
    private var searchAdapter: SearchAdapter? = null
    // Gate for onLoadMore: while false, pulling up only hides the footer instead of requesting the
    // tags again.
    private var isLoadingMore = false
    // Rebuilt from scratch on every showTags call and then given to the adapter as its data.
    private val marketingList = ArrayList<MarketingRes>()

    // Wires the list to the adapter and to this activity as its refresh and load-more listener;
    // mEmptyLL is registered as the list's empty view.
    private fun initActivityComponent() {
        searchAdapter = SearchAdapter(this)
        mSearchListView.adapter = searchAdapter
        mSearchListView.setOnOff(false)
        mSearchListView.setXListViewListener(this)
        mSearchListView.setPullLoadEnable(true)
        mSearchListView.emptyView = mEmptyLL
    }

    // The group id is stored as an int preference and sent as its decimal string, so 1024 is sent
    // as "1024"; the results come back through showTags.
    private fun loadMarketingList(){
        presenter.loadTagList(PreferenceStore.getInt("groupID").toString())
    }

    // The Dagger component fills presenter in visit(this); setView must follow, because before
    // injection there is no presenter to attach the view to.
    override fun initPresenter() {
        DaggerShopComponent.builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)

        presenter.setView(this)

    }

    override fun onLoadMore(footer: XListViewFooter?) {
        // A true flag re-requests the whole tag list; it does not page, so showTags replaces
        // rather than appends.
        if (isLoadingMore) {
            loadMarketingList()
        } else {
            footer?.hide()
        }
        // In both branches the footer's loading state is cleared after a fixed 1000 ms, whether or
        // not a response has arrived.
        Handler().postDelayed(Runnable {
            mSearchListView?.stopLoadMore()
        }, 1000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marketing_list)
        loadMarketingList()
        initActivityComponent()
    }

    // Clearing the adapter's list first makes the old rows vanish at once; stopRefresh runs right
    // after the request is sent, so the header closes without waiting for showTags.
    override fun onRefresh() {
        searchAdapter?.getDataList()?.clear()
        searchAdapter?.notifyDataSetChanged()
        loadMarketingList()
        mSearchListView?.stopRefresh()
    }

    // Called by the presenter with the tag response; a null records list leaves marketingList
    // empty, so the adapter is given no rows.
    override fun showTags(it: TagListResponse) {
        marketingList.clear()
        // Known tag names get a fixed type code; any other tag is type "5"
        it.records?.forEach {
            if (it.name == "满减/每满减"){
                val res = MarketingRes("3","满减/每满减",it.remark)
                marketingList.add(res)
            }else if (it.name == "特价菜"){
                val res = MarketingRes("4","特价菜",it.remark)
                marketingList.add(res)
            }else if (it.name == "下单即折扣"){
                val res = MarketingRes("0","下单即折扣",it.remark)
                marketingList.add(res)
            }else if (it.name == "菜品折扣"){
                val res = MarketingRes("2","菜品折扣",it.remark)
                marketingList.add(res)
            }else if (it.name=="任意消费折扣"){
                val res = MarketingRes("1","任意消费折扣",it.remark)
                marketingList.add(res)
            }else{
                val res = MarketingRes("5",it.name,it.remark)
                marketingList.add(res)
            }
        }
        // notifyDataSetChanged makes the list redraw with the new rows.
        searchAdapter!!.setDataList(marketingList)
        searchAdapter!!.notifyDataSetChanged()
    }


    // Row adapter for MarketingRes items; the type string set in showTags decides both the icon
    // and the create button's target route.
    inner class SearchAdapter(context: Context) : PagerListAdapter<MarketingRes>(context) {

        /**
         * Stored in the row view's tag, so the four findViewById lookups run once per recycled
         * view instead of on every bind.
         */
        private inner class ViewHolder(view: View) {
            val typeIcon: ImageView = view.findViewById<View>(R.id.mTypeIV) as ImageView
            val typeName: TextView = view.findViewById<View>(R.id.mTypeName) as TextView
            val content:TextView = view.findViewById<View>(R.id.mContent) as TextView
            val createIcon:TextView = view.findViewById<View>(R.id.mCreateIV) as TextView
        }

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_marketing
        }

        /**
         * convertView is declared non-null, so a view without a tag is one being bound for the
         * first time.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            val holder: ViewHolder
            if (convertView.tag == null) {
                holder = ViewHolder(convertView)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
            if (getDataItem(position) != null){
                val res = getDataItem(position) as MarketingRes
                // Type "5", and any other unknown code, reuses the type "0" icon.
                if (res.type == "0"){
                    holder.typeIcon.setImageResource(R.drawable.icon_create_xiadan_zhekou)
                }else if (res.type == "1"){
                    holder.typeIcon.setImageResource(R.drawable.icon_create_renyi_xiaofei)
                }else if (res.type == "2"){
                    holder.typeIcon.setImageResource(R.drawable.icon_create_caipin_zhekou)
                }else if (res.type == "3"){
                    holder.typeIcon.setImageResource(R.drawable.icon_create_manjian)
                }else if (res.type == "4"){
                    holder.typeIcon.setImageResource(R.drawable.icon_create_tejiacai)
                }else{
                    holder.typeIcon.setImageResource(R.drawable.icon_create_xiadan_zhekou)
                }
                // Empty text is written explicitly so a recycled row never keeps the previous
                // item's name or content.
                if (res.name.isNullOrEmpty()){
                    holder.typeName.text = ""
                }else {
                    holder.typeName.text = res.name
                }
                if (res.content.isNullOrEmpty()){
                    holder.content.text = ""
                }else{
                    holder.content.text = res.content
                }
                // Each bind replaces the listener, so a click always acts on this position's item,
                // and the route receives the item's name under "bill_info". Type "5" has no
                // branch, so its create button does nothing.
                holder.createIcon.setOnClickListener {
                    if (res != null){
                        if (res.type == "0"){
                            ARouter.getInstance().build("/hualalapay_shop/order_discount")
                                    .withString("bill_info", res.name)
                                    .navigation()
                        }else if (res.type == "1"){
                            ARouter.getInstance().build("/hualalapay_shop/order_consume_discount")
                                    .withString("bill_info", res.name)
                                    .navigation()
                        }else if (res.type == "2"){
                            ARouter.getInstance().build("/hualalapay_shop/food_discount")
                                    .withString("bill_info", res.name)
                                    .navigation()
                        }else if (res.type == "3"){
                            ARouter.getInstance().build("/hualalapay_shop/money_off")
                                    .withString("bill_info", res.name)
                                    .navigation()
                        }else if (res.type == "4"){
                            ARouter.getInstance().build("/hualalapay_shop/special_food")
                                    .withString("bill_info", res.name)
                                    .navigation()
                        }
                    }
                }
            }
            return convertView
        }
    }
}
