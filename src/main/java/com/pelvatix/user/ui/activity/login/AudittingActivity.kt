/*
 * Waits on an audit screen and polls shop status through ShopStatusPresenter using a main-thread
 * Handler. onCreate posts message 0 at once, and each message the handler receives calls the
 * presenter's loadShopStatus. onPause removes pending messages, so no poll fires while the screen
 * is paused. showShopStatus copies the first shop and the account fields into PreferenceStore, and
 * loadAccount passes its result straight back to the presenter.
 */
package com.pelvatix.user.ui.activity.login

import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.data.net.response.GetAccountResponse
import com.pelvatix.base.data.net.response.self_into.QueryShopStatusAndInfoRes
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.user.inject.ActivityComponent
import com.pelvatix.user.provider.UserServiceProvider
import com.pelvatix.user.presenter.ShopInfoContract.ShopStatusView
import com.pelvatix.user.presenter.ShopStatusPresenter
import app.util.PreferenceStore
import java.lang.ref.WeakReference

@Route(path = "/hualalapay_user/auditting")
class AudittingActivity : BaseMvpActivity<ShopStatusPresenter>(), ShopStatusView {
    /**
     * Created lazily on first use in onCreate, so the Handler binds to the main thread's Looper.
     */
    private val handlerLazy: StatusHandler by lazy { StatusHandler(this) }

    override fun initPresenter() {
        ActivityComponent.builder()
                .activityModule(initSwipeBack())
                .userServiceProvider(UserServiceProvider())
                .build()
                .inject(this@AudittingActivity)
        presenter.view = this@AudittingActivity
    }

    override fun loadAccount(res: QueryShopStatusAndInfoRes) {
        presenter.loadAccount(res)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scheduleStatusCheck(0)
    }

    override fun onPause() {
        super.onPause()
        initActivityComponent().removeMessages(0)
    }

    /**
     * Removing before sending keeps at most one message 0 pending, even when this is called
     * repeatedly.
     */
    private fun scheduleStatusCheck(delayedMillis: Long) {
        initActivityComponent().removeMessages(0)
        initActivityComponent().sendEmptyMessageDelayed(0, delayedMillis)
    }

    /**
     * Stores only the first accountShop entry. The !! casts throw NullPointerException if groupID,
     * shopID, shopName or any account field is null.
     */
    override fun showShopStatus(res: GetAccountResponse, status: QueryShopStatusAndInfoRes) {
        res.accountShop?.firstOrNull()?.let { item ->
            PreferenceStore.putInt("groupID", item.groupID!!)
            PreferenceStore.putString("shopId", item.shopID!!)
            PreferenceStore.putString("groupName", item.groupName ?: "")
            PreferenceStore.putString("shopName", item.shopName!!)
        }

        res.account?.let { item ->
            PreferenceStore.putString("accountID", item.accountID!!)
            PreferenceStore.putString("accountName", item.accountName!!)
            PreferenceStore.putString("equityAccountNo", item.equityAccountNo!!)
            PreferenceStore.putString("equityAccountName", item.equityAccountName!!)
            PreferenceStore.putString("hasPassword", item.hasPassword!!)
            PreferenceStore.putString("loginPhoneNumber", item.mobile!!)
        }

    }

    private fun initActivityComponent(): StatusHandler {
        return handlerLazy
    }

    /**
     * Holds the activity through a WeakReference, so a queued message does not keep it alive. If
     * the activity has been collected, the message does nothing.
     */
    class StatusHandler(activity: AudittingActivity) : Handler() {
        private val activityRef: WeakReference<AudittingActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityRef.get()
            activity?.let { item ->
                val presenter = item.presenter
                presenter?.loadShopStatus()
            }
        }
    }
}
