/*
 * Shows whether the current shop is bound to one of two takeout platforms and starts binding or
 * unbinding. source picks the artwork and the platform code sent to the presenter. Every onResume
 * re-queries status with groupID and shopId from PreferenceStore, and showAuthorizeResult stores
 * isBind in bindStatus and swaps the two layouts. Either button asks for an authorization URL
 * whose op is derived from bindStatus, and showAuthorizeUrl opens it in a webview route. Both
 * buttons do nothing until a status response has filled bindStatus.
 */
package com.pelvatix.shop.ui.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseTakePhotoActivity
import com.pelvatix.base.util2.statusbar.StatusBarHelper
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryAuthorizeURLResponse
import com.pelvatix.shop.data.protocol.response.QueryShopAuthorizeResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.ShopAuthorizePresenter
import com.pelvatix.shop.presenter.view.ShopAuthorizeView
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_take_out_bind.*

@Route(path = "/hualalapay_shop/take_out_bind")
class TakeOutBindActivity() : BaseTakePhotoActivity<ShopAuthorizePresenter>(), ShopAuthorizeView, View.OnClickListener {


    // Empty until showAuthorizeResult stores a non-empty isBind; onClick ignores taps while it is
    // empty.
    private var bindStatus: String = ""

    // Route extra "source": "0" selects platform code "1", and any other value, including the
    // default "", selects "2".
    @JvmField
    @Autowired(name = "source")
    var source: String = ""

    private fun initViews() {
        mLeftIv.setOnClickListener {
            finish()
        }
        // Values other than "0" and "1" leave the layout's default background and icon.
        if (source == "0") {
            mBackgroundLL.setBackgroundResource(R.drawable.hxb_meituan)
            mShopIcon.setImageResource(R.drawable.hxb_meituan_icon)
        } else if (source == "1") {
            mBackgroundLL.setBackgroundResource(R.drawable.hxb_eleme)
            mShopIcon.setImageResource(R.drawable.hxb_eleme_icon)
        }
        mBindBtn.setOnClickListener(this)
        mOKBn.setOnClickListener(this)
    }

    override fun initPresenter() {
        val builder = DaggerShopComponent.builder()
        builder.setBaseModule(activityComponent)
        builder.setOrderServiceConverter(OrderServiceConverter())
        builder.build().visit(this)
        presenter.setView(this)
    }

    // Lays content under a transparent status bar on API 21 and later; any exception is printed
    // and the remaining steps are skipped.
    fun initActivityComponent() {
        try {
            com.githang.statusbar.StatusBarCompat.setTranslucent(window, true)
            if (Build.VERSION.SDK_INT >= 21) {
                val window = window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = Color.TRANSPARENT
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                StatusBarHelper.setStatusBarLightMode(this, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // With no stored shopId no query is sent and bindStatus stays empty. Group 1234 is sent as
    // "1234".
    private fun loadBindStatus() {
        val groupId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        if (shopId.isNullOrEmpty()) {
            return
        }
        if (source == "0") {
            presenter.queryShopAuthorize(groupId.toString() + "", shopId, "1", "0")
        } else {
            presenter.queryShopAuthorize(groupId.toString() + "", shopId, "2", "0")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_take_out_bind)
        initActivityComponent()
        initViews()
    }

    // Querying here rather than in onCreate refreshes the status when the user comes back from the
    // authorization webview.
    override fun onResume() {
        super.onResume()
        loadBindStatus()
    }

    override fun showAuthorizeUrl(response: QueryAuthorizeURLResponse) {
        val url = response!!.authURL
        ARouter.getInstance()
                .build("/providerlayer/webview_with_title")
                .withString("url", url).navigation()
    }

    // A null or empty isBind changes nothing; "0" shows mUnBindLL and any other value shows
    // mBindLL. The shop name is replaced only when present.
    override fun showAuthorizeResult(response: QueryShopAuthorizeResponse) {
        val status = response.isBind
        if (!status.isNullOrEmpty()) {
            bindStatus = status!!
            if (status == "0") {
                mUnBindLL.setVisibility(View.VISIBLE)
                mBindLL.setVisibility(View.GONE)
            } else {
                mUnBindLL.setVisibility(View.GONE)
                mBindLL.setVisibility(View.VISIBLE)
            }
            val name = response.platformShopName
            if (name != null) {
                mShopName.setText(name)
            }
        }
    }

    // Both buttons run identical logic. op flips bindStatus: "0" gives "1", and any other value,
    // e.g. "1", gives "0".
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mBindBtn -> {
                val groupId = PreferenceStore.getInt("groupID")
                val shopId = PreferenceStore.getString("shopId")

                if (shopId.isNullOrEmpty()) {
                    return
                }
                if (bindStatus.isNullOrEmpty()) {
                    return
                }
                val op: String
                op = if (bindStatus == "0") {
                    "1"
                } else {
                    "0"
                }
                // Same platform-code choice as loadBindStatus, so the status query and the
                // authorization request name the same platform.
                if (source == "0") {
                    presenter.queryAuthorizeUrl("$groupId", shopId, "1", "0", op)
                } else {
                    presenter.queryAuthorizeUrl("$groupId", shopId, "2", "0", op)
                }

            }
            R.id.mOKBn -> {
                val groupId = PreferenceStore.getInt("groupID")
                val shopId = PreferenceStore.getString("shopId")

                if (shopId.isNullOrEmpty()) {
                    return
                }
                if (bindStatus.isNullOrEmpty()) {
                    return
                }
                val op: String
                op = if (bindStatus == "0") {
                    "1"
                } else {
                    "0"
                }
                if (source == "0") {
                    presenter.queryAuthorizeUrl("$groupId", shopId, "1", "0", op)
                } else {
                    presenter.queryAuthorizeUrl("$groupId", shopId, "2", "0", op)
                }
            }
        }
    }
}
