/*
 * Card-list base like the other list fragments, but inflated from the layout that carries a
 * button; subclasses add cards in batches through addCards once the view is created.
 */
package com.pelvatix.shop.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.view.MaterialListView
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.R
import com.kotlin.base.ui.fragment.BaseMvpFragment

abstract class BaseBtnMaterialListViewMvpFragment<T : BasePresenter<*>> : BaseMvpFragment<T>(), BaseView {

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_base_with_btn_material, container,false)

    /**
     * Cards are appended to what the adapter already holds, so two calls show both batches; a null
     * adapter ignores the batch and a missing view makes requireView throw.
     */
    protected fun addCards(cards:MutableList<Card>){
        requireView().findViewById<MaterialListView>(R.id.mMaterialListView)?.apply {
            adapter?.addAll(cards)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
