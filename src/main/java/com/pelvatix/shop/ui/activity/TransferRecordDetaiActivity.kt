/*
 * Shows the detail screen for one transfer or withdrawal record that arrives through routing.
 * onCreate sets up the header bar and calls buildDetailCards. That method turns the record's
 * fields into label and value rows, then passes a title card and a key-value list card to
 * setCards. Rows for missing or empty fields are left out. Each amount row uses formatTwoDecimals
 * when the value is at least 1 and formatMoney otherwise. initPresenter wires a presenter through
 * Dagger, but the rows shown come only from the routed record.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.provider.ListCardProvider
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.data.protocol.response.WithdrawTransferListResNew
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.ItemMap
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.ShopDetailPresenter
import com.pelvatix.shop.presenter.view.ShopExportView
import com.pelvatix.shop.accountdetail.KeyValueAdapter
import com.pelvatix.shop.accountdetail.SettleDetailCard
import com.kotlin.base.widgets.HeaderBar
import java.math.BigDecimal

@Route(path = "/hualalapay_shop/transfer_history_detail")
class TransferRecordDetaiActivity : BaseFortuneWhiteMaterialListViewMvpActivity<ShopDetailPresenter>(), ShopExportView {
    /**
     * Record to display, named by the routing key in Autowired; when it is null, buildDetailCards
     * adds no cards and the screen shows only the header.
     */
    @JvmField
    @Autowired(name = "transfer_history_detail_info")
    var settleDetail: WithdrawTransferListResNew.SettleDetailList? = null
    /**
     * Only the value "1" is tested; it gives the counterparty row the withdrawal-account label,
     * and any other value, null included, gives the reciprocal-account label.
     */
    @JvmField
    @Autowired(name = "transfer_history_detail_info_type")
    var detailType: String? = null

    private fun initActivityComponent() {
        findViewById<HeaderBar>(R.id.mHeaderBar).setTitleText(R.string.fortune_transfer_record_detail_title)
        findViewById<HeaderBar>(R.id.mHeaderBar).leftView.visibility = View.VISIBLE
        buildDetailCards(settleDetail)
    }

    /**
     * 构建账单标题卡片
     */
    private fun buildTitleCard(settleDetail: WithdrawTransferListResNew.SettleDetailList): Card {
        // The title card gets the whole record through SettleDetailCard, so its content does not
        // depend on the rows built below.
        val titleBuilder = Card.Builder(BaseApplication.context!!)
                .withProvider(SettleDetailCard(settleDetail))
                .setLayout(R.layout.card_fortune_detail_title)
        return titleBuilder.endConfig().build()
    }

    /**
     * 构建账单详情卡片
     */
    private fun buildDetailCards(settleDetail: WithdrawTransferListResNew.SettleDetailList?) {
        // The whole build runs inside let, so a null record skips both the rows and setCards.
        settleDetail?.let {
            //构造列表信息数据源
            val itemMapList: MutableList<ItemMap> = mutableListOf()
            //交易对方账户
            val outUserName = it.outUserName ?: ""
            if (!outUserName.isNullOrEmpty()) {
                if (detailType == "1") {
                    itemMapList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_withdraw_account), outUserName))
                } else {
                    itemMapList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_reciprocal_account), outUserName))
                }

            }
            //交易类型
            val transTypeName = it.transTypeName ?: ""
            if (!transTypeName.isNullOrEmpty()) {
                itemMapList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_fortune_type), transTypeName))
            }
            //交易金额
            val transAmount = it.transAmount ?: ""
            // A non-numeric amount makes BigDecimal throw NumberFormatException here; "0.5" goes
            // to the formatMoney branch, "12" to formatTwoDecimals.
            if (!transAmount.isNullOrEmpty() && BigDecimal(transAmount) >= BigDecimal("1")) {
                itemMapList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_deal_money), String.format(BaseApplication.context!!.getString(R.string.tv_positive_without_symbols), CommonUtils.formatTwoDecimals(it.transAmount.toString()))))
            } else {
                itemMapList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_deal_money), String.format(BaseApplication.context!!.getString(R.string.tv_positive_without_symbols), CommonUtils.formatMoney(it.transAmount.toString()))))
            }
            //交易销售分佣
            var transSales: BigDecimal = BigDecimal("0")
            val transSalesCommission = it.transSalesCommission ?: ""
            if (!transSalesCommission.isNullOrEmpty()) {
                transSales = BigDecimal(transSalesCommission)
            }
            //原始交易金额
            var originTransAmount: BigDecimal = BigDecimal("0")
            if (!transAmount.isNullOrEmpty()) {
                originTransAmount = BigDecimal(transAmount)
            }
            //根据交易类型划分
            val tradeTypeInt = it.transType
            // Types 200 to 299 show a charge-off row; only 201 subtracts commission, e.g. amount
            // 100.00 and commission 2.50 give 97.50, while type 202 shows 100.00.
            if (tradeTypeInt != null && tradeTypeInt >= 200 && tradeTypeInt < 300) {
                var chargeOffAmount = originTransAmount
                if (tradeTypeInt == 201) {
                    chargeOffAmount = originTransAmount.subtract(transSales)
                }
                itemMapList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_charge_off_money), if (chargeOffAmount >= BigDecimal("1")) String.format(BaseApplication.context!!.getString(R.string.tv_positive_without_symbols), CommonUtils.formatTwoDecimals(chargeOffAmount.toString())) else String.format(BaseApplication.context!!.getString(R.string.tv_positive_without_symbols), CommonUtils.formatMoney(chargeOffAmount.toString()))))
            } else {
                // Other types, and a null type, show an earning row only when both amount and
                // commission are present, e.g. 0.80 minus 0.10 gives 0.70, which is below 1 and so
                // uses formatMoney.
                if (!transAmount.isNullOrEmpty() && !transSalesCommission.isNullOrEmpty()) {
                    val earnAmount = BigDecimal(transAmount).subtract(BigDecimal(transSalesCommission))
                    itemMapList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_earning_money), if (earnAmount >= BigDecimal("1")) String.format(BaseApplication.context!!.getString(R.string.tv_positive_without_symbols), CommonUtils.formatTwoDecimals(earnAmount.toString())) else String.format(BaseApplication.context!!.getString(R.string.tv_positive_without_symbols), CommonUtils.formatMoney(earnAmount.toString()))))
                }
            }
            //交易销售分佣
            if (!transSalesCommission.isNullOrEmpty()) {
                // The commission row appears whenever the field is present, even for a zero value.
                itemMapList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_deal_sales), if (BigDecimal(transSalesCommission) >= BigDecimal("1")) String.format(BaseApplication.context!!.getString(R.string.tv_positive_without_symbols), CommonUtils.formatTwoDecimals(transSalesCommission.toString())) else String.format(BaseApplication.context!!.getString(R.string.tv_positive_without_symbols), CommonUtils.formatMoney(transSalesCommission.toString()))))
            }
            //状态
            val payStatus = it.payStatus ?: ""    //交易状态
            if (!payStatus.isNullOrEmpty()) {
                itemMapList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_state), payStatus))
            }
            //状态原因
            if (!payStatus.isNullOrEmpty() && it.transType != null) {
                val checkRemark = it.checkRemark ?: ""    //拒绝理由
                if (payStatus == "提现失败") {
                    if (it.transType == 203) {
                        //提现失败显示状态原因
                        itemMapList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_reason), checkRemark))
                    }
                } else if (payStatus == "转账失败") {
                    if (it.transType == 205) {
                        itemMapList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_reason), checkRemark))
                    }
                }
            }
            //订单号
            val orderKey = it.orderKey ?: ""
            if (!orderKey.isNullOrEmpty()) {
                itemMapList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_order_number_transfer_record), orderKey))
            }
            //支付单号
            val payOrderKey = it.payOrderKey ?: ""
            if (!payOrderKey.isNullOrEmpty()) {
                itemMapList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_order_pay), payOrderKey))
            }
            //发起时间
            it.transCreateTime?.let {
                itemMapList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_sponsor_time), CommonUtils.formatTimestamp(it.toString())))
            }
            //到账时间(成功状态下才显示)
            if (!payStatus.isNullOrEmpty()) {
                // The arrival time is shown only when the status text contains the word for
                // success, so pending or failed records omit it even if a success time exists.
                if (payStatus.contains("成功")) {
                    it.transSuccessTime?.let {
                        itemMapList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_to_account_time), CommonUtils.formatTimestamp(it.toString())))
                    }
                }
            }
            //转账备注
            val empRemark = it.empRemark ?: ""
            if (!empRemark.isNullOrEmpty()) {
                itemMapList.add(ItemMap(BaseApplication.context!!.getString(R.string.tv_transfer_remark), empRemark))
            }
            // The title card is added before the detail card, which sets their order on screen.
            val cardList = ArrayList<Card>()
            //账单详情标题卡片
            cardList.add(buildTitleCard(it))
            //账单详情明细卡片
            cardList.add(buildItemCard(itemMapList))
            setCards(cardList)
        }
    }

    /**
     * 账单键值对卡片
     *
     * @param itemMapList      账单详情数据
     */
    private fun buildItemCard(itemMapList: List<ItemMap>): Card {
        // Each ItemMap becomes one card_common_item row; the order of the list built above is the
        // order of the rows.
        val adapter: KeyValueAdapter = KeyValueAdapter(BaseApplication.context!!, itemMapList, R.layout.card_common_item)
        val cardBuilder = Card.Builder(BaseApplication.context!!)
                .withProvider(ListCardProvider())
                .setLayout(R.layout.card_common_fortune_list_no_dividing_line)
                .setAdapter(adapter)
        return cardBuilder.endConfig().build()
    }

    /**
     * The component is built with the swipe-back base module and an OrderServiceConverter and
     * visits this activity before mPresenter is touched. setView then links the presenter back to
     * this activity as its ShopExportView.
     */
    override fun initPresenter() {
        DaggerShopComponent
                .builder()
                .setBaseModule(initSwipeBack())
                .setOrderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        //关联view
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cards are built after super.onCreate, since findViewById needs a header bar view
        // with the mHeaderBar id to exist in the content.
        super.onCreate(savedInstanceState)
        initActivityComponent()
    }
}
