/*
 * Shows the food remark groups for the current group and shop and lets the user pick groups to
 * return to the caller. Each onResume asks the presenter for remarks, so entries added on the
 * add_taste screen appear when the user comes back. showFoodRemarks folds the remark records into
 * one TasteResponse per group, with the group's note names joined by "/". The adapter pre-checks
 * groups whose groupIngID appears in the incoming selectTasteList and keeps checkbox state in
 * selectMap by row position. The save button turns checked positions into a TasteListResponse
 * under the key taste_info.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.CheckBox
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryFoodRemarkResponse
import com.pelvatix.shop.data.protocol.response.TasteListResponse
import com.pelvatix.shop.data.protocol.response.TasteResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.QueryFoodRemarkPresenter
import com.pelvatix.shop.presenter.view.ShopRemarkView
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_hxb_select_taste.*

/**
 * 添加备注口味
 */

@Route(path = "/hualalapay_shop/select_taste")
class SelectTasteListActivity : BaseMvpActivity<QueryFoodRemarkPresenter>(), ShopRemarkView {

    private var adapter: BaseAdapter? = null

    // Groups chosen earlier, declared for ARouter to fill from the taste_info extra; the save
    // result uses the same key.
    @Autowired(name = "taste_info")
    @JvmField
    var selectTasteList: TasteListResponse? = null

    // Holds one entry per group, built by showFoodRemarks; adapter positions and selectMap keys
    // index into it.
    var tastesList: ArrayList<TasteResponse> = ArrayList()

    // Checked rows, keyed by position in tastesList; present keys are always true, and unchecking
    // removes the key.
    var selectMap: HashMap<Int, Boolean> = HashMap()

    // Positions whose incoming selection has already been applied once.
    private val presetPositions: HashSet<Int> = HashSet()

    override fun initPresenter() {
        DaggerShopComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceConverter(OrderServiceConverter())
                .build().visit(this)
        presenter.setView(this)
    }

    override fun showFoodRemarks(rsp: QueryFoodRemarkResponse) {

        val remarks = rsp.records
        // A null or empty record list hides the list and shows the empty view instead.
        if (remarks != null && remarks.size > 0) {
            mEmptyLL.visibility = View.GONE
            listView.visibility = View.VISIBLE

            // 按相邻的分组ID整理出分组
            val remarkNames = ArrayList<TasteResponse>()
            // The first record opens the first group. A later record starts a new group only when
            // its groupIngID differs from the record just before it, so grouping relies on records
            // of the same group being adjacent. For example, groups A, A, B give the headers [A,
            // B].
            var remarkGroupID = remarks.get(0).groupIngID
            val remarkGroupName = remarks.get(0).groupName
            remarkNames.add(TasteResponse("", remarkGroupID, remarkGroupName))
            for (r in remarks) {
                if (remarkGroupID != r.groupIngID) {
                    remarkGroupID = r.groupIngID
                    remarkNames.add(TasteResponse("", r.groupIngID, r.groupName))
                }
            }

            // 每个分组的口味名称用 "/" 连接
            tastesList.clear()
            // tastesList is cleared just above because each onResume reloads and would otherwise
            // append a second copy of the groups. Each header then gathers every record with its
            // groupIngID; records x and y in A and z in B give the notesName values "x/y" and "z".
            for (r in remarkNames) {
                var tasteNames = ""
                val groupIngID = r.groupIngID
                val groupName = r.groupName
                for (nr in remarks) {
                    if (groupIngID == nr.groupIngID) {
                        if (tasteNames.isEmpty()) {
                            // The first match sets the string and later matches are prefixed with
                            // "/", so no leading separator appears. This first notesName must not
                            // be null.
                            tasteNames = nr.notesName!!
                        } else {
                            tasteNames += "/" + nr.notesName
                        }
                    }
                }
                val tasteResponse = TasteResponse(tasteNames, groupIngID, groupName)
                tastesList.add(tasteResponse)
            }

            // A new adapter is attached on every load, while selectMap and presetPositions are
            // kept, so checks stay tied to row positions.
            adapter = TasteListAdapter(this, tastesList, R.layout.item_add_taste_list)
            listView.adapter = adapter


        } else {
            mEmptyLL.visibility = View.VISIBLE
            listView.visibility = View.GONE
        }

    }

    private fun initViews() {
        // Opens the add-taste screen without waiting for a result; the reload in onResume picks up
        // any changes made there.
        mHeaderBar.rightView.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_shop/add_taste").navigation()
        }

        mSaveBn.setOnClickListener {
            // Gathers the checked positions in HashMap iteration order.
            val selectedShopList = ArrayList<Int>()
            for (selectedM in selectMap) {
                if (selectedM.value) {
                    selectedShopList.add(selectedM.key)
                }
            }
            if (selectedShopList.size > 0) {
                // Each checked group goes back as a TasteList carrying its joined names, ID and
                // group name. With nothing checked or no groups, the caller still gets RESULT_OK,
                // with a null list.
                if (tastesList.size > 0) {
                    val shopInfoDetails = ArrayList<TasteListResponse.TasteList>()
                    for (shopIndex in selectedShopList) {
                        val shopInfo = tastesList.get(shopIndex)
                        if (shopInfo != null) {
                            val taste = TasteListResponse.TasteList(shopInfo.notesName,shopInfo.groupIngID,shopInfo.groupName)
                            shopInfoDetails.add(taste)
                        }
                    }
                    val rsp = TasteListResponse(shopInfoDetails)
                    val data = Intent()
                    data.putExtra("taste_info", rsp)
                    setResult(Activity.RESULT_OK, data)
                    finish()
                } else {
                    val rsp = TasteListResponse(null)
                    val data = Intent()
                    data.putExtra("taste_info", rsp)
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            } else {
                val rsp = TasteListResponse(null)
                val data = Intent()
                data.putExtra("taste_info", rsp)
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_select_taste)
        initViews()
    }

    // Reloads on every resume, including the first one after onCreate.
    override fun onResume() {
        loadTastes()
        super.onResume()
    }

    inner class TasteListAdapter(context: Context, datas: MutableList<TasteResponse>, layoutId: Int) : CommonAdapter<TasteResponse>(context, datas, layoutId) {
        override fun convert(holder: ViewHolder, t: TasteResponse, position: Int) {
            if (!t.groupName.isNullOrEmpty()) {
                holder.setText(R.id.mTasteTypeTv, t.groupName)
            } else {
                holder.setText(R.id.mTasteTypeTv, "")
            }

            if (!t.notesName.isNullOrEmpty()) {
                holder.setText(R.id.mTastesTv, t.notesName)
            } else {
                holder.setText(R.id.mTastesTv, "")
            }

            // 已选过的口味分组默认勾选
            if (selectTasteList != null) {
                // presetPositions records a position only when a group matches, and then only
                // once. A preset row the user unchecks therefore stays unchecked when it is
                // re-bound.
                if (selectTasteList?.list != null) {
                    for (d in selectTasteList?.list!!) {
                        if (d.groupIngID == t.groupIngID && presetPositions.add(position)) {
                            selectMap.put(position, true)
                        }
                    }
                }
            }

            // This is a click listener rather than a checked-change listener, so the isChecked
            // assignment below does not alter selectMap. Each bind replaces the listener with one
            // for the current position.
            holder.getView<CheckBox>(R.id.mSelectCb).setOnClickListener {
                val cb = holder.getView<CheckBox>(R.id.mSelectCb)
                if (cb.isChecked) {
                    selectMap.put(position, true)
                } else {
                    selectMap.remove(position)
                }
            }

            // Recycled views keep their old checkbox state, so the state is always set from
            // selectMap.
            if (selectMap.containsKey(position)) {
                holder.getView<CheckBox>(R.id.mSelectCb).isChecked = true
            } else {
                holder.getView<CheckBox>(R.id.mSelectCb).isChecked = false
            }

        }
    }

    private fun loadTastes() {
        // The group ID comes from an int preference and is sent as a string, and the shop comes
        // from the shopId string preference; the third argument is passed as the literal "30".
        val groupID = PreferenceStore.getInt("groupID")
        val merchantID = PreferenceStore.getString("shopId")
        presenter.queryFoodRemark(groupID.toString(), merchantID, "30")
    }

}
