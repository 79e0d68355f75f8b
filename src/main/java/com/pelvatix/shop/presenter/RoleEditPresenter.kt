/*
 * Sends role create, update and delete requests and a right-list query through the injected
 * ShopApi. Every method follows the same order: network check, showLoading, build the ShopApi
 * stream, wrap the view in an ApiObserver, then subscribe through CommonUtils with
 * lifecycleProvider. Insert and update hand their Boolean to setRightsLoading, delete hands its
 * Boolean to setRightsEmpty, and the query passes its response to showRights. The presenter keeps
 * no request state of its own, so the methods can run in any order once orderService has been
 * injected.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.DeleteRoleReq
import com.pelvatix.shop.data.protocol.request.empInsertRoleReq
import com.pelvatix.shop.data.protocol.request.empUpdateRoleReq
import com.pelvatix.shop.data.protocol.response.QueryRightListResponse
import com.pelvatix.shop.presenter.view.ShopRightListView
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

/**
 * Role and right-list requests. Each method shows loading first, then reports any exception thrown
 * by the view in onNext instead of letting it propagate.
 */
class RoleEditPresenter : BasePresenter<ShopRightListView>() {

    /**
     * Filled by field injection. Reading it before injection throws
     * UninitializedPropertyAccessException, so every method here depends on the injector having
     * run first.
     */
    @Inject
    lateinit var orderService: ShopApi

    /**
     * employees and employeesNames are non-null lists forwarded as given. Nothing here checks that
     * they have the same size.
     */
    fun updateRole(
        accountID: String?,
        employeeID: String?,
        operatorName: String?,
        operatorID: String?,
        photo: String?,
        employees: ArrayList<String>,
        employeesNames: ArrayList<String>
    ) {
        // When offline, the method ends before showLoading, so no loading state is left showing
        // and the view gets no callback.
        if (!this.checkNetwork()) {
            return
        }
        // Loading is shown before the stream is built. This method never hides the loading state
        // itself.
        view.showLoading()
        // This is a positional call with five String? arguments in a row. Reordering them still
        // compiles, so keep the parameter order of updateOrderTags.
        val flowable = orderService.empUpdateRole(
            accountID,
            employeeID,
            operatorName,
            operatorID,
            photo,
            employees,
            employeesNames
        )
        // The observer receives the view. Only onNext is overridden here, so all other stream
        // events follow ApiObserver's own handling.
        val observer = object : ApiObserver<Boolean>(view) {
            override fun onNext(t: Boolean) {
                try {
                    // The Boolean result is passed to setRightsLoading.
                    view.setRightsLoading(t)
                }catch (e:Exception){
                    // The request object is built only on this failure path, from the same seven
                    // arguments in call order, so its text in the report matches what was sent.
                    val req=empUpdateRoleReq(
                        accountID,
                        employeeID,
                        operatorName,
                        operatorID,
                        photo,
                        employees,
                        employeesNames
                    )
                    // reportError gets the endpoint path, the request text and the exception. The
                    // exception is not rethrown, so onNext returns normally.
                    AppUtils.reportError("/empapi/updateRole.svc",req.toString(),e)
                }
            }
        }
        // The method returns at once. The result arrives later through the observer, and the
        // subscription is handed lifecycleProvider.
        CommonUtils.subscribeWithLifecycle(flowable, observer, lifecycleProvider)
    }

    /**
     * The response goes to showRights whole; nothing is filtered here.
     */
    fun queryRightList(operatorName: String?, operatorID: String?) {
        if (!this.checkNetwork()) {
            return
        }
        view.showLoading()
        // Only the two operator fields are sent for the right-list query, and either may be null.
        val flowable = orderService.queryRightList(operatorName, operatorID)
        val observer = object : ApiObserver<QueryRightListResponse>(view) {
            override fun onNext(t: QueryRightListResponse) {
                try {
                    view.showRights(t)
                }catch (e:Exception){
                    val req=DeleteRoleReq(operatorName, operatorID)
                    AppUtils.reportError("/empapi/queryRightList.svc",req.toString(),e)
                }
            }
        }
        CommonUtils.subscribeWithLifecycle(flowable, observer, lifecycleProvider)
    }

    /**
     * groupType and groupRight are non-null lists. Empty lists are sent as they are.
     */
    fun insertRole(
        operatorName: String?,
        operatorID: String?,
        groupName: String?,
        powerStr: String?,
        groupType: ArrayList<String>,
        groupRight: ArrayList<String>
    ) {
        if (!this.checkNetwork()) {
            return
        }
        view.showLoading()
        // The same positional risk applies: four String? arguments come before the two lists.
        val flowable = orderService.empInsertRole(operatorName, operatorID, groupName, powerStr, groupType, groupRight)
        val observer = object : ApiObserver<Boolean>(view) {
            override fun onNext(t: Boolean) {
                try {
                    view.setRightsLoading(t)
                }catch (e:Exception){
                    // Built from the same six arguments in the same order as the empInsertRole
                    // call, so the report mirrors the values that were sent.
                    val req=empInsertRoleReq(operatorName, operatorID, groupName, powerStr, groupType, groupRight)
                    AppUtils.reportError("/account/insertRole.svc",req.toString(),e)
                }
            }
        }
        CommonUtils.subscribeWithLifecycle(flowable, observer, lifecycleProvider)
    }

    /**
     * Both arguments may be null and are forwarded as null.
     */
    fun deleteRole(operatorName: String?, operatorID: String?) {
        if (!this.checkNetwork()) {
            return
        }
        view.showLoading()
        // The delete call takes only operatorName and operatorID; no other role field is passed
        // from here.
        val flowable = orderService.empDeleteRole(operatorName, operatorID)
        val observer = object : ApiObserver<Boolean>(view) {
            override fun onNext(t: Boolean) {
                try {
                    // This method reports its result through setRightsEmpty, while the two update
                    // methods use setRightsLoading.
                    view.setRightsEmpty(t)
                }catch (e:Exception){
                    val req=DeleteRoleReq(operatorName, operatorID)
                    AppUtils.reportError("/empapi/deleteRole.svc",req.toString(),e)
                }
            }
        }
        CommonUtils.subscribeWithLifecycle(flowable, observer, lifecycleProvider)
    }


}
