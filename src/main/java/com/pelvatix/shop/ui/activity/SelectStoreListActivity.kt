/*
 * Lets the user pick several stores from the group's store list and hands the picks back to the
 * caller as a result. onCreate installs the header action and asks the presenter for the stores.
 * The presenter answers through showShopLists, which fills shopList and attaches the adapter. The
 * adapter and the header action share selectMap, keyed by row position in shopList. A row bound
 * for the first time is pre-checked when its shopID appears in the incoming selectShopLists, and
 * checkbox clicks add or remove keys. Pressing the header's right view turns the checked positions
 * into a QueryShopListsResponse under the key bill_info.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.BaseAdapter
import android.widget.CheckBox
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryShopListsResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.StoreSelectPresenter
import com.pelvatix.shop.presenter.view.ShopShopListView
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_hxb_select_store.*

/**
 * 选择门店
 */

@Route(path = "/hualalapay_shop/select_store")
class SelectStoreListActivity : BaseMvpActivity<StoreSelectPresenter>(), ShopShopListView {

    private var adapter: BaseAdapter? = null

    // Checked rows, keyed by position in shopList; a key is present only while its row is checked,
    // and values are always true.
    var selectMap: HashMap<Int, Boolean> = HashMap()

    // Row positions whose default selection has already been applied.
    private val presetPositions: HashSet<Int> = HashSet()

    // Rows shown by the adapter; the positions stored in selectMap index into this list.
    var shopList: ArrayList<QueryShopListsResponse.ShopInfoDetail> = ArrayList()

    // Stores chosen on an earlier visit, declared for ARouter to fill from the bill_info extra;
    // the result goes back under the same key.
    @Autowired(name = "bill_info")
    @JvmField
    var selectShopLists: QueryShopListsResponse? = null

    // Builds the shop component from the activity component and a new OrderServiceConverter and
    // passes this activity to it. It then registers the activity as the presenter's view, so query
    // results arrive in showShopLists.
    override fun initPresenter() {
        DaggerShopComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceConverter(OrderServiceConverter())
                .build().visit(this)
        presenter.setView(this)
    }

    override fun showShopLists(rsp: QueryShopListsResponse) {
        // Only the response's store details are copied. A null list leaves shopList as it was, and
        // the adapter is still attached, showing whatever shopList holds.
        val shopList = rsp.shopInfoDetails
        if (shopList != null) {
            for (info in shopList){
                this.shopList.add(info)
            }
        }
        adapter = StoreListAdapter(this, this.shopList, R.layout.item_store_list)
        listView.adapter = adapter
    }

    private fun initHeaderAction() {
        mHeaderBar.rightView.setOnClickListener {
            val selectedShopList = ArrayList<Int>()
            // Collects the checked positions in HashMap iteration order, which is not necessarily
            // row order; for example, {0=true, 3=true} yields positions 0 and 3.
            for (selectedM in selectMap) {
                if (selectedM.value) {
                    selectedShopList.add(selectedM.key)
                }
            }
            // Every path ends with RESULT_OK. When nothing is checked or the list is empty, the
            // caller gets a response whose store list is null rather than empty.
            if (selectedShopList.size > 0) {
                if (shopList.size > 0) {
                    val shopInfoDetails = ArrayList<QueryShopListsResponse.ShopInfoDetail>()
                    for (shopIndex in selectedShopList) {
                        // Positions come only from rows the adapter has bound, so each one indexes
                        // an existing row of shopList.
                        val shopInfo = shopList.get(shopIndex)
                        if (shopInfo != null) {
                            shopInfoDetails.add(shopInfo)
                        }
                    }
                    val rsp = QueryShopListsResponse(shopInfoDetails, null)
                    val data = Intent()
                    data.putExtra("bill_info", rsp)
                    setResult(Activity.RESULT_OK, data)
                    finish()
                } else {
                    val rsp = QueryShopListsResponse(null, null)
                    val data = Intent()
                    data.putExtra("bill_info", rsp)
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            } else {
                val rsp = QueryShopListsResponse(null, null)
                val data = Intent()
                data.putExtra("bill_info", rsp)
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_select_store)
        initHeaderAction()
        loadShopList()
    }

    inner class StoreListAdapter(context: Context, datas: MutableList<QueryShopListsResponse.ShopInfoDetail>, layoutId: Int) : CommonAdapter<QueryShopListsResponse.ShopInfoDetail>(context, datas, layoutId) {
        override fun convert(holder: ViewHolder, t: QueryShopListsResponse.ShopInfoDetail, position: Int) {
            if (!t.shopName.isNullOrEmpty()) {
                holder.setText(R.id.mWeekTypeTv, t.shopName)
            } else {
                holder.setText(R.id.mWeekTypeTv, "")
            }

            // 已选过的门店默认勾选
            if (selectShopLists != null && presetPositions.add(position)) {
                // presetPositions.add returns true only the first time a position is bound, so the
                // preset is applied once. Without it, a row the user unchecked would be checked
                // again whenever it is re-bound while scrolling.
                if (selectShopLists?.shopInfoDetails != null) {
                    for (d in selectShopLists?.shopInfoDetails!!) {
                        if (d.shopID == t.shopID) {
                            selectMap.put(position, true)
                        }
                    }
                }
            }

            // This is a click listener, not a checked-change listener, so setting isChecked below
            // does not write back into selectMap. Rebinding a recycled view replaces the listener
            // with one for the new position.
            holder.getView<CheckBox>(R.id.mSelectCb).setOnClickListener {
                val cb = holder.getView<CheckBox>(R.id.mSelectCb)
                if (cb.isChecked) {
                    selectMap.put(position, true)
                } else {
                    selectMap.remove(position)
                }
            }

            // The checkbox state is always restored from selectMap, because recycled row views
            // keep the previous row's checked state.
            if (selectMap.containsKey(position)) {
                holder.getView<CheckBox>(R.id.mSelectCb).isChecked = true
            } else {
                holder.getView<CheckBox>(R.id.mSelectCb).isChecked = false
            }

        }
    }

    private fun loadShopList() {
        // The stored group ID is read as an int and sent as its decimal string; the other query
        // arguments are null.
        val groupID = PreferenceStore.getInt("groupID").toString()
        presenter.queryShopList(null, null, groupID, null, null, null)
    }

}
