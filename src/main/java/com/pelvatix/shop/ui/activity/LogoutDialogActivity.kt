/*
 * Shows a dialog-styled notice that the account has been logged off. The only way out is the OK
 * button. Tapping it finishes every activity tracked by ActivityStack and then opens the login
 * route, tagged with a source value.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseDialogMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.LogoutDialogPresenter
import com.pelvatix.shop.presenter.view.HideCallback
import app.activity.ActivityStack

@Route(path = "/hualalapay_shop/logout_dialog")
class LogoutDialogActivity : BaseDialogMvpActivity<LogoutDialogPresenter>(), HideCallback {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dialog)
        // Touches outside the dialog do not close it, so the user has to press OK.
        setFinishOnTouchOutside(false)
        findViewById<View>(R.id.ok)!!.setOnClickListener(LogoutClickListener())
        findViewById<TextView>(R.id.content)!!.text = getString(R.string.tv_logoff_notification_content)
    }


    override fun initPresenter() {
        // Unlike the taste list screen, this screen builds the component with activityComponent
        // instead of initSwipeBack().
        DaggerShopComponent.builder()
            .setBaseModule(activityComponent)
            .setConverter(OrderServiceConverter())
            .build()
            .visit(this)
        presenter.setView(this)
    }

    class LogoutClickListener : View.OnClickListener{
        override fun onClick(v: View?) {
            // The tracked activities are finished before the login route opens, so the screens
            // behind this dialog are not left under the login screen.
            ActivityStack.getInstance().finishAll()
            ARouter.getInstance().build("/hualalapay_user/login")
                .withString("source", "LoginTransferActivity")
                .navigation()
        }
    }

}
