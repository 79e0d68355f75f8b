/*
 * Lets a shop link or unlink its external platform account through a web authorization page. Each
 * onResume asks the presenter for the stored shop's current binding, so the state refreshes after
 * the user returns from the web page. showAuthorizeResult records that state in bindStatus and
 * switches between the bound and unbound panels. Tapping either button asks for an authorization
 * URL that requests the opposite state, and showAuthorizeUrl opens it in the titled web view
 * route. Both requests use groupID and shopId from PreferenceStore and are skipped when no shopId
 * is stored.
 */
package com.pelvatix.shop.ui.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseTakePhotoActivity
import com.pelvatix.base.utils.statusbar.WindowUtil
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryAuthorizeURLResponse
import com.pelvatix.shop.data.protocol.response.QueryShopAuthorizeResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.ShopAuthorizePresenter
import com.pelvatix.shop.presenter.view.ShopAuthorizeView
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_tuan_gou_bind.*

@Route(path = "/hualalapay_shop/meituan_take_out_bind")
class TuanGouTakeOutBindActivity : BaseTakePhotoActivity<ShopAuthorizePresenter>(),
        ShopAuthorizeView, View.OnClickListener {

    // Empty until a binding status arrives, and while it is empty, button taps send nothing; "0"
    // is displayed as unbound.
    private var bindStatus: String = ""

    private fun queryShopAuthorize() {
        val groupID = PreferenceStore.getInt("groupID")
        val shopID = PreferenceStore.getString("shopId")
        if (!shopID.isNullOrEmpty()) {
            // The groupID int is sent as its string form, and the two "1" arguments are passed
            // unchanged on every query.
            presenter.queryShopAuthorize(groupID.toString(), shopID, "1", "1")
        }
    }

    override fun initPresenter() {
        // Injects the presenter through the shop component, then attaches this activity as its
        // view so the callbacks below can receive responses.
        DaggerShopComponent.builder().activityComponent(activityComponent)
                .orderServiceConverter(OrderServiceConverter())
                .build().visit(this@TuanGouTakeOutBindActivity)
        presenter.setView(this@TuanGouTakeOutBindActivity)
    }

    fun initActivityComponent() {
        // Any failure while styling the status bar is printed and ignored, so the page still
        // opens.
        try {
            com.githang.statusbar.StatusBarCompat.setTranslucent(window, true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
                val window = window
                // On API 21 and up, the status bar is made transparent and the layout extends
                // beneath it.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = Color.TRANSPARENT //*状态栏透明*//
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                WindowUtil.setStatusBarFontColor(this, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.mBindBtn, R.id.mOKBn -> {
                val groupID = PreferenceStore.getInt("groupID")
                val shopID = PreferenceStore.getString("shopId")
                if (!shopID.isNullOrEmpty()) {
                    if (bindStatus.isNotEmpty()) {
                        // Requests the opposite of the current state: "0" (unbound) sends isBind
                        // "1", and any other value sends "0".
                        var  isBind = if (bindStatus == "0") "1" else "0"
                        presenter.queryAuthorizeUrl(groupID.toString(), shopID, "1", "1", isBind)

                    }
                }
            }


        }
    }

    private fun initListeners() {

        mLeftIv.setOnClickListener {
            finish()
        }

        mBindBtn.setOnClickListener(this)
        mOKBn.setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tuan_gou_bind)
        initActivityComponent()
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        queryShopAuthorize()
    }

    override fun showAuthorizeResult(it: QueryShopAuthorizeResponse) {
        // A response with a null or empty isBind is ignored, leaving bindStatus and the panels as
        // they were.
        if (!it.isBind.isNullOrEmpty()) {
            bindStatus = it.isBind!!
            if (it.isBind == "0") {
                mUnBindLL.visibility = View.VISIBLE
                mBindLL.visibility = View.GONE
                mShopIcon.visibility = View.GONE
            } else {
                mUnBindLL.visibility = View.GONE
                mBindLL.visibility = View.VISIBLE
                mShopIcon.visibility = View.VISIBLE
            }
            // A null platform shop name keeps the previous text.
            if (it.platformShopName != null) {
                mShopName.text = it.platformShopName
            }
        }

    }

    override fun showAuthorizeUrl(it: QueryAuthorizeURLResponse) {
        // Binding or unbinding happens on the opened page; when the user comes back, onResume
        // queries the status again.
        val url = it.authURL
        ARouter.getInstance().build("/providerlayer/webview_with_title")
                .withString("url", url).navigation()
    }
}
