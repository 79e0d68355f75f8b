/*
 * Searches members by keyword. Each edit of the search field resets to page 1 and requests it,
 * pull-to-refresh repeats page 1, and load-more asks for the next page. Responses go to the
 * MemberListAdapter with the current pageNo and pageSize, so pageNo and keyword are the state that
 * ties a response to its request.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.adapter.MemberListAdapter
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.QueryCustomerInfosResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.CustomerPresenter
import com.pelvatix.shop.presenter.view.ShopCustomerListView
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import kotlinx.android.synthetic.main.activity_member_search.*

/**
 * 搜索会员: members found by the typed keyword, a page at a time; a row opens the member's detail.
 */
@Route(path = "/hualalapay_shop/member_search")
class MemberSearchActivity : BaseMvpActivity<CustomerPresenter>(), ShopCustomerListView, XListView.XListViewListener {

    private var adapter: MemberListAdapter? = null
    // Trimmed search text; editing or refreshing sends no request while it is empty.
    private var keyword = ""
    private var pageNo = 1
    private val pageSize = 20

    override fun initPresenter() {
        DaggerShopComponent.builder()
                .setBaseModule(initSwipeBack())
                .setOrderServiceConverter(OrderServiceConverter())
                .build().visit(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_search)
        mHeaderBar.setTitleText(R.string.tv_title_member_search)
        adapter = MemberListAdapter(this)
        mListView.adapter = adapter
        mListView.setXListViewListener(this)
        mListView.setPullLoadEnable(false)
        // Every edit that leaves a keyword asks for its first page; clearing the field clears the rows.
        mSearchMangermentEv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Trimming turns a field of only spaces into an empty keyword, which clears the
                // list instead of searching.
                keyword = s.toString().trim()
                pageNo = 1
                if (keyword.isEmpty()) {
                    // Passing null empties the adapter, and load-more is switched off as well.
                    adapter?.setData(null)
                    adapter?.notifyDataSetChanged()
                    mListView.setPullLoadEnable(false)
                } else {
                    requestMembers()
                }
            }
        })
    }

    // The request takes its first value as the groupID.
    private fun requestMembers() {
        presenter.queryCustomerInfos(PreferenceStore.getInt("groupID").toString(), keyword, pageNo, pageSize)
    }

    override fun onRefresh() {
        pageNo = 1
        // An empty keyword skips the request but still stops the refresh indicator.
        if (keyword.isNotEmpty()) requestMembers()
        mListView.stopRefresh()
    }

    override fun onLoadMore(footer: XListViewFooter?) {
        // Raised before the request, so the response is shown as that page; for example, page 3 of
        // 20 rows follows page 2.
        pageNo++
        requestMembers()
    }

    override fun showCustomers(response: QueryCustomerInfosResponse) {
        adapter?.showPage(mListView, pageNo, pageSize, response)
    }
}
