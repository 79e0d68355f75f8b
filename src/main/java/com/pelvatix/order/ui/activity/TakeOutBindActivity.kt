/*
 * Shows a store's binding status for one external takeout platform and lets the user bind it,
 * unbind it or open customer-service chat. The `source` and `platformCode` route extras pick the
 * artwork and which presenter calls run. Each `onResume` asks the presenter for the current
 * status. The presenter answers through the `AuthorizeView` callbacks below, which set
 * `bindState`, `boundShop` and the visible layout. Clicks on the bind buttons read `bindState` to
 * pick the next action. That action is either an authorize-URL request, an unbind call, or a
 * detour through a printer picker whose result comes back in `onActivityResult`.
 */
package com.pelvatix.order.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.util.PreferenceStore as PreferenceUtils
import com.githang.statusbar.StatusBarCompat
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.data.net.response.QueryBindingShopRelationResponse
import com.pelvatix.base.data.net.response.QueryShopAuthorizeResponse
import com.pelvatix.base.data.net.response.QueryShopAuthorizeResponse.AuthorizedShop
import com.pelvatix.base.ui.activity.BaseTakePhotoActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.util2.statusbar.StatusBarHelper
import com.pelvatix.base.widgets.BindOptionDialog
import com.pelvatix.base.widgets.ConfirmMessageDialog
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.model.Printer
import com.pelvatix.order.data.protocol.response.QueryAuthorizeURLResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.TakeOutBindPresenter
import com.pelvatix.order.view.AuthorizeView
import com.pelvatix.order.ui.widget.PrinterBindDialog
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.activity_take_out_bind.*

@Route(path = "/hualalapay_order/take_out_bind")
class TakeOutBindActivity : BaseTakePhotoActivity<TakeOutBindPresenter>(), AuthorizeView,
View.OnClickListener {
    companion object

    // Shop selected on the previous screen, taken from the `shop_info` route extra. Its
    // `platformShopID` decides which returned shop counts as bound, and its ids are passed along
    // on every bind and unbind request.
    @Autowired(name = "shop_info") @JvmField
    var shopInfo : AuthorizedShop? = null

    // Platform selector compared as a string: "0" to "3" choose a fixed branch in `initViews` and
    // `onClick`, "5" only changes the bound-state button text, and any other value falls back to
    // `platformCode`.
    @Autowired(name = "source") @JvmField
    var source : String = ""

    // Platform code sent to every authorize request. It also picks the artwork when `source`
    // matches none of the fixed values; when it is empty, the status refresh does nothing outside
    // source "3".
    @Autowired(name = "platform_code") @JvmField
    var platformCode : String? = ""


    // Either "unbind" or "bind". It starts as "unbind", so until a status callback arrives a click
    // is treated as a bind attempt.
    private var bindState: String = "unbind"

    // The shop entry that matched `shopInfo` in the last authorize response. Its `businessCode` is
    // passed on unbind requests, and it is the extra sent to the quick-bind screen.
    var boundShop: AuthorizedShop? = null
        private set

    // The `nextState` captured when the user leaves the option dialog for the printer list. The
    // printer dialog's bind button reads it after `onActivityResult` brings the chosen printer
    // back.
    var pendingBindState: String? = null

    // Kept in a field so a second click can dismiss the previous dialog before a new one is built,
    // and so the printer dialog's listeners can dismiss it.
    private var bindDialog: BindOptionDialog? = null

    private var printerDialog: PrinterBindDialog? = null

    // The status bar is set after `setContentView` so the window flags apply to the inflated
    // layout; views are wired once here, while data loading waits for `onResume`.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_take_out_bind)
        initStatusBar()
        initViews()
    }

    // Refreshing here rather than in `onCreate` means the status is reloaded after returning from
    // the authorization web page or the printer list.
    override fun onResume() {
        super.onResume()
        refreshBindStatus()
    }

    // Picks which presenter query reports the status: source "3" asks for the binding relation,
    // answered by `onBindingRelationLoaded`. Every other source asks for shop authorization,
    // answered by `onShopAuthorizeLoaded`, but only when both the stored shop id and
    // `platformCode` are non-empty.
    private fun refreshBindStatus() {
        if (source == "3") {
            presenter.loadBindingShopRelation()
        } else {
            // Group and shop ids come from the preference store rather than the intent, so they
            // reflect the account currently signed in.
            val groupId = PreferenceUtils.getInt("groupID")
            val shopId = PreferenceUtils.getString("shopId")
            if (!shopId.isNullOrEmpty()) {
                if (!platformCode.isNullOrEmpty())
                    presenter.loadShopAuthorize(groupId.toString(), shopId, platformCode!!)
            }
        }
    }

    // Binds the back button and chooses background and icon drawables. Sources "0" to "3" each
    // have a fixed pair. Any other source falls back to `platformCode`: "EBAI", "MTSHANGOU", or a
    // default pair for anything else, including null.
    @SuppressLint("SetTextI18n")
    private fun initViews() {
        mLeftIv.setOnClickListener {
            finish()
        }
        if (source == "0") {
            mBackgroundLL.setBackgroundResource(R.drawable.hxb_meituan)
            mShopIcon.setImageResource(R.drawable.hxb_meituan_icon)
        } else if (source == "1") {
            mBackgroundLL.setBackgroundResource(R.drawable.hxb_eleme)
            mShopIcon.setImageResource(R.drawable.hxb_eleme_icon)
        }else if (source == "2") {
            mBackgroundLL.setBackgroundResource(R.drawable.hxb_jingdong)
            mShopIcon.setImageResource(R.drawable.hxb_jingdong_icon)
        }else if (source == "3") {
            mBackgroundLL.setBackgroundResource(R.drawable.hxb_douyin)
            mShopIcon.setImageResource(R.drawable.hxb_douyin_icon)
        } else {
            if(platformCode == "EBAI"){
                mBackgroundLL.setBackgroundResource(R.drawable.hjd_ebai)
                mShopIcon.setImageResource(R.drawable.hjd_ebai_icon)
            } else if (platformCode == "MTSHANGOU") {
                mBackgroundLL.setBackgroundResource(R.drawable.shangou_bg)
                mShopIcon.setImageResource(R.drawable.shangou_logo)
            } else {
                mBackgroundLL.setBackgroundResource(R.drawable.hjd_default)
                mShopIcon.setImageResource(R.drawable.hjd_default_icon)
            }
        }
        // The three clickable views share this activity's `onClick`, which tells them apart by
        // view id.
        mBindBtn.setOnClickListener(this)
        mOKBn.setOnClickListener(this)
        mContactCustomer.setOnClickListener(this)
    }

    // Makes the content draw under a transparent status bar. On API 21 and above it clears the
    // translucent flag, lets the window draw bar backgrounds, sets the bar color to transparent
    // and requests a stable fullscreen layout. Any exception is only printed, so a failure leaves
    // the default bar without stopping the screen from opening.
    fun initStatusBar() {
        try {
            StatusBarCompat.setTranslucent(window, true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = Color.TRANSPARENT
                val decorView = window.decorView
                val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                decorView.systemUiVisibility = option
                StatusBarHelper.setStatusBarLightMode(this, false)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // The view callback only reacts to `true`, and then closes this screen; `false` does nothing.
    @SuppressLint("SetTextI18n")
    override fun setAuthorizeLoading(loading: Boolean) {
        if (loading) {
            finish()
        }
    }

    // Dagger fills the `presenter` field through `inject`, so `setView` has to come after it; the
    // presenter callbacks need the view set before any load starts in `onResume`.
    override fun initPresenter() {
        DaggerOrderComponent
                .builder()
                .baseComponent(activityComponent)
                .orderServiceHolder(OrderServiceHolder())
                .build()
                .inject(this)
        presenter.setView(this)
    }

    // Both bind buttons share one path and do nothing unless a shop id is stored. `nextState` is
    // the toggle of `bindState`, so "unbind" yields "bind" and anything else yields "unbind".
    // While bound, each branch first shows an unbind confirmation. While unbound: source "0" shows
    // the option dialog, "1" and generic codes request an authorize URL directly, "EBAI" opens the
    // quick-bind screen, and "2" and "3" do nothing.
    override fun onClick(v: View) {
        if (v.id == R.id.mBindBtn || v.id == R.id.mOKBn) {
            val groupId = PreferenceUtils.getInt("groupID")
            val shopId = PreferenceUtils.getString("shopId")
            if (!shopId.isNullOrEmpty()) {
                if (!bindState.isNullOrEmpty()) {
                    val nextState = if (bindState == "unbind") "bind" else "unbind"
                    if (source == "0") {
                        if (bindState == "unbind") {
                            // Closes any option dialog still on screen before replacing the
                            // reference, so two dialogs never stack.
                            bindDialog?.takeIf { it.isShowing }?.dismiss()
                            bindDialog = BindOptionDialog(this)
                            bindDialog?.setCloseClickListener {
                                bindDialog?.dismiss()
                            }
                            // The read-only choice differs from the full bind below only by the
                            // "TAKEOUT_READONLY" business code; both send "true" as the multi-bind
                            // flag.
                            bindDialog?.setReadOnlyClickListener {
                                presenter.loadAuthorizeUrl(groupId.toString(), shopId, platformCode!!, "TAKEOUT_READONLY", nextState, "true", shopInfo?.platformShopID)
                                bindDialog?.dismiss()
                            }
                            bindDialog?.setBindClickListener {
                                presenter.loadAuthorizeUrl(groupId.toString(), shopId, platformCode!!, null, nextState, "true", shopInfo?.platformShopID)
                                bindDialog?.dismiss()
                            }
                            // Stores `nextState` before leaving, because the printer list returns
                            // through `onActivityResult`, where this local is no longer in scope.
                            // Request code 111 must match the check there.
                            bindDialog?.setPrinterClickListener {
                                this.pendingBindState = nextState
                                ARouter.getInstance().build("/hualalapay_order/support_print_brand_list")
                                        .withString("source", "TakeOutBindActivity")
                                        .navigation(this, 111)
                                bindDialog?.dismiss()
                            }
                            bindDialog?.show()
                        }else {
                            // The unbind request passes the bound shop's business code and
                            // `shopInfo`'s own multi-bind flag instead of the fixed "true" used
                            // when binding.
                            ConfirmMessageDialog(this, "确定要解绑该店铺吗？", "取消", "确定",
                                    object : ConfirmMessageDialog.ConfirmMessageCancelListener {
                                        override fun onCancel(v: View?) {
                                            presenter.loadAuthorizeUrl(groupId.toString(), shopId, platformCode!!, boundShop?.businessCode, nextState, shopInfo?.isMultiBind, shopInfo?.platformShopID)
                                        }

                                    }).show()
                        }
                    } else if (source == "1") {
                        if (bindState == "unbind") {
                            //绑定
                            presenter.loadAuthorizeUrl(groupId.toString(), shopId, platformCode!!, boundShop?.businessCode, nextState, "true", shopInfo?.platformShopID)
                        } else {
                            //解绑
                            ConfirmMessageDialog(this, "确定要解绑该店铺吗？", "取消", "确定",
                                    object : ConfirmMessageDialog.ConfirmMessageCancelListener {

                                        override fun onCancel(v: View?) {
                                            presenter.loadAuthorizeUrl(groupId.toString(), shopId, platformCode!!, boundShop?.businessCode, nextState, shopInfo?.isMultiBind, shopInfo?.platformShopID)
                                        }

                                    }).show()
                        }
                    } else if (source == "2") {
                        if (bindState != "unbind") {
                            //解绑
                            ConfirmMessageDialog(this, "确定要解绑该店铺吗？", "取消", "确定",
                                    object : ConfirmMessageDialog.ConfirmMessageCancelListener {
                                        override fun onCancel(v: View?) {
                                            // This listener re-reads group and shop ids at the
                                            // moment of confirmation, and skips the call when
                                            // there is no `shopInfo` to supply the platform shop
                                            // id and name.
                                            val groupId = PreferenceUtils.getInt("groupID")
                                            val shopId = PreferenceUtils.getString("shopId")
                                            if (!shopId.isNullOrEmpty()) {
                                                if (shopInfo != null) {
                                                    presenter.unbindJdShop(groupId.toString(),
                                                            shopId, shopInfo?.platformShopID,
                                                            shopInfo?.platformShopName)
                                                }
                                            }
                                        }

                                    }).show()
                        }
                    } else if (source == "3") {
                        if (bindState != "unbind") {
                            //解绑
                            ConfirmMessageDialog(this, "确定要解绑该店铺吗？", "取消", "确定",
                                    object : ConfirmMessageDialog.ConfirmMessageCancelListener {
                                        override fun onCancel(v: View?) {
                                            // Unbinding here needs only `shopInfo`'s third-party
                                            // merchant id and platform shop id; no authorize URL
                                            // is involved.
                                            presenter.unbindThirdShop(shopInfo?.thirdMerchantID,
                                                    shopInfo?.platformShopID)
                                        }

                                    }).show()
                        }
                    } else {
                        if (platformCode == "EBAI") {
                            if(bindState == "unbind") {
                                // Binding under "EBAI" goes to a separate screen with `boundShop`
                                // as the extra, instead of requesting an authorize URL here.
                                ARouter.getInstance().build("/hualalapay_order/quick_ebai_send").withSerializable("shop_info", boundShop).navigation()
                            } else {
                                ConfirmMessageDialog(this, "确定要解绑该店铺吗？", "取消", "确定",
                                        object : ConfirmMessageDialog.ConfirmMessageCancelListener {
                                            @SuppressLint("NewApi")
                                            override fun onCancel(v: View?) {
                                                presenter.loadAuthorizeUrl(groupId.toString(), shopId, platformCode!!, boundShop?.businessCode, nextState, shopInfo?.isMultiBind, shopInfo?.platformShopID)
                                            }

                                        }).show()
                            }
                        } else if (!platformCode.isNullOrEmpty()) {
                            // The generic path for any non-empty `platformCode`: bind requests the
                            // URL right away, and unbind confirms first. An empty code makes the
                            // click do nothing.
                            if(bindState == "unbind") {
                                //绑定
                                presenter.loadAuthorizeUrl(groupId.toString(), shopId, platformCode!!, boundShop?.businessCode, nextState, "true", shopInfo?.platformShopID)
                            } else {
                                //解绑
                                ConfirmMessageDialog(this, "确定要解绑该店铺吗？", "取消", "确定",
                                        object : ConfirmMessageDialog.ConfirmMessageCancelListener {
                                            @SuppressLint("NewApi")
                                            override fun onCancel(v: View?) {
                                                presenter.loadAuthorizeUrl(groupId.toString(), shopId, platformCode!!, boundShop?.businessCode, nextState, shopInfo?.isMultiBind, shopInfo?.platformShopID)
                                            }

                                        }).show()
                            }
                        }
                    }
                }
            }
        } else {
            if (v.id == R.id.mContactCustomer) {
                // Customer-service chat opens only while the shop is unbound. It goes through the
                // WeChat open SDK, and the request is sent only when the installed client reports
                // a support level at or above the threshold; otherwise a toast is shown.
                // Exceptions from the SDK are printed and swallowed.
                if (this.bindState == "unbind") {
                    try {
                        val api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
                        if (api.wxAppSupportAPI >= 671090490) {
                            val req = WXOpenCustomerServiceChat.Req()
                            req.corpId = "YOUR_CORP_ID"
                            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
                            api.sendReq(req)
                        } else {
                            ToastUtils.showToast(this, "不支持打开微信客服", 0)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    // Handles the printer chosen from the list opened with request code 111. The result is ignored
    // unless it is `RESULT_OK` and carries a serializable "printer_info" extra.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            if (data?.getSerializableExtra("printer_info") != null) {
                val info = data?.getSerializableExtra("printer_info") as Printer.Info
                // Dismisses any printer dialog still showing and builds a fresh one, the same
                // pattern used for the option dialog.
                printerDialog?.takeIf { it.isShowing }?.dismiss()
                printerDialog = PrinterBindDialog(this)
                // The extra button closes `bindDialog`, not the printer dialog itself.
                printerDialog?.setExtraClickListener(View.OnClickListener {
                    bindDialog?.dismiss()
                })
                printerDialog?.setBindClickListener(View.OnClickListener {
                    // Sends the bind request only if `pendingBindState` was set by the printer
                    // choice in `onClick`. It uses a null business code and "true" for multi-bind,
                    // like the plain bind option.
                    if (pendingBindState.isNullOrEmpty().not()) {
                        val groupId = PreferenceUtils.getInt("groupID")
                        val shopId = PreferenceUtils.getString("shopId")
                        presenter.loadAuthorizeUrl(groupId.toString(), shopId, platformCode!!, null, pendingBindState!!, "true", shopInfo?.platformShopID)
                    }
                    bindDialog?.dismiss()
                })
                printerDialog?.show()
                // The printer details are applied after `show()`, once the dialog is on screen.
                printerDialog?.showPrinterInfo(info)
            }
        }
    }

    // Closes this screen first and then opens the returned authorize URL in a web view. When
    // `bindUsageId` equals "MEITUAN", a fixed title is also passed as the "type" extra. `onResume`
    // then reloads the status when the user comes back through a new launch.
    override fun onAuthorizeUrlLoaded(response: QueryAuthorizeURLResponse, bindUsageId: String) {

        finish()

        val authURL = response.authURL

        if (bindUsageId == "MEITUAN") {
            ARouter.getInstance().build("/providerlayer/webview_with_title")
                    .withString("url", authURL)
                    .withString("type", "美团外卖")
                    .navigation()
        } else {
            ARouter.getInstance().build("/providerlayer/webview_with_title")
                    .withString("url", authURL)
                    .navigation()
        }
    }

    // Rebuilds the bound state from the authorize response. It starts from "unbind" and marks
    // "bind" when a returned shop's `platformShopID` equals `shopInfo`'s non-empty one. For
    // example, with `shopInfo` id "A" and shops "B" and "A", the second match sets `boundShop` and
    // the name. If `shopInfo` has no id, nothing matches and the shop stays unbound.
    override fun onShopAuthorizeLoaded(response: QueryShopAuthorizeResponse) {
        var platformShopName = ""
        bindState = "unbind"
        response.authorizedShops?.forEach {
            if (!shopInfo?.platformShopID.isNullOrEmpty() && it.platformShopID == shopInfo?.platformShopID) {
                bindState = "bind"
                if (!it.platformShopName.isNullOrEmpty()) {
                    platformShopName = it.platformShopName!!
                }
                // If several entries share the id, the last one wins, because the loop does not
                // stop on a match.
                boundShop = it
            }
        }
        // When unbound, the unbind panel shows, and source "2" swaps the common content for its
        // own panel.
        if (bindState == "unbind") {
            findViewById<LinearLayout>(R.id.mUnBindLL)!!.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.mBindLL)!!.visibility = View.GONE
            if (source == "2") {
                findViewById<LinearLayout>(R.id.mCommonContent)!!.visibility = View.GONE
                findViewById<LinearLayout>(R.id.mJingDongLL)!!.visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.mCommonContent)!!.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.mJingDongLL)!!.visibility = View.GONE
            }
        } else {
            // When bound, sources "1" and "5" turn the button into disabled, borderless,
            // wrap-content text explaining where unbinding must be done. Every other source
            // restores a 73 by 35 dp bordered, enabled button. The restore matters because a
            // button disabled earlier would otherwise keep that look.
            findViewById<LinearLayout>(R.id.mUnBindLL)!!.visibility = View.GONE
            findViewById<LinearLayout>(R.id.mBindLL)!!.visibility = View.VISIBLE
            if (source == "1") {//绑定饿了么
                findViewById<TextView>(R.id.mBindBtn)!!.isEnabled = false
                findViewById<TextView>(R.id.mBindBtn)!!.background = null
                val layoutParams = findViewById<TextView>(R.id.mBindBtn)!!.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                findViewById<TextView>(R.id.mBindBtn)!!.layoutParams = layoutParams
                findViewById<TextView>(R.id.mBindBtn)!!.text = "请到饿了么商家后台解绑"
            } else if(source == "5") {
                findViewById<TextView>(R.id.mBindBtn)!!.isEnabled = false
                findViewById<TextView>(R.id.mBindBtn)!!.background = null
                val layoutParams = findViewById<TextView>(R.id.mBindBtn)!!.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                findViewById<TextView>(R.id.mBindBtn)!!.layoutParams = layoutParams
                findViewById<TextView> (R.id.mBindBtn).text = "闪购解绑请联系示例平台客服人员处理"
            } else {
                val layoutParams = findViewById<TextView>(R.id.mBindBtn)!!.layoutParams
                layoutParams.width = CommonUtils.dpToPx(73f)
                layoutParams.height = CommonUtils.dpToPx(35f)
                findViewById<TextView>(R.id.mBindBtn)!!.layoutParams = layoutParams
                findViewById<TextView>(R.id.mBindBtn)!!.isEnabled = true
                findViewById<TextView>(R.id.mBindBtn)!!.setBackgroundResource(R.drawable.hxb_waimai_bind_border)
            }
        }
        // The name stays empty when there is no match, or when the matched shop has no name, which
        // clears any text left from a previous load.
        findViewById<TextView>(R.id.mShopName)!!.text = platformShopName
    }

    // Used only for source "3": a relation counts as bound when its `thirdShopName` equals
    // `shopInfo`'s `platformShopName`, so matching is by name rather than by id. This does not
    // reset `bindState` to "unbind" first, and it always shows the bound panel with an enabled 73
    // by 35 dp button, whether or not anything matched.
    override fun onBindingRelationLoaded(response: QueryBindingShopRelationResponse) {
        var thirdShopName = ""
        response.relations?.forEach {
            if (shopInfo?.platformShopName == it.thirdShopName) {
                bindState = "bind"
                if (!it.thirdShopName.isNullOrEmpty()) {
                    thirdShopName = it.thirdShopName!!
                }
            }
        }
        findViewById<LinearLayout>(R.id.mUnBindLL)!!.visibility = View.GONE
        findViewById<LinearLayout>(R.id.mBindLL)!!.visibility = View.VISIBLE
        val layoutParams = findViewById<TextView>(R.id.mBindBtn)!!.layoutParams
        layoutParams.width = CommonUtils.dpToPx(73f)
        layoutParams.height = CommonUtils.dpToPx(35f)
        findViewById<TextView>(R.id.mBindBtn)!!.layoutParams = layoutParams
        findViewById<TextView>(R.id.mBindBtn)!!.isEnabled = true
        findViewById<TextView>(R.id.mBindBtn)!!.setBackgroundResource(R.drawable.hxb_waimai_bind_border)
        // Stays empty when no relation name matched, or when the matched name was blank.
        findViewById<TextView>(R.id.mShopName)!!.text = thirdShopName
    }
}
