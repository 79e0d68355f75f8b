package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.model.Printer

/**
 * 打印模板接口
 *
 */
interface PrinterTemplateView : BaseView {

    /**
     * 显示全部模板
     */
    fun showTemplates(templates: List<Printer.Template>)
}
