/*
 * Lets the user create a member top-up package or edit and delete an existing one, depending on
 * whether a package was routed in. initActivityComponent sets the header, prefills the three
 * fields and builds the delete dialog only in edit mode. It then wires the save button, which
 * checks that the name, top-up amount and bonus amount are non-empty and asks the presenter to
 * update or add. Amounts are passed on as trimmed text with no numeric check. The presenter
 * answers through the three LoadStateCallback methods, each of which closes the screen whether or
 * not the call succeeded.
 */
package com.pelvatix.shop.ui.activity

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.QueryCrmSaveMoneySetsNewResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.SaveMoneySetPresenter
import com.pelvatix.shop.presenter.view.LoadStateCallback
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_add_member_charge_package.*
import java.text.SimpleDateFormat
import java.util.Calendar

@Route(path = "/hualalapay_shop/add_charge_package")
class AddChargePackageActivity : BaseMvpActivity<SaveMoneySetPresenter>(), LoadStateCallback {


    @JvmField
    @Autowired(name = "/hualalapay_order/order_provider")
    var orderProvider: PelvatixOrderProvider? = null

    /**
     * Null means add mode, and non-null means edit mode. Its saveMoneySetID also decides whether
     * saving updates the package or adds a new one.
     */
    @Autowired(name = "charge_package")
    @JvmField
    var chargePackage: QueryCrmSaveMoneySetsNewResponse.CardTypeLevelDetail? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_member_charge_package)

        initActivityComponent()
    }


    /**
     * Assigned only in the edit branch of initActivityComponent, the same branch that installs the
     * only listener that shows it.
     */
    private lateinit var alertDialog: AlertDialog

    private fun initActivityComponent() {

        chargePackage?.let {

            mHeaderBar.setTitleText("修改充值套餐")

            mHeaderBar.rightView.text = "删除"
            mHeaderBar.rightView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // set dialog color
                    alertDialog.show()
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF9B2A"))
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"))
                }
            })

            // Each field receives the package value as is, and the cursor moves to its end only
            // when that value is non-empty.
            chargePackage?.let {
                mClassifyNameTv.setText(it.setName)
                it.setName?.takeIf {
                    it.isNullOrEmpty().not()
                }?.let {
                    mClassifyNameTv.setSelection(it.length)
                }

                mChargeMoneyTv.setText(it.setSaveMoney)
                it.setSaveMoney?.takeIf {
                    it.isNullOrEmpty().not()
                }?.let {
                    mChargeMoneyTv.setSelection(it.length)
                }

                mGiveMoneyTv.setText(it.returnMoney)
                it.returnMoney?.takeIf {
                    it.isNullOrEmpty().not()
                }?.let {
                    mGiveMoneyTv.setSelection(it.length)
                }
            }

            // Confirming deletes only when the package carries a non-empty saveMoneySetID; with no
            // id the dialog closes and nothing is sent.
            alertDialog = AlertDialog.Builder(this).setMessage("确定删除吗?")
                    .setPositiveButton(R.string.dailog_exit_btn_confirm) { di, i ->

                        chargePackage ?: return@setPositiveButton

                        val groupID: Int = PreferenceStore.getInt("groupID")
                        //店铺id
                        val shopID = PreferenceStore.getString("shopId")

                        chargePackage?.let {
                            it.saveMoneySetID?.takeIf {
                                it.isNullOrEmpty().not()
                            }?.let {


                                presenter.deleteGroupSaveMoneySet(groupID.toString(), shopID, it)
                            }
                        }
                    }
                    .setNegativeButton(R.string.dailog_exit_btn_cancel, NoOpClickListener)
                    .create()

        } ?: run {

            mHeaderBar.setTitleText("添加套餐")
        }

        mSaveBn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {


                val className = mClassifyNameTv.text.toString().trim()
                if (className.isEmpty()) {
                    showToast("请输入套餐名称")
                    return
                }


                val chargeMoney = mChargeMoneyTv.text.toString().trim()
                if (chargeMoney.isEmpty()) {
                    showToast("请输入充值金额")
                    return
                }


                val giveMoney = mGiveMoneyTv.text.toString().trim()
                if (giveMoney.isEmpty()) {
                    showToast("请输入赠送金额")
                    return
                }


                // Group and shop ids are read from PreferenceStore on each click, and the group id
                // is handed to the presenter as text.
                val groupID: Int = PreferenceStore.getInt("groupID")
                //店铺id
                val shopID = PreferenceStore.getString("shopId")
                // Mode 0 with no month offset gives today's date in yyyyMMdd form; it is used only
                // on the add path.
                val startTime = formatDate(Calendar.getInstance(), 0, 0)

                val saveMoneySetID = chargePackage?.saveMoneySetID

                // An edit-mode package whose id is null or empty falls through to the add branch,
                // so saving it creates a new package rather than changing the old one.
                if (chargePackage != null && saveMoneySetID.isNullOrEmpty().not()) {

                    presenter.updateGroupSaveMoneySet(groupID.toString(), shopID, saveMoneySetID!!
                            , className, null, chargeMoney, giveMoney)
                } else {
                    // Only the name and both amounts come from the user; every other argument is a
                    // fixed value the screen does not let the user change.
                    presenter.addGroupSaveMoneySet(groupID.toString(), shopID, className, null
                            , null, chargeMoney, giveMoney, "1", startTime
                            , "20990101", null, null
                            , "1", "0", "1")
                }
            }
        })

    }

    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            //no op
        }
    }

    override fun initPresenter() {
        DaggerShopComponent
                .builder()
                .setBaseModule(initSwipeBack())
                .setOrderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)

        presenter.setView(this)
    }

    /**
     * The success toast appears only when success is true, but the screen finishes in both cases,
     * so a failed save also closes it with no message.
     */
    override fun setLoadStateFirst(success: Boolean) {

        if (success) {
            showToast("保存成功")

        }

        finish()
    }

    override fun setLoadStateSecond(success: Boolean) {

        if (success) {
            showToast("保存成功")

        }

        finish()
    }

    /**
     * 删除
     *
     */
    override fun setLoadStateThird(success: Boolean) {


        if (success) {
            showToast("删除成功")

        }

        finish()

    }

    /**
     * 0 当天 1下个月 -1上个月
     */
    fun formatDate(calendar: Calendar, monthOffset: Int, mode: Int): String {
        // add changes the caller's calendar and rolls the year when needed. If the target month is
        // shorter, the day is clamped: the 31st moved forward one month into a 30-day month lands
        // on the 30th.
        calendar.add(Calendar.MONTH, monthOffset)
        return if (mode == 0) {
            val dayStart = Calendar.getInstance()
            // Indexed assignment calls Calendar.set(year, month, day, hour, minute), here 00:00.
            // Seconds and milliseconds keep the current time, which the day-only pattern hides.
            dayStart[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], 0] = 0
            val simpleDateFormat = SimpleDateFormat("yyyyMMdd")
            simpleDateFormat.format(dayStart.time)
        } else {
            val dayEnd = Calendar.getInstance()
            // Any mode other than 0 gives 23:59 of the same day as a dashed yyyy-MM-dd string, a
            // different format from mode 0.
            dayEnd[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], 23] = 59
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            simpleDateFormat.format(dayEnd.time)
        }

    }
}
