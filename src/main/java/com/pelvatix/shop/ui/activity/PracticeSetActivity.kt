/*
 * Lets the user create or edit a named group of preparation options, where each row holds a name,
 * a surcharge kind and an optional surcharge amount. The foods list is the shared model. initViews
 * seeds it from billInfo or with one blank row, PracticeAdapter renders it and writes row edits
 * back into it, and the header's right view and each row's delete icon grow or shrink it. The OK
 * button waits, rereads every row, validates the group name and rows, builds a JSON array and
 * sends it to the presenter. The request is an update when billInfo was supplied and an add
 * otherwise. setOptionOneEnabled and setOptionTwoEnabled close the page when passed true.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseTakePhotoActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.IntAmountFilter
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.base.util2.KeyboardUtils
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.PracticeResponse
import com.pelvatix.shop.data.protocol.response.PracticeResponse.Food
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.PracticeSetPresenter
import com.pelvatix.shop.presenter.view.ToggleStateCallback
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_practice_set.*
import java.math.BigDecimal
import org.json.JSONArray
import org.json.JSONObject

/**
 * 菜品做法设置页面
 **/
@Route(path = "/hualalapay_shop/practice_set")
class PracticeSetActivity : BaseTakePhotoActivity<PracticeSetPresenter>(), ToggleStateCallback {
    /**
     * Holds the PracticeAdapter created at the end of initViews; the add-row listener refreshes
     * the list through it with a safe call.
     */
    private var adapter: BaseAdapter? = null

    /**
     * Filled from the "bill_info" extra by the injector; a non-null value switches the page to
     * edit mode and makes the save call updateFoodRemark.
     */
    @JvmField
    @Autowired(name = "bill_info")
    var billInfo: PracticeResponse? = null

    /**
     * Model behind the list: row position i maps to foods[i], and the adapter's listeners write
     * names, kinds and prices into these items.
     */
    val foods = ArrayList<PracticeResponse.Food>()

    /**
     * Id of the group being edited, copied from billInfo; it stays empty in add mode, and an empty
     * value makes an edit-mode save send no request.
     */
    var groupIngId = ""
        private set

    /**
     * Position of the row whose name field was last touched, -1 until any touch; convert requests
     * focus for that row each time it is bound.
     */
    var selectedPosition:Int=-1

    /**
     * Runs the delayed save; onDestroy clears it so that a pending save does not run after the
     * page is gone.
     */
    private val saveHandler = Handler()

    /**
     * Seeds foods for edit or add mode, then wires the save, add-row and group-name listeners, and
     * installs the adapter last so that it binds the already seeded rows.
     */
    private fun initViews() {
        if (billInfo != null) {
            mHeaderBar.setTitleText("编辑做法")
            billInfo?.let {
                mGroupName.setText(it.groupName)
                // In edit mode groupIngID must be non-null, because the !! throws otherwise.
                groupIngId = it.groupIngID!!
            }

            // Titles are renumbered from 1 in list order, so three items become 做法1, 做法2 and 做法3,
            // while name, type and price are copied as given.
            var n = 1
            billInfo?.list?.forEach { food ->
                val food = Food("做法${n++}", food.name, food.type, food.price, null, null)
                foods.add(food)
            }
        } else {
            mHeaderBar.setTitleText("添加做法")
            // Add mode starts with one blank row of kind "0", which hides that row's price area.
            val food = Food("做法1", "", "0", "", null, null)
            foods.add(food)
        }
        mOKBn.setOnClickListener {
            KeyboardUtils.hideKeyboard(this@PracticeSetActivity)
            currentFocus?.clearFocus()
            val handler = saveHandler
            handler.removeCallbacksAndMessages(null)
            // Hiding the keyboard comes first and the checks run 1000 ms later. The rows read
            // below are rebuilt from foods; clearing focus above lets the focused field's
            // focus-loss listener write its edit back first. A second tap replaces the pending save.
            handler.postDelayed(Runnable {
                // 分组名称
                val groupName = mGroupName.text.toString().trim()
                // The group name is checked after trimming: 1 to 20 characters pass, while an
                // empty name or one of 21 characters stops the save with a toast.
                if (groupName.isEmpty()) {
                    showToast("请输入分组名称")
                    return@Runnable
                }
                if (groupName.length > 20) {
                    showToast("分组名称不能多于20个字符")
                    return@Runnable
                }

                // Guards an empty model; the delete icon itself refuses to remove the last row.
                if (foods.size == 0) {
                    showToast("请输入做法")
                    return@Runnable
                }

                // The list sent is rebuilt from the row views rather than taken from foods, and n
                // renumbers the rows from 1.
                val foodList = ArrayList<Food>()
                // Visits positions 0 to count - 1; with a count of 0 the range is empty and
                // foodList stays empty.
                val count = listView.count
                var n = 0
                // 单个做法
                for (i in 0..(count - 1)) {
                    // Each field is read through its own getView call with no recycled view and no
                    // parent, so each row is requested five times.
                    val mPracticeName = listView.adapter.getView(i, null, null)
                            .findViewById<View>(R.id.mPracticeName) as EditText
                    val mNoAddCb = listView.adapter.getView(i, null, null)
                            .findViewById<View>(R.id.mNoAddCb) as CheckBox
                    val mFixPrice = listView.adapter.getView(i, null, null)
                            .findViewById<View>(R.id.mFixPrice) as CheckBox
                    val mPersonPrice = listView.adapter.getView(i, null, null)
                            .findViewById<View>(R.id.mPersonPrice) as CheckBox
                    val mPriceET = listView.adapter.getView(i, null, null)
                            .findViewById<View>(R.id.mPriceET) as EditText

                    val name = mPracticeName.text.toString().trim()
                    val noAddCheck = mNoAddCb.isChecked
                    val fixPriceCheck = mFixPrice.isChecked
                    val personPriceCheck = mPersonPrice.isChecked
                    // The kind comes from the first checked box in this order: no-surcharge gives
                    // "0", else fixed gives "1", else per-person gives "3", and no checked box
                    // gives an empty kind; for example, only mPersonPrice checked yields "3".
                    var type = "0"
                    if (noAddCheck) {
                        type = "0"
                    } else {
                        if (fixPriceCheck) {
                            type = "1"
                        } else if (personPriceCheck) {
                            type = "3"
                        } else {
                            type = ""
                        }
                    }
                    // The price is kept as the raw trimmed text; for kind "0" it is read but later
                    // left out of the JSON.
                    val price = mPriceET.text.toString().trim()

                    if (name.isEmpty()) {
                        showToast("做法名称不能为空")
                        return@Runnable
                    }
                    if (name.length > 20) {
                        showToast("做法名称不能多于20个字符")
                        return@Runnable
                    }

                    // An amount is required only for kinds "1" and "3"; an empty kind passes
                    // without one.
                    if ((type == "1" || type == "3") && price.isEmpty()) {
                        showToast("加价金额不能为空")
                        return@Runnable
                    }
                    // ++n numbers the titles from 1 in loop order, so the third row becomes 做法3.
                    val food = Food("做法${++n}", name, type, price, null, null)
                    foodList.add(food)
                }
                foodList.forEach { food ->
                    val name = food.name
                    val price = food.price
                    val type = food.type
                    if (name.isNullOrEmpty()) {
                        showToast("做法名称不能为空")
                        return@Runnable
                    }
                    if (type == "1" || type == "3") {
                        if (price.isNullOrEmpty()) {
                            showToast("加价金额不能为空")
                            return@Runnable
                        }
                    }
                }
                var i = 1
                // isDefault固定传0
                // sortIndex是以 1 开始的数字串
                // 单个做法
                val array = JSONArray()
                foodList.forEach { food ->
                    val itemObject = JSONObject()
                    itemObject.put("isDefault", "0")
                    itemObject.put("notesName", food.name)
                    itemObject.put("notesHelpCode", "")
                    itemObject.put("addPriceType", food.type)
                    // addPriceValue is sent for every kind except "0", including the empty kind;
                    // for example, kind "1" with price "2.5" yields addPriceValue "2.5".
                    if(food.type!="0"){
                        itemObject.put("addPriceValue", food.price)
                    }
                    itemObject.put("itemID", "")
                    itemObject.put("sortIndex", i.toString())
                    itemObject.put("makeRemark", "")
                    array.put(itemObject)
                    i++
                }
                // The array is empty here only when the row loop ran zero times.
                if (array.length() == 0) {
                    showToast("请输入做法")
                    return@Runnable
                }

                // 接口请求
                val groupId = PreferenceStore.getInt("groupID")
                val shopId = PreferenceStore.getString("shopId")
                // Edit mode calls updateFoodRemark with the group id from billInfo, but shows
                // nothing and sends nothing when that id is empty; add mode calls addFoodRemark,
                // which takes no group id.
                if (billInfo != null) {
                    if (groupIngId.isNotEmpty()) {
                        mPresenter.updateFoodRemark(groupId.toString(), shopId, "20", groupName, groupIngId, array.toString())
                    }
                } else {
                    mPresenter.addFoodRemark(groupId.toString(), shopId, "20", groupName, array.toString())
                }
            }, 1000)
        }

        // Renumbers the existing titles from 1 before appending, so the new title follows them;
        // with two rows, for example, the new row is 做法3 with kind "0" and an empty name and
        // price.
        mHeaderBar.rightView.setOnClickListener(View.OnClickListener {
            if (foods != null) {
                var i = 0
                foods.forEach { food ->
                    i++
                    food.title = "做法$i"
                }
            }

            val i = foods.size + 1
            val food = Food("做法$i", "", "0", "", null, null)
            foods.add(food)
            adapter?.notifyDataSetChanged()
            // foods holds at least one item after the add, so the item container is shown here;
            // the delete handler hides it if the list empties.
            if (foods.size > 0) {
                mItemLl.visibility = View.VISIBLE
            }
            KeyboardUtils.hideKeyboard(this@PracticeSetActivity)
        })

        mGroupName.setOnClickListener(View.OnClickListener {
            KeyboardUtils.hideKeyboard(this@PracticeSetActivity, this@PracticeSetActivity.mGroupName)
        })

        adapter = PracticeAdapter(this@PracticeSetActivity, foods, R.layout.item_add_practice)
        listView.adapter = adapter
    }

    /**
     * Binds one Food to a row view and attaches listeners that write that row's edits back to
     * foods[position], using the position captured at this bind; all listeners are set again on
     * every bind.
     */
    inner class PracticeAdapter(context: Context, datas: MutableList<Food>, layoutId: Int) : CommonAdapter<Food>(context, datas, layoutId) {
        override fun convert(holder: ViewHolder, food: Food, position: Int) {
            if (!food.title.isNullOrEmpty()) {
                holder.setText(R.id.mTitleTv, food.title)

            } else {
                holder.setText(R.id.mTitleTv, "")
            }
            var name= food.name
            if (!name.isNullOrEmpty()) {
                holder.setText(R.id.mPracticeName, food.name)
                // Moves the cursor to the end of the restored name.
                holder.getView<EditText>(R.id.mPracticeName).setSelection(food.name!!.length)
            } else {
                holder.setText(R.id.mPracticeName, "")
            }
            // A touch records which row's name field is active; returning false lets the EditText
            // still handle the touch and take focus.
            holder.getView<EditText>(R.id.mPracticeName).setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    // Reads the row position stored in the tag; the tag is set again on every
                    // bind, so it matches the row currently shown.
                    selectedPosition= v?.tag as Int
                    return false
                }
            })
            holder.getView<EditText>(R.id.mPracticeName).tag=position

            // Restores focus to the last touched row when rows are rebound, for example after
            // notifyDataSetChanged.
            if(selectedPosition==position){
                holder.getView<EditText>(R.id.mPracticeName).requestFocus()
            }

            // Typed names reach foods only here, trimmed, when the field loses focus; any
            // exception, such as an out-of-range position, is printed and skipped.
            holder.getView<EditText>(R.id.mPracticeName).onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (!hasFocus) {
                        try {
                            val itemName = holder.getView<EditText>(R.id.mPracticeName).text.toString().trim()
                            if (itemName.isNotEmpty()) {
                                foods[position].name = itemName
                            } else {
                                foods[position].name = ""
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            }

            // Checks exactly one box for kinds "0", "1" and "3"; any other kind, such as the empty
            // one, leaves the boxes as the view last had them.
            if (food.type == "0") {
                holder.setChecked(R.id.mNoAddCb, true)
                holder.setChecked(R.id.mFixPrice, false)
                holder.setChecked(R.id.mPersonPrice, false)
            } else if (food.type == "1") {
                holder.setChecked(R.id.mNoAddCb, false)
                holder.setChecked(R.id.mFixPrice, true)
                holder.setChecked(R.id.mPersonPrice, false)
            } else if (food.type == "3") {
                holder.setChecked(R.id.mNoAddCb, false)
                holder.setChecked(R.id.mFixPrice, false)
                holder.setChecked(R.id.mPersonPrice, true)
            }

            // Price-area visibility follows the boxes: it is hidden for no surcharge and shown for
            // either surcharge kind, and with no box checked it keeps its previous visibility.
            if (holder.getView<CheckBox>(R.id.mNoAddCb).isChecked) {
                holder.getView<View>(R.id.mDivider).visibility = View.GONE
                holder.getView<RelativeLayout>(R.id.mPriceRL).visibility = View.GONE
            }
            if (holder.getView<CheckBox>(R.id.mFixPrice).isChecked) {
                holder.getView<View>(R.id.mDivider).visibility = View.VISIBLE
                holder.getView<RelativeLayout>(R.id.mPriceRL).visibility = View.VISIBLE
            }
            if (holder.getView<CheckBox>(R.id.mPersonPrice).isChecked) {
                holder.getView<View>(R.id.mDivider).visibility = View.VISIBLE
                holder.getView<RelativeLayout>(R.id.mPriceRL).visibility = View.VISIBLE
            }

            // The three boxes act as one radio choice: a click checks the clicked box, unchecks
            // the other two, sets the price-area visibility and stores the kind in
            // foods[position].
            holder.getView<CheckBox>(R.id.mNoAddCb).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    holder.getView<CheckBox>(R.id.mNoAddCb).setChecked(true)
                    holder.getView<CheckBox>(R.id.mFixPrice).setChecked(false)
                    holder.getView<CheckBox>(R.id.mPersonPrice).setChecked(false)
                    holder.getView<View>(R.id.mDivider).visibility = View.GONE
                    holder.getView<RelativeLayout>(R.id.mPriceRL).visibility = View.GONE
                    foods[position].type = "0"
                }
            })
            // Choosing a fixed or per-person surcharge also clears the amount field; the cleared
            // text reaches foods only when that field later loses focus.
            holder.getView<CheckBox>(R.id.mFixPrice).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    holder.getView<CheckBox>(R.id.mFixPrice).setChecked(true)
                    holder.getView<CheckBox>(R.id.mNoAddCb).setChecked(false)
                    holder.getView<CheckBox>(R.id.mPersonPrice).setChecked(false)

                    holder.getView<View>(R.id.mDivider).visibility = View.VISIBLE
                    holder.getView<RelativeLayout>(R.id.mPriceRL).visibility = View.VISIBLE
                    foods[position].type = "1"
                    holder.getView<EditText>(R.id.mPriceET).setText("")
                }
            })
            holder.getView<CheckBox>(R.id.mPersonPrice).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    holder.getView<CheckBox>(R.id.mPersonPrice).setChecked(true)
                    holder.getView<CheckBox>(R.id.mFixPrice).setChecked(false)
                    holder.getView<CheckBox>(R.id.mNoAddCb).setChecked(false)

                    holder.getView<View>(R.id.mDivider).visibility = View.VISIBLE
                    holder.getView<RelativeLayout>(R.id.mPriceRL).visibility = View.VISIBLE
                    foods[position].type = "3"
                    holder.getView<EditText>(R.id.mPriceET).setText("")
                }
            })


            // Amounts of at least 1 use formatTwoDecimals and amounts below 1 use formatMoney, so
            // "5" takes the first path and "0.5" the second; food.price must parse as a
            // BigDecimal.
            if (!food.price.isNullOrEmpty()) {
                // 加价金额大于等于1元与小于1元时使用不同的格式
                var  price: String? =""
                val bd = BigDecimal(food.price)
                if (bd.compareTo(BigDecimal("1")) >= 0) {
                    price = CommonUtils.formatTwoDecimals(food.price)
                } else {
                    price = CommonUtils.formatMoney(food.price)
                }
                holder.setText(R.id.mPriceET, price)
                holder.getView<EditText>(R.id.mPriceET).setSelection(price!!.length)

            } else {
                holder.setText(R.id.mPriceET, "")
            }
            // Removes the first item in foods equal to the bound Food and refreshes the list, then
            // renumbers the remaining titles from 1; when only one row remains, a toast is shown
            // instead and nothing is removed.
            holder.getView<ImageView>(R.id.mDeleteIV).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (food != null) {
                        if (foods.size > 1) {
                            foods!!.remove(food)
                            notifyDataSetChanged()
                        } else {
                            ToastUtils.show(this@PracticeSetActivity, "做法不能为空", 0)
                        }
                        if(foods.size==0){
                            mItemLl.visibility=View.GONE
                        }else{
                            var i=0
                            foods.forEach {food ->
                            i++
                            food.title = "做法$i"
                            }
                        }
                    }
                }
            })

            // setFilters replaces any filters the amount field already had, so IntAmountFilter is
            // the only one after each bind.
            val filters = arrayOf<InputFilter>(IntAmountFilter())
            holder.getView<EditText>(R.id.mPriceET).setFilters(filters)
            // Typed amounts reach foods only here, trimmed, when the field loses focus; an empty
            // field stores an empty price.
            holder.getView<EditText>(R.id.mPriceET).onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    // 失去焦点时
                    if (!hasFocus) {
                        try {
                            val price = holder.getView<EditText>(R.id.mPriceET).text.toString().trim()
                            try {
                                if (price.isNotEmpty()) {
                                    foods[position].price = price
                                } else {
                                    foods[position].price = ""
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            }

            // addTextChangedListener adds to the field's existing watchers rather than replacing
            // them, and this runs on every bind.
            holder.getView<EditText>(R.id.mPriceET).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    try {
                        // For input with a leading zero and more than one character, a second
                        // character other than "." cuts the text to "0", so "05" becomes "0";
                        // otherwise text longer than four characters is cut to four, so "0.123"
                        // becomes "0.12".
                        if (s.toString().startsWith("0")) {
                            if (s.toString().trim().length > 1) {
                                if (s.toString().substring(1, 2) != ".") {
                                    // 以0开头且第二位不是小数点时只保留0
                                    holder.getView<EditText>(R.id.mPriceET).setText(s!!.subSequence(0, 1))
                                    holder.getView<EditText>(R.id.mPriceET).setSelection(1)
                                    return
                                }
                                if (s.toString().length > 4) {
                                    // 小数点后最多保留两位
                                    holder.getView<EditText>(R.id.mPriceET).setText(s!!.subSequence(0, 4))
                                    holder.getView<EditText>(R.id.mPriceET).setSelection(4)
                                    return
                                }
                                // A leading zero followed by a dot and at most two decimals, such
                                // as "0.5", is left unchanged and skips the checks below.
                                return
                            }
                        }

                        // Other input keeps at most two digits after the first dot, because the
                        // part from the dot is cut to three characters; "12.345" becomes "12.34".
                        // The setText call fires this watcher again, and that pass finds nothing
                        // to cut.
                        if (!s.toString().startsWith("0")) {
                            if (s.toString().trim().contains(".")) {
                                val start = s.toString().trim().indexOf(".")
                                val frontPart = s.toString().trim().substring(0, start)
                                val backPart = s.toString().trim().substring(start, s.toString().trim().length)
                                if (backPart.isNotEmpty() && backPart.length > 3) {
                                    val cutPart = backPart.substring(0, 3)
                                    val price = frontPart + cutPart
                                    holder.getView<EditText>(R.id.mPriceET).setText(price)
                                    if (price.isNotEmpty()) {
                                        holder.getView<EditText>(R.id.mPriceET).setSelection(price.length)
                                    }
                                    return
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
        }
    }

    /**
     * Builds the shop component from the activity component and a new OrderServiceConverter and
     * passes this activity to its visit call before registering the activity as mPresenter's view.
     */
    override fun initPresenter() {
        DaggerShopComponent.builder()
                .setBaseModule(activityComponent)
                .setOrderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        mPresenter.setView(this)
    }

    /**
     * Both toggles act only on true, showing a success toast and closing the page; false leaves
     * the page open with no message.
     */
    override fun setOptionOneEnabled(enabled: Boolean) {
        if (enabled) {
            showToast("保存成功")
            finish()
        }
    }

    override fun setOptionTwoEnabled(enabled: Boolean) {
        if (enabled) {
            showToast("保存成功")
            finish()
        }
    }

    /**
     * initViews reads the synthetic views, so the layout must be set before it runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_practice_set)
        initViews()
    }

    /**
     * Drops any save still waiting out its 1000 ms delay before the activity is torn down.
     */
    override fun onDestroy() {
        saveHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
