/*
 * Displays the shop's payment subjects in a list and reloads them from the presenter every time
 * the screen resumes. The presenter reports back through onSubjectLoaded, which switches between
 * the empty layout and the list and installs a new adapter. The header's right button opens the
 * add-settle route with no extras, while tapping a row opens the same route with that row's detail
 * attached under "bill_info". initPresenter builds the Dagger graph and registers this activity as
 * the presenter's view.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ClickThrottle
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.SubjectPresenter
import com.pelvatix.shop.presenter.view.SubjectCallback
import com.pelvatix.shop.data.protocol.response.ShopSubjectQueryResponse
import com.pelvatix.shop.data.protocol.response.ShopSubjectQueryResponse.ShopSubjectDetail
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_choose_employee.*

/**
 * Activity that lists the shop's payment methods.
 */
@Route(path = "/hualalapay_shop/payment_method")
class PaymentMethodActivity : BaseMvpActivity<SubjectPresenter>() , SubjectCallback {


    // Stays null until the first non-empty response, then is replaced by a new adapter on each
    // such response.
    private var adapter: BaseAdapter ? = null

    // A single shared listener; ClickThrottle.isFastClick drops taps that come too close together
    // so the screen is not opened twice.
    object AddSettleClickListener : View.OnClickListener{

        override fun onClick(v: View?) {
            if (!ClickThrottle.isFastClick()) {
                ARouter.getInstance().build("/hualalapay_shop/add_settle_method").navigation()
            }
        }
    }

    private fun initActivityComponent() {
        mHeaderBar.setTitleText("支付方式")
        mHeaderBar.setRightText("添加")
        mHeaderBar.rightView.setTextColor(Color.parseColor("#FFFF9B2A"))
        mHeaderBar.rightView.setOnClickListener (AddSettleClickListener)
    }

    // The request is only sent when a non-null, non-empty shopId is stored; for example, shopId ""
    // skips the call and leaves the list unchanged.
    private fun loadSubjects(){
        val groupId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")

        if (shopId?.length != 0 && shopId != null)
            presenter.querySubject(groupId.toString(), shopId)

    }

    override fun initPresenter() {
        // Injection has to finish before the next line, because setView is called on the injected
        // presenter.
        DaggerShopComponent.builder().baseModule(initSwipeBack()).orderServiceConverter(OrderServiceConverter()).build().visit(this)
        presenter.setView(this)
    }

    override fun onSubjectLoaded(response: ShopSubjectQueryResponse) {


        // A null record list and an empty one both show the empty layout and hide the list.
        if (response.records != null){
            if (response.records.size > 0){
                //非空
                mEmptyLL.visibility = View.GONE
                listView.visibility = View.VISIBLE

                // Copies the records into a mutable list, since the adapter's constructor takes a
                // MutableList.
                val details = ArrayList<ShopSubjectDetail>()
                for (detail: ShopSubjectDetail in response.records) {
                    details.add(detail)
                }

                adapter = PaymentMethodAdapter(this, details, R.layout.card_payment_method_item)

                listView.setAdapter(adapter)

            }
            else{
                mEmptyLL.visibility = View.VISIBLE
                listView.visibility = View.GONE
            }


        }else {
            //为空
            mEmptyLL.visibility = View.VISIBLE
            listView.visibility = View.GONE
        }



    }

    class PaymentMethodAdapter( context: Context, datas: MutableList<ShopSubjectDetail>, resId: Int):
            CommonAdapter<ShopSubjectDetail>(context, datas, resId){
        /**
         * Binds one row: name, status text and colour, default checkbox, and a row click listener.
         */
        override fun convert(holder: ViewHolder, data: ShopSubjectDetail, position: Int) {

            if (!data?.subjectName.isNullOrEmpty())
                holder.setText(R.id.mPaymentTv,data?.subjectName)
            else
                holder.setText(R.id.mPaymentTv,"")
            // Only the exact string "1" counts as enabled; any other value, null included, shows
            // the disabled text in grey.
            if (data?.isActive == "1") {
                holder.setText(R.id.mStatus, "已启用")
                (holder.getView(R.id.mStatus) as TextView).setTextColor(Color.parseColor("#FF5CC419"))
            }else{
                holder.setText(R.id.mStatus, "已禁用")
                (holder.getView(R.id.mStatus) as TextView).setTextColor(Color.parseColor("#999999"))
            }
            // As with isActive, only "1" checks the default box; every other value clears it,
            // which also resets recycled rows.
            if (data?.isGlobal == "1")
                holder.setChecked(R.id.mDefault, true)
            else
                holder.setChecked(R.id.mDefault, false)

            (holder.getView(R.id.mRL) as RelativeLayout).setOnClickListener (SubjectClickListener(data))

        }

        /**
         * Holds the row's detail so the edit screen receives that record as a Serializable extra.
         */
        class SubjectClickListener(private var detail: ShopSubjectDetail):View.OnClickListener{
            override fun onClick(v: View?) {
                if (!ClickThrottle.isFastClick()) {
                    ARouter.getInstance().build("/hualalapay_shop/add_settle_method").withSerializable("bill_info", detail).navigation()
                }

            }

        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_employee)
        initActivityComponent()
    }

    override fun onResume() {
        super.onResume()

        // Reloading here rather than in onCreate lets the list refresh after returning from the
        // add or edit screen.
        loadSubjects()
    }

}
