/*
 * Lists the shop's rider remarks and lets the user add and delete them and see which one is the
 * default. Loading is a two-step chain on the presenter: loadRemarks asks for shop params,
 * showShopParams takes the default remark id and then requests the remark list, and showList
 * rebuilds the shared remarks list that the adapter reads. The chain restarts on every onResume,
 * on pull-to-refresh and after each add or delete callback that reports success. The header's
 * right button opens a BottomRemarkDialog, and its non-empty submissions are saved through the
 * presenter.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.data.net.response.QueryListResponse
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.BottomRemarkDialog
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse
import com.pelvatix.order.data.protocol.response.RemarkRes
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.RiderRemarkPresenter
import com.pelvatix.order.view.ShopListView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import kotlinx.android.synthetic.main.activity_remark_list.*

/**
 * @Description: 备注设置
 */
@Route(path = "/hualalapay_order/remark_list")
class RemarkListActivity : BaseMvpActivity<RiderRemarkPresenter>(), ShopListView,XListView.XListViewListener{

    // Holds the last dialog, so a repeat tap can dismiss one that is still showing before a new
    // dialog replaces it.
    var remarkDialog :BottomRemarkDialog?=null
    private var adapter:BaseAdapter?= null
    // The same list instance is passed to RemarkAdapter; showList changes it in place and then
    // notifies, so the adapter keeps seeing current data only while this reference stays the same.
    private var remarks = arrayListOf<RemarkRes.Name>()
    // Holds the id of the default remark taken from the "riderRemarkDefault" shop param; it stays
    // empty until showShopParams finds a non-empty value, and the adapter compares it with each
    // remark's id.
    var defaultRemark=""
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remark_list)
        initViews()
    }

    private fun loadRemarks(){
        presenter.loadShopParams()
    }
    private fun initViews() {
        mHeaderBar.rightView.setTextColor(Color.parseColor("#FFFFFF"))


        mHeaderBar.rightView.setOnClickListener {
            if(remarkDialog!=null&&remarkDialog!!.isShowing)
                remarkDialog!!.dismiss()
            remarkDialog= BottomRemarkDialog(this)
            remarkDialog?.show()
            remarkDialog?.setListener(object :BottomRemarkDialog.RemarkDialogListener{
                override fun onSubmit(remark: String) {
                    if(remark.isNotEmpty())
                        // Blank input is ignored; the remark is saved under the "shop:param" group
                        // and the "rider_remark" key, and success comes back through
                        // onListRefresh.
                        presenter.saveRiderRemark("shop:param","rider_remark",remark)
                }
            })
        }

        adapter = RemarkAdapter(this, remarks, com.pelvatix.order.R.layout.item_remark_list)
        listView.setAdapter(adapter)
        listView.setOnOff(false)
        listView.setXListViewListener(this)
        listView.setPullLoadEnable(true)
        // The list shows mEpyLL whenever the adapter has no rows.
        listView.setEmptyView(mEpyLL)
        // Opens the default-remark screen through the shared listener object.
        mSetRemark.setOnClickListener (SetDefaultRemarkClickListener)
    }

    // Builds the Dagger order component from the base activity component, injects the presenter
    // and then attaches this view to it.
    override fun initPresenter() {
        val orderComponent = DaggerOrderComponent.builder()
        orderComponent.baseComponent(activityComponent)
        orderComponent.orderServiceHolder(OrderServiceHolder());
        orderComponent.build().inject(this)
        presenter.setView(this)
    }

    // stopRefresh runs right after the load is started, so the refresh header closes without
    // waiting for the network result.
    override fun onRefresh() {
        loadRemarks()
        listView?.stopRefresh()
    }

    override fun onResume() {
        super.onResume()
        loadRemarks()
    }

    // Called with true after a delete; it shows a toast and reloads the list, while false does
    // nothing.
    override fun onListFlag(f: Boolean) {
        if(f){
            ToastUtils.showToast(this,"删除成功",Toast.LENGTH_SHORT)
            loadRemarks()
        }
    }

    // Called with true after a remark is added; it shows a toast and reloads the list, while false
    // does nothing.
    override fun onListRefresh(isRefresh: Boolean) {
        if(isRefresh){
            ToastUtils.showToast(this,"添加成功",Toast.LENGTH_SHORT)
            loadRemarks()
        }

    }

    // There is no paging: load-more only collapses the footer and stops the loading state after
    // 1000 ms.
    override fun onLoadMore(mFooterView: XListViewFooter?) {
        mFooterView?.collapse();
        Handler().postDelayed(
                {
                    listView?.stopLoadMore()}, 1000)
    }

    // Keeps only params that have a non-empty localValue and a non-empty itemID; for example, a
    // param with a value but a null itemID is dropped, so every row has an id for the default
    // check and the delete button.
    override fun showList(list: QueryListResponse) {
        remarks.clear()
        list.shopParams?.forEach {
            if(it.localValue!=null&&it.localValue!!.isNotEmpty()
                    &&!it.itemID.isNullOrEmpty()){
                remarks.add(RemarkRes.Name(it.localValue,it.itemID))
            }
        }
        adapter?.notifyDataSetChanged()
    }

    // Scans all keys but reads only "riderRemarkDefault"; the remark list is requested here, after
    // defaultRemark has been set, so rows bind against the current default.
    override fun showShopParams(list: QueryShopParamsResponse) {

        list.data?.keys?.forEach {
            if(it == "riderRemarkDefault" ){
                list.data?.get(it)?.let { value ->
                    if(!value.isNullOrEmpty())
                        defaultRemark = value
                }
            }
        }
        presenter.loadRiderRemarks("shop:param","rider_remark")
    }
    inner class RemarkAdapter(context: Context, datas: MutableList<RemarkRes.Name>, layoutId: Int) : CommonAdapter<RemarkRes.Name>(context, datas, layoutId) {
        override fun convert(holder: ViewHolder, t: RemarkRes.Name, position: Int) {
            // A null or empty name is shown as blank text.
            if(t.remarkName.isNullOrEmpty())
                holder.setText(R.id.mNameTv, "" )
            else
                holder.setText(R.id.mNameTv, t.remarkName )


            // Marks the row whose id equals the default id; when the default is empty, no row is
            // marked.
            if(defaultRemark.isNotEmpty()&&defaultRemark.equals(t.id))
                holder.setVisible(R.id.mDefaultIV,true)
            else
                holder.setVisible(R.id.mDefaultIV,false)

            // The listener is set again on each convert because row views are reused; the result
            // of the delete comes back through onListFlag.
            holder.getView<ImageView>(R.id.mDeleteIV).setOnClickListener {
                if(t.id!=null&&t.id.isNotEmpty()){
                    presenter.deleteRiderRemark(t.id)
                }
            }

        }
    }
}
