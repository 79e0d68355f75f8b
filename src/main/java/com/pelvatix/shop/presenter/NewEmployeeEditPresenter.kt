/*
 * Sends employee insert, delete and update requests and app file uploads to ShopApi, and routes
 * each result into one of three ShopUploadView callbacks. insertEmp and updateEmp both feed
 * setUploadEnabled, deleteEmp feeds setUploading, and uploadFile feeds showUploadResult. The
 * methods are independent: none reads state left by another. The only shared state is orderService
 * plus the view and lifecycleProvider inherited from BasePresenter.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.ext.RxExt
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.EmpDeleteReq
import com.pelvatix.shop.data.protocol.request.EmpInsertReq
import com.pelvatix.shop.data.protocol.request.EmpUpdateReq
import com.pelvatix.shop.data.protocol.response.AppUploadResponse
import com.pelvatix.shop.presenter.view.ShopUploadView
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import java.io.File
import javax.inject.Inject

/**
 * Presenter for employee settings and file upload on a ShopUploadView. Each method checks the
 * network, shows loading, then subscribes through RxExt bound to lifecycleProvider. If the view
 * callback throws, the error is reported with the request rebuilt from the same arguments.
 */
class NewEmployeeEditPresenter : BasePresenter<ShopUploadView>() {
    /**
     * This is a lateinit property, so calling any method before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var orderService: ShopApi

    /**
     * All nineteen strings are forwarded unchanged and in this order. The reported EmpInsertReq
     * lists them in the same order, so both lists must change together when a field is added or
     * moved.
     */
    fun insertEmp(
        token: String,
        deviceType: String,
        printerKey: String,
        printerName: String,
        printerState: String,
        printerType: String,
        isAutoPrint: String,
        isPrintPayInfo: String,
        isPrintDetail: String,
        printerNum: String,
        backupPrinterKey: String,
        backupPrinterName: String?,
        backupPrinterState: String,
        backupPrinterType: String,
        isBackupAutoPrint: String?,
        isBackupPrintPayInfo: String?,
        isBackupPrintDetail: String?,
        backupPrinterNum: String?,
        payCode: String?
    ) {
        // With no network the method returns before showLoading, so no indicator appears and the
        // view gets no result callback.
        if (!checkNetwork()) {
            // Because this return comes first, an offline call never reads orderService and never
            // builds the request stream.
            return
        }
        // The loading state is set only after the network check passes, and before the empInsert
        // stream is created.
        view.showLoading()
        // RxExt.subscribeWithLifecycle takes the stream, the observer and lifecycleProvider in
        // that order. The observer receives view through its constructor so ApiObserver can reach
        // it.
        RxExt.subscribeWithLifecycle(
            orderService.empInsert(
                token,
                deviceType,
                printerKey,
                printerName,
                printerState,
                printerType,
                isAutoPrint,
                isPrintPayInfo,
                isPrintDetail,
                printerNum,
                backupPrinterKey,
                backupPrinterName,
                backupPrinterState,
                backupPrinterType,
                isBackupAutoPrint,
                isBackupPrintPayInfo,
                isBackupPrintDetail,
                backupPrinterNum,
                payCode
            ),
            object : ApiObserver<Boolean>(view) {
                // result is the Boolean the service emits for the insert. It is passed on without
                // interpretation.
                override fun onNext(result: Boolean) {
                    // Catching here stops an exception thrown by the view from propagating out of
                    // onNext; it is reported instead.
                    try {
                        // The insert result and the update result both end in setUploadEnabled, so
                        // the view cannot tell from this call alone which request finished.
                        view.setUploadEnabled(result)
                    } catch (e: Exception) {
                        // This request object is built only when the view call fails, and only as
                        // context for the report.
                        AppUtils.reportError(
                            "/empapi/empInsert.svc",
                            EmpInsertReq(
                                token,
                                deviceType,
                                printerKey,
                                printerName,
                                printerState,
                                printerType,
                                isAutoPrint,
                                isPrintPayInfo,
                                isPrintDetail,
                                printerNum,
                                backupPrinterKey,
                                backupPrinterName,
                                backupPrinterState,
                                backupPrinterType,
                                isBackupAutoPrint,
                                isBackupPrintPayInfo,
                                isBackupPrintDetail,
                                backupPrinterNum,
                                payCode
                            ).toString(),
                            e
                        )
                    }
                }
            }, lifecycleProvider
        )
    }

    /**
     * Only these three values are sent, and the reported EmpDeleteReq carries the same three in
     * the same order.
     */
    fun deleteEmp(
        token: String,
        printerKey: String,
        payCode: String
    ) {
        // Same guard as insertEmp: when offline there is no loading state and no request.
        if (!checkNetwork()) {
            return
        }
        // Loading starts only once the network check has passed.
        view.showLoading()
        // Only token, printerKey and payCode reach empDelete, and all three are non-null Strings.
        RxExt.subscribeWithLifecycle(
            orderService.empDelete(token, printerKey, payCode),
            object : ApiObserver<Boolean>(view) {
                // Unlike insert and update, a delete result goes to setUploading rather than
                // setUploadEnabled.
                override fun onNext(result: Boolean) {
                    try {
                        view.setUploading(result)
                    } catch (e: Exception) {
                        // The report is tagged with the delete path, which keeps it apart from the
                        // insert and update paths used in the other methods.
                        AppUtils.reportError(
                            "/empapi/empDelete.svc",
                            EmpDeleteReq(
                                token,
                                printerKey,
                                payCode
                            ).toString(),
                            e
                        )
                    }
                }
            }, lifecycleProvider
        )
    }

    /**
     * Twenty strings are forwarded in this order, which matches the EmpUpdateReq argument order in
     * the report below; keep both in step.
     */
    fun updateEmp(
        token: String,
        printerKey: String,
        empName: String,
        cellPhone: String,
        empUserName: String,
        posPwd: String,
        roleCode: String,
        categoryId: String,
        updateTime: String,
        isUseHualaPos: String,
        uid: String,
        password: String,
        validateSinTime: String?,
        validateSinType: String,
        tfNumber: String,
        faceFinger: String?,
        isShopAdmin: String?,
        appInfo: String?,
        payCode: String?,
        wechatName: String?
    ) {
        // Offline calls return here, before loading is shown or empUpdate is read.
        if (!checkNetwork()) {
            return
        }
        // Loading is set before the update stream is created.
        view.showLoading()
        // validateSinTime, faceFinger, isShopAdmin, appInfo, payCode and wechatName are the
        // nullable arguments, and they pass through even when null.
        RxExt.subscribeWithLifecycle(
            orderService.empUpdate(
                token,
                printerKey,
                empName,
                cellPhone,
                empUserName,
                posPwd,
                roleCode,
                categoryId,
                updateTime,
                isUseHualaPos,
                uid,
                password,
                validateSinTime,
                validateSinType,
                tfNumber,
                faceFinger,
                isShopAdmin,
                appInfo,
                payCode,
                wechatName
            ),
            object : ApiObserver<Boolean>(view) {
                // result comes from empUpdate and is handed over unchanged.
                override fun onNext(result: Boolean) {
                    try {
                        // This shares setUploadEnabled with insertEmp, so any change to that view
                        // method affects both requests.
                        view.setUploadEnabled(result)
                    } catch (e: Exception) {
                        // The twenty arguments are laid out in two rows here, but in the same
                        // order as the service call above.
                        AppUtils.reportError(
                            "/empapi/empUpdate.svc",
                            EmpUpdateReq(
                                token, printerKey, empName, cellPhone, empUserName, posPwd, roleCode, categoryId, updateTime, isUseHualaPos, uid,
                                password, validateSinTime, validateSinType, tfNumber, faceFinger, isShopAdmin, appInfo, payCode, wechatName
                            ).toString(),
                            e
                        )
                    }
                }
            }, lifecycleProvider
        )
    }

    /**
     * The File is passed straight to the service with no checks on its existence or size here.
     */
    fun uploadFile(file: File) {
        // With no network the upload is never started and the File is not touched.
        if (!checkNetwork()) {
            return
        }
        // Loading is shown before uploadAppFile is called.
        view.showLoading()
        // The response type here is AppUploadResponse rather than Boolean, so the observer below
        // is typed to match.
        RxExt.subscribeWithLifecycle(
            orderService.uploadAppFile(file),
            object : ApiObserver<AppUploadResponse>(view) {
                // t is the upload response, and it goes whole to showUploadResult.
                override fun onNext(t: AppUploadResponse) {
                    try {
                        view.showUploadResult(t)
                    } catch (e: Exception) {
                        // The context string is empty because nothing describing the file is
                        // serialized into the report.
                        AppUtils.reportError("/uploadToAliyunOSS", "", e)
                    }
                }
            }, lifecycleProvider
        )
    }
}
