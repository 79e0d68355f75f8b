/*
 * Lets the user type or correct an address and hands it back to the calling screen as an
 * AddressResponse result. The starting address arrives as the serializable extra
 * key_selected_addr. It is read before the layout is set and is used to prefill the input.
 * Confirming through the header bar's right view returns a new AddressResponse under the same key
 * and then finishes.
 */
package com.pelvatix.order.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.data.net.response.AddressResponse
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.OrderExtraPresenter
import com.pelvatix.order.view.MemberView
import kotlinx.android.synthetic.main.activity_address_edit.*

@Route(path = "/hualalapay_order/search_address_search")
class AddressEditActivity : BaseMvpActivity<OrderExtraPresenter>(), MemberView{
    // Null when the caller passed no address; in that case the returned result carries null
    // coordinates.
    private var selectedAddress: AddressResponse? = null

    override fun initPresenter() {
        DaggerOrderComponent.create()
                .apply {
                    baseComponent(initSwipeBack())
                    module(OrderServiceHolder())
                }.build().inject(this)
        mPresenter.setView(this)
    }

    private fun initActivityComponent(){
        if (intent.getSerializableExtra("key_selected_addr") != null){
            selectedAddress = intent.getSerializableExtra("key_selected_addr") as AddressResponse
        }
    }

    private fun setupViews(){

        mDeleteIV.setOnClickListener{
            mSearchMangermentEv.setText("")
        }

        mHeaderBar.rightView.setOnClickListener {
            var keywords: String = mSearchMangermentEv.text.toString().trim()
            if (keywords.isEmpty()){
                ToastUtils.showToast(this@AddressEditActivity, "请输入地址", 0)
                return@setOnClickListener
            }

            // The typed text fills both of the first two fields, while latitude and longitude are
            // copied unchanged from the incoming address, so editing the text does not alter the
            // coordinates.
            var toReturn = AddressResponse(keywords, keywords, selectedAddress?.latitude, selectedAddress?.longitude)

            setResult(Activity.RESULT_OK, Intent().putExtra("key_selected_addr", toReturn))
            finish()
        }

        if (!selectedAddress?.name.isNullOrEmpty()) {
            mSearchMangermentEv.setText(selectedAddress?.name)

            // Puts the cursor after the prefilled name so typing continues at its end; a failure
            // here is only logged.
            try {
                mSearchMangermentEv.setSelection(selectedAddress?.name!!.length)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The clear icon is made visible here only when there was a name to prefill.
            mDeleteIV.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initActivityComponent()

        setContentView(R.layout.activity_address_edit)

        setupViews()
    }
}
