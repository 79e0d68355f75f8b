/*
 * Abstract base for card-list screens with pull-to-refresh. `onCreate` inflates the layout, makes
 * this activity the refresh delegate, installs a refresh header and a load-more view on the common
 * background, and wires the back icon. It then gives the card list a fixed height. Subclasses
 * implement the refresh delegate callbacks and add cards one by one through `addCard`.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import com.dexafree.materialList.card.Card
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.refreshlayout.BGANormalRefreshViewHolder
import com.pelvatix.base.widgets.refreshlayout.BGARefreshLayout
import com.pelvatix.shop.R
import kotlinx.android.synthetic.main.activity_base_accout_list_material.*

/**
 * 带下拉刷新的卡片列表基类
 */
abstract class BaseAccountRefreshMaterialListViewActivity<T : BasePresenter<*>> : BaseMvpActivity<T>(), BaseView, BGARefreshLayout.BGARefreshLayoutDelegate {


    private fun initActivityComponent() {
        mRefreshLayout.setDelegate(this)

        val refreshViewHolder = BGANormalRefreshViewHolder(this, true)
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.common_bg)
        refreshViewHolder.setLoadMoreBackgroundColorRes(R.color.common_bg)
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder)

        mLeftIv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_base_accout_list_material)
        initActivityComponent()

        adjustListHeight()
    }

    /**
     * 调整列表的高度 根据第一个tab的高度, 来进行调节
     */
    private fun adjustListHeight() {

        val manager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val screenHeight = manager.defaultDisplay.height
        // The height comes from the heights set in layout params, not from measured sizes.
        // Example: a 1920 px screen, `mFirstTv` at 120 px and density 3 (40dp = 120 px) gives a
        // list height of 1680 px.
        val height = screenHeight - mFirstTv.layoutParams.height - dp2px(this, 40f)
        val layoutParams = mMaterialListView.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = height
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        mMaterialListView.layoutParams = layoutParams

    }

    protected fun addCard(card: Card) {
        // If the list has no adapter yet, the card is dropped without an error.
        mMaterialListView?.let { mMaterialListView.adapter?.add(card) }
    }

    fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel. Example: 10dp at density 1.5
        // gives 15.0 + 0.5 = 15.5, which truncates to 15.
        return (dpValue * scale + 0.5f).toInt()
    }
}
