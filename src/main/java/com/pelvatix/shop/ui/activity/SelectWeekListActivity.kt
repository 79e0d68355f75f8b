/*
 * Lets the user tick days of the week and returns the chosen days to the caller as an activity
 * result. Seven fixed rows are built in order, and checkedStates maps each row position to its
 * ticked flag. The adapter's bind step fills that map from weekInfo as a preselection and from
 * checkbox clicks, then sets each checkbox from it. The header's right button reads the same map
 * to build the WeekListResponse it returns. onCreate must set the layout before either init method
 * runs, because both look views up by id.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.BaseAdapter
import android.widget.CheckBox
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.dexafree.materialList.view.ExpandableHeightListView
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.data.protocol.response.WeekListResponse
import com.pelvatix.shop.presenter.ShopPreviewPresenter
import com.pelvatix.shop.presenter.view.ShopPreviewView
import com.kotlin.base.widgets.HeaderBar
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_shop/select_week")
class SelectWeekListActivity : BaseMvpActivity<ShopPreviewPresenter>(), ShopPreviewView {

    /**
     * Days to preselect, filled under the "week_info" key; rows are matched to it by label text,
     * not by position.
     */
    @JvmField
    @Autowired(name = "week_info")
    var weekInfo: WeekListResponse? = null

    /**
     * Row order is Monday to Sunday, so each index here is the position key used in checkedStates.
     */
    val weekList: ArrayList<WeekListResponse.WeekList> = ArrayList()
    // Whether each day position is checked, once the preselection or the user has set it
    val checkedStates: HashMap<Int, Boolean> = HashMap()

    private var adapter: BaseAdapter? = null

    /**
     * The component is built and given this activity before mPresenter is handed the view.
     */
    override fun initPresenter() {
        DaggerShopComponent
                .builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build().visit(this)
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_select_week)
        initHeaderRightButton()
        initWeekList()
    }

    /**
     * weekList is the adapter's data list, so adapter positions and weekList indexes stay the
     * same.
     */
    private fun initWeekList() {
        val monday = WeekListResponse.WeekList("星期一")
        val tuesday = WeekListResponse.WeekList("星期二")
        val wednesday = WeekListResponse.WeekList("星期三")
        val thusday = WeekListResponse.WeekList("星期四")
        val friday = WeekListResponse.WeekList("星期五")
        val saturday = WeekListResponse.WeekList("星期六")
        val sunday = WeekListResponse.WeekList("星期日")
        weekList.add(monday)
        weekList.add(tuesday)
        weekList.add(wednesday)
        weekList.add(thusday)
        weekList.add(friday)
        weekList.add(saturday)
        weekList.add(sunday)

        adapter = WeekListAdapter(this@SelectWeekListActivity, weekList, R.layout.item_week_list)
        val listView = findViewById<ExpandableHeightListView>(R.id.listView)
        listView.adapter = adapter
    }

    private fun initHeaderRightButton() {
        val headerBar = findViewById<HeaderBar>(R.id.mHeaderBar)
        // Only positions stored as true count; positions that were never bound or were unticked
        // are left out.
        headerBar.rightView.setOnClickListener {
            val postion = ArrayList<Int>()
            for ((key, value) in checkedStates) {
                if (value) {
                    postion.add(key)
                }
            }

            // Example: ticking Tuesday and Friday stores positions 1 and 4, so the result holds
            // weekList[1] and weekList[4], in the map's iteration order.
            if (postion.size > 0 && weekList.size > 0) {
                val lists = ArrayList<WeekListResponse.WeekList>()
                for (i in postion) {
                    val list = weekList[i]
                    if (list != null) {
                        lists.add(list)
                    }
                }
                val responses = WeekListResponse(lists)
                val intent = Intent()
                intent.putExtra("week_info", responses)
                setResult(RESULT_OK, intent)
                finish()

            } else {
                // With nothing ticked the result is still RESULT_OK, but it carries a
                // WeekListResponse with a null list, not an empty one.
                val responses = WeekListResponse(null)
                val intent = Intent()
                intent.putExtra("week_info", responses)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    inner class WeekListAdapter(context: Context, datas: MutableList<WeekListResponse.WeekList>, layoutId: Int)
        : CommonAdapter<WeekListResponse.WeekList>(context, datas, layoutId) {

        /**
         * Runs for each row as it is shown, so every step here must hold up when a row is bound
         * again or its view is reused.
         */
        override fun convert(holder: ViewHolder, list: WeekListResponse.WeekList, position: Int) {
            if (list.week.isNullOrEmpty()) {
                holder.setText(R.id.mWeekTypeTv, "")
            } else {
                holder.setText(R.id.mWeekTypeTv, list.week)
            }


            // Incoming days are matched by label text, and this runs on every bind of the row, so
            // only a day not yet in checkedStates takes the preselection.
            if (!weekInfo?.list.isNullOrEmpty()) {
                weekInfo?.list?.forEach {
                    if (it.week == list.week) {
                        checkedStates.getOrPut(position) { true }
                    }
                }
            }


            // A new listener replaces the one from the row's last bind, so a reused view writes to
            // its current position.
            holder.getView<CheckBox>(R.id.mSelectCb).setOnClickListener {
                val selCb = holder.getView<CheckBox>(R.id.mSelectCb)
                if (selCb.isChecked) {
                    checkedStates[position] = true
                } else {
                    // Unchecking stores false, so the preselection above does not tick it again.
                    checkedStates[position] = false
                }
            }

            // The box is set from the map each time because a reused view keeps its last checked
            // state; a position with no entry shows as unticked.
            if (checkedStates[position] == true) {
                holder.getView<CheckBox>(R.id.mSelectCb).isChecked = true
            } else {
                holder.getView<CheckBox>(R.id.mSelectCb).isChecked = false
            }
        }
    }
}
