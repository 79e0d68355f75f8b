/*
 * Screen for creating a role, or for editing the role passed in through routing: it shows the
 * name, description and active switch, asks the presenter for the role's cashier and hxb rights,
 * and sends insert, update or delete requests back to it. Rights arrive either from showRights,
 * which regroups flat server lists into NewQueryRightResponse trees, or from the permission picker
 * via onActivityResult. Both paths replace roleRights and hxbRights, then call reloadList and then
 * updateRightSummary. The expandable list reads groupList and childList, which reloadList refills
 * for whichever tab permissionType selects.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.NewQueryRightResponse
import com.pelvatix.shop.data.protocol.response.NewQueryRightResponse.Module
import com.pelvatix.shop.data.protocol.response.QueryRightListResponse
import com.pelvatix.shop.data.protocol.response.QueryRoleResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.RoleEditPresenter
import com.pelvatix.shop.presenter.view.ShopRightListView
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_add_role.*

/**
 * 新增角色｜角色基础信息
 */
@Route(path = "/hualalapay_shop/add_role")
class AddRoleActivity : BaseMvpActivity<RoleEditPresenter>(), ShopRightListView {

    // Filled by the generated injector from the "bill_info" extra; null means the screen creates a
    // new role, non-null switches setupViews into edit mode.
    @Autowired(name = "bill_info")
    @JvmField
    var role: QueryRoleResponse.EmpRole? = null//角色基础信息

    // Readable from outside but replaced only by showRights or onActivityResult; sent to the
    // picker as its "bill_info" extra.
    var roleRights: NewQueryRightResponse? = null//收银权限
        private set

    // Kept and passed like roleRights, but under the "info" extra.
    var hxbRights: NewQueryRightResponse? = null//哗小宝权限
        private set

    private var adapter: RightListAdapter? = null

    private var permissionType: String = "0"/*0收银权限；1哗小宝权限*/

    // Passed by reference to RightListAdapter, so reloadList clears and refills this same list
    // object.
    private val groupList = ArrayList<NewQueryRightResponse.List>()

    // childList[i] holds the modules of groupList[i]; reloadList adds one child list per group so
    // both sizes match, which the adapter's index lookups rely on.
    private val childList = ArrayList<ArrayList<Module>>()

    private fun setupViews() {
        // Edit mode: fills the form from role and asks the presenter for its rights, which come
        // back through showRights.
        if (role != null) {
            mHeaderBar.setTitleText("编辑角色")
            mHeaderBar.rightView.text = "删除"
            mHeaderBar.rightView.setOnClickListener {
                presenter.deleteRole(PreferenceStore.getInt("groupID").toString(), role?.roleID)
            }
            role?.let {
                it.isActive?.let { isActiveStr ->
                    mActiveSc.isChecked = (isActiveStr != "0")
                }
                it.roleName?.let { roleName ->
                    mNameEt.setText(roleName)
                }
                it.roleDescription?.let { description ->
                    mDescription.setText(description)
                }
                // A role whose groupID is "0" is shown read-only: no delete action, name and
                // description locked, and the permission picker row disabled; the active switch
                // and save button stay usable.
                if (it.groupID == "0") {
                    mHeaderBar.rightView.visibility = View.GONE
                    mNameEt.isEnabled = false
                    mDescription.isEnabled = false
                    mRankPermissionRightIV.visibility = View.GONE
                    mRankPermissionRL.isEnabled = false
                }
            }
            presenter.queryRightList(PreferenceStore.getInt("groupID").toString(), role?.roleID)
            mMiddleLL.visibility = View.VISIBLE
        } else {
            mHeaderBar.setTitleText("新增角色")
            mMiddleLL.visibility = View.GONE
        }
        // Only the type flag and the tab colours change here; reloadList then rebuilds the list
        // from the matching rights tree.
        mCashierPermissionLL.setOnClickListener {
            setPermissionType("0")
            mCashierTv.setTextColor(Color.parseColor("#FF9B2A"))
            mCashierDivider.setBackgroundColor(Color.parseColor("#FF9B2A"))
            mCashierDivider.visibility = View.VISIBLE
            mManagerTv.setTextColor(Color.parseColor("#333333"))
            mManagerDivider.visibility = View.INVISIBLE
            reloadList()
        }
        mManagerPermissionLL.setOnClickListener {
            setPermissionType("1")
            mManagerTv.setTextColor(Color.parseColor("#FF9B2A"))
            mManagerDivider.setBackgroundColor(Color.parseColor("#FF9B2A"))
            mManagerDivider.visibility = View.VISIBLE
            mCashierTv.setTextColor(Color.parseColor("#333333"))
            mCashierDivider.visibility = View.INVISIBLE
            reloadList()
        }
        // Bound to the still empty lists on first setup, so the empty view shows until rights
        // arrive.
        adapter = RightListAdapter(this, groupList, childList)
        mExpandablelistview.setAdapter(adapter)
        if (groupList.size > 0) {
            mExpandablelistview.visibility = View.VISIBLE
            mEmptyLL.visibility = View.GONE
        } else {
            mExpandablelistview.visibility = View.GONE
            mEmptyLL.visibility = View.VISIBLE
        }
        // Requires a name and at least one non-null rights tree, flattens both trees into ID
        // lists, then updates or inserts depending on whether role was passed in.
        mSaveBn.setOnClickListener {
            val status = if (mActiveSc.isChecked) "1" else "0"
            val name = mNameEt.text.toString()
            if (name.isEmpty()) {
                showToast("请输入姓名")
                return@setOnClickListener
            }
            val description = mDescription.text.toString()
            /**
             * 校验权限
             */
            if (roleRights == null && hxbRights == null) {
                // showRights always sets both trees, so in edit mode this blocks saving only until
                // rights load; in create mode it blocks until the picker returns data.
                ToastUtils.show(this, "请选择职级权限", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            val roleRightIDs = ArrayList<String>()//收银权限id

            // Every module of every group adds its rightID; null or empty IDs are skipped,
            // duplicates are kept.
            roleRights?.list?.forEach { roleRight ->
                roleRight.shopList?.forEach { module ->
                    module.rightID?.takeIf {
                        it.isNotEmpty() }?.let {
                        roleRightIDs.add(it)
                    }
                }
            }

            val hxbRightCodes = ArrayList<String>()//哗小宝权限id

            // When this tree came from showRights, the rightID field holds the rightCode that
            // buildHxbGroups copied in.
            hxbRights?.list?.forEach { hxbRight ->
                hxbRight.shopList?.forEach { module ->
                    module.rightID?.takeIf {
                        it.isNotEmpty() }?.let {
                        hxbRightCodes.add(it)
                    }
                }
            }
            // The group comes from preferences, not from role, so an edited role is saved under
            // the stored group.
            val groupID = PreferenceStore.getInt("groupID").toString()
            if (role != null) {
                presenter.updateRole(role?.roleID, groupID, name, status, description, roleRightIDs, hxbRightCodes)
            } else {
                presenter.insertRole(groupID, name, status, description, roleRightIDs, hxbRightCodes)
            }
        }
        // Opens the picker with the current trees under request code 1023; onActivityResult reads
        // the edited trees back from the same two keys.
        mRankPermissionRL.setOnClickListener {
            ARouter.getInstance()
                    .build("/hualalapay_shop/path_role_permission")
                    .withSerializable("bill_info", roleRights)
                    .withSerializable("info", hxbRights)
                    .withString("source", "AddGroupRankActivity")
                    .navigation(this, 1023)
        }
    }

    // Sets the tab labels and the total label from the current trees; when both trees are null or
    // empty it shows the prompt and hides the middle section instead.
    private fun updateRightSummary() {
        val roleRightsByRole = roleRights
        val rightInfo = hxbRights
        val roleRightsNotEmpty = roleRightsByRole?.list?.isNotEmpty() == true
        val hxbRightNotEmpty = rightInfo?.list?.isNotEmpty() == true
        if (!roleRightsNotEmpty && !hxbRightNotEmpty) {
            mRankPermission.text = "请选择"
            mMiddleLL.visibility = View.GONE
            return
        }
        var shopRightCount = 0
        roleRights?.list?.forEach { list ->
            list.shopList?.let {
                shopRightCount += it.size
            }
        }
        if (shopRightCount > 0) {
            mCashierTv.text = "收银权限($shopRightCount)"
        } else {
            mCashierTv.text = "收银权限"
        }
        var hxbRightCount = 0
        hxbRights?.list?.forEach { list ->
            list.shopList?.let {
                // shopRightCount keeps growing here, so after this loop it is the combined total
                // shown in mRankPermission, while mCashierTv already used the cashier-only count.
                // Example: 3 cashier and 2 hxb modules give tabs with (3) and (2) and a label of
                // 5.
                shopRightCount += it.size
                hxbRightCount += it.size
            }
        }
        if (hxbRightCount > 0) {
            mManagerTv.text = "哗小宝权限($hxbRightCount)"
        } else {
            mManagerTv.text = "哗小宝权限"
        }
        mRankPermission.text = "${shopRightCount}个权限"
        mMiddleLL.visibility = View.VISIBLE
    }

    /**
     * 刷新列表
     */
    private fun reloadList() {

        // Cleared in place because the adapter holds these same list objects.
        groupList.clear()

        childList.clear()

        // Any type other than "0" shows the hxb tree.
        if (permissionType == "0") {
            roleRights?.list?.forEach {
                groupList.add(it)
                val childModulesList = ArrayList<Module>()
                it.shopList?.let { shopList ->
                    shopList.forEach { module ->
                        childModulesList.add(module)
                    }
                }
                // Added even when shopList is null, as an empty list, to keep childList
                // index-aligned with groupList.
                childList.add(childModulesList)
            }
        } else {
            hxbRights?.list?.forEach {
                groupList.add(it)
                val childModulesList = ArrayList<Module>()
                it.shopList?.let { shopList ->
                    shopList.forEach { module ->
                        childModulesList.add(module)
                    }
                }
                childList.add(childModulesList)
            }
        }

        adapter = RightListAdapter(this, groupList, childList)

        mExpandablelistview.setAdapter(adapter)

        adapter?.notifyDataSetChanged()

        if (groupList.size > 0) {
            mExpandablelistview.visibility = View.VISIBLE
            mEmptyLL.visibility = View.GONE
        } else {
            mExpandablelistview.visibility = View.GONE
            mEmptyLL.visibility = View.VISIBLE
        }

        // Shown even when the list is empty; updateRightSummary may hide it again when it runs
        // afterwards.
        mMiddleLL.visibility = View.VISIBLE

        //展开
        for (i in 0 until mExpandablelistview.expandableListAdapter.groupCount) {
            // Expands every group so all modules show without tapping.
            mExpandablelistview.expandGroup(i)
        }
    }

    // The presenter is injected through the Dagger component first, since setView is called on
    // that injected instance.
    override fun initPresenter() {
        DaggerShopComponent
                .builder()
                .activityComponent(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        presenter.setView(this)
    }

    // Only records the tab; callers must call reloadList to show the change.
    fun setPermissionType(type: String) {
        permissionType = type
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_role)
        setupViews()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches the picker's request code; any result code is accepted as long as data is
        // present, and a missing extra sets that tree to null.
        if (requestCode == 1023 && data != null) {
            roleRights = data.getSerializableExtra("bill_info") as NewQueryRightResponse?
            hxbRights = data.getSerializableExtra("info") as NewQueryRightResponse?
            /**
             * 刷新权限列表
             */
            reloadList()

            // Runs after reloadList so that hiding the middle section for empty trees wins over
            // reloadList showing it.
            updateRightSummary()
        }
    }

    // Both flat lists are regrouped into trees, replacing any earlier picker result.
    override fun showRights(queryRightListResponse: QueryRightListResponse) {
        /**
         * 更新收银权限列表
         */
        roleRights = NewQueryRightResponse(buildRoleGroups(queryRightListResponse.roleRightList))

        /**
         * 更新哗小宝权限列表
         */
        hxbRights = NewQueryRightResponse(buildHxbGroups(queryRightListResponse.hxbRoleRightList))

        reloadList()

        updateRightSummary()
    }

    // Groups flat rights by rightGroupName in first-appearance order; items with a null or empty
    // group name are dropped, and a null list gives no groups. Example: items (a, "X"), (b, "Y"),
    // (c, "X") give groups X[a, c] and Y[b]. Each group rescans the whole list, so the cost grows
    // with groups times items.
    fun buildRoleGroups(list: List<QueryRightListResponse.EmpRight>?): ArrayList<NewQueryRightResponse.List> {

        val groupNameList: ArrayList<String> = ArrayList()

        list?.firstOrNull()?.rightGroupName?.takeIf {
            it.isNotEmpty()
        }?.let {
            groupNameList.add(it)
        }
        list?.forEach {
            if (!it.rightGroupName.isNullOrEmpty() && !groupNameList.contains(it.rightGroupName)) {
                groupNameList.add(it.rightGroupName!!)
            }
        }
        val groups = ArrayList<NewQueryRightResponse.List>()
        groupNameList.forEach { groupName ->
            val moduleList = ArrayList<Module>()
            list?.forEach { item ->
                if (groupName == item.rightGroupName) {
                    // rightID becomes the module's ID, which saving later collects into
                    // roleRightIDs.
                    moduleList.add(Module(item.rightID, item.rightName, item.rightGroupName, null))
                }
            }
            groups.add(NewQueryRightResponse.List(groupName, moduleList))
        }
        return groups
    }

    // Same grouping as buildRoleGroups, but for hxb rights.
    fun buildHxbGroups(list: List<QueryRightListResponse.HxbRight>?): ArrayList<NewQueryRightResponse.List> {

        val groupNameList: ArrayList<String> = ArrayList()

        list?.firstOrNull()?.rightGroupName?.takeIf {
            it.isNotEmpty()
        }?.let {
            groupNameList.add(it)
        }
        list?.forEach {
            if (!it.rightGroupName.isNullOrEmpty() && !groupNameList.contains(it.rightGroupName)) {
                groupNameList.add(it.rightGroupName!!)
            }
        }
        val groups = ArrayList<NewQueryRightResponse.List>()
        groupNameList.forEach { groupName ->
            val moduleList = ArrayList<Module>()
            list?.forEach { item ->
                if (groupName == item.rightGroupName) {
                    // rightCode, not an ID, fills the module's first field, so on save
                    // hxbRightCodes holds codes.
                    moduleList.add(Module(item.rightCode, item.rightName, item.rightGroupName, null))
                }
            }
            groups.add(NewQueryRightResponse.List(groupName, moduleList))
        }
        return groups
    }

    // Closes the screen whatever type is; the success toast shows only when type is true.
    override fun setRightsLoading(type: Boolean) {
        if (type) {
            showToast("保存成功")
        }
        finish()
    }

    // Closes only when type is true; false keeps the screen open.
    override fun setRightsEmpty(type: Boolean) {
        if (type) {
            finish()
        }
    }

    // Two-level list: groups are right groups and children their modules, both looked up by index
    // in the lists that reloadList shares with it.
    class RightListAdapter(context: Context, private val groupList: ArrayList<NewQueryRightResponse.List>, private val childList: ArrayList<ArrayList<Module>>) : BaseExpandableListAdapter() {

        override fun getChild(groupPosition: Int, childPosition: Int): Any {
            return childList[groupPosition][childPosition]
        }

        override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {

            var holder: ChildViewHolder? = null

            val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_rank_child_list, parent, false)

            if (view.tag != null) {
                holder = view.tag as ChildViewHolder
            }

            if (holder == null) {
                holder = ChildViewHolder(view)
                view.tag = holder
            }

            val child: Module? = getChild(groupPosition, childPosition) as Module

            // A null or empty rightName shows as blank text.
            if (child != null) {
                if (child.rightName.isNullOrEmpty()) {
                    holder.nameView.text = ""
                } else {
                    holder.nameView.text = child.rightName
                }
            }

            return view
        }

        override fun getChildrenCount(groupPosition: Int): Int {
            return childList[groupPosition].size
        }

        override fun getGroup(groupPosition: Int): Any {
            return groupList[groupPosition]
        }

        override fun getGroupCount(): Int {
            return groupList.size
        }

        override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {

            var holder: ParentViewHolder? = null

            val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_rank_parent_list, parent, false)

            if (view.tag != null) {
                holder = view.tag as ParentViewHolder
            }

            if (holder == null) {
                holder = ParentViewHolder(view)
                view.tag = holder
            }

            try {
                // The cast sits inside try, so a wrong element type is logged and the row keeps
                // its inflated text.
                val parent = getGroup(groupPosition) as NewQueryRightResponse.List

                if (parent != null) {
                    if (parent.rightGroupName.isNullOrEmpty()) {
                        holder.nameView.text = ""
                    } else {
                        holder.nameView.text = parent.rightGroupName
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return view
        }

        override fun getChildId(groupPosition: Int, childPosition: Int): Long {
            return (groupPosition + childPosition).toLong()
        }

        override fun getGroupId(groupPosition: Int): Long {
            return groupPosition.toLong()
        }

        override fun hasStableIds(): Boolean {
            return true
        }

        override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
            return true
        }
    }

    private class ChildViewHolder(itemView: View) {
        /**
         * The !! throws at construction if the child layout lacks mChildName.
         */
        val nameView: TextView = itemView.findViewById(R.id.mChildName)!!
    }

    private class ParentViewHolder(itemView: View) {
        val nameView: TextView = itemView.findViewById(R.id.mParentName)!!
    }
}
