/*
 * Declares callbacks for address lists, location addresses, upload results, a Boolean outcome and
 * a triple.
 */
package com.pelvatix.order.view

import com.pelvatix.base.data.net.response.self_into.QueryLocationAddressesRes
import com.pelvatix.base.data.protocol.response.QueryAddressesRes
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.AppUploadResponse

/**
 * 设置店铺地址接口
 *
 */
interface AddressView : BaseView {

    /**
     * 地址列表
     */
    fun showAddresses(response: QueryAddressesRes)

    /**
     * 上传文件
     */
    fun showUpload(response: AppUploadResponse)

    fun onAddressFlag(success: Boolean)

    fun showLocationAddresses(resp: QueryLocationAddressesRes)

    /**
     * The third element is typed Any, so implementations must cast it before use.
     */
    fun showAddressTriple(resp: Triple<String, String, Any>)
}
