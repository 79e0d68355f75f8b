/*
 * Edits a list of specifications, each row with a name, a price and a member price, and returns
 * the edited list to the caller as an activity result. Two lists are kept: uiSpecifications backs
 * the ListView and holds only rows still shown, while dataSpecifications also keeps server items
 * marked deleted with actionType "2" and is what gets returned. Row watchers write typed text into
 * the items, and mergeSpecifications syncs both lists before preset rows are appended. The save
 * button validates the rows and copies their values into the data list by position. Layout and
 * focus callbacks switch mItemLl and mRecommendLL as the soft keyboard opens and closes.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.kotlin.base.widgets.NoOpTextWatcher
import com.pelvatix.base.ui.activity.BaseTakePhotoActivity
import com.pelvatix.base.util2.KeyboardUtils
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.LongAmountFilter
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.SpecificationsResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.PlaceholderPresenter
import com.pelvatix.shop.presenter.view.ShopSearchView
import kotlinx.android.synthetic.main.activity_muti_specification.*
import java.math.BigDecimal

@Route(path = "/hualalapay_shop/muti_specification")
class MutiSpecificationActivity : BaseTakePhotoActivity<PlaceholderPresenter>(), ShopSearchView, View.OnLayoutChangeListener {

    /**
     * Display height read in initViews. layoutChangeThreshold is a third of it, so a 1920 px
     * display gives 640, and onLayoutChange treats a bottom-edge jump larger than that as the
     * keyboard opening or closing.
     */
    private var screenHeight = 0
    private var layoutChangeThreshold = 0

    /**
     * Set once in initViews to a SpecificationAdapter built over uiSpecifications; every handler
     * that adds or removes rows ends with notifyDataSetChanged on it.
     */
    private var adapter: BaseAdapter? = null


    /**
     * Filled by ARouter's Autowired handling under the same key the save button returns its result
     * under, so a caller can pass an earlier result back in. Null starts a fresh edit with one
     * blank row.
     */
    @Autowired(name = "muti_specification_info")
    @JvmField
    public var specificationInfo: SpecificationsResponse? = null

    /**
     * Rows shown in the ListView and given to the adapter as its data. Entries with actionType "2"
     * are never added here, and RowTextWatcher indexes this list by row position.
     */
    val uiSpecifications = ArrayList<SpecificationsResponse.Specification>()
    /**
     * List returned on save: the shown rows plus server items marked deleted with actionType "2",
     * which are moved to the end around each positional copy from the shown rows.
     */
    val dataSpecifications = ArrayList<SpecificationsResponse.Specification>()

    /**
     * The row watchers keep typed text in the items, including rows scrolled off the ListView.
     * Before rows are added and notifyDataSetChanged runs, the items are trimmed, copied into
     * dataSpecifications, and fully blank rows without an itemID are dropped.
     */
    private fun mergeSpecifications() {
        for (specification in uiSpecifications) {
            specification.name = specification.name?.trim()
            specification.price = specification.price?.trim()
            specification.vipPrice = specification.vipPrice?.trim()
        }
        //把原接口已删除的数据取出
        val deleteList = mutableListOf<SpecificationsResponse.Specification>()
        // Deleted entries are lifted out first so that the remaining data items line up index for
        // index with uiSpecifications, which never holds them.
        val iterator = dataSpecifications.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.actionType == "2") {
                deleteList.add(item)
                iterator.remove()
            }
        }
        //规格名称 价格 会员价等刷新
        if (dataSpecifications.size > 0 && uiSpecifications.size > 0) {
            // Example: data [A, X(deleted), B] with shown rows [a, b] leaves A and B holding the
            // fields of a and b, followed by X. The copy has no size guard, so the shown rows must
            // be at least as many as the non-deleted data items.
            var count = dataSpecifications.size
            for (i in 0 until count) {
                dataSpecifications[i].name = uiSpecifications[i].name
                dataSpecifications[i].price = uiSpecifications[i].price
                dataSpecifications[i].vipPrice = uiSpecifications[i].vipPrice
            }
            //增加删除项
            for (item in deleteList) {
                dataSpecifications.add(item)
            }
        }

        //移除名称、价格、会员价和itemID均为空的项，并记下其位置
        val deleteDataIndexList = mutableListOf<Int>()
        val dataIterator = dataSpecifications.iterator()
        // dataIndex advances for every item, removed or not, so the recorded indices are positions
        // before any removal, and the ui pass below counts the same way. With data [A, blank, C],
        // index 1 is recorded and the blank row leaves both lists. Deleted items sit at the end
        // and are absent from the shown list, so the indices match.
        var dataIndex = 0
        while (dataIterator.hasNext()) {
            val item = dataIterator.next()
            val itemName = item.name
            val itemPrice = item.price
            val itemVipPrice = item.vipPrice
            val itemID = item.itemID
            if (itemName.isNullOrEmpty() && itemPrice.isNullOrEmpty() && itemVipPrice.isNullOrEmpty()) {
                // A blank row that has an itemID is kept in both lists.
                if (itemID.isNullOrEmpty()) {
                    deleteDataIndexList.add(dataIndex)
                    dataIterator.remove()
                }
            }
            dataIndex++
        }

        val uiIterator = uiSpecifications.iterator()
        var uiIndex = 0
        while (uiIterator.hasNext()) {
            uiIterator.next()
            if (deleteDataIndexList.contains(uiIndex)) {
                uiIterator.remove()
            }
            uiIndex++
        }
    }

    /**
     * Wires the save, preset and add-one buttons, splits the incoming specifications into the two
     * lists and attaches the adapter. It is called once from onCreate, after the layout is set.
     */
    private fun initViews() {
        mSaveBn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Saving needs between one and ten rows; outside that range a toast is shown and
                // nothing is returned.
                if (uiSpecifications.size == 0) {
                    showToast("请输入规格")
                    return
                }

                if (uiSpecifications.size > 10) {
                    showToast("最多10个规格")
                    return
                }

                // Trimmed copies of the shown rows, built only as the source for the positional
                // copy into dataSpecifications below.
                val tempList = mutableListOf<SpecificationsResponse.Specification>()
                // Reads every item, which the row watchers keep up to date with the typed text.
                for (index in 0 until uiSpecifications.size) {
                    val specName = uiSpecifications[index].name.orEmpty().trim()
                    val specPrice = uiSpecifications[index].price.orEmpty().trim()
                    val specMemberPrice = uiSpecifications[index].vipPrice.orEmpty().trim()

                    // True when the name or the price is empty. The first such row shows a toast
                    // and stops the save without a result. The member price may stay empty.
                    if (!specName.isNotEmpty() || !specPrice.isNotEmpty()) {
                        if (specName.isEmpty()) {
                            showToast("规格名称不能为空")
                        } else if (specPrice.isEmpty()) {
                            showToast("售卖价不能为空")
                        } else if (specMemberPrice.isNotEmpty()) {
                            if (BigDecimal(specMemberPrice).compareTo(BigDecimal("0")) == -1) {
                                showToast("售卖价不能为负数")

                            }
                        }
                        return
                    }

                    // Labeled 规格n by position. Only the three text fields are read from these
                    // copies afterwards.
                    val specification = SpecificationsResponse.Specification(
                            "规格${index + 1}", specName, specPrice, specMemberPrice, null, null, null
                    )
                    tempList.add(specification)
                }

                val deleteList = mutableListOf<SpecificationsResponse.Specification>()
                // Same split as in mergeSpecifications: deleted items are lifted out so the rest
                // line up with tempList by index, and they are appended again after the copy.
                val iterator = dataSpecifications.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item.actionType == "2") {
                        deleteList.add(item)
                        iterator.remove()
                    }
                }
                var count = dataSpecifications.size
                // Copies by position with no size guard, so the number of non-deleted data items
                // must not exceed the number of shown rows.
                for (i in 0 until count) {

                    dataSpecifications[i].name = tempList[i].name
                    dataSpecifications[i].price = tempList[i].price
                    dataSpecifications[i].vipPrice = tempList[i].vipPrice

                }

                for (item in deleteList) {
                    dataSpecifications.add(item)
                }


                // Wraps dataSpecifications, deleted entries included, and returns it with
                // RESULT_OK under the key specificationInfo is read from.
                val specificationsResponse = SpecificationsResponse(dataSpecifications)

                val data = Intent()
                data.putExtra("muti_specification_info", specificationsResponse)
                setResult(Activity.RESULT_OK, data)
                finish()

            }

        })
        // 获取手机屏幕的高度
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // 设置键盘高度的阈值
        layoutChangeThreshold = screenHeight / 3;

        // Given earlier specifications, every entry goes into dataSpecifications, but those marked
        // deleted are left out of the shown list. If specifications is null, both lists start
        // empty and saving is refused until a row is added. Without specificationInfo, one blank
        // row labeled 规格1 with actionType "0" is put into both lists.
        if (specificationInfo != null) {
            if (specificationInfo!!.specifications != null) {
                val specification = specificationInfo!!.specifications
                specification?.forEach {
                    //从原接口取的规格 不包含删除项  dataSpecifications 包含 删除项
                    if (it.actionType != "2") {
                        uiSpecifications.add(it)
                    }
                    dataSpecifications.add(it)
                }

            }

        } else {
            //默认值
            val specification = SpecificationsResponse.Specification("规格1", "", "", "", null, "0", null)
            uiSpecifications.add(specification)
            dataSpecifications.add(specification)
        }

        // Each preset button checks that its rows fit within ten. This one adds three, so it
        // refuses from eight rows up (7 + 3 = 10). It then merges typed text, drops blank rows and
        // appends its preset names to both lists.
        mFirstSepc.setOnClickListener {
            if (uiSpecifications.size > 7) {
                ToastUtils.showToast(this@MutiSpecificationActivity, "最多10个规格", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }

            mergeSpecifications()

            // Labels come from the number of row views the ListView currently holds, not from the
            // list size. With two row views, the new rows are labeled 规格3, 规格4 and 规格5.
            var size = listView.childCount + 1
            var name = "规格$size"
            val specification = SpecificationsResponse.Specification(name, "小份", "", "", null, "0", null)

            uiSpecifications.add(specification)
            dataSpecifications.add(specification)

            size = listView.childCount + 2
            name = "规格$size"
            val specification2 = SpecificationsResponse.Specification(name, "中份", "", "", null, "0", null)

            uiSpecifications.add(specification2)
            dataSpecifications.add(specification2)

            size = listView.childCount + 3
            name = "规格$size"
            val specification3 = SpecificationsResponse.Specification(name, "大份", "", "", null, "0", null)

            uiSpecifications.add(specification3)
            dataSpecifications.add(specification3)
            adapter?.notifyDataSetChanged()
        }

        // Same three-row flow and limit as mFirstSepc, with other preset names.
        mSecondSepc.setOnClickListener {

            if (uiSpecifications.size > 7) {
                ToastUtils.showToast(this@MutiSpecificationActivity, "最多10个规格", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            mergeSpecifications()

            var size = listView.childCount + 1
            var name = "规格$size"
            val specification = SpecificationsResponse.Specification(name, "小", "", "", null, "0", null)

            uiSpecifications.add(specification)
            dataSpecifications.add(specification)

            size = listView.childCount + 2
            name = "规格$size"
            val specification2 = SpecificationsResponse.Specification(name, "中", "", "", null, "0", null)

            uiSpecifications.add(specification2)
            dataSpecifications.add(specification2)

            size = listView.childCount + 3
            name = "规格$size"
            val specification3 = SpecificationsResponse.Specification(name, "大", "", "", null, "0", null)

            uiSpecifications.add(specification3)
            dataSpecifications.add(specification3)

            adapter?.notifyDataSetChanged()

        }

        // Same three-row flow and limit as mFirstSepc, with other preset names.
        mThirdSepc.setOnClickListener {
            if (uiSpecifications.size > 7) {
                ToastUtils.showToast(this@MutiSpecificationActivity, "最多10个规格", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            mergeSpecifications()

            var size = listView.childCount + 1
            var name = "规格$size"
            val specification = SpecificationsResponse.Specification(name, "一两", "", "", null, "0", null)

            uiSpecifications.add(specification)
            dataSpecifications.add(specification)

            size = listView.childCount + 2
            name = "规格$size"
            val specification2 = SpecificationsResponse.Specification(name, "二两", "", "", null, "0", null)

            uiSpecifications.add(specification2)
            dataSpecifications.add(specification2)

            size = listView.childCount + 3
            name = "规格$size"
            val specification3 = SpecificationsResponse.Specification(name, "三两", "", "", null, "0", null)

            uiSpecifications.add(specification3)
            dataSpecifications.add(specification3)

            adapter?.notifyDataSetChanged()
        }

        // Adds two rows, so it refuses above eight rows (8 + 2 = 10).
        mForthSepc.setOnClickListener {
            if (uiSpecifications.size > 8) {
                ToastUtils.showToast(this@MutiSpecificationActivity, "最多10个规格", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            mergeSpecifications()

            var size = listView.childCount + 1
            var name = "规格$size"
            val specification = SpecificationsResponse.Specification(name, "半份", "", "", null, "0", null)

            uiSpecifications.add(specification)
            dataSpecifications.add(specification)

            size = listView.childCount + 2
            name = "规格$size"
            val specification2 = SpecificationsResponse.Specification(name, "一份", "", "", null, "0", null)

            uiSpecifications.add(specification2)
            dataSpecifications.add(specification2)
            adapter?.notifyDataSetChanged()
        }

        // Adds four rows, so it refuses above six rows (6 + 4 = 10).
        mFifthSepc.setOnClickListener {
            if (uiSpecifications.size > 6) {
                ToastUtils.showToast(this@MutiSpecificationActivity, "最多10个规格", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            mergeSpecifications()

            var size = listView.childCount + 1
            var name = "规格$size"
            val specification = SpecificationsResponse.Specification(name, "小杯", "", "", null, "0", null)

            uiSpecifications.add(specification)
            dataSpecifications.add(specification)

            size = listView.childCount + 2
            name = "规格$size"
            val specification2 = SpecificationsResponse.Specification(name, "标准杯", "", "", null, "0", null)

            uiSpecifications.add(specification2)
            dataSpecifications.add(specification2)

            size = listView.childCount + 3
            name = "规格$size"
            val specification3 = SpecificationsResponse.Specification(name, "中杯", "", "", null, "0", null)

            uiSpecifications.add(specification3)
            dataSpecifications.add(specification3)

            size = listView.childCount + 4
            name = "规格$size"
            val specification4 = SpecificationsResponse.Specification(name, "大杯", "", "", null, "0", null)

            uiSpecifications.add(specification4)
            dataSpecifications.add(specification4)
            adapter?.notifyDataSetChanged()
        }
        // Adds one blank row and refuses at ten or more. It trims and syncs like
        // mergeSpecifications but does not drop blank rows, so earlier empty rows stay.
        mSpecificationTv.setOnClickListener {
            if (uiSpecifications.size > 9) {

                ToastUtils.showToast(this@MutiSpecificationActivity, "最多10个规格", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            for (specification in uiSpecifications) {
                specification.name = specification.name?.trim()
                specification.price = specification.price?.trim()
                specification.vipPrice = specification.vipPrice?.trim()
            }

            val deleteList = mutableListOf<SpecificationsResponse.Specification>()
            val iterator = dataSpecifications.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.actionType == "2") {
                    deleteList.add(item)
                    iterator.remove()
                }
            }

            if (dataSpecifications.size > 0 && uiSpecifications.size > 0) {
                var count = dataSpecifications.size
                for (i in 0 until count) {

                    dataSpecifications[i].name = uiSpecifications[i].name
                    dataSpecifications[i].price = uiSpecifications[i].price
                    dataSpecifications[i].vipPrice = uiSpecifications[i].vipPrice

                }

                for (item in deleteList) {
                    dataSpecifications.add(item)
                }
            }

            // Labeled from the current row view count plus one, so three row views give 规格4.
            val size = listView.childCount + 1
            val name = "规格$size"
            val specification = SpecificationsResponse.Specification(name, "", "", "", null, "0", null)
            uiSpecifications.add(specification)
            dataSpecifications.add(specification)
            adapter?.notifyDataSetChanged()
        }

        // Built after both lists are filled, so the first layout already shows the incoming rows.
        adapter = SpecificationAdapter(this, uiSpecifications, R.layout.item_add_specification)

        listView.adapter = adapter
    }

    /**
     * Builds the shop component from this activity's base component and a converter, calls visit
     * with this activity, then registers this activity as the presenter's view.
     */
    override fun initPresenter() {
        DaggerShopComponent.builder()
                .baseModule(activityComponent)
                .orderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        presenter.setView(this)
    }

    /**
     * Treats the keyboard as open when the visible frame's bottom lies above two thirds of the
     * decor view height. A 1800 px decor gives 1200, so a visible bottom of 1000 returns true.
     */
    fun isKeyboardShown(): Boolean {
        val window = window
        val decorView = window.decorView
        val totalHeight = decorView.getHeight();
        val rect = Rect();
        // 获取当前界面窗口的区域高度
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        if (totalHeight * 2 / 3 > rect.bottom) {
            return true;
        } else {
            return false;
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initViews looks up views from this layout, so it must run after setContentView.
        setContentView(R.layout.activity_muti_specification)
        initViews()
    }

    /**
     * Zero bottoms are skipped so that a first layout pass does not count as a change. A shrink
     * larger than the threshold hides mItemLl, and a growth larger than it hides mRecommendLL and
     * shows mItemLl again. With a 640 px threshold, a bottom moving from 1920 to 1100 counts as
     * opening.
     */
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > layoutChangeThreshold)) {
            //键盘弹出。
            mItemLl.visibility = View.GONE
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > layoutChangeThreshold)) {

            //键盘收起
            mRecommendLL.visibility = View.GONE
            mItemLl.visibility = View.VISIBLE
        }
    }

    /**
     * convert runs on every bind of a row view, including reused views, so the one-time watcher
     * setup is guarded by the name field's tag while the displayed values are set on every bind.
     */
    inner class SpecificationAdapter(context: Context, datas: MutableList<SpecificationsResponse.Specification>, layoutId: Int) : CommonAdapter<SpecificationsResponse.Specification>(context, datas, layoutId) {
        override fun convert(holder: ViewHolder, item: SpecificationsResponse.Specification, position: Int) {
            // Typed text goes straight to the row's current item, so it is kept when the row is
            // scrolled off and its view reused. The watchers are added once per row view.
            val nameEdt = holder.getView<EditText>(R.id.mSpecificationNameET)
            if (nameEdt.tag == null) {
                nameEdt.tag = holder
                nameEdt.addTextChangedListener(RowTextWatcher(holder) { it.name = nameEdt.text.toString() })
                val priceEdt = holder.getView<EditText>(R.id.mPriceET)
                priceEdt.addTextChangedListener(RowTextWatcher(holder) { it.price = priceEdt.text.toString() })
                val memberPriceEdt = holder.getView<EditText>(R.id.mMemberPriceET)
                memberPriceEdt.addTextChangedListener(RowTextWatcher(holder) { it.vipPrice = memberPriceEdt.text.toString() })
            }
            // Text is set from the item on every bind because a reused view still shows the
            // previous row's text. The cursor is then moved to the end.
            if (!item.name.isNullOrEmpty()) {
                holder.setText(R.id.mSpecificationNameET, item.name)

                try {
                    holder.getView<EditText>(R.id.mSpecificationNameET).setSelection(item.name!!.length)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                holder.setText(R.id.mSpecificationNameET, "")
            }
            // Prices of at least 1 go through formatTwoDecimals and smaller ones through
            // formatMoney, so "12" and "0.5" take different paths. Unlike the member price below,
            // this value is parsed without a numeric check, so it must hold a number here.
            if (!item.price.isNullOrEmpty()) {
                var tempMoney: String? = ""
                if (BigDecimal(item.price).compareTo(BigDecimal("1")) >= 0) {
                    tempMoney = CommonUtils.formatTwoDecimals(item.price)
                } else {
                    tempMoney = CommonUtils.formatMoney(item.price)
                }

                holder.setText(R.id.mPriceET, tempMoney)

                try {
                    holder.getView<EditText>(R.id.mPriceET).setSelection(tempMoney!!.length)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                holder.setText(R.id.mPriceET, "")
            }

            if (!item.vipPrice.isNullOrEmpty()) {
                var tempMoney: String? = ""

                // A member price that is not a number is shown as stored, without formatting.
                if (item.vipPrice?.toBigDecimalOrNull() == null) {
                    tempMoney = item.vipPrice
                } else if (BigDecimal(item.vipPrice).compareTo(BigDecimal("1")) >= 0) {
                    tempMoney = CommonUtils.formatTwoDecimals(item.vipPrice)
                } else {
                    tempMoney = CommonUtils.formatMoney(item.vipPrice)
                }

                holder.setText(R.id.mMemberPriceET, tempMoney)
                try {
                    holder.getView<EditText>(R.id.mMemberPriceET).setSelection(tempMoney!!.length)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                holder.setText(R.id.mMemberPriceET, "")
            }


            // On focus, mRecommendLL opens only if the keyboard is already up. The six suffix
            // buttons are rebound to this row's name field, so a suffix goes to whichever name
            // field gained focus last. Losing focus hides mRecommendLL.
            holder.getView<EditText>(R.id.mSpecificationNameET).setOnFocusChangeListener { _, hasFocus ->

                if (hasFocus) {
                    if (isKeyboardShown()) {
                        mRecommendLL.visibility = View.VISIBLE
                        mItemLl.visibility = View.GONE
                    }
                    // Appends the suffix to the current name text and puts the cursor at the end.
                    mLargeBowlTv.setOnClickListener {
                        val str = holder.getView<EditText>(R.id.mSpecificationNameET).text.toString()
                        holder.setText(R.id.mSpecificationNameET, str + "大份")
                        try {
                            holder.getView<EditText>(R.id.mSpecificationNameET).setSelection(holder.getView<EditText>(R.id.mSpecificationNameET).text.toString().length)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    mMiddleBowlTv.setOnClickListener {
                        val str = holder.getView<EditText>(R.id.mSpecificationNameET).text.toString()

                        holder.setText(R.id.mSpecificationNameET, str + "中份")
                        try {
                            holder.getView<EditText>(R.id.mSpecificationNameET).setSelection(holder.getView<EditText>(R.id.mSpecificationNameET).text.toString().length)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    mSmallBowlTV.setOnClickListener {
                        val str = holder.getView<EditText>(R.id.mSpecificationNameET).text.toString()
                        holder.setText(R.id.mSpecificationNameET, str + "小份")
                        try {
                            holder.getView<EditText>(R.id.mSpecificationNameET).setSelection(holder.getView<EditText>(R.id.mSpecificationNameET).text.toString().length)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    mLargeGLassTV.setOnClickListener {
                        val str = holder.getView<EditText>(R.id.mSpecificationNameET).text.toString()
                        holder.setText(R.id.mSpecificationNameET, str + "大杯")
                        try {
                            holder.getView<EditText>(R.id.mSpecificationNameET).setSelection(holder.getView<EditText>(R.id.mSpecificationNameET).text.toString().length)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    mMiddleGlassTV.setOnClickListener {
                        val str = holder.getView<EditText>(R.id.mSpecificationNameET).text.toString()
                        holder.setText(R.id.mSpecificationNameET, str + "中杯")
                        try {
                            holder.getView<EditText>(R.id.mSpecificationNameET).setSelection(holder.getView<EditText>(R.id.mSpecificationNameET).text.toString().length)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    mSmallGlassTV.setOnClickListener {
                        val str = holder.getView<EditText>(R.id.mSpecificationNameET).text.toString()
                        holder.setText(R.id.mSpecificationNameET, str + "小杯")
                        try {
                            holder.getView<EditText>(R.id.mSpecificationNameET).setSelection(holder.getView<EditText>(R.id.mSpecificationNameET).text.toString().length)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }


                } else {
                    mRecommendLL.visibility = View.GONE
                }

            }

            var specificationNameET = holder.getView<EditText>(R.id.mSpecificationNameET)

            var priceTxt = holder.getView<EditText>(R.id.mPriceET)
            var memberPriceTxt = holder.getView<EditText>(R.id.mMemberPriceET)
            // Refuses to remove the last row. Otherwise it clears the row's fields, removes the
            // item from the shown list and refreshes, then updates dataSpecifications. An item
            // with an itemID is kept, and every entry with that itemID is marked actionType "2" so
            // it is returned as deleted. An item without one is removed from the data list by
            // matching name and price.
            holder.getView<LinearLayout>(R.id.mDeleteIV).setOnClickListener {
                if (uiSpecifications.size == 1) {
                    ToastUtils.showToast(this@MutiSpecificationActivity, "规格数不能为空", Toast.LENGTH_SHORT)
                    return@setOnClickListener
                }
                KeyboardUtils.clearEditText(specificationNameET)
                KeyboardUtils.clearEditText(priceTxt)
                KeyboardUtils.clearEditText(memberPriceTxt)
                try {
                    uiSpecifications.remove(item)
                    notifyDataSetChanged()
                    if (uiSpecifications.size == 0) {
                        mRecommendLL.visibility = View.GONE
                    }

                    if (!item?.itemID.isNullOrEmpty()) {
                        dataSpecifications.forEach {
                            if (item?.itemID == it.itemID) {
                                it.actionType = "2"
                            }
                        }
                    } else {
                        dataSpecifications.forEach {
                            // Only the first entry with the same name and price is removed.
                            // Returning right after the removal ends the forEach, since stepping
                            // on through a list changed mid-iteration would throw
                            // ConcurrentModificationException.
                            if (item?.itemID.isNullOrEmpty()) {
                                if (it.name == item?.name && it.price == item?.price) {
                                    dataSpecifications.remove(it)
                                    return@setOnClickListener
                                }
                            }

                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // On every bind, LongAmountFilter is set on the price field and a PriceTextWatcher is
            // added to it.
            val filters = arrayOf<InputFilter>(LongAmountFilter())
            holder.getView<EditText>(R.id.mPriceET).setFilters(filters)
            holder.getView<EditText>(R.id.mPriceET).addTextChangedListener(
                    PriceTextWatcher(holder)
            )

        }
    }

    /**
     * Writes one field of a row into the row's current item. The lambda reads the field's text
     * again, because PriceTextWatcher may replace the text while it is being typed.
     */
    inner class RowTextWatcher(val holder: ViewHolder, val write: (SpecificationsResponse.Specification) -> Unit) : NoOpTextWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Skips the write when the holder's position is no longer inside uiSpecifications.
            if (holder.position < uiSpecifications.size) write(uiSpecifications[holder.position])
        }
    }

    override fun onResume() {
        // The layout listener that drives the keyboard checks in onLayoutChange is attached here,
        // on each resume.
        mRL.addOnLayoutChangeListener(this)
        super.onResume()
    }

}
