/*
 * Lists the cloud speaker devices bound to the current shop and lets the user unbind one or start
 * binding a new one. onResume, pull-to-refresh and a successful unbind all call
 * initActivityComponent, which asks the presenter for devices. The presenter answers through
 * showDevice, which switches between the list layout and the empty layout and fills the adapter.
 * An unbind goes through a confirmation dialog on a row and calls presenter.unbindDevice, whose
 * result comes back in setDeviceEnabled and triggers a reload. Binding itself is handed off to
 * another route.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.GetDeviceResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.SpeakerPresenter
import com.pelvatix.shop.presenter.view.ShopDeviceView
import com.pelvatix.shop.ui.view.refreshlist.CustomDragListView
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import app.util.PreferenceStore

/**
 * 云音箱绑定
 */
@Route(path = "/hualalapay_shop/bind_acoustics")
class BindAcousticsActivity : BaseMvpActivity<SpeakerPresenter>(), ShopDeviceView, XListView.XListViewListener {

    /**
     * Created in setupViews, and nullable so that onRefresh and showDevice use safe calls.
     */
    private var adapter: SearchAdapter? = null

    override fun initPresenter() {
        val builder = DaggerShopComponent.builder()
        builder.setBaseModule(initSwipeBack())
        builder.orderServiceConverter(OrderServiceConverter())
        builder.build().visit(this)
        presenter.setView(this)
    }

    private fun initActivityComponent() {
        val groupId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        // Without a shop id no request is sent, and the screen keeps what it already shows.
        if (!shopId.isNullOrEmpty()) {
            presenter.getDevice(groupId.toString(),shopId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_acoustics)
        setupViews()
    }

    private fun setupViews() {
        adapter = SearchAdapter(this)
        val listView = findViewById<CustomDragListView>(R.id.mListView)
        listView.adapter = adapter
        listView.setOnOff(false)
        listView.setXListViewListener(this)
        listView.setPullLoadEnable(false)

        findViewById<TextView>(R.id.mBindBtn).setOnClickListener(BindWayClickListener)
    }

    /**
     * Reloading here, not only in onCreate, means a device bound on the bind-way screen shows up
     * on return.
     */
    override fun onResume() {
        super.onResume()
        initActivityComponent()
    }

    /**
     * The rows are cleared at once, and stopRefresh is called right after the request goes out, so
     * the header does not wait for showDevice.
     */
    override fun onRefresh() {
        adapter?.getDataList()?.clear()
        adapter?.notifyDataSetChanged()
        initActivityComponent()
        findViewById<CustomDragListView>(R.id.mListView).stopRefresh()
    }

    /**
     * Left empty because pull-load is disabled in setupViews, and the whole list comes in one
     * response.
     */
    override fun onLoadMore(msg: XListViewFooter?) {
    }

    override fun showDevice(deviceList: GetDeviceResponse) {

        // Both a null and an empty list show the unbound layout, and the adapter is left untouched
        // in that branch.
        if (deviceList.deviceList == null || deviceList.deviceList?.size == 0) {
            findViewById<LinearLayout>(R.id.mBindLL).visibility = View.GONE
            findViewById<LinearLayout>(R.id.mUnBindLL).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.mBindLL).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.mUnBindLL).visibility = View.GONE

            adapter?.setDataList(deviceList.deviceList)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Only true triggers a reload, while false leaves the list as it is.
     */
    override fun setDeviceEnabled(dto: Boolean) {
        if(dto){
            initActivityComponent()
        }
    }

    inner class SearchAdapter(private val context: Context) : PagerListAdapter<GetDeviceResponse.DeviceList>(context) {

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_bind_acoustics_list
        }

        /**
         * The ViewHolder is cached in the view's tag, so the child lookups run once per recycled
         * row.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup?): View {
            var view = convertView
            var holder = view.tag as ViewHolder?
            if (holder == null) {
                holder = ViewHolder(view)
                view.tag = holder
            }
            val item = getItemData(position)
            item?.let { it ->
                it.deviceType?.let {
                    var name = it
                    holder.nameView.setText(if (name.isEmpty()) "" else name)
                }
                // A new listener is set on each bind and captures this row's item, so the dialog
                // unbinds the device shown in that row.
                holder.unbindView.setOnClickListener {
                    //解绑云音箱
                    val dialog = AlertDialog.Builder(context)
                            .setTitle("确定要解绑云音箱？")
                            .setMessage("解绑后,语音将无法通过云音箱进播报 您确认解绑么？")
                            .setPositiveButton(R.string.dailog_exit_btn_confirm, DialogInterface.OnClickListener { _, _ ->
                                val deviceID = item.deviceID
                                val groupId = PreferenceStore.getInt("groupID")
                                val shopId = PreferenceStore.getString("shopId")

                                // The request is skipped when either id is empty, but the dialog
                                // still closes.
                                if (!shopId.isNullOrEmpty() && !deviceID.isNullOrEmpty())
                                    presenter.unbindDevice(groupId.toString(), shopId, deviceID)
                            })
                            .setNegativeButton(R.string.dailog_exit_btn_cancel, CancelDialogListener)
                            .create()
                    dialog.show()
                    // AlertDialog.getButton returns the buttons only after show(), so the colors
                    // have to be set after that call.
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF9B2A"))   //确定
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"))   //取消
                }
            }
            return view
        }

        /**
         * The not-null assertions require the item layout to contain both ids, or the first bind
         * throws.
         */
        private inner class ViewHolder(view: View) {
            val nameView: TextView = view.findViewById<TextView>(R.id.mAcousticsName)!!
            val unbindView: TextView = view.findViewById<TextView>(R.id.mUnBind)!!
        }
    }

    /**
     * Does nothing, so tapping cancel just lets AlertDialog close the dialog.
     */
    private object CancelDialogListener : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }

    /**
     * A stateless shared object. Navigation has no request code, and a new device appears through
     * the reload in onResume.
     */
    private object BindWayClickListener : View.OnClickListener {

        override fun onClick(view: View?) {
            //绑定云音箱
            ARouter.getInstance().build("/hualalapay_shop/bind_acoustics_way").navigation()
        }
    }
}
