/*
 * Shows a shop employee account and password taken from an ActivateResponse that arrives through
 * routing, or a no-data layout when they are missing. ARouter opens the screen and can fill
 * shopYdInfo from its extras. onCreate sets the layout and then calls initView. initView styles
 * the status bar, wires the back arrow, picks which of the two layouts is visible and attaches
 * both next buttons. The presenter comes from the shop Dagger component in initPresenter and
 * receives this activity as its view.
 */
package com.pelvatix.shop.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.githang.statusbar.StatusBarCompat
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.statusbar.StatusBarHelper
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.ActivateResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.ActiveSuccessPresenter
import com.pelvatix.shop.presenter.view.ShopUnbindView
import kotlinx.android.synthetic.main.activity_hxb_active_success.*

@Route(path = "/hualalapay_shop/yd_active_success")
public class YDActiveSuccessActivity : BaseMvpActivity<ActiveSuccessPresenter>(), ShopUnbindView {

    private fun initView() {
        initActivityComponent()
        mLeftIv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }

        })

        // The data layout is shown only when shopYdInfo exists and its employee number is
        // non-empty; a null object or an empty number leaves the no-data layout visible.
        if (shopYdInfo != null) {
            if (!shopYdInfo!!.shopEmpNo.isNullOrEmpty()) {
                mAccount.setText(shopYdInfo!!.shopEmpNo)
                mNoDataRL.visibility = View.GONE
                mHasDataRL.visibility = View.VISIBLE
            } else {
                mNoDataRL.visibility = View.VISIBLE
                mHasDataRL.visibility = View.GONE
            }

            if (!shopYdInfo!!.shopEmpNo.isNullOrEmpty()) {
                mPassword.setText(shopYdInfo!!.shopEmpPWD)
                mNoDataRL.visibility = View.GONE
                mHasDataRL.visibility = View.VISIBLE
            } else {
                mNoDataRL.visibility = View.VISIBLE
                mHasDataRL.visibility = View.GONE
            }
        } else {
            mNoDataRL.visibility = View.VISIBLE
            mHasDataRL.visibility = View.GONE
        }

        // Both buttons open the same order home route, each through its own shared listener
        // object.
        mNextBtn.setOnClickListener(NextClickListener)
        mNewNextBtn.setOnClickListener(NewNextClickListener)

    }

    override fun initPresenter() {
        // Builds the shop component from the base activity module plus a new order converter, and
        // passes this activity to visit before registering it with the presenter as its view.
        DaggerShopComponent
                .builder()
                .baseModule(activityComponent)
                .orderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        mPresenter.setView(this)
    }

    @SuppressLint("WrongConstant")
    fun initActivityComponent() {
        // 样式设置
        try {
            // Any exception from the styling calls is caught and printed, so the screen still
            // opens with the default status bar.
            StatusBarCompat.setTranslucent(window, true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.run {
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    statusBarColor = Color.TRANSPARENT
                    // Lets content lay out beneath the now transparent status bar with stable
                    // insets, then asks StatusBarHelper for light status bar mode.
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    StatusBarHelper.setStatusBarLightMode(this@YDActiveSuccessActivity, true);
                }
            }
        } catch (e: Exception) {
            e.printStackTrace();
        }

    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because synthetic view properties such as
        // mLeftIv are looked up in this content view.
        setContentView(R.layout.activity_hxb_active_success)
        initView()
    }

    // ARouter fills this from the shop_yd_info extra when injection runs, and @JvmField exposes it
    // as a plain field that the generated injector can assign; it stays null if the extra is
    // absent.
    @JvmField
    @Autowired(name = "shop_yd_info")
    var shopYdInfo: ActivateResponse? = null
}
