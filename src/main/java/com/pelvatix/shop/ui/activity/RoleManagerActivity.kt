/*
 * Shows the stored group's roles in a pull-to-refresh list and opens the add-role route, either
 * empty from the header's right view or with a tapped role attached. Roles are fetched through the
 * injected presenter on every resume and on pull-to-refresh. The presenter answers through
 * showRoles, which refills the roles list that the adapter reads and switches between the list and
 * the empty layout. The adapter records checkbox states by row position in checkedStates through
 * initActivityComponent.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.util.PreferenceStore as PreferenceUtils
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.data.protocol.response.QueryRoleResponse
import com.pelvatix.shop.presenter.RolePresenter
import com.pelvatix.shop.presenter.view.ShopRoleListView
import com.pelvatix.shop.ui.view.refreshlist.XListView.XListViewListener
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import kotlinx.android.synthetic.main.activity_role_manager.*

@Route(path = "/hualalapay_shop/role_manager")
class RoleManagerActivity : BaseMvpActivity<RolePresenter>(), ShopRoleListView, XListViewListener {

    // Built in initViews and redrawn with notifyDataSetChanged after roles changes.
    private var adapter: BaseAdapter? = null
    // Backing list handed to RoleAdapter; onRefresh and showRoles clear and refill it in place.
    private val roles: MutableList<QueryRoleResponse.EmpRole> = ArrayList()
    private val checkedStates: HashMap<Int, Boolean> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_role_manager)

        initViews()

    }

    // The component injects presenter into this activity, after which setView routes the
    // presenter's callbacks, such as showRoles, back here.
    override fun initPresenter() {
        DaggerShopComponent.builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build().visit(this)

        presenter.setView(this)
    }

    // Checked state of each row's checkbox, keyed by list position
    fun initActivityComponent(): HashMap<Int, Boolean> {
        return checkedStates
    }

    override fun onResume() {
        super.onResume()

        // Reloading on each resume fetches the roles again after the add-role screen closes.
        loadRoles()
    }

    private fun loadRoles() {
        // The group id is stored as an int but sent to the presenter as a string, e.g. 42 becomes
        // "42".
        val groupID = PreferenceUtils.getInt("groupID").toString()

        presenter.loadRole(groupID)
    }

    private fun initViews() {
        mHeaderBar.getRightView().setOnClickListener({
            ARouter.getInstance().build("/hualalapay_shop/add_role")
                    .navigation()
        })

        adapter = RoleAdapter(this, roles, R.layout.item_role_manager)

        listView.setAdapter(adapter)
        listView.adapter = adapter

        listView.setOnOff(false)
        listView.setXListViewListener(this@RoleManagerActivity)
        // Loading more is turned off, so only the refresh callback does any work; onLoadMore is
        // left empty.
        listView.setPullLoadEnable(false)
    }

    override fun onLoadMore(footer: XListViewFooter?) {

    }

    // Empties the rows on screen at once, then requests a fresh copy and stops the refresh
    // indicator.
    override fun onRefresh() {
        roles?.clear()
        adapter?.notifyDataSetChanged()

        loadRoles()
        listView.stopRefresh()
    }

    // A null roleList and an empty one are handled the same way: both hide the list and show the
    // empty layout.
    override fun showRoles(response: QueryRoleResponse) {
        roles?.clear()

        if (response.roleList != null) {
            if (response.roleList.size > 0) {
                mEmptyLL.visibility = View.GONE
                listView.visibility = View.VISIBLE

                response.roleList?.forEach {
                    roles.add(it)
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

    inner class RoleAdapter(context: Context, datas: List<QueryRoleResponse.EmpRole>, layoutId: Int) : CommonAdapter<QueryRoleResponse.EmpRole>(context, datas, layoutId) {

        /**
         * Null or empty names and descriptions are written as "", so a reused row never keeps
         * another role's text.
         */
        override fun convert(holder: ViewHolder, role: QueryRoleResponse.EmpRole, position: Int) {
            if (role.roleName.isNullOrEmpty()) {
                holder.setText(R.id.mRole, "")
            } else {
                holder.setText(R.id.mRole, role.roleName)
            }

            if (role.roleDescription.isNullOrEmpty()) {
                holder.setText(R.id.mDescription, "")
            } else {
                holder.setText(R.id.mDescription, role.roleDescription)
            }

            holder.setVisible(R.id.mRightIv, true)

            // The selection checkbox is hidden on this screen, but its listener still stores the
            // checked state under this row's position.
            holder.setVisible(R.id.mSelectCb, false)

            holder.getView<CheckBox>(R.id.mSelectCb).setOnClickListener({
                val selectCb = holder.getView<CheckBox>(R.id.mSelectCb)

                if (selectCb.isChecked) {
                    initActivityComponent().put(position, true)
                } else {
                    initActivityComponent().put(position, false)
                }
            })

            // Tapping a row opens the add-role route with this role passed as the "bill_info"
            // extra.
            holder.getView<LinearLayout>(R.id.mItemRl).setOnClickListener({
                ARouter.getInstance().build("/hualalapay_shop/add_role")
                        .withSerializable("bill_info", role)
                        .navigation()
            })
        }
    }

}
