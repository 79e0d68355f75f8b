/*
 * Shows the shops passed in through the Intent as a tappable list, with an empty-state layout when
 * there are none. A row tap asks LoginPresenter to confirm login for that shop, and
 * onAccountLoaded, the AccountLoginView callback, saves the account and shop into PreferenceStore
 * through saveAccountInfo before routing onward. A non-empty source switches the list into a
 * change-current-shop mode. In that mode the "shopId" preference is shared state: the adapter
 * reads it to mark the current shop and writes it when another shop is picked.
 */
package com.pelvatix.user.ui.activity.login

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import app.util.CommonUtils as DeviceUtils
import app.util.ImageLoader
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.net.response.GetAccountResponse
import com.pelvatix.base.data.protocol.response.QueryShopRes
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ClickThrottle
import com.pelvatix.base.util2.StringListCodec
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.user.R
import com.pelvatix.user.inject.ActivityComponent
import com.pelvatix.user.provider.UserServiceProvider
import com.pelvatix.user.presenter.LoginPresenter
import com.pelvatix.user.presenter.ShopInfoContract.AccountLoginView
import kotlinx.android.synthetic.main.activity_account_list.*
import kotlin.jvm.JvmField
import org.json.JSONObject

@Route(path = "/hualalapay_user/account_list")
class AccountListActivity : BaseMvpActivity<LoginPresenter>(), AccountLoginView {
    /**
     * Set by the AccountListActivity$$ARouter$$Autowired injector from the Serializable extra of
     * the same name; its list drives which rows appear.
     */
    @Autowired(name = "shop_shop_list_info")
    @JvmField
    var shopListInfo: QueryShopRes? = null
    /**
     * Any non-empty value turns on switch mode: the current shop gets a check mark, tapping it
     * only shows a toast, and tapping another stores its id.
     */
    @Autowired(name = "source")
    @JvmField
    var source: String? = null
    private var adapter: BaseAdapter? = null


    /**
     * Must run after setContentView, because it touches the synthetic views of
     * activity_account_list. A null shopListInfo, a null list or an empty list all show mEmptyLL
     * and hide the list.
     */
    private fun initActivityComponent() {

        mSearchAccountLl.setOnClickListener(SearchStoreClickListener)
        val shops = shopListInfo?.list
        if (null != shops && shops.size > 0) {
            mEmptyLL.visibility = android.view.View.GONE
            listView.visibility = android.view.View.VISIBLE
            adapter = ShopListAdapter(this, shops, R.layout.item_accout_list_item)
            listView.adapter = adapter
        } else {
            mEmptyLL.visibility = android.view.View.VISIBLE
            listView.visibility = android.view.View.GONE
        }
    }

    /**
     * Writes only the accountShop entry whose shopID equals shopId and that has a non-empty shopID
     * and shopName and a non-null groupID. For example, with entries "11" and "12" and shopId
     * "12", only entry "12" is stored; if nothing matches, no shop keys are written, but the
     * account keys below still are.
     */
    private fun saveAccountInfo(account: GetAccountResponse?, shopId: String?) {
        account?.let { account ->
            //记录所选门店信息
            account.accountShop?.forEachIndexed { index, shopEntity ->
                if (!shopEntity.shopID.isNullOrEmpty() && null != shopEntity.groupID && !shopEntity.shopName.isNullOrEmpty()) {
                    if (shopEntity.shopID == shopId) {
                        // The enclosing check already ensures these values are non-null, so these
                        // !! casts cannot throw here.
                        PreferenceStore.putInt("groupID", shopEntity.groupID!!)
                        PreferenceStore.putString("shopId", shopEntity.shopID!!)
                        PreferenceStore.putString("shopName", shopEntity.shopName!!)
                        PreferenceStore.putString("groupName", shopEntity.groupName ?: "")
                        PreferenceStore.putString("groupName", shopEntity.groupName ?: "")

                        // 设备信息
                        val deviceInfo = JSONObject()
                        deviceInfo.put("deviceKey", DeviceUtils.getDeviceId(this))
                        deviceInfo.put("deviceName", android.os.Build.BRAND)
                        deviceInfo.put("deviceType", "60")
                        PreferenceStore.putString("deviceInfo", deviceInfo.toString())

                        //员工信息
                        val employee = JSONObject()
                        employee.put("empCode", "001")
                        employee.put("empName", "老板")
                        PreferenceStore.putString("employee", employee.toString())

                        // 商户信息
                        val shopInfo = JSONObject()
                        // groupID is stored as a string here, while the "groupID" preference above
                        // holds an Int.
                        shopInfo.put("groupID", shopEntity.groupID.toString())
                        shopInfo.put("groupName", shopEntity.groupName)
                        shopInfo.put("shopID", shopEntity.shopID)
                        shopInfo.put("shopName", shopEntity.shopName)
                        PreferenceStore.putString("shopInfo",shopInfo.toString())
                    }
                }
            }

            // Each field is force-unwrapped, so a null in any of them throws NullPointerException
            // after the shop keys have already been written.
            account.account?.let { item ->
                PreferenceStore.putString("accountID", item.accountID!!)
                PreferenceStore.putString("accountName", item.accountName!!)
                PreferenceStore.putString("equityAccountNo", item.equityAccountNo!!)
                PreferenceStore.putString("equityAccountName", item.equityAccountName!!)
                PreferenceStore.putString("hasPassword", item.hasPassword!!)
                PreferenceStore.putString("loginPhoneNumber", item.mobile!!)
            }
        }
    }

    /**
     * The component must inject the presenter before presenter.view is assigned; otherwise
     * presenter is not yet set.
     */
    override fun initPresenter() {
        ActivityComponent.builder()
                .activityModule(initSwipeBack())
                .userServiceProvider(UserServiceProvider())
                .build()
                .inject(this)
        presenter.view = this
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_list)
        initActivityComponent()
    }

    /**
     * Does nothing when account or hasPassword is null. It saves first so that the
     * "loginPhoneNumber" read below is the one just stored. With hasPassword "0" and that number
     * already in mobileList, it goes home; if the number is missing or there is no list, it opens
     * the password reminder. Any other value goes home.
     */
    override fun onAccountLoaded(res: GetAccountResponse, token: String?) {
        res.account?.hasPassword?.let { hasPassword ->
            saveAccountInfo(res, token)
            if ("0" == hasPassword) {//未设置密码
                val loginPhoneNumber = PreferenceStore.getString("loginPhoneNumber")
                val mobileList = PreferenceStore.getString("mobileList")
                if (null != mobileList && !mobileList.isEmpty()) {
                    // This shadows the outer mobileList string. The cast requires splitList to
                    // return an ArrayList, or it throws ClassCastException.
                    val mobileList = StringListCodec.splitList(mobileList) as ArrayList<String>
                    val addPwd = mobileList.contains(loginPhoneNumber)
                    if (addPwd) {
                        //本地保存过已提示不再提醒的手机号，跳转到home
                        ARouter.getInstance().build("/hualalapay_order/home").navigation()
                    } else {
                        //跳转到设置密码提醒页
                        ARouter.getInstance().build("/hualalapay_user/reminder_password_login").withString("mobile", loginPhoneNumber).navigation()
                    }
                } else {
                    //未记录过，跳转到设置密码提醒页
                    ARouter.getInstance().build("/hualalapay_user/reminder_password_login").withString("mobile", loginPhoneNumber).navigation()
                }
            } else {//已设置密码
                ARouter.getInstance().build("/hualalapay_order/home").navigation()
            }
        }


    }


    /**
     * Binds one shop row. Every branch sets each view it touches, so recycled rows do not keep
     * values from an earlier item.
     */
    inner class ShopListAdapter(context: Context, data: List<QueryShopRes.ShopInfoEntity>, layoutId: Int) : CommonAdapter<QueryShopRes.ShopInfoEntity>(context, data, layoutId) {
        override fun convert(holder: ViewHolder, item: QueryShopRes.ShopInfoEntity?, position: Int) {
            if (!item?.shopName.isNullOrEmpty()) {
                holder.setText(R.id.mShopNameTv, item?.shopName)
            } else {
                holder.setText(R.id.mShopNameTv, "")
            }
            if (!item?.shopID.isNullOrEmpty()) {
                holder.setText(R.id.mShopIdTv, "ID:" + item?.shopID!!)
            } else {
                holder.setText(R.id.mShopIdTv, "")
            }
            when {
                !item?.imagePath.isNullOrEmpty() -> {
                    val shopImagePath = item?.imagePath!!
                    val realPath: String
                    realPath = if (shopImagePath.startsWith("http", true)) {
                        shopImagePath
                    } else {
                        "http://res.shop-images.example/" + shopImagePath
                    }
                    ImageLoader.loadImage(mContext, realPath, holder.getView<ImageView>(R.id.mShopIV), R.drawable.icon_store)
                }
                else -> holder.getView<ImageView>(R.id.mShopIV).setImageResource(R.drawable.icon_store)
            }
            // In switch mode only the row whose shopID equals the stored "shopId" shows mSelectIV,
            // and every row hides mRightIV. Outside switch mode mRightIV keeps its layout
            // visibility.
            if (!source.isNullOrEmpty()) {
                holder.getView<ImageView>(R.id.mSelectIV).visibility = View.GONE
                val shopId = PreferenceStore.getString("shopId")

                if (item?.shopID == shopId) {
                    holder.getView<ImageView>(R.id.mSelectIV).visibility = View.VISIBLE
                    holder.getView<ImageView>(R.id.mRightIV).visibility = View.GONE
                } else {
                    holder.getView<ImageView>(R.id.mSelectIV).visibility = View.GONE
                    holder.getView<ImageView>(R.id.mRightIV).visibility = View.GONE
                }
            } else {
                holder.getView<ImageView>(R.id.mSelectIV).visibility = View.GONE
            }


            holder.getView<RelativeLayout>(R.id.mDeviceRL).setOnClickListener {
                // ClickThrottle drops repeated quick taps, so one tap sends at most one
                // confirmLogin.
                if (ClickThrottle.isFastClick() || item == null) return@setOnClickListener

                if (!source.isNullOrEmpty()) {
                    val shopId = PreferenceStore.getString("shopId")
                    if (shopId == item?.shopID) {
                        showToast("已经是当前店铺")
                    } else {
                        // "shopId" is overwritten right after the request is sent, not after it
                        // succeeds, so rows rebound later mark the new shop.
                        presenter.confirmLogin(item?.shopID, DeviceUtils.getDeviceId(this@AccountListActivity))
                        if (!item?.shopID.isNullOrEmpty()) {
                            PreferenceStore.putString("shopId", item?.shopID!!)
                        }
                    }
                } else {
                    presenter.confirmLogin(item?.shopID, DeviceUtils.getDeviceId(this@AccountListActivity))
                }
            }
        }

    }


}
