package com.pelvatix.order.ui.activity

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.DeliveryShopRes
import com.pelvatix.order.presenter.DeliveryPresenter
import com.pelvatix.order.view.RiderView

@Route(path = "/hualalapay_order/dilivery")
class OrderDiliveryActivity : BaseMvpActivity<DeliveryPresenter>(), RiderView {

    companion object ToastHelper {
        // Reuses a single toast so repeated messages replace each other
        private fun showToast(context: Context, message: String) {
            if (toast == null) {
                // The application context keeps the cached toast from holding on to the activity
                // that first showed it.
                toast = Toast.makeText(context.applicationContext, message, Toast.LENGTH_LONG)
            } else {
                toast!!.setText(message)
                // The reused toast is reset to long duration on every call, matching the first
                // creation.
                toast!!.duration = Toast.LENGTH_LONG
            }

            toast!!.show()
        }
    }

    inner class ShopAdapter : PagerListAdapter<DeliveryShopRes.Shop>() {
        override fun getItemLayoutId(i: Int): Int {
            return R.layout.item_shop_list;
        }

        /**
         * The code strings "-1" and "120" share one logo; every other listed code has its own.
         */
        private fun bindLogoAndName(datum: DeliveryShopRes.Shop, viewHolder: GridViewHolder) {
            // An empty or null name clears the label and uses the default icon regardless of code.
            if (datum.name.isNullOrEmpty())
            {
                viewHolder.nameTv.text = ""
                viewHolder.shopLogo.setImageResource(R.drawable.ic_delivery_zidingyi_selected)
            }
            else{
                // A non-empty name requires a non-null code, because `!!` throws here before any
                // logo is set.
                if (datum.code!! == "-1")
                {
                    viewHolder.shopLogo.setImageResource(R.drawable.icon_jiguangsuda)
                }
                // 美团
                else if (datum.code!! == "1")
                {
                    viewHolder.shopLogo.setImageResource(R.drawable.icon_meit)
                }
                // 达达
                else if (datum.code!! == "4")
                {
                    viewHolder.shopLogo.setImageResource(R.drawable.icon_dadaqishi)
                }
                // 顺丰
                else if (datum.code!! == "5")
                {
                    viewHolder.shopLogo.setImageResource(R.drawable.icon_shunfeng)
                }
                // 蜂鸟
                else if (datum.code!! == "2")
                {
                    viewHolder.shopLogo.setImageResource(R.drawable.icon_fengniao)
                }
                // 闪送
                else if (datum.code!! == "9")
                {
                    viewHolder.shopLogo.setImageResource(R.drawable.icon_shansong)
                }
                // 蜂鸟急配
                else if (datum.code!! == "24")
                {
                    viewHolder.shopLogo.setImageResource(R.drawable.icon_fengniaojipei)
                }
                // 美团跑腿
                else if (datum.code!! == "29")
                {
                    viewHolder.shopLogo.setImageResource(R.drawable.icon_meituanpaotui)
                }
                else if (datum.code!! == "102")
                {
                    viewHolder.shopLogo.setImageResource(R.drawable.icon_paotui)
                }
                // 点我达
                else if (datum.code!! == "101")
                {
                    viewHolder.shopLogo.setImageResource(R.drawable.icon_dianwoda)
                }
                // 蜂鸟众包
                else if (datum.code!! == "108")
                {
                    viewHolder.shopLogo.setImageResource(R.drawable.fengniao_zhongbao)
                }
                else if (datum.code!! == "120")
                {
                    // Code "120" deliberately shares the logo of code "-1".
                    viewHolder.shopLogo.setImageResource(R.drawable.icon_jiguangsuda)
                }
                // 安迅急配
                else if (datum.code!! == "121")
                {
                    viewHolder.shopLogo.setImageResource(R.drawable.anxunjipei)
                }
                // 爱跑腿
                else if (datum.code!! == "122")
                {
                    viewHolder.shopLogo.setImageResource(R.drawable.aipaotui)
                }
                // 快跑者
                else if (datum.code!! == "6")
                {
                    viewHolder.shopLogo.setImageResource(R.drawable.kuaipaozhe)
                }
                else
                {
                    // Unknown codes fall back to the same icon used when the name is empty, but
                    // the name is still shown.
                    viewHolder.shopLogo.setImageResource(R.drawable.ic_delivery_zidingyi_selected)
                }
                viewHolder.nameTv.text = datum.name
            }
        }

        private fun bindPrice(datum: DeliveryShopRes.Shop, viewHolder: GridViewHolder) {
            // Code "-1" never changes the message icon's visibility; other codes set it on every
            // bind.
            if (datum.code == "-1") {
                if (datum.price.isNullOrEmpty()) {
                    viewHolder.priceTv.text = "--"
                    viewHolder.priceTv.setTextColor(Color.parseColor("#666666"))
                } else {
                    // The price string is shown as given, e.g. "12.5" becomes "¥12.5"; missing
                    // prices show "--" in grey instead.
                    viewHolder.priceTv.text = "¥" + datum.price
                    viewHolder.priceTv.setTextColor(Color.parseColor("#FC5A25"))
                }
            } else {
                if (datum.price.isNullOrEmpty()) {
                    viewHolder.priceTv.text = "--"
                    viewHolder.priceTv.setTextColor(Color.parseColor("#666666"))
                    // 有信息
                    if (!datum.message.isNullOrEmpty()) {
                        viewHolder.messageIv.visibility = View.VISIBLE
                    }
                    else
                    {
                        viewHolder.messageIv.visibility = View.GONE
                    }

                } else {
                    viewHolder.priceTv.text = "¥" + datum.price
                    viewHolder.priceTv.setTextColor(Color.parseColor("#FC5A25"))
                    viewHolder.messageIv.visibility = View.GONE
                }
            }
        }


    }

    inner class ShopListAdapter(context: Context?) : PagerListAdapter<DeliveryShopRes.Shop>(context) {

    }

}
