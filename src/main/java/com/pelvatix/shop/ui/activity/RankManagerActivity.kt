/*
 * Shows the role (rank) list from SelectRolePresenter in an XListView, in one of two modes picked
 * by the source extra. With source empty it is a browser: rows show an arrow and open
 * add_group_rank with that role. With source set it is a picker: rows show checkboxes, and Save
 * returns the checked roles as a result. Checked rows live in checkedStates, keyed by list
 * position; the adapter fills and restores that map, and Save walks dataList against it. Data is
 * refetched on each onResume and pull-to-refresh, and showSelectedRole replaces dataList when a
 * response arrives.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.data.protocol.response.NewSelectRoleResponse
import com.pelvatix.shop.data.protocol.response.SelectRoleResponse
import com.pelvatix.shop.presenter.SelectRolePresenter
import com.pelvatix.shop.presenter.view.ShopSelectRoleView
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import kotlinx.android.synthetic.main.activity_rank_manager.*
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_shop/select_rank_manager")
class RankManagerActivity :
    BaseMvpActivity<SelectRolePresenter>(),
    ShopSelectRoleView,
    XListView.XListViewListener {

    /**
     * Injected from the bill_info extra; roles whose roleID appears in its records start checked
     * in picker mode.
     */
    @Autowired(name = "bill_info")
    @JvmField
    var billInfo: NewSelectRoleResponse.Data? = null

    /**
     * Non-empty means picker mode: mItemLl is shown, rows show checkboxes instead of arrows, and
     * row taps do not navigate.
     */
    @Autowired(name = "source")
    @JvmField
    var source: String? = null

    private var adapter: BaseAdapter? = null
    private val dataList = ArrayList<SelectRoleResponse.RoleDetail>()
    /**
     * Keyed by dataList position; unchecking removes the key, so size is the number of checked
     * rows and Save tests it for zero.
     */
    private val checkedStates = HashMap<Int, Boolean>()
    /** Role IDs from billInfo already checked once, so a later uncheck sticks. */
    private val appliedPreselect = HashSet<String?>()

    private fun initViews() {
        mHeaderBar.getRightView().setOnClickListener(AddRankClickListener)

        adapter = RoleAdapter(this, dataList, R.layout.item_rank_manager)
        listView.adapter = adapter
        listView.adapter = adapter

        listView.setOnOff(false)
        listView.setXListViewListener(this)
        listView.setPullLoadEnable(false)

        if (source.isNullOrEmpty()) {
            mItemLl.visibility = View.GONE
        } else {
            mItemLl.visibility = View.VISIBLE
        }

        mSaveBn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // An empty map means no row is checked, so the user is asked to pick a rank and
                // the screen stays open.
                if (getCheckedStates().size == 0) {
                    ToastUtils.showToast(this@RankManagerActivity, "请选择职级", Toast.LENGTH_SHORT)
                } else {
                    run {
                        val list = ArrayList<NewSelectRoleResponse.RoleDetail>();
                        // key counts in step with forEach, so it equals each role's position; with
                        // three roles and keys {0, 2} checked, roles 0 and 2 are returned in list
                        // order.
                        var key = 0
                        getRoleList().forEach {
                            if (getCheckedStates().containsKey(key)) {
                                // Copies the five fields into the NewSelectRoleResponse type that
                                // billInfo also uses.
                                list.add(
                                    NewSelectRoleResponse.RoleDetail(
                                        it.roleID,
                                        it.roleType,
                                        it.roleName,
                                        it.isActive,
                                        it.roleDesc
                                    )
                                )
                            }
                            key++
                        }
                        val intent = Intent().apply {
                            // Uses the same bill_info key as the incoming extra, so a caller can
                            // pass the result back to preselect these roles next time.
                            putExtra("bill_info", NewSelectRoleResponse.Data(list))
                        }
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
        })

    }

    override fun initPresenter() {
        // Injects this activity through the shop component, then registers it as the presenter's
        // view so showSelectedRole receives responses.
        DaggerShopComponent.builder()
            .baseModule(initSwipeBack())
            .converter(OrderServiceConverter())
            .build()
            .visit(this@RankManagerActivity)
        presenter.setView(this)
    }

    /**
     * Returns the live list, not a copy; the Save handler reads roles through it.
     */
    fun getRoleList(): ArrayList<SelectRoleResponse.RoleDetail> {
        return dataList
    }

    /**
     * Returns the live map; the adapter and the Save handler read and change selection through it.
     */
    fun getCheckedStates(): HashMap<Int, Boolean> {
        return checkedStates
    }

    /**
     * Clears and notifies first so stale rows vanish before the new request; stopRefresh is called
     * as soon as loadData returns, not from showSelectedRole.
     */
    override fun onRefresh() {
        dataList.clear()
        adapter?.notifyDataSetChanged()
        loadData()
        listView.stopRefresh()
    }

    override fun onLoadMore(v: XListViewFooter?) {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rank_manager)

        initViews()
    }

    /**
     * Refetches every time the screen comes to the front, for example on returning from
     * add_group_rank.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    private fun loadData() {
        presenter.selectRole()
    }

    /**
     * Null or empty records show mEmptyLL and hide the list; in those cases dataList stays
     * cleared.
     */
    override fun showSelectedRole(response: SelectRoleResponse) {
        dataList.clear()
        val records = response.records
        if (records != null) {
            if (records.size > 0) {
                mEmptyLL.visibility = View.GONE
                listView.visibility = View.VISIBLE
                for (data in records) {
                    dataList.add(data)
                }
                adapter?.notifyDataSetChanged()
            } else {
                mEmptyLL.visibility = View.VISIBLE
                listView.visibility = View.GONE
            }
        } else {
            mEmptyLL.visibility = View.VISIBLE
            listView.visibility = View.GONE
        }
    }

    /**
     * Inner so it can read the activity's source, billInfo, appliedPreselect and checkedStates.
     */
    inner class RoleAdapter(context: Context, datas: List<SelectRoleResponse.RoleDetail>, layoutId: Int) :
        CommonAdapter<SelectRoleResponse.RoleDetail>(context, datas, layoutId) {
        override fun convert(holder: ViewHolder, data: SelectRoleResponse.RoleDetail, position: Int) {
            //职级名称
            if (!(data.roleName.isNullOrEmpty())) {
                holder.setText(R.id.mRole, data.roleName)
            } else {
                holder.setText(R.id.mRole, "")
            }
            //描述
            if (!(data.roleDesc.isNullOrEmpty())) {
                holder.setText(R.id.mDescription, data.roleDesc)
            } else {
                holder.setText(R.id.mDescription, "")
            }
            //箭头和选择框的显隐控制
            if (!source.isNullOrEmpty()) {
                holder.setVisible(R.id.mRightIv, false)
                holder.setVisible(R.id.mSelectCb, true)

                // Row views are reused, so the checkbox is set from checkedStates on every bind
                // rather than kept from an earlier row.
                if (getCheckedStates().containsKey(position)) {
                    holder.getView<CheckBox>(R.id.mSelectCb).isChecked = true
                } else {
                    holder.getView<CheckBox>(R.id.mSelectCb).isChecked = false
                }
            } else {
                holder.setVisible(R.id.mRightIv, true)
                holder.setVisible(R.id.mSelectCb, false)
            }
            //把传过来的值选择上
            if (billInfo != null) {
                val records = billInfo!!.records
                if (records != null) {
                    for (itemData in records) {
                        if (itemData.roleID == data.roleID && appliedPreselect.add(itemData.roleID)) {
                            holder.setChecked(R.id.mSelectCb, true)
                            getCheckedStates()[position] = true
                        }
                    }
                }
            }

            //选择框的接口
            holder.getView<CheckBox>(R.id.mSelectCb).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The CheckBox has already toggled when the click arrives, so isChecked is the
                    // new state.
                    val checkedItem = holder.getView<CheckBox>(R.id.mSelectCb)
                    if (checkedItem.isChecked) {
                        getCheckedStates()[position] = true
                    } else {
                        // only selected positions stay in the map
                        getCheckedStates().remove(position)
                    }
                }
            })
            //条目的点击事件
            holder.getView<LinearLayout>(R.id.mItemRl).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Only browse mode opens the edit route, passing this role as a Serializable
                    // under bill_info.
                    if (source.isNullOrEmpty()) {
                        ARouter.getInstance()
                            .build("/hualalapay_shop/add_group_rank")
                            .withSerializable("bill_info", data)
                            .navigation()
                    }
                }
            })
        }
    }
}
