/*
 * Lets the user view and change voice notices for orders. On create it asks the presenter to load
 * settings, and the presenter reports back through the ResultView callbacks, which fill the master
 * switch, the notice list, the three minute rows and the timeout switch. Each user edit builds a
 * small key/value map and passes it to presenter.saveSettings. Edits come from the master switch,
 * the three minute dialogs, the timeout switch, or a list row calling back through invoke.
 * onSettingsSaved reloads everything, so after every save the screen is redrawn from the loaded
 * values.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.OrderNoticePresenter
import com.pelvatix.order.view.ResultView
import com.pelvatix.order.ui.widget.DualNumberInputDialog
import com.pelvatix.order.adapter.NoticeSettingAdapter
import app.json.GsonHelper
import app.util.PreferenceStore

import kotlinx.android.synthetic.main.activity_notice_set.*

import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair

@Route(path = "/hualalapay_order/notice_set")
class NoticeSetActivity : BaseMvpActivity<OrderNoticePresenter>(), ResultView,
        (String, String) -> Unit {

    /**
     * The activity is itself a (String, String) -> Unit and hands itself to the adapter, so a row
     * change in the list arrives here as a name and a new value.
     */
    override fun invoke(p1: String, p2: String) {
        updateNoticeValue(p1, p2)
    }

    /**
     * These on/off flags are set by the load callbacks and again after a dialog is confirmed. They
     * are passed to each dialog as its starting switch state.
     */
    var riderTimeoutOn: Boolean = false
    var predictionOn: Boolean = false
    var acceptOrderOn: Boolean = false

    private val noticeAdapter : NoticeSettingAdapter by lazy {

        // The activity is passed twice: once as the adapter's context and once as the row-change
        // callback that routes to invoke.
        NoticeSettingAdapter(this@NoticeSetActivity, this)
    }

    /**
     * 语音设置是否被开启
     */
    private var totalSwitchOn = true
    /**
     * 骑手超时未到店提醒时长
     */
    var riderTimeoutValue = "15"

    /**
     * 订单严重超时预警时长
     */
    var predictionValue = "20"

    /**
     * 配送超时未接单提醒时长
     */
    var acceptOrderValue = "5"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice_set)
        initRecyclerView()
        bindClickListeners()
        // Loading starts only after the adapter and listeners are set up, because the result
        // callbacks write straight into these views.
        presenter.loadSettings()
    }

    private fun initRecyclerView() {
        pullView.contentView = llContent
        rlvNotices.layoutManager = LinearLayoutManager(this@NoticeSetActivity)
        rlvNotices.adapter = noticeAdapter
    }

    private fun bindClickListeners() {

        swTotalNoticeValue.setOnClickListener {

            val settingsMap = hashMapOf<String, String?>()
            // off -> on: save directly; on -> off: ask first
            if (!totalSwitchOn) {

                // Turning everything back on sends noticeType "1" together with the list JSON the
                // presenter currently holds.
                settingsMap["noticeType"] = 1.toString()

                presenter.getStatusListJson().let {

                    settingsMap["noticeValueString"] = it

                    presenter.saveSettings(settingsMap)
                }
            } else {

                val builder = AlertDialog.Builder(this@NoticeSetActivity)

                builder.setMessage(R.string.do_you_confirm_close_all_voice)
                        .setPositiveButton(R.string.confirm) { dialog, which ->

                            dialog.dismiss()

                            settingsMap["noticeType"] = 0.toString()

                            // Turning off sets every notice value to "0". With an empty list,
                            // noticeValueString is left out and only noticeType "0" is sent.
                            if (noticeAdapter.items.isNotEmpty()) {
                                settingsMap["noticeValueString"] =
                                        GsonHelper.toJson(noticeAdapter.items.map {

                                            BasicNameValuePair(it.name, 0.toString())
                                        })
                            }

                            presenter.saveSettings(settingsMap)
                        }
                        .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                        .create()
                        .show()
            }
        }

        rlRiderTimeoutSet.setOnClickListener {

            // The current minutes string must parse as an Int here. It starts as "15" and is later
            // replaced only by non-empty loaded strings or by confirmed dialog values.
            DualNumberInputDialog(this@NoticeSetActivity,
                    "骑手超时未到店提醒", "提前提醒时间（分钟）",
                    intArrayOf(5, 10, 15, 20, 25, 30, 35, 40),
                    riderTimeoutValue.toInt(), riderTimeoutOn, { value, on ->

                if (on) {

                    // A value above 60 shows a toast and returns before anything is saved, so
                    // neither the minutes nor the switch state changes. For example, 65 is
                    // rejected, while 30 goes on.
                    if (value > 60) {

                        ToastUtils.showToast(this@NoticeSetActivity, "最大支持60分钟", 0)

                        return@DualNumberInputDialog
                    }

                    // When on, the minutes and the switch are saved in two separate calls. Each
                    // call ends in onSettingsSaved, so one confirm triggers two reloads.
                    riderTimeoutValue = value.toString()

                    tvRiderTimeoutSetContent.text = value.toString()

                    val settingsRiderMap = hashMapOf<String, String?>()

                    settingsRiderMap["riderNoArriveShopTime"] = value.toString()

                    presenter.saveSettings(settingsRiderMap)

                    tvRiderTimeoutSetContent.visibility = View.VISIBLE
                    mTimeoutStatusTv.text = "开启"
                } else {

                    tvRiderTimeoutSetContent.visibility = View.GONE
                    mTimeoutStatusTv.text = "未开启"
                }

                // The switch state is saved in both branches. Turning off keeps the last saved
                // minutes.
                val settingsMap = hashMapOf<String, String?>()

                settingsMap["riderNoArriveShopSwitch"] = if (on) "OPEN" else "CLOSE"

                presenter.saveSettings(settingsMap)

                riderTimeoutOn = on
            }).show()
        }

        rlTimeoutPredictionSet.setOnClickListener {

            DualNumberInputDialog(this@NoticeSetActivity, "订单严重超时预警",
                    "超时提醒时间（分钟）",
                    intArrayOf(20, 25, 30, 35, 40, 45),
                    predictionValue.toInt(), predictionOn, { value, on ->

                if (on) {

                    // The allowed range is 20 to 45 inclusive. For example, 50 and 15 each get a
                    // toast and nothing is saved, while 30 passes both checks.
                    if (value > 45) {

                        ToastUtils.showToast(this@NoticeSetActivity, "最大支持45分钟", 0)

                        return@DualNumberInputDialog
                    }

                    if (value < 20) {

                        ToastUtils.showToast(this@NoticeSetActivity, "最小支持20分钟", 0)

                        return@DualNumberInputDialog
                    }

                    predictionValue = value.toString()

                    tvTimeoutPredictionSetContent.text = value.toString()

                    val settingsRiderMap = hashMapOf<String, String?>()

                    settingsRiderMap["orderTimeOutTime"] = value.toString()

                    presenter.saveSettings(settingsRiderMap)

                    tvTimeoutPredictionSetContent.visibility = View.VISIBLE
                    mTimeoutPredictionSetTv.text = "开启"
                } else {

                    tvTimeoutPredictionSetContent.visibility = View.GONE
                    mTimeoutPredictionSetTv.text = "未开启"
                }

                val settingsMap = hashMapOf<String, String?>()

                settingsMap["orderTimeOutSeriousWarning"] = if (on) "OPEN" else "CLOSE"

                presenter.saveSettings(settingsMap)

                predictionOn = on
            }).show()
        }

        rlAcceptOrderTime.setOnClickListener {

            DualNumberInputDialog(this@NoticeSetActivity, "配送超时未接单通知",
                    "提醒时间设置（分钟）",
                    intArrayOf(2, 4, 6, 8, 10, 15, 20, 25),
                    acceptOrderValue.toInt(), acceptOrderOn, { value, on ->

                if (on) {

                    // This row has no range check, so any value the dialog returns is saved.
                    acceptOrderValue = value.toString()

                    tvAcceptOrderTime.text = value.toString()

                    val settingsRiderMap = hashMapOf<String, String?>()

                    settingsRiderMap["orderNoRiderVoiceReminderTime"] = value.toString()

                    presenter.saveSettings(settingsRiderMap)

                    mAcceptOrderTimeTv.text = "开启"
                } else {

                    // When off, this row shows "N" instead of hiding the label as the other two
                    // rows do.
                    tvAcceptOrderTime.text = "N"
                    mAcceptOrderTimeTv.text = "未开启"
                }

                val settingsMap = hashMapOf<String, String?>()

                settingsMap["orderNoRiderVoiceReminderSwitch"] = if (on) "OPEN" else "CLOSE"

                presenter.saveSettings(settingsMap)

                acceptOrderOn = on

            }).show()
        }

        mOrderTimeOutSc.setOnClickListener {

            val switchMap = hashMapOf<String, String?>()

            // Sends the switch's checked state as read when the click listener runs, mapped to
            // "OPEN" or "CLOSE".
            switchMap["orderTimeOutWarning"] = if (mOrderTimeOutSc.isChecked) "OPEN" else "CLOSE"
            presenter.saveSettings(switchMap)
        }
    }

    override fun onListResult(on: Boolean, list: List<NameValuePair>) {

        // This flag decides which branch the master-switch click takes: save directly, or ask
        // before turning off.
        totalSwitchOn = on

        swTotalNoticeValue.setImageResource(if (on) R.drawable.shape_switch_on else R.drawable.shape_switch_off)

        // The adapter gets its own mutable copy of the loaded list. updateNoticeValue and the
        // turn-off path later read from this copy.
        noticeAdapter.items = list.toMutableList()

        if (!on) {

            // While the master switch is off, the mask is shown over the content.
            maskView.visibility = View.VISIBLE
        } else {
            maskView.visibility = View.GONE
        }

        // Mirrors the loaded list into PreferenceStore after the screen is updated.
        syncNoticeSwitches(on, list)
    }

    /**
     * 保存通知列表，将名称为 k 的一项改为 v
     */
    fun updateNoticeValue(k: String, v: String) {

        val settingsMap = hashMapOf<String, String?>()

        // Rebuilds the whole list, replacing the value of each item whose name equals k, and sends
        // it all as JSON. For example, items [a=1, b=1] with k=b and v=0 send [a=1, b=0].
        val list = noticeAdapter.items.map {

            if (it.name == k) {

                BasicNameValuePair(it.name, v)
            } else {
                BasicNameValuePair(it.name, it.value)
            }
        }

        settingsMap["noticeValueString"] = GsonHelper.toJson(list)

        presenter.saveSettings(settingsMap)
    }

    override fun onNoRiderVoiceReminderLoaded(b: Boolean?, str: String?) {

        // A null state leaves everything untouched, including the minutes.
        if (b != null) {

            acceptOrderOn = b

            if (b) {

                mAcceptOrderTimeTv.text = "开启"

                // The minutes are applied only when the switch is on. An empty string shows "5"
                // but leaves acceptOrderValue as it was.
                if (str?.isNotEmpty() == true) {

                    tvAcceptOrderTime.text = str
                    acceptOrderValue = str

                } else {

                    tvAcceptOrderTime.text = "5"
                }

            } else {

                tvAcceptOrderTime.text = "N"
                mAcceptOrderTimeTv.text = "未开启"
            }
        }
    }

    override fun onRiderNotArrivedReminderLoaded(b: Boolean?, str: String?) {

        if (b != null) {

            riderTimeoutOn = b

            if (b) {

                tvRiderTimeoutSetContent.visibility = View.VISIBLE
                mTimeoutStatusTv.text = "开启"
            } else {

                tvRiderTimeoutSetContent.visibility = View.GONE
                mTimeoutStatusTv.text = "未开启"
            }
        }

        // Unlike onNoRiderVoiceReminderLoaded, the minutes are applied even when the state is null. An empty string
        // shows "15" without changing riderTimeoutValue.
        if (str?.isNotEmpty() == true) {

            tvRiderTimeoutSetContent.text = str

            //超时时间
            riderTimeoutValue = str

        } else {

            tvRiderTimeoutSetContent.text = "15"
        }
    }

    override fun onSeriousTimeoutWarningLoaded(b: Boolean?, str: String?) {

        if (b != null) {

            predictionOn = b

            if (b) {

                tvTimeoutPredictionSetContent.visibility = View.VISIBLE
                mTimeoutPredictionSetTv.text = "开启"
            } else {

                tvTimeoutPredictionSetContent.visibility = View.GONE
                mTimeoutPredictionSetTv.text = "未开启"
            }
        }

        // As with the rider reminder, the minutes are applied even when the state is null. An
        // empty string shows "20" without changing predictionValue.
        if (str?.isNotEmpty() == true) {

            tvTimeoutPredictionSetContent.text = str

            //超时时间
            predictionValue = str

        } else {

            tvTimeoutPredictionSetContent.text = "20"
        }
    }

    override fun onTimeoutWarningLoaded(b: Boolean?) {

        // A null state leaves the switch as it is.
        if (b != null) {

            mOrderTimeOutSc.isChecked = b
        }
    }

    override fun initPresenter() {

        // The component is built from the base component returned by initSwipeBack and a new
        // OrderServiceHolder. inject supplies the presenter that setView then uses, so injection
        // must come first.
        DaggerOrderComponent.builder().apply {
            baseComponent(initSwipeBack())
            orderServiceHolder(OrderServiceHolder())
        }.build().inject(this)

        presenter.setView(this)
    }

    override fun onSettingsSaved() {
        // Every successful save reloads all settings, keeping the screen in step with what was
        // saved.
        presenter.loadSettings()
    }

    private fun syncNoticeSwitches(on: Boolean, list: List<NameValuePair>) {

        list.forEach {

            // Each notice name becomes a preference key. When the master switch is off, every key
            // is stored as "0"; otherwise each key stores its loaded value. For example, on=false
            // with [a=3] stores a="0".
            PreferenceStore.putString(it.name, if (!on) "0" else it.value)
        }
    }
}
