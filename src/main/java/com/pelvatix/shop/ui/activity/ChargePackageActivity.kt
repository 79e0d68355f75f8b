/*
 * Shows a paged list of charge packages for the stored group and shop, loading them through
 * OrderPresenter 20 at a time with pull-to-refresh and load-more. pageNum is shared state:
 * onResume and onRefresh reset it to 1, onLoadMore advances it only while hasMore holds, and
 * showChargePackages reads it both to choose between replacing and appending rows and to recompute
 * hasMore. The header's right button opens the add-charge-package screen empty, while tapping a
 * row opens it with that row's CardTypeLevelDetail passed as "charge_package".
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryCrmSaveMoneySetsNewResponse
import com.pelvatix.shop.data.protocol.response.QueryCrmSaveMoneySetsNewResponse.CardTypeLevelDetail
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.OrderPresenter
import com.pelvatix.shop.presenter.view.ClearCallback
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_charge_package.*

@Route(path = "/hualalapay_shop/charge_package")
class ChargePackageActivity : BaseMvpActivity<OrderPresenter>(), ClearCallback,
    XListView.XListViewListener {
    @Autowired(name = "/hualalapay_order/order_provider")
    @JvmField
    var orderProvider: PelvatixOrderProvider? = null
    private var pageNum = 1L
    private val pageSize = 20L
    private var adapter: CardTypeAdapter? = null
    // Stays false until the first response arrives, so a load-more before then only shows the
    // footer.
    private var hasMore = false

    private fun setupViews() {
        mHeaderBar.setTitleText("充值套餐")
        mHeaderBar.getRightView().setOnClickListener {
            ARouter.getInstance().build("/hualalapay_shop/add_charge_package").navigation(this)
        }

        adapter = CardTypeAdapter(this)

        mSearchListView.adapter = adapter
        mSearchListView.setOnOff(false)
        mSearchListView.setXListViewListener(this)
        mSearchListView.setPullLoadEnable(true)
        mSearchListView.emptyView = mEmptyLL

    }

    private fun loadData() {
        // The group ID is stored as an int and stringified here, while the shop ID is read from
        // the "shopId" key.
        presenter.queryChargePackages(PreferenceStore.getInt("groupID").toString(), PreferenceStore.getString("shopId"), pageNum, pageSize)
    }

    /**
     * Page 1 replaces the rows and later pages append; more follow while pageCount exceeds pageNum.
     */
    override fun showChargePackages(res: QueryCrmSaveMoneySetsNewResponse) {
        val packages = res.payCrmSaveMoneySetList.orEmpty()
        // On the first page the rows are replaced with a fresh ArrayList copy; later pages are
        // appended to the adapter's existing items.
        if (pageNum == 1L) adapter?.setData(ArrayList(packages)) else adapter?.items?.addAll(packages)
        adapter?.notifyDataSetChanged()
        // With pageCount "3", pageNum 2 gives true and pageNum 3 gives false. A missing or
        // non-numeric pageCount counts as 0, which ends paging.
        hasMore = (res.page?.pageCount?.toLongOrNull() ?: 0) > pageNum
    }


    override fun initPresenter() {
        DaggerShopComponent.builder()
            .baseModule(initSwipeBack())
            .orderServiceConverter(OrderServiceConverter())
            .build()
            .visit(this)
        presenter.setView(this)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charge_package)
        setupViews()
    }

    override fun onRefresh() {
        adapter?.apply {
            // The rows are cleared before the request, so the list stays empty until the response
            // arrives.
            items?.clear()
            notifyDataSetChanged()
        }
        pageNum = 1
        loadData()

        // stopRefresh runs as soon as loadData returns, not when showChargePackages receives the
        // rows.
        mSearchListView.stopRefresh()
    }

    override fun onLoadMore(footer: XListViewFooter?) {
        if (hasMore) {
            pageNum++
            loadData()
        } else if (footer != null) {
            // When there are no more pages, the footer is shown instead of requesting another
            // page.
            footer.show()
        }
        val handler = Handler()
        // The load-more indicator stops after a fixed 1000 ms whether or not the page has arrived.
        handler.postDelayed({ mSearchListView.stopLoadMore() }, 1000)

    }

    override fun onResume() {
        super.onResume()
        // onResume runs after onCreate, which loads nothing itself, so this performs the first
        // load. It also reloads page 1 after returning from the add screen.
        pageNum = 1
        loadData()

    }

    inner class CardTypeAdapter(context: Context) : PagerListAdapter<CardTypeLevelDetail>(context) {

        override fun getItemLayoutId(i: Int): Int {
            return R.layout.item_charge_package_list
        }

        override fun getItemView(i: Int, view: View, group: ViewGroup): View {
            // A recycled row keeps its holder in the view tag, so the findViewById lookups run
            // only once per view.
            var holder = view.tag as ViewHolder?
            if (holder == null) {
                holder = ViewHolder(view)
                view.tag = holder
            }
            if (getItemData(i) != null) {
                val item = getItemData(i) as CardTypeLevelDetail
                item.apply {
                    // Null fields leave whatever text a recycled row showed before.
                    setName?.let { holder.nameView.text = it }
                    setSaveMoney?.let { holder.chargeMoneyView.text = "充值金额：${it}元" }
                    returnMoney?.let { holder.giveMoneyView.text = "赠送金额：${it}元" }
                    holder.itemLayout.setOnClickListener {
                        // Inside apply, this is the item, so the tapped CardTypeLevelDetail is
                        // what gets serialized.
                        ARouter.getInstance().build("/hualalapay_shop/add_charge_package")
                            .withSerializable("charge_package", this)
                            .navigation(this@ChargePackageActivity)
                    }
                }
            }
            return view
        }

        private inner class ViewHolder(view: View) {
            val nameView: TextView = view.findViewById<View>(R.id.mPackageName) as TextView
            val chargeMoneyView: TextView = view.findViewById<View>(R.id.mChargeMoneyTv) as TextView
            val giveMoneyView: TextView = view.findViewById<View>(R.id.mGiveMoneyTv) as TextView
            val itemLayout: LinearLayout = view.findViewById<View>(R.id.mItemLL) as LinearLayout
        }
    }
}
