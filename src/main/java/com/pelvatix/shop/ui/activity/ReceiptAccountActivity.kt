/*
 * Receipt-account screen that draws its content under a transparent status bar and wires a back
 * arrow and a next-step button. onCreate sets the layout first, then styles the window and
 * attaches listeners to the inflated views. initPresenter injects the activity and binds it as the
 * presenter's view.
 */
package com.pelvatix.shop.ui.activity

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
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.EquityServicePresenter
import com.pelvatix.shop.presenter.view.ShopSortView
import kotlinx.android.synthetic.main.activity_receipt_account.*
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_shop/receipt_account")
class ReceiptAccountActivity :
    BaseMvpActivity<EquityServicePresenter>(),
    ShopSortView {

    /**
     * Filled from the "source" extra by ReceiptAccountActivity$$ARouter$$Autowired.
     */
    @Autowired(name = "source")
    @JvmField
    var source: String? = null

    private fun initListeners() {
        mLeftIv.setOnClickListener(
            object : View.OnClickListener{
                override fun onClick(v: View?) {
                    finish()
                }
            }
        )
        // Uses the shared NextStepClickListener object, which holds no per-screen state.
        mNextStepBn.setOnClickListener(NextStepClickListener)
    }

    override fun initPresenter() {
        DaggerShopComponent.builder()
            .baseModule(initSwipeBack())
            .converter(OrderServiceConverter())
            .build().visit(this)
        presenter.setView(this)
    }

    /**
     * Makes the status bar transparent and lays content out beneath it; any exception is printed
     * and ignored so the screen still opens.
     */
    fun setupStatusBar() {
        try {
            StatusBarCompat.setTranslucent(window, true)
            // statusBarColor and the system-bar background flag exist from Lollipop on; older
            // devices keep only the StatusBarCompat translucency.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.statusBarColor = Color.TRANSPARENT
                // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the layout extend under the status bar
                // while keeping stable insets.
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                StatusBarHelper.setStatusBarLightMode(this, false);
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receipt_account)
        setupStatusBar()
        initListeners()
    }
}
