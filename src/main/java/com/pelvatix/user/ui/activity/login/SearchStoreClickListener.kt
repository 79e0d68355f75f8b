/*
 * Opens the search-store screen through ARouter whenever the attached view is clicked.
 */
package com.pelvatix.user.ui.activity.login

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object SearchStoreClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/hualalapay_user/search_store").navigation()
    }
}
