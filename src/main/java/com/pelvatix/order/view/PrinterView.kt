package com.pelvatix.order.view

import com.pelvatix.base.data.net.response.QueryShopAuthorizeResponse
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.model.Printer

/**
 * 打印小票接口
 *
 */
interface PrinterView : BaseView {

    /**
     * 打印机信息
     */
    fun showPrinterInfo(info: Printer.Info)

    /**
     * 打印机列表
     */
    fun showPrinter(printer: Printer)

    /**
     * 显示网络异常
     */
    fun showError()

    /**
     * 显示空内容
     */
    fun showEmpty()

    /**
     * 显示加载
     */
    fun showProgress()

    /**
     * 门店授权
     */
    fun showAuthorize(response: QueryShopAuthorizeResponse)
}
