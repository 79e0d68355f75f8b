/*
 * Shows a list of card levels, marks the one matching the passed-in memberInfo with a check icon,
 * and returns whichever row is tapped to the caller. Dagger wiring in initPresenter attaches the
 * presenter to this view. onCreate sets the layout and then builds the list, so the views exist
 * before findCachedView looks them up. onResume and onRefresh both clear memberList, which feeds
 * both the adapter and initActivityComponent. A tap puts the chosen CardTypeLevelDetail under
 * "member_info" in a RESULT_OK intent and finishes.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.GetCardTypeLevelListResponse.CardTypeLevelDetail
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.CashierPresenter
import com.pelvatix.shop.presenter.view.ShopSaveView
import com.pelvatix.shop.ui.view.refreshlist.CustomDragListView
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter

@Route(path = "/hualalapay_shop/select_member")
class SelectMemberActivity : BaseMvpActivity<CashierPresenter>(), ShopSaveView, XListView.XListViewListener {

    @Autowired(name = "/hualalapay_order/order_provider")
    @JvmField
    var orderProvider: PelvatixOrderProvider? = null

    /**
     * The current selection, injected under the same "member_info" key that a tap writes back.
     * While it is null, no row shows the check icon.
     */
    @Autowired(name = "member_info")
    @JvmField
    var memberInfo: CardTypeLevelDetail? = null

    private var adapter: BaseAdapter? = null

    /**
     * One list instance is handed to the adapter and also returned by initActivityComponent, which
     * convert uses to find the last row.
     */
    private val memberList = arrayListOf<CardTypeLevelDetail>()

    /**
     * Created on first use by findCachedView and maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Reads groupID as an int and shopId as a string from PreferenceStore. It runs from onRefresh
     * and onResume after memberList is cleared.
     */
    private fun resetCacheKeys() {
        var key = "groupID"
        PreferenceStore.getInt(key)
        key = "shopId"
        PreferenceStore.getString(key)

    }

    /**
     * Needs setContentView to have run first, because findCachedView resolves R.id.listView
     * through findViewById. Registering this activity as the listener routes the list's refresh
     * and load-more events to onRefresh and onLoadMore.
     */
    private fun initListView() {
        adapter = CardLevelAdapter(this, memberList, R.layout.item_select_member)
        (findCachedView(R.id.listView) as CustomDragListView).adapter = adapter
        (findCachedView(R.id.listView) as CustomDragListView).adapter = adapter
        (findCachedView(R.id.listView) as CustomDragListView).setOnOff(false)
        (findCachedView(R.id.listView) as CustomDragListView).setXListViewListener(this)
        (findCachedView(R.id.listView) as CustomDragListView).setPullLoadEnable(false)
    }

    /**
     * The built component gets this activity through visit before attachView, so presenter is
     * available when it is attached.
     */
    override fun initPresenter() {
        DaggerShopComponent.builder().apply {
            activityComponent(activityComponent)
            orderServiceConverter(OrderServiceConverter())
        }.build().visit(this)
        presenter.attachView(this)
    }

    fun initActivityComponent(): ArrayList<CardTypeLevelDetail> {
        return memberList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_member)
        initListView()
    }

    override fun onRefresh() {
        memberList.clear()
        resetCacheKeys()
        (findCachedView(R.id.listView) as CustomDragListView).stopRefresh()
    }

    override fun onResume() {
        memberList.clear()
        resetCacheKeys()
        super.onResume()
    }

    override fun onLoadMore(footer: XListViewFooter?) {
    }

    /**
     * A lookup that returns null is stored but still counts as a miss. Later calls therefore retry
     * findViewById until a view is found.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }

        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }

        return view
    }

    inner class CardLevelAdapter(context: Context, datas: MutableList<CardTypeLevelDetail>, layoutId: Int) :
            CommonAdapter<CardTypeLevelDetail>(context, datas, layoutId) {
        /**
         * An empty or null cardLevelName is shown as "" rather than left unset. This matters
         * because holders may be reused.
         */
        override fun convert(holder: ViewHolder, item: CardTypeLevelDetail, position: Int) {
            if (item.cardLevelName.isNullOrEmpty()) {
                holder.setText(R.id.mSelectPrinterTv, "")
            } else {
                holder.setText(R.id.mSelectPrinterTv, item.cardLevelName)
            }
            // Hides the divider only on the last row. With 3 items, position 2 hides it and
            // positions 0 and 1 show it.
            if (position == initActivityComponent().size - 1) {
                holder.getView<View>(R.id.mDivider).visibility = View.GONE
            } else {
                holder.getView<View>(R.id.mDivider).visibility = View.VISIBLE
            }
            holder.setImageResource(R.id.mSelectPrinterIv, R.drawable.hxb_icon_check)
            if (memberInfo == null) {
                holder.getView<ImageView>(R.id.mSelectPrinterIv).visibility = View.GONE
            } else {
                // Matching is by cardLevelID only, so at most the rows that share the selected ID
                // show the check.
                if (memberInfo!!.cardLevelID == item.cardLevelID) {
                    holder.getView<ImageView>(R.id.mSelectPrinterIv).visibility = View.VISIBLE
                } else {
                    holder.getView<ImageView>(R.id.mSelectPrinterIv).visibility = View.GONE
                }
            }
            (holder.getView<View>(R.id.mItemRl) as LinearLayout).setOnClickListener({
                // The extra key matches the autowired memberInfo field, so the caller gets the
                // chosen item back under the same name it passed in.
                val intent = Intent()
                intent.putExtra("member_info", item)
                setResult(Activity.RESULT_OK, intent)
                finish()
            })
        }
    }
}
