/*
 * Copies the launching intent's "url" string extra into BaseWebViewWithBorrowTitleActivity's url
 * field when ARouter injects it, after looking up the serialization service.
 */
package com.pelvatix.provider.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BaseWebViewWithBorrowTitleActivity$$ARouter$$Autowired` :ISyringe{
    private var  serializationService :SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject is given anything other than this activity.
        var substitute:BaseWebViewWithBorrowTitleActivity = `object` as BaseWebViewWithBorrowTitleActivity
        substitute.url= substitute.intent.getStringExtra("url")
    }
}
