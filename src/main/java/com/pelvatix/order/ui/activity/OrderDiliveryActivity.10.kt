package com.pelvatix.order.ui.activity

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.data.protocol.response.QueryThirdPlatformCodeInfoRes
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.util2.ScreenMetrics
import com.pelvatix.base.widgets.RemarkBottomMenuDialog
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.DeliveryShopRes
import com.pelvatix.order.data.protocol.response.QueryAutoRiderResponse
import com.pelvatix.order.presenter.DeliveryPresenter
import com.pelvatix.order.view.RiderView
import app.util.ImageLoader
import java.math.BigDecimal
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_order/dilivery")
class OrderDiliveryActivity : BaseMvpActivity<DeliveryPresenter>(), RiderView {

    private var remarkDialog: RemarkBottomMenuDialog? = null
    private var autoRider: QueryAutoRiderResponse.Rider? = null
    private var isChecked = false

    @Autowired(name = "source")
    @JvmField
    var source: String = ""

    private var isFirst = true

    companion object {

        private var toast: Toast? = null

        /**
         * One Toast is kept for the whole class and reused, so a new message replaces the text of
         * the one on screen instead of queueing another. It is built from the application context
         * because the static field outlives any single activity.
         */
        private fun show(context: Context, msg: String) {
            if (toast == null) {
                toast = Toast.makeText(context.applicationContext, msg, Toast.LENGTH_LONG)
            } else {
                toast!!.setText(msg)
                toast!!.setDuration(Toast.LENGTH_LONG)
            }
            toast!!.show()
        }

    }

    /**
     * Each row inflates two layouts: a multi-column block (getRl) and a single-shop block
     * (getOneItemRl). Every bind writes the same data into both, and the list size decides which
     * one is visible.
     */
    inner class ShopListAdapter : PagerListAdapter<DeliveryShopRes.Shop>() {

        /**
         * The holder is cached in the view's tag so the child lookups run once per view. Any
         * exception thrown while binding is printed and swallowed, and the row is returned with
         * whatever was set before the failure.
         */
        override fun getView(i: Int, view: View, group: ViewGroup?): View {
            var d: ItemViewHolder? = null
            if (view.getTag() != null) {
                d = view.getTag() as ItemViewHolder
            }
            if (d == null) {
                d = ItemViewHolder(view)
                view.setTag(d)
            }

            try {
                if (getItemData(i) != null) {
                    val shop = getItemData(i) as DeliveryShopRes.Shop
                    if (shop != null) {
                        //因为一个item最大100dp 所以这里计算出屏幕里平均排布的大小
                        var itemColNum = getDataList().size
                        if (itemColNum == 1) {
                            d.getRl()!!.setVisibility(View.GONE)
                            d.getOneItemRl()!!.setVisibility(View.VISIBLE)
                        } else if (itemColNum == 2) {
                            d.getOneItemRl()!!.setVisibility(View.GONE)
                            d.getRl()!!.setVisibility(View.VISIBLE)
                            var params = d.getRl()!!.getLayoutParams()
                            // Two columns use the screen width minus 16dp on each side and a 16dp
                            // gap, split in half. For example, at 1080px and density 3: (1080 - 96
                            // - 48) / 2 = 468px.
                            var w =
                                ((ScreenMetrics.getWidthPixels() - CommonUtils.dpToPx(16f) * 2) - CommonUtils.dpToPx(
                                    16f
                                )) / 2
                            params.width = w
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            d.getRl()!!.setLayoutParams(params)
                        } else if (itemColNum == 3) {
                            d.getOneItemRl()!!.setVisibility(View.GONE)
                            d.getRl()!!.setVisibility(View.VISIBLE)
                            var params = d.getRl()!!.getLayoutParams()
                            // Three columns use the screen width minus 3 × 12dp and 2 × 10dp,
                            // split in three. For example, at 1080px and density 3: (1080 - 108 -
                            // 60) / 3 = 304px.
                            var w =
                                ((ScreenMetrics.getWidthPixels() - CommonUtils.dpToPx(12f) * 3) - CommonUtils.dpToPx(
                                    10f
                                ) * 2) / 3
                            params.width = w
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            d.getRl()!!.setLayoutParams(params)
                        } else {
                            d.getOneItemRl()!!.setVisibility(View.GONE)
                            d.getRl()!!.setVisibility(View.VISIBLE)
                            var params = d.getRl()!!.getLayoutParams()
                            // Four or more shops get a fixed 100dp width instead of sharing the
                            // screen width.
                            params.width = CommonUtils.dpToPx(100f)
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            d.getRl()!!.setLayoutParams(params)
                        }

                        // When platform code info is present, the logo URL and name come from it.
                        // Otherwise the logo is picked from the bundled drawables by code.
                        if (platformInfo != null) {
                            var res: QueryThirdPlatformCodeInfoRes? = platformInfo
                            var modelList: List<QueryThirdPlatformCodeInfoRes.thirdPlatformModel>? =
                                res?.thirdPlatformModelList
                            var logoUrl = ""
                            if (res != null && modelList != null) {
                                // Every model is scanned without breaking, so the last model with
                                // a matching code and a non-empty URL wins. With no match the URL
                                // stays empty and the default drawable is passed to the loader.
                                for (model in modelList) {
                                    if (model.platformCode == shop.code) {
                                        if (model.bindLogoUrl != null && model.bindLogoUrl!!.isNotEmpty()) {
                                            logoUrl = model.bindLogoUrl!!
                                        }
                                    }
                                }
                            }
                            //设置Logo
                            ImageLoader.loadImageSourceCache(
                                this@OrderDiliveryActivity,
                                logoUrl,
                                d.getShopLogo(),
                                R.drawable.ic_delivery_zidingyi_selected
                            )

                            ImageLoader.loadImageSourceCache(
                                this@OrderDiliveryActivity,
                                logoUrl,
                                d.getOneItemShopLogo(),
                                R.drawable.ic_delivery_zidingyi_selected
                            )
                            //设置名称
                            if (shop.name != null && shop.name!!.isNotEmpty()) {
                                d.getNameTv()!!.setText(shop.name)
                                d.getOneItemNameTv()!!.setText(shop.name)
                            } else {
                                d.getNameTv()!!.setText("")
                                d.getOneItemNameTv()!!.setText("")
                            }
                        } else {
                            bindLogo(shop, d)
                        }

                        //设置价格
                        bindPrice(shop, d)

                        //设置距离
                        if (shop.distance != null && shop.distance!!.isNotEmpty()) {
                            // The distance is parsed with toFloat. A non-numeric value throws,
                            // which getView catches, so discount and bindItem are skipped for that
                            // row.
                            val distanceText = formatPrice(shop.distance!!.toFloat())
                            d.getDistanceTv()!!.setText(distanceText)
                            d.getOneItemDistanceTv()!!.setText(distanceText)
                            d.getDistanceTv()!!.setVisibility(View.VISIBLE)
                            d.getOneItemDistanceTv()!!.setVisibility(View.VISIBLE)
                        } else {
                            d.getDistanceTv()!!.setVisibility(View.GONE)
                            d.getOneItemDistanceTv()!!.setVisibility(View.GONE)
                        }

                        //设置满减
                        if (shop.discountPrice != null && shop.discountPrice!!.isNotEmpty() && BigDecimal(
                                shop.discountPrice
                            )!!.compareTo(
                                BigDecimal("0")
                            ) != 0
                        ) {
                            d.getDiscountPriceTv()!!.setText("已减${shop.discountPrice}元")
                            d.getOneItemDiscountPriceTv()!!.setText("已减${shop.discountPrice}元")
                            d.getDiscountPriceTv()!!.setVisibility(View.VISIBLE)
                            d.getOneItemDiscountPriceTv()!!.setVisibility(View.VISIBLE)
                        } else {
                            d.getDiscountPriceTv()!!.setVisibility(View.GONE)
                            d.getOneItemDiscountPriceTv()!!.setVisibility(View.GONE)
                        }

                        bindItem(shop, d)

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The same view passed in is returned, with its visibility and text all reset by this
            // bind.
            return view
        }

        override fun getItemLayoutId(i: Int): Int {
            return R.layout.item_shop_list_horizontal
        }


        /**
         * A price is shown as "¥" plus the raw string in orange. A missing or empty price shows
         * "--" in grey. Code "-1" never touches the message icon; all other codes set its
         * visibility on every bind.
         */
        private fun bindPrice(shop: DeliveryShopRes.Shop, d: ItemViewHolder) {

            //1、判断配送商是极光速达-1，美团1，达达4，顺丰5，蜂鸟2，闪送9

            var isJiguang = "-1" == shop.code

            if (isJiguang) {
                //极光速达逻辑
                if (shop.price != null && shop.price!!.isNotEmpty()) {
                    d.getPriceTv()!!.setText("¥" + shop.price)
                    d.getOneItemPriceTv()!!.setText("¥" + shop.price)
                    d.getPriceTv()!!.setTextColor(Color.parseColor("#FC5A25"))
                    d.getOneItemPriceTv()!!.setTextColor(Color.parseColor("#FC5A25"))
                } else {
                    d.getPriceTv()!!.setText("--")
                    d.getOneItemPriceTv()!!.setText("--")
                    d.getPriceTv()!!.setTextColor(Color.parseColor("#666666"))
                    d.getOneItemPriceTv()!!.setTextColor(Color.parseColor("#666666"))
                }
            } else {
                //非极光速达
                //1、有价格的情况
                if (shop.price != null && shop.price!!.isNotEmpty()) {
                    d.getPriceTv()!!.setText("¥" + shop.price)
                    d.getOneItemPriceTv()!!.setText("¥" + shop.price)
                    d.getPriceTv()!!.setTextColor(Color.parseColor("#FC5A25"))
                    d.getOneItemPriceTv()!!.setTextColor(Color.parseColor("#FC5A25"))
                    // Views are recycled, so the icon must be hidden explicitly here. Otherwise a
                    // row that earlier showed a message would keep the icon.
                    d.getMessageIv()!!.setVisibility(View.GONE)
                    d.getOneItemMessageIv()!!.setVisibility(View.GONE)
                } else {
                    //2、没价格
                    d.getPriceTv()!!.setText("--")
                    d.getOneItemPriceTv()!!.setText("--")
                    d.getPriceTv()!!.setTextColor(Color.parseColor("#666666"))
                    d.getOneItemPriceTv()!!.setTextColor(Color.parseColor("#666666"))

                    //2.1、有message提示
                    if (shop.message != null && shop.message!!.isNotEmpty()) {
                        d.getMessageIv()!!.setVisibility(View.VISIBLE)
                        d.getOneItemMessageIv()!!.setVisibility(View.VISIBLE)
                    } else {
                        //2.2、没有message提示
                        d.getMessageIv()!!.setVisibility(View.GONE)
                        d.getOneItemMessageIv()!!.setVisibility(View.GONE)
                    }
                }
            }
        }

        /**
         * The icon is chosen only when the name is non-empty; a nameless shop always gets the
         * default icon. Codes "-1" and "120" share the same drawable, and unknown codes fall back
         * to the default. A null code with a non-empty name throws at the first comparison and is
         * caught in getView.
         */
        private fun bindLogo(shop: DeliveryShopRes.Shop, d: ItemViewHolder) {
            if (shop.name != null && shop.name!!.isNotEmpty()) {
                //设置名字
                if (shop.code!!.equals("-1")) {
                    d.getShopLogo()!!.setImageResource(R.drawable.icon_jiguangsuda)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.icon_jiguangsuda)
                } else if (shop.code!!.equals("1")) {
                    d.getShopLogo()!!.setImageResource(R.drawable.icon_meit)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.icon_meit)
                } else if (shop.code!!.equals("4")) {
                    d.getShopLogo()!!.setImageResource(R.drawable.icon_dadaqishi)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.icon_dadaqishi)
                } else if (shop.code!!.equals("5")) {
                    d.getShopLogo()!!.setImageResource(R.drawable.icon_shunfeng)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.icon_shunfeng)
                } else if (shop.code!!.equals("2")) {
                    d.getShopLogo()!!.setImageResource(R.drawable.icon_fengniao)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.icon_fengniao)
                } else if (shop.code!!.equals("9")) {
                    d.getShopLogo()!!.setImageResource(R.drawable.icon_shansong)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.icon_shansong)
                } else if (shop.code!!.equals("24")) {
                    d.getShopLogo()!!.setImageResource(R.drawable.icon_fengniaojipei)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.icon_fengniaojipei)
                } else if (shop.code!!.equals("29")) {
                    d.getShopLogo()!!.setImageResource(R.drawable.icon_meituanpaotui)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.icon_meituanpaotui)
                } else if (shop.code!!.equals("102")) {
                    d.getShopLogo()!!.setImageResource(R.drawable.icon_paotui)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.icon_paotui)
                } else if (shop.code!!.equals("101")) {
                    d.getShopLogo()!!.setImageResource(R.drawable.icon_dianwoda)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.icon_dianwoda)
                } else if (shop.code!!.equals("108")) {
                    d.getShopLogo()!!.setImageResource(R.drawable.fengniao_zhongbao)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.fengniao_zhongbao)
                } else if (shop.code!!.equals("120")) {
                    d.getShopLogo()!!.setImageResource(R.drawable.icon_jiguangsuda)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.icon_jiguangsuda)
                } else if (shop.code!!.equals("121")) {
                    d.getShopLogo()!!.setImageResource(R.drawable.anxunjipei)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.anxunjipei)
                } else if (shop.code!!.equals("122")) {
                    d.getShopLogo()!!.setImageResource(R.drawable.aipaotui)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.aipaotui)
                } else if (shop.code!!.equals("6")) {
                    d.getShopLogo()!!.setImageResource(R.drawable.kuaipaozhe)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.kuaipaozhe)
                } else {
                    d.getShopLogo()!!.setImageResource(R.drawable.ic_delivery_zidingyi_selected)
                    d.getOneItemShopLogo()!!.setImageResource(R.drawable.ic_delivery_zidingyi_selected)
                }
                d.getNameTv()!!.setText(shop.name)
                d.getOneItemNameTv()!!.setText(shop.name)
            } else {
                d.getNameTv()!!.setText("")
                d.getOneItemNameTv()!!.setText("")
                //设置logo
                d.getShopLogo()!!.setImageResource(R.drawable.ic_delivery_zidingyi_selected)
                d.getOneItemShopLogo()!!.setImageResource(R.drawable.ic_delivery_zidingyi_selected)
            }

        }

    }

}
