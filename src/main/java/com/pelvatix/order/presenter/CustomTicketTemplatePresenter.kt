/*
 * Drives a ticket template editing screen: it loads a stored template, saves or test-prints an
 * edited one, restores a scene's default, uploads an image file and turns QR content into a URL.
 * Every method follows the same path. It skips everything when checkNetwork fails, calls
 * showLoading, gets an observable from the injected OrderApiService, runs it through execute with
 * the lifecycle provider, and passes the result to one TicketUploadView callback. Save and test
 * print share one request shape: the template serialized to JSON by GsonHelper, plus the template
 * class as a string.
 */
package com.pelvatix.order.presenter

import app.json.GsonHelper
import app.util.AppUtils
import com.pelvatix.base.ext.execute
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.model.TicketNoticeTemplate
import com.pelvatix.order.data.protocol.request.QrCodeToUrlReq
import com.pelvatix.order.data.protocol.request.printer.UpdateCustomTicketPrintTemplateReq
import com.pelvatix.order.data.protocol.response.AppUploadResponse
import com.pelvatix.order.data.protocol.response.QrCodeToUrlResponse
import com.pelvatix.order.data.protocol.response.printer.QueryCustomTicketPrintTemplateRes
import com.pelvatix.order.view.TicketUploadView
import java.io.File
import javax.inject.Inject

class CustomTicketTemplatePresenter : BasePresenter<TicketUploadView>() {
    @Inject
    lateinit var orderService: OrderApiService

    /**
     * Passes null as the first query argument and the optional template class as the second. The
     * returned content is parsed by TicketNoticeTemplate.fromJson; a null content makes the !!
     * throw a NullPointerException inside onNext, and this method does not catch it.
     */
    fun loadTicketTemplate(templateClass: Int?) {
        if (checkNetwork()) {
            getView().showLoading()
            val observable =
                orderService.queryCustomTicketsPrintTemplate(null, templateClass)
            observable.execute(
                    object : ApiObserver<QueryCustomTicketPrintTemplateRes>(getView()) {
                        override fun onNext(response: QueryCustomTicketPrintTemplateRes) {
                            getView().onTicketTemplateLoaded(TicketNoticeTemplate.fromJson(response.content!!))
                        }
                    },
                    lifecycleProvider
                )
        }
    }

    /**
     * 保存小票模版
     */
    fun saveTicketTemplate(
        template: TicketNoticeTemplate,
        templateClass: Int
    ) {
        if (checkNetwork()) {
            getView().showLoading()

            // templateClass is stored as its decimal string, so 3 becomes "3" in sceneType.
            val req =
                UpdateCustomTicketPrintTemplateReq()
            req.content = GsonHelper.toJson(template)
            req.sceneType = templateClass.toString()
            val observable =
                orderService.updateCustomTicketsPrintTemplate(req)
            observable.execute(
                    object : ApiObserver<Boolean>(getView()) {
                        override fun onNext(response: Boolean) {
                            // setUploadLoading receives the server's Boolean, so a false answer
                            // from the server still reaches the view.
                            getView().setUploadLoading(response)
                        }
                    },
                    lifecycleProvider
                )
        }
    }

    /**
     * 打印测试小票模版
     */
    fun printTestTemplate(
        template: TicketNoticeTemplate,
        templateClass: Int
    ) {
        if (checkNetwork()) {
            getView().showLoading()

            // Built exactly as in saveTicketTemplate; only the endpoint and the view callback,
            // setTemplateLoading, differ.
            val req =
                UpdateCustomTicketPrintTemplateReq()
            req.content = GsonHelper.toJson(template)
            req.sceneType = templateClass.toString()
            val observable =
                orderService.printingTestCustomTemplate(req)
            observable.execute(
                    object : ApiObserver<Boolean>(getView()) {
                        override fun onNext(response: Boolean) {
                            getView().setTemplateLoading(response)
                        }
                    },
                    lifecycleProvider
                )
        }
    }



    /**
     * 更新场景开关
     */
    fun updateSceneSwitch(
        scene: Int
    ) {
        if (checkNetwork()) {
            getView().showLoading()

            // Sends the scene number to resumeDefaultTicketNoticeTemplate and reports the Boolean
            // through setQrLoading.
            val observable =
                orderService.resumeDefaultTicketNoticeTemplate(scene)
            observable.execute(
                    object : ApiObserver<Boolean>(getView()) {
                        override fun onNext(response: Boolean) {
                            getView().setQrLoading(response)
                        }
                    },
                    lifecycleProvider
                )
        }
    }

    fun uploadToOss(photo: File) {
        if (checkNetwork()) {
            getView().showLoading()

            // The file is handed to uploadAppFile as it is. An exception from onAppUploaded is
            // reported with an empty request string, because no request object is built for
            // uploads.
            val observable =
                orderService.uploadAppFile(photo)
            observable.execute(
                    object : ApiObserver<AppUploadResponse>(getView()) {
                        override fun onNext(response: AppUploadResponse) {
                            try {
                                getView().onAppUploaded(response)
                            } catch (e: Exception) {
                                AppUtils.reportError("/uploadToAliyunOSS", "", e)
                            }
                        }
                    },
                    lifecycleProvider
                )
        }
    }

    fun decodeQrCodeToUrl(qrContent: String) {
        if (checkNetwork()) {
            getView().showLoading()
            val observable =
                orderService.qrCodeToUrl(qrContent)
            observable.execute(
                    object : ApiObserver<QrCodeToUrlResponse>(getView()) {
                        override fun onNext(response: QrCodeToUrlResponse) {
                            try {
                                getView().onQrCodeConverted(response)
                            } catch (e: Exception) {
                                // The QR content is wrapped in a QrCodeToUrlReq here only to give
                                // the error report a readable request.
                                AppUtils.reportError(
                                    "/idc/print/v1/decode/qrCodeToUrl.do",
                                    QrCodeToUrlReq(qrContent).toString(),
                                    e
                                )
                            }
                        }
                    },
                    lifecycleProvider
                )
        }
    }

}
