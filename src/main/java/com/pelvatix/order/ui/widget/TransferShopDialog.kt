/*
 * Centered dialog asking the user to confirm moving an order to the given shop. It names the shop,
 * offers a call to the shop's registered mobile, and calls listener on confirm. Setup runs in
 * onCreate, so views are bound on the first show(), and listener can be set any time before the
 * tap.
 */
package com.pelvatix.order.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import app.util.CommonUtils as DeviceUtils
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.GetTransferShopResponse
import kotlinx.android.synthetic.main.layout_transfer_list_dialog_alert.*

class TransferShopDialog(context: Context, private val shop: GetTransferShopResponse.ShopDOList) : Dialog(context, R.style.MyDialog) {

    var listener: ConfirmListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_transfer_list_dialog_alert)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        val window = window!!
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        window.attributes = layoutParams
        // A null or empty shopName gives an empty name in the message.
        val mShopName = if (shop.shopName.isNullOrEmpty()) "" else shop.shopName

        mContentTv.text = "转单后此订单将由湘菜馆（$mShopName）制作及配送，建议您提前做好沟通"

        mCloseIv.setOnClickListener { dismiss() }

        // Dials registerMobile only when it is non-empty and shows a toast otherwise; the dialog
        // dismisses in both cases.
        mContactShop.setOnClickListener {
            val phone = shop.registerMobile
            if (!phone.isNullOrEmpty()) {
                DeviceUtils.dialPhone(phone!!, context)
            } else {
                ToastUtils.showToast(context, "拨打的电话不能为空", 0)
            }
            dismiss()
        }
        mConfirm.setOnClickListener {
            // If no listener is set, confirm only dismisses.
            listener?.onConfirm()
            dismiss()

        }
    }





    interface ConfirmListener {
        fun onConfirm()
    }



}
