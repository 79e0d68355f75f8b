/*
 * Shows the detail of one payment or refund record as a scrolling list of cards. On each resume,
 * readArguments reads an order summary and/or a pay-terminal record from the fragment arguments
 * and asks TradeDetailPresenter for the trade detail. onPayTerminalLoaded, the PayTerminalCallback
 * method, passes a loaded PayInfo to refreshCards. refreshCards clears the list and rebuilds it as
 * header cards, one card of labelled rows, and one card per refund entry. Which rows and cards
 * appear depends on shared fields filled from the arguments (payOrderInfo, payTerminalInfo, flag,
 * originalOrder) and on the consume-or-refund verdict from initActivityComponent.
 */
package com.pelvatix.shop.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.provider.ListCardProvider
import com.dexafree.materialList.view.MaterialListView
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.R
import com.pelvatix.shop.accountdetail.AccountDetailAdapter
import com.pelvatix.shop.accountdetail.PayInfoCard
import com.pelvatix.shop.accountdetail.RefundInfoCard
import com.pelvatix.shop.data.protocol.response.ItemMap
import com.pelvatix.shop.data.protocol.response.NewPayTerminal
import com.pelvatix.shop.data.protocol.response.NewPayTerminal.PayInfo
import com.pelvatix.shop.data.protocol.response.NewTradeListRes.PayOrderInfoList
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.TradeDetailPresenter
import com.pelvatix.shop.presenter.view.PayTerminalCallback
import com.kotlin.base.widgets.HeaderBar
import java.math.BigDecimal

class AccoutDetailFragment : BaseAccoutWhiteMaterialListViewMvpFragment<TradeDetailPresenter>(), PayTerminalCallback {
    /**
     * Order summary from the pay_order_info argument. When it is set and flag is empty, its
     * transType chooses between consume rows and refund rows. Any transType containing REFUND, in
     * any case, counts as a refund.
     */
    private var payOrderInfo: PayOrderInfoList? = null
    /**
     * Pay-terminal record from the PayTerminal argument. When it is set, the screen always gets
     * the refund layout: header mode 2, refund amount, refund status, refund time and old order
     * numbers.
     */
    private var payTerminalInfo: PayInfo? = null
    /**
     * Copied from payTerminalInfo in readArguments and used only there, as the receiver while the
     * query is built. currentOrder below does the same for payOrderInfo.
     */
    private var currentPayInfo: PayInfo? = null
    private var currentOrder: PayOrderInfoList? = null
    /**
     * Passed to AccountDetailAdapter. Code here only ever sets it to true, so after one refund
     * rebuild it stays true for later rebuilds of this fragment instance.
     */
    private var isRefund = false
    /**
     * Third query argument for a terminal record that carries refundInfo. In that case a null or
     * empty value blocks the query and shows a toast instead.
     */
    private var refundInfoText: String? = null
    /**
     * A non-empty flag turns off every row, header, refund card and query that depends on
     * payOrderInfo. The payTerminalInfo-driven parts are not affected.
     */
    private var flag: String? = ""
    /**
     * A non-empty originalOrder marks a consumption detail. initActivityComponent then returns 1,
     * the header uses mode 3, consume rows are shown, and every refundInfo entry gets a refund
     * card.
     */
    private var originalOrder: String? = ""
    /**
     * Not read here. It is only passed on to AccountDetailAdapter and RefundInfoCard.
     */
    private var accountDetailFlag: String? = ""
    private fun initHeaderBar() {
        // requireView throws if the view does not exist yet. This is only called from
        // onViewCreated, after super, where the view is present.
        val headerBar = requireView().findViewById<HeaderBar>(R.id.mHeaderBar)!!
        headerBar.setTitleText(R.string.tv_title_detial)
        headerBar.getLeftView().visibility = View.VISIBLE
    }

    override fun onPayTerminalLoaded(payTerminal: NewPayTerminal) {
        if (payTerminal.payInfo != null) {
            // Each call rebuilds the whole card list from the given payload. When both payInfo and
            // refundInfo are present, a consumption detail keeps the payInfo cards and any other
            // detail is rebuilt from refundInfo.
            refreshCards(payTerminal.payInfo)
        }
        // A payload with refundInfo but no payInfo passes this test without consulting
        // initActivityComponent, so a refund-only payload is shown for either kind of screen.
        if (payTerminal.refundInfo != null && (payTerminal.payInfo == null || initActivityComponent() == 0)){
            refreshCards(payTerminal.refundInfo)
        }
    }

    override fun initViews() {
        // presenter is used on the next line, so this component chain has to be built and visit
        // called first.
        DaggerShopComponent
                .builder()
                .setBaseModule(activityComponent)
                .setOrderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        presenter.setView(this)
    }


    // 1 for a consumption detail, 0 otherwise
    fun initActivityComponent(): Int {
        // The checks run in a fixed priority. A non-empty originalOrder wins over both argument
        // objects, and payTerminalInfo wins over payOrderInfo.
        if (!originalOrder.isNullOrEmpty()) {
            return 1
        } else if (payTerminalInfo != null) {
            return 0
        } else if (payOrderInfo != null) {
            payOrderInfo?.apply {
                // The match ignores case: transType "SALE_REFUND" gives 0 and "SALE" gives 1. A
                // null transType throws at the !! here.
                return if (!transType!!.contains("REFUND", true)) 1 else 0
            }
        }
        // Reached when neither argument object is set, which counts as non-consumption.
        // refreshCards then adds the refundOrderKey row.
        return 0
    }


    /**
     * Runs from onResume, so every return to this screen re-reads the same arguments and sends the
     * queries again. Because refreshCards clears the list before rebuilding, repeated answers
     * replace cards rather than stacking them.
     */
    fun readArguments() {
        arguments?.apply {
            // The value is fetched twice and cast without a check. A stored value of another type
            // throws ClassCastException.
            if (getSerializable("pay_order_info") != null) {
                payOrderInfo = getSerializable("pay_order_info") as PayOrderInfoList
            }
            if (getSerializable("PayTerminal") != null) {
                payTerminalInfo = getSerializable("PayTerminal") as PayInfo
            }
            if (getString("refundInfo") != null) {
                refundInfoText = getString("refundInfo")
            }
            // Only non-empty strings overwrite these fields. An absent or empty argument leaves
            // the previous value in place.
            if (!getString("flag").isNullOrEmpty()) {
                flag = getString("flag")
            }
            if (!getString("originalOrder").isNullOrEmpty()) {
                originalOrder = getString("originalOrder")
            }
            if (!getString("account_detail_flag").isNullOrEmpty()) {
                accountDetailFlag = getString("account_detail_flag")
            }


            // If both argument objects are present, this branch and the terminal branch below both
            // run, so one resume can send two queries.
            payOrderInfo?.apply {
                if (flag.isNullOrEmpty()) {
                    currentOrder = payOrderInfo
                    currentOrder?.apply {
                        // The refund order key is sent only for a refund transType without
                        // originalOrder. Consume details and originalOrder details query with null
                        // instead.
                        if (originalOrder.isNullOrEmpty()) {
                            if (transType!!.contains("REFUND", true)) {
                                presenter.queryTradeDetail(payOrderNo!!, orderKey!!, refundOrderKey)
                            } else {
                                presenter.queryTradeDetail(payOrderNo!!, orderKey!!, null)
                            }
                        } else {
                            presenter.queryTradeDetail(payOrderNo!!, orderKey!!, null)
                        }
                    }
                }


            }
            payTerminalInfo?.apply {
                currentPayInfo = payTerminalInfo
                currentPayInfo?.apply {
                    // Whether the record carries refundInfo decides whether refundInfoText is
                    // required as the third argument.
                    if (refundInfo != null) {
                        if (payOrderKey == null || orderKey == null || refundInfoText.isNullOrEmpty()) {
                            // On a missing key this shows a short toast and sends no query, so the
                            // list keeps whatever it showed before.
                            Toast.makeText(requireActivity(), "参数异常", Toast.LENGTH_SHORT).show()
                        } else {
                            presenter.queryTradeDetail(payOrderKey!!, orderKey!!, refundInfoText!!)
                        }
                    } else {
                        if (payOrderKey == null || orderKey == null) {
                            Toast.makeText(requireActivity(), "参数异常", Toast.LENGTH_SHORT).show()
                        } else {
                            presenter.queryTradeDetail(payOrderKey!!, orderKey!!, null)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Arguments are re-read only after super.onResume has run.
        readArguments()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHeaderBar()
    }

    /**
     * payMode follows the caller: 1 for the order summary (with its transType), 2 for the terminal
     * record, 3 for an originalOrder detail.
     */
    private fun buildPayInfoCard(payInfo: PayInfo, payMode: Int, transType: String?): Card {
        val payInfoBuilder = Card.Builder(context!!)
        val payInfoCard = PayInfoCard(payInfo, payMode, transType)
        payInfoBuilder.withProvider(payInfoCard)
        payInfoCard.setLayout(R.layout.card_accout_detail_title)
        // The Card.Builder is linked only through withProvider. The finished card comes from the
        // provider's endConfig().build(), and context!! throws once the fragment is detached.
        return payInfoCard.endConfig().build()
    }

    private fun buildTradeInfoCard(payOrder: PayOrderInfoList?, orderNum: String?, pay: PayInfo?, isRefund: Boolean, tradeInfos: MutableList<ItemMap>?): Card {
        // The adapter gets the rows in insertion order, together with the order summary, orderNum,
        // the refund marker and the item layout. It receives an empty orderNum when no refund
        // order number was found.
        val adapter = AccountDetailAdapter(context!!, payOrder, orderNum, isRefund, pay, tradeInfos, R.layout.card_common_item, accountDetailFlag, activity)
        val tradeDetailInfoBuilder = Card.Builder(context!!)
        val comListBuilder = ListCardProvider()
        tradeDetailInfoBuilder.withProvider(comListBuilder)
        comListBuilder.setLayout(R.layout.card_common_list)
        comListBuilder.setTitleResourceColor(R.color.text_light_dark)
        comListBuilder.setAdapter(adapter)
        return comListBuilder.endConfig().build()

    }

    /**
     * refundNum is the zero-based index of the entry in the payload's refundInfo list.
     */
    private fun buildRefundInfoCard(payOrder: PayOrderInfoList?, refundNum: Int, refund: PayInfo.RefundInfo, pay: PayInfo?): Card {
        val refundCardBuilder = Card.Builder(context!!)
        val refundCard = RefundInfoCard(payOrder, refundNum, refund, pay, accountDetailFlag, activity)
        refundCardBuilder.withProvider(refundCard)
        refundCard.setLayout(R.layout.card_refund_detail_first)
        return refundCard.endConfig().build()
    }


    private fun refreshCards(payTerminal: PayInfo?) {
        // The clear runs before the null check. A null payload therefore leaves an empty list, and
        // each rebuild starts from nothing.
        requireView().findViewById<MaterialListView>(R.id.mMaterialListView)!!.adapter?.clearAll()
        if (payTerminal == null) return
        val cards = arrayListOf<Card>()

        // Header choice. With originalOrder set and payTerminalInfo set, two headers are added,
        // mode 3 then mode 2. An order summary with a non-empty flag and no originalOrder gets no
        // header.
        if (originalOrder.isNullOrEmpty()) {
            payOrderInfo?.apply {
                if (flag.isNullOrEmpty()) {
                    cards.add(buildPayInfoCard(payTerminal, 1, transType))
                }
            }
        } else cards.add(buildPayInfoCard(payTerminal, 3, ""))


        payTerminalInfo?.apply {
            cards.add(buildPayInfoCard(payTerminal, 2, ""))
        }

        // Each ItemMap is a label/value row, shown in the order it is added. Moving an add block
        // moves that row on screen.
        val tradeInfos = mutableListOf<ItemMap>()
        if (!payTerminal.sellerName.isNullOrEmpty()) tradeInfos.add(ItemMap(getString(R.string.tv_deal_shop_name), payTerminal.sellerName!!))

        payOrderInfo?.apply {
            if (flag.isNullOrEmpty()) {
                payOrderInfo?.apply {
                    if (originalOrder.isNullOrEmpty()) {
                        // The transaction-type row comes from the order summary's transType,
                        // unless originalOrder forces the consume label.
                        if (transType!!.contains("REFUND", true)) {
                            tradeInfos.add(ItemMap(getString(R.string.tv_trans_type_name), "退款"))
                        } else tradeInfos.add(ItemMap(getString(R.string.tv_trans_type_name), "消费"))
                    } else {
                        tradeInfos.add(ItemMap(getString(R.string.tv_trans_type_name), "消费"))
                    }
                }
            }
        }

        payTerminalInfo?.apply {
            tradeInfos.add(ItemMap(getString(R.string.tv_trans_type_name), "退款"))
        }

        payTerminal.outTradeType.takeIf { !it.isNullOrEmpty() }?.let {
            val direct: String
            // A few fixed outTradeType codes map to fixed labels. Any other non-empty code gets
            // the catch-all label.
            direct = when (payTerminal.outTradeType) {
                "QUICK_PASS_ORDER" -> "示例支付"
                "CRM_NEW" -> "会员储值"
                "ORDER" -> "线上订单"
                "QUICK_WALLET_BOX" -> "钱包盒子"
                else -> "其他"
            }
            tradeInfos.add(ItemMap(getString(R.string.tv_deal_type_name), direct))
        }

        payTerminal.payWayType.takeIf { !it.isNullOrEmpty() }?.let {
            // The first matching case wins. "WEIXIN_PAY" gives WeChat and "UNIONPAY_QR" gives
            // UnionPay. "CMBCHINA" and "CCBCHINA" also fall through to UnionPay, while something
            // like "CASH" gets the other-way label.
            val payway = when {
                payTerminal.payWayType!!.contains("WEIXIN", true) -> context!!.getString(R.string.tv_pay_way_weixin)
                payTerminal.payWayType.contains("ALIPAY", true) -> context!!.getString(R.string.tv_pay_way_zhifubao)
                payTerminal.payWayType.contains("BANKCARD", true) -> context!!.getString(R.string.tv_pay_way_shortcut)
                !payTerminal.payWayType.contains("UNION", true)
                        && !payTerminal.payWayType.contains("CMBCHINA", true)
                        && !payTerminal.payWayType.contains("CCBCHINA", true) -> context!!.getString(R.string.tv_pay_way_other)
                else -> context!!.getString(R.string.tv_pay_way_unionpay)
            }
            // Skips the row if the chosen string resource is empty.
            if (payway.isNotEmpty()) tradeInfos.add(ItemMap(getString(R.string.tv_title_pay_method), payway))
        }

        payOrderInfo?.apply {
            if (flag.isNullOrEmpty()) {
                payOrderInfo?.apply {
                    if (originalOrder.isNullOrEmpty()) {
                        if (transType!!.contains("REFUND", true)) {
                            // Refund amount source: the first refundInfo entry's refundAmount, or
                            // the top-level refundAmount when refundInfo is null or has no
                            // entries. A missing amount shows a formatted zero.
                            isRefund = true
                            if (payTerminal.refundInfo!=null){
                                // An empty refundInfo list adds no refund row.
                                if (payTerminal.refundInfo.firstOrNull()!=null){
                                    if (!payTerminal.refundInfo[0].refundAmount.isNullOrEmpty()){
                                        // Amounts of 1 or more use formatTwoDecimals, smaller ones
                                        // use formatMoney: "12.3" takes the first path and "0.5"
                                        // the second. BigDecimal throws NumberFormatException on a
                                        // non-numeric amount.
                                        if (BigDecimal(payTerminal.refundInfo[0].refundAmount!!) >= BigDecimal("1")) tradeInfos.add(ItemMap(context!!.getString(R.string.tv_refund_unit), CommonUtils.formatTwoDecimals(payTerminal.refundInfo[0].refundAmount)))
                                        else tradeInfos.add(ItemMap(context!!.getString(R.string.tv_refund_unit), CommonUtils.formatMoney(payTerminal.refundInfo[0].refundAmount)))
                                    }else tradeInfos.add(ItemMap(context!!.getString(R.string.tv_refund_unit), CommonUtils.formatMoney("0")))

                                }else{
                                    if (!payTerminal.refundAmount.isNullOrEmpty()){
                                        if (BigDecimal(payTerminal.refundAmount!!) >= BigDecimal("1")) tradeInfos.add(ItemMap(context!!.getString(R.string.tv_refund_unit), CommonUtils.formatTwoDecimals(payTerminal.refundAmount)))
                                        else tradeInfos.add(ItemMap(context!!.getString(R.string.tv_refund_unit), CommonUtils.formatMoney(payTerminal.refundAmount)))
                                    }else tradeInfos.add(ItemMap(context!!.getString(R.string.tv_refund_unit), CommonUtils.formatMoney("0")))
                                }
                            }else{
                                if (!payTerminal.refundAmount.isNullOrEmpty()){
                                    if (BigDecimal(payTerminal.refundAmount!!) >= BigDecimal("1")) tradeInfos.add(ItemMap(context!!.getString(R.string.tv_refund_unit), CommonUtils.formatTwoDecimals(payTerminal.refundAmount)))
                                    else tradeInfos.add(ItemMap(context!!.getString(R.string.tv_refund_unit), CommonUtils.formatMoney(payTerminal.refundAmount)))
                                }else tradeInfos.add(ItemMap(context!!.getString(R.string.tv_refund_unit), CommonUtils.formatMoney("0")))
                            }
                        } else {
                            // A consume row uses orderTotal with the same threshold of 1 and the
                            // same zero fallback as the refund amount.
                            if (!payTerminal.orderTotal.isNullOrEmpty()) {
                                if (BigDecimal(payTerminal.orderTotal!!) >= BigDecimal("1")) {
                                    tradeInfos.add(ItemMap(context!!.getString(R.string.tv_deal_unit), CommonUtils.formatTwoDecimals(payTerminal.orderTotal)))
                                } else {
                                    tradeInfos.add(ItemMap(context!!.getString(R.string.tv_deal_unit), CommonUtils.formatMoney(payTerminal.orderTotal)))
                                }
                            } else {
                                tradeInfos.add(ItemMap(context!!.getString(R.string.tv_deal_unit), CommonUtils.formatMoney("0")))
                            }
                        }
                    } else {
                        if (!payTerminal.orderTotal.isNullOrEmpty()) {
                            if (BigDecimal(payTerminal.orderTotal!!) >= BigDecimal("1")) {
                                tradeInfos.add(ItemMap(context!!.getString(R.string.tv_deal_unit), CommonUtils.formatTwoDecimals(payTerminal.orderTotal)))
                            } else tradeInfos.add(ItemMap(context!!.getString(R.string.tv_deal_unit), CommonUtils.formatMoney(payTerminal.orderTotal)))
                        } else {
                            tradeInfos.add(ItemMap(context!!.getString(R.string.tv_deal_unit), CommonUtils.formatMoney("0")))
                        }
                    }
                }

            }
        }

        payTerminalInfo?.apply {
                // Unlike the order-summary branch, a missing refund amount here adds no row at all
                // instead of a zero.
                isRefund = true
                if (payTerminal.refundInfo!=null){
                    if (payTerminal.refundInfo.firstOrNull() != null && payTerminal.refundInfo[0].refundAmount!=null) {
                        if (!payTerminal.refundInfo[0].refundAmount.isNullOrEmpty()) {
                            if (BigDecimal(payTerminal.refundInfo[0].refundAmount!!) >= BigDecimal("1")) tradeInfos.add(ItemMap(context!!.getString(R.string.tv_refund_unit), CommonUtils.formatTwoDecimals(payTerminal.refundInfo[0].refundAmount)))
                            else tradeInfos.add(ItemMap(context!!.getString(R.string.tv_refund_unit), CommonUtils.formatMoney(payTerminal.refundInfo[0].refundAmount)))
                        }
                    }
                }else{
                    if (payTerminal.refundAmount!=null && !payTerminal.refundAmount.isNullOrEmpty()) {
                        if (BigDecimal(payTerminal.refundAmount!!) >= BigDecimal("1")) tradeInfos.add(ItemMap(context!!.getString(R.string.tv_refund_unit), CommonUtils.formatTwoDecimals(payTerminal.refundAmount)))
                        else tradeInfos.add(ItemMap(context!!.getString(R.string.tv_refund_unit), CommonUtils.formatMoney(payTerminal.refundAmount)))
                    }
                }


        }

        payOrderInfo?.apply {
            if (flag.isNullOrEmpty()) {
                payOrderInfo?.apply {
                    if (originalOrder.isNullOrEmpty()) {
                        if (transType!!.contains("REFUND", true)) {
                            // apply returns the list itself, so the ?: fallback to the top-level
                            // refundStatus runs only when refundInfo is null. An empty list adds
                            // no status row.
                            payTerminal.refundInfo?.apply {
                                var walletStatus = "未知"
                                firstOrNull()?.apply {

                                    refundStatus?.let {
                                        // Checked in order SUCCESS, FAILURE, then ING, ignoring
                                        // case. "REFUNDING" maps to in-progress, and a value
                                        // matching none keeps the unknown label.
                                        if (refundStatus!!.contains("SUCCESS", true)) walletStatus = "成功"
                                        else if (refundStatus!!.contains("FAILURE", true)) walletStatus = "失败"
                                        else if (refundStatus!!.contains("ING", true)) walletStatus = "退款中"
                                        tradeInfos.add(ItemMap("退款状态", walletStatus))
                                    }
                                }
                            }
                                    ?: let {
                                        var walletStatus = "未知"
                                        payTerminal.refundStatus?.let {
                                            if (payTerminal.refundStatus!!.contains("SUCCESS", true)) walletStatus = "成功"
                                            else if (payTerminal.refundStatus!!.contains("FAILURE", true)) walletStatus = "失败"
                                            else if (payTerminal.refundStatus!!.contains("ING", true)) walletStatus = "退款中"
                                            tradeInfos.add(ItemMap("退款状态", walletStatus))
                                        }
                                    }
                        } else {

                            // Pay status uses the same ordered matching, with the in-payment label
                            // for ING. No row is added when payStatus is null.
                            payTerminal.payStatus?.let {
                                var status = "未知"
                                if (payTerminal.payStatus!!.contains("SUCCESS", true)) status = "成功"
                                else if (payTerminal.payStatus!!.contains("FAILURE", true)) status = "失败"
                                else if (payTerminal.payStatus!!.contains("ING", true)) status = "支付中"
                                tradeInfos.add(ItemMap("支付状态", status))
                            }
                        }
                    } else {
                        payTerminal.payStatus?.let {
                            var status = "未知"
                            if (payTerminal.payStatus!!.contains("SUCCESS", true)) status = "成功"
                            else if (payTerminal.payStatus!!.contains("FAILURE", true)) status = "失败"
                            else if (payTerminal.payStatus!!.contains("ING", true)) status = "支付中"
                            tradeInfos.add(ItemMap("支付状态", status))
                        }
                    }
                }

            }
        }

        payTerminalInfo?.apply {
                    // Same status logic for a terminal record: first refund entry when refundInfo
                    // exists, the top-level refundStatus only when it is null.
                    payTerminal.refundInfo?.apply {
                        var walletStatus = "未知"
                        firstOrNull()?.apply {
                            refundStatus?.let {
                                if (refundStatus!!.contains("SUCCESS", true)) walletStatus = "成功"
                                else if (refundStatus!!.contains("FAILURE", true)) walletStatus = "失败"
                                else if (refundStatus!!.contains("ING", true)) walletStatus = "退款中"
                                tradeInfos.add(ItemMap("退款状态", walletStatus))
                            }
                        }
                    }
                            ?: let {
                                var walletStatus = "未知"
                                payTerminal.refundStatus?.let {
                                    if (payTerminal.refundStatus!!.contains("SUCCESS", true)) walletStatus = "成功"
                                    else if (payTerminal.refundStatus!!.contains("FAILURE", true)) walletStatus = "失败"
                                    else if (payTerminal.refundStatus!!.contains("ING", true)) walletStatus = "退款中"
                                    tradeInfos.add(ItemMap("退款状态", walletStatus))
                                }
                            }

        }

        //订单号
        var orderNum = ""
        // orderNum is set only on the refund paths. A consume detail passes an empty orderNum to
        // the adapter.
        payOrderInfo?.apply {
            if (flag.isNullOrEmpty()) {
                payOrderInfo?.apply {
                    if (originalOrder.isNullOrEmpty()) {
                        if (transType!!.contains("REFUND", true)) {
                            // payOrderNo and orderKey here come from the order summary (the apply
                            // receiver), not from the loaded payload. They are labelled as the
                            // original orders for a refund.
                            if (!payOrderNo.isNullOrEmpty()) {
                                orderNum = payOrderNo!!
                                tradeInfos.add(ItemMap(getString(R.string.tv_old_order_pay), payOrderNo!!))
                            }
                            if (!orderKey.isNullOrEmpty()) {
                                tradeInfos.add(ItemMap(getString(R.string.tv_old_consume_order_pay), orderKey!!))
                            }
                        } else {
                            if (!payOrderNo.isNullOrEmpty()) {
                                tradeInfos.add(ItemMap(getString(R.string.tv_order_pay), payOrderNo!!))
                            }
                            if (!orderKey.isNullOrEmpty()) {
                                tradeInfos.add(ItemMap(getString(R.string.tv_order_number), orderKey!!))
                            }
                        }
                    } else {
                        if (!payOrderNo.isNullOrEmpty()) {
                            tradeInfos.add(ItemMap(getString(R.string.tv_order_pay), payOrderNo!!))
                        }
                        if (!orderKey.isNullOrEmpty()) {
                            tradeInfos.add(ItemMap(getString(R.string.tv_order_number), orderKey!!))
                        }
                    }
                }

            }
        }
        payTerminalInfo?.apply {
            // For a terminal record the order numbers come from the loaded payload, and its
            // payOrderNo becomes orderNum.
            if (!payTerminal.payOrderNo.isNullOrEmpty()) {
                orderNum = payTerminal.payOrderNo!!
                tradeInfos.add(ItemMap(getString(R.string.tv_old_order_pay), payTerminal.payOrderNo!!))
            }
            if (!payTerminal.orderKey.isNullOrEmpty()) {
                tradeInfos.add(ItemMap(getString(R.string.tv_old_consume_order_pay), payTerminal.orderKey!!))
            }
        }


        payOrderInfo?.apply {
            if (flag.isNullOrEmpty()) {
                payOrderInfo?.apply {
                    if (originalOrder.isNullOrEmpty()) {
                        if (transType!!.contains("REFUND", true)) {
                            payTerminal.refundInfo?.apply {
                                firstOrNull()?.apply {
                                    refundTime?.let {
                                        // The compact timestamp is turned into epoch milliseconds,
                                        // then formatted as yyyy-MM-dd HH:mm. As with status, the
                                        // top-level refundTime is used only when refundInfo is
                                        // null.
                                        tradeInfos.add(ItemMap(getString(R.string.tv_order_refund_time), CommonUtils.formatMillisWithPattern(CommonUtils.parseCompactToMillisString(refundTime!!), "yyyy-MM-dd HH:mm")))
                                    }
                                }
                            }
                                    ?: let {
                                        payTerminal.refundTime?.let {
                                            tradeInfos.add(ItemMap(getString(R.string.tv_order_refund_time), CommonUtils.formatMillisWithPattern(CommonUtils.parseCompactToMillisString(payTerminal.refundTime!!), "yyyy-MM-dd HH:mm")))
                                        }
                                    }

                        } else {
                            // Consume rows show orderTime. No time row is added when it is null.
                            payTerminal.orderTime?.let {
                                tradeInfos.add(ItemMap(getString(R.string.tv_order_deal_time), CommonUtils.formatMillisWithPattern(CommonUtils.parseCompactToMillisString(payTerminal.orderTime!!), "yyyy-MM-dd HH:mm")))
                            }
                        }
                    } else {
                        payTerminal.orderTime?.let {
                            tradeInfos.add(ItemMap(getString(R.string.tv_order_deal_time), CommonUtils.formatMillisWithPattern(CommonUtils.parseCompactToMillisString(payTerminal.orderTime!!), "yyyy-MM-dd HH:mm")))
                        }
                    }
                }

            }
        }

        payTerminalInfo?.apply {
            payTerminal.refundInfo?.apply {
                firstOrNull()?.apply {
                    refundTime?.let {
                        tradeInfos.add(ItemMap(getString(R.string.tv_order_refund_time), CommonUtils.formatMillisWithPattern(CommonUtils.parseCompactToMillisString(refundTime!!), "yyyy-MM-dd HH:mm")))
                    }
                }
            }
                    ?: let {
                        payTerminal.refundTime?.let {
                            tradeInfos.add(ItemMap(getString(R.string.tv_order_refund_time), CommonUtils.formatMillisWithPattern(CommonUtils.parseCompactToMillisString(payTerminal.refundTime!!), "yyyy-MM-dd HH:mm")))
                        }
                    }
        }

        payTerminal.casherName.takeIf { !it.isNullOrEmpty() }?.let {
            payTerminal.casherMobile.takeIf { !it.isNullOrEmpty() }?.let {
                // Masks a mobile longer than 10 characters by keeping the first 3 and characters 7
                // to 10: "12345678901" becomes "123****8901". Characters past index 10 are
                // dropped. Shorter numbers are shown as is, and an empty mobile shows the name
                // alone.
                if (payTerminal.casherMobile!!.length > 10) {
                    val mobile = payTerminal.casherMobile.substring(0, 3) + "****" + payTerminal.casherMobile.substring(7, 11)
                    tradeInfos.add(ItemMap(getString(R.string.tv_account_detail_cashier_name), payTerminal.casherName + "(" + mobile + ")"))
                } else tradeInfos.add(ItemMap(getString(R.string.tv_account_detail_cashier_name), payTerminal.casherName + "(" + payTerminal.casherMobile + ")"))
            } ?: let { tradeInfos.add(ItemMap(getString(R.string.tv_account_detail_cashier_name), payTerminal.casherName!!)) }
        }

        // A payment POS row is added whenever the value is non-empty, for every kind of screen.
        payTerminal.paymentPos.takeIf { !it.isNullOrEmpty() }?.let { tradeInfos.add(ItemMap("收款POS", payTerminal.paymentPos!!)) }

        payTerminal.payRemark.takeIf { !it.isNullOrEmpty() }?.let {
            tradeInfos.add(ItemMap(getString(R.string.tv_account_detail_remark), payTerminal.payRemark!!))
        }


        payOrderInfo?.apply {
            if (flag.isNullOrEmpty()) {
                payOrderInfo?.apply {
                    if (originalOrder.isNullOrEmpty()) {
                        if (transType!!.contains("REFUND", true)) {
                            // The refund cashier row is shown only for refund order summaries,
                            // with the same masking as the cashier above.
                            payTerminal.refundCasherName.takeIf { !it.isNullOrEmpty() }?.let {
                                payTerminal.refundCasherMobile.takeIf { !it.isNullOrEmpty() }?.let {
                                    if (payTerminal.refundCasherMobile!!.length > 10) {
                                        val mobile = payTerminal.refundCasherMobile.substring(0, 3) + "****" + payTerminal.refundCasherMobile.substring(7, 11)
                                        tradeInfos.add(ItemMap(getString(R.string.tv_account_detail_refund_name), payTerminal.refundCasherName + "(" + mobile + ")"))
                                    } else tradeInfos.add(ItemMap(getString(R.string.tv_account_detail_refund_name), payTerminal.refundCasherName + "(" + payTerminal.refundCasherMobile + ")"))
                                }
                                        ?: let { tradeInfos.add(ItemMap(getString(R.string.tv_account_detail_refund_name), payTerminal.refundCasherName!!)) }
                            }
                        }
                    }
                }

            }
        }

        payTerminalInfo?.apply {
            // For a terminal record the refund cashier row is always considered, with the same
            // masking.
            payTerminal.refundCasherName.takeIf { !it.isNullOrEmpty() }?.let {
                payTerminal.refundCasherMobile.takeIf { !it.isNullOrEmpty() }?.let {
                    if (payTerminal.refundCasherMobile!!.length > 10) {
                        val mobile = payTerminal.refundCasherMobile.substring(0, 3) + "****" + payTerminal.refundCasherMobile.substring(7, 11)
                        tradeInfos.add(ItemMap(getString(R.string.tv_account_detail_refund_name), payTerminal.refundCasherName + "(" + mobile + ")"))
                    } else tradeInfos.add(ItemMap(getString(R.string.tv_account_detail_refund_name), payTerminal.refundCasherName + "(" + payTerminal.refundCasherMobile + ")"))
                }
                        ?: let { tradeInfos.add(ItemMap(getString(R.string.tv_account_detail_refund_name), payTerminal.refundCasherName!!)) }
            }
        }


        payOrderInfo?.apply {
            if (flag.isNullOrEmpty()) {
                payOrderInfo?.apply {
                    if (originalOrder.isNullOrEmpty()) {
                        if (transType!!.contains("REFUND", true)) {
                            // The refund POS row appears only for refund order summaries; the next
                            // block covers terminal records.
                            payTerminal.refundPos.takeIf { !it.isNullOrEmpty() }?.let { tradeInfos.add(ItemMap("退款POS", payTerminal.refundPos!!)) }
                        }
                    }
                }

            }
        }

        payTerminalInfo?.apply {
            payTerminal.refundPos.takeIf { !it.isNullOrEmpty() }?.let {
                tradeInfos.add(ItemMap("退款POS", payTerminal.refundPos!!))
            }
        }

        // The refund order key row appears only on non-consumption screens, which includes the
        // case where no argument object is set.
        if (initActivityComponent() == 0){
            payTerminal.refundOrderKey.takeIf { !it.isNullOrEmpty() }?.let {
                tradeInfos.add(ItemMap(getString(R.string.tv_account_detail_refund_order_num), payTerminal.refundOrderKey!!))
            }
        }
        // The row card is always added, even when no row qualified.
        cards.add(buildTradeInfoCard(payOrderInfo, orderNum, payTerminal, isRefund, tradeInfos))

        if (originalOrder.isNullOrEmpty()) {
            payOrderInfo?.apply {
                if (flag.isNullOrEmpty()) {
                    payOrderInfo?.apply {
                        // Per-refund cards are added only for consume order summaries without
                        // originalOrder. A refund summary or a terminal record never gets them on
                        // this path.
                        if (!transType!!.contains("REFUND", true) && payTerminal.refundInfo != null) {
                            payTerminal.refundInfo.forEachIndexed { index, refund -> cards.add(buildRefundInfoCard(payOrderInfo, index, refund, payTerminal)) }
                        }
                    }

                }
            }
        } else {
            // With originalOrder set, every refundInfo entry gets a card, whether or not an order
            // summary was passed.
            payTerminal.refundInfo?.forEachIndexed { index, refund -> cards.add(buildRefundInfoCard(payOrderInfo, index, refund, payTerminal)) }
        }

        // All cards are handed to addCards at once, after the list was cleared at the start of
        // this method.
        addCards(cards)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
