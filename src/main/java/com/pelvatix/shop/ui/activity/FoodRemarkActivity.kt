/*
 * Lists the remarks stored under one notes type, given by the routed shopFoodInfo, and opens the
 * add-remark screen either for a new remark or for a tapped one. loadRemarks queries
 * FoodRemarkListPresenter with the group and shop IDs saved in PreferenceStore plus the type. The
 * results come back through onFoodRemarkRefreshed, which appends them to SearchAdapter. Because
 * results are appended, onResume and onRefresh empty the adapter before querying. onResume also
 * runs after returning from the add screen, so the list is re-queried each time the screen
 * reappears.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryFoodRemarkResponse
import com.pelvatix.shop.data.protocol.response.QueryNotesTypeResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.view.FoodRemarkListCallback
import com.pelvatix.shop.presenter.FoodRemarkListPresenter
import com.pelvatix.shop.ui.view.refreshlist.CustomDragListView
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import com.kotlin.base.widgets.HeaderBar
import app.util.PreferenceStore

@Route(path = "/hualalapay_shop/food_remark")
class FoodRemarkActivity : BaseMvpActivity<FoodRemarkListPresenter>(), FoodRemarkListCallback,
        XListView.XListViewListener {
    /**
     * Filled by ARouter from the "shop_food_info" extra. When it is null, the header keeps its
     * default title and loadRemarks does nothing.
     */
    @JvmField
    @Autowired(name = "shop_food_info")
    var shopFoodInfo: QueryNotesTypeResponse.ShopNotesTypeDetail ?= null

    private var adapter: SearchAdapter?= null

    /**
     * Gate for onLoadMore. It starts false, and while it stays false a load-more request only
     * stops the footer.
     */
    private var loadMore: Boolean = false

    override fun initPresenter() {
        DaggerShopComponent
                .builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        presenter.setView(this)
    }

    /**
     * Sets up the header and the list once, from onCreate. The header's right view opens the add
     * screen with only shopFoodInfo, whereas a row tap also sends the tapped record as
     * "shop_info".
     */
    private fun initActivityComponent() {
        shopFoodInfo?.description?.let {
            findViewById<HeaderBar>(R.id.mHeaderBar).setTitleText(it)
        }

        findViewById<HeaderBar>(R.id.mHeaderBar).getRightView().setOnClickListener { _->
            ARouter.getInstance()
                    .build("/hualalapay_shop/add_food_remark")
                    .withSerializable("shop_food_info",shopFoodInfo)
                    .navigation(this)
        }

        this.adapter = SearchAdapter(this)
        findViewById<CustomDragListView>(R.id.mSearchListView).adapter = adapter
        findViewById<CustomDragListView>(R.id.mSearchListView).setOnOff(false)
        findViewById<CustomDragListView>(R.id.mSearchListView).setXListViewListener(this)
        findViewById<CustomDragListView>(R.id.mSearchListView).setPullLoadEnable(true)
        findViewById<CustomDragListView>(R.id.mSearchListView).setEmptyView(findViewById<LinearLayout>(R.id.mEmptyLL))

    }

    /**
     * Skips the query silently when shopFoodInfo is null or its type is null or empty. The group
     * ID is stored as an int and sent as a string, and the last argument is always null here.
     */
    private fun loadRemarks() {
       shopFoodInfo?.let{
           val groupId = PreferenceStore.getInt("groupID")
           val shopId = PreferenceStore.getString("shopId")
           val shopNotesType = it.type
           if(!shopNotesType.isNullOrEmpty()) presenter.queryFoodRemark(groupId.toString(),shopId,shopNotesType!!,null)
       }
    }

    /**
     * In either case, a runnable posted for one second later stops the list's load-more state,
     * whenever the results actually arrive.
     */
    override fun onLoadMore(footer: XListViewFooter?) {
       if(loadMore) loadRemarks() else footer?.stopLoading()
        Handler().postDelayed({
            findViewById<CustomDragListView>(R.id.mSearchListView).stopLoadMore()
        },1000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_remark)
        initActivityComponent()
    }

    /**
     * Clears the rows and requests them again. The refresh animation ends at once, before the new
     * records come back.
     */
    override fun onRefresh() {
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        loadRemarks()
        findViewById<CustomDragListView>(R.id.mSearchListView).stopRefresh()
    }

    /**
     * Runs after onCreate and again after returning from either add-remark launch, so the rows are
     * cleared and fetched again each time the screen is shown.
     */
    override fun onResume() {
        super.onResume()
        adapter?.items?.clear()
        adapter?.notifyDataSetChanged()
        loadRemarks()
    }

    inner class SearchAdapter(context: Context) : PagerListAdapter<QueryFoodRemarkResponse.Records>(context) {

        override fun getItemLayoutId(position: Int): Int = R.layout.item_single_production_remark_list

        /**
         * Reuses the ViewHolder stored in the view's tag, or creates and tags one on first use.
         * The passed view is always returned, and it is bound only when the position has an item.
         */
        override fun getItemView(position: Int, view: View, parent: ViewGroup): View {
            var holder: ViewHolder? = null
            if (view.tag != null) {
                holder = view.tag as ViewHolder
            }
            if (holder == null) {
                holder = ViewHolder(view)
                view.tag = holder
            }
            if (getItemAt(position) != null) {
                val item = getItemAt(position) as QueryFoodRemarkResponse.Records
                // A null notesName leaves the name text as it was.
                item.notesName?.let{holder.getNameView().setText(it)}
                // A row tap opens the add-remark screen with the tapped record as "shop_info" and
                // the notes type as "shop_food_info".
                holder.getRowLayout().setOnClickListener {
                    ARouter.getInstance()
                            .build("/hualalapay_shop/add_food_remark")
                            .withSerializable("shop_info",item)
                            .withSerializable("shop_food_info",shopFoodInfo)
                            .navigation(this@FoodRemarkActivity)
                }
            }
            return view
        }

        private inner class ViewHolder(view: View) {
            private val mName: TextView
            private val mLayout: RelativeLayout

            init {
                mName = view.findViewById<View>(R.id.mNameTv) as TextView
                mLayout = view.findViewById<View>(R.id.mRL) as RelativeLayout
            }

            fun getNameView(): TextView {
                return mName
            }

            fun getRowLayout(): RelativeLayout {
                return mLayout
            }
        }
    }

    /**
     * Appends rather than replaces, so callers clear the adapter first. A response with null
     * records still triggers a redraw.
     */
    override fun onFoodRemarkRefreshed(response: QueryFoodRemarkResponse) {
       response.records?.let { adapter!!.items.addAll(it) }
       adapter!!.notifyDataSetChanged()
    }
}
