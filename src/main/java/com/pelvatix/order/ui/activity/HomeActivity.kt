/*
 * Drives the order workbench screen. onCreate wires the tabs and buttons, starts the push and
 * location services, subscribes to "up_grade_data" and fires the one-off shop, platform,
 * batch-support and version queries. onResume refreshes the tab counts, the message count and the
 * notice count. Results come back through the HomeView callbacks, which update badges, tab titles
 * and the shop tip and write preferences. The filter makes a round trip: it goes out under
 * "orderList" and is replaced only by a RESULT_OK reply. The message badge sums two counts that
 * arrive separately, so each callback stores its own part and then redraws the sum.
 */
package com.pelvatix.order.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import app.json.GsonHelper
import app.util.CommonUtils as DeviceUtils
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.common.AppConfig
import com.pelvatix.base.data.net.response.queryImShopMsgCountRes
import com.pelvatix.base.data.net.response.self_into.QueryShopStatusAndInfoRes
import com.pelvatix.base.data.protocol.response.QueryShopRes
import com.pelvatix.base.data.protocol.response.QueryThirdPlatformCodeInfoRes
import com.pelvatix.base.data.protocol.response.SupportRes
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.util2.VersionComparator
import com.pelvatix.base.websocket.PushConfig
import com.pelvatix.base.websocket.PushService
import com.pelvatix.base.websocket.util.PushAddressUtil
import com.pelvatix.base.widgets.SystemMsgAlertDialog
import com.pelvatix.order.R
import com.pelvatix.order.adapter.OrderPagerAdapter
import com.pelvatix.order.data.protocol.response.FilteringOrder
import com.pelvatix.order.data.protocol.response.GetOrderNumberInforResponse
import com.pelvatix.order.data.protocol.response.NoticeNumRes
import com.pelvatix.order.data.protocol.response.QueryNoticeDetailAndRedRes
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.HomePresenter
import com.pelvatix.order.view.HomeView
import com.pelvatix.provider.common.data.CheckVersion
import com.pelvatix.provider.service.LocationService
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.activity_home.*
import java.util.Calendar

/**
 * 接单工作台: the order tabs of OrderPagerAdapter with their counts, the unread message badge,
 * notices, the shop tip, the update check, and the entries to Mine, Set, the message centre and the
 * order filter. Starts the order push and location services.
 */
@Route(path = "/hualalapay_order/home")
class HomeActivity : BaseMvpActivity<HomePresenter>(), HomeView {

    // Titles follow OrderPagerAdapter's fixed page order.
    private val titles = arrayListOf("新订单", "待接单", "待取货", "配送中", "异常单", "退款单", "催单")
    /**
     * The last filter returned by the filter screen. It is null until one comes back, and is sent
     * as it stands, even when null, each time the filter screen opens.
     */
    private var filteringOrder: FilteringOrder? = null
    /**
     * Unread message count. It is kept apart from noticeNum because each comes from its own query,
     * and showMsgBadge shows their sum.
     */
    private var msgNum = 0L
    private var noticeNum = 0L
    /**
     * Kept so that onDestroy can unsubscribe this same subject from "up_grade_data".
     */
    private var upGradeSubject: PublishSubject<Event>? = null

    /**
     * Builds the order component on top of the activity's base component and injects the
     * presenter. setView must follow, so that the presenter's results reach this activity's
     * HomeView callbacks.
     */
    override fun initPresenter() {
        DaggerOrderComponent.builder()
                .baseComponent(activityComponent)
                .orderServiceHolder(OrderServiceHolder())
                .build()
                .inject(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        mShopNameTv.text = PreferenceStore.getString("shopName")
        mOrderVp.adapter = OrderPagerAdapter(supportFragmentManager, this, titles)
        // A limit equal to the tab count keeps all seven pages alive, so switching tabs never
        // recreates them.
        mOrderVp.offscreenPageLimit = titles.size
        // The tabs take their titles from the adapter, and onOrderNumberLoaded later rewrites them
        // with counts.
        mOrderTl.setupWithViewPager(mOrderVp)

        mMineTv.setOnClickListener { ARouter.getInstance().build("/hualalapay_order/mine").navigation() }
        mSetTv.setOnClickListener { ARouter.getInstance().build("/hualalapay_order/set").navigation() }
        mMessageTv.setOnClickListener { ARouter.getInstance().build("/hualalapay_order/message_center").navigation() }
        // Opens the filter screen for a result, passing the current filter so it can start from
        // the previous choice. onActivityResult takes the reply under REQUEST_FILTER.
        mFilterTv.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/filtering_order")
                    .withSerializable("orderList", filteringOrder)
                    .navigation(this, REQUEST_FILTER)
        }
        mBatchDeliveryTv.setOnClickListener { ARouter.getInstance().build("/hualalapay_order/multi_order_delivery").navigation() }
        // Hides the tip at once, then reports the dismissal through the presenter.
        mShopTipCloseIv.setOnClickListener {
            mShopTipLL.visibility = View.GONE
            presenter.hideShopTips()
        }

        startServices()
        // Any list refresh or order push asks for fresh tab counts.
        upGradeSubject = EventBus.getInstance().subscribeWithLifecycle("up_grade_data", this, presenter.lifecycleProvider) {
            queryOrderNumber()
        }

        // One-off loads at creation. Counts that can change while the user is away are reloaded in
        // onResume instead.
        presenter.queryShopParams()
        presenter.queryShopStatusAndInfo()
        presenter.queryShopList()
        presenter.queryThirdPlatformCodeInfo(PreferenceStore.getString("shopId"))
        presenter.queryBatchSupport()
        // groupID is the app's code on the version service and clientType 1 is Android.
        presenter.checkVersion(AppConfig.appCode.toInt(), PreferenceStore.getString("version"), null, 1, null)
    }

    /**
     * Runs on every return to this screen, so the counts reflect actions taken on the detail or
     * message screens.
     */
    override fun onResume() {
        super.onResume()
        queryOrderNumber()
        presenter.queryImShopMsgCount()
        presenter.queryNoticeNum(PreferenceStore.getString("shopId"))
    }

    /**
     * The ?. covers a destroy that comes before the subscription was stored.
     */
    override fun onDestroy() {
        super.onDestroy()
        upGradeSubject?.let { EventBus.getInstance().unsubscribe("up_grade_data", it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK reply from the filter screen changes the filter, and a cancelled screen keeps
        // the old one. An OK reply without the extra sets the filter to null.
        if (requestCode == REQUEST_FILTER && resultCode == Activity.RESULT_OK) {
            filteringOrder = data?.getSerializableExtra("orderList") as FilteringOrder?
        }
    }

    /**
     * The push channel connects to the order server's host with this shop's ids; location runs
     * beside it.
     */
    private fun startServices() {
        // An empty stored server URL falls back to AppConfig.hjiedanUrl.
        val serverUrl = PreferenceStore.getString("server_url").ifEmpty { AppConfig.hjiedanUrl }
        // If parseUrl returns null, the push address becomes an empty string instead of stopping
        // the start.
        PushService.start(this, PushConfig(
                address = PushAddressUtil.parseUrl(serverUrl) ?: "",
                groupID = PreferenceStore.getInt("groupID").toString(),
                shopId = PreferenceStore.getString("shopId"),
                deviceId = DeviceUtils.getDeviceId(this),
                deviceToken = PreferenceStore.getString("accessToken")))
        // On Android 8 and later, startForegroundService requires LocationService to call
        // startForeground soon after it starts.
        ContextCompat.startForegroundService(this, Intent(this, LocationService::class.java))
    }

    private fun queryOrderNumber() {
        // The window bounds come from formatMinuteBoundary with offsets (-1, 1) and (0, 0) on two
        // fresh Calendars. The last argument is always empty.
        presenter.queryOrderNumberInfo(PreferenceStore.getInt("groupID").toString(), PreferenceStore.getString("shopId"),
                CommonUtils.formatMinuteBoundary(Calendar.getInstance(), -1, 1), CommonUtils.formatMinuteBoundary(Calendar.getInstance(), 0, 0),
                PreferenceStore.getString("deviceInfo"), PreferenceStore.getString("employee"), PreferenceStore.getString("shopInfo"), "")
    }

    /**
     * Example: 3 messages and 2 notices show 5. A total of 0 hides the badge.
     */
    private fun showMsgBadge() {
        val count = msgNum + noticeNum
        mMsgNumTv.text = count.toString()
        mMsgNumTv.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    override fun onMsgCountLoaded(response: queryImShopMsgCountRes) {
        // A null count is taken as 0.
        msgNum = response.msgNum ?: 0
        showMsgBadge()
    }

    override fun onNoticeNumLoaded(response: NoticeNumRes) {
        // The count arrives as text: "12" gives 12, while null or non-numeric text gives 0.
        noticeNum = response.noticeNum?.toLongOrNull() ?: 0
        showMsgBadge()
        // A notice marked for pop-up triggers a detail load, which onNoticeDetailLoaded then shows
        // as a dialog.
        if (!response.popDisplayNoticeID.isNullOrEmpty()) {
            presenter.queryNoticeDetail(response.popDisplayNoticeID)
        }
    }

    override fun onNoticeDetailLoaded(response: QueryNoticeDetailAndRedRes) {
        // A reply without a notice shows nothing. A null title or content shows as empty text.
        val notice = response.sysNotice ?: return
        SystemMsgAlertDialog(this, notice.title ?: "", notice.content ?: "").show()
    }

    /**
     * The tip shows while the server asks for it and names the platform bindings still missing.
     */
    override fun onShopStatusLoaded(response: QueryShopStatusAndInfoRes) {
        // Example: platformTag 0 with distributionTag 1 names only 外卖平台. When both are 0, the two
        // names are joined with 、.
        val missing = ArrayList<String>()
        if (response.platformTag == 0) missing.add("外卖平台")
        if (response.distributionTag == 0) missing.add("配送平台")
        // A first manual delivery order needs the delivery platforms bound (ManualPublishOrderActivity).
        PreferenceStore.putBoolean("is_shop_platform_delivery_improved", response.distributionTag != 0)
        // The tip shows only when showTipTag is 1 and something is missing. Otherwise it is
        // hidden, even if it was visible before.
        if (response.showTipTag == 1 && missing.isNotEmpty()) {
            mShopTipTv.text = "请完成${missing.joinToString("、")}的绑定"
            mShopTipLL.visibility = View.VISIBLE
        } else {
            mShopTipLL.visibility = View.GONE
        }
    }

    override fun onShopLoaded(response: QueryShopRes) {
        // Only the entry for the current shop renames the title. With no match, the name read from
        // preferences stays.
        val shopId = PreferenceStore.getString("shopId")
        response.list?.firstOrNull { it.shopID == shopId }?.shopName?.let { mShopNameTv.text = it }
    }

    /**
     * Kept under "platform_info", where the delivery tracker dialogs read the platform logos.
     */
    override fun onThirdPlatformCodeLoaded(response: QueryThirdPlatformCodeInfoRes) {
        PreferenceStore.putString("platform_info", GsonHelper.toJson(response))
    }

    override fun onOrderNumberLoaded(response: GetOrderNumberInforResponse) {
        // This order must match titles and OrderPagerAdapter's pages: waitForShippingNumber goes
        // to 新订单, waitForReceiveNumber to 待接单, and so on through reminderOrderNumber to 催单.
        val counts = listOf(response.waitForShippingNumber, response.waitForReceiveNumber, response.waitForTakeFoodNumber,
                response.readyTakeFoodNumber, response.exceptionOrderNumber, response.cancelOrderNumber, response.reminderOrderNumber)
        for (i in titles.indices) {
            // Counts come as text, and null, missing or non-numeric values count as 0. Example:
            // "3" for index 1 gives 待接单(3), while "0" leaves the bare title.
            val count = counts.getOrNull(i)?.toIntOrNull() ?: 0
            mOrderTl.getTabAt(i)?.text = if (count > 0) "${titles[i]}($count)" else titles[i]
        }
    }

    override fun onSupportChecked(info: Triple<String, String, SupportRes>) {
        // The button shows when at least one lianDPlatforms entry has supportFlag "1". A null list
        // hides it.
        val supported = info.third.lianDPlatforms?.any { it.supportFlag == "1" } == true
        mBatchDeliveryTv.visibility = if (supported) View.VISIBLE else View.GONE
    }

    /**
     * Same rule as the first-run guide: a forced update always opens the dialog, an optional one
     * only once per version.
     */
    override fun onVersionChecked(info: Triple<String, String, CheckVersion>) {
        // Only the first record counts, and no records means no dialog.
        val record = info.third.records?.firstOrNull() ?: return
        val latest = record.versionNo
        // Stops unless the server marks an update, gives a version number, and VersionComparator
        // ranks that number above the stored version by returning 1.
        if (record.isExistsNewUpdate != "1" || latest.isNullOrEmpty()
                || VersionComparator.compareVersions(latest, PreferenceStore.getString("version")) != 1) {
            return
        }
        // Example: an optional 2.1.0 already stored under versionNoKey returns here. Otherwise it
        // is stored first, so the next check stays quiet for that version.
        if (record.isMustUpdate != "1") {
            if (PreferenceStore.getString(AppConfig.versionNoKey) == latest) return
            PreferenceStore.putString(AppConfig.versionNoKey, latest)
        }
        // The whole CheckVersion goes to the dialog route under "checkVersion".
        ARouter.getInstance().build("/hualalapay_app/version_update_dialog")
                .withSerializable("checkVersion", info.third)
                .navigation()
    }

    companion object {
        /**
         * The request code that onActivityResult matches to the filter screen's reply.
         */
        private const val REQUEST_FILTER = 1
    }
}
