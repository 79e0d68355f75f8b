/*
 * Copies the "url" string extra from the launching Intent into the activity's url field when
 * ARouter injects it. The target must be a BaseWebViewWithPayActivity, or the cast throws.
 */
package com.pelvatix.provider.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 从启动 Intent 注入 BaseWebViewWithPayActivity 的 @Autowired 字段
 */
class `BaseWebViewWithPayActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BaseWebViewWithPayActivity
        // Stays null when the Intent has no "url" extra, and onCreate then loads nothing.
        substitute.url = substitute.intent.getStringExtra("url")
    }
}
