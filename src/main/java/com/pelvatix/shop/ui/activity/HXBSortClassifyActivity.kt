/*
 * Shows a shop's food categories in a draggable list, deletes a category after a confirmation
 * dialog, and sends the new sort position of a dragged row. The group and shop IDs for every
 * request come from PreferenceStore. Each server call goes through the injected presenter, which
 * answers through the FoodClassCallback methods. The records list backs the adapter: a load
 * replaces it wholesale, and a confirmed delete removes one row by index. Dragging is off by
 * default: onTouch turns long-press drag on at a finger-down, onPositionChanged remembers the drop
 * index, and onReset turns drag off and posts that index.
 */
package com.pelvatix.shop.ui.activity

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.helper.ItemTouchHelper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.adapter.FoodClassDragAdapter
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.dragsort.DividerDecoration
import com.pelvatix.shop.dragsort.DragGestureHelper
import com.pelvatix.shop.dragsort.DragItemTouchHelper
import com.pelvatix.shop.dragsort.DragTouchCallback
import com.pelvatix.shop.dragsort.TouchListener
import com.pelvatix.shop.presenter.FoodCategorySortPresenter
import com.pelvatix.shop.presenter.view.FoodClassCallback
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_sort_classify.*
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_shop/sort_classify")
class HXBSortClassifyActivity : BaseMvpActivity<FoodCategorySortPresenter>(), FoodClassCallback,TouchListener{
    private var adapter: FoodClassDragAdapter? = null
    private var touchCallback: DragTouchCallback? = null
    private var touchHelperToggle: DragGestureHelper? = null
    /**
     * Last destination index reported by onPositionChanged; onReset sends it as a 1-based sort
     * index.
     */
    private var targetPosition: Int? = null
    /**
     * Row picked by onItemSelected, read when the dialog's confirm button is pressed.
     */
    var deletePosition:Int? = null
    private lateinit var mAlertView: AlertDialog
    @Autowired(name = "from")
    @JvmField
    var source: String = ""
    /**
     * The same list instance is given to the adapter in initViews, so edits here show after
     * notifyDataSetChanged.
     */
    val records = ArrayList<QueryShopFoodClassResponse.Records>()

    private fun initViews() {
        var builder = AlertDialog.Builder(this)
        builder.setMessage("确定删除吗?")
        builder.setPositiveButton(R.string.dailog_exit_btn_confirm, DialogInterface.OnClickListener { _, _ ->
            try {
                // Only the request is sent here; the row stays in records until
                // setFoodClassPageState reports success for the same index.
                deletePosition?.let {
                    val foodCategoryID = records[it].foodCategoryID
                    val groupID = PreferenceStore.getInt("groupID")
                    val shopId = PreferenceStore.getString("shopId")
                    // A blank category ID skips the request, so nothing is deleted.
                    if (!TextUtils.isEmpty(foodCategoryID)) {
                        presenter.deleteFoodCategory(groupID.toString(), shopId, foodCategoryID!!,it)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        builder.setNegativeButton(R.string.dailog_exit_btn_cancel, DialogInterface.OnClickListener { _, _ -> })
        mAlertView = builder.create()
        adapter = FoodClassDragAdapter(this,records);
        adapter!!.setListener(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter;
        var decoration = DividerDecoration.create(this,Color.parseColor("#EEEEEE"),1)
        recyclerView.addItemDecoration(decoration)
        touchCallback = DragTouchCallback(adapter)
        // Drag starts disabled in both the callback and the gesture helper; onTouch enables both
        // and onReset disables both.
        touchCallback!!.setLongPressDragEnabled(false)
        val itemTouchHelper: ItemTouchHelper = DragItemTouchHelper(touchCallback)
        itemTouchHelper.attachToRecyclerView(recyclerView)
        touchHelperToggle = DragGestureHelper(itemTouchHelper)
        touchHelperToggle!!.setLongPressEnabled(false)
    }

    override fun initPresenter() {
        DaggerShopComponent
                .builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        // Registers this activity as the view, so presenter results arrive in the callback methods
        // below.
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sort_classify)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Loading in onResume refreshes the list each time the screen returns to the front.
        loadClassList()
    }
    /**
     * 关闭长按拖拽，并提交移动后条目的排序
     */
    override fun onReset() {
        if (touchHelperToggle != null) {
            if (touchCallback != null) {
                touchCallback!!.setLongPressDragEnabled(false)
                touchHelperToggle!!.setLongPressEnabled(false)
            }
        }
        try {
            // Nothing is sent until at least one move has been reported.
            targetPosition?.let {
                val foodCategoryID = records[it].foodCategoryID
                // Adapter positions start at 0 but the sent index starts at 1: a row dropped at
                // position 2 is sent as "3".
                val sortIndex = "${it+1}"
                val groupID = PreferenceStore.getInt("groupID")
                val shopId = PreferenceStore.getString("shopId")
                presenter.setFoodCategorySortIndex(groupID.toString(), shopId, foodCategoryID!!, sortIndex);
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    private fun loadClassList(){
        val groupID = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        presenter.queryShopFoodClass(groupID.toString(),shopId,source)
    }

    /**
     * The deletePosition parameter hides the field; it is the index that was passed to
     * deleteFoodCategory.
     */
    override fun setFoodClassPageState(pageState: Boolean, deletePosition: Int) {
        if (pageState) {
            records.removeAt(deletePosition)
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Replaces all records with the response; a null record list counts as empty and switches to
     * the empty view.
     */
    override fun onFoodClassRefreshed(response: QueryShopFoodClassResponse) {
        records.clear()
        response.records?.forEach {
            records.add(it)
        }
        records.let {
            if (it.size == 0) {
                showEmpty()
            } else {
                showList()
            }
        }
        adapter!!.notifyDataSetChanged()
    }

    override fun setFoodClassEnabled(isEnabled: Boolean) {
    }

    /**
     * Only the destination is kept, so across several moves in one drag the last toPosition wins.
     */
    override fun onPositionChanged(fromPosition: Int, toPosition: Int) {
        targetPosition = toPosition
    }

    override fun onItemSelected(position: Int) {
        deletePosition = position
        mAlertView.show()
        // Dialog buttons exist only after show(), so their colors are set after it.
        mAlertView.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF9B2A"))
        mAlertView.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"))
    }

    override fun onTouch(event: MotionEvent?) {
        // event must be non-null; only ACTION_DOWN turns drag on, so a following long press can
        // start it.
        if (event!!.action == MotionEvent.ACTION_DOWN && touchHelperToggle != null) {
            if (touchCallback != null) {
                touchCallback!!.setLongPressDragEnabled(true)
                touchHelperToggle!!.setLongPressEnabled(true)
            }
        }
    }

    /**
     * Hides the list and shows the empty layout; showList does the reverse.
     */
    fun showEmpty() {
        recyclerView.visibility = View.GONE
        mEmptyLL.visibility = View.VISIBLE
    }

    fun showList() {
        recyclerView.visibility = View.VISIBLE
        mEmptyLL.visibility = View.GONE
    }

}
