/*
 * ARouter service registered at the given path. getAppInfo returns the stored version preference,
 * the same value HeaderInterceptor sends as its version header; init does nothing.
 */
package com.pelvatix.huijiedan.provider

import android.content.Context
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.provider.common.router.service.PelvatixAppProvider

/**
 * Provider提供的跨组件能力 service实现类
 * 实现公共能力的不同组件间调用
 * ARouter路由点
 */
@Route(path = "/hualalapay_app/app_provider")
class PelvatixAppProviderImpl : PelvatixAppProvider {
    override fun getAppInfo(): String {
        return PreferenceStore.getString("version")
    }


    /**
     * 初始化方法
     */
    override fun init(context: Context?) {}

}
