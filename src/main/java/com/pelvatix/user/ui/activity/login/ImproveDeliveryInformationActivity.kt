/*
 * Shows two grids for the signed-in shop: take-out platforms and delivery platforms. It lets the
 * user bind or unbind each one through dialogs or by routing to a dedicated bind screen. The
 * presenter reloads both lists on every resume and reports back through the DeliveryPlatformView
 * callbacks. Those callbacks replace the adapters' item lists, and each item's `selected` flag
 * drives both the grid display and the exit check. Group, shop, device, employee and shop-info
 * values come lazily from PreferenceStore and are passed to the presenter calls. Leaving through
 * close or complete warns first if either grid has nothing selected; otherwise it goes to the home
 * route.
 */
package com.pelvatix.user.ui.activity.login

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.pelvatix.base.data.net.response.QueryAllThirdPlatformsCustomerNewResponse
import com.pelvatix.base.data.net.response.QueryThirdPartyResponse
import com.pelvatix.base.data.net.response.self_into.BindDeliveryPlatformRes
import com.pelvatix.base.data.protocol.response.QueryThirdPlatformCodeInfoRes
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.AntGridView
import com.pelvatix.base.widgets.ConfirmMessageDialog
import com.pelvatix.base.widgets.ContentAlertDialog
import com.pelvatix.base.widgets.BindShunfengDialog
import com.pelvatix.base.widgets.TitledConfirmDialog
import com.pelvatix.user.R
import com.pelvatix.user.presenter.ShopInfoContract.DeliveryPlatformView
import com.pelvatix.user.dialog.SelfRegisterSuccessDialog
import com.pelvatix.user.presenter.DeliveryPlatformPresenter
import com.pelvatix.user.inject.ActivityComponent as DaggerActivityComponent
import com.pelvatix.user.provider.UserServiceProvider
import com.pelvatix.user.ui.activity.login.platform.ReceiveOrderPlatformAdapter
import com.pelvatix.user.ui.activity.login.platform.ThirdPartyPlatformAdapter
import app.util.CommonUtils
import app.util.PreferenceStore
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.math.BigDecimal
import java.util.regex.Pattern

@Route(path = "/hualalapay_user/improve_delivery_information")
class ImproveDeliveryInformationActivity : BaseMvpActivity<DeliveryPlatformPresenter>(), DeliveryPlatformView {

    /**
     * The extra is looked up under the key "tpye" exactly as written. When it is non-empty,
     * onCreate shows the registration-success dialog.
     */
    @Autowired(name = "tpye")
    @JvmField
    var type: String? = null

    /**
     * Built on first use, which is in initViews. Its items start out unselected until
     * onShopSwitchChanged marks a code as bound.
     */
    private val receiveAdapterLazy: ThirdPartyPlatformAdapter by lazy {
        ThirdPartyPlatformAdapter(this)
    }

    /**
     * Filled as a side effect of the first access to deliveryAdapterLazy, then handed to that
     * adapter. It stays null if nothing is stored or the JSON fails to parse.
     */
    var platformInfo: QueryThirdPlatformCodeInfoRes? = null
    private val deliveryAdapterLazy: ReceiveOrderPlatformAdapter by lazy {
        // The stored "platform_info" JSON is read only once, when the adapter is first needed. A
        // parse failure is printed and swallowed, so the adapter is still built, with a null info.
        try {
            val info = PreferenceStore.getString("platform_info")
            if (!info.isNullOrEmpty()) {
                platformInfo = Gson().fromJson(info, QueryThirdPlatformCodeInfoRes::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ReceiveOrderPlatformAdapter(this, platformInfo)
    }

    /**
     * This and the following lazies read PreferenceStore once per activity instance. Later changes
     * to the stored values are not seen until the activity is recreated.
     */
    private val groupIdLazy by lazy {
        // The stored int is converted to text because every presenter call takes the group id as a
        // String.
        PreferenceStore.getInt("groupID").toString()
    }

    private val shopIdLazy by lazy {
        PreferenceStore.getString("shopId")
    }

    private val deviceInfoLazy by lazy {
        PreferenceStore.getString("deviceInfo")
    }

    private val employeeLazy by lazy {
        PreferenceStore.getString("employee")
    }

    private val shopInfoLazy by lazy {
        PreferenceStore.getString("shopInfo")
    }

    private val equityAccountNoLazy by lazy {
        PreferenceStore.getString("equityAccountNo")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews and bindClickListeners, because both look views
        // up with findViewById and force them non-null.
        setContentView(R.layout.activity_improve_delivery_information)
        initViews()
        bindClickListeners()
        if (!type.isNullOrEmpty()) {
            val successDialog = SelfRegisterSuccessDialog(this)
            successDialog.show()
            // The Handler is created on the main thread, so the dialog is hidden there 3000 ms
            // after it is shown.
            Handler().postDelayed(Runnable {
                successDialog.hide()
            }, 3000)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, including after a bind screen opened from here
        // closes, so both grids reflect the latest binding state.
        refreshData()
    }

    override fun initPresenter() {
        // Injection has to complete before presenter.setView, because `presenter` is only assigned
        // by inject(this).
        DaggerActivityComponent.builder()
                .activityModule(initSwipeBack())
                .userServiceProvider(UserServiceProvider())
                .build()
                .inject(this)
        presenter.setView(this)
    }

    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.ivClose)!!.setOnClickListener {
            checkBindingAndExit()
        }

        findViewById<ImageView>(R.id.ivCallWaiter)!!.setOnClickListener {
            //呼叫客服代码
            try {
                // The SDK object is created on each tap with this app id.
                val appId = "YOUR_WECHAT_APP_ID" // 微信appid
                val api = WXAPIFactory.createWXAPI(this, appId)
                // The customer-service request is sent only when the installed app reports a
                // support level at or above this threshold. Otherwise a toast says it is
                // unsupported. Any exception is printed and ignored.
                if (api.wxAppSupportAPI >= 671090490) {
                    val req = WXOpenCustomerServiceChat.Req()
                    req.corpId = "YOUR_CORP_ID" // 企业ID
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID" // 客服URL
                    api.sendReq(req)
                } else {
                    ToastUtils.show(this, "不支持打开微信客服", Toast.LENGTH_SHORT)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Behaves like the close icon: both go through the same check before leaving.
        findViewById<TextView>(R.id.tvComplete)!!.setOnClickListener {
            checkBindingAndExit()
        }

        // Tapping a take-out platform always routes to the bind screen, whether or not it is
        // already bound. Its dto must be non-null.
        findViewById<AntGridView>(R.id.gvReceivePlatform)!!.setOnItemClickListener { _, _, position, _ ->
            val info = receiveAdapterLazy.getItem(position)
            openTakeOutBind(info.dto!!)
        }

        //外卖配送
        findViewById<AntGridView>(R.id.gvDeliveryPlatform)!!.setOnItemClickListener { _, _, position, _ ->
            onDeliveryItemClick(deliveryAdapterLazy.getItem(position))
        }
    }

    /**
     * Builds the list of unfinished sections for the warning. With no take-out platform bound but
     * a delivery bound, it becomes "<platform>、", and the trailing separator is removed to leave
     * "<platform>". With neither bound, it reads "<platform>、<delivery>". With both bound, the
     * string stays empty and the user goes straight home.
     */
    private fun checkBindingAndExit() {
        val checkStr = StringBuilder()
        if (!hasBoundPlatform()) {
            checkStr.append(getString(R.string.platform))
            checkStr.append("、")
        }

        if (!hasBoundDelivery()) {
            checkStr.append(getString(R.string.delivery))
        }

        if (checkStr.isNotEmpty()) {
            if (checkStr.endsWith("、")) {
                checkStr.deleteCharAt(checkStr.length - 1)
            }
            showExitDialog(checkStr.toString())
        } else {
            ARouter.getInstance().build("/hualalapay_order/home").navigation()
        }
    }

    private fun hasBoundDelivery(): Boolean {
        // An empty list counts as unbound. So does the state before the presenter has delivered
        // data.
        return deliveryAdapterLazy.items.any { it.selected }
    }

    private fun hasBoundPlatform(): Boolean {
        return receiveAdapterLazy.items.any { it.selected }
    }

    private fun initViews() {
        // setTransparentStatusBar is called only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTransparentStatusBar()
        }

        findViewById<GridView>(R.id.gvReceivePlatform)!!.adapter = receiveAdapterLazy
        findViewById<GridView>(R.id.gvDeliveryPlatform)!!.adapter = deliveryAdapterLazy
    }

    private fun refreshData() {
        // Three independent presenter requests. Their results arrive through
        // showDeliveryPlatforms, showTakeOutPlatforms and onShopSwitchChanged.
        presenter.checkDeliveryEnabled()
        presenter.queryDeliveryPlatform(groupIdLazy, shopIdLazy)
        presenter.syncTakeOutPlatforms(groupIdLazy, shopIdLazy)
    }


    /**
     * A failed unbind does nothing here. A successful one reloads the delivery list so the item's
     * selected state comes from the server.
     */
    override fun onDeliveryPlatformUnbound(success: Boolean) {
        if (success) {
            presenter.queryDeliveryPlatform(groupIdLazy, shopIdLazy)
            showToast(getString(R.string.unbind_success))
        }
    }

    private fun showExitDialog(checkStr: String) {
        // The format string receives the joined section names built by checkBindingAndExit. Its
        // continue button only closes the dialog.
        val confirmWarning = String.format(getString(R.string.exit_improve_info_confirm_prompt), checkStr)
        AlertDialog.Builder(this)
                .setMessage(confirmWarning)
                .setPositiveButton(R.string.exit) { _, _ ->
                    ARouter.getInstance().build("/hualalapay_order/home").navigation()
                }
                .setNegativeButton(R.string.continue_improve) { _, _ ->
                }
                .create()
                .show()
    }

    /**
     * Replaces the whole delivery list. An item counts as bound only when its ruleEnableState is
     * exactly "1"; any other value, including null, leaves it unselected.
     */
    override fun showDeliveryPlatforms(platforms: List<QueryAllThirdPlatformsCustomerNewResponse.ThirdPlatformAndShopPlatformInfo>) {
        //外卖配送
        val takeOutItems = ArrayList<ReceiveOrderPlatformAdapter.PlatformItem>()
        for (platform in platforms) {
            val item = ReceiveOrderPlatformAdapter.PlatformItem().apply {
                info = platform
                selected = platform.ruleEnableState == "1"
            }
            takeOutItems.add(item)
        }
        deliveryAdapterLazy.apply {
            items = takeOutItems
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces the take-out list with fresh items, which drops any earlier selection. The binding
     * state is applied afterwards, per code, by onShopSwitchChanged.
     */
    override fun showTakeOutPlatforms(platforms: List<QueryThirdPartyResponse.ThirdPartyDto>) {
        val items = ArrayList<ThirdPartyPlatformAdapter.ThirdPartyItem>()
        for (platform in platforms) {
            val item = ThirdPartyPlatformAdapter.ThirdPartyItem()
            item.dto = platform
            items.add(item)
        }
        receiveAdapterLazy.apply {
            this.items = items
            notifyDataSetChanged()
        }
    }

    private fun onDeliveryItemClick(item: ReceiveOrderPlatformAdapter.PlatformItem) {
        if (item.selected) {
            unbindPlatform(item)
        } else {
            bindPlatform(item)
        }
    }

    override fun onShopSwitchChanged(platformCode: String, selected: Boolean) {
        // Matches by dto code and expects exactly such an item to be in the current list.
        val targetPlatform = receiveAdapterLazy.items.firstOrNull { it.dto!!.code == platformCode }!!
        targetPlatform.selected = selected
        receiveAdapterLazy.notifyDataSetChanged()
    }

    /**
     * An empty url means the bind finished directly, so the list is reloaded and a toast is shown.
     * The code "-1" gets the submitted, awaiting-review message instead of plain success. A
     * non-empty url is opened in the titled web view for the user to finish there.
     */
    override fun onDeliveryPlatformBound(res: BindDeliveryPlatformRes, platformCode: String) {
        if (res.url.isNullOrEmpty()) {
            presenter.queryDeliveryPlatform(groupIdLazy, shopIdLazy)
            if (platformCode == "-1") {
                showToast(getString(R.string.submit_already_please_wait_auditting))
            } else {
                showToast(getString(R.string.bind_success))
            }
        } else {
            ARouter.getInstance().build("/providerlayer/webview_with_title")
                    .withString("url", res.url).navigation()
        }
    }

    private fun unbindPlatform(item: ReceiveOrderPlatformAdapter.PlatformItem) {
        val info = item.info!!
        val platformCode = info.platformCode
        // platformCode must be a numeric string, since BigDecimal throws on anything else.
        // Negative codes such as "-1" compare as -1 and cannot be unbound here, so only an
        // informational dialog is shown. Zero and positive codes ask for confirmation.
        val bigDecimal = BigDecimal(platformCode).compareTo(BigDecimal("0"))
        if (bigDecimal == -1) {
            val content = getString(R.string.this_platform_can_not_unbind)
            val confirm = getString(R.string.confirm)
            val dialog = ConfirmMessageDialog(this, content, null, confirm, object : ConfirmMessageDialog.ConfirmMessageConfirmListener {
                override fun onConfirm(view: View?) {
                }
            })
            dialog.show()
        } else {
            val title = getString(R.string.unbind)
            val content = getString(R.string.sure_to_unbind_this_platform)
            val dialog = TitledConfirmDialog(this, title, content)
            dialog.show()
            dialog.setOkListener(object : TitledConfirmDialog.TitledDialogOkListener {
                override fun onOk(view: View?) {
                    // The code is read again when OK is pressed and must be non-empty for the
                    // unbind request to be sent.
                    val currentPlatformCode = item.info!!.platformCode    //平台code
                    if (!currentPlatformCode.isNullOrEmpty()) {
                        presenter.unbindDeliveryPlatform(groupIdLazy, shopIdLazy, deviceInfoLazy,
                                employeeLazy, shopInfoLazy, item.info!!.platformCode, "huijiedan")
                    }
                }
            })
        }
    }

    private fun bindPlatform(item: ReceiveOrderPlatformAdapter.PlatformItem) {
        // Items carrying newTips are not bound in the app. The tip is shown, and OK dials a number
        // taken from it.
        if (!item.info?.newTips.isNullOrEmpty()) {
            val dialog = ContentAlertDialog(this, item.info?.newTips)
            dialog.show()
            dialog.okListener = object : ContentAlertDialog.OnOkClickListener {
                override fun onOkClick(view: View) {
                    //电话联系
                    if (!item.info?.newTips.isNullOrEmpty()) {
                        var phone = ""
                        item.info?.let {
                            if (!it.newTips.isNullOrEmpty()) {
                                // Strips every non-digit and joins what is left. For example,
                                // "Call 400-123 9" becomes "4001239". Any other digits in the tip
                                // end up in the number as well.
                                val p: Pattern = Pattern.compile("[^0-9]")
                                val m = p.matcher(it.newTips)
                                phone = m.replaceAll("")
                            }
                        }

                        CommonUtils.dialPhone(phone, this@ImproveDeliveryInformationActivity)
                    } else {
                        ToastUtils.show(this@ImproveDeliveryInformationActivity, "数据异常", Toast.LENGTH_SHORT)
                    }
                }
            }
        } else {
            // Nothing to bind without platform info or code
            val platformCode = item.info?.platformCode ?: return
            // Some codes route to their own bind screens, some with a "source" of "2" or with the
            // serialized info. Code "5" opens its own dialog. Every other code goes through the
            // generic confirm dialog below.
            when (platformCode) {
                "9" -> {
                    ARouter.getInstance().build("/hualalapay_order/quick_send")
                            .withSerializable("info", item.info)
                            .navigation()
                }

                "122" -> {
                    ARouter.getInstance().build("/hualalapay_order/bind_aipaotui")
                            .withString("source", "2")
                            .navigation()
                }

                "103" -> {
                    ARouter.getInstance().build("/hualalapay_order/caocao_send")
                            .navigation()
                }

                "124" -> {
                    ARouter.getInstance().build("/hualalapay_order/bind_guo_xiao_di")
                            .navigation()
                }

                "126" -> {
                    ARouter.getInstance().build("/hualalapay_order/bind_runner")
                            .navigation()
                }

                "102" -> {
                    ARouter.getInstance().build("/hualalapay_order/bind_UU")
                            .withString("source", "2")
                            .navigation()
                }

                "24" -> {
                    ARouter.getInstance().build("/hualalapay_order/quick_humming_bird_send")
                            .withSerializable("info", item.info)
                            .navigation()
                }

                "31" -> {
                    ARouter.getInstance().build("/hualalapay_order/bind_laila")
                            .navigation()
                }

                "25" -> {
                    ARouter.getInstance().build("/hualalapay_order/bind_three_six_five")
                            .navigation()
                }

                "6" -> {
                    ARouter.getInstance().build("/hualalapay_order/quick_kuai_pao_zhe")
                            .navigation()
                }

                "5" -> {
                    // The dialog's chosen argType is forwarded as the bind argument, always with
                    // type "2".
                    val ali = BindShunfengDialog(this, "")
                    ali.setListener(object : BindShunfengDialog.ShunfengBindListener {
                        override fun onBind(argType: String?) {
                            presenter.bindDeliveryPlatform(groupIdLazy, shopIdLazy, deviceInfoLazy,
                                    employeeLazy, shopInfoLazy, null, equityAccountNoLazy, argType, item.info!!.platformCode, "2")
                        }
                    })
                    ali.show()
                }

                else -> {
                    val dialog = TitledConfirmDialog(this, getString(R.string.bind), getString(R.string.sure_to_bind_this_platform))
                    dialog.setOkListener(object : TitledConfirmDialog.TitledDialogOkListener {
                        override fun onOk(view: View?) {
                            // The bind type comes from the sign of the code. For example, "-3"
                            // gives "1", while "0" or "40" gives "2". The code must parse as a
                            // number.
                            val bigD = BigDecimal(item.info!!.platformCode)
                            val flag = bigD.compareTo(BigDecimal("0"))
                            val type = if (flag == -1) "1" else "2"

                            presenter.bindDeliveryPlatform(groupIdLazy, shopIdLazy,
                                    deviceInfoLazy, employeeLazy, shopInfoLazy, null,
                                    equityAccountNoLazy, null,
                                    item.info!!.platformCode, type)
                        }
                    })
                    dialog.show()
                }
            }
        }
    }

    /**
     * Every take-out code goes to the same bind screen. Only "source" differs: "0", "1" and "2"
     * for the three named codes, and "3" for any other, with the code itself passed along.
     */
    private fun openTakeOutBind(dto: QueryThirdPartyResponse.ThirdPartyDto) {
        if (dto.code == "MEITUAN") {
            ARouter.getInstance().build("/hualalapay_order/take_out_bind")
                    .withString("source", "0")
                    .withString("platform_code", dto.code)
                    .navigation()
        } else if (dto.code == "ELEME") {
            ARouter.getInstance().build("/hualalapay_order/take_out_bind")
                    .withString("source", "1")
                    .withString("platform_code", dto.code)
                    .navigation()
        } else if (dto.code == "JDDJ") {
            ARouter.getInstance().build("/hualalapay_order/take_out_bind")
                    .withString("source", "2")
                    .withString("platform_code", dto.code)
                    .navigation()
        } else {
            ARouter.getInstance().build("/hualalapay_order/take_out_bind")
                    .withString("source", "3")
                    .withString("platform_code", dto.code)
                    .navigation()
        }
    }

}
