/*
 * Shows and edits the current employee's account details, including a cropped avatar upload.
 * onCreate sets the layout, wires the click handlers and then asks the presenter for the account
 * detail. onAccountDetailLoaded fills the form and caches the role, right, status, key and photo
 * values, which the save button later sends back unchanged. A picked photo goes through the crop
 * callback to presenter.uploadFile, and onAppUploadLoaded stores the returned URL for the next
 * save. The presenter answers through the AccountUploadCallback overrides once injectDependencies
 * has given it this view.
 */
package com.pelvatix.shop.ui.activity

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.RelativeLayout

import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseTakePhotoWithCropActivity
import com.pelvatix.base.util2.KeyboardUtils
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.AccountDetailVResponse
import com.pelvatix.shop.data.protocol.response.AppUploadResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.EmployeePresenter
import com.pelvatix.shop.presenter.view.AccountUploadCallback
import app.util.ImageLoader
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_account_info.*

import java.io.File
import java.util.regex.Pattern

@Route(path = "/hualalapay_shop/account_info")
class AccountInfoActivity : BaseTakePhotoWithCropActivity<EmployeePresenter>(), AccountUploadCallback {
    /**
     * Role, right and status are filled only from the loaded detail and passed back as-is on save;
     * they stay empty strings if the detail never arrived or lacked them.
     */
    var roleIds = ""
        private set
    var rightIds = ""
        private set
    var accountStatus = ""
        private set
    /**
     * Holds the path or URL as the server returned it, without the display prefix: either the
     * loaded photoImage or the latest upload result, and null if neither.
     */
    private var photoUrl: String? = null
    var empKey: String = ""
        private set
    var employee: AccountDetailVResponse.Employees? = null
        private set

    /**
     * Shows the save confirmation and closes the screen whenever the presenter reports visible as
     * true; false does nothing.
     */
    override fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            showToast("保存成功")
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_info)
        initView()
        initData()
    }

    /**
     * Builds the component on the activity component, injects the presenter, then registers this
     * activity as its view so load, upload and save results reach the overrides below.
     */
    override fun injectDependencies() {
        DaggerShopComponent.builder()
                .baseModule(mActivityComponent)
                .orderServiceConverter(OrderServiceConverter())
                .build().visit(this@AccountInfoActivity)
        presenter.setView(this)
    }

    private fun initView() {
        // Hides the keyboard for the text fields so it does not cover the picture selector.
        findViewById<RelativeLayout>(R.id.mPhotoRL).setOnClickListener {
            showPictureSelectorDimmed()
            KeyboardUtils.hideKeyboard(mName)
            KeyboardUtils.hideKeyboard(mEmail)
            KeyboardUtils.hideKeyboard(mCardNo)
        }
        setCropCallback(object : BaseTakePhotoWithCropActivity.CropCallback {
            override fun onCropped(uri: Uri, bitmap: Bitmap?) {
                //根据文件Uri获取文件实际路径
                val decode = Uri.decode(uri.getEncodedPath())
                val file = File(decode)
                // A null bitmap means the crop produced no image, so nothing is uploaded.
                if (null == bitmap) {
                    showToast("您的图片已被损坏，请重新上传")
                    return
                }

                //调用上传图片的接口
                presenter.uploadFile(file)
            }
        })
        findViewById<RelativeLayout>(R.id.mPosRL).setOnClickListener {
            // Both navigation targets receive the loaded employee, which is null until
            // onAccountDetailLoaded has run.
            ARouter
                    .getInstance()
                    .build("/hualalapay_user/reset_password")
                    .withSerializable("account_info", employee)
                    .navigation()
        }
        findViewById<RelativeLayout>(R.id.mPhoneRL).setOnClickListener {
            ARouter
                    .getInstance()
                    .build("/hualalapay_shop/reset_telphone")
                    .withSerializable("account_info", employee)
                    .navigation()
        }
        findViewById<Button>(R.id.mSaveBn).setOnClickListener {
            // Validation stops at the first failing field and shows one toast; only the code is
            // trimmed, and its check is on length alone, so a six-character code is rejected.
            val empCode = mCode.text.toString().trim()
            if (empCode.isEmpty()) {
                ToastUtils.show(this@AccountInfoActivity, "请输入员工编号", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            if (empCode.length > 5) {
                ToastUtils.show(this@AccountInfoActivity, "仅支持5位纯数字", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            val empName = mName.text.toString()
            if (empName.isEmpty()) {
                ToastUtils.show(this@AccountInfoActivity, "请输入员工姓名", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }

            val empMobile = mPhone.text.toString()
            if (empMobile.isEmpty()) {
                ToastUtils.show(this@AccountInfoActivity, "请输入手机号", Toast.LENGTH_SHORT)
                return@setOnClickListener
            } else if (!isValidMobile(empMobile)) {
                ToastUtils.show(this@AccountInfoActivity, "手机号格式不正确", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            val idCard = mCardNo.text.toString()
            val email = mEmail.text.toString()
            // Group and shop come from stored preferences, while the cached employee fields are
            // passed through so values the form does not edit are kept.
            val groupId = PreferenceStore.getInt("groupID").toString()
            val shopId = PreferenceStore.getString("shopId")
            val mainShopName = "收银主管"
            presenter.updateEmployee(
                    groupId, shopId, empKey, empCode, null, idCard, empName,
                    mainShopName, empMobile, employee?.maxFreeAmount,
                    roleIds, rightIds, photoUrl, accountStatus, email,
                    employee?.CashReceipts, employee?.maxDiscountRate
                    , null, employee?.notSubjectList, null
            )
        }

    }

    private fun initData() {
        presenter.loadAccountDetail()
    }

    /**
     * Accepts exactly eleven ASCII digits: "13800000000" passes, while a ten-digit string or
     * "+8613800000000" fails.
     */
    fun isValidMobile(str: String): Boolean {
        return Pattern.compile("^[0-9]{11}$").matcher(str).matches();
    }

    override fun onAccountDetailLoaded(result: AccountDetailVResponse) {
        // A response without an employee leaves the form and the cached fields untouched.
        val employee = result.employee ?: return
        this.employee = employee
        //员工头像照片地址
        if (!employee.photoImage.isNullOrEmpty()) {
            photoUrl = employee.photoImage
            var photoUrl = employee.photoImage!!
            if (!photoUrl.startsWith("http", true)) {
                photoUrl = "http://res.example/" + photoUrl
            }
            ImageLoader.loadImageSimple(this, photoUrl, mStorePic, R.drawable.default_user_icon)
        } else {
            mStorePic.setImageResource(R.drawable.default_user_icon)
        }
        //角色id
        if (!employee.roleIDLst.isNullOrEmpty()) {
            roleIds = employee.roleIDLst!!
        }
        //权限id
        if (!employee.rightIDLst.isNullOrEmpty()) {
            rightIds = employee.rightIDLst!!
        }
        //员工状态
        employee.accountStatus?.let {
            accountStatus = it
        }
        //员工key
        employee.empKey?.let {
            empKey = it
        }
        //员工编号
        employee.empCode?.let {
            mCode.setText(it)
            // An existing employee code is shown but locked, so the save sends the same code.
            mCode.isEnabled = false
        }
        //员工姓名
        employee.empName?.let {
            mName.setText(it)
        }
        //手机号
        employee.empMobile?.let {
            mPhone.setText(it)
        }
        //角色
        employee.roleNameLst?.let {
            mRole.setText(it)
        }
        //邮箱
        employee.empEmail?.let {
            mEmail.setText(it)
        }
        //身份证号
        employee.IDCard?.let {
            mCardNo.setText(it)
        }
    }

    override fun onAppUploadLoaded(uploadResponse: AppUploadResponse) {
        // The raw upload URL replaces photoUrl before display, so the next save sends the new
        // image; the prefix rule matches the one used for the loaded photo.
        photoUrl = uploadResponse.url
        var image = photoUrl
        if (!image!!.startsWith("http", true)) {
            image = "http://res.example/" + image
        }
        ImageLoader.loadImageSimple(this, image, mStorePic, R.drawable.default_user_icon)
    }
}
