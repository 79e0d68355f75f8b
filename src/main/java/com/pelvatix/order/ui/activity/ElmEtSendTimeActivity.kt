/*
 * Lets the user choose two delivery-time values, the inner and the outer time, and save them
 * through DeliveryTimePresenter. On create it asks the presenter for the stored values, which come
 * back through showMessage and fill the two labels, with 45 and 5 used when a value is missing.
 * Each row opens a NumberInputDialog with a fixed list of choices. The save button sends each
 * value in its own request, and showResult closes the screen only after both keys have reported
 * success.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.DeliveryTimePresenter
import com.pelvatix.order.view.ResultMessageView
import com.pelvatix.order.ui.widget.NumberInputDialog
import kotlinx.android.synthetic.main.activity_elm_send_time_set.*

@Route(path = "/hualalapay_order/eleme_et_set")
class ElmEtSendTimeActivity :BaseMvpActivity<DeliveryTimePresenter>(), ResultMessageView{

    // Each flag is set once its save request reports success. Both must be true before the screen
    // closes, whichever reply arrives first.
    private var innerSaved: Boolean = false
    private var outerSaved: Boolean = false

    private fun initActivityComponent() {
        rlInnerDistanceSet.setOnClickListener {
            // Strips the unit suffix to get the number, so "49分钟" gives "49". If the label lacks
            // the unit, the fallback "45" is used instead. toInt requires the remaining text to be
            // digits.
            val curInvoiceAmount = TvInnerTime.text.toString().substringBefore(getString(R.string.minute), "45")
            NumberInputDialog(this, null, intArrayOf(45, 47, 49, 51, 53, 55, 57, 60), curInvoiceAmount.toInt(), {
                TvInnerTime.text = "$it${getString(R.string.minute)}"
            }).show()
        }

        rlOuterDistanceSet.setOnClickListener {
            val curInvoiceAmount = TvOuterTime.text.toString().substringBefore(getString(R.string.minute), "5")
            NumberInputDialog(this, null, intArrayOf(5,6,7,8,9,10), curInvoiceAmount.toInt(), {
                TvOuterTime.text = "$it${getString(R.string.minute)}"
            }).show()
        }

        mSaveBtn.setOnClickListener {
            val inner = TvInnerTime.text.toString().substringBefore(getString(R.string.minute), "45")
            val outer = TvOuterTime.text.toString().substringBefore(getString(R.string.minute), "5")
            // The second argument comes back as the url of showResult, which is how the two
            // replies are told apart.
            presenter.saveDeliveryParams(hashMapOf("elmIn3kmDeliveryTime" to inner), "elmIn3kmDeliveryTime")
            presenter.saveDeliveryParams(hashMapOf("elmOut3kmIncreaseTime" to outer), "elmOut3kmIncreaseTime")
        }

    }

    private fun loadSettings() {
        presenter.loadDeliveryTime()
    }

    override fun initPresenter() {
        DaggerOrderComponent.builder().apply {
            baseComponent(initSwipeBack())
            orderServiceHolder(OrderServiceHolder())
            // setView must come after inject, because presenter is only set by the injection.
            build().inject(this@ElmEtSendTimeActivity)
            presenter.setView(this@ElmEtSendTimeActivity)
        }
    }


    override fun showMessage(page: String?, time: String?) {
        if(!page.isNullOrEmpty()) {
            TvInnerTime.text = "${page}分钟"
        }else {
            TvInnerTime.text = "45"+"分钟"
        }
        if(!time.isNullOrEmpty()) {
            TvOuterTime.text = "${time}分钟"
        }else {
            TvOuterTime.text = "5"+"分钟"
        }

    }

    override fun showResult(isSuccess: Boolean, url: String?) {
        if (isSuccess) {
            if ("elmIn3kmDeliveryTime" == url) {
                innerSaved = true
            }
            if ("elmOut3kmIncreaseTime" == url) {
                outerSaved = true
            }
            if(innerSaved&&outerSaved) {
                ToastUtils.show(this,"保存成功", Toast.LENGTH_SHORT)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_elm_send_time_set)
        loadSettings()
        initActivityComponent()
    }

    companion object

}
