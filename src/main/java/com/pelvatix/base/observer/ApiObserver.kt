/*
 * Observer that subscribers extend to get shared loading and error handling for API calls. onNext
 * is a no-op meant to be overridden, and either terminal event hides the view's loading state. A
 * BaseException shows its message when that message is non-empty. The auth error code also wipes
 * stored session keys, closes every activity and routes to login.
 */
package com.pelvatix.base.observer

import app.activity.ActivityStack
import app.rx.BaseException
import app.util.PreferenceStore
import com.pelvatix.base.mvp.view.BaseView
import io.reactivex.observers.DisposableObserver

/**
 * Base RxJava observer with automatic auth error handling.
 */
open class ApiObserver<T>(
    private val view: BaseView
) : DisposableObserver<T>() {

    /**
     * Removes the five session-related preference keys, and runs before the activity stack is
     * cleared.
     */
    fun clearCachedData() {
        PreferenceStore.remove("accessToken")
        PreferenceStore.remove("groupID")
        PreferenceStore.remove("shopId")
        PreferenceStore.remove("settle")
        PreferenceStore.remove("shop")
    }

    override fun onNext(t: T) {
        // Override in subclasses to handle results
    }

    override fun onError(e: Throwable) {
        view.hideLoading()
        // Any other throwable reports only its message, and reports nothing if that message is
        // null.
        if (e !is BaseException) {
            e.message?.let { view.onError(it) }
            return
        }

        val errorCode = e.code
        e.msg?.let { message ->
            if (message.isNotEmpty()) {
                view.onError(message)
            }
        }

        // Expired login: clear stored session data and return to the login screen
        if ("IDC_AUTH_000005" == errorCode) {
            clearCachedData()
            ActivityStack.getInstance().finishAll()
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/hualalapay_user/login")
                .withString("logout", "expire")
                .navigation()
        }
    }

    override fun onComplete() {
        view.hideLoading()
    }
}
