/*
 * An Android screen that adds a new account or edits and deletes an existing one, depending on
 * whether a routed "info" account was injected. onCreate wires the views first and then asks the
 * presenter for the authorized shops. showAuthorizeStatus fills authorizedShops and sets the store
 * label from selectedShopIds. The shop picker rewrites selectedShopIds, and Save sends that list
 * inside an AccountShopDtoReq. An empty list is shown as all stores, and a lone "0" means nothing
 * was picked. Presenter callbacks toast and close the screen on success.
 */
package com.pelvatix.order.ui.activity

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.data.net.response.QueryShopAuthorizeResponse
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.ShopSelectDialog
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.request.AccountDtoReq
import com.pelvatix.order.data.protocol.request.AccountShopDtoReq
import com.pelvatix.order.data.protocol.response.QueryAccountResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.ThirdPartyAccountPresenter
import com.pelvatix.order.view.AuthorizeStatusView
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_add_account.*
import kotlin.jvm.JvmField
import java.util.regex.Pattern

@Route(path = "/hualalapay_order/add_account")
class AddAccountActivity : BaseMvpActivity<ThirdPartyAccountPresenter>(), AuthorizeStatusView {

    /**
     * Injection has to run before presenter.view is set, because presenter is only assigned by
     * inject. The component gets the swipe-back base component plus a fresh OrderServiceHolder.
     */
    override fun initPresenter() {
        val builder = DaggerOrderComponent.builder()
        builder.baseComponent(initSwipeBack())
        builder.orderServiceHolder(OrderServiceHolder())
        builder.build().inject(this)
        presenter.view = this
    }

    /**
     * This is only assigned in edit mode, at the dialog builder below. The only reader is the
     * delete click listener, which exists only in edit mode and runs after the assignment.
     */
    private lateinit var mAlertView: AlertDialog
    /**
     * ARouter fills this from the "info" extra. When it is non-null, initViews switches to edit
     * mode: it prefills the fields, shows delete, and calls updateAccount instead of addAccount.
     */
    @JvmField
    @Autowired(name = "info")
    var accountDto: QueryAccountResponse.AccountDto? = null

    /**
     * Holds the platform shop IDs sent with the account. Empty is labelled as all stores, and a
     * single "0" is labelled as no store chosen.
     */
    val selectedShopIds = arrayListOf<String>()

    /**
     * Replaced wholesale by showAuthorizeStatus. While it is empty, the shop picker refuses to
     * open.
     */
    val authorizedShops = arrayListOf<QueryShopAuthorizeResponse.AuthorizedShop>()

    /**
     * The group ID is stored as an int and sent as a string. The result arrives later through
     * showAuthorizeStatus.
     */
    private fun queryAuthorizedShops() {
        val groupID = PreferenceStore.getInt("groupID").toString()
        val shopId = PreferenceStore.getString("shopId")
        presenter.queryShopAuthorize(groupID, shopId, null)
    }

    fun initViews() {
        // Checks run in a fixed order: name, then account present, then account format. The first
        // failure toasts and stops, so nothing is sent.
        mSave.setOnClickListener {
            val employeeName = mEmployeeName.text.toString()
            val loginAccount = mLoginAccount.text.toString()
            val password = mPassword.text.toString()
            if (employeeName.isEmpty()) {
                showToast("员工称呼不能为空")
                return@setOnClickListener
            } else if (loginAccount.isEmpty()) {
                showToast("登录账号不能为空")
                return@setOnClickListener
            } else if (!isValidPhone(loginAccount)) {
                showToast("登录账号格式不正确，必须为11位的手机号")
                return@setOnClickListener
            } else
                if (accountDto != null) {
                    val groupId: Int = PreferenceStore.getInt("groupID")
                    val shopId: String = PreferenceStore.getString("shopId")
                    val shopName: String = PreferenceStore.getString("shopName")
                    val groupName: String = PreferenceStore.getString("groupName")
                    val deviceInfo: String = PreferenceStore.getString("deviceInfo")
                    val employee: String = PreferenceStore.getString("employee")
                    val shopInfo: String = PreferenceStore.getString("shopInfo")

                    val accountDtoReq = AccountDtoReq(accountDto?.accountID, accountDto?.accountFrom, loginAccount, employeeName, loginAccount, password, accountDto?.salt, accountDto?.equityAccountNo, accountDto?.equityAccountName, accountDto?.createUser, accountDto?.hasPassword)
                    var accountShopDto: AccountShopDtoReq?
                    if (selectedShopIds.size > 0) {
                        accountShopDto = AccountShopDtoReq(groupId.toString(), shopId, shopName, groupName, null, selectedShopIds)
                    } else {
                        accountShopDto = AccountShopDtoReq(groupId.toString(), shopId, shopName, groupName, null, null)

                    }
                    val accountShopDtoList = arrayListOf<AccountShopDtoReq>()
                    accountShopDtoList.add(accountShopDto)
                    presenter.updateAccount(groupId.toString(), shopId, deviceInfo, employee, shopInfo, accountDtoReq, accountShopDtoList)

                } else {
                    val groupId: Int = PreferenceStore.getInt("groupID")
                    val shopId: String = PreferenceStore.getString("shopId")
                    val shopName: String = PreferenceStore.getString("shopName")
                    val groupName: String = PreferenceStore.getString("groupName")
                    val deviceInfo: String = PreferenceStore.getString("deviceInfo")
                    val employee: String = PreferenceStore.getString("employee")
                    val shopInfo: String = PreferenceStore.getString("shopInfo")
                    val equityAccountNo: String = PreferenceStore.getString("equityAccountNo")
                    val equityAccountName: String = PreferenceStore.getString("equityAccountName")
                    val hasPWord: String = PreferenceStore.getString("hasPassword")
                    // Add mode has no existing account, so the ID, source, salt and creator are
                    // null. The equity fields and hasPassword come from PreferenceStore instead.
                    val accountDtoReq = AccountDtoReq(null, null, loginAccount, employeeName, loginAccount, password, null, equityAccountNo, equityAccountName, null, hasPWord)
                    var accountShopDto: AccountShopDtoReq?
                    if (selectedShopIds.size > 0) {
                        accountShopDto = AccountShopDtoReq(groupId.toString(), shopId, shopName, groupName, null, selectedShopIds)
                    } else {
                        accountShopDto = AccountShopDtoReq(groupId.toString(), shopId, shopName, groupName, null, null)
                    }
                    val accountShopDtoList = arrayListOf<AccountShopDtoReq>()
                    accountShopDtoList.add(accountShopDto)
                    presenter.addAccount(groupId.toString(), shopId, deviceInfo, employee, shopInfo, accountDtoReq, accountShopDtoList)
                }
        }
        if (accountDto != null) {
            mHeaderBar.setTitleText("编辑账号")
            mHeaderBar.rightView.setTextColor(Color.parseColor("#FFFFFF"))
            mHeaderBar.setRightText("删除")
            mHeaderBar.rightView.setOnClickListener {
                mAlertView.show()
                mAlertView.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#5386F0"))
                mAlertView.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"))
            }
            // Building the dialog after attaching the header listener is fine, because the
            // listener reads mAlertView only when tapped.
            mAlertView = AlertDialog.Builder(this)
                    .setMessage("确定删除吗?")
                    .setPositiveButton(R.string.dailog_exit_btn_confirm, {
                        dialog: DialogInterface, which: Int ->
                        accountDto?.let {
                            // Deletion is refused when the stored login phone equals the account's
                            // mobile.
                            val phoneNumber = PreferenceStore.getString("loginPhoneNumber")
                            // the account currently logged in cannot be deleted
                            if (phoneNumber == it.mobile) {
                                ToastUtils.show(this, "此账号为您当前登录的账号，暂不支持删除操作", Toast.LENGTH_SHORT)
                            } else {
                                val groupId: Int = PreferenceStore.getInt("groupID")
                                val shopId: String = PreferenceStore.getString("shopId")
                                val deviceInfo: String = PreferenceStore.getString("deviceInfo")
                                val employee: String = PreferenceStore.getString("employee")
                                val shopInfo: String = PreferenceStore.getString("shopInfo")
                                // Only the account ID identifies what to delete; the last argument
                                // is passed as null.
                                presenter.removeAccount(groupId.toString(), shopId, deviceInfo, employee, shopInfo, accountDto?.accountID, null)
                            }
                        }

                    })
                    .setNegativeButton(R.string.dailog_exit_btn_cancel, NoOpClickListener)
                    .create()
            // Each field is prefilled only when the account carries a value, so null fields keep
            // their layout defaults.
            accountDto?.let {
                it.accountName?.let {
                    mEmployeeName.setText(it)
                }
                it.loginName?.let {
                    mLoginAccount.setText(it)
                }
                it.password?.let {
                    mPassword.setText(it)
                }
            }
            // Seeds the selection from the account's saved shops before the authorized shops
            // arrive. showAuthorizeStatus then labels this list.
            selectedShopIds.clear()
            accountDto?.operatePlatformShopIdList?.let {
                it.forEach {
                    selectedShopIds.add(it)
                }
            }
        } else {
            mHeaderBar.setTitleText("添加账号")
        }

        mStoreNamesLL.setOnClickListener {
            if (authorizedShops.size > 0) {
                // The current selection is passed in so the dialog can open with it.
                val dialog = ShopSelectDialog(this@AddAccountActivity, authorizedShops, selectedShopIds)
                dialog.show()
                dialog.setCallback(object : ShopSelectDialog.SelectionListener {
                    override fun onShopsSelected(selectedIds: ArrayList<String>) {
                        selectedShopIds.clear()
                        // Example with 3 authorized shops. Picking 2 stores both IDs and shows
                        // "2个门店". Picking all 3 clears the list and shows all stores. Picking none
                        // stores ["0"].
                        when (selectedIds.size) {
                            0 -> {
                                mStoreNamesTv.setText("请选择门店")
                                // "0" marks that no shop is selected
                                selectedShopIds.add("0")
                            }
                            1 -> {
                                // With exactly one authorized shop, choosing it counts as all
                                // stores. The list is then left empty rather than holding that ID.
                                if (authorizedShops.size == selectedIds.size) {
                                    selectedShopIds.clear()
                                    mStoreNamesTv.setText("全部门店")
                                } else {
                                    // The label comes from the matching shop's name. If no shop
                                    // matches or its name is empty, the label keeps its previous
                                    // text.
                                    authorizedShops.forEach {
                                        if (it.platformShopID == selectedIds[0]) {
                                            if (!it.platformShopName.isNullOrEmpty()) {
                                                mStoreNamesTv.setText(it.platformShopName)
                                            }
                                        }
                                    }
                                    selectedIds.forEach {
                                        selectedShopIds.add(it)
                                    }
                                }
                            }
                            else -> {
                                if (authorizedShops.size == selectedIds.size) {
                                    selectedShopIds.clear()
                                    mStoreNamesTv.setText("全部门店")
                                } else {
                                    selectedIds.forEach {
                                        selectedShopIds.add(it)
                                    }
                                    mStoreNamesTv.setText("${selectedIds.size}个门店")

                                }
                            }
                        }
                    }
                })
            } else {
                ToastUtils.show(this@AddAccountActivity, "当前没有可选门店，请绑定门店", Toast.LENGTH_SHORT)

            }

        }
    }

    /**
     * Reached when an update finishes. Only a true result toasts update success and closes the
     * screen; false does nothing here.
     */
    override fun onPaymentEnabled(enabled: Boolean) {
        if (enabled) {
            showToast("更新成功")
            finish()
        }
    }

    /**
     * Reached after removeAccount. Only a true result toasts deletion success and closes the
     * screen.
     */
    override fun onDiscountEnabled(enabled: Boolean) {
        if (enabled) {
            showToast("删除成功")
            finish()
        }
    }

    /**
     * Reached after addAccount. Only a true result toasts add success and closes the screen.
     */
    override fun onAddEnabled(enabled: Boolean) {
        if (enabled) {
            showToast("添加成功")
            finish()
        }
    }

    /**
     * Accepts exactly 11 ASCII digits with nothing else. For example, "12345678901" passes, while
     * "1234567890" (10 digits) and "+1234567890" fail. The pattern is compiled on every call.
     */
    fun isValidPhone(phone: String): Boolean {
        val pattern = Pattern.compile("^[0-9]{11}$")
        val matcher = pattern.matcher(phone)
        return matcher.matches()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_account)
        // initViews must run first, so that edit mode has seeded selectedShopIds before the shop
        // query can answer.
        initViews()
        queryAuthorizedShops()
    }

    /**
     * The cancel button needs no action, because AlertDialog dismisses itself after a button
     * click.
     */
    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {

        }
    }

    /**
     * A null shop list in the response leaves authorizedShops empty, which later blocks the
     * picker.
     */
    override fun showAuthorizeStatus(enabled: QueryShopAuthorizeResponse) {
        authorizedShops.clear()
        enabled.authorizedShops?.forEach {
            authorizedShops.add(it)
        }
        // The label rule matches the picker's rule: an empty selection means all stores.
        if (selectedShopIds.size == 0) {
            mStoreNamesTv.setText("全部门店")
        } else if (selectedShopIds.size == 1) {
            // The "0" marker set by the picker when nothing was chosen.
            if (selectedShopIds[0] == "0") {
                mStoreNamesTv.setText("请选择门店")
            } else {
                authorizedShops.forEach {
                    if (it.platformShopID == selectedShopIds[0]) {
                        if (!it.platformShopName.isNullOrEmpty()) {
                            mStoreNamesTv.setText(it.platformShopName)
                        }
                    }
                }
            }
        } else if (selectedShopIds.size > 1) {
            // Counts only the selected IDs that are still among the authorized shops, while
            // selectedShopIds itself is left unpruned. For example, saved ["a","b","c"] with only
            // "a" and "c" authorized shows "2个门店". If none match, the label asks the user to
            // choose a store.
            val tempIds = arrayListOf<String>()
            selectedShopIds.forEach { shopId ->
                authorizedShops.forEach {
                    if (shopId == it.platformShopID) {
                        tempIds.add(shopId)
                    }
                }

            }
            if (tempIds.size > 0) {
                mStoreNamesTv.setText("${tempIds.size}个门店")
            } else {
                mStoreNamesTv.setText("请选择门店")
            }
        }
    }
}
