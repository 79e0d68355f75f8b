/*
 * Screen for creating a new employee account or editing an existing one: when an employee record
 * arrives in the "bill_info" extra it opens in edit mode, otherwise in add mode. initViews fills
 * the form and wires every click target. The short-account, cashier-permission and role screens
 * are opened for a result, and onActivityResult stores what each returns in this activity's
 * fields. The save button reads the form and those fields and calls presenter.updateEmp or
 * presenter.insertEmp. A cropped photo is uploaded first, and the URL it gets back is what gets
 * saved.
 */
package com.pelvatix.shop.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import app.util.ImageLoader
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseTakePhotoWithCropActivity
import com.pelvatix.base.util2.KeyboardUtils
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.CustomScrollView
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.AppUploadResponse
import com.pelvatix.shop.data.protocol.response.CashierPermissionResponse
import com.pelvatix.shop.data.protocol.response.GetShopCheckoutByEmployeesResponse
import com.pelvatix.shop.data.protocol.response.QueryRoleResponse
import com.pelvatix.shop.data.protocol.response.ShortAccountResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.NewEmployeeEditPresenter
import com.pelvatix.shop.presenter.view.ShopUploadView
import kotlinx.android.synthetic.main.activity_add_new_employee.*
import kotlin.jvm.JvmField
import java.io.File
import java.util.regex.Pattern

/**
 * 添加员工界面
 */
@Route(path = "/hualalapay_shop/add_new_employee")
class AddNewEmployeeActivity : BaseTakePhotoWithCropActivity<NewEmployeeEditPresenter>(),
    ShopUploadView,
    CustomScrollView.OnScrollChangeListener{
    /**
     * The presenter calls this after an insert, update or delete request. A toast is shown only
     * when the flag is true, but the screen is closed in both cases.
     */
    override fun setUploading(uploading: Boolean) {
        if(uploading) {
            showToast("操作成功")
        }
        finish()
    }

    /**
     * Keeps the URL of the uploaded photo. The save handler later sends it as the employee's
     * photo, so it replaces the path preloaded in edit mode.
     */
    override fun showUploadResult(result: AppUploadResponse) {
        photoUrl = result.url
    }

    /**
     * Holds the record being edited. When it is null the screen works in add mode, and every
     * branch in initViews and the save handler depends on that.
     */
    @JvmField
    @Autowired(name = "bill_info")
    var employee: GetShopCheckoutByEmployeesResponse.Employees? = null
    /**
     * Holds the last role-selection result. Only onActivityResult uses it, to rebuild RoleIds,
     * Rights and the role label.
     */
    private var roleResponse: QueryRoleResponse? = null
    /**
     * The accessors below let the anonymous click listeners reach the private short-account,
     * cashier and role state.
     */
    fun getShortAccount(): ShortAccountResponse? {
        return shortAccount
    }

    fun setShortAccount(shortAccount: ShortAccountResponse?) {
        this.shortAccount = shortAccount
    }

    fun getCashierPermission(): CashierPermissionResponse? {
        return cashierPermission
    }

    /**
     * Starts as null. initViews always sets it, from the employee in edit mode or to an empty
     * account in add mode, and request 1001 replaces it.
     */
    private var shortAccount: ShortAccountResponse? = null
    private var cashierPermission: CashierPermissionResponse? = null
    private var photoUrl: String? = null
    fun RoleIds(): String {
        return RoleIds
    }

    fun Rights(): String {
        return Rights
    }

    /**
     * 角色Ids
     */
    private var RoleIds = ""

    /**
     * 所有权限
     */
    private var Rights = ""

    /**
     * When this is non-empty it takes precedence over the "groupID" value in PreferenceStore
     * wherever a group ID is resolved. shopId below overrides "shopId" the same way.
     */
    @JvmField
    @Autowired(name = "groupID")
    var groupId: String? = ""

    @JvmField
    @Autowired(name = "shopID")
    var shopId: String? = ""
    /**
     * Clears the five text inputs through KeyboardUtils. It is used before the picture picker
     * opens and by the scroll-view reset and clear callbacks.
     */
    private fun clearInputs() {
        KeyboardUtils.clearInput(mCodeEt)
        KeyboardUtils.clearInput(mNameEt)
        KeyboardUtils.clearInput(mPhoneNumberEt)
        KeyboardUtils.clearInput(mEmailEt)
        KeyboardUtils.clearInput(mIDNumberEt)
    }
    /**
     * Must run after setContentView, because it touches the layout's synthetic view references. It
     * first fills the form for the mode, then attaches the click, scroll, crop and save handlers.
     */
    private fun initViews() {
        employee?.let { employee ->
            mHeaderBar.setTitleText("编辑员工账号")
            mHeaderBar.getRightView().text="删除"
            // The delete action on the header's right view exists only in edit mode.
            mHeaderBar.getRightView().setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    this@AddNewEmployeeActivity.employee?.let {
                        employee ->
                        var groupID: String? = PreferenceStore.getInt("groupID").toString()
                        if (!groupId.isNullOrEmpty()) {
                            groupID = groupId
                        }
                        var sid: String? = PreferenceStore.getString("shopId")
                        if (!shopId.isNullOrEmpty()) {
                            sid = shopId
                        }
                        val id: String?=     this@AddNewEmployeeActivity.employee?.empKey
                        // Deletion is requested only when the shop ID and the employee key are
                        // both present. If either is missing, tapping the button does nothing.
                        if (groupID != null && !sid.isNullOrEmpty() && !id.isNullOrEmpty()) {
                            presenter.deleteEmp(groupID,sid, id!!)
                        }

                    }

                }
            })

            // Account status "1" turns the active switch on. Any other non-null value turns it
            // off, and a null leaves the switch as it is.
            employee.accountStatus?.let {
                mActiveSc.isChecked =
                        it == "1"
            }
            // The existing code is shown read-only, so save-edit sends the code the record already
            // has.
            employee.empCode?.let {
                mCodeEt.setText(it)
                mCodeEt.isEnabled = false
            }
            employee.empName?.let {
                mNameEt.setText(it)
            }
            employee.empMobile?.let {
                mPhoneNumberEt.setText(it)
            }
            employee.roleNameLst?.let {
                mRole.text = it
            }
            // Empty role and right ID lists are skipped, so RoleIds and Rights keep their initial
            // empty values.
            employee.roleIDLst?.let {
                if (!it.isNullOrEmpty()) {
                    RoleIds = it
                }
            }
            employee.rightIDLst?.let {
                if (!it.isNullOrEmpty()) {
                    Rights = it
                }
            }
            // A stored photo path without an "http" prefix (checked case-insensitively) gets a
            // fixed image host prepended before loading. photoUrl keeps the raw path, so a save
            // without a new upload sends the value unchanged.
            if (!employee.photoImage.isNullOrEmpty()) {
                photoUrl = employee.photoImage
                var url = employee.photoImage!!
                if (!url.startsWith("http", true)) {
                    url = "http://res.images.example/" + url
                }
                ImageLoader.loadImage(
                    this,
                    url,
                    mStorePic,
                    R.drawable.name_bg
                )
                mStorePic.visibility = View.VISIBLE
                mPhoto.visibility = View.GONE
            } else {
                mStorePic.visibility = View.GONE
                mPhoto.visibility = View.VISIBLE
            }
            employee.empEmail?.let {
                mEmailEt.setText(it)
            }
            employee.IDCard?.let {
                mIDNumberEt.setText(it)
            }
            // These objects seed the short-account and cashier-permission screens and supply the
            // password and limits when the form is saved.
            shortAccount = ShortAccountResponse(
                employee.empCode,
                employee.localPosLoginPWD,
                false
            )
            cashierPermission = CashierPermissionResponse(
                employee.CashReceipts,
                employee.maxDiscountRate,
                employee.maxFreeAmount,
                employee.notSubjectList
            )
        } ?: run {

            // In add mode cashierPermission stays null, so the cashier fields sent on save are
            // null until request 1001 or 1002 returns data.
            mHeaderBar.setTitleText("添加员工账号")
            shortAccount =
                ShortAccountResponse("", "", false)
        }

        // The current comma-joined role IDs are passed so the selection screen can show them. The
        // result comes back as request 1005.
        mRoleRL.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ARouter.getInstance().build("/hualalapay_shop/select_role")
                    .withString("bill_info", RoleIds())
                    .withString("groupID", groupId)
                    .navigation(this@AddNewEmployeeActivity, 1005)
            }
        })

        mShortAccountRL.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val code = mCodeEt.text.toString()
                //去除空格
                val trim = code.trim()


                // The short-account screen opens only once an employee code is entered. The
                // trimmed code is written into the account object before navigation, and the
                // result returns as request 1001.
                if(trim.isEmpty()){
                    ToastUtils.show(this@AddNewEmployeeActivity,"请设置员工编号", Toast.LENGTH_SHORT)
                    return
                }
                if (getShortAccount() == null) {
                    setShortAccount(ShortAccountResponse(trim, "", false))
                } else {
                    getShortAccount()!!.code = trim
                }
                ARouter.getInstance()
                    .build("/hualalapay_shop/short_account_set")
                    .withSerializable("bill_info", getShortAccount())
                    .navigation(this@AddNewEmployeeActivity, 1001)
            }
        })

        mCashierRL.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ARouter.getInstance()
                    .build("/hualalapay_shop/cashier_permission")
                    .withSerializable("bill_info", getCashierPermission())
                    .navigation(this@AddNewEmployeeActivity, 1002)
            }
        })


        // Clears the inputs before showing the picker. The crop callback below handles the chosen
        // image.
        mPhotoRL.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                clearInputs()
                showPictureSelectorDimmed()
            }
        })

        mScrollView.setOnScrollChangeListener(this)

        setCropCallback(object : BaseTakePhotoWithCropActivity.CropCallback {
            override fun onCropped(uri: Uri, bitmap: Bitmap?) {
                // The cropped file path comes from the URI's decoded path. The upload happens only
                // when a bitmap was produced, and its result arrives in showUploadResult.
                val cropImageUrl = Uri.decode(uri.encodedPath)
                val cropFile = File(cropImageUrl)
                if (bitmap == null) {
                    showToast("您的图片已被损坏，请重新上传")
                } else {
                    findViewById<ImageView>(R.id.mStorePic).setImageBitmap(bitmap)
                    mStorePic.visibility = View.VISIBLE
                    mPhoto.visibility = View.GONE
                    presenter.uploadFile(cropFile)
                }
            }
        })

        mSaveBn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The switch is sent as "1" or "0". The code is trimmed, but name and mobile are
                // sent untrimmed. Name and mobile must be non-empty, and the mobile must pass
                // isValidPhone.
                val active = if (mActiveSc.isChecked) "1" else "0"
                val empCode = mCodeEt.text.toString().trim()
                val empName: String = mNameEt.text.toString()
                if (empName.isEmpty()) {
                    showToast("请输入员工姓名")
                    return
                }
                val empMobile: String = mPhoneNumberEt.text.toString()
                if (empMobile.isEmpty()) {
                    showToast("请输入手机号")
                    return
                }
                if (!isValidPhone(empMobile)) {
                    showToast("手机号格式不正确")
                    return
                }
                val idCard = mIDNumberEt.text.toString()
                val empEmail = mEmailEt.text.toString()

                // A missing password or max free amount becomes "". In add mode the password is
                // reset further down.
                var localPwd: String = if (getShortAccount()?.password.isNullOrEmpty()) {
                    ""
                } else {
                    getShortAccount()?.password!!
                }
                var empMaxFreeAmt: String = if (getCashierPermission()?.maxFreeAmount.isNullOrEmpty()) {
                    ""
                } else {
                    getCashierPermission()?.maxFreeAmount!!
                }

                // In edit mode the request goes only when the group, shop and employee key are all
                // non-empty. Otherwise nothing happens and no toast is shown.
                if(null!=employee){
                    val empKey = employee?.empKey
                    var groupID: String? = PreferenceStore.getInt("groupID").toString()
                    if (!groupId.isNullOrEmpty()) {
                        groupID = groupId
                    }

                    var sid: String? = PreferenceStore.getString("shopId")
                    if (!shopId.isNullOrEmpty()) {
                        sid = shopId
                    }
                    if (!groupID.isNullOrEmpty() && !sid.isNullOrEmpty() && !empKey.isNullOrEmpty()) {
                        presenter.updateEmp(
                            groupID!!,
                            sid!!,
                            empKey!!,
                            empCode,
                            localPwd,
                            idCard,
                            empName,
                            "收银主管",
                            empMobile,
                            empMaxFreeAmt,
                            RoleIds(),
                            Rights(),
                            photoUrl,
                            active,
                            empEmail,
                            getCashierPermission()?.CashReceipts,
                            getCashierPermission()?.maxDiscountRate,
                            null,
                            getCashierPermission()?.notSubjectList,
                            null
                        )
                    }

                }else{
                    if(empCode.isEmpty()){
                        showToast("请输入员工编号")
                        return
                    }

                    // Only length is checked here, so "123456" is rejected but "12a" would pass.
                    if(empCode.length>5){
                        showToast("员工编码仅支持5位纯数字")
                        return
                    }

                    var groupID: String? = PreferenceStore.getInt("groupID").toString()
                    if (!groupId.isNullOrEmpty()) {
                        groupID = groupId
                    }

                    var sid: String? = PreferenceStore.getString("shopId")
                    if (!shopId.isNullOrEmpty()) {
                        sid = shopId
                    }

                    // New employees without a short-account password are given "000000".
                    if(getShortAccount()?.password.isNullOrEmpty()){
                        localPwd = "000000"
                    }else{
                        localPwd = getShortAccount()?.password!!
                    }
                    // In add mode the request needs only the group and shop IDs. RoleIds and
                    // Rights may still be empty if no roles were chosen.
                    if (!groupID.isNullOrEmpty() && !sid.isNullOrEmpty() ) {
                        presenter.insertEmp(
                            groupID!!,
                            sid!!,
                            empCode,
                            localPwd,
                            idCard,
                            empName,
                            "收银主管",
                            empMobile,
                            empMaxFreeAmt,
                            RoleIds(),
                            Rights(),
                            photoUrl,
                            active,
                            empEmail,
                            getCashierPermission()?.CashReceipts,
                            getCashierPermission()?.maxDiscountRate,
                            null,
                            getCashierPermission()?.notSubjectList,
                            null
                        )
                    }
                }
            }
        })
    }

    /**
     * 去掉末尾空项后按逗号去重，保留首次出现的顺序
     */
    private fun dedupeCommaList(src: String): String {
        // Splitting "a,b,a," gives ["a","b","a",""]. The trailing empty entry is dropped, leaving
        // ["a","b","a"]. After deduplication the builder holds "a,b,", and cutting its last
        // character gives "a,b". An empty source gives an empty list and returns "".
        val list = src.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (list.isEmpty()) {
            return ""
        }
        val distinct = ArrayList<String>()
        val sb = StringBuffer()
        for (i in list.indices) {
            if (!distinct.contains(list[i])) {
                distinct.add(list[i])
                sb.append(list[i] + ",")
            }
        }
        // The list is non-empty here, so at least one entry was appended and a trailing comma
        // exists to remove.
        return sb.toString().substring(0, sb.toString().length - 1)
    }

    /**
     * Builds the shop component, injects this activity's fields and attaches this activity as the
     * presenter's view. The presenter is usable only after this runs.
     */
    override fun injectDependencies() {
        val activityComponent =
            DaggerShopComponent.builder().setBaseModule(mActivityComponent)
                .setOrderServiceConverter(OrderServiceConverter())
                .build()
        activityComponent.visit(this)
        presenter.setView(this)
    }

    /**
     * Accepts exactly 11 ASCII digits, for example "13800000000". Separators, a plus sign or ten
     * digits fail.
     */
    fun isValidPhone(phoneNumber: String?): Boolean {
        val p = Pattern.compile("^[0-9]{11}$")
        val m = p.matcher(phoneNumber)
        return m.matches()
    }

    /**
     * Closes the screen when the presenter reports true.
     */
    override fun setUploadEnabled(enable: Boolean) {
        if (enable) {
            finish()
        }
    }

    /**
     * Both scroll-view callbacks simply clear the text inputs.
     */
    override fun onReset() {
        clearInputs()
    }

    override fun onClear() {
        clearInputs()
    }

    /**
     * Each result is read from the "bill_info" extra. Request 1001 is the short account, 1002 the
     * cashier permission and 1005 the role selection. A missing intent or extra leaves the current
     * state unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            data?.let {


                // A returned code overwrites the code field only when it is non-empty.
                if (data.getSerializableExtra("bill_info") != null) {
                    shortAccount =
                        data.getSerializableExtra("bill_info") as ShortAccountResponse
                    shortAccount?.let {
                        if(!it.code.isNullOrEmpty()){
                            mCodeEt.setText(it.code)
                        }
                    }


                }
            }


        } else if (requestCode == 1002) {
            if (data?.getSerializableExtra("bill_info") != null) {
                cashierPermission =
                    data.getSerializableExtra("bill_info") as CashierPermissionResponse
            }
        } else if (requestCode == 1005) {
            if (data?.getSerializableExtra("bill_info") != null) {
                roleResponse =
                    data.getSerializableExtra("bill_info") as QueryRoleResponse
                var roleNames = ""
                // Both lists are rebuilt from scratch, so an empty role list clears any earlier
                // selection.
                RoleIds = ""
                Rights = ""

                if(null!= roleResponse){
                    roleResponse!!.roleList?.forEach {role->
                        role.roleID?.let {roleID->
                            if(roleID.isNotEmpty()){
                                // Each ID is prepended with a trailing comma, which reverses the
                                // order. Roles A then B give "A," and then "B,A,".
                                RoleIds=role.roleID+","+RoleIds
                            }
                        }

                        role.rightIDs?.let {rightIDs->
                            if(rightIDs.isNotEmpty()){
                                Rights=role.rightIDs+","+ Rights
                            }
                        }
                    }
                }
                // Removes the final comma, so "B,A," becomes "B,A". A non-empty value always ends
                // with a comma, so the contains check always holds.
                if(RoleIds.isNotEmpty()) {
                    if(RoleIds.contains(",")) {
                        RoleIds = RoleIds.substring(0, RoleIds.length - 1)
                    }
                }

                // Several roles can share rights, so the joined rights are deduplicated. That also
                // removes the trailing comma.
                Rights= dedupeCommaList(Rights)

                if(null!= roleResponse){
                    roleResponse!!.roleList?.forEach {role->
                        role.roleName?.let {roleName->
                            if(roleName.isNotEmpty()){
                                // Names are built the same reversed way, so the label order
                                // matches RoleIds.
                                roleNames=role.roleName+","+roleNames
                            }
                        }

                    }
                }

                // The label shows the names without the final comma. When no role has a non-empty
                // name it falls back to the placeholder text.
                if(roleNames.isNotEmpty() && roleNames.contains(",")) {
                    mRole.text = roleNames.substring(0, roleNames.length - 1)
                }else{
                    mRole.text = "请选择"
                }
            }
        }
    }

    /**
     * The layout must be set before initViews, which reads its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_new_employee)
        initViews()
    }
}
