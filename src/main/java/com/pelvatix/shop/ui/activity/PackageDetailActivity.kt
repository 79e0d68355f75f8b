/*
 * Keeps the package's dish groups in groups and edits them through PackageDetailAdapter, which
 * holds one PackageDishAdapter per group. Typed values live only in the row views, so every change
 * to the list first calls collect, then changes groups, then calls bindGroups to rebuild the
 * per-group adapters. This covers adding or deleting a group or dish, a refresh, a picker or sort
 * result, and saving. save writes the groups back as JSON for the package, and the screen closes
 * once setSaveEnabled reports success.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.pelvatix.base.data.net.response.QueryShopDepartmentResponse
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.adapter.PackageDetailAdapter
import com.pelvatix.shop.adapter.PackageDishAdapter
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.AppUploadResponse
import com.pelvatix.shop.data.protocol.response.PackageDetailResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodInfoListResponse
import com.pelvatix.shop.data.protocol.response.SideFoodRes
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.FoodEditPresenter
import com.pelvatix.shop.presenter.view.ShopSetupView
import kotlinx.android.synthetic.main.activity_package_detail.*
import kotlinx.android.synthetic.main.item_add_package_detail.view.listView
import kotlinx.android.synthetic.main.item_add_package_detail.view.mEvaluateSc
import kotlinx.android.synthetic.main.item_add_package_detail.view.mGroupNameNameET
import kotlinx.android.synthetic.main.item_add_package_detail.view.mMatchTypeTv
import kotlinx.android.synthetic.main.item_add_package_detail.view.mSelectNumET
import kotlinx.android.synthetic.main.item_add_package_dishes.view.mNumTv
import kotlinx.android.synthetic.main.item_add_package_dishes.view.mPriceET

/**
 * 套餐明细: the dish groups of the package "package_info" (its setFoodDetailJson), each a fixed or
 * optional pairing of dishes picked on marketing_select_food (1007) and ordered on the sort screen
 * (1023); saving sends the package back with its new detail. "from" goes on to the dish picker.
 */
@Route(path = "/hualalapay_shop/package_detail")
class PackageDetailActivity : BaseMvpActivity<FoodEditPresenter>(), ShopSetupView {

    /**
     * Passed to PackageDetailAdapter, with "0" when absent.
     */
    @Autowired(name = "from")
    @JvmField
    var from: String? = null

    /**
     * Source of the groups and the record that save sends; when it is null, the screen starts with
     * one empty group and offers no save button.
     */
    @Autowired(name = "package_info")
    @JvmField
    var packageInfo: QueryShopFoodInfoListResponse.Records? = null

    /**
     * A group's index here is also its position in mListView and the index given to its
     * PackageDishAdapter.
     */
    private val groups = ArrayList<PackageDetailResponse.FoodList>()
    private var adapter: PackageDetailAdapter? = null

    override fun initPresenter() {
        DaggerShopComponent.builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build().visit(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_package_detail)
        mHeaderBar.setTitleText(R.string.tv_title_package_detail)
        val detail = packageInfo?.setFoodDetailJson
        if (!detail.isNullOrEmpty()) {
            // A missing detail or a null foodLst leaves groups empty; malformed JSON makes Gson
            // throw JsonSyntaxException.
            Gson().fromJson(detail, PackageDetailResponse::class.java).foodLst?.let { groups.addAll(it) }
        }
        // The dish rows need a name, a unit and a pairing mode on every group.
        groups.forEach { group ->
            if (group.items == null) group.items = ArrayList()
            // "1" is what collect writes for any pairing other than fixed, so a group with no mode
            // starts as optional.
            if (group.canSwitch == null) group.canSwitch = "1"
            group.items!!.forEach { it.foodName = it.foodName ?: ""; it.unit = it.unit ?: "" }
        }
        // At least one group is always shown, so a package without detail starts with a blank one.
        if (groups.isEmpty()) groups.add(newGroup())
        adapter = PackageDetailAdapter(this, groups, mTabLL, mAddGroupLL, mHotFoodTab, mColdFoodTab, mStapleFoodTab,
                mDrinkTab, mSnackTab, from ?: "0")
        adapter!!.setOnDeleteListener { position ->
            collect()
            // collect ran first because the removal moves every later group up one position, and
            // rows read after it would land in the wrong group.
            groups.removeAt(position)
            bindGroups()
        }
        adapter!!.setRefreshListener {
            collect()
            adapter!!.notifyDataSetChanged()
        }
        mListView.adapter = adapter
        bindGroups()
        mAddGroupBtOne.setOnClickListener {
            collect()
            groups.add(newGroup())
            bindGroups()
        }
        if (packageInfo != null) {
            mHeaderBar.setRightText(R.string.bn_save_package_detail)
            mHeaderBar.rightView.setOnClickListener { save() }
        }
    }

    /**
     * Its first value is groups.size read before the add, so it equals the new group's index; for
     * example, it is 2 when two groups already exist.
     */
    private fun newGroup() = PackageDetailResponse.FoodList(groups.size, null, "", ArrayList(), "0", null, null)

    // One dish list per group, numbered by the group's place now; each dish row can take its dish out.
    private fun bindGroups() {
        // The sub-adapters are rebuilt in full, so each one's group index i matches its group's
        // current place after a removal.
        val dishAdapters = adapter!!.subAdapters
        dishAdapters.clear()
        groups.forEachIndexed { i, group ->
            val dishAdapter = PackageDishAdapter(this, group.items, adapter, i, group.canSwitch)
            dishAdapter.setListener { groupPosition, childPosition ->
                collect()
                groups[groupPosition].items!!.removeAt(childPosition)
                bindGroups()
            }
            dishAdapters.add(dishAdapter)
        }
        adapter!!.notifyDataSetChanged()
    }

    /**
     * The rows do not write what is typed or switched back to their groups: read it from the rows
     * shown before the groups are bound again or saved.
     */
    private fun collect() {
        // Only rows that are laid out are read, so a group scrolled off the screen keeps what was
        // last collected for it. Row i belongs to group firstVisiblePosition + i; for example,
        // with the third group at the top, row 0 updates groups[2].
        for (i in 0 until mListView.childCount) {
            val row = mListView.getChildAt(i)
            val group = groups.getOrNull(mListView.firstVisiblePosition + i) ?: continue
            group.foodCategoryName = row.mGroupNameNameET.text.toString()
            // The pairing text 固定搭配 becomes "0" and anything else "1"; a checked switch gives
            // canChooseSameFood "0".
            group.canSwitch = if (row.mMatchTypeTv.text.toString() == "固定搭配") "0" else "1"
            group.chooseCount = row.mSelectNumET.text.toString()
            group.canChooseSameFood = if (row.mEvaluateSc.isChecked) "0" else "1"
            for (j in 0 until row.listView.childCount) {
                val item = group.items!!.getOrNull(row.listView.firstVisiblePosition + j) ?: continue
                item.number = row.listView.getChildAt(j).mNumTv.text.toString()
                item.addPrice = row.listView.getChildAt(j).mPriceET.text.toString()
            }
        }
    }

    /** True while the soft keyboard covers the lower part of the window. */
    fun isKeyboardOpen(): Boolean {
        val root = window.decorView
        val visible = Rect()
        root.getWindowVisibleDisplayFrame(visible)
        // For example, a 2000-pixel window whose visible frame ends at 1200 has 800 pixels hidden,
        // which is more than 500, so it counts as open.
        return root.height - visible.bottom > root.height / 4
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or empty result changes nothing and skips the rebind.
        if (resultCode != Activity.RESULT_OK || data == null) return
        collect()
        if (requestCode == 1007) {
            // The picker answers with the whole selection of the group it was opened for.
            val picked = data.getSerializableExtra("side_group_info") as SideFoodRes? ?: return
            // A missing position becomes -1, which getOrNull turns into no group, so nothing
            // changes.
            val group = groups.getOrNull(picked.position ?: -1) ?: return
            // The group's dishes are replaced wholesale; a dish with no number starts at "1", and
            // null names and units become empty strings.
            group.items = ArrayList((picked.foodInfo ?: ArrayList()).map {
                PackageDetailResponse.FoodList.Items(it.foodKey, it.foodID, it.unitKey, it.foodName ?: "", it.price, it.unit ?: "",
                        it.itemID, it.foodEstimateCost, it.number ?: "1", it.addPrice, it.fulfilledPrice, it.selected,
                        it.limitCount, it.key)
            })
        } else if (requestCode == 1023) {
            // The sort screen answers with the group's "name=itemID=unit" keys in their new order.
            val order = data.getStringArrayListExtra("bill_info") ?: return
            val group = groups.getOrNull(data.getIntExtra("info", -1)) ?: return
            val items = group.items!!
            // Dishes whose key is not in the list are removed, and keys with no matching dish are
            // skipped; for example, [B=2=box, A=1=box] puts dish B first.
            group.items = ArrayList(order.mapNotNull { key -> items.firstOrNull { "${it.foodName}=${it.itemID}=${it.unit}" == key } })
        }
        bindGroups()
    }

    private fun save() {
        collect()
        val r = packageInfo ?: return
        // The detail goes out as PackageDetailResponse(groups) serialized by Gson; the name and
        // price fall back to empty strings.
        presenter.saveFood(r, null, r.foodName ?: "", r.unit, r.price ?: "", 1, Gson().toJson(PackageDetailResponse(groups)))
    }

    // Result of saveShopUnitFood.
    override fun setSaveEnabled(isEnable: Boolean) {
        // A false result leaves the screen open with the edits in place.
        if (isEnable) {
            // Posted so screens listening for "tag_refresh_order_list" can reload before this one
            // closes.
            EventBus.getInstance().post(Event("tag_refresh_order_list"))
            finish()
        }
    }

    // Adding, deleting, departments and images are not requested by this screen.
    override fun setErrorVisible(isError: Boolean) {}

    override fun setEmptyVisible(isVisible: Boolean) {}

    override fun showDepartments(response: QueryShopDepartmentResponse, _mStr: String) {}

    override fun showUploadResult(response: AppUploadResponse) {}

    override fun setProgressVisible(isVisible: Boolean) {}
}
