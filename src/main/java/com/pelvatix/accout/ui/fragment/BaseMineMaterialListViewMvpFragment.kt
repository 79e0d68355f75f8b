/*
 * Base fragment whose layout holds a MaterialListView; subclasses fill it by passing cards to
 * addCard.
 */
package com.pelvatix.accout.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.view.MaterialListView
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.R
import com.kotlin.base.ui.fragment.BaseMvpFragment

abstract class BaseMineMaterialListViewMvpFragment<T:BasePresenter<*>> : BaseMvpFragment<T>(), BaseView {

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater!!.inflate(R.layout.fragment_about_material, container, false)
    }

    protected fun addCard(card: Card) {
        // The fragment view must exist, so calls made before onCreateView or after onDestroyView
        // throw here.
        val mMaterialListView = view!!.findViewById<MaterialListView>(R.id.mMaterialListView)!!
        // When the list has no adapter, the card is dropped without notice.
        mMaterialListView.adapter?.add(card)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
