/*
 * Verifies Douyin vouchers through a sequence of DouyinOrderPresenter callbacks. On create it
 * loads the authorised Douyin shops and keeps the first one's platformShopID. The query button
 * prepares the typed code, and showPrepare fills the list and stores preConsumeNo. The verify
 * button sends the picked vouchers with that number, and onAuthorizeResult closes the screen on
 * success. Picks are tracked by row position in the adapter, so every new prepare clears them
 * before the list is replaced.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.data.net.response.QueryShopAuthorizeResponse
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.request.CreateOrderAndCouponRequest
import com.pelvatix.order.data.protocol.response.PrepareResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.DouyinOrderPresenter
import com.pelvatix.order.view.AuthorizePrepareView
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_douyin_quan_he_xiao.*

/**
 * Verifies a Douyin voucher code: the code is prepared in the shop's authorised Douyin shop, which
 * lists the vouchers it holds; the ones picked are consumed with the prepare number.
 */
@Route(path = "/hualalapay_order/dou_yin_he_xiao")
class DouYinQuanKeXiaoActivity : BaseMvpActivity<DouyinOrderPresenter>(), AuthorizePrepareView {

    // The Douyin shop authorised for this shop; prepare sends it as thirdShopID.
    private var thirdShopId = ""

    // Null until the first prepare response arrives, and replaced on every later prepare.
    private var preConsumeNo: String? = null

    private lateinit var adapter: VoucherAdapter

    // Builds the Dagger component and injects this activity, then gives the presenter its view so
    // that responses to the requests sent in onCreate can call back.
    override fun initPresenter() {
        DaggerOrderComponent.builder().baseComponent(initSwipeBack()).orderServiceHolder(OrderServiceHolder()).build().inject(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_douyin_quan_he_xiao)
        mHeaderBar.setTitleText(R.string.douyinquan_hexiao)
        adapter = VoucherAdapter(this)
        mVoucherListView.adapter = adapter
        mQueryBtn.setOnClickListener {
            // The code is trimmed, and blank input only shows a toast. If no authorised shop has
            // arrived yet, thirdShopId is still the empty string when the request is sent.
            val code = mVoucherCodeEt.text.toString().trim()
            if (code.isEmpty()) {
                showToast(getString(R.string.input_douyin_voucher_code))
            } else {
                // PrepareReq takes the voucher code first, then the Douyin shop.
                presenter.loadPrepareOrder(code, thirdShopId)
            }
        }
        mHeXiaoBtn.setOnClickListener {
            // Picked positions are sorted so the vouchers go out in list order. For example, picks
            // {2, 0} become the vouchers of row 0 and then row 2, each with its maxCount.
            val vouchers = adapter.picked.sorted().map {
                val voucher = adapter.getItem(it)
                CreateOrderAndCouponRequest.ManualConsumeVoucherReqModel(voucher.voucherCode, voucher.maxCount)
            }
            if (vouchers.isEmpty()) {
                showToast(getString(R.string.pick_douyin_voucher))
            } else {
                // Only the timestamp, preConsumeNo and the voucher list are filled. The other nine
                // constructor positions are null.
                presenter.createOrderAndCoupon(CreateOrderAndCouponRequest(null, null, null, null, null,
                        System.currentTimeMillis(), null, null, null, null, preConsumeNo, vouchers))
            }
        }
        // groupID is stored as an int and sent as its string form. "DOUYIN" is the platform the
        // authorised shops are queried for.
        presenter.loadAuthorizedShops(PreferenceStore.getInt("groupID").toString(), PreferenceStore.getString("shopId"), "DOUYIN")
    }

    override fun showAuthorize(response: QueryShopAuthorizeResponse) {
        // Only the first authorised shop is used. With no shops or a null ID, thirdShopId keeps
        // its previous value.
        response.authorizedShops?.firstOrNull()?.platformShopID?.let { thirdShopId = it }
    }

    override fun showPrepare(prepare: PrepareResponse) {
        preConsumeNo = prepare.preConsumeNo
        // picked holds row positions, so it is cleared before the new records arrive. Otherwise
        // old picks would select rows of the new list.
        adapter.picked.clear()
        adapter.setItems(prepare.records)
        adapter.notifyDataSetChanged()
    }

    // On failure the screen stays open with the list and the picks unchanged.
    override fun onAuthorizeResult(success: Boolean) {
        if (success) {
            showToast(getString(R.string.douyin_voucher_verified))
            finish()
        } else {
            showToast(getString(R.string.douyin_voucher_not_verified))
        }
    }

    /** The vouchers of the prepared code; a row's box picks it, with the count it allows. */
    internal class VoucherAdapter(context: Context) : PagerListAdapter<PrepareResponse.HjdVoucherData>(context) {
        /**
         * The positions of the checked rows. getItemView restores each box's checked state from
         * this set every time a row is bound.
         */
        val picked = HashSet<Int>()

        override fun getItemLayoutId(position: Int): Int = R.layout.item_douyin_voucher

        override fun getItemView(position: Int, view: View, parent: ViewGroup): View {
            val voucher = getItem(position)
            val check = view.findViewById<CheckBox>(R.id.mVoucherCheck)!!
            check.text = voucher.voucherName
            check.isChecked = picked.contains(position)
            // The listener is replaced on every bind, so toggling a reused view updates the set
            // only for the position it currently shows.
            check.setOnClickListener { if (check.isChecked) picked.add(position) else picked.remove(position) }
            // A missing price or count is shown as empty text instead of "null".
            view.findViewById<TextView>(R.id.mVoucherPrice)!!.text = "¥${voucher.voucherBuyPrice ?: ""} x${voucher.maxCount ?: ""}张"
            view.findViewById<TextView>(R.id.mVoucherTime)!!.text = "有效期:${voucher.voucherBeginTime ?: ""}-${voucher.voucherEndTime ?: ""}"
            return view
        }
    }
}
