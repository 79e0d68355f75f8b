/*
 * Screen for creating or editing a taste group, which is a group name plus a list of label strings
 * sent to the presenter as a JSON array. initData branches on tasteInfo: when set, it loads the
 * name, the group ID and the "/"-separated labels; when null, it wires preset buttons that replace
 * the list and starts with one blank row. TasteLabelAdapter shows labelList, and each row's
 * watcher writes typed text back into that list, so saving reads the list rather than the views. A
 * layout listener registered in onResume shows or hides the preset panel when the view's bottom
 * moves by more than keyboardThreshold.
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
import app.util.PreferenceStore
import com.kotlin.base.widgets.NoOpTextWatcher
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.TasteResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.SimpleFoodRemarkPresenter
import com.pelvatix.shop.presenter.view.ShopStateView
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.activity_hxb_add_taste.*
import org.json.JSONArray
import org.json.JSONObject

/**
 * 口味设置
 */

@Route(path = "/hualalapay_shop/add_taste")
class HXBAddTasteActivity : BaseMvpActivity<SimpleFoodRemarkPresenter>(), ShopStateView, View.OnLayoutChangeListener
{

    // Set only in create mode, where keyboardThreshold is a third of the display height (1920
    // gives 640); when editing, both stay 0.
    private var displayHeight = 0
    private var keyboardThreshold = 0
    private var labelAdapter: BaseAdapter? = null
    // The one list instance shared with the adapter, holding one entry per row; presets, row
    // watchers, add and delete all edit it in place.
    private val labelList = ArrayList<String>()
    private var groupId: String = ""        //口味分组ID(仅编辑用)

    @Autowired(name = "taste_info")
    @JvmField
    var tasteInfo: TasteResponse? = null

    // The built component's visit call receives this activity, and then the presenter's view is
    // set so its results come back to setFocused and setGrouped.
    override fun initPresenter()
    {
        DaggerShopComponent.builder().setBaseModule(initSwipeBack()).setOrderServiceConverter(OrderServiceConverter()).build().visit(this)
        mPresenter.view = this
    }

    // Returns the field itself, not a copy, so changes made through it are what the adapter shows.
    fun initActivityComponent() = labelList
    fun getGroupId() = groupId

    // On true it shows a toast and closes the screen; on false nothing happens and the screen
    // stays open.
    override fun setFocused(flag: Boolean)
    {
        if (flag)
        {
            showToast("保存成功")
            finish()
        }
    }

    // Handled the same way as setFocused: success shows a toast and finishes, and failure leaves
    // the screen as it is.
    override fun setGrouped(flag: Boolean)
    {
        if (flag)
        {
            showToast("保存成功")
            finish()
        }
    }

    /**
     * 初始化数据
     */
    private fun initData()
    {
        // Edit mode: fills the name field, keeps the group ID for the update call, and turns
        // notesName into rows.
        tasteInfo?.let()
        {
            mTasteNameET.setText(it.groupName)
            groupId = it.groupIngID!!
            val notesName = it.notesName
            if (!notesName.isNullOrEmpty())
            {
                // For example, "微辣//重辣" splits into ["微辣", "", "重辣"], and the empty piece is
                // dropped, giving two rows; a value with no "/" becomes a single row.
                if (notesName.contains("/"))
                {
                    notesName.split("/").forEach()
                    { item ->
                        if (item.isNotEmpty())
                        {
                            labelList.add(item)
                        }
                    }
                }
                else
                {
                    labelList.add(notesName)
                }
            }
        }
        if (tasteInfo == null)
        {
            // Each preset clears the list before filling it, so switching presets replaces the
            // rows instead of appending; setSelection(2) puts the cursor after the two-character
            // name.
            mSweetnessTV.setOnClickListener()
            {
                initActivityComponent().clear()
                mTasteNameET.setText("甜度")
                mTasteNameET.setSelection(2)
                initActivityComponent().add("无糖")
                initActivityComponent().add("少糖")
                initActivityComponent().add("半糖")
                initActivityComponent().add("多糖")
                initActivityComponent().add("全糖")

                labelAdapter?.notifyDataSetChanged()
            }
            mPungencyTV.setOnClickListener()
            {
                initActivityComponent().clear()
                mTasteNameET.setText("辣度")
                mTasteNameET.setSelection(2)
                initActivityComponent().add("不辣")
                initActivityComponent().add("微辣")
                initActivityComponent().add("中辣")
                initActivityComponent().add("重辣")
                labelAdapter?.notifyDataSetChanged()
            }
            mTemperatureTV.setOnClickListener()
            {
                initActivityComponent().clear()
                mTasteNameET.setText("温度")
                mTasteNameET.setSelection(2)
                initActivityComponent().add("热饮")
                initActivityComponent().add("常温")
                initActivityComponent().add("去冰")
                initActivityComponent().add("少冰")
                initActivityComponent().add("多冰")

                labelAdapter?.notifyDataSetChanged()
            }
            mAvoidTV.setOnClickListener()
            {
                initActivityComponent().clear()
                mTasteNameET.setText("忌口")
                mTasteNameET.setSelection(2)
                initActivityComponent().add("不要葱")
                initActivityComponent().add("不要蒜")
                initActivityComponent().add("不要香菜")
                initActivityComponent().add("不要辣")

                labelAdapter?.notifyDataSetChanged()
            }
            // The preset panel is visible only while the name field has focus.
            mTasteNameET.onFocusChangeListener = View.OnFocusChangeListener()
            { view, flag ->
                if (flag && tasteInfo == null)
                {
                    mRecommendLL.visibility = View.VISIBLE
                }
                else
                {
                    mRecommendLL.visibility = View.GONE
                }
            }

            displayHeight = windowManager.defaultDisplay.height
            // For example, a height of 2400 gives a threshold of 800 pixels of height change.
            keyboardThreshold = displayHeight / 3
            // Gives a new group one empty row to type the first label into.
            labelList.add("")
        }
        // Save: checks the name, collects the non-blank labels, numbers them into JSON, then adds
        // or updates depending on whether tasteInfo was supplied.
        mHeaderBar.getRightView().setOnClickListener()
        {
            val name = mTasteNameET.text.toString().trim()
            if (name.isEmpty())
            {
                showToast("请输入口味类名")
                return@setOnClickListener
            }
            // This shadows the labelList field with the non-blank entries of the backing list,
            // which the row watchers keep up to date with the typed text.
            val labelList = labelAdapter.let()
            {
                // Reached after every row has been deleted.
                if (initActivityComponent().size == 0)
                {
                    showToast("请输入口味标签")
                    return@setOnClickListener
                }

                // Trims each entry and skips blanks, so ["  微辣 ", "", "中辣"] becomes ["微辣", "中辣"].
                val nameList = ArrayList<String>()

                for (label in initActivityComponent())
                {
                    val labelName = label.trim()
                    if (labelName.isNotEmpty())
                    {
                        nameList.add(labelName)
                    }
                }
                nameList
            }

            // sortIndex默认为1，升序
            val memNoteList = JSONArray()
            // Numbering counts only the labels that were kept, so two labels get "1" and "2";
            // every value is sent as a string, with isDefault "0".
            var sortIndex = 1
            labelList.forEach()
            { item ->
                if (item.isNotEmpty())
                {
                    val nameInfo = JSONObject()
                    nameInfo.put("isDefault", "0")
                    nameInfo.put("notesName", item)
                    nameInfo.put("notesHelpCode", "")//名称助记码
                    nameInfo.put("itemID", "")//关联菜品名称助记ID
                    nameInfo.put("makeRemark", "")//制作标识
                    nameInfo.put("sortIndex", (sortIndex).toString())
                    memNoteList.put(nameInfo)
                    sortIndex++
                }
            }

            // Catches a list that holds only blank rows, such as the starting [""], which passes
            // the size check above.
            if (memNoteList.length() == 0)
            {
                showToast("请输入口味标签")
                return@setOnClickListener
            }
            // This local groupId is the stored integer preference and shadows the field; the taste
            // group's own ID is read as this.groupId.
            val groupId = PreferenceStore.getInt("groupID")
            val shopId = PreferenceStore.getString("shopId")
            if (tasteInfo != null)
            {
                // In edit mode with an empty group ID, no request is sent and the screen stays
                // open.
                if (this.groupId.isNotEmpty())
                {
                    mPresenter.updateSimpleFoodRemark(groupId.toString(), shopId, "30", name, this.groupId, memNoteList.toString())
                }
            }
            else
            {
                mPresenter.addSimpleFoodRemark(groupId.toString(), shopId, "30", name, memNoteList.toString())
            }
        }
        // The adapter wraps labelList itself, so later list changes only need
        // notifyDataSetChanged.
        labelAdapter = TasteLabelAdapter(this, labelList, R.layout.item_taste_label)
        listView.adapter = labelAdapter
        // Appends a blank entry, and the rebind adds an empty row at the end.
        mAddNewLabelTv.setOnClickListener()
        {
            // The list already holds the typed text (see the row watchers), so the rebind from
            // notifyDataSetChanged does not wipe it.
            initActivityComponent().add("")
            labelAdapter?.notifyDataSetChanged()
        }
    }

    // An inner class, so its rows can reach labelList and mRecommendLL.
    inner class TasteLabelAdapter(context: Context, datas: List<String>, layoutId: Int) :
            CommonAdapter<String>(context, datas, layoutId)
    {
        override fun convert(holder: ViewHolder, t: String, position: Int)
        {
            // Typed text goes straight to the row's current entry, so it is kept when the row is
            // scrolled off and its view reused. The watcher is added once per row view.
            val labelEdt = holder.getView<EditText>(R.id.mTasteLabelEdt)
            // The tag marks a row view that already carries a watcher, so rebinding a reused view
            // does not stack a second one.
            if (labelEdt.tag == null)
            {
                labelEdt.tag = holder
                labelEdt.addTextChangedListener(object : NoOpTextWatcher()
                {
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int)
                    {
                        // The bounds check stops a write past the end when the list has shrunk
                        // since the row was bound, for example right after a delete.
                        if (holder.position < labelList.size) labelList[holder.position] = s.toString()
                    }
                })
            }
            // When the text is non-empty, the cursor is moved to its end; the setText call also
            // fires the watcher, which writes the same value back.
            if (t.isNotEmpty())
            {
                holder.setText(R.id.mTasteLabelEdt, t)
                (holder.getView(R.id.mTasteLabelEdt) as EditText).setSelection(t.length)
            }
            else
            {
                holder.setText(R.id.mTasteLabelEdt, "")
            }
            (holder.getView(R.id.mDeleteIV) as ImageView).setOnClickListener()
            {
                // The list holds the typed text, so this row's entry is removed by position.
                initActivityComponent().removeAt(position)
                // Rebinding every row refreshes the positions captured by each delete listener,
                // which would otherwise point at the old indices.
                notifyDataSetChanged()
                // With no rows left, the preset panel is hidden.
                if (initActivityComponent().size == 0)
                {
                    mRecommendLL.visibility = View.GONE
                }
            }
        }
    }

    // The layout must be set before initData touches the synthetic views, and initData also
    // creates the adapter.
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_add_taste)
        initData()
        initViews()
    }

    private fun initViews()
    {
    }

    override fun onResume()
    {
        // The listener is added on every resume, so the panel reacts to the keyboard while the
        // screen is visible.
        mLL.addOnLayoutChangeListener(this)
        super.onResume()
    }

    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int)
    {
        // Zero bottoms, as on a first layout, are ignored. With a threshold of 640, a bottom
        // moving from 1800 to 1000 drops by 800, which counts as the keyboard opening; 1000 back
        // to 1800 counts as it closing.
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > keyboardThreshold)
        {
            //键盘弹起状态
            if (mTasteNameET.isFocused && tasteInfo == null)
            {
                mRecommendLL.visibility = View.VISIBLE
            }
        }
        else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > keyboardThreshold)
        {
            //键盘收起状态
            mRecommendLL.visibility = View.GONE

        }

    }

}
