/*
 * Renders one combined-query filter card: an optional divider above a tag flow whose tags can be
 * preselected. render sizes or hides the divider and wires the adapter, the selection limit and
 * any stored listeners into the TagFlowLayout. It then preselects tags from the FilteringAccount.
 * setSelectListener has to be called before render, because render only reads the stored listener.
 */
package com.pelvatix.shop.accountdetail

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.provider.common.data.FilteringAccount
import com.pelvatix.shop.R
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import java.util.HashSet

/**
 * 组合查询-账户类型、交易方式
 */
class AccountTypeCard<T>(
    private val dividerHeight: Float,
    private val maxSelectCount: Int,
    private val adapter: TagAdapter<T>?,
    private var filteringAccount: FilteringAccount?
) : CardProvider<AccountTypeCard<T>>() {

    private var tagClickListener: TagFlowLayout.OnTagClickListener? = null
    private var selectListener: TagFlowLayout.OnSelectListener? = null
    override fun render(view: View, card: Card) {
        super.render(view, card)
        view.findViewById<TextView>(R.id.mSegmentingLineTv)?.apply {
            // A zero or negative height hides the divider entirely. Otherwise the dp value becomes
            // pixels: for example, 1.5 dp at density 2 gives 3 px, truncated by toInt.
            if (dividerHeight <= 0) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                (layoutParams as LinearLayout.LayoutParams).run {
                    height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        dividerHeight,
                        context.resources.displayMetrics
                    ).toInt()
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    this@apply.layoutParams = this
                }
            }
        }

        view.findViewById<TagFlowLayout>(R.id.mTagFlowLayout)?.apply {
            setMaxSelectCount(this@AccountTypeCard.maxSelectCount)
            adapter = this@AccountTypeCard.adapter
            // A null listener skips the call, so a listener already on a reused view stays in
            // place.
            tagClickListener?.let { setOnTagClickListener(it) }
            selectListener?.let { setOnSelectListener(it) }
        }
        adapter?.apply {
            filteringAccount?.apply {
                if (selectTypeIndex != null) {
                    // Tag 0 or 1 is preselected when selectTypeIndex contains the text "0" or "1".
                    // When it contains neither, an empty set is passed.
                    HashSet<Int>().run {
                        if (selectTypeIndex!!.contains("0")) {
                            add(0)
                        }
                        if (selectTypeIndex!!.contains("1")) {
                            add(1)
                        }
                        setSelectedList(this)
                    }
                }
            }
        }

    }

    /** 设置Item选择事件  */
    fun setSelectListener(listener: TagFlowLayout.OnSelectListener?): AccountTypeCard<T> {
        selectListener = listener
        return this
    }
}
