/*
 * Edits a shop's list of automatic tip rules, each a trigger time paired with a tip amount, and
 * saves it through the presenter. onCreate builds the screen and then asks the presenter for shop
 * details. showShopDetail fills the shared feeList and sets the switch, and onShopDetailFlag
 * closes the screen after a successful save. feeList is the one model that both the activity and
 * the inner FeeAdapter read and write: row buttons and focus-bound text watchers write edits
 * straight into its entries, using the row index stored in each EditText tag. The save button
 * checks the rows, sorts them by time and sends them, or sends an empty list when the switch is
 * off.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.AmountInputFilter as AmountFilter
import com.pelvatix.base.widgets.MaxSecondsInputFilter
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.request.UpdateShopTipsListReq
import com.pelvatix.order.data.protocol.response.FeeSetResponse
import com.pelvatix.order.data.protocol.response.QueryShopDetailRes
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.ShopTipsPresenter
import com.pelvatix.order.view.ShopDetailView
import com.kotlin.base.widgets.LoadingDialog
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_fee_set.*
import java.math.BigDecimal
import java.util.Collections

/**
 * 小费设置
 */
@Route(path = "/hualalapay_order/fee_set")
class FeeSetActivity : BaseMvpActivity<ShopTipsPresenter>(), ShopDetailView {

    var adapter: FeeAdapter? = null
    private lateinit var mLoadingDialog: LoadingDialog

    /**
     * Builds the Dagger order component from the swipe-back base component and a new
     * OrderServiceHolder, and injects mPresenter into this activity. setView can only follow the
     * inject call, because mPresenter does not exist before it.
     */
    override fun initPresenter() {

        val builder = DaggerOrderComponent.create()
        builder.baseComponent(initSwipeBack())
        builder.orderServiceHolder(OrderServiceHolder())
        builder.build().inject(this)
        mPresenter.setView(this)
    }

    /**
     * Model for every row: the adapter, the header add button, save and load all read or change
     * this one list.
     */
    val feeList = ArrayList<FeeSetResponse>()

    private fun initView() {
        mHeaderBar.setTitleText("通用设置")


        // The switch drives both the list visibility and the header's add text. When it is off,
        // the add click handler also refuses to add.
        mAutoAddFeeSc.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mList.visibility = View.VISIBLE
                mHeaderBar.rightView.text = "添加"
            } else {
                mList.visibility = View.GONE
                mHeaderBar.rightView.text = ""
            }
        }



        adapter = FeeAdapter(this)
        mList.adapter = adapter
        adapter?.setData(feeList)

        // Seeds one default entry (time 60, money 1) so a fresh screen has a row. showShopDetail
        // replaces it when the shop already has tips.
        feeList.add(FeeSetResponse("60", "1"))
        adapter?.notifyDataSetChanged()
        mHeaderBar.rightView.setOnClickListener {
            val isChecked = mAutoAddFeeSc.isChecked
            if (!isChecked) {
                // 状态未开启状态不能添加
                return@setOnClickListener
            }
            // Add rules by size: an empty list gets the default entry, a list of 1 to 9 entries is
            // checked and then extended, and at 10 the add is refused, which caps the list at ten
            // rows.
            val size = feeList.size
            if (size == 0) {
                feeList.add(FeeSetResponse("60", "1"))
                adapter?.notifyDataSetChanged()
            } else if (1 <= size && 9 >= size) {
                // 校验
                feeList?.let {
                    // Every existing time must be filled before a row is added, because the new
                    // time is derived from the largest one.
                    for (bean in feeList!!) {
                        if (null == bean.time || bean.time!!.isEmpty()) {
                            ToastUtils.showToast(this@FeeSetActivity, "触发时间不能为空", Toast.LENGTH_SHORT)
                            return@setOnClickListener
                        }
                    }
                }
                var i = 0
                val j = feeList.size
                var x: Int
                // Compares each entry i with every later entry y, as strings. For times 60, 120,
                // 60 the pair (0, 2) matches and the add stops.
                while (i < j) {
                    x = i + 1
                    (feeList.size - 1 downTo x).forEach { y ->
                        if (feeList[i].time == feeList[y].time) {
                            ToastUtils.showToast(this@FeeSetActivity, "触发时间不能相等", Toast.LENGTH_SHORT)
                            return@setOnClickListener
                        }
                    }
                    i = x
                }

                // The numeric sort puts the largest time last. For example, times 120 and 60 sort
                // to 60, 120, so the new row gets 180 with money 1.
                feeList.sortWith(Comparator { o1, o2 -> o1.time!!.toInt() - o2.time!!.toInt() })
                val time = Integer.parseInt(feeList[feeList.size - 1].time!!)
                feeList.add(FeeSetResponse("${time + 60}", "1"))
                adapter?.notifyDataSetChanged()
            } else if (size >= 10) {
                ToastUtils.showToast(this@FeeSetActivity, "小费设置最多允许10条", Toast.LENGTH_SHORT)
            }
        }

        // Save reads groupID and shopId from preferences and sends them with the rows.
        mSaveBn.setOnClickListener {
            val groupID = PreferenceStore.getInt("groupID")
            val shopId = PreferenceStore.getString("shopId")
            val dcShopTipsList = ArrayList<UpdateShopTipsListReq.DcShopTips>()
            val sw = mAutoAddFeeSc.isChecked
            // With the switch on, each row needs both a time and a money value. The first empty
            // one shows a toast and nothing is sent.
            if (sw) {
                for (bean in feeList) {
                    if (bean.time.isNullOrEmpty()) {
                        ToastUtils.showToast(this, "触发时间不能为空", Toast.LENGTH_SHORT)
                        return@setOnClickListener
                    }
                    if (bean.money.isNullOrEmpty()) {
                        ToastUtils.showToast(this, "小费金额不能为空", Toast.LENGTH_SHORT)
                        return@setOnClickListener
                    }
                }
                // Sorted ascending by numeric time, so the request and the visible list share one
                // order.
                Collections.sort(feeList, object : Comparator<FeeSetResponse> {
                    override fun compare(lhs: FeeSetResponse, rhs: FeeSetResponse): Int {
                        return lhs.time!!.toInt() - rhs.time!!.toInt()
                    }
                })
                adapter?.notifyDataSetChanged()

                // Each row becomes a DcShopTips of its time and money strings, in the sorted
                // order.
                feeList.forEach { dcShopTipsList.add(UpdateShopTipsListReq.DcShopTips(it.time, it.money)) }
                mPresenter.updateShopTipsList(groupID.toString(), shopId, dcShopTipsList)
            } else {
                // With the switch off, an empty list is sent, whatever rows feeList still holds.
                mPresenter.updateShopTipsList(groupID.toString(), shopId, dcShopTipsList)
            }
        }
        // 初始化加载框
        mLoadingDialog = LoadingDialog.create(this)
        // Stays shown until showShopDetail dismisses it, covering the shop-detail request that
        // onCreate starts right after initView.
        mLoadingDialog.showWithMessage("")
    }

    private fun loadData() {
        mPresenter.queryShopDetail()
    }

    /**
     * Only a true flag counts as a successful save. False leaves the screen open with no message.
     */
    override fun onShopDetailFlag(isUpdate: Boolean) {
        if (isUpdate) {
            showToast("保存成功")
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fee_set)
        // initView must run before loadData, because the adapter and loading dialog it creates are
        // used when the detail arrives.
        initView()
        loadData()
    }

    override fun showShopDetail(res: QueryShopDetailRes) {
        mLoadingDialog?.dismissLoading()
        // Only a present but empty tips list turns the feature off. A null list falls to the else
        // branch, which switches the feature on and leaves feeList empty after clear. A change of
        // switch state also runs its listener, which updates the header text.
        if (null != res.shopTipsList && res.shopTipsList!!.size == 0) {
            mList.visibility = View.GONE
            mAutoAddFeeSc.isChecked = false
        } else {
            mList.visibility = View.VISIBLE
            mAutoAddFeeSc.isChecked = true
            feeList.clear()
            res.shopTipsList?.forEach {
                feeList.add(FeeSetResponse(it.timeInterval, it.tips))
            }
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Rows are bound from feeList through the base adapter's getItem. Each row's two fields and
     * six buttons write back into feeList at the row's position.
     */
    inner class FeeAdapter(context: Context) : PagerListAdapter<FeeSetResponse>(context) {

        /**
         * Keeps at most one live watcher per EditText, so focusing a recycled field again swaps
         * its watcher instead of stacking a second one.
         */
        private val textWatchers = HashMap<EditText, TextWatcher>()

        override fun getItemView(position: Int, convertView: View, parent: ViewGroup?): View {
            var holder: ViewHolder? = null
            // The row's ViewHolder is cached in the convertView tag, so the view lookups run once
            // per row view.
            if (convertView.tag != null) {
                holder = convertView.tag as ViewHolder
            }
            if (holder == null) {
                holder = ViewHolder(convertView)
                convertView.tag = holder
            }

            // When getItem returns null, the row view is returned without binding.
            if (getItem(position) != null) {
                (getItem(position) as FeeSetResponse).let { item ->
                    // Tags are set before the text, so a watcher still attached writes into this row's entry.
                    holder.minuteView.tag = position
                    holder.moneyView.tag = position
                    val time = item.time
                    if (null != time && time.isNotEmpty()) {
                        holder.minuteView.setText(time)
                    } else {
                        holder.minuteView.setText("")
                    }
                    holder.minuteView.filters = arrayOf(MaxSecondsInputFilter())
                    val money = item.money
                    if (null != money && money.isNotEmpty()) {
                        holder.moneyView.setText(money)
                    } else {
                        holder.moneyView.setText("")
                    }
                    holder.moneyView.filters = arrayOf(AmountFilter())
                    val minuteEt = holder.minuteView
                    val moneyEt = holder.moneyView
                    // 重要
                    minuteEt.tag = position
                    moneyEt.tag = position
                    // 绑定输入框watcher
                    bindTimeWatcher(minuteEt)
                    bindMoneyWatcher(moneyEt)

                    // Decrements by 1 with a floor of 1. An empty field counts as 0 and is raised
                    // to 1, and "1" becomes 0 and then 1 with a toast. The value is written both
                    // to the field and to feeList at the tag index, since no watcher is attached
                    // unless the field has focus.
                    holder.minusView.setOnClickListener {
                        val timeBd: BigDecimal
                        val timeStr = minuteEt.text.toString().trim()
                        timeBd = if (timeStr.isNotEmpty()) {
                            BigDecimal(timeStr).subtract(BigDecimal("1"))
                        } else {
                            BigDecimal("0")
                        }
                        var newTime = timeBd
                        if (timeBd.compareTo(BigDecimal("1")) == -1) {
                            newTime = BigDecimal("1")
                            showToast("最小1秒")
                        }
                        // 设置值

                        minuteEt.setText("$newTime")
                        // 光标末位
                        minuteEt.setSelection("$newTime".length)
                        // 获取tag
                        val index = minuteEt.tag as Int
                        // 取值
                        val bean = feeList[index]
                        // 赋值
                        bean.time = "$newTime".trim()


                    }
                    // Increments by 1 with a cap of 1200: "1200" becomes 1201 and then 1200 with a
                    // toast. An empty field becomes 0, which is below the cap, and is stored as
                    // is.
                    holder.addView.setOnClickListener {
                        val timeBd: BigDecimal
                        val timeStr = minuteEt.text.toString().trim()
                        timeBd = if (timeStr.isNotEmpty()) {
                            BigDecimal(timeStr).add(BigDecimal("1"))
                        } else {
                            BigDecimal("0")
                        }
                        var newTime = timeBd
                        if (timeBd.compareTo(BigDecimal("1200")) == 1) {
                            newTime = BigDecimal("1200")
                            showToast("最大1200秒")
                        }
                        // 设置值

                        minuteEt.setText("$newTime")
                        // 光标末位
                        minuteEt.setSelection("$newTime".length)
                        // 获取tag
                        val index = minuteEt.tag as Int
                        // 取值
                        val bean = feeList[index]
                        // 赋值
                        bean.time = "$newTime".trim()


                    }
                    // Applies the same floor of 1 to money. BigDecimal keeps the decimal places,
                    // so "2.50" becomes "1.50".
                    holder.moneyMinusView.setOnClickListener {
                        var moneyBd: BigDecimal
                        val moneyStr = moneyEt.text.toString().trim()
                        moneyBd = if (moneyStr.isNotEmpty()) {
                            BigDecimal(moneyStr).subtract(BigDecimal("1"))
                        } else {
                            BigDecimal("0")
                        }
                        if (moneyBd.compareTo(BigDecimal("1")) == -1) {
                            moneyBd = BigDecimal("1")
                            showToast("最小1元")
                        }

                        moneyEt.setText("$moneyBd")
                        moneyEt.setSelection("$moneyBd".length)
                        // The row index is read from the time field's tag; both tags hold the same
                        // position.
                        val index = minuteEt.tag as Int
                        val bean = feeList[index]
                        bean.money = "$moneyBd".trim()


                    }
                    holder.moneyAddView.setOnClickListener {
                        var moneyBd: BigDecimal
                        val moneyStr = moneyEt.text.toString().trim()
                        moneyBd = if (moneyStr.isNotEmpty()) {
                            BigDecimal(moneyStr).add(BigDecimal("1"))
                        } else {
                            BigDecimal("0")
                        }
                        // Money is capped at 20: "19.5" becomes "20.5" and then "20" with a toast.
                        if (moneyBd.compareTo(BigDecimal("20")) == 1) {
                            moneyBd = BigDecimal("20")
                            showToast("最大20元")
                        }

                        moneyEt.setText("$moneyBd")
                        moneyEt.setSelection("$moneyBd".length)
                        val index = minuteEt.tag as Int
                        val bean = feeList[index]
                        bean.money = "$moneyBd".trim()


                    }
                    // A row is deleted only while at least two exist, so this button cannot empty
                    // the list. The entry removed is the first one equal to this row's item.
                    holder.deleteView.setOnClickListener {
                        if (feeList.size == 1) {
                            ToastUtils.showToast(this@FeeSetActivity, "不能为空", Toast.LENGTH_SHORT)
                            return@setOnClickListener
                        }
                        if (feeList.size > 1) {
                            if (feeList.contains(item)) feeList.remove(item)
                            notifyDataSetChanged()
                        }
                    }


                }
            }

            return convertView
        }

        /**
         * Every row uses the same layout, whatever its position.
         */
        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_fee_set
        }

        /**
         * On focus, a new watcher is built and registered. On blur it is removed, so only the
         * focused money field writes into feeList. Each text change stores the trimmed text, or an
         * empty string when the field is cleared, at the index in the field's tag. Exceptions are
         * printed and swallowed.
         */
        private fun bindMoneyWatcher(editText: EditText) {
            editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        try {
                            val index = editText.tag as Int
                            if (null != s && s.isNotEmpty()) {
                                // 取值
                                val bean = feeList[index]
                                // 赋值
                                bean.money = s.toString().trim()

                            } else {
                                val bean = feeList[index]
                                // 赋值
                                bean.money = ""
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    override fun afterTextChanged(s: Editable) {}
                }
                if (hasFocus) {
                    // put returns the watcher this field had before, and that watcher is detached
                    // before the new one is added.
                    textWatchers.put(editText, watcher)?.let { editText.removeTextChangedListener(it) }
                    editText.addTextChangedListener(watcher)
                } else {
                    textWatchers.remove(editText)?.let { editText.removeTextChangedListener(it) }
                }
            }
        }

        /**
         * Time counterpart of bindMoneyWatcher: it writes into the entry's time instead of its
         * money, with the same focus-bound attach and detach.
         */
        private fun bindTimeWatcher(editText: EditText) {
            editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        try {
                            val index = editText.tag as Int
                            if (null != s && s.isNotEmpty()) {
                                // 取值
                                val bean = feeList[index]
                                // 赋值
                                bean.time = s.toString().trim()

                            } else {
                                val bean = feeList[index]
                                // 赋值
                                bean.time = ""
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    override fun afterTextChanged(s: Editable) {}
                }
                if (hasFocus) {
                    textWatchers.put(editText, watcher)?.let { editText.removeTextChangedListener(it) }
                    editText.addTextChangedListener(watcher)
                } else {
                    textWatchers.remove(editText)?.let { editText.removeTextChangedListener(it) }
                }
            }
        }

        /**
         * Looks up the row's views once. The non-null assertions throw at once if item_fee_set
         * lacks any of these ids.
         */
        private inner class ViewHolder(view: View) {
            val minuteView: EditText = view.findViewById(R.id.mMinute)!!
            val moneyView: EditText = view.findViewById(R.id.mMoney)!!
            val minusView: ImageView = view.findViewById(R.id.mMinus)!!
            val addView: ImageView = view.findViewById(R.id.mAdd)!!
            val moneyMinusView: ImageView = view.findViewById(R.id.mMoneyMinus)!!
            val moneyAddView: ImageView = view.findViewById(R.id.mMoneyAdd)!!
            val deleteView: TextView = view.findViewById(R.id.mDeleteTv)!!
        }
    }
}
