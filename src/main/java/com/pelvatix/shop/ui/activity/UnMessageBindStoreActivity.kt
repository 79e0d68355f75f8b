/*
 * Lists shops in the group that are not yet linked to a message account, lets the user tick some
 * or all of them, and saves the links. Loading is a two-step chain. requestShopList asks the
 * presenter for relations, showEquityRelations turns the unlinked IDs into a shop query, and
 * showShopLists merges each page into shopInfoList and the adapter. Ticks are kept in
 * selectedShops, keyed by shopID, and mirrored per row in selectedPositions. The save button sends
 * selectedShops through bindEquity, and a true setRelationVisible callback shows a toast and
 * closes the screen.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.provider.account.QryMessageAccountListWithPermissionRes
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.request.MessageBindReq
import com.pelvatix.shop.data.protocol.response.MessageEquityRelationQryResponse
import com.pelvatix.shop.data.protocol.response.QueryShopListsNewResponse
import com.pelvatix.shop.data.protocol.response.QueryShopListsResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.EquityPresenter
import com.pelvatix.shop.presenter.view.ShopEquityRelationView
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import kotlinx.android.synthetic.main.activity_hxb_unbind_message_store.*

/**
 * 列出未关联的门店,选择后保存绑定
 */
@Route(path = "/hualalapay_shop/unbind_message_store")
class UnMessageBindStoreActivity : BaseMvpActivity<EquityPresenter>(),ShopEquityRelationView,XListView.XListViewListener {

    // Filled from the "bill_info" extra. Its accountNo is the ID sent in requestShopList, and its
    // accountNo and accountName go into the bind request.
    @Autowired(name = "bill_info")
    @JvmField
    var billInfo: QryMessageAccountListWithPermissionRes.FsmSettleUnit? = null

    private var shopAdapter: ShopListAdapter? = null

    // Set by showShopLists when pageNo * pageSize < totalSize, and checked by onLoadMore before it
    // moves to the next page.
    private var hasMore = false

    // Reset to 1 in onResume and onRefresh, and only increased in onLoadMore. It decides whether
    // showShopLists replaces or appends.
    private var pageNo: Long = 1
    private var pageSize: Long = 5000

    // Sent to queryShopList as the search filter, and is empty while the search box is empty.
    var keyword = ""

    //页面显示已选择的门店
    val selectedShops = ArrayList<QueryShopListsNewResponse.Shop>()
    //记录下选中的位置
    val selectedPositions = HashMap<Int,Boolean>()

    // Must run after setContentView, since it looks up the views and wires the save button, list,
    // search box, clear icon and select-all box.
    private fun initViews() {

        findViewById<Button>(R.id.mSaveBn).setOnClickListener {
            // With nothing ticked, a toast is shown and no request is sent.
            if (selectedShops.size==0) {
                showToast("请选择店铺")
                return@setOnClickListener
            }
            val bindList = ArrayList<MessageBindReq>()
            selectedShops.forEach {
                // Each ticked shop becomes one request entry with "1", its shop ID and its name.
                bindList.add(MessageBindReq("1", it.shopID,it.shopName))
            }
            // If billInfo is null, the account number and name are sent as null.
            presenter.bindEquity((PreferenceStore.getInt("groupID")).toString(),
                    billInfo?.accountNo, billInfo?.accountName,
                    bindList,"1")
        }
        shopAdapter = ShopListAdapter(this)
        mListView.adapter = shopAdapter
        mListView.setOnOff(false)
        mListView.setXListViewListener(this)
        mListView.setPullLoadEnable(true)
        mListView.setEmptyView(mEmptyLL)

        mSearchMangermentEv.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(text: Editable?) {

            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the text empties the list without a new request. selectedShops is kept,
                // so earlier ticks still count on save.
                if (text == null || text.isEmpty()) {
                    keyword = ""
                    mDeleteIV.visibility = View.INVISIBLE
                    shopInfoList.clear()
                    shopAdapter!!.items.clear()
                    shopAdapter!!.notifyDataSetChanged()
                }else {
                    keyword = text.toString()
                    mDeleteIV.visibility = View.VISIBLE
                    // Each text change restarts the full relation-then-shop chain. pageNo is not
                    // reset here.
                    mListView.visibility = View.GONE
                    shopInfoList.clear()
                    requestShopList()
                }
            }

        })

        mDeleteIV.setOnClickListener {
            // Setting empty text fires onTextChanged, which runs the clearing branch above.
            mSearchMangermentEv.setText("")
        }


        // Row positions are counted from 0 in shopInfoList order, which matches the adapter order
        // built by convertShopInfo.
        mSelectCb.setOnClickListener {
            val isChecked = mSelectCb.isChecked
            var position =0
            if (isChecked) {
                //选中全部
                selectedShops.clear()
                for(item in shopInfoList) {
                    selectedPositions.put(position,true)
                    // Selects every loaded shop. For example, with 12 shops in shopInfoList the
                    // counter shows "已选12个店铺".
                    selectedShops.add(QueryShopListsNewResponse.Shop(item.shopID,item.shopName,item.brandID))
                    position++
                }
                mSelectNum.text = "已选${selectedShops.size}个店铺"
                mSelectTV.text = "取消全选"

            }else {
                //取消全选
                for(item in shopInfoList) {
                    // Removes the same 0..n-1 keys that select-all added.
                    selectedPositions.remove(position)
                    position++
                }
                selectedShops.clear()
                mSelectNum.text = "请选择店铺"
                mSelectTV.text = "全选"
            }

            shopAdapter?.notifyDataSetChanged()
        }

    }


    // Holds all shop details received so far, across pages. The adapter items are rebuilt from it
    // after each response.
    val shopInfoList = ArrayList<QueryShopListsResponse.ShopInfoDetail>()

    // stopRefresh is called right after the request is issued, not when its response arrives.
    override fun onRefresh() {
        shopInfoList.clear()
        pageNo = 1
        requestShopList()
        mListView.stopRefresh()
    }

    // The footer animation is stopped after a fixed 1000 ms, whether or not a page was requested.
    override fun onLoadMore(xlistViewFooter: XListViewFooter?) {
        if (hasMore) {
            pageNo++
            requestShopList()
        }else {
            if (xlistViewFooter != null) {
                xlistViewFooter.hide()
            }
        }
        // Handler() binds to the calling thread's looper, which is the UI thread for this
        // callback.
        Handler().postDelayed(Runnable {

            mListView.stopLoadMore()
        }, 1000)
    }

    // Only starts the relation query. Paging and keyword are applied later in showEquityRelations.
    private fun requestShopList() {
        val groupID = (PreferenceStore.getInt("groupID")).toString()
        val shopId = billInfo?.accountNo
        presenter.queryEquityRelation(groupID,shopId)
    }

    // The component injects the presenter into this activity, and setView routes its callbacks
    // back here.
    override fun initPresenter() {
        DaggerShopComponent.builder()
                .baseModule(initSwipeBack())
                .converter(OrderServiceConverter())
                .build()
                .visit(this)
        presenter.setView(this)
    }

    // Keeps the list order and copies only shopID, shopName and brandID.
    fun convertShopInfo(list: List<QueryShopListsResponse.ShopInfoDetail>):ArrayList<QueryShopListsNewResponse.Shop> {
        val convertList = ArrayList<QueryShopListsNewResponse.Shop>()
        list.forEach {
            convertList.add(QueryShopListsNewResponse.Shop(it.shopID,it.shopName,it.brandID))
        }
        return convertList
    }


    // Only true is handled, meaning the bind succeeded. False does nothing.
    override fun setRelationVisible(isVisible: Boolean) {
        if (isVisible) {
            showToast("保存成功")
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_unbind_message_store)
        initViews()
    }


    // onResume also follows onCreate, so this is the first load as well as a reload each time the
    // screen returns.
    override fun onResume() {
        super.onResume()
        shopInfoList.clear()
        pageNo = 1
        requestShopList()

    }

    /**
     * 根据未关联的门店查询门店列表
     */
    override fun showEquityRelations(response: MessageEquityRelationQryResponse) {
        val companyId = PreferenceStore.getInt("groupID").toString()
        var shop = ""
        // Prepending reverses the order and adds a trailing comma. For example, [A,B,C] becomes
        // "C,B,A,", and the next step trims it to "C,B,A".
        response.noRelationIDList?.forEach {
            shop = it + "," + shop
        }
        if (shop.isNotEmpty()) {
            val subIndex = shop.substring(shop.length-1, shop.length)
            if (subIndex == ",") {
                shop = shop.substring(0, shop.length - 1)
            }
        }
        // With no unlinked shops, no shop query is made and the current list is left as it is.
        if (shop.isNotEmpty()) {
            presenter.queryShopList((pageNo.toString()),(pageSize.toString()),companyId,null,shop,keyword)
        } else {
            //没有未关联的门店
            mBottomLL.visibility = View.GONE
        }

    }



    /**
     * 显示门店列表
     */
    override fun showShopLists(response: QueryShopListsResponse) {
        if (shopAdapter == null) {
            return
        }

        // The local pageNo hides the field. For example, page 1 with size 5000 and total 120 gives
        // 5000 ≥ 120, so hasMore is false. A non-numeric string makes toLong throw.
        response.page?.let {
            val pageNoStr = it.pageNo
            val pageSizeStr = it.pageSize
            val totalSizeStr = it.totalSize
            if (!pageNoStr.isNullOrEmpty() && !pageSizeStr.isNullOrEmpty() && !totalSizeStr.isNullOrEmpty()) {
                val pageNo = it.pageNo!!.toLong()
                val pageSize = it.pageSize!!.toLong()
                val totalSize = it.totalSize!!.toLong()
                if (pageNo * pageSize < totalSize) {
                    hasMore = true
                } else {
                    hasMore = false
                }
                // A total of zero clears the list even when shopInfoDetails is absent.
                if (totalSize == 0L) {
                    shopAdapter!!.items.clear()
                    shopAdapter!!.notifyDataSetChanged()
                }
            }
        }
        //获取到每页的shopList
        val shopLists = response.shopInfoDetails
        // The field pageNo, not the page number in the response, decides the case: page 1 replaces
        // shopInfoList and later pages append.
        if (shopLists != null && shopLists.size > 0) {
            if (pageNo == 1L) {
                shopInfoList.clear()
                shopLists.forEach {
                    shopInfoList.add(it)
                }
            }else {
                shopLists.forEach {
                    shopInfoList.add(it)
                }
            }
            // The adapter gets a fresh list built from everything accumulated so far.
            shopAdapter!!.items = convertShopInfo(shopInfoList)
            shopAdapter!!.notifyDataSetChanged()
        }
        // The save bar is shown only when the adapter has at least one row.
        if (shopAdapter != null && shopAdapter!!.items != null && shopAdapter!!.items.size > 0) {
            //有可绑定的门店
            mBottomLL.visibility = View.VISIBLE

        } else {
            //没有可绑定的门店
            mBottomLL.visibility = View.GONE

        }
    }

    // Caches the name, ID and checkbox views of one row so a reused row view skips the lookups.
    private class GridViewHolder(view: View) {
        val shopNameView: TextView
        val shopIdView: TextView
        val checkBox: CheckBox

        init {
            shopNameView = view.findViewById<View>(R.id.mShopNameTv) as TextView
            shopIdView = view.findViewById<View>(R.id.mShopId) as TextView
            checkBox = view.findViewById<View>(R.id.mSelectCb) as CheckBox
        }
    }


    // Inner class so that rows can read and change the activity's selection state and counters
    // directly.
    inner class ShopListAdapter(context: Context) : PagerListAdapter<QueryShopListsNewResponse.Shop>(context) {

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_unbind_message_store_shop_list_item
        }

        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            var holder: GridViewHolder? = null
            // Reused row views already carry their holder as the tag, and new views get one here.
            if (convertView.getTag() != null) {
                holder = convertView.getTag() as GridViewHolder
            }
            if (holder == null) {
                holder = GridViewHolder(convertView)
                convertView.setTag(holder)
            }

            try {
                if (getItemAt(position) != null) {
                    val component = getItemAt(position) as QueryShopListsNewResponse.Shop
                    if (component != null) {
                        holder.shopNameView.text = if (component.shopName.isNullOrEmpty()) "" else  component.shopName
                        holder.shopIdView.text = if (component.shopID.isNullOrEmpty()) "" else  "(${component.shopID})"

                        // A new listener is set on every bind, capturing this row's position and
                        // shop.
                        holder.checkBox.setOnClickListener {
                            if(holder.checkBox.isChecked) {
                                //选中
                                selectedPositions.put(position,true)

                                selectedShops.add(QueryShopListsNewResponse.Shop(component.shopID,component.shopName,component.brandID))

                                mSelectNum.text = "已选${selectedShops.size}个店铺"

                                // Select-all turns on when the ticked count equals the loaded
                                // count. For example, 5 of 5 ticked does this.
                                if (selectedShops.size == shopInfoList.size) {
                                    //数据选中一样多了,相当于全选了,把全选按钮置为选中
                                    mSelectTV.text = "取消全选"
                                    mSelectCb.isChecked = true
                                }
                            } else {
                                //取消选择
                                try{
                                    // Matching by shopID removes every copy of this shop,
                                    // including any added by select-all.
                                    selectedShops.removeAll { it.shopID == component.shopID }
                                    if (selectedShops.size != shopInfoList.size) {
                                        mSelectTV.text = "全选"
                                        mSelectCb.isChecked = false
                                    }

                                    if (selectedShops.size>0) {
                                        mSelectNum.text = "已选${selectedShops.size}个店铺"
                                    }else {
                                        mSelectNum.text = "请选择店铺"
                                    }
                                }catch(e: Exception) {
                                    e.printStackTrace()
                                }

                                selectedPositions.remove(position)
                            }

                        }

                        //根据已选门店判断是否被选中
                        val isSelected = selectedShops.any { it.shopID == component.shopID }
                        // selectedShops is the source of truth, and this row's entry in
                        // selectedPositions is rebuilt from it on every bind.
                        if (isSelected) {
                            //已选数组中包含
                            selectedPositions.put(position,true)
                        }else {
                            //已选数组不包含
                            selectedPositions.remove(position)
                        }

                        // The checkbox state mirrors the selectedPositions entry that was just
                        // set.
                        holder.checkBox.isChecked = selectedPositions.containsKey(position)

                    }
                }
            } catch (e: Exception) {
                // Any error while binding is only printed, and the row view is still returned.
                e.printStackTrace()
            }

            return convertView
        }

    }

}
