/*
 * Declares the same six callbacks, with the same signatures, as ShopSetupFormView: department
 * data, an upload result and four boolean states.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.data.net.response.QueryShopDepartmentResponse
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.AppUploadResponse

interface ShopSetupView : BaseView {
    /**
     * Besides the department response, takes a String named _mStr.
     */
    fun showDepartments(response: QueryShopDepartmentResponse, _mStr: String)
    fun showUploadResult(response: AppUploadResponse)
    fun setProgressVisible(isVisible: Boolean)
    fun setSaveEnabled(isEnable: Boolean)
    fun setEmptyVisible(isVisible: Boolean)
    fun setErrorVisible(isError: Boolean)
}
