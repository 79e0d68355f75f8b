/*
 * Builds the detail screen's fragment from values that ARouter fills in from the route's extras.
 * initSwipeBack copies each value into the fragment's argument Bundle under the same key it
 * arrived with, skipping nulls and empty strings, so the fragment sees an absent key rather than
 * an empty value.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseListViewActivity
import com.pelvatix.base.ui.fragment.BaseFragment
import com.pelvatix.shop.data.protocol.response.NewPayTerminal
import com.pelvatix.shop.data.protocol.response.NewTradeListRes
import com.pelvatix.shop.ui.fragment.AccoutDetailFragment
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_shop/accout_detail")
class AccoutDetailActivity : BaseListViewActivity() {

    @JvmField
    @Autowired(name = "pay_order_info")
    var payOrderInfo: NewTradeListRes.PayOrderInfoList? = null
    @JvmField
    @Autowired(name = "PayTerminal")
    var payInfo: NewPayTerminal.PayInfo? = null
    /**
     * String extras default to an empty string, which initSwipeBack treats the same as absent.
     */
    @JvmField
    @Autowired(name = "refundInfo")
    var refundInfo: String? = ""
    @JvmField
    @Autowired(name = "flag")
    var flag: String? = ""
    @JvmField
    @Autowired(name = "originalOrder")
    var originalOrder: String? = ""
    @JvmField
    @Autowired(name = "account_detail_flag")
    var accountDetailFlag: String? = ""

    /**
     * Serializable objects are checked only for null, and strings for null or empty; the bundle is
     * attached as arguments before the fragment is returned.
     */
    override fun initSwipeBack(): BaseFragment {
        val searchDetailFragment = AccoutDetailFragment()
        val bundle = Bundle()
        if (payInfo != null) {
            bundle.putSerializable("PayTerminal", payInfo)
        }
        if (!refundInfo.isNullOrEmpty()) {
            bundle.putString("refundInfo", refundInfo)
        }
        if (payOrderInfo != null) {
            bundle.putSerializable("pay_order_info", payOrderInfo)
        }
        if (!flag.isNullOrEmpty()) {
            bundle.putString("flag", flag)
        }
        if (!originalOrder.isNullOrEmpty()) {
            bundle.putString("originalOrder", originalOrder)
        }
        if (!accountDetailFlag.isNullOrEmpty()) {
            bundle.putString("account_detail_flag", accountDetailFlag)
        }
        searchDetailFragment.arguments = bundle
        return searchDetailFragment
    }


}
