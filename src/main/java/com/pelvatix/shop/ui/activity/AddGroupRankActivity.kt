/*
 * Lets the user create a rank for the group whose id is stored under "groupID", or edit or delete
 * the one passed in as roleDetail, which also picks the title, the delete button and update versus
 * insert. The chosen permissions live in rightResponse, which is filled either from the permission
 * page's result under request 1023 or, when editing, by showRole rebuilding the server's flat
 * right list through buildRightGroups. Saving checks name, description and permissions, then sends
 * the rights as a JSON string to the presenter, whose callbacks close the screen.
 * RankExpandableAdapter shows entries as groups and their rights as children.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.content.Intent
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
import app.util.PreferenceStore
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.GetRoleResponse
import com.pelvatix.shop.data.protocol.response.NewSelectRightResponse
import com.pelvatix.shop.data.protocol.response.SelectRoleResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.GroupRankEditPresenter
import com.pelvatix.shop.presenter.view.ShopRoleView
import kotlinx.android.synthetic.main.activity_add_group_rank.*
import org.json.JSONArray
import org.json.JSONObject

@Route(path = "/hualalapay_shop/add_group_rank")
class AddGroupRankActivity : BaseMvpActivity<GroupRankEditPresenter>(), ShopRoleView {

    /**
     * Set from the "bill_info" extra by the ARouter injector; null means a new rank is being
     * added.
     */
    @Autowired(name = "bill_info")
    @JvmField
    var roleDetail: SelectRoleResponse.RoleDetail? = null

    /**
     * Written only by onActivityResult and showRole; saving is refused while it is null.
     */
    var rightResponse: NewSelectRightResponse? = null
        private set

    /**
     * setView comes after the component is built with this activity, so the ShopRoleView callbacks
     * below reach this screen.
     */
    override fun initPresenter() {
        DaggerShopComponent.builder()
            .baseModule(initSwipeBack())
            .orderServiceConverter(OrderServiceConverter())
            .build().visit(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_group_rank)
        setupViews()
    }

    private fun setupViews() {
        // Edit mode: shows delete, prefills the form and requests the role's current rights, which
        // arrive in showRole.
        if (roleDetail != null) {
            mHeaderBar.setTitleText("编辑职级")
            // 删除
            mHeaderBar.getRightView().setText("删除")
            mHeaderBar.getRightView().setOnClickListener {
                val id = PreferenceStore.getInt("groupID").toString()
                presenter.deleteRole(id, roleDetail?.roleID)
            }

            //是否启用
            if (roleDetail!!.isActive != null) {
                // Only "0" clears the switch; any other non-null value, such as "1", turns it on,
                // and a null value leaves the switch as the layout set it.
                mActiveSc.isChecked = !(roleDetail!!.isActive.equals("0"))
            }

            if (roleDetail!!.roleName != null) {
                mNameEt.setText(roleDetail!!.roleName)
            }

            if (roleDetail!!.roleDesc != null) {
                mDescription.setText(roleDetail!!.roleDesc)
            }
            val id = PreferenceStore.getInt("groupID").toString()
            presenter.getRole(id, roleDetail?.roleID)
        } else {
            mHeaderBar.setTitleText("新增职级")
        }
        // Checks run in order and stop at the first failure: name, then description, then a
        // permission selection.
        mSaveBn.setOnClickListener {
            var isActive = "0"
            if (mActiveSc.isChecked) {
                isActive = "1"
            }
            val name = mNameEt.text.toString()
            if (name.isEmpty()) {
                showToast("请输入姓名")
                return@setOnClickListener
            }
            val description = mDescription.text.toString()
            if (description.isEmpty()) {
                showToast("请输入职级描述")
                return@setOnClickListener
            }
            // A non-null selection with no rights still passes this check and sends "[]".
            if (rightResponse == null) {
                ToastUtils.show(this, "请选择职级权限", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }

            // Flattens the entry grouping: two entries holding 2 and 1 rights give a three-element
            // array of {rightID, entryID} objects.
            val array = JSONArray()
            rightResponse?.list?.forEach { list ->
                list.shopList?.forEach {
                    val item = JSONObject()
                    item.put("rightID", it.rightID)
                    item.put("entryID", it.entryID)
                    array.put(item)
                }
            }

            val id = PreferenceStore.getInt("groupID").toString()
            // The same roleDetail test as in setupViews chooses update over insert.
            if (roleDetail != null) {
                presenter.updateRole(
                    id,
                    roleDetail?.roleID,
                    name,
                    description,
                    array.toString(),
                    isActive
                )
            } else {
                presenter.insertRole(id, name, description, array.toString(), isActive)
            }

        }
        // Passes the current selection, possibly null, and a source tag; request code 1023 ties
        // the answer to onActivityResult.
        mRankPermissionRL.setOnClickListener {
            ARouter.getInstance()
                .build("/hualalapay_shop/path_rank_permission")
                .withSerializable("bill_info", rightResponse)
                .withString("source", "AddGroupRankActivity")
                .navigation(this@AddGroupRankActivity, 1023)
        }
    }

    /**
     * Counts rights across all entries, for example lists of 2 and 3 rights show "5个权限"; a null or
     * empty entry list shows "请选择", while entries that all lack rights show "0个权限".
     */
    private fun updatePermissionCount() {
        var count = 0
        if (rightResponse != null && rightResponse?.list != null && rightResponse?.list!!.isNotEmpty()) {
            rightResponse?.list?.forEach { list ->
                list.shopList?.forEach {
                    count++
                }
            }
            mRankPermission.text = (count).toString() + "个权限"
        } else {
            mRankPermission.text = "请选择"
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked, so any returned intent carrying "bill_info" replaces the
        // selection, and a return without data keeps the old one.
        if (requestCode == 1023) {
            if (data != null && data.getSerializableExtra("bill_info") != null) {
                rightResponse = data.getSerializableExtra("bill_info") as NewSelectRightResponse
                updatePermissionCount()
            }
        }
    }

    /**
     * Groups flat rights by entryID in order of first appearance; for items with entries A, B, A
     * it returns A holding the first and third rights, then B holding the second. Items with a
     * null or empty entryID are dropped.
     */
    fun buildRightGroups(list: List<GetRoleResponse.Info>): ArrayList<NewSelectRightResponse.List> {
        val entryIds = arrayListOf<String>()
        val firstEntryId = list.firstOrNull()?.entryID
        if (!firstEntryId.isNullOrEmpty()) {
            entryIds.add(firstEntryId!!)
        }
        list.forEach {
            val entryId = it.entryID
            if (!entryId.isNullOrEmpty() && !entryIds.contains(entryId)) {
                entryIds.add(entryId!!)
            }
        }

        val lists = arrayListOf<NewSelectRightResponse.List>()
        entryIds.forEach { entryId ->
            val shopList = arrayListOf<NewSelectRightResponse.Module>()
            var entryName = ""
            // Each entry rescans the whole input list, so cost grows with entries times items.
            list.forEach {
                if (entryId == it.entryID) {
                    shopList.add(
                        NewSelectRightResponse.Module(
                            rightID = it.rightID,
                            rightCode = it.rightCode,
                            rightName = it.rightName,
                            entryID = it.entryID,
                            entryName = it.entryName
                        )
                    )
                    // The last non-empty entryName in the group wins; the name stays "" if none is
                    // set.
                    if (!it.entryName.isNullOrEmpty()) {
                        entryName = it.entryName!!
                    }
                }
            }
            lists.add(
                NewSelectRightResponse.List(
                    entryID = entryId,
                    entryName = entryName,
                    shopList = shopList
                )
            )
        }

        return lists

    }

    /**
     * Shows the success toast only when the flag is true, but closes the screen in both cases.
     */
    override fun setRoleLoading(loading: Boolean) {
        if (loading) {
            showToast("保存成功")
        }
        finish()

    }

    /**
     * Closes the screen only for true; false leaves it open.
     */
    override fun setRoleEmpty(empty: Boolean) {
        if (empty) {
            finish()
        }
    }

    /**
     * Replaces any earlier selection with the server's rights; a null roleRightList throws at the
     * !! below.
     */
    override fun showRole(response: GetRoleResponse) {

        // 将API返回来的数据构建成rightResponse
        val list = buildRightGroups(response.roleRightList!!)
        rightResponse = NewSelectRightResponse(list)

        // Index i of child_list holds the rights of parent_list[i], which the adapter relies on;
        // an entry with a null shopList gets an empty child list.
        val parent_list = ArrayList<NewSelectRightResponse.List>()
        val child_list = ArrayList<ArrayList<NewSelectRightResponse.Module>>()
        rightResponse?.list?.let {
            _it ->
            _it.forEach {
                parent_list.add(it)
                val chlid = ArrayList<NewSelectRightResponse.Module>()
                it.shopList?.forEach {
                    chlid.add(it)
                }
                child_list.add(chlid)
            }
        }
        val adapter = RankExpandableAdapter(this, parent_list,child_list)
        mExpandablelistview.setAdapter(adapter)
        // Swaps the list for the empty placeholder when the role has no entries.
        if (parent_list.size > 0) {
            mExpandablelistview.visibility = View.VISIBLE
            mEmptyLL.visibility = View.GONE
        } else {
            mExpandablelistview.visibility = View.GONE
            mEmptyLL.visibility = View.VISIBLE
        }

        // Keeps the count label in line with the rights just loaded.
        updatePermissionCount()
    }


    /**
     * The context argument is not kept; views are inflated from the parent's context instead.
     */
    inner class RankExpandableAdapter(context:Context,
        private var groupList: ArrayList<NewSelectRightResponse.List>,
        private var childList: ArrayList<ArrayList<NewSelectRightResponse.Module>>
    ) : BaseExpandableListAdapter() {

        override fun getChild(groupPosition: Int, childPosition: Int): Any {
            return childList[groupPosition][childPosition]
        }

        override fun getChildId(groupPosition: Int, childPosition: Int): Long {
            // Adds the two positions, for example group 2 child 3 gives 5.
            return (groupPosition + childPosition).toLong()
        }

        override fun getChildView(
            groupPosition: Int,
            childPosition: Int,
            isLastChild: Boolean,
            convertView: View?,
            parent: ViewGroup?
        ): View {
            // A fresh view is inflated on every call and convertView is ignored, so the tag is
            // always empty and a new holder is made each time.
            val layoutInflater: LayoutInflater = LayoutInflater.from(parent?.context)
            val view = layoutInflater
                .inflate(R.layout.item_rank_child_list, parent, false)
            val holder = (view.tag as ChildViewHolder?) ?: ChildViewHolder(view).also {
                view.tag = it
            }
            if (null != getChild(groupPosition, childPosition) ) {
                val right = (this.getChild(groupPosition, childPosition) as NewSelectRightResponse.Module)
                // A null or empty right name shows blank text.
                if (null != right.rightName && right.rightName!!.isNotEmpty()) {
                    holder.childName.text = (this.getChild(groupPosition, childPosition) as NewSelectRightResponse.Module).rightName
                } else {
                    holder.childName.text = ""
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

        override fun getGroupId(groupPosition: Int): Long {
            // Group ids equal their positions, which stay fixed because the lists are never
            // changed after the adapter is built.
            return groupPosition.toLong()
        }

        override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, pareView: ViewGroup?): View {
            val layoutInflater: LayoutInflater = LayoutInflater.from(pareView?.context)
            val view = layoutInflater
                .inflate(R.layout.item_rank_parent_list, pareView, false)
            val holder = (view.tag as ParentViewHolder?) ?: ParentViewHolder(view).also {
                view.tag = it
            }
            // A failed lookup or cast is printed and leaves the row with its inflated text.
            try {
                if (null != getGroup(groupPosition)) {
                    val list = (getGroup(groupPosition) as NewSelectRightResponse.List)
                    if (null != list.entryName && list.entryName!!.isNotEmpty()) {
                        holder.parentName.text = (getGroup(groupPosition) as NewSelectRightResponse.List).entryName
                    } else {
                        holder.parentName.text = ""
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return view
        }

        override fun hasStableIds(): Boolean {
            return true
        }

        override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
            return true
        }

    }

    /**
     * Looks up the parent name view once when the holder is made.
     */
    private class ParentViewHolder(
        view: View
    ) {
        val parentName: TextView
        init {
            parentName = view.findViewById<View>(R.id.mParentName) as TextView
        }
    }

    /**
     * Looks up the child name view once when the holder is made.
     */
    private class ChildViewHolder(
        view: View
    ) {
        val childName: TextView
        init {
            childName = view.findViewById<View>(R.id.mChildName) as TextView
        }
    }

}
