/*
 * Shows a form for adding or editing a group account: edit mode when the router supplied billInfo,
 * add mode otherwise. Edit mode pre-fills the fields, adds a delete action and turns the
 * comma-separated role IDs into roleData. Saving checks the name, an 11-digit phone and a
 * non-empty role selection, then calls the presenter's update or insert with comma-joined role
 * IDs. Roles are chosen on another route started with request code 1023, whose result replaces
 * roleData and the shown role names.
 */
package com.pelvatix.shop.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.NewSelectRoleResponse.Data
import com.pelvatix.shop.data.protocol.response.NewSelectRoleResponse.RoleDetail
import com.pelvatix.shop.data.protocol.response.SelectGroupAccountsResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.GroupAccountEditPresenter
import com.pelvatix.shop.presenter.view.ShopSwitchView
import kotlinx.android.synthetic.main.activity_add_group_account.*
import java.util.regex.Pattern
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_shop/add_group_account")
class AddGroupAccountActivity : BaseMvpActivity<GroupAccountEditPresenter>(), ShopSwitchView {
    @JvmField
    @Autowired(name = "bill_info")
    var billInfo: SelectGroupAccountsResponse.GroupAccountDetail? = null

    /**
     * Selected roles: built from billInfo's role IDs in edit mode, replaced by the selector
     * result, and null in add mode until a selection returns.
     */
    private var roleData: Data? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_group_account)

        setupViews()
    }

    private fun setupViews() {
        if (billInfo != null) { // 编辑
            mHeaderBar.setTitleText("编辑账号")
            mHeaderBar.rightView.text = "删除"
            mHeaderBar.rightView.setOnClickListener {
                val accountID = billInfo!!.accountID
                // The group ID preference is an int sent as its decimal string; delete is skipped
                // when the account ID is null or empty.
                val groupID = PreferenceStore.getInt("groupID").toString()
                if (!accountID.isNullOrEmpty()) {
                    presenter.deleteGroupAccount(accountID!!, groupID)
                }
            }

            with(billInfo!!) {
                accountStatus?.let {
                    // Only the string "1" turns the switch on; any other non-null status turns it
                    // off.
                    mActiveSc.isChecked = it == "1"
                }
                userName?.let {
                    mNameEt.setText(it)
                }
                userMobile?.let {
                    mPhoneNumberEt.setText(it)
                }

                roleNameList?.let {
                    mMemberShop.text = it
                }

                val roles = arrayListOf<RoleDetail>()
                // Example: "3,5" gives two RoleDetail entries with IDs "3" and "5", and "7" gives
                // one; null or empty leaves the list empty, so roleData has no records.
                roleIDLst.let {
                    if (!it.isNullOrEmpty()) {
                        if (it.contains(",")) {
                            val list = it.split(",")
                            for (l in list) {
                                roles.add(RoleDetail(l, null, null, null, null))
                            }
                        } else {
                            roles.add(RoleDetail(roleIDLst, null, null, null, null))
                        }
                    }
                }
                roleData = Data(roles)
            }
        } else {
            mHeaderBar.setTitleText("添加账号")
        }

        mSaveBn.setOnClickListener {
            val name: String
            if (mNameEt.text.toString().isEmpty()) {
                showToast("请输入姓名")
                return@setOnClickListener
            } else {
                name = mNameEt.text.toString()
            }

            val mobile: String
            if (mPhoneNumberEt.text.toString().isEmpty()) {
                showToast("请输入手机号")
                return@setOnClickListener
            } else if (!isValidPhone(mPhoneNumberEt.text.toString())) {
                showToast("手机号格式不正确")
                return@setOnClickListener
            } else {
                mobile = mPhoneNumberEt.text.toString()
            }

            // Stops the save when no roles are selected: roleData is null in add mode before any
            // selection returns, or has empty records.
            if (initActivityComponent() == null || initActivityComponent()?.records == null || initActivityComponent()?.records!!.isEmpty()) {
                ToastUtils.show(this, "请选择职级", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            var roles = ""
            initActivityComponent()?.records?.let {
                for (item in it) {
                    roles += item.roleID + ","
                }
            }
            // Drops the trailing comma: IDs "3" and "5" build "3,5," and become "3,5".
            if (roles.isNotEmpty() && roles.contains(",")) {
                roles = roles.substring(0, roles.length - 1)
            }

            // Edit mode updates the existing account and needs its accountID to be non-null; add
            // mode inserts a new account.
            if (billInfo != null) {
                //保存
                presenter.updateGroupAccount(name, mobile, billInfo!!.accountID!!, null, roles, null)
            } else {
                if (initActivityComponent() == null) {
                    ToastUtils.show(this, "请选择职级", Toast.LENGTH_SHORT)
                    return@setOnClickListener
                }
                //保存
                presenter.insertGroupAccount(name, mobile, null, roles, null)
            }
        }

        mMemberShopRL.setOnClickListener {
            // Passes the current selection under "bill_info" so the selector can start from it;
            // 1023 must match the check in onActivityResult.
            ARouter.getInstance().build("/hualalapay_shop/select_rank_manager")
                    .withSerializable("bill_info", initActivityComponent())
                    .withString("source", "AddGroupAccountActivity")
                    .navigation(this, 1023)
        }
    }

    /**
     * Builds the Dagger component with the swipe-back base module and a converter, passes this
     * activity to visit, then binds this view to presenter.
     */
    override fun initPresenter() {
        DaggerShopComponent.builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build().visit(this)
        presenter.setView(this)
    }

    fun initActivityComponent(): Data? {
        return roleData
    }

    /**
     * @param isSuccess  true表示成功
     */
    override fun setSingleSelect(isSuccess: Boolean) {
        if (isSuccess) {
            finish()
        }
    }

    override fun setMultiSelect(isSuccess: Boolean) {
        if (isSuccess) {
            // Rebuilds the same comma-joined role ID string as the save path; accountId is null in
            // add mode.
            val groupId: String = PreferenceStore.getInt("groupID").toString()
            val accountId: String? = billInfo?.accountID
            var roles = ""
            initActivityComponent()?.records?.let {
                for (item in it) {
                    roles += item.roleID + ","
                }
            }
            if (roles.isNotEmpty() && roles.contains(","))
                roles = roles.substring(0, roles.length - 1)

            presenter.setPermissions(groupId, accountId, roles, null)
        }
    }

    override fun setZoomed(isSuccess: Boolean) {
        if (isSuccess) {
            finish()
        }
    }

    override fun setAllSelected(isSuccess: Boolean) {
        // Only the toast depends on isSuccess; finish runs in both cases.
        if (isSuccess)
            showToast("操作成功")
        finish()
    }

    fun isValidPhone(cellphone: String): Boolean {
        // Matches exactly eleven ASCII digits: "12345678901" passes, while ten digits, a leading
        // "+" or spaces fail.
        val check = "^[0-9]{11}$"

        val regex = Pattern.compile(check)
        val matcher = regex.matcher(cellphone)
        return matcher.matches()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles the selector started with 1023; any returned intent carrying "bill_info"
        // replaces roleData, whatever resultCode is.
        if (requestCode == 1023 && data != null) {
            if (data.getSerializableExtra("bill_info") != null) {
                roleData = data.getSerializableExtra("bill_info") as Data
                var roles = ""
                roleData?.records?.let {
                    for (item in it) {
                        // Prepends each name, so records A then B display as "B,A" after the
                        // trailing comma is cut.
                        roles = item.roleName + ","+roles
                    }
                }
                if (roles.isNotEmpty() && roles.contains(",")) {
                    roles = roles.substring(0, roles.length - 1)
                }
                mMemberShop.text = roles
            }
        }
    }
}
