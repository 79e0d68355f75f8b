/*
 * Runs one screen that both adds and edits a shop employee: an injected employeeInfo selects edit
 * mode, which fills the form and enables deletion, while its absence leaves an empty add form. The
 * next-step button checks the fields in a fixed order, then sends an insert or update through the
 * presenter. Choosing roles opens another route for a result, and onActivityResult rebuilds
 * roleIds, rightIds and the shown role names from the returned selection. The presenter's view
 * callbacks close the screen when they report true.
 */
package com.pelvatix.shop.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.EmployeeResponse
import com.pelvatix.shop.data.protocol.response.GetShopCheckoutByEmployeesResponse
import com.pelvatix.shop.data.protocol.response.QueryRoleResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.EmployeeEditPresenter
import com.pelvatix.shop.presenter.view.ShopStatusView
import app.util.PreferenceStore as PreferenceUtils
import com.kotlin.base.widgets.HeaderBar
import kotlinx.android.synthetic.main.activity_add_employee.*
import java.util.regex.Pattern

@Route(path = "/hualalapay_shop/add_employee")
class AddEmployeeActivity : BaseMvpActivity<EmployeeEditPresenter>(),
        ShopStatusView {
    /**
     * These three keys must match the extras read by the generated injector; a null employeeInfo
     * means add mode.
     */
    @Autowired(name = "employee_info") @JvmField var employeeInfo: EmployeeResponse? = null
    @Autowired(name = "groupID") @JvmField var groupId: String? = ""
    @Autowired(name = "shopID") @JvmField var shopId: String? = ""

    /**
     * Comma-joined IDs that are sent with every insert or update; they are filled from the edited
     * employee and replaced by each role selection result.
     */
    var rightIds = ""
        private set
    var roleIds = ""
        private set
    /**
     * Holds the most recent role selection returned by the selection screen.
     */
    private var roleResponse: QueryRoleResponse? = null


    private fun initView() {
        showContentLayouts()
        // Passes the current roleIds under "bill_info" so the next screen can preselect them;
        // request code 1005 must match the check in onActivityResult.
        mRankRL.setOnClickListener {
            ARouter.getInstance()
                    .build("/hualalapay_shop/select_role")
                    .withString("bill_info",roleIds)
                    .withString("groupID",groupId)
                    .navigation(this,1005)
        }
        // Edit mode: title and right-hand delete action are set here, and every field below is
        // copied from the employee record.
        if (null != employeeInfo) {
            mHeaderBar.setTitleText("编辑员工")
            mHeaderBar.setRightText("删除")
            val info: GetShopCheckoutByEmployeesResponse.Employees? = employeeInfo?.shopCheckoutByEmployees

            if (null != info) {
                val roleName = info.roleNameLst
                if (null != roleName && 0 != roleName.length){
                    // An employee whose role names contain the store manager role cannot be
                    // deleted from here, so the delete action is cleared and hidden.
                    if (roleName.contains("店长")) {
                        mHeaderBar.setRightText("")
                        mHeaderBar.rightView.visibility = View.GONE
                    }
                }
                // An empty display name falls back to the login code, so the name field is filled
                // whenever either value exists.
                var employeeName = info.empName
                if (null == employeeName || 0 == employeeName.length) {
                    employeeName = info.empCode
                }
                mNameET.setText(employeeName)
                if (null != employeeName && 0 != employeeName.length) {
                    //将光标移到最后
                    try {
                        mNameET.setSelection(employeeName.length)
                    } catch (e: Exception) {
                    }

                }
                val accountName = info.empCode
                if (null != accountName) {
                    mLoginAccountET.setText(accountName)
                    //将光标移到最后
                    if (0 != accountName.length) {
                        try {
                            mLoginAccountET.setSelection(accountName.length)
                        } catch (e: Exception) {
                        }

                    }
                }
                val phone = info.empMobile
                if (null != phone) {
                    mPhoneET.setText(phone)
                    //将光标移到最后
                    if (0 != phone.length) {
                        try {
                            mPhoneET.setSelection(phone.length)
                        } catch (e: Exception) {
                        }

                    }
                }
                val idCardName = info.IDCard
                if (null != idCardName) {
                    mIDCardET.setText(idCardName)
                    //将光标移到最后
                    if (0 != idCardName.length) {
                        try {
                            mIDCardET.setSelection(idCardName.length)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }

                val sellPriceName = info.maxFreeAmount
                if (null != sellPriceName) {
                    mSellPriceET.setText(sellPriceName)
                    //将光标移到最后
                    if (0 != sellPriceName.length) {
                        try {
                            mSellPriceET.setSelection(sellPriceName.length)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
                //rank
                if (null != roleName) {
                    // The role label is shown as received, even when empty; the selection screen
                    // later overwrites it.
                    mRank.text = roleName
                }
                // Empty ID lists leave the "" defaults in place, so a save without a new selection
                // sends the employee's existing IDs.
                val ids = info.roleIDLst
                if (null != ids && 0 != ids.length){
                    roleIds = ids
                }
                val rightID = info.rightIDLst
                if (null != rightID && 0 != rightID.length){
                    rightIds = rightID
                }

            }

            mTopLL.visibility = View.VISIBLE
            ShouYinHint.visibility = View.VISIBLE
            mBottomLL.visibility = View.VISIBLE

        } else {
            // Add mode hides the right-hand view, so the delete listener below can only be reached
            // in edit mode.
            mHeaderBar.setTitleText("添加员工")
            mHeaderBar.rightView.visibility = View.GONE
        }

        mHeaderBar.rightView.setOnClickListener {
            if (null != employeeInfo) {
                // Intent extras take precedence over stored preferences for both group and shop
                // IDs; this same lookup is repeated in both save branches.
                var groupID : String? = PreferenceUtils.getInt("groupID").toString()
                if (!groupId.isNullOrEmpty()) groupID = groupId
                var shopID: String? = PreferenceUtils.getString("shopId")
                if (!shopId.isNullOrEmpty()) shopID = shopId
                val checkouts = employeeInfo!!.shopCheckoutByEmployees
                val  empCode: String? =  checkouts?.empKey

                // Deletion needs a non-empty shop ID and employee key; otherwise the tap does
                // nothing, with no message.
                if (null != groupID && null != shopID && 0 != shopID.length && null != empCode && 0 != empCode.length) {
                    presenter.deleteEmployee(groupID, shopID, empCode)
                }
            }
        }

        // Each check shows one toast and returns at the first failure, so only the earliest
        // problem in field order is reported.
        mNextStepBn.setOnClickListener {
            val name: String
            val loginAccountName:String
            var passwordName:String
            val rePasswordName:String
            val phone:String
            val idCardAccountName:String
            val sellPriceName:String
            var groupID:String?
            var shopID: String?
            if (null == employeeInfo) {
                //新增员工
                name  = mNameET.text.toString().trim()
                if (0 == name.length) {
                    showToast("员工姓名不能为空")
                    return@setOnClickListener
                }

                phone = mPhoneET.text.toString().trim()
                if (0 == phone.length) {
                    showToast("手机号码不能为空")
                    return@setOnClickListener
                }

                // Runs only after the empty check, so an empty phone gets the "cannot be empty"
                // message rather than the format one.
                if (!isPhoneValid(phone)) {
                    showToast("手机号格式不正确")
                    return@setOnClickListener
                }

                loginAccountName = mLoginAccountET.text.toString().trim()
                passwordName = mPasswordET.text.toString().trim()
                rePasswordName = mRePasswordET.text.toString().trim()

                if (0 == loginAccountName.length) {
                    showToast("登录账号不能为空")
                    return@setOnClickListener
                }
                if (0 == passwordName.length) {
                    showToast("密码不能为空")
                    return@setOnClickListener
                }
                if (0 == rePasswordName.length) {
                    showToast("确认密码不能为空")
                    return@setOnClickListener
                }

                // Compared after trimming, so passwords differing only in outer spaces count as
                // equal.
                if (passwordName != rePasswordName) {
                    showToast("两次输入密码不一致")
                    return@setOnClickListener
                }


                idCardAccountName = mIDCardET.text.toString().trim()

                if (0 == idCardAccountName.length) {
                    showToast("身份证号码不能为空")
                    return@setOnClickListener
                }
                if (!isIdCardValid(idCardAccountName)) {
                    showToast("请输入正确的身份证号码")
                    return@setOnClickListener
                }

                sellPriceName = mSellPriceET.text.toString().trim()
                if (0 == sellPriceName.length) {
                    showToast("请输入最大免除余额")
                    return@setOnClickListener
                }

                groupID  = PreferenceUtils.getInt("groupID").toString()
                if (!groupId.isNullOrEmpty()) groupID = groupId
                shopID = PreferenceUtils.getString("shopId")
                if (!shopId.isNullOrEmpty()) shopID = shopId
                // A missing group or shop ID stops the save silently, with no toast.
                if (null == groupID || 0 == groupID!!.length || null == shopID || 0 == shopID!!.length) {
                    return@setOnClickListener
                }

                // The confirmation value is sent as the password; it equals passwordName once the
                // match check above has passed.
                presenter.insertEmployee(groupID!!, shopID!!, loginAccountName, rePasswordName, idCardAccountName, name, null, phone, sellPriceName, roleIds, rightIds)

            } else {
                //编辑员工
                name = mNameET.text.toString().trim()
                if (0== name.length) {
                    showToast("员工姓名不能为空")
                    return@setOnClickListener
                }


                loginAccountName = mLoginAccountET.text.toString().trim()
                if (0 == loginAccountName.length) {
                    showToast("登录账号不能为空")
                    return@setOnClickListener
                }
                // In edit mode a blank password means keep the current one: the employee's stored
                // localPosLoginPWD is sent instead, when present.
                passwordName = mPasswordET.text.toString().trim()
                if (0 == passwordName.length) {
                    val employee: GetShopCheckoutByEmployeesResponse.Employees? = employeeInfo!!.shopCheckoutByEmployees
                    if (null != employee) {
                        val pos: String? = employee.localPosLoginPWD
                        if (null != pos) {
                            passwordName = pos
                        }
                    }
                }

                // The confirmation is compared only when typed; a blank confirmation skips the
                // match check entirely.
                rePasswordName = mRePasswordET.text.toString().trim()
                if (0 == rePasswordName.length) {
                    val employee: GetShopCheckoutByEmployeesResponse.Employees? = employeeInfo!!.shopCheckoutByEmployees
                    if (null != employee) {
                        val pos = employee.localPosLoginPWD
                    }
                } else if (passwordName != rePasswordName) {
                    showToast("两次输入密码不一致")
                    return@setOnClickListener
                }

                phone = mPhoneET.text.toString().trim()
                if (0 == phone.length) {
                    showToast("手机号码不能为空")
                    return@setOnClickListener
                }

                if (!isPhoneValid(phone)) {
                    showToast("手机号格式不正确")
                    return@setOnClickListener
                }

                idCardAccountName = mIDCardET.text.toString().trim()
                if (0 == idCardAccountName.length) {
                    showToast("身份证号码不能为空")
                    return@setOnClickListener
                }
                if (!isIdCardValid(idCardAccountName)) {
                    showToast("请输入正确的身份证号码")
                    return@setOnClickListener
                }
                sellPriceName = mSellPriceET.text.toString().trim()
                if (0 == sellPriceName.length) {
                    showToast("请输入最大免除余额")
                    return@setOnClickListener
                }
                // The update is keyed by empKey, not by the editable login account, so changing
                // the account text does not change which employee is updated.
                val employee = employeeInfo!!.shopCheckoutByEmployees
                var empCode: String? = employee?.empKey

                groupID  = PreferenceUtils.getInt("groupID").toString()
                if (!groupId.isNullOrEmpty()) groupID = groupId
                shopID = PreferenceUtils.getString("shopId")
                if (!shopId.isNullOrEmpty()) shopID = shopId
                if (null == groupID || 0 == groupID!!.length || null == shopID || 0 == shopID!!.length || null == empCode|| 0 == empCode.length) {
                    return@setOnClickListener
                }

                // Unlike insert, update sends passwordName, which may be the stored fallback from
                // above.
                presenter.updateEmployee(groupID!!, shopID!!, empCode, loginAccountName, passwordName, idCardAccountName, name, null, phone, sellPriceName, roleIds, rightIds)

            }
        }
    }



    private fun showContentLayouts() {
        mTopLL.visibility = View.VISIBLE
        ShouYinHint.visibility = View.VISIBLE
        mBottomLL.visibility = View.VISIBLE
    }

    /**
     * The Dagger component must inject the presenter before setView is called on it; reversing
     * these steps would use an uninitialized presenter.
     */
    override fun initPresenter() {
        DaggerShopComponent
                .builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        presenter.setView(this)
    }

    /**
     * 一代身份证号为15位纯数字，二代身份证号为18位，最后一位可能是数字0-9或者字母X/x。
     * 根据以上规则正则判断身份证号码是否合法
     */
    fun isIdCardValid(card: String): Boolean {
        // Only length and character kinds are checked, so any 17 digits followed by X pass without
        // any checksum or date check.
        return card.matches("^\\d{15}$|^\\d{17}[0-9Xx]$".toRegex())
    }

    /**
     * Exactly 11 ASCII digits; spaces, a leading plus or a country prefix fail, though callers
     * have already trimmed outer spaces.
     */
    fun isPhoneValid(phone: String): Boolean {
        val pattern = Pattern.compile("^[0-9]{11}$")
        val matcher = pattern.matcher(phone)
        return matcher.matches()
    }

    /**
     * A true flag closes the screen; false leaves the form open for another attempt.
     */
    override fun setBusy(flag : Boolean) {
        if(flag){
            this.finish()
        }
    }

    /**
     * Same handling as setBusy: the screen finishes only on true.
     */
    override fun setActive(flag: Boolean) {
        if (flag) {
            this.finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked, so any returned data for request 1005 replaces the
        // current selection.
        if (requestCode == 1005 && null != data) {
            roleResponse = data.getSerializableExtra("bill_info") as QueryRoleResponse
            var roleNames = ""
            // Both ID lists are reset first, so a selection with no roles clears any IDs copied
            // from the edited employee.
            roleIds = ""
            rightIds = ""
            //要处理重复的权限
            if (null != roleResponse){
                val roleList = roleResponse?.roleList
                if (null != roleList){
                    for (item in roleList){
                        if (!item.roleID.isNullOrEmpty()){
                            // Each ID is prepended with a trailing comma; roles a then b give
                            // "b,a,", reversing the list order.
                            roleIds = item.roleID +"," + roleIds
                        }
                        if (!item.rightIDs.isNullOrEmpty()){
                            rightIds = item.rightIDs + "," + rightIds
                        }
                    }
                }
            }
            //角色ID去除尾部","
            if (0 != roleIds.length && roleIds.contains(",")) {
                // Drops the one trailing comma left by the prepend loop: "b,a," becomes "b,a".
                roleIds = roleIds.substring(0, roleIds.length - 1 )
            }

            // Rights from several roles can overlap, e.g. "1,2" and "2,3" build "2,3,1,2,", which
            // dedupeCommaList turns into "2,3,1".
            rightIds = dedupeCommaList(rightIds)

            if (null != roleResponse){
                val roleList = roleResponse?.roleList

                if (null != roleList){
                    for (item in roleList){
                        if (!item.roleName.isNullOrEmpty()){
                            roleNames = item.roleName +"," + roleNames

                        }
                    }
                }
            }
            // Names use the same prepend-and-trim scheme, so "Cashier" then "Waiter" shows
            // "Waiter,Cashier"; no names at all resets the label to its "please choose" text.
            if (0 != roleNames.length && roleNames.contains(",")) {
                roleNames = roleNames.substring(0, roleNames.length-1)
                mRank.text = roleNames
            } else {
                mRank.text = "请选择"
            }
        }
    }

    /**
     * 字符串中包含逗号情况下不能去重，需要根据逗号断句之后，拼接并去重
     */
    private fun dedupeCommaList(stringFromat: String): String {
        // 根据逗号断句
        val tempArray = stringFromat.split(Regex(",")).dropLastWhile { it.isEmpty() }.toTypedArray()

        // An empty input splits to [""], and dropLastWhile empties it, so "" comes back unchanged.
        if(tempArray.size == 0){
            return ""
        }

        // 对逗号分割后得到的结果数组去重，拼接回带逗号的字符串
        val list = mutableListOf<String>()
        val sb = StringBuffer()

        // Keeps each value's first position and drops later repeats, so the output order follows
        // first appearance.
        for (s in tempArray) {
            if (!list.contains(s)) {
                list.add(s)
                sb.append(s + ",")
            }
        }
        // Removes the final comma; at least one value was appended here, so the buffer is never
        // empty.
        return sb.toString().substring(0, sb.toString().length - 1)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, whose synthetic view references resolve against
        // it.
        setContentView(R.layout.activity_add_employee)
        initView()
    }
}
