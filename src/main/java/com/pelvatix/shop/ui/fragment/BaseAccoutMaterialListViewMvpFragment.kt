/*
 * Base for MVP fragments that show cards: it inflates a fixed layout holding mMaterialListView,
 * and subclasses push cards into that list's adapter one at a time through addCard.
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

/**
 * 具有可卡片式显示的fragment
 */
abstract class BaseAccoutMaterialListViewMvpFragment<T : BasePresenter<*>> : BaseMvpFragment<T>(), BaseView {

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_base_putforward_detail_material, container,false)

    /**
     * Needs the fragment's view to exist, since requireView throws before onCreateView returns or
     * after onDestroyView; if the list's adapter is null the card is dropped without error.
     */
    protected fun addCard(card:Card){
        requireView().findViewById<MaterialListView>(R.id.mMaterialListView)?.apply {
            adapter?.add(card)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
