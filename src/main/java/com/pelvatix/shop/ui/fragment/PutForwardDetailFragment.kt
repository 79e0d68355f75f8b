/*
 * Shows the detail of one withdrawal settlement as a card list. The settlement ID comes from the
 * "settle_id" argument, the presenter loads the notice, and the callback turns each returned
 * notice into a card.
 */
package com.pelvatix.shop.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.withdraw.WithdrawNoticePresenter
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.view.MaterialListView
import com.pelvatix.provider.common.data.WithdrawNoticeNew
import com.pelvatix.shop.R
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.view.ShopWithdrawNoticeView
import com.pelvatix.shop.accountdetail.WithdrawNoticeCard
import com.kotlin.base.widgets.HeaderBar
import org.jetbrains.anko.backgroundColor

/*
 * 提现详情
 *
 */
class PutForwardDetailFragment : BaseAccoutMaterialListViewMvpFragment<WithdrawNoticePresenter>(), ShopWithdrawNoticeView {

    /**
     * Stays null or empty when the argument is missing, and then no load is requested.
     */
    private var settleId: String? = null

    /**
     * Wraps one notice in a WithdrawNoticeCard provider with the detail card layout.
     */
    private fun buildCard(wnn: WithdrawNoticeNew): Card = Card.Builder(context!!)
            .withProvider(WithdrawNoticeCard(wnn))
            .setLayout(R.layout.card_put_forward_detail)
            .endConfig()
            .build()

    private fun initActivityComponent() {
        // Runs from onViewCreated, so view is already set when these lookups happen.
        view!!.findViewById<HeaderBar>(R.id.mHeaderBar)!!.setTitleText(R.string.tv_title_detial)
        view!!.findViewById<HeaderBar>(R.id.mHeaderBar)!!.leftView.visibility = View.VISIBLE

        view!!.findViewById<MaterialListView>(R.id.mMaterialListView)!!.backgroundColor = Color.parseColor("#FFFFFF")
        val info = arguments
        if (null != info) {
            settleId = info.getString("settle_id")
        }
        if (!settleId.isNullOrEmpty()) {
            presenter.loadWithdrawNotice(settleId!!)
        }
    }

    /**
     * Each callback adds one more card; earlier cards are not removed.
     */
    override fun showWithdrawNotice(wnn: WithdrawNoticeNew) = addCard(buildCard(wnn))

    /**
     * Injection and setView must finish before initActivityComponent calls the presenter.
     */
    override fun initViews() {
        DaggerShopComponent
                .builder()
                .setBaseModule(activityComponent)
                .orderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        presenter.setView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActivityComponent()
    }

}
