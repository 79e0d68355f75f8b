package com.pelvatix.order.view

import com.pelvatix.base.data.net.response.QueryShopAuthorizeResponse
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.PrepareResponse

/**
 * 授权准备接口
 *
 */
interface AuthorizePrepareView : BaseView {

    /**
     * 显示审核准备
     */
    fun showPrepare(prepare: PrepareResponse)

    /**
     * 显示店铺授权信息
     */
    fun showAuthorize(response: QueryShopAuthorizeResponse)

    /**
     * Called when auth result
     */
    fun onAuthorizeResult(success: Boolean)
}
