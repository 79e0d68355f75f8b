/*
 * Lists a shop's table areas, loaded through the presenter with the group and shop IDs kept in
 * preferences, and works in one of two modes. If no `areaInfo` was routed in, tapping a row opens
 * the add-area route with that row's area, and every row shows a right arrow. If `areaInfo` was
 * routed in, the list acts as a picker: tapping a row returns that area as the activity result,
 * and only the row with the matching `areaID` shows a check. `onCreate` wires the list before the
 * first `onResume` load. Results come back through `onGroupbyAreaLoaded`, which replaces the
 * adapter data.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryGroupbyAreaResponse
import com.pelvatix.shop.data.protocol.response.QueryGroupbyAreaResponse.ShopAreaGroup
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.TableAreaGroupPresenter
import com.pelvatix.shop.presenter.view.GroupbyAreaCallback
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_hxb_area_manager.*

/**
 * des:桌位管理列表activity
 */
@Route(path = "/hualalapay_shop/area_manager_list")
class AreaManagerListActivity : BaseMvpActivity<TableAreaGroupPresenter>(), GroupbyAreaCallback, XListView.XListViewListener {

    // Filled by ARouter from the "area_info" extra; whether it is null picks the browse mode or
    // the picker mode in `AreaAdapter`.
    @Autowired(name = "area_info")
    @JvmField
    var areaInfo: ShopAreaGroup? = null

    private var adapter: AreaAdapter? = null

    // Pull-to-load-more is switched off because the whole area list arrives in one response;
    // `mEmptyLL` is shown by the list whenever the adapter has no rows.
    private fun initActivityComponent() {
        mHeaderBar.rightView.setOnClickListener(AddAreaClickListener)
        adapter = AreaAdapter(this)
        listView.setAdapter(adapter)
        listView.setOnOff(false)
        listView.setXListViewListener(this)
        listView.setPullLoadEnable(false)
        listView.setEmptyView(mEmptyLL)
    }

    private fun loadAreaList() {
        // The group ID is stored as an int and sent to the presenter as a string, while the shop
        // ID is stored as a string.
        val groupId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        presenter.loadGroupbyArea(groupId.toString(), shopId)
    }

    override fun initPresenter() {
        DaggerShopComponent.builder()
                .setBaseModule(initSwipeBack())
                .setOrderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        presenter.setView(this)
    }

    override fun onGroupbyAreaLoaded(response: QueryGroupbyAreaResponse) {
        val adapter = this.adapter
        val dataList = response.shopAreaList
        // Null data returns early; an empty list replaces the rows the adapter last held.
        if (adapter == null || dataList == null) return

        adapter.setData(dataList)
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_area_manager)
        initActivityComponent()
    }

    // `stopRefresh` is called right after the request is issued, not from `onGroupbyAreaLoaded`.
    override fun onRefresh() {
        loadAreaList()
        listView.stopRefresh()
    }

    // Left empty because `setPullLoadEnable(false)` in `initActivityComponent` keeps load-more
    // from being offered.
    override fun onLoadMore(mFooter: XListViewFooter) {

    }

    // Reloading on every resume makes areas added or edited on the add-area screen show up on
    // return.
    override fun onResume() {
        super.onResume()
        loadAreaList()
    }

    // Caches the row's three views and is stored in the row view's tag, so lookups run once per
    // inflated row.
    private class ViewHolder(view: View) {

        val nameView: TextView = view.findViewById<View>(R.id.mSideNameTv) as TextView

        val rootLayout: RelativeLayout = view.findViewById<View>(R.id.mRL) as RelativeLayout

        val rightIcon: ImageView = view.findViewById<View>(R.id.mRight) as ImageView

    }

    // A singleton object, so it holds no reference to the activity.
    private object AddAreaClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            ARouter.getInstance().build("/hualalapay_shop/add_area").navigation()
        }
    }

    // Declared `inner` so that rows can read `areaInfo` and call `setResult` and `finish` on the
    // activity.
    inner class AreaAdapter(context: Context) : PagerListAdapter<ShopAreaGroup>(context) {

        override fun getItemLayoutId(i: Int): Int {
            return R.layout.item_area_manager_list
        }

        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View? {
            val view: View = convertView

            var holder: ViewHolder?
            if (view.tag == null) {
                holder = ViewHolder(view)
                view.tag = holder
            } else {
                holder = view.tag as ViewHolder
            }

            // Any exception while binding is printed, and the row view is returned as far as it
            // was bound.
            try {
                if (getItemData(position) == null) return view
                val area = getItemData(position) as ShopAreaGroup

                val areaName = area.areaName
                if (areaName.isNullOrEmpty()) {
                    holder.nameView.text = ""
                } else {
                    holder.nameView.text = areaName
                }


                holder.rootLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (area == null) return
                        // Browse mode opens the add-area route with this area to edit it. Picker
                        // mode returns the area under the same "area_info" key with `RESULT_OK`
                        // and closes the list.
                        if (areaInfo == null) {
                            ARouter.getInstance().build("/hualalapay_shop/add_area")
                                    .withSerializable("area_info", area)
                                    .navigation()
                        } else {
                            val intent = Intent()
                            intent.putExtra("area_info", area)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                })

                // Because views are recycled, each branch sets the icon's visibility. For example,
                // with a selected `areaID` of 3, row 3 shows the check and row 5 hides the icon,
                // so no check stays behind on a reused row.
                if (areaInfo != null) {
                    if (areaInfo!!.areaID == area.areaID) {
                        holder.rightIcon.visibility = View.VISIBLE
                        holder.rightIcon.setImageResource(R.drawable.hxb_icon_check)
                    } else {
                        holder.rightIcon.visibility = View.GONE
                    }
                } else {
                    holder.rightIcon.visibility = View.VISIBLE
                    holder.rightIcon.setImageResource(R.drawable.hxb_icon_right)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return view
        }
    }

}
