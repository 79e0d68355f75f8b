/*
 * Edits a taste group, which is a name plus a list of label strings. If tasteInfo is given, the
 * name and labels are filled from it; otherwise preset buttons fill both, and a recommendation row
 * shows while the name field has focus or the keyboard opens. labels is the one shared list:
 * TasteLabelAdapter shows it, each row's watcher writes typed text back into it, and the add and
 * delete buttons change it and then call notifyDataSetChanged. The header's right button checks
 * the name and labels and builds a JSON array from labels. onResume registers onLayoutChange,
 * which spots the keyboard by comparing the layout's bottom against keyboardThreshold.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.kotlin.base.widgets.NoOpTextWatcher
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.TasteResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.ShopView
import com.pelvatix.shop.presenter.ShopOrderPresenter
import kotlinx.android.synthetic.main.activity_hxb_edit_contorno.*
import org.json.JSONArray
import org.json.JSONObject

@Route(path = "/hualalapay_shop/edit_contorno")
class HXBEditContornoActivity : BaseMvpActivity<ShopOrderPresenter>(), ShopView, View.OnLayoutChangeListener {

    private var screenHeight: Int = 0
    /**
     * Set only when tasteInfo is null, to a third of screenHeight. With tasteInfo present it stays
     * 0, so any non-zero shrink of the layout's bottom counts as the keyboard opening.
     */
    private var keyboardThreshold: Int = 0

    override fun initPresenter() {
        DaggerShopComponent.builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews, because the synthetic view references it uses
        // resolve against this layout.
        setContentView(R.layout.activity_hxb_edit_contorno)
        initViews()
        initListeners()
    }

    /**
     * Filled by the generated Autowired injector; null selects the preset branch in initViews.
     */
    @Autowired(name = "taste_info")
    @JvmField
    var tasteInfo: TasteResponse? = null

    /**
     * Holds one entry per list row and is read by the adapter, the row watchers, the add and
     * delete handlers and the save handler.
     */
    val labels = ArrayList<String>()

    var groupIngId = ""
        private set

    private fun initViews() {
        if (tasteInfo != null) {
            mTasteNameET.setText(tasteInfo!!.groupName)
            tasteInfo!!.apply {
                // The !! throws if tasteInfo is present but its groupIngID is null.
                groupIngId = groupIngID!!
                if (notesName.isNullOrEmpty().not()) {
                    // Example: "a/b//c" gives labels a, b and c, since empty pieces are dropped. A
                    // name without "/" becomes a single label.
                    if (notesName!!.contains("/")) {
                        notesName!!.split("/").forEach {
                            if (it.isNotEmpty())
                                labels.add(it)
                        }
                    } else labels.add(notesName!!)
                }
            }
        } else {
            // Each preset first clears labels so sets never mix. setSelection(2) puts the cursor
            // after the two-character name.
            mSweetnessTV.setOnClickListener {
                labels.clear()
                mTasteNameET.setText("甜度")
                mTasteNameET.setSelection(2)
                labels.add("无糖")
                labels.add("少糖")
                labels.add("半糖")
                labels.add("多糖")
                labels.add("全糖")
                labelAdapter?.notifyDataSetChanged()
            }
            mPungencyTV.setOnClickListener {
                labels.clear()
                mTasteNameET.setText("辣度")
                mTasteNameET.setSelection(2)
                labels.add("不辣")
                labels.add("微辣")
                labels.add("中辣")
                labels.add("重辣")
                labelAdapter?.notifyDataSetChanged()
            }
            mTemperatureTV.setOnClickListener {
                labels.clear()
                mTasteNameET.setText("温度")
                mTasteNameET.setSelection(2)
                labels.add("热饮")
                labels.add("常温")
                labels.add("去冰")
                labels.add("少冰")
                labels.add("多冰")
                labelAdapter?.notifyDataSetChanged()
            }
            mAvoidTV.setOnClickListener {
                labels.clear()
                mTasteNameET.setText("忌口")
                mTasteNameET.setSelection(2)
                labels.add("不要葱")
                labels.add("不要蒜")
                labels.add("不要香菜")
                labels.add("不要辣")
                labelAdapter?.notifyDataSetChanged()
            }

            mTasteNameET.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    mRecommendLL.visibility = View.VISIBLE
                } else {
                    mRecommendLL.visibility = View.GONE
                }
            }

            screenHeight = windowManager.defaultDisplay.height //获取屏幕高度
            keyboardThreshold = screenHeight / 3         //阀值设置为屏幕高度的1/3
            // Starts the list with one empty row to type into. With tasteInfo present but no
            // notesName, the list starts empty.
            labels.add("")
        }
        mHeaderBar.rightView.setOnClickListener {
            val tasteGroupName = mTasteNameET.text.toString().trim()
            if (tasteGroupName.isEmpty()) {
                showToast("请输入口味类名")
                return@setOnClickListener
            }
            // A list holding only blank strings passes this check; it is caught later by the
            // response.length() check.
            if (labels.size == 0) {
                showToast("请输入口味标签")
                return@setOnClickListener
            }
            // Labels are read from labels, which the row watchers keep up to date with the typed
            // text, so rows scrolled off the ListView are read too.
            val StringList = ArrayList<String>()
            labels.forEach { label ->
                val tasteLabel = label.trim()
                if (tasteLabel.isNotEmpty()) {
                    StringList.add(tasteLabel)
                }
            }

            // sortIndex counts only kept labels and starts at 1, so labels ["", " x ", "y"] give x
            // with "1" and y with "2".
            val response = JSONArray()
            var itemIndex = 1
            StringList.forEach {
                if (it.isNotEmpty()) {
                    val labelObj = JSONObject()
                    labelObj.put("isDefault", "0")
                    labelObj.put("notesName", it)
                    labelObj.put("notesHelpCode", "")
                    labelObj.put("itemID", "")
                    labelObj.put("makeRemark", "")
                    labelObj.put("sortIndex", itemIndex.toString())
                    response.put(labelObj)
                    itemIndex++
                }
            }
            if (response.length() == 0) {
                showToast("请输入口味标签")
                return@setOnClickListener
            }
            if (tasteInfo != null) {
                groupIngId.isNullOrEmpty()
            }
        }
        // The preset listeners above reach the adapter through labelAdapter?., which is null until
        // this line but is only used on later clicks.
        labelAdapter = TasteLabelAdapter(this@HXBEditContornoActivity, labels, R.layout.item_taste_label)
        listView.adapter = labelAdapter
        // labels already holds the typed text (see the row watchers), so the rebind from
        // notifyDataSetChanged does not wipe what was typed.
        mAddNewLabelTv.setOnClickListener {
            // Appends a blank row; the new entry is filled in by that row's watcher as the user
            // types.
            labels.add("")
            labelAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Null until initViews assigns it.
     */
    private var labelAdapter: BaseAdapter? = null

    /**
     * Binds one label per row. Delete removes this row's entry by position.
     */
    inner class TasteLabelAdapter(context: Context?, datas: MutableList<String>?, layoutId: Int) : CommonAdapter<String>(context, datas, layoutId) {
        override fun convert(holder: ViewHolder?, label: String?, position: Int) {
            // Typed text goes straight to the row's current entry, so it is kept when the row is
            // scrolled off and its view reused. The watcher is added once per row view.
            val labelEdt = holder!!.getItemView<EditText>(R.id.mTasteLabelEdt)
            // The tag marks a row view that already has a watcher, so reused views don't get a
            // second one. The watcher reads holder.position each time the text changes rather than
            // a position fixed at first bind.
            if (labelEdt.tag == null) {
                labelEdt.tag = holder
                labelEdt.addTextChangedListener(object : NoOpTextWatcher() {
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // The bounds check skips writes when the row index lies past the end of
                        // labels, for example just after a delete shrinks the list. The setText
                        // calls below also fire this watcher.
                        if (holder.position < labels.size) labels[holder.position] = s.toString()
                    }
                })
            }
            if (label!!.isNotEmpty()) {
                holder!!.setText(R.id.mTasteLabelEdt, label)
                holder.getItemView<EditText>(R.id.mTasteLabelEdt).setSelection(label.length)
            } else {
                holder!!.setText(R.id.mTasteLabelEdt, "")
            }
            // Deletes by the position captured at this bind. notifyDataSetChanged then rebinds
            // every row with fresh positions; for example, deleting row 1 of [a, b, c] leaves [a,
            // c]. Emptying the list also hides the recommendation row.
            holder.getItemView<ImageView>(R.id.mDeleteIV).setOnClickListener {
                if (label != null) {
                    labels.removeAt(position)
                    notifyDataSetChanged()
                    if (labels.size == 0) {
                        mRecommendLL.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun initListeners() {
    }

    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // buttom变小说明是键盘弹出
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > keyboardThreshold) {
            if (mTasteNameET.isFocused) {
                mRecommendLL.visibility = View.VISIBLE
            }
        } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > keyboardThreshold) {
            mRecommendLL.visibility = View.GONE
        }
    }

    override fun onResume() {
        // Registering here makes onLayoutChange run whenever mLL is laid out again.
        mLL.addOnLayoutChangeListener(this)
        super.onResume()
    }
}
