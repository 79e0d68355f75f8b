/*
 * Lets the user pick practice groups to apply in one batch to the foods in foodIds, or switch to
 * clearing practices instead. Each onResume asks the presenter for the shop's practice records,
 * and onFoodRemarkLoaded regroups the flat rows into practiceList, which GroupAdapter shows with a
 * nested FoodAdapter per group. Checkbox choices live in selectedGroupNames, keyed by group name,
 * and initViews seeds them from makingMethodInfo, so that field must be set before onCreate runs.
 * The OK button turns the selected groups into a JSON string and a comma-joined name list for
 * updateMultiShopFoodPractice, and a successful onPracticeBatchUpdated ends the screen with
 * RESULT_OK.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.WrapContentListView
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder as CommonViewHolder
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodPracticeReq
import com.pelvatix.shop.data.protocol.response.MakingMethodGroupListResponse
import com.pelvatix.shop.data.protocol.response.PracticeResponse
import com.pelvatix.shop.data.protocol.response.QueryFoodRemarkResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.FoodPracticePresenter
import com.pelvatix.shop.presenter.view.FoodPracticeCallback
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_set_practice.*
import java.math.BigDecimal
import org.json.JSONArray
import org.json.JSONObject
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_shop/set_practice")
class SetPracticeActivity : BaseMvpActivity<FoodPracticePresenter>(), FoodPracticeCallback {
    
    /**
     * Groups the caller already uses; only their groupName values are read, to preselect
     * checkboxes.
     */
    @JvmField
    @Autowired(name = "making_method_info")
    var makingMethodInfo : MakingMethodGroupListResponse? = null
    
    /**
     * Foods to update; the OK button sends nothing while this is null.
     */
    @JvmField
    @Autowired(name = "info")
    var foodIds : ArrayList<UpdateMultiShopFoodPracticeReq.FoodIDs>? = null
    
    /**
     * Set once in initViews and notified after every load.
     */
    private var adapter : BaseAdapter? = null
    /**
     * Selected group names, shared by the row checkboxes, the preselection and the OK button;
     * empty or null names are never added.
     */
    private val selectedGroupNames = ArrayList<String>()
    /**
     * The adapter holds this same list, so loads clear and refill it in place rather than
     * replacing it.
     */
    private val practiceList = ArrayList<PracticeResponse>()
    
    inner class GroupAdapter(context : Context, datas : List<PracticeResponse>, layoutId : Int)
        : CommonAdapter<PracticeResponse>(context, datas, layoutId) {
        
        // Binds one group row: hides the mEditTv and mDelTv views, shows the selection box and
        // fills a nested list with the group's foods.
        override fun convert(holder : CommonViewHolder, item : PracticeResponse, position : Int) {
            holder.getView<ImageView>(R.id.mEditTv).visibility = View.GONE
            holder.getView<ImageView>(R.id.mDelTv).visibility = View.GONE
            holder.getView<CheckBox>(R.id.mSelectCB).visibility = View.VISIBLE
            
            val groupName = item.groupName
            
            // The old listener is detached first because a recycled row still holds the previous
            // item's listener, and setting isChecked would otherwise add or remove that item's
            // name.
            holder.getView<CheckBox>(R.id.mSelectCB).setOnCheckedChangeListener(null)
            // Rows without a name show unchecked and stay out of the selection even when ticked.
            if (groupName.isNullOrEmpty()) {
                holder.getView<CheckBox>(R.id.mSelectCB).isChecked = false
            } else {
                holder.getView<CheckBox>(R.id.mSelectCB).isChecked =
                        selectedGroupNames.contains(groupName)
            }
            
            if (item.groupName.isNullOrEmpty()) {
                holder.setText(R.id.mTitle, "")
            } else {
                holder.setText(R.id.mTitle, item.groupName)
            }
            
            //设置菜品明细列表
            if (item.list != null && item.list!!.size > 0) {
                // A fresh FoodAdapter on every bind keeps a recycled row from showing another
                // group's foods.
                val foodAdapter = FoodAdapter(this@SetPracticeActivity)
                holder.getView<WrapContentListView>(R.id.mListView).adapter = foodAdapter;
                foodAdapter.setData(item.list)
                foodAdapter.notifyDataSetChanged()
                holder.getView<WrapContentListView>(R.id.mListView).visibility = View.VISIBLE
            } else {
                holder.getView<WrapContentListView>(R.id.mListView).visibility = View.GONE
            }
            
            // Attached only after the checked state is restored, so it reacts to user taps; the
            // contains checks keep each name from being added twice by repeated taps.
            holder.getView<CheckBox>(R.id.mSelectCB)
                    .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                        override fun onCheckedChanged(button : CompoundButton?, isChecked : Boolean) {
                            val g = item.groupName
                            if (isChecked) {
                                if (!g.isNullOrEmpty() &&
                                        !selectedGroupNames.contains(g)) {
                                    selectedGroupNames.add(g)
                                }
                            } else {
                                if (!g.isNullOrEmpty() && selectedGroupNames.contains(g)) {
                                    selectedGroupNames.remove(g)
                                }
                            }
                        }
                    })
        }
    }
    
    inner class FoodAdapter(context : Context) : PagerListAdapter<PracticeResponse.Food>(context) {
        
        /**
         * Caches the three text views on the row's tag so rebinding skips findViewById.
         */
        private inner class ViewHolder(view : View) {
            val nameView : TextView = view.findViewById(R.id.mName)!!
            val typeView : TextView = view.findViewById(R.id.mType)!!
            val priceView : TextView = view.findViewById(R.id.mPrice)!!
        }
        
        override fun getItemView(position : Int, convertView : View, parent : ViewGroup) : View {
            var holder : ViewHolder? = null
            if (convertView.tag != null) {
                holder = convertView.tag as ViewHolder
            }
            // Creates and stores a holder the first time a row view is seen.
            holder = holder?: let {
                val that = ViewHolder(convertView)
                convertView.tag = that
                that
            }
            
            if (getItemData(position) != null) {
                val item = getItemData(position) as PracticeResponse.Food
                //设置菜品数据
                val name = item.name
                if (name.isNullOrEmpty()) {
                    holder.nameView.setText("")
                } else {
                    holder.nameView.setText(item.name)
                }
    
                val type = item.type
                if (type.isNullOrEmpty()) {
                    holder.typeView.setText("")
                } else {
                    // Maps add-price type codes "0" to "3" to fixed labels; any other non-empty
                    // code leaves the text from the row's previous use.
                    if (item.type == "0") {
                        holder.typeView.setText("不加价")
                    } else if (item.type == "1") {
                        holder.typeView.setText("固定加价")
                    } else if (item.type == "2") {
                        holder.typeView.setText("按数量加价")
                    } else if (item.type == "3") {
                        holder.typeView.setText("按人数加价")
                    }
                }
    
                // Null or empty prices count as "0"; a non-numeric string makes the BigDecimal
                // constructor throw.
                var price = "0"
                
                if (!item.price.isNullOrEmpty()) {
                    price = item.price!!
                }
                
                val hundred = BigDecimal(price)
                
                // Values of one or more go through formatTwoDecimals and smaller ones through
                // formatMoney: "12.5" takes the first branch, while "0.5" and a missing price take
                // the second.
                if (hundred >= BigDecimal("1")) {
                    holder.priceView.setText("¥" + CommonUtils.formatTwoDecimals(price))
                } else {
                    holder.priceView.setText("¥" + CommonUtils.formatMoney(price))
                }
            }
            return convertView
        }
        
        override fun getItemLayoutId(position : Int) : Int {
            return R.layout.item_practice_data_list
        }
    }
    
    /**
     * The response is delivered to onFoodRemarkLoaded; groupID and shopId come from stored
     * preferences.
     */
    private fun loadPractices() {
        val groupID = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        
        
        mPresenter.queryFoodRemark(groupID.toString(), shopId, "20")
    }
    
    private fun initViews() {
        // The two boxes act as a pair in which one stays checked: checking one unchecks the other,
        // and unchecking one while the other is off checks it again. Clear mode hides the group
        // list but keeps its space.
        mClearPracticeCK.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button : CompoundButton?, checked : Boolean) {
                if (checked) {
                    mAutoPracticeCK.isChecked = false
                    listView.visibility = View.INVISIBLE
                    mItemLl.visibility = View.VISIBLE
                } else {
                    if (!mAutoPracticeCK.isChecked) {
                        mClearPracticeCK.isChecked = true
                    }
                }
            }
        })
        
        // Auto mode shows the list, and shows mItemLl only once practiceList has groups. When the
        // clear listener sets this box to false, the clear box is already checked, so no recheck
        // happens.
        mAutoPracticeCK.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button : CompoundButton?, checked : Boolean) {
                if (checked) {
                    mClearPracticeCK.isChecked = false
                    listView.visibility = View.VISIBLE
                    if (initActivityComponent().size > 0) {
                        mItemLl.visibility = View.VISIBLE
                    } else {
                        mItemLl.visibility = View.INVISIBLE
                    }
                } else {
                    if (!mClearPracticeCK.isChecked) {
                        mAutoPracticeCK.isChecked = true
                    }
                }
            }
        })
        
        // Preselection runs once per creation; later loads keep whatever the user has ticked
        // since.
        selectedGroupNames.clear()
    
        makingMethodInfo?.let {
            // preselect the groups passed in by the caller
            val groups = it.list
    
            groups?.let {
                for (item in groups) {
                    val groupName = item.groupName
    
                    if (!groupName.isNullOrEmpty()){
                        selectedGroupNames.add(groupName)
                    }
                }
            }
        }
        
        mOKBn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view : View) {
                // Auto mode needs at least one group; clear mode may proceed with none.
                if (mAutoPracticeCK.isChecked && selectedGroupNames.size == 0) {
                    showToast("请选择做法")
                    return
                }
                
                // Only groups in the loaded practiceList are sent, so preselected names the loaded
                // list lacks are dropped here.
                val groupList = ArrayList<MakingMethodGroupListResponse.List>()
                
                for (item in initActivityComponent()) {
                    val groupName = item.groupName
                    if (getSelectedGroupNames().contains(groupName)) {
                        val deArray = ArrayList<MakingMethodGroupListResponse.DetailList>()
                        
                        item.list?.let {
                            for (food in it) {
                                val dish = MakingMethodGroupListResponse.DetailList(food.name, food.type,
                                        food.price, food.isDefault, food.isRecommend)
                                deArray.add(dish)
                            }
                        }
                        val group = MakingMethodGroupListResponse.List(deArray, item.groupName, "20",
                                item.additionSingle, item.additionMust, item.limit,
                                item.maxNum, item.minNum)
                        groupList.add(group)
                    }
                }
                
                val makingMethodGroup = MakingMethodGroupListResponse(groupList)
                val array = JSONArray()
                var group = ""
                
                // Selections are serialized in either mode. The JSON always writes additionSingle
                // "2" and additionMust "0", while limit, maxNum and minNum come from the loaded
                // group.
                makingMethodGroup.list?.let {
                    for (item in makingMethodGroup.list!!) {
                        val g = item.groupName
                        if (!g.isNullOrEmpty()) {
                            val groupObj = JSONObject()
                            groupObj.put("groupName", item.groupName)
                            groupObj.put("notesType", "20")
                            groupObj.put("additionSingle", "2")
                            groupObj.put("additionMust", "0")
                            groupObj.put("limit", item.limit)
                            groupObj.put("maxNum", item.maxNum)
                            groupObj.put("minNum", item.minNum)
                            
                            val detailList = JSONArray()
                            item.detailList?.let {
                                for (dish in item.detailList!!) {
                                    val dishObj = JSONObject()
                                    dishObj.put("notesName", dish.notesName)
                                    dishObj.put("addPriceType", dish.addPriceType)
                                    dishObj.put("addPriceValue", dish.addPriceValue)
                                    dishObj.put("isDefault", dish.isDefault)
                                    dishObj.put("isRecommend", dish.isRecommend)
                                    detailList.put(dishObj)
                                    
                                    // Collects every detail name across all groups: groups [A, B]
                                    // and [C] give "A,B,C," before the trim below.
                                    group += dish.notesName + ","
                                }
                            }
                            groupObj.put("detailList", detailList)
                            
                            array.put(groupObj)
                        }
                    }
                }
                
                val info = array.toString()
                
                // Drops the single trailing comma, so "A,B,C," becomes "A,B,C"; an empty string
                // stays empty.
                if (group.isNotEmpty()) {
                    val lastChar = group.substring(group.length - 1, group.length)
                    
                    if (lastChar.contains(","))
                        group = group.substring(0, group.length - 1)
                }
                
                if (group.isEmpty())
                    group = ""
                
                // The last argument is "1" only in clear mode and null otherwise; the two middle
                // slots are left null.
                val fields = UpdateMultiShopFoodPracticeReq.BatchUpdatedFields(group,
                        null, null, info, if (mClearPracticeCK.isChecked) "1" else null)
                
                val groupID = PreferenceStore.getInt("groupID")
                val shopId = PreferenceStore.getString("shopId")
                
                // The ids are copied into a new list before sending; a null foodIds only shows a
                // toast.
                if (foodIds != null) {
                    val ids = ArrayList<UpdateMultiShopFoodPracticeReq.FoodIDs>()
                    
                    if (foodIds != null) {
                        for (item in foodIds!!) {
                            ids.add(item)
                        }
                    }
                    
                    mPresenter.updateMultiShopFoodPractice(groupID.toString(), shopId, ids, fields)
                } else {
                    showToast("foodIDs不能为空")
                }
            }
        })
        
        adapter = GroupAdapter(this, practiceList, R.layout.item_practice_manager_list)
        listView.adapter = adapter
    }
    
    /**
     * Returns the live practiceList, not a copy, so callers see later loads and any change reaches
     * the adapter.
     */
    public fun initActivityComponent() : ArrayList<PracticeResponse> {
        return practiceList
    }
    
    /**
     * The presenter must be ready before loadPractices or the OK button call it; setView hands it
     * this activity, which implements FoodPracticeCallback.
     */
    override fun initPresenter() {
        DaggerShopComponent.builder()
                .setBaseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        
        mPresenter.setView(this)
    }
    
    /**
     * Returns the live selection list that the OK button reads.
     */
    public fun getSelectedGroupNames() : ArrayList<String> {
        return selectedGroupNames
    }
    
    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_practice)
        
        initViews()
    }
    
    override fun onResume() {
        // Reloading on every resume refreshes the groups whenever the screen comes back to the
        // foreground.
        loadPractices()
        super.onResume()
    }
    
    /**
     * Rebuilds practiceList from flat records, each carrying its group id. A first pass starts a
     * new group whenever groupIngID differs from the previous row; a second pass gathers, for each
     * group, every record with that id. Records A1, A2, B1 give A [A1, A2] and B [B1]. Rows of one
     * group are expected to be adjacent: A1, B1, A2 gives groups A, B, A, and both A groups get A1
     * and A2.
     */
    override fun onFoodRemarkLoaded(response : QueryFoodRemarkResponse) {
        // With null or empty records the previous practiceList stays as it was.
        if (response.records != null && response.records!!.size > 0) {
            mEmptyLL.visibility = View.GONE
            listView.visibility = View.VISIBLE
            
            val groupArray = ArrayList<PracticeResponse>()
            val firstPractice = response.records!![0]
            var lastGroupIngID = firstPractice.groupIngID
            groupArray.add(PracticeResponse(null, lastGroupIngID, firstPractice.groupName, firstPractice.additionSingle,
                    firstPractice.additionMust, firstPractice.limit, firstPractice.maxNum, firstPractice.minNum))
            
            response.records?.let {
                for (practice in response.records!!) {
                    if (lastGroupIngID != practice.groupIngID) {
                        lastGroupIngID = practice.groupIngID
                        groupArray.add(PracticeResponse(null, lastGroupIngID, practice.groupName, practice.additionSingle,
                                practice.additionMust, practice.limit, practice.maxNum, practice.minNum))
                    }
                }
            }
            
            practiceList.clear()
            
            for (group in groupArray) {
                val groupIngID = group.groupIngID
                val groupName = group.groupName
                val foods = ArrayList<PracticeResponse.Food>()
                
                response.records?.let {
                    for (practice in response.records!!) {
                        if (groupIngID == practice.groupIngID) {
                            val dish = PracticeResponse.Food(null, practice.notesName, practice.addPriceType,
                                    practice.addPriceValue, practice.isDefault, practice.isRecommend)
                            foods.add(dish)
                        }
                    }
                }
                
                val temp = PracticeResponse(foods, groupIngID, groupName,
                        group.additionSingle, group.additionMust, group.limit, group.maxNum, group.minNum)
                
                practiceList.add(temp)
            }
        }
        
        adapter?.notifyDataSetChanged()
        // The final visibility follows the mode, overriding the VISIBLE set above when clear mode
        // is on.
        if (mAutoPracticeCK.isChecked) {
            listView.visibility = View.VISIBLE
        } else {
            listView.visibility = View.INVISIBLE
        }
        
    }
    
    override fun onPracticeBatchUpdated(success : Boolean, fields : UpdateMultiShopFoodPracticeReq.BatchUpdatedFields) {
        // A failed update leaves the screen open; fields is not read.
        if (success) {
            showToast("修改成功")
            
            val intent = Intent()
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
