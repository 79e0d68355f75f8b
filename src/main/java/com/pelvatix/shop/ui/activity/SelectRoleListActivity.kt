/*
 * Shows a group's active roles as a checkable list and returns the checked ones to the caller.
 * Each onResume asks the presenter for roles; showRoles keeps those whose isActive is "1" and
 * rebuilds the adapter. The adapter pre-checks rows whose roleID appears in the comma-separated
 * billInfo and tracks checks in checkedMap, keyed by list position. Saving wraps the checked roles
 * in a QueryRoleResponse and finishes with RESULT_OK, or shows a toast when none are checked.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.ListView
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dexafree.materialList.view.ExpandableHeightListView
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryRoleResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.RoleQueryPresenter
import com.pelvatix.shop.presenter.view.ShopQueryRoleView
import com.kotlin.base.widgets.HeaderBar

@Route(path = "/hualalapay_shop/select_role")
class SelectRoleListActivity : BaseMvpActivity<RoleQueryPresenter>(), ShopQueryRoleView {
    @Autowired(name = "bill_info")
    @JvmField
    var billInfo: String? = ""

    @Autowired(name = "groupID")
    @JvmField
    var groupId: String? = ""

    private var adapter : BaseAdapter? = null
    /**
     * Keys are positions in roleList; unchecking removes the key, so a present key means checked.
     */
    val checkedMap = HashMap<Int,Boolean>()
    /**
     * Positions already preset from billInfo, so a rebound row does not re-check a box the user
     * cleared.
     */
    private val presetPositions = HashSet<Int>()
    val roleList: ArrayList<QueryRoleResponse.EmpRole> = ArrayList()

    private fun requestRoles(){
        // Falls back to the stored int as text, e.g. 42 gives "42"; a non-empty intent groupId
        // replaces it.
        var groupID = PreferenceStore.getInt("groupID").toString()
        if (!groupId.isNullOrEmpty()) {
            groupID = groupId!!
        }
        mPresenter.queryRole(groupID)
    }

    private fun bindListeners() {

        findViewById<Button>(R.id.mSaveBtn).setOnClickListener {
            val list: MutableList<Int> = ArrayList()
            for ((key, value) in checkedMap) {
                if (value)
                    list.add(key)
            }

            // Positions are turned back into roles by indexing roleList, in checkedMap's iteration
            // order.
            if (list.size > 0 && roleList.size > 0) {
                val rl: ArrayList<QueryRoleResponse.EmpRole> = ArrayList()
                for (pos in list) {
                    val value = roleList[pos]
                    if (value != null)
                        rl.add(value)
                }
                val response = QueryRoleResponse(rl)
                val data = Intent()
                data.putExtra("bill_info",response)
                setResult(Activity.RESULT_OK,data)
                finish()
            } else {
                ToastUtils.show(this,"角色权限不能为空",0)
            }


        }


        // The add-role screen is opened from the header; onResume re-queries, so returning shows
        // the refreshed list.
        findViewById<HeaderBar>(R.id.mHeaderBar).rightView.setOnClickListener(AddRoleClickListener)

    }

    override fun initPresenter() {
        DaggerShopComponent
                .builder()
                .setActivityComponent(initSwipeBack())
                .setBaseModule(OrderServiceConverter())
                .build()
                .visit(this)
        // Must follow injection, since mPresenter exists only after visit(this); showRoles is
        // reached through this view.
        mPresenter.setView(this)
    }



    override fun showRoles(response: QueryRoleResponse) {
        roleList.clear()
        response.roleList?.forEach {
            // Only the exact string "1" counts; null or any other value drops the role.
            if ("1" == (it.isActive)){
                roleList.add(it)
            }

        }
        adapter = RoleAdapter(this,roleList,R.layout.item_role_list)
        val view :  ListView = findViewById<ExpandableHeightListView>(R.id.listView)
        view.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_select_role)
        bindListeners()
    }

    override fun onResume() {
        super.onResume()
        requestRoles()
    }

    private object AddRoleClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            ARouter.getInstance().build("/hualalapay_shop/add_role").navigation()
        }
    }

    inner class RoleAdapter(context: Context?, datas: MutableList<QueryRoleResponse.EmpRole>?, layoutId: Int) : CommonAdapter<QueryRoleResponse.EmpRole>(context, datas, layoutId) {
        override fun convert(holder: ViewHolder?, t: QueryRoleResponse.EmpRole?, position: Int) {
            // A null item makes t!! throw.
            if (!t!!.roleName.isNullOrEmpty()){

            holder!!.setText(R.id.mWeekTypeTv, t.roleName)
            }else{
                holder!!.setText(R.id.mWeekTypeTv, "")

            }

            // Runs once per position: with billInfo "3,7", a row whose roleID is "7" gets
            // checkedMap[position] = true.
            if (!billInfo.isNullOrEmpty() && presetPositions.add(position)){
                for (role in billInfo!!.split(",")) {
                   if (role == t.roleID){
                       checkedMap[position] = true
                   }
                }
            }

            // Set on every bind so a recycled row updates the key for its current position.
            holder.getView<CheckBox>(R.id.mSelectCb).setOnClickListener{
                val cb = holder.getView<CheckBox>(R.id.mSelectCb)
               if (cb.isChecked)
                    checkedMap[position] = true
                else
                    checkedMap.remove(position)
            }

            // The checkbox is always reset from checkedMap, because a recycled view keeps its
            // previous row's state.
            if (checkedMap != null && checkedMap.containsKey(position)){
                holder.getView<CheckBox>(R.id.mSelectCb).isChecked = true
            }else{
                holder.getView<CheckBox>(R.id.mSelectCb).isChecked = false
            }

            //比较两个角色list来回显示角色权限

        }
    }
}
