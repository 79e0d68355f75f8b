/*
 * Lets the user search one combined list of rights by name, tick or untick entries, and then
 * returns the ticked ones as two grouped results. On creation it copies the caller's "bill_info"
 * and "info" selections into jbdSelected and hxbSelected, and then asks the presenter for the
 * group's rights. onRightDetailLoaded fills rightModules (source "0") and hxbModules (source "1").
 * Each text change rebuilds filteredModules, the list the adapter is given as its data. The
 * adapter's checkboxes edit whichever selection list matches each row's source, and save regroups
 * both lists by group name and returns them with RESULT_OK.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.NewQueryRightResponse
import com.pelvatix.shop.data.protocol.response.QueryRightListResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.QueryRightListPresenter
import com.pelvatix.shop.presenter.view.RightDetailCallback
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_search_role.*
import kotlin.jvm.JvmField

/**
 * 搜索
 */
@Route(path = "/hualalapay_shop/search_role")
class SearchRoleActivity : BaseMvpActivity<QueryRightListPresenter>(),
        RightDetailCallback {

    /**
     * Caller's earlier selection; initViews flattens its shopList entries into jbdSelected, and
     * when it is null nothing is preselected.
     */
    @JvmField
    @Autowired(name = "bill_info")
    var billInfo: NewQueryRightResponse? = null

    /**
     * Caller's earlier selection for source "1" rows; initViews flattens it into hxbSelected.
     */
    @JvmField
    @Autowired(name = "info")
    var info: NewQueryRightResponse? = null

    private var adapter: RightAdapter? = null

    /**
     * Holds the last non-empty search text; clearing the field does not reset it.
     */
    var keyword: String = ""

    /**
     * Rows now shown: rightModules matches come first, then hxbModules matches, so list positions
     * change with every keystroke.
     */
    val filteredModules = ArrayList<NewQueryRightResponse.Module>()

    /**
     * Keyed by list position, not by right ID, so the adapter rebuilds each entry from the
     * selection lists every time a row is bound.
     */
    val checkedMap = HashMap<Int, Boolean>()

    val rightModules = ArrayList<NewQueryRightResponse.Module>()

    /**
     * Ticked rows whose source is not "1", plus the preselected modules from billInfo.
     */
    val jbdSelected = ArrayList<NewQueryRightResponse.Module>()

    val hxbModules = ArrayList<NewQueryRightResponse.Module>()

    /**
     * Ticked source "1" rows, plus the preselected modules from info.
     */
    val hxbSelected = ArrayList<NewQueryRightResponse.Module>()

    private fun initViews() {
        mHeaderBar.setTitleText("搜索")
        mSearchMangermentEv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Matching is a case-sensitive substring test, so "Ref" matches "Refund" but not
            // "refund". Modules with a null or empty name never match, and only modules loaded
            // before this keystroke are searched.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isNotEmpty()) {
                    keyword = s.toString()
                    mDeleteIV.visibility = View.VISIBLE
                    filteredModules.clear()
                    rightModules.forEach { module ->
                        val rightName = module.rightName
                        if (!rightName.isNullOrEmpty() && rightName.contains(keyword))
                            filteredModules.add(module)
                    }
                    hxbModules.forEach { module ->
                        val rightName = module.rightName
                        if (!rightName.isNullOrEmpty() && rightName.contains(keyword)) {
                            filteredModules.add(module)
                        }
                    }
                    // The results container is shown only when at least one module matched.
                    if (filteredModules.size > 0)
                        mItemLl.visibility = View.VISIBLE
                    else
                        mItemLl.visibility = View.GONE
                    adapter?.notifyDataSetChanged()
                } else {
                    // Empty text hides the clear icon and empties the results, but keyword keeps
                    // its old value.
                    mDeleteIV.visibility = View.INVISIBLE
                    filteredModules.clear()
                    adapter?.notifyDataSetChanged()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        mDeleteIV.setOnClickListener {
            // setText("") also fires onTextChanged with empty text, which hides the clear icon.
            mSearchMangermentEv.setText("")
            filteredModules.clear()
            adapter?.notifyDataSetChanged()
        }

        // mEmptyLL is shown by the list view whenever filteredModules is empty, which is the case
        // until the user types.
        adapter = RightAdapter(this)
        mListView.adapter = adapter
        adapter?.data = filteredModules
        mListView.emptyView = mEmptyLL
        filteredModules.clear()
        adapter?.notifyDataSetChanged()

        // Every group's shopList is flattened into one list, and groups whose shopList is null add
        // nothing.
        jbdSelected.clear()
        billInfo?.list?.forEach {
            if (it.shopList != null) it.shopList!!.forEach { module ->
                jbdSelected.add(module)
            }
        }
        hxbSelected.clear()
        info?.list?.forEach {
            if (it.shopList != null) it.shopList!!.forEach { module ->
                hxbSelected.add(module)
            }
        }

        mSaveBn.setOnClickListener {
            // An empty selection yields a null extra instead of an empty response.
            // groupByGroupName is only reached with a non-empty list.
            val billInfo = if (jbdSelected.size > 0) {
                val list = groupByGroupName(jbdSelected)
                NewQueryRightResponse(list = list)
            } else null

            val _info = if (hxbSelected.size > 0) {
                val list = groupByGroupName(hxbSelected)
                NewQueryRightResponse(list = list)
            } else null

            val intent = Intent()
            intent.putExtra("bill_info", billInfo)
            intent.putExtra("info", _info)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun initData() {
        // The group ID stored under "groupID" selects whose rights are fetched, and the result
        // arrives in onRightDetailLoaded.
        val groupId = PreferenceStore.getInt("groupID")
        presenter.queryRightList(groupId.toString(), null)
    }

    override fun initPresenter() {
        // Builds the shop component with the swipe-back base module and a converter, calls visit
        // with this activity, and only then attaches this activity to the presenter as its view.
        DaggerShopComponent.builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build().visit(this)

        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews touches its views, and the adapter exists before
        // initData starts the request.
        setContentView(R.layout.activity_search_role)
        initViews()
        initData()
    }

    /**
     * Replaces both source lists, and a null or empty list leaves the matching one empty. The rows
     * on screen are not refreshed until the search text changes again.
     */
    override fun onRightDetailLoaded(response: QueryRightListResponse) {
        rightModules.clear()
        if (response.rightList != null && response.rightList.size > 0) {
            toRightModules(response.rightList).forEach{
                rightModules.add(it)
            }
        }
        hxbModules.clear()
        if (response.hxbRightList != null && response.hxbRightList.size > 0) {
            toHxbModules(response.hxbRightList).forEach {
                hxbModules.add(it)
            }
        }
    }

    /**
     * 分组
     */
    fun groupByGroupName(list: ArrayList<NewQueryRightResponse.Module>) = arrayListOf<NewQueryRightResponse.List>().apply {
        // Needs a non-empty list, since list[0] throws on an empty one. Groups keep the order in
        // which their names first appear, and modules with a null or empty group name are dropped.
        // Example: groups A, B, A, null give two entries, A with two modules and B with one.
        val groupNames = arrayListOf<String>()
        val rightGroupName = list[0].rightGroupName
        if (!rightGroupName.isNullOrEmpty())
            groupNames.add(rightGroupName)
        list.forEach {
            val itemGroupName = it.rightGroupName
            if (!itemGroupName.isNullOrEmpty() && !groupNames.contains(itemGroupName))
                groupNames.add(itemGroupName)
        }
        groupNames.forEach { groupName ->
            val modules = arrayListOf<NewQueryRightResponse.Module>()
            list.forEach {
                if (groupName == it.rightGroupName) {
                    // The copies carry source null, so the returned modules lose their "0"/"1"
                    // marker.
                    modules.add(NewQueryRightResponse.Module(
                            rightID = it.rightID,
                            rightName = it.rightName,
                            rightGroupName = it.rightGroupName,
                            source = null))
                }
            }
            add(NewQueryRightResponse.List(groupName, modules))
        }
    }

    fun toRightModules(list: List<QueryRightListResponse.EmpRight>) = arrayListOf<NewQueryRightResponse.Module>().apply {
        list.forEach {
            // Source "0" marks EmpRight rows, and the adapter treats any source other than "1" as
            // belonging to jbdSelected.
            add(NewQueryRightResponse.Module(rightID = it.rightID, rightName = it.rightName, rightGroupName = it.rightGroupName, source = "0"))
        }
    }

    // 转换HXB授权数据

    fun toHxbModules(list: List<QueryRightListResponse.HxbRight>) = arrayListOf<NewQueryRightResponse.Module>().apply {
        // rightCode goes into rightID, so the two kinds share one ID field, and source "1" keeps
        // them apart when selections are matched.
        list.forEach {
            add(NewQueryRightResponse.Module(rightID = it.rightCode, rightName = it.rightName, rightGroupName = it.rightGroupName, source = "1"))
        }
    }


    inner class RightAdapter(context: Context) : PagerListAdapter<NewQueryRightResponse.Module>(context) {

        override fun getItemLayoutId(viewType: Int): Int = R.layout.item_rank_search_list

        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            // The holder is cached on the reused row view through its tag, so the view lookups run
            // once per row view.
            val holder: ViewHolder = (convertView.tag as ViewHolder?) ?: ViewHolder(convertView).also { convertView.tag = it }
            try {
                getItem(position)?.let { c ->
                    c.rightName?.let { rightName ->
                        holder.nameView.text = rightName
                    }
                    when {
                        // The check state is derived from the selection list of the row's own
                        // source, matched by rightID, so it does not follow the old position after
                        // the filter changes.
                        c.source == "1" -> {
                            if (hxbSelected.any { it.rightID == c.rightID }) {
                                checkedMap[position] = true
                            } else {
                                checkedMap.remove(position)
                            }
                        }
                        else -> {
                            if (jbdSelected.any { it.rightID == c.rightID }) {
                                checkedMap[position] = true
                            } else {
                                checkedMap.remove(position)
                            }
                        }
                    }
                    holder.checkBox.isChecked = checkedMap.containsKey(position)
                    // The listener is set again on every bind, so it captures this bind's module
                    // and position.
                    holder.checkBox.setOnClickListener {
                        // By the time the click fires, the checkbox has already toggled, so
                        // isChecked here is the new state.
                        if (holder.checkBox.isChecked) {
                            checkedMap[position] = true
                            when {
                                c.source == "1" -> {
                                    // The module object itself is added only if no entry with the
                                    // same rightID is present, which avoids duplicates.
                                    if (hxbSelected.none { it.rightID == c.rightID }) {
                                        val element: NewQueryRightResponse.Module = c
                                        hxbSelected.add(element)
                                    }
                                }
                                else -> {
                                    if (jbdSelected.none { it.rightID == c.rightID }) {
                                        val element: NewQueryRightResponse.Module = c
                                        jbdSelected.add(element)
                                    }
                                }
                            }
                        } else {
                            when {
                                c.source == "1" -> {
                                    // Removes every entry with this rightID, including preselected
                                    // copies that came in through the intent.
                                    val iterator = hxbSelected.iterator()
                                    val rightId = c.rightID
                                    while (iterator.hasNext()) {
                                        val e = iterator.next()
                                        if (rightId == e.rightID) {
                                            iterator.remove()
                                        }
                                    }
                                }
                                else -> {
                                    val iterator = jbdSelected.iterator()
                                    val rightId = c.rightID
                                    while (iterator.hasNext()) {
                                        val e = iterator.next()
                                        if (rightId == e.rightID) {
                                            iterator.remove()
                                        }
                                    }
                                }
                            }
                            checkedMap.remove(position)
                        }
                    }
                }
            } catch (e: Exception) {
                // A failure while binding is only logged, and the row is returned as it is.
                e.printStackTrace()
            }
            return convertView
        }
    }

    private class ViewHolder(view: View) {

        /**
         * findViewById plus !! throws while the holder is built if item_rank_search_list lacks
         * these IDs.
         */
        val checkBox: CheckBox = view.findViewById(R.id.mSelectCb)!!

        val nameView: TextView = view.findViewById(R.id.mNameTv)!!
    }

}
