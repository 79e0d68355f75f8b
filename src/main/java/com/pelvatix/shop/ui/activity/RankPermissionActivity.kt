/*
 * Lets the user pick rights grouped by entry and returns the picks to the caller. onCreate sets up
 * the right-hand list and seeds the selection from the incoming "bill_info" extra. It then asks
 * the presenter for the rights of the stored group ID, and showSelectedRight groups the records
 * with buildGroups, fills the left list and shows the first group on the right. Both adapters read
 * and change shared state: modules holds every selected right across all groups, matched by the
 * rightID and entryID pair, while checkedStates, selectedEntryName and selectedIndex describe only
 * the group on show. The header's right button regroups modules with groupModules and returns them
 * as the result.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.NewSelectRightResponse
import com.pelvatix.shop.data.protocol.response.SelectRightResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.RankPermissionPresenter
import com.pelvatix.shop.presenter.view.ShopRightView
import com.pelvatix.shop.ui.view.refreshlist.CustomDragListView
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_rank_permission.*
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_shop/path_rank_permission")
class RankPermissionActivity : BaseMvpActivity<RankPermissionPresenter>(), ShopRightView,
    XListView.XListViewListener, CustomDragListView.OnDragChangeListener {

    /**
     * Rights chosen on an earlier visit, already grouped; initViews flattens their shopList
     * entries into modules so they show as checked.
     */
    @Autowired(name = "bill_info")
    @JvmField
    var billInfo: NewSelectRightResponse? = null

    @Autowired(name = "source")
    @JvmField
    var source: String? = null

    /**
     * Created in initViews before any data arrives, so refreshRightList can fill it once the
     * presenter answers.
     */
    private var rightAdapter: RightRightsAdapter? = null
    /**
     * Stays null until showSelectedRight gets records, so the null-safe notify calls before then
     * do nothing.
     */
    private var leftAdapter: BaseAdapter? = null

    /**
     * The running selection across every group; a right counts as selected when an entry here has
     * the same rightID and entryID.
     */
    val modules: ArrayList<NewSelectRightResponse.Module> = ArrayList()

    override fun onDragEnd() {
    }

    override fun onMove(subView: Int, toPosition: Int) {
    }

    /**
     * Position of the highlighted left row, or -1 until a row whose name equals selectedEntryName
     * has been bound; used to style that row's neighbours.
     */
    var selectedIndex = -1

    /**
     * Checked rows of the right list, keyed by row position in the group on show; it must be
     * cleared whenever another group is shown, because the positions then refer to different
     * rights.
     */
    val checkedStates = HashMap<Int, Boolean>()

    /**
     * Name of the highlighted group, also shown as the title on the first row of the right list.
     */
    var selectedEntryName = ""

    /**
     * Builds the shop component and passes this activity to its visit; setView then binds this
     * activity so showSelectedRight receives the presenter's answer.
     */
    override fun initPresenter() {
        DaggerShopComponent.builder().setBaseModule(initSwipeBack())
            .setBaseModule(OrderServiceConverter())
            .build()
            .visit(this)
        mPresenter.setView(this)
    }

    private fun loadRights() {
        val groupID = PreferenceStore.getInt("groupID")
        // The group ID is sent as a string, with null as the second argument.
        mPresenter.selectRight(groupID.toString(), null)
    }

    /**
     * One row per entry group, with a badge counting how many of its rights are in modules.
     */
    inner class LeftCategoryAdapter(
        context: Context,
        datas: MutableList<NewSelectRightResponse.List>?,
        layoutId: Int
    ) :
        CommonAdapter<NewSelectRightResponse.List>(context, datas, layoutId) {
        override fun convert(holder: ViewHolder, item: NewSelectRightResponse.List, position: Int) {
            if (!item.entryName.isNullOrEmpty()) {
                holder.setText(R.id.mName, item.entryName)
            } else {
                holder.setText(R.id.mName, "")
            }

            // Counts the pairs of a selected module and a group right with equal rightID and
            // entryID; e.g. modules (r1,e1),(r2,e1),(r3,e2) against a group holding
            // (r1,e1),(r2,e1) shows a badge of 2.
            var count = 0
            for (module in modules) {
                item.shopList?.forEach {
                    if (it.rightID == module.rightID && it.entryID == module.entryID) {
                        count++
                    }
                }
            }
            if (count > 0) {
                holder.setVisible(R.id.mNum, true)
                holder.setText(R.id.mNum, "$count")
            } else {
                holder.setVisible(R.id.mNum, false)
            }
            (holder.getView(R.id.mRL) as RelativeLayout).setOnClickListener {
                // Switching group clears checkedStates, loads the group's rights into the right
                // list and redraws this list so the highlight moves; an empty shopList leaves the
                // right list as it was, since refreshRightList skips empty lists.
                item.entryName?.apply { selectedEntryName = this }
                checkedStates.clear()
                item.shopList?.apply { refreshRightList(this) }
                leftAdapter?.notifyDataSetChanged()
            }

            // The selected row is white with orange text; the rows directly above and below it get
            // the bottom and top corner drawables. E.g. with selectedIndex 3, row 2 gets the
            // bottom drawable and row 4 the top one. Because selectedIndex is set while binding,
            // rows bound earlier in the same pass use its previous value.
            if (selectedEntryName == item.entryName) {
                (holder.getView(R.id.mName) as TextView).setTextColor(Color.parseColor("#FF9B2A"))
                (holder.getView(R.id.mRL) as RelativeLayout).setBackgroundColor(Color.parseColor("#FFFFFF"))
                selectedIndex = position
            } else if (selectedIndex != -1 && (selectedIndex - 1) == position) {
                (holder.getView(R.id.mName) as TextView).setTextColor(Color.parseColor("#666666"))
                (holder.getView(R.id.mRL) as RelativeLayout).setBackgroundResource(R.drawable.ffffff_9999_right_bottom)
            } else if (selectedIndex != -1 && (selectedIndex + 1) == position) {
                (holder.getView(R.id.mName) as TextView).setTextColor(Color.parseColor("#666666"))
                (holder.getView(R.id.mRL) as RelativeLayout).setBackgroundResource(R.drawable.ffffff_9999_right_top)
            } else {
                (holder.getView(R.id.mName) as TextView).setTextColor(Color.parseColor("#666666"))
                (holder.getView(R.id.mRL) as RelativeLayout).setBackgroundColor(Color.parseColor("#F5F5F5"))
            }
        }
    }

    /**
     * Rows for the rights of the group on show, each with a checkbox; row 0 also carries the group
     * title and the select-all label.
     */
    inner class RightRightsAdapter(context: Context) :
        PagerListAdapter<NewSelectRightResponse.Module>(context) {
        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_rank_right_list
        }

        override fun getItemView(position: Int, convertView: View, parent: ViewGroup?): View {
            val holder: ViewHolder
            // Reuses the holder stored in the view's tag so the lookups run only once per inflated
            // view.
            if (convertView.tag != null) {
                holder = convertView.tag as ViewHolder
            } else {
                holder = ViewHolder(convertView)
                convertView.tag = holder
            }
            // Only the first row shows the header with title and select-all label.
            if (position == 0) {
                holder.layout.visibility = View.VISIBLE
            } else {
                holder.layout.visibility = View.GONE
            }
            holder.titleView.text = selectedEntryName
            try {
                // Any exception while binding is printed and the view is returned as it stands.
                if (getItemAt(position) != null) {
                    val module = getItemAt(position) as NewSelectRightResponse.Module
                    if (module != null) {
                        module.rightName?.apply {
                            holder.nameView.text = this
                        }
                        // Marks the row checked when its right is already in modules, so earlier
                        // picks and the billInfo seed show as checked; this pass only adds to
                        // checkedStates and never removes.
                        for (m in modules) {
                            if (m.rightID == module.rightID && m.entryID == module.entryID) {
                                checkedStates.put(position, true)
                            }
                        }
                        holder.checkBox.setOnClickListener {
                            // By the time the click listener runs the checkbox has already
                            // toggled, so isChecked is the new state; checking adds a copy of the
                            // row's module to modules.
                            if (holder.checkBox.isChecked) {
                                checkedStates.put(position, true)
                                modules.add(
                                    NewSelectRightResponse.Module(
                                        module.rightID, module.rightCode,
                                        module.rightName,
                                        module.entryID,
                                        module.entryName
                                    )
                                )
                                //全选
                                if (checkedStates.size == items.size) {
                                    holder.selectAllView.text = "取消全选"
                                }
                            } else {
                                try {
                                    for (m in modules) {
                                        if (m.rightID == module.rightID && m.entryID == module.entryID) {
                                            modules.remove(m)
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                // Dropping the position unchecks the row on its next bind and
                                // lowers the count that the select-all label is compared against.
                                checkedStates.remove(position)
                                //取消全选
                                if (checkedStates.size != items.size) {
                                    holder.selectAllView.text = "全选"
                                }
                            }
                            // Refresh the left list so its badge counts follow the change, and this
                            // list so the header on the first row shows the new select-all label.
                            leftAdapter?.notifyDataSetChanged()
                            notifyDataSetChanged()
                        }
                        // Set on every bind because recycled views keep the previous row's checked
                        // state.
                        if (checkedStates.containsKey(position)) {
                            holder.checkBox.isChecked = true
                        } else {
                            holder.checkBox.isChecked = false
                        }
                        // The label reads as deselect-all only when every row is checked; e.g. 3
                        // rows with 3 checked positions.
                        if (checkedStates.size != items.size) {
                            holder.selectAllView.text = "全选"
                        } else {
                            holder.selectAllView.text = "取消全选"
                        }
                        // If not every row is checked, marks all positions, removes this group's
                        // rights from modules and adds a copy of each, so each right appears once;
                        // e.g. items A, B, C with A already in modules ends with A, B and C once
                        // each. Otherwise clears checkedStates and removes all of this group's
                        // rights.
                        holder.selectAllView.setOnClickListener {
                            if (checkedStates.size != items.size) {
                                checkedStates.clear()
                                // This local shadows the bound row's position and only numbers the
                                // rows 0 to items.size - 1.
                                var position = 0
                                for (m in items) {
                                    checkedStates.put(position, true)
                                    position++
                                }
                                for (m in items) {
                                    val mIterator: MutableIterator<NewSelectRightResponse.Module> =
                                        modules.iterator()
                                    while (mIterator.hasNext()) {
                                        val mO: NewSelectRightResponse.Module = mIterator.next()
                                        if (mO.rightID == m.rightID && mO.entryID == m.entryID)
                                            mIterator.remove()
                                    }
                                }
                                for (m in items) {
                                    modules.add(
                                        NewSelectRightResponse.Module(
                                            m.rightID,
                                            m.rightCode,
                                            m.rightName,
                                            m.entryID,
                                            m.entryName
                                        )
                                    )
                                }
                                notifyDataSetChanged()
                            } else {
                                checkedStates.clear()
                                for (m in items) {
                                    val mIterator: MutableIterator<NewSelectRightResponse.Module> =
                                        modules.iterator()
                                    while (mIterator.hasNext()) {
                                        val mO: NewSelectRightResponse.Module = mIterator.next()
                                        if (mO.rightID == m.rightID && mO.entryID == m.entryID)
                                            mIterator.remove()
                                    }
                                }
                                notifyDataSetChanged()
                            }
                            leftAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return convertView
        }

        private inner class ViewHolder(view: View) {
            val layout: RelativeLayout
            val titleView: TextView
            val selectAllView: TextView
            val checkBox: CheckBox
            val nameView: TextView

            init {
                layout = view.findViewById<View>(R.id.mFirstRL) as RelativeLayout
                titleView = view.findViewById<View>(R.id.mTitle) as TextView
                selectAllView = view.findViewById<View>(R.id.mSelectAll) as TextView
                checkBox = view.findViewById<View>(R.id.mSelectCb) as CheckBox
                nameView = view.findViewById<View>(R.id.mNameTv) as TextView
            }
        }
    }

    /**
     * Ignores an empty list and any call made before initViews has created the adapter.
     */
    fun refreshRightList(rightDetail: List<NewSelectRightResponse.Module>) {
        if (null != rightAdapter && rightDetail.size > 0) {
            rightAdapter!!.setData(rightDetail)
            rightAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * No reload happens; the refresh indicator is only stopped.
     */
    override fun onRefresh() {
        mPagerListView.stopRefresh()
    }

    override fun onLoadMore(xListViewFooter: XListViewFooter?) {
        // No more data is fetched: the footer shows loading and the list stops loading after 1000
        // ms.
        xListViewFooter?.startLoading()
        //设置延迟加载的时间，这边设置为1秒
        Handler().postDelayed(Runnable {
            mPagerListView.stopLoadMore()
        }, 1000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rank_permission)
        // initViews must run before loadRights so the right adapter exists when the answer arrives
        // and modules is seeded before rows are bound.
        initViews()
        loadRights()
    }

    override fun showSelectedRight(bean: SelectRightResponse) {
        // A null records list and an empty one both hide the content and show the empty view.
        bean?.records?.apply {
            if (size > 0) {
                val groups = buildGroups(this)
                leftAdapter = LeftCategoryAdapter(
                    this@RankPermissionActivity,
                    groups,
                    R.layout.item_rank_permission_left_list
                )
                left_listview.adapter = leftAdapter
                // The first group is selected by default, and its rights fill the right list.
                groups[0].entryName?.apply { this.apply { selectedEntryName = this } }
                mLL.visibility = View.VISIBLE
                mEmpty.visibility = View.GONE
                groups[0].shopList?.apply {
                    refreshRightList(this)
                }
            } else {
                mLL.visibility = View.GONE
                mEmpty.visibility = View.VISIBLE
            }
        } ?: run {
            mLL.visibility = View.GONE
            mEmpty.visibility = View.VISIBLE

        }
    }

    /**
     * 将后台返回数据按EntryID分组
     */
    fun buildGroups(selectActions: List<SelectRightResponse.RightDetail>): ArrayList<NewSelectRightResponse.List> {
        //按EntryID分组
        val entryNames = ArrayList<String>()
        selectActions[0].entryID.apply {
            if (!isNullOrEmpty()) {
                entryNames.add(this)
            }
        }
        selectActions.forEach {
            if (!it.entryID.isNullOrEmpty() && !entryNames.contains(it.entryID)) {
                entryNames.add(it.entryID!!)
            }
        }
        //将同一EntryID的分一组
        val groups = ArrayList<NewSelectRightResponse.List>()
        entryNames.forEach { entryName ->
            var childs = ArrayList<NewSelectRightResponse.Module>()
            var name = ""
            selectActions.forEach {
                if (entryName == it.entryID) {
                    childs.add(
                        NewSelectRightResponse.Module(
                            it.rightID,
                            it.rightCode,
                            it.rightName,
                            it.entryID,
                            it.entryName
                        )
                    )
                    // The group's second field takes the entryName of the last record in the group
                    // that has a non-empty one. It is empty if there is none.
                    if (!it.entryName.isNullOrEmpty()) {
                        name = it.entryName!!
                    }
                }
            }
            //加到列表
            groups.add(
                NewSelectRightResponse.List(
                    entryName,
                    name,
                    childs
                )
            )
        }
        return groups
    }

    /**
     * 将已选择的权限按EntryID分组
     */
    fun groupModules(selectActions: ArrayList<NewSelectRightResponse.Module>): ArrayList<NewSelectRightResponse.List> {
        //按EntryID分组
        val entryNames = ArrayList<String>()
        selectActions.getOrNull(0)?.entryID.apply {
            if (!isNullOrEmpty()) {
                entryNames.add(this)
            }
        }
        selectActions.forEach {
            if (!it.entryID.isNullOrEmpty() && !entryNames.contains(it.entryID)) {
                entryNames.add(it.entryID!!)
            }
        }
        //将同一EntryID的分一组
        val groups = ArrayList<NewSelectRightResponse.List>()
        entryNames.forEach { entryName ->
            var childs = ArrayList<NewSelectRightResponse.Module>()
            var name = ""
            selectActions.forEach {
                if (entryName == it.entryID) {
                    childs.add(
                        NewSelectRightResponse.Module(
                            it.rightID,
                            it.rightCode,
                            it.rightName,
                            it.entryID,
                            it.entryName
                        )
                    )
                    // As in buildGroups, the group's second field is the last non-empty entryName
                    // in the group.
                    if (!it.entryName.isNullOrEmpty()) {
                        name = it.entryName!!
                    }
                }
            }
            //加到列表
            groups.add(
                NewSelectRightResponse.List(
                    entryName,
                    name,
                    childs
                )
            )
        }
        return groups
    }

    private fun initViews() {
        rightAdapter = RightRightsAdapter(this)
        mPagerListView.setAdapter(rightAdapter)

        mPagerListView.setOnChangeListener(this)
        // The drag listener is this activity, whose drag callbacks do nothing.
        mPagerListView.setDragResponseMS(100)
        mPagerListView.setOnOff(false)
        mPagerListView.setXListViewListener(this@RankPermissionActivity)
        mPagerListView.setPullLoadEnable(true)
        // mEmptyLL is shown while the right list has no rows.
        mPagerListView.emptyView = mEmptyLL
        // Confirming returns the whole selection under the same "bill_info" key this activity
        // reads, so the caller can pass it back on the next visit.
        mHeaderBar.getRightView().setOnClickListener {
            val list = groupModules(modules)
            val response = NewSelectRightResponse(list)
            setResult(
                Activity.RESULT_OK,
                Intent().apply { putExtra("bill_info", response) })
            finish()
        }
        //添加已经选择的
        billInfo?.apply {
            list?.forEach {
                it.shopList?.forEach { r ->
                    modules.add(r)
                }
            }
        }
    }
}
