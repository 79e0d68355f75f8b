/*
 * Exposes session data kept in local preferences, such as the logged-in user's phone number.
 */
package com.pelvatix.user.session

import app.util.PreferenceStore
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.util2.PreferenceDelegate
import com.pelvatix.provider.common.data.Settle

object UserSessionHolder {
    /**
     * Read from PreferenceStore on each access, with no copy cached here.
     */
    val loginPhoneNumber: String
        get() = PreferenceStore.getString(KEY_ACCESS_LOGIN_USER_PHONE)

    /**
     * Changing this key makes numbers already stored under the old key unreadable here.
     */
    private const val KEY_ACCESS_LOGIN_USER_PHONE = "loginPhoneNumber"

    // 结算信息持久化在 "settle" 键下，默认值为空的结算信息
    private var settleRef: Settle by PreferenceDelegate(
        BaseApplication.context, "settle",
        Settle(0, "", "", "", "", "", 0, "", "", "", 0L, 0, "", 0, 0, "", 0, "", "", 0, 0, 0, "",
            "", "", "", "", 0, "", "", "", 0, 0, "", 0, 0, "", 0, 0, 0.0, "", "", 0, ArrayList<Settle.ReportInfo>())
    )
}
