/*
 * Base card-list activity whose `onCreate` only inflates the layout, so subclasses set up their
 * own views after calling `super.onCreate`. Cards reach the list through `setCards`.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import com.dexafree.materialList.card.Card
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import kotlinx.android.synthetic.main.fragment_fortune_white_base_material.*

abstract class BaseFortuneWhiteMaterialListViewMvpActivity<T : BasePresenter<*>> : BaseMvpActivity<T>(), BaseView {

    // The cards are handed to the adapter's `addAll`; if the list has no adapter, the call is
    // skipped.
    protected fun setCards(cards: List<Card>) {
        val adapter = mMaterialListView.adapter
        adapter?.addAll(cards)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_fortune_white_base_material)
    }

}
