/*
 * Queries, updates, inserts and deletes roles through ShopApi for a corpId and a shopId, and
 * reports the outcome to ShopRoleView. Each method runs only when checkNetwork() is true, then
 * shows loading and subscribes through CommonUtils.subscribeWithLifecycle with lifecycleProvider.
 * The three write operations observe Any and cast the reply to Boolean before calling the view.
 * getRole instead observes GetRoleResponse and passes it to showRole. Exceptions from view calls
 * are caught and reported with the endpoint and a request object built from the method's
 * arguments.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.DeleteRoleReq
import com.pelvatix.shop.data.protocol.request.InsertRoleReq
import com.pelvatix.shop.data.protocol.request.UpdateRoleReq
import com.pelvatix.shop.data.protocol.response.GetRoleResponse
import com.pelvatix.shop.presenter.view.ShopRoleView
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

/**
 * Presenter for role queries and changes. Update and insert report through setRoleLoading, and
 * delete through setRoleEmpty.
 */
class GroupRankEditPresenter : BasePresenter<ShopRoleView>() {

    /**
     * All four methods read this injected field, so it must be set before the first call.
     */
    @Inject
    lateinit var orderService: ShopApi

    /**
     * 更新角色
     */
    fun updateRole(
        corpId:String,
        shopId:String?,
        role_name:String,
        role_code:String,
        role_desc:String,
        role_right:String
    ){
        // Without network the request is skipped and no loading indicator is shown.
        if (checkNetwork()){
            view.showLoading()
            // The argument order must stay name, code, description, rights, matching the
            // UpdateRoleReq used in the error report.
            CommonUtils.subscribeWithLifecycle(
                orderService.updateRole(
                    corpId,
                    shopId,
                    role_name,
                    role_code,
                    role_desc,
                    role_right
                ),
                object :ApiObserver<Any>(view){
                    override fun onNext(result:Any){
                        // The cast happens outside the try, so only the view call below is covered
                        // by the report.
                        var response = result as Boolean
                        try {
                            // Both true and false reach setRoleLoading, because the presenter does
                            // not branch on the result.
                            view.setRoleLoading(response)
                        } catch (e:Exception){
                            AppUtils.reportError("/account/updateRole.svc",
                                UpdateRoleReq(corpId, shopId, role_name, role_code,role_desc,role_right).toString(),e)
                        }
                    }
                },
                lifecycleProvider
            )
        }
    }
    /**
     * 获取角色
     */
    fun getRole(
        corpId:String,
        shopId:String?

    ){
        // As in updateRole, the whole body sits inside the network check, so an offline call does
        // nothing.
        if (checkNetwork()){
            view.showLoading()
            // shopId may be null and is passed to queryRoles as it is.
            CommonUtils.subscribeWithLifecycle(
                orderService.queryRoles(
                    corpId,
                    shopId
                ),
                object :ApiObserver<GetRoleResponse>(view){
                    override fun onNext(response:GetRoleResponse){
                        try {
                            // A view failure is caught and reported with the request fields, not
                            // rethrown.
                            view.showRole(response)
                        } catch (e:Exception){
                            // The report carries only corpId and shopId, the two values this query
                            // sends.
                            AppUtils.reportError("/account/getRole.svc",
                                DeleteRoleReq(corpId, shopId).toString(),e)
                        }
                    }
                },
                lifecycleProvider
            )
        }
    }

    /**
     *  添加角色
     */
    fun insertRole(
        corpId:String,
        shopId:String,
        role_name:String,
        role_code:String,
        role_desc:String
    ){
        // Of the four methods, only insertRole requires a non-null shopId. Update, get and delete
        // all accept null.
        if (checkNetwork()){
            view.showLoading()
            // Unlike updateRole, no role_right is sent when adding a role.
            CommonUtils.subscribeWithLifecycle(
                orderService.insertRole(
                    corpId,
                    shopId,
                    role_name,
                    role_code,
                    role_desc
                ),
                object :ApiObserver<Any>(view){
                    // result must be a Boolean; any other type throws from the cast.
                    override fun onNext(result:Any){
                        // For example, a reply of true is cast to response = true and reaches
                        // setRoleLoading(true), the same view method that updateRole uses.
                        var response = result as Boolean
                        try {
                            view.setRoleLoading(response)
                        } catch (e:Exception){
                            // The reported fields match the five values sent to insertRole, with
                            // no rights value among them.
                            AppUtils.reportError("/account/insertRole.svc",
                                InsertRoleReq(corpId, shopId, role_name, role_code,role_desc).toString(),e)
                        }
                    }
                },
                lifecycleProvider
            )
        }
    }

    /**
     * 删除角色
     */
    fun deleteRole(
        corpId:String,
        shopId:String?
    ){
        // deleteRole identifies its target only by corpId and shopId; no role code is passed.
        if (checkNetwork()){
            // The delete call receives only these two ids, and when shopId is null, the service
            // gets null.
            view.showLoading()
            CommonUtils.subscribeWithLifecycle(
                orderService.deleteRole(
                    corpId,
                    shopId
                ),
                object :ApiObserver<Any>(view){
                    override fun onNext(result:Any){
                        // As in the other write methods, the cast sits outside the try, so a
                        // non-Boolean reply is not reported by this catch.
                        var response = result as Boolean
                        try {
                            // A successful delete is reported to setRoleEmpty rather than
                            // setRoleLoading.
                            view.setRoleEmpty(response)
                        } catch (e:Exception){
                            // deleteRole and getRole build the same two-field request for their
                            // reports.
                            AppUtils.reportError("/account/deleteRole.svc",
                                DeleteRoleReq(corpId, shopId).toString(),e)
                        }
                    }
                },
                lifecycleProvider
            )
        }
    }
}
