/*
 * Lets the user pick checkout subjects from a list and returns their codes to the caller. On
 * create it sets the layout, binds the header's right view as the confirm button and asks the
 * presenter to query subjects for a group and shop id. When the query answers, onSubjectQueried
 * appends the records and attaches a SubjectAdapter. The adapter and the confirm handler share
 * checkedItems, keyed by list position. Confirm always finishes with RESULT_OK and a "bill_info"
 * string list, which is empty when nothing usable is checked.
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
import com.dexafree.materialList.view.ExpandableHeightListView
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.ShopSubjectQueryResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.ShopSubjectPresenter
import com.pelvatix.shop.presenter.view.SubjectQueryCallback
import app.util.PreferenceStore as PreferenceUtils
import com.kotlin.base.widgets.HeaderBar

import kotlin.jvm.JvmField

@Route(path = "/hualalapay_shop/select_check_out_way")
class SelectCheckOutWayActivity : BaseMvpActivity<ShopSubjectPresenter>(), SubjectQueryCallback {


    /**
     * Subject codes chosen earlier; any row whose subjectCode equals one of them is checked when
     * it is bound.
     */
    @Autowired(name = "bill_info")
    @JvmField
    var billInfo: ArrayList<String>? = null

    @Autowired(name = "groupID")
    @JvmField
    var groupId: String? = ""

    @Autowired(name = "shopID")
    @JvmField
    var shopId: String? = ""

    private var adapter: BaseAdapter? = null

    // adapter positions mapped to their checked state
    val checkedItems: HashMap<Int, Boolean> = HashMap()

    /**
     * Backing list of the adapter, so the position keys in checkedItems index straight into it.
     */
    val subjectDetails = ArrayList<ShopSubjectQueryResponse.ShopSubjectDetail>()

    override fun initPresenter() {
        DaggerShopComponent.builder().baseModule(initSwipeBack()).setBaseModule(OrderServiceConverter()).build().visit(this)
        presenter.attachView(this)
    }

    override fun onSubjectQueried(response: ShopSubjectQueryResponse) {
        // Records are appended, not replaced; a null records list skips the append but still
        // builds and attaches an adapter.
        response.records?.let {
            it.forEach { detail ->
                subjectDetails.add(detail)
            }
        }
        adapter = SubjectAdapter(this@SelectCheckOutWayActivity, subjectDetails, R.layout.item_check_out_way_list)
        val lv = findViewById<ExpandableHeightListView>(R.id.listView)
        lv.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_select_checkout_way)
        // Bound before any data arrives, so a tap before the query answers returns an empty list.
        bindConfirmClick()
        loadData()
    }

    // ids passed in the intent take precedence over the stored ones
    private fun loadData() {
        // The group id is read with getValue and converted by toString, the shop id with getString
        // under "shopId"; e.g. a groupId of "12" from the intent wins over the stored value.
        var gID = PreferenceUtils.getValue("groupID").toString()
        if (!groupId.isNullOrEmpty()) {
            gID = groupId!!
        }
        var sID = PreferenceUtils.getString("shopId")
        if (!shopId.isNullOrEmpty()) {
            sID = shopId!!
        }
        presenter.querySubjects(gID, sID)
    }

    private fun bindConfirmClick() {
        findViewById<HeaderBar>(R.id.mHeaderBar).rightView.setOnClickListener {
            // Only entries whose value is true count; unchecking removes the entry instead of
            // storing false.
            val indexs = ArrayList<Int>()
            checkedItems.entries.forEach {
                if (it.value) {
                    indexs.add(it.key)
                }
            }

            if (indexs.isNotEmpty() && subjectDetails.isNotEmpty()) {
                val codes = ArrayList<String>()
                // Codes follow HashMap iteration order, not list order.
                indexs.forEach {
                    val detail = subjectDetails[it]
                    // Null or empty codes are dropped, e.g. checked rows with codes "A" and null
                    // give ["A"].
                    detail.subjectCode?.let { code ->
                        if (!code.isNullOrEmpty()) {
                            codes.add(code)
                        }
                    }
                }

                val data = Intent()
                data.putStringArrayListExtra("bill_info", codes)
                this@SelectCheckOutWayActivity.setResult(Activity.RESULT_OK, data)
                finish()
            } else {
                val data = Intent()
                data.putStringArrayListExtra("bill_info", ArrayList<String>())
                this@SelectCheckOutWayActivity.setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }


    /**
     * Inner class, so it reads billInfo and writes checkedItems of the enclosing activity.
     */
    inner class SubjectAdapter(context: Context?,
                               datas: MutableList<ShopSubjectQueryResponse.ShopSubjectDetail>?,
                               layoutId: Int) : CommonAdapter<ShopSubjectQueryResponse.ShopSubjectDetail>(context, datas, layoutId) {
        override fun convert(holder: ViewHolder, detail: ShopSubjectQueryResponse.ShopSubjectDetail, position: Int) {
            if (!detail.subjectName.isNullOrEmpty()) {
                holder.setText(R.id.mWeekTypeTv, detail.subjectName)
            } else {
                holder.setText(R.id.mWeekTypeTv, "")
            }

            // This runs on every bind, so a row whose code is in billInfo is put back into
            // checkedItems whenever it is rebound.
            billInfo?.let { info ->

                info?.let {
                    it.forEach {
                        if (it == detail.subjectCode) {
                            checkedItems[position] = true
                        }
                    }
                }

            }

            // By the time the click listener runs, the box has already toggled, so isChecked is
            // the new state.
            holder.getView<CheckBox>(R.id.mSelectCb).setOnClickListener {
                if (holder.getView<CheckBox>(R.id.mSelectCb).isChecked) {
                    checkedItems[position] = true
                } else {
                    checkedItems.remove(position)
                }
            }

            // Needed because recycled views keep the previous row's state; setting isChecked in
            // code does not fire the click listener, so the map is left unchanged.
            if (checkedItems.containsKey(position)) {
                holder.getView<CheckBox>(R.id.mSelectCb).isChecked = true
            } else {
                holder.getView<CheckBox>(R.id.mSelectCb).isChecked = false
            }
        }
    }


}
