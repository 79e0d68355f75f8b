package com.pelvatix.provider.common.router.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 提供应用信息服务
 */
interface PelvatixAppProvider : IProvider {
    /**
     * 获取应用信息
     */
    fun getAppInfo(): String
}
