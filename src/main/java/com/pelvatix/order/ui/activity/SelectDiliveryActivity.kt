/*
 * Lists the delivery platforms usable by the current shop in a grid and returns the tapped one to
 * the caller. Each resume requests shop parameters and usable platforms, using identifiers from
 * the preference store. The parameters update the distribution-platform switch and trigger a
 * second platforms request. Each platforms result rebuilds the list and installs a fresh adapter.
 * That adapter marks the row matching deliveryInfo and, on a tap, sets an OK result carrying the
 * chosen name and code.
 */
package com.pelvatix.order.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.data.net.response.QueryUsableShopPlatformsResponse
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.presenter.SelectDiliveryPresenter
import com.pelvatix.order.presenter.view.SelectDiliveryView
import com.pelvatix.order.data.protocol.response.DeliveryShopRes
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse
import com.pelvatix.order.data.protocol.response.SmartDeliveryResponse
import app.util.PreferenceStore as AppConfigStore
import kotlinx.android.synthetic.main.activity_select_delivery.*

/**
 * 智能配送可配送平台
 */
@Route(path = "/hualalapay_order/select_dilivery")
class SelectDiliveryActivity : BaseMvpActivity<SelectDiliveryPresenter>(), SelectDiliveryView {

    // Read by the adapter to mark the row whose code equals its platformCode; null means no row is
    // marked.
    @Autowired(name = "info")
    @JvmField var deliveryInfo: SmartDeliveryResponse? = null
    private var shopAdapter: ShopAdapter? = null
    private val shops = ArrayList<DeliveryShopRes.Shop>()
    private val cacheDatas = ArrayList<String>()
    // Set when an enabled type "1" platform is skipped because the switch is not "OPEN", which
    // appends the fallback entry.
    private var hasFallbackShop :Boolean = false
    //分销平台开通开关
    private var platformOpenFlag:String = "CLOSE"

    override fun initPresenter() {
        DaggerOrderComponent.builder().activityComponent(activityComponent).build().inject(this)
        presenter.attachView(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_delivery)
    }

    override fun onResume() {
        super.onResume()
        loadPlatforms()
    }

    private fun loadPlatforms() {
        // Both requests go out together, so a platforms result may be built before the switch is
        // known; onShopParamsLoaded re-requests platforms so the list is rebuilt with it.
        presenter.queryShopParams()
        val deviceInfo = AppConfigStore.getString("deviceInfo")
        val employee = AppConfigStore.getString("employee")
        val shopInfo = AppConfigStore.getString("shopInfo")
        val groupId = AppConfigStore.getInt("groupID")
        val shopId = AppConfigStore.getString("shopId")
        presenter.queryUsableShopPlatforms(groupId.toString(), shopId, deviceInfo, employee, shopInfo, null)
    }

    override fun onShopPlatformsLoaded(result: QueryUsableShopPlatformsResponse) {
        // Clearing first makes repeated results, such as the second request from
        // onShopParamsLoaded, replace the list instead of appending duplicates.
        shops.clear()
        cacheDatas.clear()
        hasFallbackShop = false
        result.shopPlatformInfos?.forEach {
            // Only entries whose ruleEnableState is "1" count. Type "2" is always listed, and type
            // "1" only under "OPEN". For example, enabled type "2" code "4" and type "1" code
            // "108" give shop 4 plus the fallback under "CLOSE", or both shops and no fallback
            // under "OPEN".
            if (it.ruleEnableState == "1") {
                if (it?.type == "2") {
                    shops.add(DeliveryShopRes.Shop("", it?.platformCode, it?.platformName, "", "", "", it?.type, null, null, null))
                    if (!it?.platformCode.isNullOrEmpty()) {
                        cacheDatas.add(it!!.platformCode!!)
                    }
                }
                if (it?.type == "1") {
                    if (platformOpenFlag == "OPEN"){
                        shops.add(DeliveryShopRes.Shop("", it?.platformCode, it?.platformName, "", "", "", it?.type, null, null, null))
                        if (!it?.platformCode.isNullOrEmpty()) {
                            cacheDatas.add(it!!.platformCode!!)
                        }
                    }else{
                        hasFallbackShop = true
                    }
                }
            }
        }
        // At most one fallback entry is added, after all listed platforms, however many type "1"
        // platforms were skipped; its code "-1" matches no logo case.
        if(hasFallbackShop){//分销平台未开启时最后显示兜底送
            shops.add(DeliveryShopRes.Shop("", "-1", "\u515c\u5e95\u9001", "", "", "", "1", null, null, null))
        }
        // A new adapter is created on every result, and mEmptyLL is shown in place of the grid
        // when the list has no entries.
        shopAdapter = ShopAdapter(this)
        mBindGridview.adapter = shopAdapter
        shopAdapter?.setData(shops)
        mBindGridview.setEmptyView(mEmptyLL)
        shopAdapter?.notifyDataSetChanged()
    }

    override  fun onShopParamsLoaded(result: QueryShopParamsResponse){
        val res = result.data
        // Only the distributionPlatformOpenFlag key is used; a null map, a missing key or an empty
        // value leaves the current switch unchanged.
        for (key in res?.keys.orEmpty()){
            if (key == "distributionPlatformOpenFlag"){
                val value = res?.get(key)
                if (!value.isNullOrEmpty()){
                    platformOpenFlag = value!!
                }
            }
        }
        //重新请求数据
        val deviceInfo = AppConfigStore.getString("deviceInfo")
        val employee = AppConfigStore.getString("employee")
        val shopInfo = AppConfigStore.getString("shopInfo")
        val groupId = AppConfigStore.getInt("groupID")
        val shopId = AppConfigStore.getString("shopId")
        // Re-requests platforms with the same stored identifiers as loadPlatforms so the list is
        // rebuilt under the new switch value.
        presenter.queryUsableShopPlatforms(groupId.toString(), shopId, deviceInfo, employee, shopInfo, null)
    }
    inner class ShopAdapter(context: Context) : PagerListAdapter<DeliveryShopRes.Shop>(context) {

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_set_shop_list
        }

        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            // Recycled views carry their GridViewHolder in the tag, so the view lookups run only
            // once per view.
            var vh = convertView.tag as GridViewHolder?
            if (vh == null) {
                vh = GridViewHolder(convertView)
                convertView.tag = vh
            }
            try {
                if (getItem(position) == null)
                    return convertView
                val shop = getItem(position) as DeliveryShopRes.Shop
                if (!shop.name.isNullOrEmpty()) {
                    // A null code with a non-empty name throws here. The catch only prints it,
                    // leaving the mark and click handler as the recycled view had them. Unknown
                    // codes, including the fallback's "-1", get the generic icon.
                    when (shop.code!!) {
                        "1" -> vh.logoView.setImageResource(R.drawable.icon_meit)
                        "4" -> vh.logoView.setImageResource(R.drawable.icon_dadaqishi)
                        "5" -> vh.logoView.setImageResource(R.drawable.icon_shunfeng)
                        "2" -> vh.logoView.setImageResource(R.drawable.icon_fengniao)
                        "9" -> vh.logoView.setImageResource(R.drawable.icon_shansong)
                        "24" -> vh.logoView.setImageResource(com.pelvatix.base.R.drawable.icon_fengniaojipei)
                        "29" -> vh.logoView.setImageResource(R.drawable.icon_meituanpaotui)
                        "102" -> vh.logoView.setImageResource(R.drawable.icon_paotui)
                        "101" -> vh.logoView.setImageResource(R.drawable.icon_dianwoda)
                        "108" -> vh.logoView.setImageResource(R.drawable.fengniao_zhongbao)
                        "120" -> vh.logoView.setImageResource(R.drawable.icon_jiguangsuda)
                        else  -> vh.logoView.setImageResource(R.drawable.icon_zidong)
                    }
                    vh.nameView.text = shop.name
                }
                // With no deliveryInfo every row hides the mark; otherwise only rows whose code
                // equals its platformCode show it.
                deliveryInfo?.let {
                    if (it.platformCode == shop.code) {
                        vh.selectView.visibility = View.VISIBLE
                    } else {
                        vh.selectView.visibility = View.GONE
                    }
                }?:let {
                    vh.selectView.visibility = View.GONE
                }
                vh.containerLayout.setOnClickListener{
                    // The result carries only name and code, under the same "info" key this
                    // activity reads its own input from.
                    val ro  = SmartDeliveryResponse(null, shop.name, shop.code, null, null)
                    val intent = Intent()
                    intent.putExtra("info", ro)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return convertView
        }
    }

    // Holds the row's views, looked up once; the casts throw if the item layout's ids belong to
    // other view types.
    private inner class GridViewHolder(convertView: View) {
        val logoView: ImageView = convertView.findViewById<View>(R.id.mShopLogo) as ImageView
        val nameView: TextView = convertView.findViewById<View>(R.id.mNameTv) as TextView
        val selectView: ImageView = convertView.findViewById<View>(R.id.mSelectIv) as ImageView
        private val rootLayout: RelativeLayout = convertView.findViewById<View>(R.id.mRL) as RelativeLayout
        val containerLayout: LinearLayout = convertView.findViewById<View>(R.id.mLL) as LinearLayout
    }

}
