/*
 * Lets the user set a quantity rule for each making-method group and returns the edited groups to
 * the caller. The groups arrive in makingMethodInfo and are copied into groupList by refreshList.
 * PracticeAdapter binds each row and writes limit choices from a dialog, and typed min/max counts,
 * straight back into the groupList entries. The header's right button opens a manager screen with
 * request code 1022, and its result replaces makingMethodInfo and rebuilds the list. The save
 * button validates every row, merges the edited limits with the original group data, and finishes
 * with RESULT_OK and the merged response.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.OperationModeDialog
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.MakingMethodGroupListResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.PracticeListPresenter
import com.pelvatix.shop.presenter.view.StartCallback
import kotlinx.android.synthetic.main.activity_practice_list.*
import java.math.BigDecimal
import kotlin.jvm.JvmField

/**
 * 实操列表展示activity
 */
@Route(path = "/hualalapay_shop/practice_list")
class PracticeListActivity : BaseMvpActivity<PracticeListPresenter>(), StartCallback {

    /**
     * Rows shown by the adapter. It is handed to PracticeAdapter once, so refreshList refills this
     * same instance rather than assigning a new list, and the row listeners change its entries by
     * position.
     */
    val groupList: ArrayList<MakingMethodGroupListResponse.List> =
        ArrayList<MakingMethodGroupListResponse.List>()

    @JvmField
    @Autowired(name = "making_method_info")
    var makingMethodInfo: MakingMethodGroupListResponse? = null

    private var adapter: PracticeAdapter? = null

    private fun initViews() {
        // The request code 1022 used here is the one onActivityResult checks, so changing it means
        // changing both places.
        mHeaderBar.rightView.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_shop/practice_manager_list")
                .withString("source", "PracticeListActivity")
                .withSerializable("making_method_info", makingMethodInfo).navigation(
                    this@PracticeListActivity,
                    1022
                )
        }
        adapter = PracticeAdapter(this, groupList, R.layout.item_practice_list)
        listView.adapter = adapter
        // mEmptyLL is shown in place of the list while groupList has no rows.
        listView.emptyView = mEmptyLL
        // Validation runs over every row before anything is built. The first failing row shows a
        // toast and returns from the click listener, so nothing is saved. Only mandatorylimit and
        // rangelimit rows are checked; notLimit or any other value passes unchecked.
        mSaveBn.setOnClickListener {
            //校验数量是否合法
            for (row in groupList) {
                val minNum = row.minNum
                val maxNum = row.maxNum
                // A mandatory row needs a whole count from 1 to 5 in maxNum, and minNum is
                // ignored. Example: "3" passes, "5.0" passes because stripTrailingZeros leaves
                // scale 0, "0" fails the sign test and "6" fails the upper bound.
                if (row.limit == "mandatorylimit") {
                    if (maxNum == null || maxNum.isEmpty()) {
                        showToast("请输入数量")
                        return@setOnClickListener
                    }
                    // compareTo returns 1 only when maxNum is above zero. maxNum is parsed as a
                    // decimal, so text like "2.5" is rejected by the scale check.
                    val i = BigDecimal(maxNum).compareTo(BigDecimal("0"))
                    if (i != 1 || BigDecimal(maxNum).stripTrailingZeros().scale() > 0) {
                        showToast("请输入大于0并且不超过5的整数")
                        return@setOnClickListener
                    }
                    // 5.compareTo(max) is -1 only when max exceeds 5, e.g. max 6; max 5 gives 0
                    // and is accepted.
                    val fiveVsMax = BigDecimal("5").compareTo(BigDecimal(maxNum))
                    if (fiveVsMax == -1) {
                        showToast("请输入大于0并且不超过5的整数")
                        return@setOnClickListener
                    }
                } else if (row.limit == "rangelimit") {
                    if (minNum == null || minNum.isEmpty()) {
                        showToast("请输入最小数量")
                        return@setOnClickListener
                    }
                    if (maxNum == null || maxNum.isEmpty()) {
                        showToast("请输入最大数量")
                        return@setOnClickListener
                    }
                    val i = BigDecimal(maxNum).compareTo(BigDecimal("0"))
                    if (i != 1 || BigDecimal(maxNum).stripTrailingZeros().scale() > 0) {
                        showToast("请输入大于0并且不超过5的整数")
                        return@setOnClickListener
                    }
                    val minSign = BigDecimal(minNum).compareTo(BigDecimal("0"))
                    if (minSign != 1 || BigDecimal(minNum).stripTrailingZeros().scale() > 0) {
                        showToast("请输入大于0并且不超过5的整数")
                        return@setOnClickListener
                    }
                    val fiveVsMax = BigDecimal("5").compareTo(BigDecimal(maxNum))
                    if (fiveVsMax == -1) {
                        showToast("请输入大于0并且不超过5的整数")
                        return@setOnClickListener
                    }
                    // Equal bounds give 0 and are accepted; only a max smaller than min is
                    // rejected.
                    val maxVsMin = BigDecimal(maxNum).compareTo(BigDecimal(minNum))
                    if (maxVsMin == -1) {
                        showToast("最大数量不能小于最小数量")
                        return@setOnClickListener
                    }
                }
            }

            // Builds the result from the original groups, not from groupList alone. For each row,
            // every original group with the same groupName is copied with its detailList,
            // notesType, additionSingle and additionMust, while limit, maxNum and minNum come from
            // the edited row. A row with no matching original adds nothing. Duplicate names
            // multiply: two rows and two originals sharing one name yield four entries.
            val list: ArrayList<MakingMethodGroupListResponse.List> =
                ArrayList<MakingMethodGroupListResponse.List>()
            for (row in groupList) {
                val groupName = row.groupName
                val limit = row.limit
                val maxNum = row.maxNum
                val minNum = row.minNum
                // When makingMethodInfo or its list is null, nothing is added and the returned
                // response carries an empty list.
                val info = makingMethodInfo
                if (info != null) {
                    val originals = info.list
                    if (originals != null) {
                        for (child in originals) {
                            if (groupName == child.groupName) {
                                list.add(
                                    MakingMethodGroupListResponse.List(
                                        child.detailList
                                        , child.groupName
                                        , child.notesType
                                        , child.additionSingle
                                        , child.additionMust
                                        , limit
                                        , maxNum
                                        , minNum
                                    )
                                )
                            }
                        }
                    }
                }
            }

            val result = MakingMethodGroupListResponse(list)
            val intent = Intent()
            // The merged groups go back under the same key name that the route extra and
            // onActivityResult use.
            intent.putExtra("making_method_info", result)
            //设置返回数据
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Does nothing until initViews has created the adapter. Otherwise it replaces groupList's
     * contents with the entries of makingMethodInfo.list, leaving it empty when that is null or
     * empty, and then notifies the adapter to rebind every row.
     */
    private fun refreshList() {
        if (adapter != null) {
            groupList.clear()
            val info = makingMethodInfo
            if (info != null) {
                val list = info.list
                if (list != null && list.size > 0) {
                    for (aList in list) {
                        groupList.add(aList)
                    }
                }
            }
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Builds the Dagger shop component and injects this activity through visit, then gives the
     * injected presenter this activity as its view. The presenter has to be injected before
     * setView is called.
     */
    override fun initPresenter() {
        DaggerShopComponent.builder()
            .setBaseModule(initSwipeBack())
            .setOrderServiceConverter(OrderServiceConverter())
            .build().visit(this)
        presenter.setView(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the manager screen opened with request code 1022 are handled. The
        // returned response replaces makingMethodInfo, and the list is rebuilt from it.
        if (requestCode == 1022 && data != null) {
            val `object` =
                data.getSerializableExtra("making_method_info") as MakingMethodGroupListResponse
            if (`object` != null) {
                makingMethodInfo = `object`
                refreshList()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_practice_list)
        // initViews must run before refreshList, since refreshList returns early while adapter is
        // still null.
        initViews()
        refreshList()
    }

    /**
     * Binds one group per row. Because rows are recycled, each listener reads its row index from a
     * view tag at event time and writes changes directly into groupList.
     */
    inner class PracticeAdapter(
        context: Context,
        datas: MutableList<MakingMethodGroupListResponse.List>,
        layoutId: Int
    ) : CommonAdapter<MakingMethodGroupListResponse.List>(context, datas, layoutId) {
        override fun convert(
            holder: ViewHolder,
            item: MakingMethodGroupListResponse.List,
            position: Int
        ) {
            val mType = holder.getView(R.id.mType) as TextView
            val mLL = holder.getView(R.id.mLL) as LinearLayout
            val mStartNum = holder.getView(R.id.mStartNum) as EditText
            val divider = holder.getView<View>(R.id.divider)
            val mEndNum = holder.getView(R.id.mEndNum) as EditText
            // The tag is reset on every bind, so the dialog listeners act on the row now shown in
            // this view rather than the one it was first bound to.
            mType.tag = position
            mType.setOnClickListener {
                val dialog = OperationModeDialog(
                    this@PracticeListActivity,
                    "数量不限",
                    "数量必选",
                    "数量范围",
                    "取消"
                )
                // Each choice stores the matching limit string, updates this row's views at once,
                // and calls notifyDataSetChanged so convert redraws every row from the stored
                // values. The fourth button only closes the dialog.
                dialog.setFirstListener {
                    val position = mType.tag as Int
                    groupList[position]?.limit = "notLimit"
                    mType.text = "数量不限"
                    mLL.visibility = View.INVISIBLE
                    notifyDataSetChanged()
                    dialog.dismiss()
                }
                dialog.setSecondListener {
                    val position = mType.tag as Int
                    groupList[position]?.limit = "mandatorylimit"
                    mType.text = "数量必选"
                    mLL.visibility = View.VISIBLE
                    mStartNum.visibility = View.INVISIBLE
                    divider.visibility = View.INVISIBLE
                    mEndNum.visibility = View.VISIBLE
                    notifyDataSetChanged()
                    dialog.dismiss()
                }
                dialog.setThirdListener {
                    val position = mType.tag as Int
                    groupList[position]?.limit = "rangelimit"
                    mType.text = "数量范围"
                    mLL.visibility = View.VISIBLE
                    mStartNum.visibility = View.VISIBLE
                    divider.visibility = View.VISIBLE
                    mEndNum.visibility = View.VISIBLE
                    notifyDataSetChanged()
                    dialog.dismiss()
                }
                dialog.setForthListener { dialog.dismiss() }
                dialog.show()
            }

            mStartNum.tag = position
            // The watcher is attached only while the field has focus, so setText calls made during
            // binding, when the field is usually unfocused, do not write back into the row. While
            // attached, each edit stores the trimmed text as minNum, or an empty string when the
            // field is cleared.
            mStartNum.setOnFocusChangeListener { _, hasFocus ->
                val mTextListener = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        try {
                            val position = mStartNum.tag as Int
                            if (s != null && !s.isEmpty()) {
                                groupList[position]?.minNum = s.toString().trim()
                            } else {
                                groupList[position]?.minNum = ""
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {}
                }

                if (hasFocus) {
                    mStartNum.addTextChangedListener(mTextListener)
                } else {
                    mStartNum.removeTextChangedListener(mTextListener)
                }
            }

            mEndNum.tag = position
            // Same focus-scoped watcher as the start field, but it writes maxNum. The save handler
            // validates these stored strings, not the field text.
            mEndNum.setOnFocusChangeListener { _, hasFocus ->
                val mTextListener: TextWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        try {
                            val position = mEndNum.tag as Int
                            if (s != null && !s.isEmpty()) {
                                groupList[position]?.maxNum = s.toString().trim()
                            } else {
                                groupList[position]?.maxNum = ""
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {}
                }

                if (hasFocus) {
                    mEndNum.addTextChangedListener(mTextListener)
                } else {
                    mEndNum.removeTextChangedListener(mTextListener)
                }
            }

            // A null or empty group name clears the text, so a recycled row does not keep the
            // previous name.
            if (!item.groupName.isNullOrEmpty()) {
                holder.setText(R.id.mNameTv, item.groupName)
            } else {
                holder.setText(R.id.mNameTv, "")
            }
            // Restores the row from item.limit. notLimit hides the count fields, mandatorylimit
            // shows only the end field with maxNum, and rangelimit shows both fields with minNum
            // and maxNum. A null or any other value is shown as no limit. INVISIBLE keeps the
            // hidden views' space in the layout.
            if (item.limit == "notLimit") {
                mType.text = "数量不限"
                mLL.visibility = View.INVISIBLE
            } else if (item.limit == "mandatorylimit") {
                mType.text = "数量必选"
                mLL.visibility = View.VISIBLE
                mStartNum.visibility = View.INVISIBLE
                divider.visibility = View.INVISIBLE
                mEndNum.visibility = View.VISIBLE
                // Setting empty text when maxNum is missing keeps a recycled row from showing
                // another group's count.
                if (!item.maxNum.isNullOrEmpty()) {
                    mEndNum.setText(item.maxNum)
                } else {
                    mEndNum.setText("")
                }
            } else if (item.limit == "rangelimit") {
                mType.text = "数量范围"
                mLL.visibility = View.VISIBLE
                mStartNum.visibility = View.VISIBLE
                divider.visibility = View.VISIBLE
                mEndNum.visibility = View.VISIBLE
                if (!item.minNum.isNullOrEmpty()) {
                    mStartNum.setText(item.minNum!!)
                } else {
                    mStartNum.setText("")
                }
                if (!item.maxNum.isNullOrEmpty()) {
                    mEndNum.setText(item.maxNum!!)
                } else {
                    mEndNum.setText("")
                }
            } else {
                mType.text = "数量不限"
                mLL.visibility = View.INVISIBLE
            }
        }
    }
}
