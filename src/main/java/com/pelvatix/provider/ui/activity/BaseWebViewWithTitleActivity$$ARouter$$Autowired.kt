/*
 * Fills a BaseWebViewWithTitleActivity's url and type fields from the "url" and "type" string
 * extras of its launching intent, so the activity must call inject before it reads them.
 */
package com.pelvatix.provider.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/** 路由参数注入 */
class `BaseWebViewWithTitleActivity$$ARouter$$Autowired` :
    ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val    target = `object` as BaseWebViewWithTitleActivity
        target.url = target.intent.getStringExtra("url")
        target.type = target.intent.getStringExtra("type")
    }
}
