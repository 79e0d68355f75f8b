/*
 * Lets the user tick dishes, category by category, and then run one batch action chosen by the
 * `source` extra. The actions are delete, enable or disable, or passing the picked items to
 * another screen that sets classification, printer, sell time, taste or practice. Loading is
 * chained: loadFoodClasses asks the presenter for categories, onFoodClassListLoaded picks the
 * first one and calls loadFoodList, and onFoodInfoListLoaded runs the rows through mergeSpecs
 * before they reach RightListAdapter. Selection is held in two shared structures: checkedMap,
 * keyed by row index in the current category, and selectList, which keeps records across
 * categories and is matched by itemID. After a delete, a batch update, or an OK result for request
 * 1021, both structures are cleared and the right list is redrawn or reloaded.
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
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.util.ImageLoader
import app.util.PreferenceStore
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.AlertWithTitleDialog as ConfirmDialog
import com.pelvatix.base.widgets.TitledMessageDialog
import com.pelvatix.base.widgets.WrapContentListView
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder as CommonViewHolder
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.FoodSelectPresenter
import com.pelvatix.shop.presenter.view.FoodClassDeleteCallback
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewNewReq
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewReq
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewTasteReq
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodPracticeReq
import com.pelvatix.shop.data.protocol.response.DelMultiShopFoodResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodInfoListResponse
import com.pelvatix.shop.ui.view.refreshlist.CheckBoxDragListView
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import java.math.BigDecimal
import java.util.Collections

/**
 * 选择菜品页
 */
@Route(path = "/hualalapay_shop/new_select_food")
class NewSelectFoodActivity : BaseMvpActivity<FoodSelectPresenter>(), CheckBoxDragListView.OnDragChangeListener, FoodClassDeleteCallback, XListView.XListViewListener {

    @JvmField @Autowired(name = "from")
    var from: String? = "0"

    /**
     * Chooses three things: the save button's label in setupButtons, which branch the save handler
     * runs, and whether mergeSpecs groups specs. When it is null or empty, every row is shown as
     * single-spec and the save button does nothing after its empty check.
     */
    @JvmField @Autowired(name = "source")
    var source: String? = null

    /**
     * Stays null until onFoodClassListLoaded receives a non-empty category list.
     */
    private var leftAdapter: BaseAdapter?            = null
    /**
     * Created in setupButtons. The click handlers and the presenter callbacks read and mutate its
     * items directly.
     */
    var rightAdapter: RightListAdapter?              = null

    /**
     * Set back to 1 whenever the right list is replaced. On page 1, onFoodInfoListLoaded replaces
     * the items; on any later page it appends them.
     */
    private var currentPage = 1
    /**
     * Page size sent with every food-list query.
     */
    private var pageSize    = 2000
    /**
     * Recomputed from the page header. Example: pageNo 1, pageSize 2000, totalSize 2500 gives 2000
     * < 2500, so this is true and onLoadMore will request page 2.
     */
    private var hasMoreData = false
    /**
     * Written by CategoryAdapter.convert when it binds the highlighted row. Its neighbours above
     * and below read it to choose their edge drawables.
     */
    var selectedPosition                           = -1           // 当前选中分类在左侧列表中的位置
    /**
     * Keys are row indices in rightAdapter.items and values are always true; only the keys and the
     * size are read. It is cleared on every category switch, because an index only means something
     * inside one category's list.
     */
    val checkedMap                                 = HashMap<Int,Boolean>()                   // 已选中的菜品
    /**
     * Survives category switches, so one batch action can cover dishes from several categories.
     * Every membership test here compares itemID strings, not object identity.
     */
    val selectList:ArrayList<QueryShopFoodInfoListResponse.Records>  = arrayListOf()         // 已选中的菜品列表
    var categoryName                               = ""
    /**
     * While this is empty, loadFoodList returns without querying.
     */
    var categoryId                                 = ""

    /**
     * Builds the Dagger component and injects this activity through visit. setView must come after
     * injection, because mPresenter is only assigned by visit.
     */
    override fun initPresenter() {
        DaggerShopComponent.builder().setBaseModule(initSwipeBack())
                                                        .setOrderServiceConverter(OrderServiceConverter())
                                                        .build().visit(this)
        mPresenter.setView(this)
    }

    /**
     * The layout must be set before setupButtons looks up its views. loadFoodClasses then starts
     * the category-then-food loading chain.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_food_new)
        setupButtons()
        loadFoodClasses()
    }

    /**
     * 加载菜品分类列表
     */
    private fun loadFoodClasses() {
        // Group and shop IDs are read from PreferenceStore on every query, not cached in the
        // activity.
        val groupID = PreferenceStore.getInt("groupID")
        val shopID = PreferenceStore.getString("shopId")
        // A null or empty `from` falls back to "1". The field's own default is "0".
        val isSetFood = if(!from.isNullOrEmpty()){from!!}else{"1"}
        mPresenter.queryShopFoodClass(groupID.toString(),shopID,isSetFood)
    }

    /**
     * 加载菜品列表
     */
    private fun loadFoodList() {
        // The guard stops any food query before a category has been chosen.
        val cInfo = categoryId
        if(cInfo.isNullOrEmpty()){return}
        val groupID = PreferenceStore.getInt("groupID")
        val shopID = PreferenceStore.getString("shopId")
        // Passes null for the third filter and requests currentPage with pageSize rows.
        mPresenter.queryShopFoodInfoList(groupID.toString(),shopID,null,categoryId,currentPage,pageSize)
    }

    /**
     * Only "IsActive" makes the disable button visible. The other known sources only relabel the
     * save button, and an unknown source keeps the label from the layout.
     */
    private fun setupButtons() {
        if(source == "Delete"){
            val saveButton = findViewById<Button>(R.id.mSaveBn)
            saveButton.text = "确定删除"
        }else if(source == "IsActive"){
            findViewById<Button>(R.id.mForbidBn).visibility = View.VISIBLE
            val saveButton = findViewById<Button>(R.id.mSaveBn)
            saveButton.text = "启用"
        }else if(source == "classify"){
            val saveButton = findViewById<Button>(R.id.mSaveBn)
            saveButton.text = "移动至"
        }else if(source == "printer"){
            val saveButton = findViewById<Button>(R.id.mSaveBn)
            saveButton.text = "设置打印机"
        }else if(source == "sellTime"){
            val saveButton = findViewById<Button>(R.id.mSaveBn)
            saveButton.text = "修改售卖时间"
        }else if(source == "taste"){
            val saveButton = findViewById<Button>(R.id.mSaveBn)
            saveButton.text = "设置口味"
        }else if(source == "practice"){
            val saveButton = findViewById<Button>(R.id.mSaveBn)
            saveButton.text = "设置做法"
        }


        // The disable action reads checkedMap rather than selectList. Because of that, it only
        // covers the ticked rows of the category currently shown.
        findViewById<Button>(R.id.mForbidBn).setOnClickListener {
            if(checkedMap.size == 0){
                showToast("请选择菜品")
                return@setOnClickListener
            }

            // Walks the adapter items with a running index and keeps each row whose index is a key
            // in checkedMap.
            var index = 0
            var resList: MutableList<QueryShopFoodInfoListResponse.Records> = arrayListOf()
            rightAdapter?.items?.forEach {
                if(checkedMap.containsKey(index)){
                    resList.add(it)
                }
                index += 1
            }

            val groupID = PreferenceStore.getInt("groupID")
            val shopID = PreferenceStore.getString("shopId")
            val count = resList.size
            // The confirmation text includes the number of rows collected, and the request is only
            // sent when the user confirms.
            ConfirmDialog(this, "", "确定禁用这$count" + "个菜品？", "确定", "取消", object: ConfirmDialog.ConfirmListener{
                override fun onConfirm(view: View?) {
                    val list: ArrayList<UpdateMultiShopFoodNewReq.FoodIDs> = arrayListOf()

                    // A merged multi-spec record carries an itemID such as "11,12,". Splitting it
                    // gives "11", "12" and "", and the empty piece is dropped, so two FoodIDs
                    // entries share one foodID and foodName. A record with a single itemID, or
                    // with a null or empty one, yields exactly one entry.
                    resList.forEach { info ->
                        val foodID = info.foodID
                        val foodName = info.foodName
                        val itemID = info.itemID
                        if(itemID.isNullOrEmpty()){
                            list.add(UpdateMultiShopFoodNewReq.FoodIDs(info.itemID,foodID,foodName))
                        }else{
                            if(itemID!!.contains(",")){
                                val items = itemID.split(",")
                                items.forEach {
                                    if(!it.isNullOrEmpty()){
                                        list.add(UpdateMultiShopFoodNewReq.FoodIDs(it,foodID,foodName))
                                    }
                                }
                            }else{
                                list.add(UpdateMultiShopFoodNewReq.FoodIDs(info.itemID,foodID,foodName))
                            }
                        }
                    }

                    // The enable branch passes "1" in this same position. onFoodBatchDeleted picks
                    // its toast text from fields.isActive.
                    val batchUpdatedFields = UpdateMultiShopFoodNewReq.BatchUpdatedFields("0",null,null,null)
                    mPresenter.updateMultiShopFood(groupID.toString(), shopID, list, batchUpdatedFields)

                }
            }).show()
        }

        // Every branch of the save action works from selectList, which means ticked dishes from
        // other categories are included.
        findViewById<Button>(R.id.mSaveBn).setOnClickListener {
            if(selectList.size == 0){
                showToast("请选择菜品")
                return@setOnClickListener
            }

            val groupID = PreferenceStore.getInt("groupID")
            val shopID = PreferenceStore.getString("shopId")
            if(source == "Delete"){
                val dialogTitle = "确定删除这些菜品？"
                val dialogMessage = "删除后不可撤销请慎重操作"
                ConfirmDialog(this, dialogTitle, dialogMessage, "确定", "取消", object: ConfirmDialog.ConfirmListener{
                    override fun onConfirm(view: View?) {
                        // The itemIDs string is built from foodIDs joined by commas, and the
                        // trailing comma is then trimmed: foodIDs A and B give "A,B," and then
                        // "A,B". A merged multi-spec record holds a single foodID, so each dish
                        // contributes once.
                        var itemIDs = ""
                        selectList.forEach {
                            itemIDs += (it.foodID + ",")
                        }
                        if(!itemIDs.isNullOrEmpty()){
                            val lastText = itemIDs.substring(itemIDs.length - 1,itemIDs.length)
                            if(lastText.contains(",")){
                                itemIDs = itemIDs.substring(0,itemIDs.length - 1)
                            }
                        }

                        mPresenter.deleteMultiShopFood(groupID.toString(),shopID,itemIDs)
                    }
                }).show()

            }else if(source == "IsActive"){
                val count = selectList.size
                ConfirmDialog(this, "", "确定启用这$count" + "个菜品？", "确定", "取消", object: ConfirmDialog.ConfirmListener{
                    override fun onConfirm(view: View?) {
                        val list: ArrayList<UpdateMultiShopFoodNewReq.FoodIDs> = arrayListOf()

                        selectList.forEach { info ->
                            val foodID = info.foodID
                            val foodName = info.foodName
                            val itemID = info.itemID
                            if(itemID.isNullOrEmpty()){
                                list.add(UpdateMultiShopFoodNewReq.FoodIDs(info.itemID,foodID,foodName))
                            }else{
                                if(itemID!!.contains(",")){
                                    val items = itemID.split(",")
                                    items.forEach {
                                        if(!it.isNullOrEmpty()){
                                            list.add(UpdateMultiShopFoodNewReq.FoodIDs(it,foodID,foodName))
                                        }
                                    }
                                }else{
                                    list.add(UpdateMultiShopFoodNewReq.FoodIDs(info.itemID,foodID,foodName))
                                }
                            }
                        }

                        val batchUpdatedFields = UpdateMultiShopFoodNewReq.BatchUpdatedFields("1",null,null,null)
                        mPresenter.updateMultiShopFood(groupID.toString(), shopID, list, batchUpdatedFields)

                    }
                }).show()
            }else if(source == "classify"){
                // Each hand-off branch expands itemIDs the same way as the disable action, but
                // builds the FoodIDs type of the request that the target screen expects.
                val list: ArrayList<UpdateMultiShopFoodNewReq.FoodIDs> = arrayListOf()

                selectList.forEach { info ->
                    val foodID = info.foodID
                    val foodName = info.foodName
                    val itemID = info.itemID
                    if(itemID.isNullOrEmpty()){
                        list.add(UpdateMultiShopFoodNewReq.FoodIDs(info.itemID,foodID,foodName))
                    }else{
                        if(itemID!!.contains(",")){
                            val items = itemID.split(",")
                            items.forEach {
                                if(!it.isNullOrEmpty()){
                                    list.add(UpdateMultiShopFoodNewReq.FoodIDs(it,foodID,foodName))
                                }
                            }
                        }else{
                            list.add(UpdateMultiShopFoodNewReq.FoodIDs(info.itemID,foodID,foodName))
                        }
                    }
                }


                // Opened with request code 1021. An OK result is handled in onActivityResult,
                // which clears the selection and reloads the list.
                ARouter.getInstance().build("/hualalapay_shop/classify_manager")
                        .withString("from",from)
                        .withString("source","classify")
                        .withSerializable("info",list)
                        .navigation(this@NewSelectFoodActivity,1021)
            }else if(source == "printer"){
                val list: ArrayList<UpdateMultiShopFoodNewReq.FoodIDs> = arrayListOf()

                selectList.forEach { info ->
                    val foodID = info.foodID
                    val foodName = info.foodName
                    val itemID = info.itemID
                    if(itemID.isNullOrEmpty()){
                        list.add(UpdateMultiShopFoodNewReq.FoodIDs(info.itemID,foodID,foodName))
                    }else{
                        if(itemID!!.contains(",")){
                            val items = itemID.split(",")
                            items.forEach {
                                if(!it.isNullOrEmpty()){
                                    list.add(UpdateMultiShopFoodNewReq.FoodIDs(it,foodID,foodName))
                                }
                            }
                        }else{
                            list.add(UpdateMultiShopFoodNewReq.FoodIDs(info.itemID,foodID,foodName))
                        }
                    }
                }

                ARouter.getInstance().build("/hualalapay_shop/select_printer")
                        .withString("from",from)
                        .withString("source","printer")
                        .withSerializable("info",list)
                        .navigation(this@NewSelectFoodActivity,1021)
            }else if(source == "sellTime"){
                // The sell-time hand-off uses the UpdateMultiShopFoodNewNewReq.FoodIDs type.
                val list: ArrayList<UpdateMultiShopFoodNewNewReq.FoodIDs> = arrayListOf()

                selectList.forEach { info ->
                    val foodID = info.foodID
                    val foodName = info.foodName
                    val itemID = info.itemID
                    if(itemID.isNullOrEmpty()){
                        list.add(UpdateMultiShopFoodNewNewReq.FoodIDs(info.itemID,foodID,foodName))
                    }else{
                        if(itemID!!.contains(",")){
                            val items = itemID.split(",")
                            items.forEach {
                                if(!it.isNullOrEmpty()){
                                    list.add(UpdateMultiShopFoodNewNewReq.FoodIDs(it,foodID,foodName))
                                }
                            }
                        }else{
                            list.add(UpdateMultiShopFoodNewNewReq.FoodIDs(info.itemID,foodID,foodName))
                        }
                    }
                }

                ARouter.getInstance().build("/hualalapay_shop/sell_time")
                        .withString("from",from)
                        .withString("source","printer")
                        .withSerializable("info",list)
                        .navigation(this@NewSelectFoodActivity,1021)
            }else if(source == "taste"){

                // The taste hand-off sends only "from" and the list; it sends no "source" extra.
                val list: ArrayList<UpdateMultiShopFoodNewTasteReq.FoodIDs> = arrayListOf()

                selectList.forEach { info ->
                    val foodID = info.foodID
                    val foodName = info.foodName
                    val itemID = info.itemID
                    if(itemID.isNullOrEmpty()){
                        list.add(UpdateMultiShopFoodNewTasteReq.FoodIDs(info.itemID,foodID,foodName))
                    }else{
                        if(itemID!!.contains(",")){
                            val items = itemID.split(",")
                            items.forEach {
                                if(!it.isNullOrEmpty()){
                                    list.add(UpdateMultiShopFoodNewTasteReq.FoodIDs(it,foodID,foodName))
                                }
                            }
                        }else{
                            list.add(UpdateMultiShopFoodNewTasteReq.FoodIDs(info.itemID,foodID,foodName))
                        }
                    }
                }

                ARouter.getInstance().build("/hualalapay_shop/set_taste")
                    .withString("from",from)
                    .withSerializable("info",list)
                    .navigation(this@NewSelectFoodActivity,1021)

            }else if(source == "practice") {

                val list: ArrayList<UpdateMultiShopFoodPracticeReq.FoodIDs> = arrayListOf()

                selectList.forEach { info ->
                    val foodID = info.foodID
                    val foodName = info.foodName
                    val itemID = info.itemID
                    if(itemID.isNullOrEmpty()){
                        list.add(UpdateMultiShopFoodPracticeReq.FoodIDs(info.itemID,foodID,foodName))
                    }else{
                        if(itemID!!.contains(",")){
                            val items = itemID.split(",")
                            items.forEach {
                                if(!it.isNullOrEmpty()){
                                    list.add(UpdateMultiShopFoodPracticeReq.FoodIDs(it,foodID,foodName))
                                }
                            }
                        }else{
                            list.add(UpdateMultiShopFoodPracticeReq.FoodIDs(info.itemID,foodID,foodName))
                        }
                    }
                }

                ARouter.getInstance().build("/hualalapay_shop/set_practice")
                    .withString("from",from)
                    .withString("source","practice")
                    .withSerializable("info",list)
                    .navigation(this@NewSelectFoodActivity,1021)
            }
        }

        // Acts as a toggle for the current category. It first counts how many current rows have a
        // matching itemID in selectList, skipping rows with an empty itemID. If that count equals
        // the row count, it deselects; otherwise it selects. Example: 3 rows with 1 already picked
        // gives a count of 1, which is not 3, so all three rows get selected.
        findViewById<TextView>(R.id.mSelectAll).setOnClickListener {
            var selectItemList = ArrayList<String>()
            for(item in rightAdapter!!.items){
                val itemID = item.itemID
                for(info in selectList){
                    if(!itemID.isNullOrEmpty() && info.itemID ==itemID){
                        selectItemList.add(itemID)
                    }
                }
            }


            if (rightAdapter != null) {
                if(selectItemList.size == rightAdapter!!.items.size){
                    // Deselect path: clears checkedMap and removes from selectList every record
                    // whose itemID matches any row in the current category. Picks made in other
                    // categories are left in place.
                    checkedMap.clear()
                    for(item in rightAdapter!!.items){
                        val itemID = item.itemID
                        val iterator = selectList.iterator()
                        while (iterator.hasNext()){
                            val info = iterator.next()
                            if(info.itemID == itemID){
                                iterator.remove()
                            }
                        }
                    }

                    rightAdapter?.notifyDataSetChanged()
                    findViewById<TextView>(R.id.mSelectAll).text = "本组全选"
                }else{
                    // Select path: marks every index in checkedMap, then appends only the rows
                    // whose itemID is not already in selectList, so nothing is added twice.
                    checkedMap.clear()
                    rightAdapter?.items?.forEachIndexed { index, records ->
                        checkedMap.put(index, true)
                    }
                    var selectIDList = ArrayList<String>()
                    for(item in selectList){
                        val itemID = item.itemID
                        if(!itemID.isNullOrEmpty()){
                            selectIDList.add(itemID)
                        }
                    }
                    for(item in rightAdapter!!.items){
                        if(!selectIDList.contains(item.itemID)){
                            selectList.add(item)
                        }
                    }
                    // Rebinding makes getItemView tick each checkbox from selectList again.
                    rightAdapter?.notifyDataSetChanged()
                    findViewById<TextView>(R.id.mSelectAll).text = "本组取消全选"
                }
            }
        }

        // The drag listener and the drag delay are registered, but setOnOff(false) leaves dragging
        // off, so onMove and onDragFinished are not needed. Pull-up loading drives onLoadMore.
        rightAdapter = RightListAdapter(this)
        findViewById<CheckBoxDragListView>(R.id.mPagerListView).setAdapter(rightAdapter)
        findViewById<CheckBoxDragListView>(R.id.mPagerListView).setOnChangeListener(this)//长按拖拽监听
        findViewById<CheckBoxDragListView>(R.id.mPagerListView).setDragResponseMS(100)//长按100毫秒开始拖动
        findViewById<CheckBoxDragListView>(R.id.mPagerListView).setOnOff(false)//关闭拖拽
        findViewById<CheckBoxDragListView>(R.id.mPagerListView).setXListViewListener(this)//刷新与加载监听
        findViewById<CheckBoxDragListView>(R.id.mPagerListView).setPullLoadEnable(true)//上拉加载

        // The list shows the mEmptyLL layout whenever the adapter has no rows.
        findViewById<CheckBoxDragListView>(R.id.mPagerListView).emptyView = findViewById<LinearLayout>(R.id.mEmptyLL)

        // Starts each screen with no dishes picked.
        selectList.clear()
    }

    /**
     * 左侧分类列表adapter
     */
    inner class CategoryAdapter(context: Context,
                                     datas:List<QueryShopFoodClassResponse.Records>,
                                     layoutId:Int):CommonAdapter<QueryShopFoodClassResponse.Records>(context,datas,layoutId){

        /**
         * Binds the category name, with an empty string for a missing name, and attaches the click
         * handler. It then styles the row according to whether it is the selected category or a
         * neighbour of it.
         */
        override fun convert(holder: CommonViewHolder, item: QueryShopFoodClassResponse.Records, position: Int) {
            if(!item.foodCategoryName.isNullOrEmpty()){
                holder.setText(R.id.mName,item.foodCategoryName)
            } else {
                holder.setText(R.id.mName,"")
            }

            (holder.getView(R.id.mRL) as RelativeLayout).setOnClickListener {
                // The name is updated even if the ID is null. A switch only happens for a non-null
                // ID: checkedMap is cleared because its indices belong to the old list, the left
                // list is redrawn to move the highlight, paging goes back to 1, the right list is
                // emptied, and the new category is loaded.
                item?.let { data ->
                    data.foodCategoryName?.let { t -> categoryName = t }
                    data.foodCategoryID?.let {
                        checkedMap.clear()

                        categoryId = it
                        this@CategoryAdapter.notifyDataSetChanged()
                        currentPage = 1
                        rightAdapter?.items?.clear()
                        rightAdapter?.notifyDataSetChanged()

                        loadFoodList()
                    }
                }
            }

            // The row whose foodCategoryID equals categoryId is highlighted and records its
            // position in selectedPosition.
            if(categoryId == item.foodCategoryID){
                (holder.getView(R.id.mName) as TextView).setTextColor(Color.parseColor("#FF9B2A"))
                (holder.getView(R.id.mRL) as RelativeLayout).setBackgroundColor(Color.parseColor("#FFFFFF"))
                selectedPosition = position
            } else {
                // With selected position 3, row 2 gets the bottom-edge drawable here and row 4
                // gets the top-edge drawable below. The early returns keep the plain grey
                // background from overwriting them.
                if(selectedPosition != -1 && (selectedPosition - 1 == position)){
                    (holder.getView(R.id.mName) as TextView).setTextColor(Color.parseColor("#666666"))
                    (holder.getView(R.id.mRL) as RelativeLayout).setBackgroundResource(R.drawable.ffffff_9999_right_bottom)
                    return
                }

                if(selectedPosition != -1 && (selectedPosition + 1 == position)){
                    (holder.getView(R.id.mName) as TextView).setTextColor(Color.parseColor("#666666"))
                    (holder.getView(R.id.mRL) as RelativeLayout).setBackgroundResource(R.drawable.ffffff_9999_right_top)
                    return
                }

                (holder.getView(R.id.mName) as TextView).setTextColor(Color.parseColor("#666666"))
                (holder.getView(R.id.mRL) as RelativeLayout).setBackgroundColor(Color.parseColor("#F5F5F5"))
            }

        }
    }

    /**
     * 右侧菜品列表adapter
     */
    inner class RightListAdapter(context: Context): PagerListAdapter<QueryShopFoodInfoListResponse.Records>(context) {

        /**
         * Only appends items. The caller has to call notifyDataSetChanged.
         */
        fun addRecords(records: List<QueryShopFoodInfoListResponse.Records>) {
            items.addAll(records)
        }

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_select_food_right_list_new
        }

        /**
         * Reuses the ViewHolder stored in the view's tag, so the child views are looked up once
         * per recycled view.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            var holder: ViewHolder? = null
            if(null != convertView.tag){
                holder = convertView.tag as ViewHolder
            }

            if(null == holder){
                holder = ViewHolder(convertView)
                convertView.tag = holder
            }

            // Any exception while binding is printed and swallowed. The row is then returned with
            // whatever fields had already been set.
            try {

                val response  = if(getItem(position) == null){
                    null
                }else{
                    getItem(position) as QueryShopFoodInfoListResponse.Records
                }

                if(response == null) return convertView

                response?.let { info ->

                    val path = info.imgePath
                    // A path that does not begin with "http" (case-insensitive, so "https" also
                    // counts) gets a fixed host prefix. A missing path shows the default image.
                    if(!path.isNullOrEmpty()){
                        var picUrl: String = path
                        if(!picUrl.startsWith("http",true)){
                            picUrl = "http://res.food-images.example/${picUrl}"
                        }
                        ImageLoader.loadImage(mContext, picUrl, holder.picView, R.drawable.hxb_default_img)
                    } else {
                        holder.picView.setImageResource(R.drawable.hxb_default_img)
                    }

                    info.foodName?.let { holder.nameView.setText(it) }
                    // The set-food label takes priority over the multi-spec label. A null
                    // isSetFood falls through to the multi-spec check alone.
                    if(info.isSetFood != null){
                        // 是否是套餐
                        if(info.isSetFood == 1){
                            holder.typeView.setText("套餐")
                            holder.typeView.visibility = View.VISIBLE
                        } else {
                            // 是否是多规格
                            if(info.isMutiSpec == 1){
                                holder.typeView.setText("多规格")
                                holder.typeView.visibility = View.VISIBLE
                            } else {
                                holder.typeView.visibility = View.GONE
                            }
                        }
                    } else {
                        if(info.isMutiSpec == 1){
                            holder.typeView.setText("多规格")
                            holder.typeView.visibility = View.VISIBLE
                        } else {
                            holder.typeView.visibility = View.GONE
                        }
                    }

                    // Multi-spec rows show their lowest price with the "/起" suffix. Empty strings
                    // are dropped, the rest are parsed to Double, sorted ascending, and the first
                    // is taken. Example: ["12.5","8"] gives 8.0, which is at least 1, so
                    // formatTwoDecimals is used. A value below 1 goes to formatMoney.
                    if(info.isMutiSpec == 1){
                        val prices: MutableList<String> = mutableListOf()
                        info?.priceList?.let { priceList ->
                            priceList.forEach { price ->
                                if(!price.isNullOrEmpty()){
                                    prices.add(price)
                                }
                            }
                        }


                        var priceList: MutableList<Double> = mutableListOf()
                        prices.forEach { price ->
                            if(!price.isNullOrEmpty()){
                                priceList.add(price.toDouble())
                            }
                        }

                        //对list内的值从小到大进行排序
                        Collections.sort(priceList,PriceAscComparator())

                        val price = priceList[0].toString()
                        holder.priceView.text = "¥" + price + "/起"

                        if (!price.isNullOrEmpty() && BigDecimal(price).compareTo(BigDecimal("1")) >= 0){
                            holder.priceView.text ="¥" + CommonUtils.formatTwoDecimals(price) + "/起"
                        } else {
                            holder.priceView.text ="¥" + CommonUtils.formatMoney(price) + "/起"
                        }

                    } else {
                        // Single-spec rows need both a price and a unit; otherwise the price text
                        // is blanked. The same at-least-1 rule chooses between the two formatters.
                        if (info.unit != null && !info.price.isNullOrEmpty() && !info.unit.isNullOrEmpty() && !info.price.isNullOrEmpty()){
                            if (BigDecimal(info.price).compareTo(BigDecimal("1")) >= 0){
                                holder.priceView.text ="¥" + CommonUtils.formatTwoDecimals(info.price) + "/" + info.unit
                            } else {
                                holder.priceView.text ="¥" + CommonUtils.formatMoney(info.price) + "/" + info.unit
                            }

                        } else {
                            holder.priceView.text = ""
                        }
                    }

                    // The listener captures this row's position and info at bind time. Ticking
                    // adds the index to checkedMap, switches the label once every row is ticked,
                    // and appends info unless its itemID is already in selectList. Unticking
                    // removes the index, resets the label, and removes every selectList entry with
                    // the same itemID.
                    holder.checkBox.setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener{
                        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                            if(isChecked){
                                checkedMap.put(position, true)
                                if(checkedMap.size > 0 && checkedMap.size == rightAdapter!!.items.size){
                                    findViewById<TextView>(R.id.mSelectAll).text = "本组取消全选"
                                }

                                var selectIDList = ArrayList<String>()
                                for(item in selectList){
                                    val itemID = item.itemID
                                    if(!itemID.isNullOrEmpty()){
                                        selectIDList.add(itemID)
                                    }
                                }

                                if (!selectIDList.contains(info.itemID)) {
                                    selectList.add(info)
                                }

                            } else {
                                checkedMap.remove(position)

                                findViewById<TextView>(R.id.mSelectAll).text = "本组全选"

                                val iterator = selectList.iterator()
                                while (iterator.hasNext()){
                                    val item = iterator.next()
                                    if(item.itemID == info.itemID){
                                        iterator.remove()
                                    }
                                }

                            }
                        }
                    })


                    // Restores the tick from selectList by itemID. The listener is attached before
                    // this assignment, so a change of state fires onCheckedChanged, which keeps
                    // checkedMap and the label in line when a recycled view is rebound.
                    var selectIDList = ArrayList<String>()
                    for(item in selectList){
                        val itemID = item.itemID
                        if(!itemID.isNullOrEmpty()){
                            selectIDList.add(itemID)
                        }
                    }

                    if (selectIDList.contains(info.itemID)) {
                        holder.checkBox.isChecked = true
                    } else {
                        holder.checkBox.isChecked = false
                    }

                    // The divider is hidden only on the last row.
                    if(this.items.size - 1 == position){
                        holder.dividerView.visibility = View.GONE
                    } else {
                        holder.dividerView.visibility = View.VISIBLE
                    }

                }

            }catch (e: Exception){
                e.printStackTrace()
            }

            return convertView

        }

        /**
         * Returns 1 when left is greater and -1 otherwise, including when the values are equal.
         * Collections.sort therefore orders the prices ascending.
         */
        inner class PriceAscComparator : Comparator<Double> {
            override fun compare(left: Double, right: Double): Int {
                return if (left > right) 1
                else -1
            }
        }

        /**
         * Holds the row's views, looked up once when the holder is created for a new convertView.
         */
        private inner class ViewHolder(itemView: View){
            val checkBox = itemView.findViewById<View>(R.id.mSelectCb) as CheckBox
            val picView  = itemView.findViewById<View>(R.id.mPic) as ImageView
            val nameView = itemView.findViewById<View>(R.id.mNameTv) as TextView
            val typeView = itemView.findViewById<View>(R.id.mTypeTv) as TextView
            val priceView = itemView.findViewById<View>(R.id.mPriceTv) as TextView
            val dividerView = itemView.findViewById<View>(R.id.mDivider) as View
        }
    }

    /**
     * Left empty, because dragging is switched off in setupButtons.
     */
    override fun onDragFinished() {
    }

    override fun onMove(from: Int, to: Int) {
    }

    /**
     * For a non-empty list, attaches the category adapter, makes the first category current and
     * loads its dishes, and shows the content panels. A null or empty list shows the empty panel
     * instead.
     */
    override fun onFoodClassListLoaded(response: QueryShopFoodClassResponse) {
        response.records?.let { classes ->
            if(classes.isNotEmpty()) {
                leftAdapter = CategoryAdapter(this,classes, R.layout.item_my_order_left_list_new)
                findViewById<WrapContentListView>(R.id.left_listview).adapter = leftAdapter

                // Dishes are loaded only when the first category has a non-empty ID; otherwise
                // categoryId stays empty.
                if(!classes[0].foodCategoryID.isNullOrEmpty()){
                    categoryId = classes[0].foodCategoryID!!
                    loadFoodList()
                }

                if(!classes[0].foodCategoryName.isNullOrEmpty()){
                    categoryName = classes[0].foodCategoryName!!
                }

                findViewById<LinearLayout>(R.id.mLL).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.mEmpty).visibility = View.GONE
                findViewById<LinearLayout>(R.id.mItemLl).visibility = View.VISIBLE

            } else {
                findViewById<LinearLayout>(R.id.mLL).visibility = View.GONE
                findViewById<LinearLayout>(R.id.mEmpty).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.mItemLl).visibility = View.GONE
            }
        } ?: run {
            findViewById<LinearLayout>(R.id.mLL).visibility = View.GONE
            findViewById<LinearLayout>(R.id.mEmpty).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.mItemLl).visibility = View.GONE
        }
    }

    /**
     * A result code of "000" shows the success toast. Any other code shows a dialog with the
     * server message, or an empty one. In both cases the selection is reset and the current
     * category is reloaded from page 1, so deleted rows disappear.
     */
    override fun onFoodDeleted(result: Triple<String?, String?, DelMultiShopFoodResponse?>) {

        result?.let {

            if (it.first == "000") {
                showToast("删除成功")
            } else {
                val msg = if(it.second.isNullOrEmpty()) "" else it.second
                TitledMessageDialog(this, msg, null, "知道了", ErrorDismissListener).show()
            }
        }

        findViewById<TextView>(R.id.mSelectAll).text = "本组全选"

        // Removing through the iterator empties checkedMap in the same way clear() would.
        val iterator = checkedMap.iterator()
        while(iterator.hasNext()){
            iterator.next()
            iterator.remove()
        }

        selectList.clear()

        currentPage = 1
        rightAdapter?.items?.clear()
        rightAdapter?.notifyDataSetChanged()

        loadFoodList()
    }

    /**
     * A toast is shown only when source is "IsActive", with text chosen by fields.isActive.
     * Failures show the message dialog. The selection is then cleared and the rows are rebound
     * without reloading, so they stay listed but unticked.
     */
    override fun onFoodBatchDeleted(result: Triple<String?, String?, DelMultiShopFoodResponse?>,fields:UpdateMultiShopFoodNewReq.BatchUpdatedFields) {

        result?.let {

            if (it.first == "000") {
                if(source == "IsActive"){
                    if(fields.isActive == "1"){
                        showToast("启用成功")
                    } else {
                        showToast("禁用成功")
                    }
                }
            } else {
                val msg = if(it.second.isNullOrEmpty()) "" else it.second

                TitledMessageDialog(this, msg, null, "知道了", UpdateDismissListener).show()
            }
        }

        findViewById<TextView>(R.id.mSelectAll).text = "本组全选"

        val iterator = checkedMap.iterator()
        while(iterator.hasNext()){
            iterator.next()
            iterator.remove()
        }

        selectList.clear()

        rightAdapter?.notifyDataSetChanged()
    }

    /**
     * When source is set, consecutive records that share a foodID are folded into one row per
     * dish. IDs are collected where the foodID changes from the previous record, so this relies on
     * each dish's specs arriving next to each other. records[0] is read directly, so the list must
     * be non-empty, and onFoodInfoListLoaded only calls this after its isNotEmpty check.
     */
    private fun mergeSpecs(records: List<QueryShopFoodInfoListResponse.Records>): ArrayList<QueryShopFoodInfoListResponse.Records> {

        val resultRecords: ArrayList<QueryShopFoodInfoListResponse.Records> = arrayListOf()

        // With no source, every record is kept as is and marked single-spec.
        if(source.isNullOrEmpty()){
            records.forEach {
                it.isMutiSpec = 0
                resultRecords.add(it)
            }
        }else{
            val foodIds: MutableList<String> = arrayListOf()

            var oldFoodId = records[0].foodID
            if(!oldFoodId.isNullOrEmpty()){
                foodIds.add(oldFoodId!!)
            }

            records.forEach {
                if(!it.foodID.isNullOrEmpty()){
                    if(it.foodID != oldFoodId){
                        foodIds.add(it.foodID!!)
                        oldFoodId = it.foodID
                    }
                }
            }


            var selectReqList: MutableList<MutableList<QueryShopFoodInfoListResponse.Records>> = mutableListOf()

            // For each collected foodID, gathers every record in the page that has that foodID.
            foodIds.forEach { foodId ->
                var foodList: MutableList<QueryShopFoodInfoListResponse.Records> = mutableListOf()
                records.forEach {
                    if(foodId == it.foodID){
                        foodList.add(it)
                    }
                }
                selectReqList.add(foodList)
            }

            // A one-record group stays single-spec. A larger group mutates its first record in
            // place: isMutiSpec becomes 1, non-empty prices and units are gathered into lists, and
            // itemIDs are joined with a trailing comma. Example: specs 11 at 10 and 12 at 15
            // become itemID "11,12," with priceList ["10","15"].
            selectReqList.forEach { foodInfos ->
                if(foodInfos.size == 1){
                    val info = foodInfos[0]
                    info.isMutiSpec = 0
                    resultRecords.add(info)
                } else {
                    val priceList: ArrayList<String> = arrayListOf()
                    val unitList: ArrayList<String> = arrayListOf()
                    var itemID: String = ""

                    foodInfos.forEach {
                        if(!it.price.isNullOrEmpty()){
                            priceList.add(it.price!!)
                        }
                        if(!it.unit.isNullOrEmpty()){
                            unitList.add(it.unit!!)
                        }

                        if(!it.itemID.isNullOrEmpty()){
                            itemID += (it.itemID + ",")
                        }
                    }

                    val info = foodInfos[0]
                    info.isMutiSpec = 1
                    info.priceList = priceList
                    info.unitList = unitList
                    info.itemID = itemID
                    resultRecords.add(info)
                }
            }

        }

        var recordsList: ArrayList<QueryShopFoodInfoListResponse.Records> = arrayListOf()

        // The taste and practice flows drop set foods (isSetFood == 1). A null isSetFood is kept.
        if (source == "taste" || source == "practice") {
            for (item in resultRecords) {
                if (item.isSetFood == null) {
                    recordsList?.add(item)
                } else {
                    if (item.isSetFood != 1) {
                        recordsList?.add(item)
                    }
                }
            }
        } else {
            recordsList = resultRecords
        }

        return recordsList
    }

    /**
     * Parses the page header; when any header field is empty, hasMoreData keeps its old value. A
     * totalSize of 0 empties the list. Non-empty records replace the rows on page 1 or are
     * appended on later pages, and then the title count and the select-all label are refreshed.
     */
    override fun onFoodInfoListLoaded(response: QueryShopFoodInfoListResponse) {
        rightAdapter ?: return

        response.pageHeader?.let { pageHeader ->
            if(pageHeader.pageNo.isNullOrEmpty() || pageHeader.pageSize.isNullOrEmpty() || pageHeader.totalSize.isNullOrEmpty()) return@let
            val pageNo = pageHeader.pageNo!!.toLong()
            val pageSize = pageHeader.pageSize!!.toLong()
            val totalSize = pageHeader.totalSize!!.toLong()

            hasMoreData = pageNo * pageSize < totalSize

            if(totalSize == 0L){
                rightAdapter!!.items.clear()
                rightAdapter!!.notifyDataSetChanged()
            }
        }

        response.records?.let { records ->
            if(records.isNotEmpty()){

                if(currentPage == 1){
                    rightAdapter!!.items = mergeSpecs(records)
                    rightAdapter!!.notifyDataSetChanged()
                }else{
                    rightAdapter!!.addRecords(mergeSpecs(records))
                    rightAdapter!!.notifyDataSetChanged()
                }


                findViewById<TextView>(R.id.mTitle).visibility = View.VISIBLE
                findViewById<TextView>(R.id.mSelectAll).visibility = View.VISIBLE

                // The title shows the total rows loaded so far, which after merging is one row per
                // dish.
                val count = rightAdapter?.items?.size

                findViewById<TextView>(R.id.mTitle).text = "${categoryName}(${count})"

                if (count != null && count == 0) {
                    findViewById<TextView>(R.id.mSelectAll).visibility = View.GONE
                }

                var selectIDList = ArrayList<String>()
                for(item in rightAdapter!!.items){
                    val itemID = item.itemID
                    for(info in selectList){
                        if(!itemID.isNullOrEmpty() && info.itemID ==itemID){
                            selectIDList.add(itemID)
                        }
                    }
                }

                // The label reads "cancel select all" only when every row's itemID is found in
                // selectList.
                if(selectIDList.size == rightAdapter!!.items.size){
                    findViewById<TextView>(R.id.mSelectAll).text = "本组取消全选"
                } else {
                    findViewById<TextView>(R.id.mSelectAll).text = "本组全选"
                }


                // The early return keeps the title and the select-all control visible. An empty
                // page hides both.
                return
            } else {
                findViewById<TextView>(R.id.mTitle).visibility = View.GONE
                findViewById<TextView>(R.id.mSelectAll).visibility = View.GONE
            }
        } ?: run {
            findViewById<TextView>(R.id.mTitle).visibility = View.GONE
            findViewById<TextView>(R.id.mSelectAll).visibility = View.GONE
        }

    }

    /**
     * Moves to the next page only when hasMoreData is true. The footer's stopLoadMore is always
     * posted one second later.
     */
    override fun onLoadMore(xListViewFooter: XListViewFooter?) {
        if(hasMoreData){
            currentPage ++
            loadFoodList()
        } else {
            xListViewFooter?.let {
                it.showLoading()
            }
        }

        Handler().postDelayed({
            findViewById<CheckBoxDragListView>(R.id.mPagerListView).stopLoadMore()
        }, 1000)
    }

    /**
     * Pull-down follows the same next-page rule as load-more. The refresh indicator is stopped at
     * once.
     */
    override fun onRefresh() {
        if(hasMoreData){
            currentPage ++
            loadFoodList()
        }

        findViewById<CheckBoxDragListView>(R.id.mPagerListView).stopRefresh()
    }

    /**
     * An OK result from any screen opened with request 1021 clears the selection and checkedMap,
     * sets the title count to 0, empties the rows, and reloads the current category.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 1021 && resultCode == Activity.RESULT_OK){
            findViewById<TextView>(R.id.mSelectAll).text = "本组全选"

            val iterator = checkedMap.iterator()
            while(iterator.hasNext()){
                iterator.next()
                iterator.remove()
            }
            findViewById<TextView>(R.id.mTitle).text = "${categoryName}(0)"

            rightAdapter?.items?.clear()
            rightAdapter?.notifyDataSetChanged()
            selectList.clear()

            loadFoodList()
        }
    }

    /**
     * The confirm callback does nothing beyond what the dialog itself does on dismissal.
     */
    private object UpdateDismissListener : TitledMessageDialog.TitledMessageConfirmListener {
        override fun onConfirm(view: View?) {}
    }

    /**
     * Used by onFoodDeleted's error dialog. Its confirm callback is empty.
     */
    private object ErrorDismissListener : TitledMessageDialog.TitledMessageConfirmListener {
        override fun onConfirm(view: View?) {}
    }

}
