/*
 * Sends employee update, delete and insert requests through the injected ShopApi and reports the
 * Boolean outcome to a ShopStatusView. Each method follows the same sequence. It returns early
 * when checkNetwork fails, calls showLoading, then subscribes an ApiObserver tied to
 * lifecycleProvider. The view receives setBusy after an update or insert and setActive after a
 * delete. If the view callback throws inside onNext, the exception goes to AppUtils.reportError
 * with the endpoint path and a request object rebuilt from the same arguments.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.EmpDeleteReq
import com.pelvatix.shop.data.protocol.request.EmpInsertReq
import com.pelvatix.shop.data.protocol.request.EmpUpdateReq
import com.pelvatix.shop.presenter.view.ShopStatusView
import com.pelvatix.shop.service.ShopApi
import javax.inject.Inject

//员工详情
class EmployeeEditPresenter : BasePresenter<ShopStatusView>() {

    /**
     * Field-injected and lateinit, so injection must run before any method here. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var orderService: ShopApi

    /**
     * Sends twelve employee fields followed by eight nulls. The error report builds EmpUpdateReq
     * with the same positional values, so both argument lists must change together.
     */
    fun updateEmployee(shopId: String, employeeId: String, empName: String, empCode: String?, empMobile: String?, empSex: String, empBirthday: String?, empPosition: String?, empDept: String, empRemark: String?, empSalary: String?, empStatus: String) {
        // Returning here means no loading state is shown and no request is sent, so the view stays
        // as it was.
        if (!checkNetwork()) {
            return
        }
        // ApiObserver receives the view in its constructor, and nothing in this method hides the
        // loading state itself.
        view.showLoading()
        // The eight trailing nulls are passed positionally after empStatus. Any String? fits those
        // slots, so the compiler cannot catch a wrong count or order.
        orderService.empUpdate(shopId, employeeId, empName, empCode, empMobile, empSex, empBirthday, empPosition, empDept, empRemark, empSalary, empStatus, null, null, null, null, null, null, null, null)
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(view) {
                    override fun onNext(result: Boolean) {
                        try {
                            // Only a Boolean reaches the view, so no employee data comes back from
                            // this call.
                            view.setBusy(result)
                        } catch (e: Exception) {
                            // The request object is built only on this path, so a successful
                            // update creates no EmpUpdateReq.
                            AppUtils.reportError("/empapi/empUpdate.svc", EmpUpdateReq(shopId, employeeId, empName, empCode, empMobile, empSex, empBirthday, empPosition, empDept, empRemark, empSalary, empStatus, null, null, null, null, null, null, null, null).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * The result goes to setActive instead of setBusy. The report rebuilds EmpDeleteReq from the
     * same shopId, employeeId and empCode.
     */
    fun deleteEmployee(shopId: String, employeeId: String, empCode: String) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        // Only three identifiers are sent, and empCode travels alongside employeeId.
        orderService.empDelete(shopId, employeeId, empCode)
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(view) {
                    override fun onNext(result: Boolean) {
                        try {
                            view.setActive(result)
                        } catch (e: Exception) {
                            AppUtils.reportError("/empapi/empDelete.svc", EmpDeleteReq(shopId, employeeId, empCode).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * There is no employeeId, and empSex, empDept and empStatus may be null, unlike in
     * updateEmployee. empInsert and EmpInsertReq take the same positional list with eight
     * trailing nulls.
     */
    fun insertEmployee(shopId: String, empName: String, empCode: String?, empMobile: String?, empSex: String?, empBirthday: String?, empPosition: String?, empDept: String?, empRemark: String?, empSalary: String?, empStatus: String?) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        // No employeeId is sent, and the call returns only a Boolean, so the new employee's id is
        // not available here.
        orderService.empInsert(shopId, empName, empCode, empMobile, empSex, empBirthday, empPosition, empDept, empRemark, empSalary, empStatus, null, null, null, null, null, null, null, null)
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(view) {
                    override fun onNext(result: Boolean) {
                        try {
                            // Insert reports through setBusy just like update, so this callback
                            // alone cannot tell the view which of the two finished.
                            view.setBusy(result)
                        } catch (e: Exception) {
                            AppUtils.reportError("/empapi/empInsert.svc", EmpInsertReq(shopId, empName, empCode, empMobile, empSex, empBirthday, empPosition, empDept, empRemark, empSalary, empStatus, null, null, null, null, null, null, null, null).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
