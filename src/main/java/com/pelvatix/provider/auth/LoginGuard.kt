package com.pelvatix.provider.auth

import app.util.PreferenceStore
import com.alibaba.android.arouter.launcher.ARouter

object LoginGuard {
/**
 * A blank (whitespace-only) value counts as missing.
 */
fun hasShopId(): Boolean = !PreferenceStore.getString("shopId").isBlank()
fun hasAccessToken(): Boolean = !PreferenceStore.getString("accessToken").isBlank()

/**
 * This checks only null or empty, so a whitespace-only token or shop id passes here but fails
 * afterLogin.
 */
fun isLoggedIn(): Boolean {
	return if (PreferenceStore.getString("accessToken").isNullOrEmpty()) {
		false
	} else {
		PreferenceStore.getString("shopId").isNullOrEmpty().not()
	}
}

/**
 * 已登录才会执行事件
 * 未登录跳转登录界面
 */
fun afterLogin(block: () -> Unit) {
	// Both values must be non-blank. The block then runs at once on the caller's thread.
	if (hasAccessToken() && hasShopId()) {
		block()
	} else {
		// When not logged in, block is dropped, not queued, so it does not run after login.
		ARouter.getInstance().build("/hualalapay_user/login").navigation()
		if (!PreferenceStore.getBoolean("is_show_privacy")) {
			ARouter.getInstance().build("/hualalapay_app/privacy_protect_dialog").navigation()
		}
	}
}
}
