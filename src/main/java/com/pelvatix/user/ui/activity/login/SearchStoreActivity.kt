/*
 * Lets the user search a shop list by name or ID and pick a shop to log in to. On creation it asks
 * the presenter for shops, and showShopDetail fills allShops with the result. Each text change
 * rebuilds filteredShops, which is the list ShopAdapter displays. Tapping a row sends a login
 * confirmation with the device ID, unless that shop is already the one stored under "shopId".
 * onAccountBound then saves account and shop details through saveAccountInfo and routes to the
 * home screen or a password reminder, based on hasPassword and a saved list of mobile numbers.
 */
package com.pelvatix.user.ui.activity.login

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.net.response.GetAccountResponse
import com.pelvatix.base.data.protocol.response.QueryShopRes
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.StringListCodec
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.user.R
import com.pelvatix.user.inject.ActivityComponent
import com.pelvatix.user.provider.UserServiceProvider
import com.pelvatix.user.presenter.ShopLoginPresenter
import com.pelvatix.user.presenter.ShopInfoContract.ShopBindView
import app.util.CommonUtils as DeviceUtils
import app.util.ImageLoader
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_search_store.*

import org.json.JSONObject

import java.util.Timer
import java.util.TimerTask

@Route(path = "/hualalapay_user/search_store")
class SearchStoreActivity : BaseMvpActivity<ShopLoginPresenter>(), ShopBindView {

    /**
     * Holds the last non-empty search text. onTextChanged sets it before afterTextChanged filters
     * with it, so clearing the field leaves the previous value in place.
     */
    var keyword = ""
    /**
     * Handed to ShopAdapter by reference, so it is cleared and refilled in place rather than
     * replaced. The adapter only redraws after notifyDataSetChanged.
     */
    val filteredShops = ArrayList<QueryShopRes.ShopInfoEntity>()
    private var adapter: BaseAdapter? = null
    /**
     * Full presenter result, replaced in showShopDetail; filtering reads it but never changes it.
     */
    val allShops = ArrayList<QueryShopRes.ShopInfoEntity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pan mode shifts the window instead of resizing it when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        setContentView(R.layout.activity_search_store)
        applyStatusBarColor(resources.getColor(com.pelvatix.base.R.color.white))

        // Views and the adapter are set up before the shop request is sent.
        initViews()
        loadShops()
    }

    private fun initViews() {
        mCancelTV.setOnClickListener { finish() }

        keyword = mSearchMangermentEv.text.toString()
        mSearchMangermentEv.addTextChangedListener(object : TextWatcher {
            // Keeps the shops whose name or ID contains the keyword
            override fun afterTextChanged(s: Editable?) {
                // Example: with keyword "12", a shop named "Cafe" with ID "A123" is kept because
                // the ID contains "12". A shop whose name or ID is null or empty is dropped even
                // if the other field matches. Matching is case-sensitive.
                filteredShops.clear()
                for (shop in allShops) {
                    val name = shop.shopName
                    val id = shop.shopID
                    if (!name.isNullOrEmpty() && !id.isNullOrEmpty()) {
                        if (name.contains(keyword) || id.contains(keyword)) {
                            filteredShops.add(shop)
                        }
                    }
                }
                // The adapter is created after this listener is attached, so the safe call covers
                // text events before that point.
                adapter?.notifyDataSetChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Non-empty text shows the clear icon and hides the list. Empty text only hides
                // the icon, using INVISIBLE so its layout space is kept, and leaves keyword and
                // list visibility unchanged.
                if (!s.isNullOrEmpty()) {
                    keyword = s.toString()
                    mDeleteIV.visibility = View.VISIBLE
                    listView.visibility = View.GONE
                } else {
                    mDeleteIV.visibility = View.INVISIBLE
                }
            }
        })

        // Setting empty text fires the watcher, which then hides this icon.
        mDeleteIV.setOnClickListener { mSearchMangermentEv.setText("") }

        showKeyboardDelayed()

        adapter = ShopAdapter(this, filteredShops, R.layout.item_accout_list_item)
        listView.adapter = adapter
        // While filteredShops is empty, the ListView shows mEmptyLL in its place.
        listView.setEmptyView(mEmptyLL)
    }

    fun loadShops() {
        // The shop list comes back through showShopDetail, the view callback of ShopBindView.
        mPresenter.getShopInfo(null)
    }

    fun showKeyboardDelayed() {
        if (mSearchMangermentEv != null) {
            // A new Timer runs the task after 300 ms on its own thread, not the main thread,
            // giving the layout time to settle before the keyboard is requested.
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(mSearchMangermentEv, 2)
                }
            }, 300)
        }
    }

    fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Runs from onPause so the keyboard does not stay open after the screen loses focus.
        imm?.hideSoftInputFromWindow(mSearchMangermentEv.windowToken, 0)
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    /**
     * Injection fills mPresenter, so the presenter can only be used after this runs; this view is
     * then attached to it.
     */
    override fun initPresenter() {
        ActivityComponent.builder()
                .activityModule(initSwipeBack())
                .userServiceProvider(UserServiceProvider())
                .build().inject(this)
        mPresenter.attachView(this)
    }

    inner class ShopAdapter(context: Context, datas: List<QueryShopRes.ShopInfoEntity>, layoutId: Int) : CommonAdapter<QueryShopRes.ShopInfoEntity>(context, datas, layoutId) {

        /**
         * Null or empty fields are bound as empty text, so reused row views never keep values from
         * an earlier shop.
         */
        override fun convert(holder: ViewHolder, shop: QueryShopRes.ShopInfoEntity, position: Int) {
            if (!shop.shopName.isNullOrEmpty()) {
                holder.setText(R.id.mShopNameTv, shop.shopName)
            } else {
                holder.setText(R.id.mShopNameTv, "")
            }

            if (!shop.shopID.isNullOrEmpty()) {
                holder.setText(R.id.mShopIdTv, "ID:" + shop.shopID)
            } else {
                holder.setText(R.id.mShopIdTv, "")
            }

            val imagePath = shop.imagePath
            if (!imagePath.isNullOrEmpty()) {
                val baseUrl = "http://res.example/"
                // Relative paths get the fixed base prefixed; paths starting with "http" in any
                // letter case are used unchanged. For example, "img/a.png" becomes the base
                // followed by "img/a.png".
                val imageUrl = if (!imagePath.startsWith("http", true)) {
                    baseUrl + imagePath
                } else {
                    imagePath
                }
                ImageLoader.loadImage(mContext, imageUrl, holder.getView<ImageView>(R.id.mShopIV), R.drawable.icon_store)
            } else {
                // The placeholder is set explicitly so a reused row does not show another shop's
                // image.
                holder.getView<ImageView>(R.id.mShopIV).setImageResource(R.drawable.icon_store)
            }

            holder.getView<RelativeLayout>(R.id.mDeviceRL).setOnClickListener(View.OnClickListener {
                if (shop == null) return@OnClickListener
                // A tap on the shop already stored under "shopId" only shows a toast. Any other
                // shop sends confirmLogin and stores its ID right away, before any response
                // arrives.
                val currentShopId = PreferenceStore.getString("shopId")
                if (currentShopId == shop.shopID) {
                    showToast("已经是当前店铺")
                } else {
                    val deviceId = DeviceUtils.getDeviceId(this@SearchStoreActivity)
                    mPresenter.confirmLogin(shop.shopID, deviceId)
                    val shopId = shop.shopID
                    if (!shopId.isNullOrEmpty()) {
                        PreferenceStore.putString("shopId", shopId)
                    }
                }
            })
        }
    }

    override fun onAccountBound(account: GetAccountResponse, mobile: String?) {
        // Without an account or a hasPassword value, nothing is saved and no navigation happens.
        if (account.account == null) return
        val hasPassword = account.account!!.hasPassword ?: return

        saveAccountInfo(account, mobile)

        // Routing works as follows. "0" with no stored mobile list goes to the reminder. "0" with
        // a list containing the login number goes home, and "0" with a list lacking it goes to the
        // reminder. Any other value goes home. loginPhoneNumber was just written by
        // saveAccountInfo, so it reflects this account.
        if (hasPassword == "0") {
            val currentMobile = PreferenceStore.getString("loginPhoneNumber")
            val mobileListStr = PreferenceStore.getString("mobileList")
            if (mobileListStr.isNullOrEmpty()) {
                ARouter.getInstance().build("/hualalapay_user/reminder_password_login")
                        .withString("mobile", currentMobile)
                        .navigation()
            } else {
                // Only numbers already in the saved list skip the password reminder
                val mobileList = StringListCodec.splitList(mobileListStr) as ArrayList<String>
                var found = false
                for (item in mobileList) {
                    if (item == currentMobile) {
                        found = true
                        break
                    }
                }
                if (found) {
                    ARouter.getInstance().build("/hualalapay_order/home").navigation()
                } else {
                    ARouter.getInstance().build("/hualalapay_user/reminder_password_login")
                            .withString("mobile", currentMobile)
                            .navigation()
                }
            }
        } else {
            ARouter.getInstance().build("/hualalapay_order/home").navigation()
        }
    }

    // Stores the matching shop's and the account's details in preferences
    private fun saveAccountInfo(account: GetAccountResponse, shopId: String?) {
        // Only shops with a non-empty ID, a non-null group ID and a non-empty name whose ID equals
        // the parameter are written. If several qualify, later ones overwrite earlier keys.
        if (account.accountShop != null) {
            for (shop in account.accountShop!!) {
                val shopIdVal = shop.shopID
                val groupID = shop.groupID
                if (shopIdVal.isNullOrEmpty() || groupID == null) continue
                val shopName = shop.shopName
                if (!shopName.isNullOrEmpty() && shop.shopID == shopId) {
                    PreferenceStore.putInt("groupID", groupID)
                    PreferenceStore.putString("shopId", shopIdVal)
                    PreferenceStore.putString("shopName", shopName)
                    PreferenceStore.putString("groupName", shop.groupName!!)
                    PreferenceStore.putString("groupName", shop.groupName!!)

                    // Fixed device-type and employee values are stored as JSON strings alongside
                    // the shop fields.
                    val deviceInfo = JSONObject()
                    deviceInfo.put("deviceKey", DeviceUtils.getDeviceId(this))
                    deviceInfo.put("deviceName", Build.BRAND)
                    deviceInfo.put("deviceType", "60")
                    PreferenceStore.putString("deviceInfo", deviceInfo.toString())

                    val employee = JSONObject()
                    employee.put("empCode", "001")
                    employee.put("empName", "老板")
                    PreferenceStore.putString("employee", employee.toString())

                    val shopInfo = JSONObject()
                    // groupID is stored here as a string, while the separate "groupID" preference
                    // holds it as an int.
                    shopInfo.put("groupID", shop.groupID.toString())
                    shopInfo.put("groupName", shop.groupName)
                    shopInfo.put("shopID", shop.shopID)
                    shopInfo.put("shopName", shop.shopName)
                    PreferenceStore.putString("shopInfo", shopInfo.toString())
                }
            }
        }

        if (account.account != null) {
            // Each field is non-null asserted, so a null field throws NullPointerException part
            // way through, and keys written before it stay saved.
            PreferenceStore.putString("accountID", account.account!!.accountID!!)
            PreferenceStore.putString("accountName", account.account!!.accountName!!)
            PreferenceStore.putString("equityAccountNo", account.account!!.equityAccountNo!!)
            PreferenceStore.putString("equityAccountName", account.account!!.equityAccountName!!)
            PreferenceStore.putString("hasPassword", account.account!!.hasPassword!!)
            PreferenceStore.putString("loginPhoneNumber", account.account!!.mobile!!)
        }
    }

    override fun showShopDetail(queryShopRes: QueryShopRes) {
        // filteredShops is not rebuilt here, so the visible list stays unchanged until the next
        // text change. A null list leaves allShops empty.
        allShops.clear()
        for (item in queryShopRes.list ?: emptyList()) {
            allShops.add(item)
        }
    }
}
