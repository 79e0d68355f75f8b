/*
 * Runs a step-by-step area picker in which each screen shows one level of the address hierarchy,
 * loaded through the presenter as children of the code picked on the previous screen. onCreate
 * sets the level from the incoming AddressesResponse, then requests the list, and
 * onAddressesLoaded binds it through AreaAdapter. Tapping a row builds a new AddressesResponse
 * holding the chain so far plus that row, opens a fresh instance one level deeper and finishes the
 * current one. At the town level the finished address goes to the edit or the registration screen,
 * depending on source.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dexafree.materialList.view.ExpandableHeightListView
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.AddressesResponse
import com.pelvatix.shop.data.protocol.response.QueryAddressesResponse
import com.pelvatix.shop.presenter.SelectAreaPresenter
import com.pelvatix.shop.presenter.view.AddressesCallback

@Route(path = "/hualalapay_shop/area")
class SelectAreaActivity : BaseMvpActivity<SelectAreaPresenter>(), AddressesCallback {

    @Autowired(name = "area_info")
    @JvmField
    var areaInfo: AddressesResponse? = null

    @Autowired(name = "source")
    @JvmField
    var source: String? = null

    /**
     * Holds 1 to 4, taken from areaInfo.currentType; any other value loads nothing and makes rows
     * skip the selection marker.
     */
    private var level: Int = 1
    private var adapter: BaseAdapter? = null

    //加载省市区
    private fun loadAreas() {
        // Level 2 passes provinceID with type "2", and so on; levels 2 to 4 require areaInfo and
        // the matching ID to be non-null.
        when (level) {
            1 -> presenter.queryAddresses("0000000", "1")
            2 -> presenter.queryAddresses(areaInfo?.provinceID!!, "2")
            3 -> presenter.queryAddresses(areaInfo?.cityID!!, "3")
            4 -> presenter.queryAddresses(areaInfo?.districtID!!, "4")
        }
    }

    private fun initLevel() {
        // With no area_info extra the picker starts at provinces. A row tapped at level 1 sends
        // currentType 2, so the next screen opens at cities.
        level = areaInfo?.currentType ?: 1
    }

    // 1 = province, 2 = city, 3 = district, 4 = town
    fun currentLevel(): Int {
        return level
    }

    override fun initPresenter() {
        DaggerShopComponent
                .builder()
                .baseModule(initSwipeBack())
                .converter(OrderServiceConverter())
                .build().visit(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_area)
        // initLevel must run before loadAreas, or the default level 1 would always load provinces.
        initLevel()
        loadAreas()
    }

    /**
     * A null or empty dataList leaves the list and adapter untouched.
     */
    override fun onAddressesLoaded(response: QueryAddressesResponse) {
        var mDatas: List<QueryAddressesResponse.DataList>? = response.dataList
        if (mDatas != null && mDatas.size > 0) {
            adapter = mDatas?.let { AreaAdapter(this, it, R.layout.item_select_area_list) }
            val listViewTL: ListView = findViewById<ExpandableHeightListView>(R.id.listView)
            listViewTL.adapter = adapter
        }
    }

    /**
     * Binds each row's name, its click navigation and its selected marker, all based on the
     * current level.
     */
    inner class AreaAdapter(context: Context, datas: List<QueryAddressesResponse.DataList>, layoutId: Int) : CommonAdapter<QueryAddressesResponse.DataList>(context, datas, layoutId) {
        override fun convert(holder: ViewHolder, item: QueryAddressesResponse.DataList, position: Int) {
            if (!item.name.isNullOrEmpty()) {
                holder.setText(R.id.mNameTv, item.name)
            } else {
                holder.setText(R.id.mNameTv, "")
            }

            // Each branch puts this item's code and name in the slot for the current level, copies
            // the earlier levels from areaInfo, and passes the next level as the last argument.
            holder.getView<RelativeLayout>(R.id.mRL).setOnClickListener {
                if (item != null) {
                    if (currentLevel() == 1) {
                        // At level 1 the city, district and town fields are blank, so the next
                        // screen marks no row as selected.
                        val addressesResponse = AddressesResponse("中国", "0000000", item.code, item.name, "", "", "", "", "", "", 2);
                        ARouter.getInstance().build("/hualalapay_shop/area")
                                .withSerializable("area_info", addressesResponse)
                                .withString("source", source)
                                .navigation();
                        // Finishing here means Back from the next level skips the earlier pickers.
                        finish();
                    } else if (currentLevel() == 2) {
                        val addressesResponse = AddressesResponse("中国", "0000000", areaInfo?.provinceID!!, areaInfo?.provinceName!!, item.code, item.name, "", "", "", "", 3);
                        ARouter.getInstance().build("/hualalapay_shop/area")
                                .withSerializable("area_info", addressesResponse)
                                .withString("source", source)
                                .navigation();
                        finish();
                    } else if (currentLevel() == 3) {
                        val addressesResponse = AddressesResponse("中国", "0000000", areaInfo?.provinceID!!, areaInfo?.provinceName!!, areaInfo?.cityID!!, areaInfo?.cityName!!, item.code, item.name, "", "", 4);
                        ARouter.getInstance().build("/hualalapay_shop/area")
                                .withSerializable("area_info", addressesResponse).withString("source", source)
                                .navigation();
                        finish();
                    } else if (currentLevel() == 4) {
                        val addressesResponse = AddressesResponse("中国", "0000000", areaInfo?.provinceID!!, areaInfo?.provinceName!!, areaInfo?.cityID!!, areaInfo?.cityName!!, areaInfo?.districtID!!, areaInfo?.districtName!!, item.code, item.name, 5);
                        // source is not forwarded at this step; only its presence chooses the
                        // target screen.
                        if (!source.isNullOrEmpty()) {
                            ARouter.getInstance().build("/hualalapay_shop/edit_shop_info")
                                    .withSerializable("area_info", addressesResponse)
                                    .navigation();
                        } else {
                            ARouter.getInstance().build("/hualalapay_shop/register_finish")
                                    .withSerializable("area_info", addressesResponse)
                                    .navigation();
                        }
                        finish();
                    }
                }
            }
            var selectedFlag: String? = null
            // The marker compares the row code with areaInfo's ID for the current level. For
            // example, at level 2 a row whose code equals cityID shows mSelectIV and hides
            // mRightIV.
            when (currentLevel()) {
                1 -> selectedFlag = areaInfo?.provinceID;
                2 -> selectedFlag = areaInfo?.cityID;
                3 -> selectedFlag = areaInfo?.districtID;
                4 -> selectedFlag = areaInfo?.townID;
                else -> return
            }
            // The null check keeps rows from being marked when no area_info was passed.
            val isSelected = areaInfo != null && selectedFlag == item.code
            holder.getView<ImageView>(R.id.mSelectIV).visibility = if (isSelected) View.VISIBLE else View.GONE
            holder.getView<ImageView>(R.id.mRightIV).visibility = if (isSelected) View.GONE else View.VISIBLE
        }
    }
}
