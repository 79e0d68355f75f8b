/*
 * Shows the shop's food remark groups (grouped by groupIngID, each with its food options) and lets
 * the user either manage them or pick some to send back to the caller. When the ARouter extra
 * source is empty the list is in manage mode, with per-group edit and delete icons and a header
 * button that opens the add screen. When source is set it is in select mode: each group shows a
 * checkbox, and the OK button returns the chosen groups in a MakingMethodGroupListResponse result.
 * Records are fetched through the presenter on every onResume and regrouped in
 * onFoodRemarkListLoaded. The practices and selectedGroupNames lists are shared state between that
 * callback, the OK handler and the row adapter.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dexafree.materialList.view.ExpandableHeightListView
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.util2.ClickThrottle
import com.pelvatix.base.widgets.WrapContentListView
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.MakingMethodGroupListResponse
import com.pelvatix.shop.data.protocol.response.PracticeResponse
import com.pelvatix.shop.data.protocol.response.QueryFoodRemarkResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.FoodRemarkManagePresenter
import com.pelvatix.shop.presenter.view.FoodRemarkCallback
import com.kotlin.base.widgets.HeaderBar
import app.util.PreferenceStore
import java.math.BigDecimal

@Route(path = "/hualalapay_shop/practice_manager_list")
class PracticeManagerListActivity : BaseMvpActivity<FoodRemarkManagePresenter>(), FoodRemarkCallback {

    /**
     * Injected by ARouter; any non-empty value switches the screen into select mode, both in
     * initViews and in each row's convert.
     */
    @Autowired(name = "source")
    @JvmField
    var source: String?="" //选择来源

    /**
     * Groups already chosen by the caller; in select mode their groupName values seed
     * selectedGroupNames so those rows start checked.
     */
    @Autowired(name = "making_method_info")
    @JvmField
    var makingMethodInfo: MakingMethodGroupListResponse? = null //做法

    private var adapter: BaseAdapter? = null

    /**
     * Selection is keyed by group name, not by groupIngID, so two groups sharing a name are
     * checked and returned together.
     */
    private var selectedGroupNames =ArrayList<String>()

    /**
     * Returns the live list, not a copy, so callers see and can change the activity's selection.
     */
    fun getSelectedGroupNames(): ArrayList<String> {
        return selectedGroupNames
    }

    /**
     * Rebuilt on every load; the OK handler and the delete icon both read from it.
     */
    private var practices = ArrayList<PracticeResponse>()

    fun getPractices(): ArrayList<PracticeResponse> {
        return practices
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_practice_manager)
        initViews()
    }

    /**
     * Loading here rather than in onCreate refreshes the list after returning from the add or edit
     * screen.
     */
    override fun onResume() {
        loadPractices()
        super.onResume()
    }

    private fun loadPractices() {
        val groupID = PreferenceStore.getInt("groupID")
        val shopID = PreferenceStore.getString("shopId")
        presenter.queryFoodRemark(groupID.toString(), shopID, "20")
    }

    /**
     * Must run after ARouter has filled source and makingMethodInfo, because both are read here to
     * choose the mode and the initial checks.
     */
    private fun initViews() {
        //for select

        if(source.isNullOrEmpty()){
            findViewById<LinearLayout>(R.id.mItemLl).visibility = View.GONE
        }else{
            findViewById<LinearLayout>(R.id.mItemLl).visibility = View.VISIBLE
            // Null or empty group names from the caller are skipped, so those groups can never
            // start checked.
            selectedGroupNames.clear()
            if (makingMethodInfo != null  && makingMethodInfo!!.list != null) {
                makingMethodInfo!!.list!!.forEach{
                    if (!it.groupName.isNullOrEmpty()) {
                        selectedGroupNames.add(it.groupName!!)
                    }
                }
            }
        }


        findViewById<HeaderBar>(R.id.mHeaderBar).rightView.setOnClickListener(AddPracticeClickListener)
        // Only groups that are in the latest loaded practices and whose name is selected are
        // returned; a selected name that no longer exists on the server is dropped.
        findViewById<Button>(R.id.mOKBn).setOnClickListener {

            var list=ArrayList<MakingMethodGroupListResponse.List>()
            practices.forEach{
                if(selectedGroupNames.contains(it.groupName)){

                    var detailList=ArrayList<MakingMethodGroupListResponse.DetailList>()
                    it.list?.forEach{
                        detailList.add(MakingMethodGroupListResponse.DetailList(it.name,it.type,it.price,it.isDefault,it.isRecommend)
                        )
                    }
                    // An empty or null limit is sent back as "notLimit", so the result always
                    // carries a limit value.
                    list.add(MakingMethodGroupListResponse.List(detailList, it.groupName, "20", it.additionSingle,
                            it.additionMust, if (it.limit.isNullOrEmpty()) "notLimit" else it.limit!!, it.maxNum, it.minNum))

                }
            }
            var makingMethodGroupListResponse = MakingMethodGroupListResponse(list)
            var intent = Intent()
            intent.putExtra("making_method_info", makingMethodGroupListResponse)
            // The result goes back under the same "making_method_info" key the caller uses to pass
            // the current choice in.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun initPresenter() {
        DaggerShopComponent.builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)

        presenter.setView(this)
    }

    /**
     * Turns the flat record list into one PracticeResponse per group, each holding its Food
     * entries; null and empty records both show the empty placeholder instead of the list.
     */
    override fun onFoodRemarkListLoaded(foodRemarkList: QueryFoodRemarkResponse) {
        if (foodRemarkList.records != null) {
            if (foodRemarkList.records!!.isNotEmpty()) {
                findViewById<LinearLayout>(R.id.mEmptyLL).visibility = View.GONE
                findViewById<ExpandableHeightListView>(R.id.listView).visibility =
                        View.VISIBLE

                // A new group starts only where groupIngID differs from the previous record's, so
                // records are expected to come ordered by group. For example ids A,A,B give the
                // groups A and B.
                var iniGroupIngId: String? = null
                var groups = ArrayList<PracticeResponse>()
                if (foodRemarkList.records?.isNotEmpty() == true) {
                    iniGroupIngId = foodRemarkList.records!![0].groupIngID
                    var practiceResponse = PracticeResponse(null, foodRemarkList.records!![0].groupIngID, foodRemarkList.records!![0].groupName,
                            foodRemarkList.records!![0].additionSingle,foodRemarkList.records!![0].additionMust,
                            foodRemarkList.records!![0].limit,foodRemarkList.records!![0].maxNum,
                            foodRemarkList.records!![0].minNum)
                    groups.add(practiceResponse)
                }
                foodRemarkList.records?.forEach()
                {
                    if (iniGroupIngId != it.groupIngID) {
                        var practiceResponse = PracticeResponse(null, it.groupIngID, it.groupName,it.additionSingle,it.additionMust,it.limit,it.maxNum,it.minNum)
                        groups.add(practiceResponse)
                        iniGroupIngId = it.groupIngID
                    }
                }

                // Cleared before refilling so a reload replaces the groups instead of appending
                // duplicates.
                practices.clear()
                groups.forEach {
                    var practiceL = ArrayList<PracticeResponse.Food>()
                    // Each group collects every record with the same groupIngID; with the A,A,B
                    // example, group A gets two foods and group B gets one.
                    foodRemarkList.records?.forEach { innerIt ->
                        if (it.groupIngID == innerIt.groupIngID) {
                            val food = PracticeResponse.Food(null, innerIt.notesName, innerIt.addPriceType,innerIt.addPriceValue,innerIt.isDefault,innerIt.isRecommend)
                            practiceL.add(food)
                        }
                    }
                    val practice = PracticeResponse(practiceL, it.groupIngID, it.groupName,it.additionSingle,it.additionMust,
                            it.limit,it.maxNum,it.minNum)
                    practices.add(practice)
                }

                // A new adapter is built on every load instead of updating the old one.
                adapter = PracticeAdapter(this,practices,R.layout.item_practice_manager_list)
                findViewById<ExpandableHeightListView>(R.id.listView).adapter = adapter
            } else {
                findViewById<LinearLayout>(R.id.mEmptyLL).visibility = View.VISIBLE
                findViewById<ExpandableHeightListView>(R.id.listView).visibility =
                        View.GONE
            }
        } else {
            findViewById<LinearLayout>(R.id.mEmptyLL).visibility = View.VISIBLE
            findViewById<ExpandableHeightListView>(R.id.listView).visibility =
                    View.GONE
        }
    }

    /**
     * Called after a delete request; only success is reported to the user, and a failure leaves no
     * message.
     */
    override fun setRemarkEnabled(success: Boolean) {
        if (success) {
            showToast("删除成功")
        }
    }

    inner class PracticeAdapter(context: Context, dataL: List<PracticeResponse>, laoutId: Int) : CommonAdapter<PracticeResponse>(context, dataL, laoutId) {
        /**
         * Row visibility is set on both branches because rows are recycled; skipping either branch
         * would let one mode's controls leak into the other.
         */
        override fun convert(holder: ViewHolder?, t: PracticeResponse, position: Int) {

            if(!source.isNullOrEmpty()){
                holder?.getView<ImageView>(R.id.mEditTv)!!.visibility = View.GONE
                holder?.getView<ImageView>(R.id.mDelTv)!!.visibility = View.GONE
                val itemCB = holder.getView<CheckBox>(R.id.mSelectCB)
                itemCB.visibility=View.VISIBLE
                if (!t.groupName.isNullOrEmpty()){
                    // The check state comes from selectedGroupNames on every bind, so a recycled
                    // checkbox never keeps a stale state.
                    itemCB.isChecked = selectedGroupNames.contains(t.groupName)
                }else{
                    itemCB.isChecked =false
                }
            }else{
                holder?.getView<ImageView>(R.id.mEditTv)!!.visibility = View.VISIBLE
                holder?.getView<ImageView>(R.id.mDelTv)!!.visibility = View.VISIBLE
                holder?.getView<CheckBox>(R.id.mSelectCB)!!.visibility=View.GONE
            }


            if (!t?.groupName.isNullOrEmpty()){
                holder?.setText(R.id.mTitle, t?.groupName)
            }else{
                holder?.setText(R.id.mTitle,"")
            }

            // A nested FoodAdapter is created for every bind; rows with no foods hide the inner
            // list.
            if (t?.list != null && t.list!!.size > 0) {
                val foodAdapter = FoodAdapter(this@PracticeManagerListActivity)
                holder?.getView<WrapContentListView>(R.id.mListView)!!.adapter = foodAdapter
                foodAdapter.setData(t?.list)
                foodAdapter.notifyDataSetChanged()
                holder?.getView<WrapContentListView>(R.id.mListView)!!.visibility = View.VISIBLE
            } else {
                holder?.getView<WrapContentListView>(R.id.mListView)!!.visibility = View.GONE
            }

            val itemCB = holder?.getView<CheckBox>(R.id.mSelectCB)
            // Uses a click listener, not a change listener, so setting isChecked during binding
            // above does not change the selection.
            itemCB?.setOnClickListener {
                // By the time onClick runs the checkbox has already toggled, so this is the new
                // state.
                val isChecked = (it as CheckBox).isChecked
                itemCB.isChecked = isChecked

                val groupNameItem=  t?.groupName
                    // The contains checks keep selectedGroupNames free of duplicates and make
                    // removal a no-op for names that are not selected.
                    if(isChecked){
                        //add
                        if (!groupNameItem.isNullOrEmpty()&& !selectedGroupNames.contains(groupNameItem)) {
                            selectedGroupNames.add(groupNameItem!!)
                        }
                    }else{
                        //remove
                        if (!groupNameItem.isNullOrEmpty() && selectedGroupNames.contains(groupNameItem)) {
                            selectedGroupNames.remove(groupNameItem!!)
                        }
                    }
            }

            holder?.getView<ImageView>(R.id.mEditTv)!!.setOnClickListener(EditPracticeClickListener(t))

            // Shown only in manage mode; needs a non-null groupIngID, which the !! asserts.
            holder?.getView<ImageView>(R.id.mDelTv)!!.setOnClickListener {
                if (t != null) {
                    val mGroupID = PreferenceStore.getInt("groupID")
                    val shopId = PreferenceStore.getString("shopId")
                    presenter.deleteFoodRemark(mGroupID.toString(), shopId, t.groupIngID!!)
                    // The row is removed locally as soon as the request is sent, without waiting
                    // for the result in setRemarkEnabled; the next onResume reloads from the
                    // server.
                    practices.remove(practices.get(position))
                    notifyDataSetChanged()
                }
            }
        }

        /**
         * Keeps the row's practice so that clicking opens the practice_set screen for editing,
         * with the group passed as the "bill_info" serializable.
         */
        private inner class EditPracticeClickListener : View.OnClickListener {

            private var practice: PracticeResponse? = null

            constructor(practice: PracticeResponse?) {
                this.practice = practice
            }

            override fun onClick(v: View) {
                if (practice != null) {
                    val practiceInfo = practice
                    ARouter.getInstance().build("/hualalapay_shop/practice_set")
                            .withSerializable("bill_info", practiceInfo)
                            .navigation()
                }
            }
        }

    }

    /**
     * Binds one group's Food entries inside a row's WrapContentListView; setData is called after
     * the adapter is attached.
     */
    inner class FoodAdapter(context: Context) : PagerListAdapter<PracticeResponse.Food>(context) {

        override fun getItemView(position: Int, convertView: View, parent: ViewGroup?): View {
            // The holder is stored in the view's tag, so findViewById runs only once per recycled
            // view.
            var holder: FoodViewHolder? = if (convertView.tag != null) convertView.tag as FoodViewHolder else null
            if (holder == null) {
                holder = FoodViewHolder(convertView)
                convertView.tag = holder
            }

            if (getDataItem(position) != null) {
                val record = getDataItem(position) as PracticeResponse.Food
                if (record != null) {
                    if (!record.name.isNullOrEmpty()) {
                        holder.nameView.text = record.name
                    } else {
                        holder.nameView.text = ""
                    }

                    if (!record.type.isNullOrEmpty()) {
                        // Maps the add-price type code to its label; only the codes "0" to "3" are
                        // handled here.
                        when (record.type) {
                            "0" -> holder.typeView.text = "不加价"
                            "1" -> holder.typeView.text = "固定加价"
                            "2" -> holder.typeView.text = "按数量加价"
                            "3" -> holder.typeView.text = "按人加价"
                        }
                    } else {
                        holder.typeView.text = ""
                    }

                    // A missing price is treated as "0", so an empty price still shows as a
                    // formatted amount.
                    var price: String = "0"
                    if (!record.price.isNullOrEmpty()) {
                        price = record.price!!
                    }

                    // Prices of 1 or more go through formatTwoDecimals and smaller ones through
                    // formatMoney; for example "12.5" takes the first branch and "0.5" the second.
                    // A non-numeric string makes the BigDecimal constructor throw here.
                    if (BigDecimal(price) >= BigDecimal("1")) {
                        holder.priceView.text = "¥${CommonUtils.formatTwoDecimals(price)}"
                    } else {
                        holder.priceView.text = "¥${CommonUtils.formatMoney(price)}"
                    }
                }
            }
            return convertView
        }

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_practice_data_list
        }

        private inner class FoodViewHolder {

            val nameView: TextView

            val typeView: TextView

            val priceView: TextView

            constructor(convertView: View) {
                nameView = convertView.findViewById(R.id.mName)!!
                typeView = convertView.findViewById(R.id.mType)!!
                priceView = convertView.findViewById(R.id.mPrice)!!
            }
        }
    }

    /**
     * A singleton listener, not tied to any row; it opens practice_set with no extras to create a
     * new group. ClickThrottle.isFastClick suppresses repeated taps so the screen is not opened
     * twice.
     */
    private object AddPracticeClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            if (!ClickThrottle.isFastClick()) {
                ARouter.getInstance().build("/hualalapay_shop/practice_set").navigation()
            }
        }
    }


}
