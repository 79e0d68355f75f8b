/*
 * Shows the strings passed in the "bill_info" extra as a list the user can reorder by dragging,
 * and returns the adapter's items plus the "info" integer as the result when save is tapped.
 * Dragging starts out disabled on both the touch callback and the gesture helper. An ACTION_DOWN
 * reported through onTouch turns it on, and onReset turns it off again. handleIntent refills the
 * items list that was handed to the adapter and switches between the list and the empty view. It
 * runs once at the end of setupViews and again for each new intent.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.MotionEvent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.adapter.FoodGroupDragAdapter
import com.pelvatix.shop.dragsort.DividerDecoration
import com.pelvatix.shop.dragsort.DragGestureHelper
import com.pelvatix.shop.dragsort.DragItemTouchHelper
import com.pelvatix.shop.dragsort.DragTouchCallback
import com.pelvatix.shop.dragsort.TouchListener
import com.pelvatix.shop.presenter.ReportPresenter
import com.pelvatix.shop.presenter.view.IdleCallback
import kotlinx.android.synthetic.main.activity_sort_food_group.*

@Route(path = "/hualalapay_shop/food_sort")
class FoodSortActivity : BaseMvpActivity<ReportPresenter>(), IdleCallback, TouchListener  {
    // Created in setupViews. Later code dereferences it with !!, so nothing may use it before
    // setupViews has run.
    private var adapter: FoodGroupDragAdapter? = null
    // This same list instance is given to the adapter, so handleIntent clears and refills it in
    // place rather than replacing it.
    private val items: ArrayList<String> = ArrayList()
    private var touchCallback: DragTouchCallback? = null
    private var dragController: DragGestureHelper? = null
    // Raw extra from the latest intent. When the extra is absent it is null and items stays empty.
    private var billInfo: ArrayList<String>? = null
    // Sent back unchanged in the result. getIntExtra gives 0 when the extra is missing, and the
    // value is null only when the intent itself is null.
    var info: Int? = null
        private set


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sort_food_group)
        setupViews()
    }

    private fun setupViews() {
        adapter = FoodGroupDragAdapter(this, items)
        adapter!!.setListener(this)

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerDecoration.create(this, Color.parseColor("#EEEEEE"), 1))

        // Long-press dragging starts disabled here and on the gesture helper below. Only onTouch
        // enables it.
        touchCallback = DragTouchCallback(adapter)
        touchCallback!!.setLongPressDragEnabled(false)

        val itemTouchHelper = DragItemTouchHelper(touchCallback)
        itemTouchHelper.attachToRecyclerView(recyclerView)
        dragController = DragGestureHelper(itemTouchHelper)
        dragController!!.setLongPressEnabled(false)

        adapter!!.notifyDataSetChanged()
        mSave.setOnClickListener {
            // The result list is read from the adapter rather than from items.
            val it = adapter?.getItems()
            val intent = Intent()
            intent.putStringArrayListExtra("bill_info", it)
            intent.putExtra("info", info)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // Called last because handleIntent uses adapter!!, which must already exist.
        handleIntent(intent)
    }

    // A new intent replaces the whole list with that intent's "bill_info".
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    // Turns drag sorting off again
    override fun onReset() {
        // The null check covers calls that arrive before setupViews has created both helpers.
        if (touchCallback != null && dragController != null) {
            touchCallback!!.setLongPressDragEnabled(false)
            dragController!!.setLongPressEnabled(false)
        }
    }

    // Pressing an item turns drag sorting on
    override fun onTouch(event: MotionEvent?) {
        // Only ACTION_DOWN enables dragging. Every other action is ignored here.
        if (event!!.action == MotionEvent.ACTION_DOWN) {
            if (touchCallback != null && dragController != null) {
                touchCallback!!.setLongPressDragEnabled(true)
                dragController!!.setLongPressEnabled(true)
            }
        }
    }

    // For example, "bill_info" ["A","B"] gives two rows and shows the list, while a missing or
    // empty extra shows mEmptyLL instead.
    private fun handleIntent(intent: Intent?) {
        billInfo = intent?.getStringArrayListExtra("bill_info")
        info = intent?.getIntExtra("info",0)
        items.clear()
        billInfo?.forEach {
            items.add(it)
        }
        adapter!!.notifyDataSetChanged()
        if (items.size == 0) {
            showEmpty()
        } else {
            showContent()
        }
    }

    fun showContent() {
        recyclerView.visibility = View.VISIBLE
        mEmptyLL.visibility = View.GONE
    }

    fun showEmpty() {
        recyclerView.visibility = View.GONE
        mEmptyLL.visibility = View.VISIBLE
    }

    override fun onItemSelected(position: Int) {
    }

    override fun onPositionChanged(oldPos: Int, newPos: Int) {
    }

    override fun initPresenter() {
        val builder = DaggerShopComponent.builder()
        builder.setBaseModule(initSwipeBack())
        builder.setShopModule(OrderServiceConverter())
        builder.build().visit(this)
        // setView is called after the built component's visit call has received this activity.
        presenter.setView(this)
    }
}
