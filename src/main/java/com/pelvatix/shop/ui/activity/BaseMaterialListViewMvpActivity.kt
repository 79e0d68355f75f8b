/*
 * Base card-list activity whose `onCreate` inflates the layout and then calls the abstract
 * `initActivityComponent`, so subclasses can wire views knowing the layout is set. `setCards`
 * hands cards to the list adapter.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import com.dexafree.materialList.card.Card
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import kotlinx.android.synthetic.main.fragment_base_with_btn_material.*

abstract class BaseMaterialListViewMvpActivity<T : BasePresenter<*>> : BaseMvpActivity<T>(), BaseView {

    // If the list has no adapter, the cards are ignored.
    protected fun setCards(cards: List<Card>) {
        val adapter = mMaterialListView.adapter
        adapter?.addAll(cards)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_base_with_btn_material)
        initActivityComponent()
    }

    // Runs from `onCreate` after `setContentView`, so the layout's views can be reached here.
    protected abstract fun initActivityComponent()
}
