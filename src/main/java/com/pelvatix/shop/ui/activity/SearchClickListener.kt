/*
 * Click listener, set on mSearchAccountLl in the account list, that opens the search_manager_list
 * route with no extras.
 */
package com.pelvatix.shop.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object SearchClickListener : View.OnClickListener{
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/hualalapay_shop/search_manager_list")
                .navigation()
    }
}
