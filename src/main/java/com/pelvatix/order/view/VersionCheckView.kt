/*
 * Every Triple element is nullable, so implementations must handle null in each position.
 */
package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.provider.common.data.CheckVersion

interface VersionCheckView : BaseView {

    fun showVersionCheck(checkVersion: Triple<String?, String?, CheckVersion?>)
}
