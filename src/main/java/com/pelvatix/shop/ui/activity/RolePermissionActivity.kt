/*
 * Lets the user pick rights in two parallel sets, cashier and HXB, and hands the picks back as two
 * NewQueryRightResponse results. Each set shows a list of group names beside a list of the
 * selected group's rights. Rights come from the presenter's queryRightList call into
 * onRightListLoaded, which groups them by rightGroupName and fills the left and right adapters.
 * Incoming selections arrive through the "bill_info" and "info" fields. Selections live in modules
 * and hxbModules, matched by rightID plus rightGroupName, while checkedMap and hxbCheckedMap hold
 * the checked row positions of the group on screen. Save returns both sets as extras, and search
 * sends them through another screen with request code 1023.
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
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.data.protocol.response.NewQueryRightResponse
import com.pelvatix.shop.data.protocol.response.QueryRightListResponse
import com.pelvatix.shop.presenter.RightPresenter
import com.pelvatix.shop.presenter.view.RightListCallback
import com.pelvatix.shop.ui.view.refreshlist.CustomDragListView
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_role_permission.*

@Route(path = "/hualalapay_shop/path_role_permission")
class RolePermissionActivity : BaseMvpActivity<RightPresenter>(), RightListCallback, XListView.XListViewListener,CustomDragListView.OnDragChangeListener {

    // Drag callbacks from both CustomDragListView lists do nothing, so moving rows never changes
    // the selections.
    override fun onDragEnd() {
    }

    override fun onMove(from: Int, to: Int) {
    }

    // Cashier selections passed in by the caller; bindViews flattens its groups into modules, and
    // onActivityResult may replace it.
    @Autowired(name = "bill_info")
    @JvmField
    var billInfo: NewQueryRightResponse? = null
    // HXB selections passed in, flattened into hxbModules the same way.
    @Autowired(name = "info")
    @JvmField
    var info: NewQueryRightResponse? = null

    // Right-hand row adapters, created in bindViews before any data arrives; showModules and
    // showHxbModules skip work while these are null.
    private var cashierListAdapter: CashierRightListAdapter? = null
    private var hxbListAdapter: HxbRightListAdapter? = null

    // Group-name adapters, created only once onRightListLoaded has a non-empty list, so the
    // null-safe notify calls do nothing before that.
    private var leftAdapter: BaseAdapter? = null
    private var hxbLeftAdapter: BaseAdapter? = null

    // Every selected cashier right across all groups, not only the group on screen; a row counts
    // as checked when an entry has the same rightID and rightGroupName.
    val  modules =  ArrayList<NewQueryRightResponse.Module>()
    // HXB counterpart of modules, matched the same way.
    val  hxbModules =  ArrayList<NewQueryRightResponse.Module>()

    // Row index of the highlighted cashier group, stored while LeftGroupAdapter draws that row; it
    // stays -1 until that row is first drawn.
    var position = -1
    // Same as position, for the HXB group list.
    var hxbPosition = -1
    // Checked row positions within the cashier group on screen. Keys are row indexes, not right
    // IDs, so the map is cleared whenever another group is shown. Its size is compared with the
    // row count to decide the select-all text and action.
    val checkedMap = HashMap<Int, Boolean>()
    // HXB counterpart of checkedMap.
    val hxbCheckedMap = HashMap<Int, Boolean>()
    // Name of the cashier group on screen; it drives the header title and which left row is
    // highlighted.
    var groupName = ""
    var hxbGroupName = ""
    override fun initPresenter() {
        // The component must inject mPresenter before setView is called on it.
        DaggerShopComponent.builder()
                .setBaseModule(initSwipeBack())
                .setOrderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        mPresenter.setView(this)
    }

    // Asks for the right list of the group ID kept in preferences, sent as a string; the answer
    // comes back through onRightListLoaded.
    private fun loadRightGroups() = mPresenter.queryRightList(PreferenceStore.getInt("groupID").toString(), null)
    private fun bindViews() {

        // The two radio buttons act as tabs: each shows its own panel, hides the other and sets
        // both checked states by hand.
        mCashierPermissionRB.setOnClickListener {
                mLeftLL.visibility = View.VISIBLE
                mRightLL.visibility = View.GONE
                mHXBPermissionRB.isChecked = false
                mCashierPermissionRB.isChecked = true
        }

        mHXBPermissionRB.setOnClickListener {
                mLeftLL.visibility = View.GONE
                mRightLL.visibility = View.VISIBLE
                mHXBPermissionRB.isChecked = true
                mCashierPermissionRB.isChecked = false
        }


        cashierListAdapter = CashierRightListAdapter(this@RolePermissionActivity)
        // Both lists get the same setup: this activity handles refresh, load-more and drag
        // callbacks, and the empty view shows when the adapter has no rows.
        mPagerListView.setAdapter(cashierListAdapter)
        mPagerListView.setOnChangeListener(this)
        mPagerListView.setDragResponseMS(100)
        mPagerListView.setOnOff(false)
        mPagerListView.setXListViewListener(this)
        mPagerListView.setPullLoadEnable(true)
        mPagerListView.setEmptyView(mEmptyLL)

        hxbListAdapter = HxbRightListAdapter(this@RolePermissionActivity)
        mHXBPagerListView.setAdapter(hxbListAdapter)
        mHXBPagerListView.setOnChangeListener(this)
        mHXBPagerListView.setDragResponseMS(100)
        mHXBPagerListView.setOnOff(false)
        mHXBPagerListView.setXListViewListener(this)
        mHXBPagerListView.setPullLoadEnable(true)
        mHXBPagerListView.setEmptyView(mHXBEmptyLL)

        // Each set is grouped only when it has selections, since buildGroupsFromModules reads the
        // first element; an empty set goes back as a null extra.
        mSaveBn.setOnClickListener {
            var info : NewQueryRightResponse?=null
            if(modules.size>0){
                info=NewQueryRightResponse(buildGroupsFromModules(modules))
            }
            var hxbInfo : NewQueryRightResponse?=null
            if(hxbModules.size>0){
                hxbInfo=NewQueryRightResponse(buildGroupsFromModules(hxbModules))
            }
                        val intent = Intent()
                        intent.putExtra("bill_info", info)
                        intent.putExtra("info", hxbInfo)
                        // The caller receives the cashier set under "bill_info" and the HXB set
                        // under "info", the same keys this screen reads on entry.
                        setResult(Activity.RESULT_OK, intent)
                finish()

        }
        // Seeds the selections from the incoming responses, taking every module of every group;
        // billInfo and info must already hold the extras at this point.
        billInfo?.list?.forEach {
            it.shopList?.forEach {
                modules.add(it)
            }
        }
        info?.list?.forEach {
            it.shopList?.forEach {
                hxbModules.add(it)
            }
        }

        // Sends the current selections to the search screen in the same grouped form as save, with
        // request code 1023 so onActivityResult can pick up its answer.
        mSearchIV.setOnClickListener {
        var info : NewQueryRightResponse?=null
        if(modules.size>0){
            info=NewQueryRightResponse(buildGroupsFromModules(modules))
        }
        var hxbInfo : NewQueryRightResponse?=null
        if(hxbModules.size>0){
            hxbInfo=NewQueryRightResponse(buildGroupsFromModules(hxbModules))
        }
        ARouter.getInstance().build("/hualalapay_shop/search_role").withSerializable("bill_info",info).withSerializable("info",hxbInfo).navigation(this@RolePermissionActivity,1023)
        }
        mLeftIv.setOnClickListener {
            finish()
        }
    }

    /**
     * 按权限组名称分组
     */
    fun buildGroupsFromEmpRights(rightList: List<QueryRightListResponse.EmpRight>): ArrayList<NewQueryRightResponse.List> {
        // Groups rights by rightGroupName into one List per distinct non-empty name, in order of
        // first appearance. Each List holds new Modules built from rightID, rightName and group
        // name, and rights with a null or empty group name are left out. The list must not be
        // empty, as its first element is read directly; onRightListLoaded only calls this with a
        // non-empty list. Example: group names [A, B, A, null] give A with two modules and B with
        // one.
        var rightGroupNames = ArrayList<String>()
        var eachGroupName = rightList[0].rightGroupName
        if(null!=eachGroupName&&!eachGroupName!!.isEmpty())
        rightGroupNames.add(eachGroupName)

        // The first name is already in the list, so the contains check keeps it from being added
        // twice.
        rightList.forEach {
            if(!it.rightGroupName.isNullOrEmpty()&&!rightGroupNames.contains(it.rightGroupName)) rightGroupNames.add(it.rightGroupName!!)
        }

        var leftList = ArrayList<NewQueryRightResponse.List>()

        // Each name scans the whole list, so the cost grows with names times rights.
        rightGroupNames.forEach { name ->
            var moduleList = ArrayList<NewQueryRightResponse.Module>()

            rightList.forEach{
                if(name==it.rightGroupName)moduleList.add( NewQueryRightResponse.Module(it.rightID,it.rightName,it.rightGroupName,null))
            }
            leftList.add(NewQueryRightResponse.List(name,moduleList))
        }
        return leftList
    }

    /**
     * 按权限组名称分组
     */
    fun buildGroupsFromHxbRights(rightList: List<QueryRightListResponse.HxbRight>): ArrayList<NewQueryRightResponse.List> {
        // Same grouping as buildGroupsFromEmpRights, except the first Module argument is
        // rightCode, which the adapters then compare as rightID.
        var rightGroupNames = ArrayList<String>()
        var eachGroupName = rightList[0].rightGroupName
        if(null!=eachGroupName&&!eachGroupName!!.isEmpty())
        rightGroupNames.add(eachGroupName)

        rightList.forEach {
            if(!it.rightGroupName.isNullOrEmpty()&&!rightGroupNames.contains(it.rightGroupName)) rightGroupNames.add(it.rightGroupName!!)
        }

        var leftList = ArrayList<NewQueryRightResponse.List>()

        rightGroupNames.forEach { name ->
            var moduleList = ArrayList<NewQueryRightResponse.Module>()

            rightList.forEach{
                if(name==it.rightGroupName)moduleList.add( NewQueryRightResponse.Module(it.rightCode,it.rightName,it.rightGroupName,null))
            }
            leftList.add(NewQueryRightResponse.List(name,moduleList))
        }
        return leftList
    }

    /**
     * 按权限组名称分组
     */
    fun buildGroupsFromModules(rightList: ArrayList<NewQueryRightResponse.Module>): ArrayList<NewQueryRightResponse.List> {
        // Regroups flat selections the same way before they are returned; save and search call it
        // only when the list is non-empty. Each module is rebuilt with a null fourth argument.
        var rightGroupNames = ArrayList<String>()
        var eachGroupName = rightList[0].rightGroupName
        if(null!=eachGroupName&&!eachGroupName!!.isEmpty())
        rightGroupNames.add(eachGroupName)

        rightList.forEach {
            if(!it.rightGroupName.isNullOrEmpty()&&!rightGroupNames.contains(it.rightGroupName)) rightGroupNames.add(it.rightGroupName!!)
        }

        var leftList = ArrayList<NewQueryRightResponse.List>()

        rightGroupNames.forEach { name ->
            var moduleList = ArrayList<NewQueryRightResponse.Module>()

            rightList.forEach{
                if(name==it.rightGroupName)moduleList.add( NewQueryRightResponse.Module(it.rightID,it.rightName,it.rightGroupName,null))
            }
            leftList.add(NewQueryRightResponse.List(name,moduleList))
        }
        return leftList
    }


    // An empty list is ignored, so the adapter keeps showing the previous group's rows.
    fun showHxbModules(modules: List<NewQueryRightResponse.Module>) {
        if (null != hxbListAdapter && modules.size > 0) {
            hxbListAdapter?.setData(modules)
            hxbListAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * 显示权限详情
     */
    fun showModules(modules: List<NewQueryRightResponse.Module>) {
        // Same guard as showHxbModules: no adapter yet or an empty list leaves the rows as they
        // are.
        if (null != cashierListAdapter && modules.size > 0) {
            cashierListAdapter!!.setData(modules)
            cashierListAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the search screen's answer is handled. A missing extra keeps the current value, so
        // one set can be updated without the other.
        if (requestCode == 1023 && null != data) {
            if(null != data.getSerializableExtra("bill_info")){
                this.billInfo = data.getSerializableExtra("bill_info") as NewQueryRightResponse
            }
            if(null != data.getSerializableExtra("info")){
                this.info = data.getSerializableExtra("info") as NewQueryRightResponse
            }

            // Positions are cleared and the selections rebuilt from the returned groups. Then
            // every adapter is refreshed so checkboxes and counts follow the new selections.
            this@RolePermissionActivity.checkedMap.clear()
            this@RolePermissionActivity.modules.clear()

            billInfo?.list?.forEach {
                it.shopList?.forEach {
                    modules.add(it)
                }
            }

            this@RolePermissionActivity.hxbCheckedMap.clear()
            this@RolePermissionActivity.hxbModules.clear()

            info?.list?.forEach {
                it.shopList?.forEach {
                    hxbModules.add(it)
                }
            }

            cashierListAdapter?.notifyDataSetChanged()
            leftAdapter?.notifyDataSetChanged()

            hxbListAdapter?.notifyDataSetChanged()
            hxbLeftAdapter?.notifyDataSetChanged()
        }
    }

    // The layout must be set before bindViews touches its views. bindViews must also create the
    // row adapters before loadRightGroups can deliver data to them.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_role_permission)
        bindViews()
        loadRightGroups()
    }


    // Pull-to-refresh loads nothing; it just ends the refresh state on both lists.
    override fun onRefresh() {
        mPagerListView.stopRefresh()
        mHXBPagerListView.stopRefresh()
    }


    // Load-more fetches nothing either; both lists leave the loading state after one second.
    override fun onLoadMore(footer: XListViewFooter?) {
        footer?.show()
        Handler().postDelayed({
            mPagerListView.stopLoadMore()
            mHXBPagerListView.stopLoadMore()
        }, 1000)
    }

    // Builds the groups for each set, fills its left list, makes the first group current and shows
    // its rights. A null or empty set shows its empty view instead. The two sets are handled
    // independently, so one can be empty while the other shows.
    override fun onRightListLoaded(response: QueryRightListResponse) {
        if (response.rightList != null) {
            if (response.rightList!!.size > 0) {
                val list = buildGroupsFromEmpRights(response.rightList!!)
                leftAdapter = LeftGroupAdapter(this, list, R.layout.item_rank_permission_left_list)
                left_listview.adapter = leftAdapter
                // The first group becomes the highlight key and header title; an empty name leaves
                // the previous groupName in place.
                val rightGroupName = list[0].rightGroupName
                if (!rightGroupName.isNullOrEmpty()) {
                    groupName = rightGroupName!!
                }
                mLL.visibility = View.VISIBLE
                mEmpty.visibility = View.GONE
                // Rights of the first group are shown only when it has a list.
                if (list[0].shopList != null) {
                    showModules(list[0].shopList!!)
                }
            } else {
                mLL.visibility = View.GONE
                mEmpty.visibility = View.VISIBLE
            }
        } else {
            mLL.visibility = View.GONE
            mEmpty.visibility = View.VISIBLE
        }
        // The HXB set follows the same steps with its own adapter, views and hxbGroupName.
        if (response.hxbRightList != null) {
            if (response.hxbRightList!!.size > 0) {
                val list = buildGroupsFromHxbRights(response.hxbRightList!!)
                hxbLeftAdapter = HxbLeftGroupAdapter(this, list, R.layout.item_rank_permission_left_list)
                mHXBLeft_listview.adapter = hxbLeftAdapter
                val rightGroupName = list[0].rightGroupName
                if (!rightGroupName.isNullOrEmpty()) {
                    hxbGroupName = rightGroupName!!
                }
                mHXBLL.visibility = View.VISIBLE
                mHXBEmpty.visibility = View.GONE
                if (list[0].shopList != null) {
                    showHxbModules(list[0].shopList!!)
                }
            } else {
                mHXBLL.visibility = View.GONE
                mHXBEmpty.visibility = View.VISIBLE
            }
        } else {
            mHXBLL.visibility = View.GONE
            mHXBEmpty.visibility = View.VISIBLE
        }
    }

    /**
     * 收银权限适配器
     */
    inner class CashierRightListAdapter(context: Context) : PagerListAdapter<NewQueryRightResponse.Module>(context) {

        /**
         * Reuses the holder stored in the view tag and binds one right row. Row 0 also shows the
         * group header with the title and select-all toggle. Rendering marks a row as checked when
         * its module is among the selections. The listeners set here change modules and
         * checkedMap, then refresh this list and the group counts.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            var holder: CashierRightViewHolder? = null
            if (convertView.tag != null) {
                holder = convertView.tag as CashierRightViewHolder
            }

            var sum = 0

            if(holder==null){
                holder = CashierRightViewHolder(convertView)
                convertView.tag = holder
            }


            // Only the first row carries the header, so the select-all toggle exists once per
            // group.
            if(position==0){
                holder.layout.visibility = View.VISIBLE
            }else{
                holder.layout.visibility = View.GONE
            }
            holder.titleView.text = groupName
            try{
                // Rows whose item is null are left as they are, and any exception during binding
                // is printed rather than thrown.
                if (null != getItem(position)) {
                    val c = getItem(position) as NewQueryRightResponse.Module
                    if (null != c.rightName) {
                        holder.nameView.text = c.rightName
                    }

                    // Marking here only adds positions; removal happens in the listeners, so
                    // checkedMap keeps earlier entries until cleared.
                    for(module in modules){
                        if(module.rightID==c.rightID &&module.rightGroupName ==c.rightGroupName ){
                            checkedMap.put(position, true)
                        }
                    }

                    // isChecked already holds the new state when the click listener runs. A
                    // checked box adds the right, and an unchecked box removes every matching
                    // entry.
                    holder.checkBox.setOnClickListener {
                        if (holder!!.checkBox.isChecked) {
                            checkedMap.put(position, true)
                            modules.add(NewQueryRightResponse.Module(c.rightID,c.rightName,c.rightGroupName,null))
                            // When every row position is checked, the header text flips to the
                            // cancel form; with 4 rows this happens on the fourth check.
                            if (checkedMap.size == items.size) {
                                holder!!.selectAllView.text = "取消全选"
                            }
                        } else {
                            try {
                                modules.forEach {
                                    if (it.rightID == c?.rightID&&it.rightGroupName==c.rightGroupName) {
                                        modules.remove(it)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            checkedMap.remove(position)

                            if (checkedMap.size != items.size) {
                                holder!!.selectAllView.text = "全选"
                            }
                        }
                        // The group list is refreshed so its count for this group follows the
                        // change.
                        leftAdapter?.notifyDataSetChanged()
                        notifyDataSetChanged()

                    }

                    // Because row views are reused, the checkbox is set from checkedMap on every
                    // bind; setting isChecked this way does not fire the click listener.
                    if (null != checkedMap && checkedMap.containsKey(position)) {
                        holder.checkBox.isChecked = true
                    } else {
                        holder.checkBox.isChecked = false
                    }

                    // sum adds one for each pair of row and selection with the same rightID and
                    // group. With 5 rows and 5 matching selections it equals items.size, and the
                    // header offers the cancel text.
                    this@RolePermissionActivity.modules.let { selected ->
                        this.items.forEach{ item ->
                            for (module in selected){
                                if(module.rightID==item?.rightID&&item?.rightGroupName==module.rightGroupName){
                                    sum++
                                }
                            }
                        }
                    }
                    if(sum!=items.size){
                        holder.selectAllView.text = "全选"

                    }else{
                        holder.selectAllView.text = "取消全选"
                    }
                    // When fewer positions than rows are checked, every position 0..n-1 is marked
                    // and the group's rights are removed, then added back once each, so select-all
                    // never leaves two copies. Otherwise the positions are cleared and the group's
                    // rights removed. Example: 4 rows with 2 checked selects all four.
                    holder.selectAllView.setOnClickListener {
                        if (checkedMap.size != items.size) {
                            checkedMap.clear()
                            var p = 0
                            items.forEach{
                                checkedMap.put(p, true)
                                p++
                            }

                            // An iterator is used so entries can be removed while walking modules.
                            items.forEach{ item ->
                                val iterator = modules.iterator()
                                while (iterator.hasNext()) {
                                    val module = iterator.next()
                                    if (module.rightID == item.rightID && module.rightGroupName==item.rightGroupName) {
                                        iterator.remove()
                                    }
                                }
                            }

                                items.forEach{
                                    modules.add(NewQueryRightResponse.Module(it.rightID,it.rightName,it.rightGroupName,null))

                                }
                            notifyDataSetChanged()
                        } else {
                            // Deselecting removes only this group's rights; selections in other
                            // groups stay.
                            checkedMap.clear()
                            items.forEach{ item ->
                                val iterator = modules.iterator()
                                while (iterator.hasNext()) {
                                    val module = iterator.next()
                                    if (module.rightID == item.rightID && module.rightGroupName==item.rightGroupName) {
                                        iterator.remove()
                                    }
                                }
                            }
                            notifyDataSetChanged()
                        }
                        leftAdapter?.notifyDataSetChanged()

                    }

                }
            }catch (e:Exception){
                e.printStackTrace()
            }
            return convertView
        }

        /**
         * Looks up the row's child views once; the holder is then kept in the view tag.
         */
        private inner class CashierRightViewHolder(view: View) {
            val layout: RelativeLayout = view.findViewById<View>(R.id.mFirstRL) as RelativeLayout
            val titleView:TextView = view.findViewById<View>(R.id.mTitle) as TextView
            val selectAllView: TextView = view.findViewById<View>(R.id.mSelectAll) as TextView
            val checkBox: CheckBox = view.findViewById<View>(R.id.mSelectCb) as CheckBox
            val nameView: TextView = view.findViewById<View>(R.id.mNameTv) as TextView

        }

        /**
         * Both adapters use the same row layout, so both holders look up the same IDs.
         */
        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_rank_right_list
        }
    }


    /**
     * HXB权限适配器
     */
    inner class HxbRightListAdapter(context: Context) : PagerListAdapter<NewQueryRightResponse.Module>(context) {

        /**
         * Binds an HXB row the same way the cashier adapter does, but against hxbModules,
         * hxbCheckedMap, hxbGroupName and hxbLeftAdapter.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            var holder: HxbRightViewHolder? = null
            if (convertView.tag != null) {
                holder = convertView.tag as HxbRightViewHolder
            }

            var sum = 0
            if(holder==null){
                holder = HxbRightViewHolder(convertView)
                convertView.tag = holder
            }
            if(position==0){
                holder.layout.visibility = View.VISIBLE
            }else{
                holder.layout.visibility = View.GONE
            }
            holder.titleView.text = hxbGroupName

            try{
                if (null != getItem(position)) {
                    val c = getItem(position) as NewQueryRightResponse.Module

                    if (null != c.rightName) {
                        holder.nameView.text = c.rightName
                    }

                    // As in the cashier adapter, rendering marks positions whose right is already
                    // selected in hxbModules.
                    for(module in hxbModules){
                        if(module.rightID==c.rightID &&module.rightGroupName ==c.rightGroupName ){
                            hxbCheckedMap.put(position, true)
                        }
                    }

                    // Same add and remove rules as the cashier checkbox, applied to hxbModules.
                    holder.checkBox.setOnClickListener {
                        if (holder!!.checkBox.isChecked) {
                            hxbCheckedMap.put(position, true)
                            hxbModules.add(NewQueryRightResponse.Module(c.rightID,c.rightName,c.rightGroupName,null))
                            if (hxbCheckedMap.size == items.size) {
                                holder!!.selectAllView.text = "取消全选"
                            }
                        } else {
                            try {
                                hxbModules.iterator().let {
                                    it.forEach {
                                        if (it.rightID == c?.rightID&&it.rightGroupName==c.rightGroupName) {
                                            hxbModules.remove(it)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            hxbCheckedMap.remove(position)


                            if (hxbCheckedMap.size != items.size) {
                                holder!!.selectAllView.text = "全选"
                            }
                        }
                        notifyDataSetChanged()
                        hxbLeftAdapter?.notifyDataSetChanged()
                    }

                    if (null != hxbCheckedMap && hxbCheckedMap.containsKey(position)) {
                        holder.checkBox.isChecked = true
                    } else {
                        holder.checkBox.isChecked = false
                    }
                    this@RolePermissionActivity.hxbModules.let { selected ->
                        this.items.forEach{ item ->
                            for (module in selected){
                                if(module.rightID==item?.rightID&&item?.rightGroupName==module.rightGroupName){
                                    sum++
                                }
                            }
                        }
                    }
                    if(sum!=items.size){
                        holder.selectAllView.text = "全选"

                    }else{
                        holder.selectAllView.text = "取消全选"
                    }
                    // Same select-all rule as the cashier header: fill all positions and re-add
                    // the group's rights once, or clear them.
                    holder.selectAllView.setOnClickListener {
                        if (hxbCheckedMap.size != items.size) {
                            hxbCheckedMap.clear()
                            var p = 0
                            items.forEach{
                                hxbCheckedMap.put(p, true)
                                p++
                            }

                            items.forEach{ item ->
                                val iterator = hxbModules.iterator()
                                while (iterator.hasNext()) {
                                    val module = iterator.next()
                                    if (module.rightID == item.rightID && module.rightGroupName==item.rightGroupName) {
                                        iterator.remove()
                                    }
                                }
                            }

                            items.forEach{
                                hxbModules.add(NewQueryRightResponse.Module(it.rightID,it.rightName,it.rightGroupName,null))
                            }



                            notifyDataSetChanged()
                        } else {
                            hxbCheckedMap.clear()
                            items.forEach{ item ->
                                val iterator = hxbModules.iterator()
                                while (iterator.hasNext()) {
                                    val module = iterator.next()
                                    if (module.rightID == item.rightID && module.rightGroupName==item.rightGroupName) {
                                        iterator.remove()
                                    }
                                }
                            }
                            notifyDataSetChanged()
                        }
                        hxbLeftAdapter?.notifyDataSetChanged()

                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
            return convertView
        }

        private inner class HxbRightViewHolder(view: View) {
            val layout: RelativeLayout = view.findViewById<View>(R.id.mFirstRL) as RelativeLayout
            val titleView: TextView = view.findViewById<View>(R.id.mTitle) as TextView
            val selectAllView: TextView = view.findViewById<View>(R.id.mSelectAll) as TextView
            val checkBox: CheckBox = view.findViewById<View>(R.id.mSelectCb) as CheckBox
            val nameView: TextView = view.findViewById<View>(R.id.mNameTv) as TextView

        }

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_rank_right_list
        }
    }

    /**
     * 收银权限组适配器
     */
    inner class LeftGroupAdapter(context: Context, datas: MutableList<NewQueryRightResponse.List>?, layoutId: Int) : CommonAdapter<NewQueryRightResponse.List>(context, datas, layoutId) {



        /**
         * Draws one group row with its name and a count of selections belonging to it, and wires a
         * click that makes the group current. Example: if 3 selected modules share rightID and
         * group name with this group's rights, the row shows (3); with none, the count is hidden.
         */
        override fun convert(holder: ViewHolder, item: NewQueryRightResponse.List, position: Int) {
            if(!item.rightGroupName.isNullOrEmpty()){
                holder.setText(R.id.mName,item?.rightGroupName!!)
            }else{
                holder.setText(R.id.mName,"")
            }
            var num = 0

            this@RolePermissionActivity.modules.let {
                it.forEach{ module ->
                    item?.shopList?.forEach{ shopModule ->
                        if(shopModule.rightID==module.rightID&&shopModule.rightGroupName==module.rightGroupName){
                            num++
                        }
                    }
                }
            }
            if(num>0){
                holder.setVisible(R.id.mNum,true)
                holder.setText(R.id.mNum,"("+num.toString()+")")
            }else{
                holder.setVisible(R.id.mNum,false)
            }


            // Switching group clears checkedMap because its keys are row positions of the previous
            // group. Then the new rights are shown and the list redrawn to move the highlight.
            holder.getView<RelativeLayout>(R.id.mRL).setOnClickListener {
                item.rightGroupName?.let { groupName = it }
                checkedMap.clear()
                if (item.shopList != null) {
                    showModules(item.shopList!!)
                }
                leftAdapter?.notifyDataSetChanged()
            }

           // The current group is drawn highlighted and its index stored in position. The rows
           // just above and below get the bottom and top corner backgrounds, and all others a
           // plain grey. With position 2, row 1 gets the bottom variant and row 3 the top one.
           // Rows drawn before the current one use the position stored on the previous pass.
           if(groupName==item?.rightGroupName){
               holder.getView<TextView>(R.id.mName).setTextColor(Color.parseColor("#FF9B2A"))
               holder.getView<RelativeLayout>(R.id.mRL).setBackgroundColor(Color.parseColor("#FFFFFF"))
               position?.let { this@RolePermissionActivity.position = it }
           }else{
               if(this@RolePermissionActivity.position!=-1&& this@RolePermissionActivity.position-1==position){
                   holder.getView<TextView>(R.id.mName).setTextColor(Color.parseColor("#666666"))
                   holder.getView<RelativeLayout>(R.id.mRL).setBackgroundResource(R.drawable.ffffff_9999_right_bottom)
               }else{
                   if(this@RolePermissionActivity.position!=-1&& this@RolePermissionActivity.position+1==position){
                       holder.getView<TextView>(R.id.mName).setTextColor(Color.parseColor("#666666"))
                       holder.getView<RelativeLayout>(R.id.mRL).setBackgroundResource(R.drawable.ffffff_9999_right_top)
                   }else{

                       holder.getView<TextView>(R.id.mName).setTextColor(Color.parseColor("#666666"))
                       holder.getView<RelativeLayout>(R.id.mRL).setBackgroundColor(Color.parseColor("#F5F5F5"))
                   }
               }
           }
        }
    }



    /**
     * HXB权限组适配器
     */
    inner class HxbLeftGroupAdapter(context: Context, datas: MutableList<NewQueryRightResponse.List>?, layoutId: Int) : CommonAdapter<NewQueryRightResponse.List>(context, datas, layoutId) {



        /**
         * HXB group row: same name, count and highlight logic as LeftGroupAdapter, using
         * hxbModules, hxbGroupName and hxbPosition.
         */
        override fun convert(holder: ViewHolder, item: NewQueryRightResponse.List, position: Int) {
            if(!item.rightGroupName.isNullOrEmpty()){
                holder.setText(R.id.mName,item?.rightGroupName!!)
            }else{
                holder.setText(R.id.mName,"")
            }

            var num = 0
            this@RolePermissionActivity.hxbModules?.let {
                it.forEach { module ->
                    item?.shopList?.forEach{ shopModule ->
                        if(shopModule.rightID==module.rightID&&shopModule.rightGroupName==module.rightGroupName){
                            num++
                        }
                    }
                }
            }
            if(num>0){
                holder.setVisible(R.id.mNum,true)
                holder.setText(R.id.mNum,"("+num.toString()+")")
            }else{
                holder.setVisible(R.id.mNum,false)
            }

            // Clicking switches the HXB group and clears hxbCheckedMap for the same reason as in
            // the cashier list.
            holder.getView<RelativeLayout>(R.id.mRL).setOnClickListener {
                item.rightGroupName?.let { hxbGroupName = it }
                hxbCheckedMap.clear()
                if (item.shopList != null) {
                    showHxbModules(item.shopList!!)
                }
                hxbLeftAdapter?.notifyDataSetChanged()
            }

            if(hxbGroupName==item?.rightGroupName){
                holder.getView<TextView>(R.id.mName).setTextColor(Color.parseColor("#FF9B2A"))
                holder.getView<RelativeLayout>(R.id.mRL).setBackgroundColor(Color.parseColor("#FFFFFF"))
                this@RolePermissionActivity.hxbPosition = position
            }else{
                if(this@RolePermissionActivity.hxbPosition!=-1&&this@RolePermissionActivity.hxbPosition-1==position){
                    holder.getView<TextView>(R.id.mName).setTextColor(Color.parseColor("#666666"))
                    holder.getView<RelativeLayout>(R.id.mRL).setBackgroundResource(R.drawable.ffffff_9999_right_bottom)
                }else{
                    if(this@RolePermissionActivity.hxbPosition!=-1&&this@RolePermissionActivity.hxbPosition+1==position){
                        holder.getView<TextView>(R.id.mName).setTextColor(Color.parseColor("#666666"))
                        holder.getView<RelativeLayout>(R.id.mRL).setBackgroundResource(R.drawable.ffffff_9999_right_top)
                    }else{
                        holder.getView<TextView>(R.id.mName).setTextColor(Color.parseColor("#666666"))
                        holder.getView<RelativeLayout>(R.id.mRL).setBackgroundColor(Color.parseColor("#F5F5F5"))
                    }
                }
            }

        }
    }
}
