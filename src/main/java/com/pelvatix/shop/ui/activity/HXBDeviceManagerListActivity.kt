/*
 * Lists the shop's devices and opens a device's detail screen when its row is tapped. On creation
 * the activity reads groupID and shopId from PreferenceStore and asks DeviceInfoPresenter for the
 * device list. The presenter answers through showDeviceList, which either fills the list view with
 * a DeviceAdapter or shows the empty layout. Each row carries a DeviceClickListener that routes to
 * the detail screen with that device's record.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.GetDeviceInfoLstResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.DeviceInfoPresenter
import com.pelvatix.shop.presenter.view.ShopDeviceListView
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_hxb_device_manager.*

@Route(path = "/hualalapay_shop/device_manager_list")
class HXBDeviceManagerListActivity : BaseMvpActivity<DeviceInfoPresenter>(), ShopDeviceListView {

    private var adapter : BaseAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_device_manager)
        initViews();
        initActivityComponent()
    }

    private fun initActivityComponent() {
        val groupID = PreferenceStore.getInt("groupID")
        val shopID = PreferenceStore.getString("shopId")
        // Without a stored shopId no request is made, so showDeviceList is never called and
        // neither the list nor the empty layout has its visibility changed here.
        if(!shopID.isNullOrEmpty()) {
            presenter.getDeviceInfoLst(groupID.toString(), shopID)
        }
    }

    override fun initPresenter() {
        DaggerShopComponent.builder()
                .baseModule(initSwipeBack())
                .converter(OrderServiceConverter())
                .build().visit(this)
        presenter.setView(this)
    }

    // A null list and an empty list are handled alike: the empty layout is shown and the list view
    // is hidden.
    override fun showDeviceList(response: GetDeviceInfoLstResponse) {
        if(null != response.deviceInfoList) {
            val list = response.deviceInfoList
            if(list!!.size > 0) {
                mEmptyLL.visibility = View.GONE
                listView.visibility = View.VISIBLE
                // Each response builds a new adapter over the returned list rather than updating
                // the old one.
                adapter = DeviceAdapter(this, list, R.layout.item_device_manager_list)
                listView.setAdapter(adapter)
            } else {
                mEmptyLL.visibility = View.VISIBLE
                listView.visibility = View.GONE
            }
        } else {
            mEmptyLL.visibility = View.VISIBLE
            listView.visibility = View.GONE
        }
    }

    private fun initViews() {
    }

    // Binds one device record to each row of item_device_manager_list.
    inner class DeviceAdapter(context: Context, datas: List<GetDeviceInfoLstResponse.DeviceInfo>, layoutId: Int)
        : CommonAdapter<GetDeviceInfoLstResponse.DeviceInfo>(context, datas!!, layoutId) {

        /**
         * A blank name is written as an empty string rather than skipped, so a reused row does not
         * show the previous device's name, and the click listener is set again on every bind so
         * that the row opens its current device.
         */
        override fun convert(holder: ViewHolder, info: GetDeviceInfoLstResponse.DeviceInfo, position: Int) {
            if(!info.deviceName.isNullOrEmpty()) {
                holder.setText(R.id.mDeviceNameTv, info.deviceName)
            } else {
                holder.setText(R.id.mDeviceNameTv, "");
            }

            (holder.getView(R.id.mDeviceRL) as RelativeLayout).setOnClickListener(DeviceClickListener(info))
        }

    }
}
