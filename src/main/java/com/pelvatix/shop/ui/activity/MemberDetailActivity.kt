/*
 * Shows one member card's details in a single screen. onCreate sets the layout and wires two
 * buttons. Every onResume calls loadData, which reads the group and shop IDs from PreferenceStore
 * and sends up to two CardPresenter requests keyed by memberInfo, the card taken from the intent's
 * member_info extra. The presenter answers through the ShopCardView callbacks showCardInfo and
 * showCardLevels. These fill the rows and hide each row whose field is empty. showCardInfo keeps
 * the first result in cardInfo, and both buttons forward that object to the next screen, so a
 * click before the first reply sends null.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.R
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.GetCardTypeLevelListResponse
import com.pelvatix.shop.data.protocol.response.QueryCardInfoResponse
import com.pelvatix.shop.data.protocol.response.QueryCardInfoResponse.cardInfoResult
import com.pelvatix.shop.data.protocol.response.QueryCustomerInfosResponse
import com.pelvatix.shop.presenter.CardPresenter
import com.pelvatix.shop.presenter.view.ShopCardView
import app.util.PreferenceStore as PreferenceUtils
import kotlinx.android.synthetic.main.activity_member_detail.*
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * ARouter opens this screen by this path; the add-member and trade-list screens are opened the
 * same way by their own paths.
 */
@Route(path = "/hualalapay_shop/member_detail")
class MemberDetailActivity : BaseMvpActivity<CardPresenter>(), ShopCardView {
    @JvmField
    @Autowired(name = "member_info")
    var memberInfo: QueryCustomerInfosResponse.CardInfo? = null

    /**
     * First entry of the most recent card-info reply. It is null until showCardInfo receives a
     * non-empty list, and an empty reply leaves the old value in place.
     */
    private var cardInfo: cardInfoResult? = null

    private fun initListeners() {

        // The lambda calls initActivityComponent when clicked, not during setup, so it forwards
        // whatever cardInfo holds at that moment.
        mHeaderBar.rightView.setOnClickListener {

            ARouter.getInstance().build("/hualalapay_shop/add_member")
                   .withSerializable("member_info",initActivityComponent())
                   .navigation(this)

        }

        // Forwards the same cardInfo object under the same "member_info" key, so the trade list
        // gets the latest reply or null.
        mTradeDetailBn.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_shop/member_trade_list").withSerializable("member_info",initActivityComponent())
                    .navigation(this)
        }
    }


    /**
     * Runs on every resume, so coming back from the edit or trade screens re-requests both replies
     * and redraws the rows.
     */
    private fun loadData() {
        val groupID = PreferenceUtils.getInt("groupID")

        val shopIDs = PreferenceUtils.getString("shopId")

        val cardNoLabel = memberInfo?.cardNO

        // A null or empty card number skips the card-info request, so every row keeps its current
        // state and cardInfo keeps its last value.
        if (!cardNoLabel.isNullOrEmpty()) {
            presenter.queryCardInfo(groupID.toString(), shopIDs, "0", "60", cardNoLabel, true)
        }


        val cardTypeID=memberInfo?.cardTypeID
        val cardLevelID=memberInfo?.cardLevelID


        // The card-level request needs both IDs. If either one is missing, showCardLevels is never
        // triggered and the level views keep their layout defaults.
        if (!cardTypeID.isNullOrEmpty() && !cardLevelID.isNullOrEmpty()){
             presenter.getCardTypeLevelList(groupID.toString(), shopIDs, cardTypeID!!,cardLevelID!!)
        }

    }

    /**
     * Builds the injection component and hands the presenter this activity as its view. Replies
     * from loadData's requests reach showCardInfo and showCardLevels only through that view.
     */
    override fun initPresenter() {
        DaggerShopComponent.builder()
                .setBaseModule(initSwipeBack())
                .setOrderServiceConverter(OrderServiceConverter())
                .build().visit(this)
          presenter.setView(this)

    }



    /**
     * Returns the stored card result as is, possibly null. The two click listeners pass it on as
     * the "member_info" extra.
     */
    fun initActivityComponent():cardInfoResult? {
        return cardInfo
    }


    /**
     * Uses only the first result in the list. For each field, a non-empty value sets the text and
     * shows its row, and a null or empty value hides the row with GONE, which also removes its
     * space.
     */
    override fun showCardInfo(response: QueryCardInfoResponse) {
        val infoResultList: List<cardInfoResult>? = response.cardInfoResultList

        // A null or empty list returns without touching cardInfo or any row, so the screen keeps
        // showing the previous reply.
        if (infoResultList !=null && infoResultList.size>0){

            cardInfo = infoResultList[0]

            if (cardInfo != null){

               if (!cardInfo!!.customerName.isNullOrEmpty()){
                   mMemberName.text = cardInfo!!.customerName

                   mMemberNameRL.visibility = View.VISIBLE

               }else{

                   mMemberNameRL.visibility = View.GONE
               }


               if (!cardInfo!!.customerID.isNullOrEmpty()){
                   mMemberNo.text = cardInfo!!.customerID

                   mMemberNoRL.visibility = View.VISIBLE

               }else{

                   mMemberNoRL.visibility = View.GONE
               }


                if (!cardInfo!!.customerMobile.isNullOrEmpty()){
                   mPhoneNumber.text = cardInfo!!.customerMobile

                   mPhoneNumberRL.visibility = View.VISIBLE

               }else{
                   mPhoneNumberRL.visibility = View.GONE

               }


                if (!cardInfo!!.customerBirthday.isNullOrEmpty()){
                   mBirthDay.text = cardInfo!!.customerBirthday

                   mBirthDayRL.visibility = View.VISIBLE

               }else{
                   mBirthDayRL.visibility = View.GONE

               }


                if (!cardInfo!!.cardNO.isNullOrEmpty()){
                   mCardNo.text = cardInfo!!.cardNO

                   mCardNoRL.visibility = View.VISIBLE

               }else{
                   mCardNoRL.visibility = View.GONE

               }


                if (!cardInfo!!.cardTypeName.isNullOrEmpty()){
                   mCardType.text = cardInfo!!.cardTypeName

                   mCardTypeRL.visibility = View.VISIBLE

               }else{
                   mCardTypeRL.visibility = View.GONE

               }


                if (!cardInfo!!.cardLevelName.isNullOrEmpty()){
                   mCardClass.text = cardInfo!!.cardLevelName

                   mCardClassRL.visibility = View.VISIBLE

               }else{
                   mCardClassRL.visibility = View.GONE

               }


                // The status row is shown for any non-empty code. A code outside the five listed
                // ones leaves mStatus with whatever text it already had.
                if (!cardInfo!!.cardStatus.isNullOrEmpty()){

                   if(cardInfo!!.cardStatus == "10")
                       mStatus.text = "正常"
                   else if(cardInfo!!.cardStatus == "20")
                       mStatus.text = "挂失中"
                   else if (cardInfo!!.cardStatus == "30")
                       mStatus.text = "冻结"
                   else if (cardInfo!!.cardStatus == "40")
                       mStatus.text = "注销（作废）"
                   else if (cardInfo!!.cardStatus == "50")
                       mStatus.text = "已过期"

                   mStatusRL.visibility = View.VISIBLE
               }else{
                   mStatusRL.visibility = View.GONE
               }


                if (!cardInfo!!.createStamp.isNullOrEmpty()){
                   mMemberDate.text = cardInfo!!.createStamp

                   mMemberDateRL.visibility = View.VISIBLE

               }else{
                   mMemberDateRL.visibility = View.GONE
               }


                if (!cardInfo!!.createShopName.isNullOrEmpty()){
                   mMemberShop.text = cardInfo!!.createShopName

                   mMemberShopRL.visibility = View.VISIBLE

               }else{
                   mMemberShopRL.visibility = View.GONE
               }





                // Amounts of 1 or more go through formatTwoDecimals and smaller ones through
                // formatMoney. For example, "12.5" compares ≥ 1 and takes the first branch, while
                // "0.5" takes the second. The balance must be a numeric string, because the
                // BigDecimal constructor throws on anything else.
                if (!cardInfo!!.cardBalance.isNullOrEmpty()){

                    val cardMoneyStr =
                            if (!cardInfo!!.cardBalance.isNullOrEmpty() && BigDecimal(cardInfo!!.cardBalance).compareTo(BigDecimal("1")) >= 0)
                                CommonUtils.formatTwoDecimals(cardInfo!!.cardBalance)
                            else
                                CommonUtils.formatMoney(cardInfo!!.cardBalance)

                    mCardBalance.text = cardMoneyStr

                    mCardBalanceRL.visibility = View.VISIBLE

                }else{
                    mCardBalanceRL.visibility = View.GONE
                }


                // Same threshold rule as the card balance, applied to moneyBalance and shown in
                // mCardMoney.
                if (!cardInfo!!.moneyBalance.isNullOrEmpty()){

                    val cardMoneyStr =
                            if (!cardInfo!!.moneyBalance.isNullOrEmpty() && BigDecimal(cardInfo!!.moneyBalance).compareTo(BigDecimal("1")) >= 0)
                                CommonUtils.formatTwoDecimals(cardInfo!!.moneyBalance)
                            else
                                CommonUtils.formatMoney(cardInfo!!.moneyBalance)

                    mCardMoney.text = cardMoneyStr

                    mCardMoneyRL.visibility = View.VISIBLE

                }else{
                    mCardMoneyRL.visibility = View.GONE
                }


                // The safe call makes a missing cardAdditionalInfo read as null, which hides the
                // stored-money row. The same holds for the consumption rows below.
                if (!cardInfo!!.cardAdditionalInfo?.saveMoneyTotal.isNullOrEmpty()){

                    val saveMoneyStr =
                            if (!cardInfo!!.cardAdditionalInfo?.saveMoneyTotal.isNullOrEmpty() && BigDecimal(cardInfo!!.cardAdditionalInfo?.saveMoneyTotal).compareTo(BigDecimal("1")) >= 0)
                                CommonUtils.formatTwoDecimals(cardInfo!!.cardAdditionalInfo?.saveMoneyTotal)
                            else
                                CommonUtils.formatMoney(cardInfo!!.cardAdditionalInfo?.saveMoneyTotal)


                    mStoreMoney.text =saveMoneyStr

                    mStoreMoneyRL.visibility = View.VISIBLE

                }else{
                    mStoreMoneyRL.visibility = View.GONE
                }



                if (!cardInfo!!.cardAdditionalInfo?.consumptionTotal.isNullOrEmpty()){


                    val cardMoneyStr =
                            if (!cardInfo!!.cardAdditionalInfo?.consumptionTotal.isNullOrEmpty() && BigDecimal(cardInfo!!.cardAdditionalInfo?.consumptionTotal).compareTo(BigDecimal("1")) >= 0)
                                CommonUtils.formatTwoDecimals(cardInfo!!.cardAdditionalInfo?.consumptionTotal)
                            else
                                CommonUtils.formatMoney(cardInfo!!.cardAdditionalInfo?.consumptionTotal)


                    mConsumeMoney.text =  cardMoneyStr

                    mConsumeMoneyRL.visibility = View.VISIBLE

                }else{
                    mConsumeMoneyRL.visibility = View.GONE
                }



                // Only a null count hides this row, so a zero count is still shown. toLong turns
                // the value into a whole number before it is printed.
                if (cardInfo!!.cardAdditionalInfo?.consumptionCount!= null){
                    mConsumeCount.text = cardInfo!!.cardAdditionalInfo?.consumptionCount!!.toLong().toString()

                    mConsumeCountRL.visibility = View.VISIBLE

                }else{
                    mConsumeCountRL.visibility = View.GONE
                }


                // Both an empty value and the literal "0" hide the last-trade row. Any other value
                // is reformatted by formatDateTime.
                if (!cardInfo!!.cardAdditionalInfo?.lastTransTime.isNullOrEmpty()){

                    if (cardInfo!!.cardAdditionalInfo?.lastTransTime !="0"){

                        mLastTradeTime.text = formatDateTime( cardInfo!!.cardAdditionalInfo?.lastTransTime!!)


                        mLastTradeTimeRL.visibility = View.VISIBLE

                    }else{

                        mLastTradeTimeRL.visibility = View.GONE

                    }



                }else{
                    mLastTradeTimeRL.visibility = View.GONE
                }

            }


        }
    }

    // Turns "yyyyMMddHHmmss..." into "yyyy/MM/dd HH:mm:ss"; shorter input is returned unchanged
    fun formatDateTime(time:String):String{

        // An empty input gives an empty result before any slicing.
        if(time.isEmpty()) return ""

        var fTime  = time
        try {
            // Slicing needs at least 14 characters, so input of 13 or fewer characters is returned
            // as is. Characters past the 14th are dropped: "12345678901234" becomes "1234/56/78
            // 90:12:34".
            if (time.length>13){
                var year  = time.substring(0,4)

                var month  = time.substring(4,6)

                var day  = time.substring(6,8)


                var hour  = time.substring(8,10)
                var min  = time.substring(10,12)
                var second  = time.substring(12,14)

                // The catch below discards any exception, and the method then returns fTime, which
                // still holds the raw input.
                fTime = "${year}/${month}/${day} ${hour}:${min}:${second}"

            }
        }catch (e:Exception){

        }

        return fTime
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initListeners, because the synthetic view properties look
        // their views up in this layout.
        setContentView(R.layout.activity_member_detail)

        initListeners()


    }

    /**
     * Reloading here rather than in onCreate refreshes the data after any screen opened from this
     * one closes.
     */
    override fun onResume() {
        super.onResume()
         loadData()
    }

    /**
     * Uses only the first level detail. A null field leaves its view untouched, so it keeps the
     * layout default or the text from an earlier reply.
     */
    override fun showCardLevels(response: GetCardTypeLevelListResponse) {
         var detailList = response.cardTypeLevelDetailList

        if (detailList!=null && detailList.size>0){

            var detail = detailList[0]

            if(detail!=null){


                if(detail.cardLevelName!=null){

                    mGrade.text=detail.cardLevelName
                }

                // isVipPrice is a nullable Boolean: true and false choose between the two labels,
                // and null skips the view.
                if(detail.isVipPrice!=null){
                    if (detail.isVipPrice!!){
                        mIsMemberPriceTV.text="享受会员价"
                    }else{
                        mIsMemberPriceTV.text="不享受会员价"
                    }
                }



                // discountRange works the same way: true gives the whole-order label, false the
                // partial-discount label, and null leaves the text unchanged.
                if(detail.discountRange!=null){
                    if (detail.discountRange!!){
                        mZheKouType.text="全单"
                    }else{
                        mZheKouType.text="部分打折"
                    }
                }

                // The rate is read as a fraction. 0.0 shows the free label and hides the mZheTv
                // suffix. Below 1.0 it is multiplied by 10 and printed with "0.#", so 0.85 shows
                // "8.5" and 0.8 shows "8", both with the suffix. 1.0 or more shows the no-discount
                // label. Only NaN fails all three comparisons and reaches the last branch.
                if(detail.discountRate!=null){
                    var discountRate = detail.discountRate!!.toDouble()
                    if(discountRate.toString().isNotEmpty()){
                        if (discountRate==0.0){
                            mZheKouLvTv.text="免费"
                            mZheTv.visibility = View.INVISIBLE
                        }else if(discountRate<1.0){
                            val df = DecimalFormat("0.#")

                            mZheKouLvTv.text= df.format(discountRate*10)
                            mZheTv.visibility = View.VISIBLE
                        }else if(discountRate>=1.0){
                            mZheKouLvTv.text= "不打折"
                            mZheTv.visibility = View.INVISIBLE
                        }else {
                            mZheKouLvTv.text=discountRate.toString()
                            mZheTv.visibility = View.VISIBLE
                        }
                    }else{
                        mZheKouLvTv.text= ""
                        mZheTv.visibility = View.INVISIBLE
                    }

                }


                // INVISIBLE hides the default-level marker but keeps its space in the layout. A
                // null isDefaultLevel leaves the marker as it was.
                if(detail.isDefaultLevel!=null){
                    if (detail.isDefaultLevel!!){
                        mDefaultGrade.visibility = View.VISIBLE
                    }else{
                        mDefaultGrade.visibility = View.INVISIBLE
                    }
                }

                // The checks run in order and test with contains, so the first code found anywhere
                // in the string wins. A non-empty value that matches none of them gets the
                // fallback drawable, and a null or empty value leaves the background unchanged.
                try {
                    if(detail.cardBackgroundColor!=null && detail.cardBackgroundColor?.isNotEmpty()!!){


                        if(detail.cardBackgroundColor!!.contains("63B359")){
                            mCardRL.setBackgroundResource(R.drawable.hxb_color_one_bg)
                        }else if(detail.cardBackgroundColor!!.contains("2C9F67")){
                            mCardRL.setBackgroundResource(R.drawable.hxb_color_two_bg)
                        }else if(detail.cardBackgroundColor!!.contains("509FC9")){
                            mCardRL.setBackgroundResource(R.drawable.hxb_color_three_bg)
                        }else if(detail.cardBackgroundColor!!.contains("9062C0")){
                            mCardRL.setBackgroundResource(R.drawable.hxb_color_four_bg)
                        }else if(detail.cardBackgroundColor!!.contains("D09A45")){
                            mCardRL.setBackgroundResource(R.drawable.hxb_color_five_bg)
                        }else if(detail.cardBackgroundColor!!.contains("E4B138")){
                            mCardRL.setBackgroundResource(R.drawable.hxb_color_six_bg)
                        }else if(detail.cardBackgroundColor!!.contains("EE903C")){
                            mCardRL.setBackgroundResource(R.drawable.hxb_color_seven_bg)
                        }else if(detail.cardBackgroundColor!!.contains("DD6549")){
                            mCardRL.setBackgroundResource(R.drawable.hxb_color_eight_bg)
                        }else if(detail.cardBackgroundColor!!.contains("CF3E36")){
                            mCardRL.setBackgroundResource(R.drawable.hxb_color_nine_bg)
                        }else if(detail.cardBackgroundColor!!.contains("5E6671")){
                            mCardRL.setBackgroundResource(R.drawable.hxb_color_ten_bg)
                        }else{
                            mCardRL.setBackgroundResource(R.drawable.home_color_elevent_bg)
                        }

                    }

                }catch (e:Exception){
                    // A failure here is only logged, and mCardRL keeps its current background.
                    e.printStackTrace()
                }

            }

        }
    }
}
