/*
 * Shows the shop's food categories as a list and opens the add, edit and sort screens for them.
 * onCreate wires the buttons and binds ClassifyAdapter to the shared records list. Each onResume,
 * and each return from the sort screen, calls initActivityComponent. It asks the presenter for the
 * classes, and the presenter answers through onFoodClassLoaded. That callback refills records,
 * switches between the list and the empty layout, and then requests departments, whose callback
 * does nothing. initPresenter must have injected and bound the presenter before any of these
 * queries run.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.net.response.QueryShopDepartmentResponse
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.view.DepartmentFoodClassCallback
import com.pelvatix.shop.presenter.FoodClassPresenter
import app.util.PreferenceStore as PreferenceUtils
import kotlinx.android.synthetic.main.activity_new_classify_manager.*

@Route(path = "/hualalapay_shop/new_classify_manager")
class NewClassifyManagerActivity : BaseMvpActivity<FoodClassPresenter>(),
    DepartmentFoodClassCallback{

    // The adapter holds this same list object, so clearing and refilling it in onFoodClassLoaded
    // and calling notifyDataSetChanged updates the rows without building a new adapter.
    private val records = ArrayList<QueryShopFoodClassResponse.Records>()
    private val handler: Handler = Handler()

    // Stays null until initViews runs, which is why onFoodClassLoaded calls it through a safe
    // call.
    private var adapter: BaseAdapter?=null

    // Filled from the "from" extra during injection, then forwarded to the add and sort screens
    // and to queryFoodClasses; injection can set it to null when the extra is absent.
    @Autowired(name = "from")
    @JvmField
    var from: String? = ""

    @Autowired(name = "source")
    @JvmField
    var source:String? = null


    // Builds the shop component, lets it inject this activity's fields, including presenter, and
    // then registers this activity so the presenter's callbacks arrive here.
    override fun initPresenter() {
        DaggerShopComponent.builder()
            .setBaseModule(initSwipeBack())
            .setOrderServiceConverter(OrderServiceConverter())
            .build().visit(this)
        presenter.setView(this)
    }

    // groupID is stored as an int and sent as its decimal string, e.g. 12 becomes "12"; the from!!
    // requires that from is non-null by the time this runs.
    private fun initActivityComponent() {
        val groupId = PreferenceUtils.getInt("groupID")
        val shopId = PreferenceUtils.getString("shopId")
        presenter.queryFoodClasses(groupId.toString(),shopId,from!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_classify_manager)
        initViews()
    }

    // Reloading on every resume makes classes added or edited on the add_classify screen show up
    // on return.
    override fun onResume() {
        super.onResume()
        initActivityComponent()
    }

    private fun initViews(){
        mSaveBn.setOnClickListener {
            ARouter.getInstance()
                    .build("/hualalapay_shop/add_classify")
                    .withString("from", from)
                    .navigation()
        }
        // Request code 1004 is the value onActivityResult checks to reload the list after sorting.
        mHeaderBar.rightView.setOnClickListener {
            ARouter.getInstance()
                    .build("/hualalapay_shop/sort_classify")
                    .withString("from", from)
                    .navigation(this@NewClassifyManagerActivity, 1004)
        }
        // The adapter is created over records while it is still empty; rows appear only after the
        // first onFoodClassLoaded.
        adapter = ClassifyAdapter(this, records, R.layout.item_new_device_manager_list)
        listView.adapter = adapter
    }

    // records is cleared first, so a null or empty records field leaves nothing behind and shows
    // mEpyLL instead of the list; with, say, three records, they are added, the adapter is
    // notified and the list is shown.
    override fun onFoodClassLoaded(response: QueryShopFoodClassResponse) {
        records.clear()
        if(response.records!=null){
            if(response.records!!.size>0){
                records.addAll(response.records!!)
                adapter?.notifyDataSetChanged()
                mEpyLL.visibility = View.GONE
                listView.visibility = View.VISIBLE
            }else{
                mEpyLL.visibility = View.VISIBLE
                listView.visibility = View.GONE
            }
        }else{
            mEpyLL.visibility = View.VISIBLE
            listView.visibility = View.GONE
        }

        val groupId = PreferenceUtils.getInt("groupID")
        val shopId = PreferenceUtils.getString("shopId")
        // Every class load triggers a department query with the fixed arguments "1", "1", "0"; its
        // answer goes to onDepartmentLoaded, which has an empty body.
        presenter.queryDepartments( groupId.toString(),  shopId,"1", "1", "0")
    }

    override fun onDepartmentLoaded(response: QueryShopDepartmentResponse) {
    }

    // resultCode and data are not checked. Android delivers this before onResume, so on return
    // from the sort screen both this method and onResume start a class query.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // returning from the sort screen: reload the classes
        if(requestCode==1004){
            initActivityComponent()
        }
    }

    // It is an inner class so its click handler can read the activity's current from value.
    inner class ClassifyAdapter : CommonAdapter<QueryShopFoodClassResponse.Records> {

        constructor(context: Context, mDatas: List<QueryShopFoodClassResponse.Records>, itemLayoutId: Int)
                : super(context, mDatas, itemLayoutId) {
        }

        /**
         * Writing an empty string when the name is null or empty keeps a recycled row from showing
         * the previous record's name. A row click opens add_classify with the record as
         * "classify_info"; mSaveBn opens the same screen without a record.
         */
        override fun convert(holder: ViewHolder, record: QueryShopFoodClassResponse.Records, position: Int) {
            if(!record.foodCategoryName.isNullOrEmpty()){
            holder.setText(R.id.mDeviceNameET, record.foodCategoryName)
            }else{
                holder.setText(R.id.mDeviceNameET, "")
            }

            holder.getView<RelativeLayout>(R.id.mDeviceRL).setOnClickListener {
                ARouter.getInstance()
                        .build("/hualalapay_shop/add_classify")
                        .withString("from", from)
                        .withSerializable("classify_info", record)
                        .navigation()
            }
        }
    }

}
