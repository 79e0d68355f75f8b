/*
 * Lets a shop pick one delivery platform as its default and saves that choice as a shop parameter.
 * Each onResume asks the presenter for shop parameters, and onShopParamsLoaded stores them and
 * then requests the platform list. onThirdPlatformCustomersLoaded then filters that list and
 * preselects the saved default, which is why the parameters have to arrive first. The grid adapter
 * and the finish button both read and write the shared selectedPlatforms list, which holds at most
 * one entry. Platform logos come from JSON cached in PreferenceStore, with built-in icons used
 * when that JSON is missing.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.pelvatix.base.data.net.response.QueryAllThirdPlatformsCustomerNewResponse
import com.pelvatix.base.data.protocol.response.QueryThirdPlatformCodeInfoRes
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.display.OrderViewUtils
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.ThirdPlatformPresenter
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse
import com.pelvatix.order.view.DefaultDeliveryView
import app.util.ImageLoader
import app.util.PreferenceStore
import java.math.BigDecimal

/**
 * Screen reached through the ARouter path below. The presenter is injected in initPresenter, and
 * the activity receives its results through the DefaultDeliveryView callbacks.
 */
@Route(path = "/hualalapay_order/set_default_dilivery")
class SetDefaultDiliveryActivity : BaseMvpActivity<ThirdPlatformPresenter>(), DefaultDeliveryView {

    /**
     * Rebuilt on every platform load. Click handlers reassign it to the grid to force a redraw.
     */
    private var adapter: PlatformAdapter? = null
    /**
     * Last shop parameter response. onThirdPlatformCustomersLoaded reads it to find the saved
     * default, so it must be set before the platform list is handled.
     */
    private var shopParams: QueryShopParamsResponse? = null
    /**
     * Current choice. Every code path clears it before adding, so it holds zero or one platform,
     * and position 0 is the one that gets saved.
     */
    val selectedPlatforms = arrayListOf<QueryAllThirdPlatformsCustomerNewResponse.ThirdPlatformAndShopPlatformInfo>()
    /**
     * Parsed from the "platform_info" preference in onCreate. It stays null when that preference
     * is empty or the JSON fails to parse.
     */
    var thirdPlatformCodeInfo: QueryThirdPlatformCodeInfoRes? = null
        private set

    override fun initPresenter() {
        DaggerOrderComponent.create().apply {
            baseComponent(initSwipeBack())
            orderServiceHolder(OrderServiceHolder())
        }.build().inject(this)
        presenter.setView(this)
    }

    /**
     * Builds the save request from the current selection. An empty selection sends an empty
     * string, which clears the default. A selection whose code or name is empty sends a map
     * without the key.
     */
    fun bindFinishButton() {
        findViewById<TextView>(R.id.mSetFinish)!!.setOnClickListener({
            val report = HashMap<String, String>()
            if (selectedPlatforms.size == 0) {
                report.put("defaultDistributionPlatform", "")
            } else {
                // For example, code "12" and name "Foo" are saved as "12_Foo". Loading splits this
                // value on "_" and keeps part 0.
                val defaultDistributionPlatform = selectedPlatforms[0].platformCode
                val defaultDistributionPlatformName = selectedPlatforms[0].platformName
                // Stored as "<platformCode>_<platformName>"
                if (!defaultDistributionPlatform.isNullOrEmpty() && !defaultDistributionPlatformName.isNullOrEmpty()) {
                    report.put("defaultDistributionPlatform", defaultDistributionPlatform + "_" + defaultDistributionPlatformName)
                }
            }
            presenter.saveShopParams(report)
        })
    }

    /**
     * The finish button is bound before any data arrives. Its handler reads selectedPlatforms only
     * when tapped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_default_delivery)
        bindFinishButton()
        try {
            // Any exception from reading or parsing is printed and ignored, so a bad cached value
            // only means the adapter falls back to built-in icons.
            val thirdPlatformCodeInfoStr = PreferenceStore.getString("platform_info")
            if (!thirdPlatformCodeInfoStr.isNullOrEmpty()) {
                thirdPlatformCodeInfo = Gson().fromJson(thirdPlatformCodeInfoStr, QueryThirdPlatformCodeInfoRes::class.java);
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun refreshData() {
        presenter.loadShopParams()
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    /**
     * A true value is treated as a completed save: it shows a toast and closes the screen. False
     * does nothing.
     */
    override fun setProgressVisible(visible: Boolean) {
        if (visible) {
            showToast("设置成功")
            finish()
        }
    }

    /**
     * Keeps platforms whose ruleEnableState is "1" and whose code is a non-negative number. It
     * marks the saved default as selected, then binds the grid and hides the finish button when
     * nothing is left.
     */
    override fun onThirdPlatformCustomersLoaded(response: QueryAllThirdPlatformsCustomerNewResponse) {
        val datas: MutableList<QueryAllThirdPlatformsCustomerNewResponse.ThirdPlatformAndShopPlatformInfo> = arrayListOf()
        response.platformInfos?.forEach {
            if (it.ruleEnableState == "1") {
                // toBigDecimalOrNull returns null for non-numeric codes, and the elvis then gives
                // -1, so they are dropped. For example, "3" and "0" are kept, while "-2" and "abc"
                // are dropped.
                if (!it.platformCode.isNullOrEmpty() && (it.platformCode?.toBigDecimalOrNull()?.compareTo(BigDecimal("0")) ?: -1) != -1) {
                    datas.add(it)
                }
            }
        }
        shopParams?.data?.keys?.forEach {
            val key = it
            if (key == "defaultDistributionPlatform") {
                val defaultDistributionPlatform = shopParams?.data?.get(it)
                // A value without "_" yields an empty code, which matches nothing, so no platform
                // is preselected.
                val defaultPlatformCode = if (!defaultDistributionPlatform.isNullOrEmpty() && defaultDistributionPlatform.contains("_")) {
                    defaultDistributionPlatform.split("_")[0]
                } else {
                    ""
                }
                // If the saved code matches no filtered platform, the list is not cleared and any
                // earlier selection stays.
                datas.forEach {
                    if (defaultPlatformCode.isNotEmpty() && defaultPlatformCode == it.platformCode) {
                        selectedPlatforms.clear()
                        selectedPlatforms.add(it)
                    }
                }
            }
        }
        // The empty view is attached only after the adapter is set and filled, so the placeholder
        // shows only when the filtered list is empty.
        adapter = PlatformAdapter(this)
        findViewById<GridView>(R.id.mBindGridview)!!.adapter = adapter
        adapter?.setData(datas)
        findViewById<GridView>(R.id.mBindGridview)!!.setEmptyView(findViewById<LinearLayout>(R.id.mEmptyLL))
        adapter?.notifyDataSetChanged()
        // With no platforms to choose from, the finish button is hidden so an empty default cannot
        // be saved from this state.
        if (datas.size == 0) {
            findViewById<TextView>(R.id.mSetFinish)!!.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.mSetFinish)!!.visibility = View.VISIBLE
        }
    }

    /**
     * Stores the parameters first, then requests the platform list using the group and shop IDs
     * kept in PreferenceStore. This chains the two loads in the order the preselection needs.
     */
    override fun onShopParamsLoaded(response: QueryShopParamsResponse) {
        this.shopParams = response
        val group = PreferenceStore.getInt("groupID")
        val shop = PreferenceStore.getString("shopId")
        presenter.queryAllThirdPlatforms(group.toString(), shop)
    }

    /**
     * Inner class so it can read and change the activity's selectedPlatforms and
     * thirdPlatformCodeInfo directly.
     */
    inner class PlatformAdapter(context: Context) : PagerListAdapter<QueryAllThirdPlatformsCustomerNewResponse.ThirdPlatformAndShopPlatformInfo>(context) {
        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_set_shop_list
        }

        /**
         * Reuses the holder cached in the view's tag, or creates and caches one. Any exception
         * during binding is printed, and the view is returned as it is.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            var gridViewHolder: GridViewHolder? = null
            if (convertView.tag != null) {
                gridViewHolder = convertView.tag as GridViewHolder
            }
            if (gridViewHolder == null) {
                gridViewHolder = GridViewHolder(convertView)
                convertView.tag = gridViewHolder
            }
            try {
                if (getItemAt(position) != null) {
                    val platformInfo = getItemAt(position) as QueryAllThirdPlatformsCustomerNewResponse.ThirdPlatformAndShopPlatformInfo
                    // Uses the last model whose code matches and whose bindLogoUrl is non-empty.
                    // If none match, an empty URL is passed with the placeholder drawable.
                    if (thirdPlatformCodeInfo != null) {
                        var bindLogoUrl = ""
                        thirdPlatformCodeInfo?.thirdPlatformModelList?.forEach {
                            if (it.platformCode == platformInfo.platformCode && !it.bindLogoUrl.isNullOrEmpty()) {
                                bindLogoUrl = it.bindLogoUrl!!
                            }
                        }
                        ImageLoader.loadImageSourceCache(this@SetDefaultDiliveryActivity, bindLogoUrl, gridViewHolder.logoView, R.drawable.ic_delivery_zidingyi_selected)
                    } else {
                        OrderViewUtils.setDeliveryIcon(platformInfo.platformCode, gridViewHolder.logoView)
                    }
                    gridViewHolder.nameView.text = platformInfo.platformName
                    // Because the list holds at most one entry, this compares against the single
                    // selected platform to choose between the highlighted and plain background.
                    selectedPlatforms.forEach {
                        val selectedPlatform = it
                        if (selectedPlatform.platformCode == platformInfo.platformCode) {
                            gridViewHolder.relativeContainer.setBackgroundResource(R.drawable.bg_f1f6ff_3_5386f0)
                            gridViewHolder.selectView.visibility = View.VISIBLE
                        } else {
                            gridViewHolder.relativeContainer.setBackgroundResource(R.drawable.bg_f7f7f7_4)
                            gridViewHolder.selectView.visibility = View.GONE
                        }
                    }
                    // A tap selects when nothing is chosen, deselects when the same platform is
                    // tapped again, and otherwise replaces the current choice. The selection is
                    // never cleared here.
                    gridViewHolder.container.setOnClickListener {
                        if (selectedPlatforms.size == 0) {
                            selectedPlatforms.add(platformInfo)
                            // Reassigning the adapter as well as notifying redraws every cell, so
                            // the previous choice loses its highlight.
                            findViewById<GridView>(R.id.mBindGridview)!!.adapter = adapter
                            adapter?.notifyDataSetChanged()
                        } else {
                            if (selectedPlatforms[0].platformCode == platformInfo.platformCode) {
                                selectedPlatforms.clear()
                                findViewById<GridView>(R.id.mBindGridview)!!.adapter = adapter
                                adapter?.notifyDataSetChanged()
                            } else {
                                selectedPlatforms.clear()
                                selectedPlatforms.add(platformInfo)
                                findViewById<GridView>(R.id.mBindGridview)!!.adapter = adapter
                                adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return convertView
        }
    }

    /**
     * Holds the row's views, looked up once per convertView and reused through its tag.
     */
    private class GridViewHolder internal constructor(itemV: View) {
        val logoView: ImageView = itemV.findViewById<View>(R.id.mShopLogo) as ImageView
        val nameView: TextView = itemV.findViewById<View>(R.id.mNameTv) as TextView
        val selectView: ImageView = itemV.findViewById<View>(R.id.mSelectIv) as ImageView
        val relativeContainer: RelativeLayout = itemV.findViewById<View>(R.id.mRL) as RelativeLayout
        val container: LinearLayout = itemV.findViewById<LinearLayout>(R.id.mLL) as LinearLayout

    }

}
