/*
 * Lets the user reorder a list of strings passed in by the caller and returns the resulting order
 * as the activity result. The strings arrive in the "bill_info" extra, along with an int "info"
 * extra, through onCreate or onNewIntent. handleIntent copies them into items, which backs the
 * StringDragAdapter on the RecyclerView. Long-press dragging stays off until onTouch sees a
 * touch-down, and onReset switches it off again. The save button returns the adapter's items and
 * info with RESULT_OK and then finishes.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.adapter.StringDragAdapter
import com.pelvatix.shop.dragsort.DividerDecoration
import com.pelvatix.shop.dragsort.DragGestureHelper
import com.pelvatix.shop.dragsort.DragItemTouchHelper
import com.pelvatix.shop.dragsort.DragTouchCallback
import com.pelvatix.shop.dragsort.TouchListener
import com.pelvatix.shop.presenter.view.IdleCallback
import com.pelvatix.shop.presenter.ReportPresenter
import java.io.Serializable

@Route(path = "/hualalapay_shop/food_group_sort")
class FoodGroupSortActivity : BaseMvpActivity<ReportPresenter>(), IdleCallback,TouchListener {

    private var adapter: StringDragAdapter? = null

    /**
     * Handed to the adapter when it is built and refilled in place by handleIntent, so the same
     * list object is kept for the activity's life.
     */
    private val items: ArrayList<String> = ArrayList()

    private var dragCallback: DragTouchCallback? = null

    private var dragController: DragGestureHelper? = null

    /**
     * The caller's "info" extra, or 0 when the intent lacks it. It is sent back unchanged on save.
     */
    private var info: Int ?= null

    private var billInfo: ArrayList<String>?= null

    override fun initPresenter() {
        DaggerShopComponent
                .builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        presenter.setView(this)
    }

    /**
     * Returns the stored info, which the save button reads when it builds the result intent.
     */
    fun initActivityComponent(): Int? {
        return info
    }

    /**
     * Must run after setContentView because it looks up views. handleIntent goes last because it
     * dereferences adapter with !! and would throw if the adapter did not exist yet.
     */
    private fun initViews() {
        adapter = StringDragAdapter(this, items)
        adapter!!.setListener(this)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager=LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter!!
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(DividerDecoration.create(this, Color.parseColor("#EEEEEE"), 1))
        dragCallback = DragTouchCallback(adapter!!)
        // The callback and the gesture helper both start with long-press drag disabled. onTouch
        // turns them on together.
        dragCallback!!.isLongPressDragEnabled = false
        val dragHelper = DragItemTouchHelper(dragCallback!!)
        dragHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.recyclerView))
        dragController = DragGestureHelper(dragHelper)
        dragController!!.isLongPressEnabled = false
        adapter!!.notifyDataSetChanged()

        findViewById<Button>(R.id.mSave).setOnClickListener{
            var intent = Intent()
            intent.putStringArrayListExtra("bill_info",adapter?.items)
            // The Int boxes to a Serializable Integer, and a null info is put as a null extra.
            intent.putExtra("info",initActivityComponent() as Serializable?)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        handleIntent(intent)
    }

    override fun onPositionChanged(fromPosition: Int, toPosition: Int) {

    }

    override fun onItemSelected(position: Int) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sort_food_group)
        initViews()
    }

    /**
     * Reuses the adapter built in onCreate, so a new launch swaps the shown strings without
     * rebuilding any views.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Switches long-press dragging back off on both objects, and does nothing if either one has
     * not been created yet.
     */
    override fun onReset() {
        val dragController = dragController
        val callback = dragCallback
        if (dragController != null && callback != null) {
            callback.isLongPressDragEnabled = false
            dragController.isLongPressEnabled = false
        }
    }

    /**
     * Only ACTION_DOWN enables dragging, so a later long press can start a drag. A null event
     * throws because of the !!.
     */
    override fun onTouch(event: MotionEvent?) {
        val dragController = dragController
        if (event!!.action == MotionEvent.ACTION_DOWN && dragController != null) {
            val callback = dragCallback
            if (callback != null) {
                callback.isLongPressDragEnabled = true
                dragController.isLongPressEnabled = true
            }
        }
    }

    private fun handleIntent(intent: Intent?) {
        // A missing "bill_info" leaves billInfo null, which gives an empty items list and shows
        // the empty view. Three strings, for example, give three rows and call showList.
        billInfo = intent?.getStringArrayListExtra("bill_info")
        info = intent?.getIntExtra("info",0)
        items.clear()
        billInfo?.let { items+=it }
        adapter!!.notifyDataSetChanged()
        if(items.size==0) showEmpty() else showList()
    }

    fun showEmpty() {
        findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        findViewById<LinearLayout>(R.id.mEmptyLL).visibility = View.VISIBLE
    }

    fun showList() {
        findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.mEmptyLL).visibility = View.GONE
    }

}
