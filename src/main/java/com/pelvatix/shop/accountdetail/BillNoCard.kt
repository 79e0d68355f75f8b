/*
 * Renders the bill-number input card: it attaches an optional text watcher to the OrderNoEdt
 * field, then fills the field from the filter data's bill number, falls back to the default bill
 * number, and clears it when both are empty.
 */
package com.pelvatix.shop.accountdetail

import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.FilteringBillDataList

/**
 * 订单号输入卡片
 */
class BillNoCard(private var watcher: TextWatcher?,
                 private val defaultBillNo: String?,
                 private val billData: FilteringBillDataList) : CardProvider<BillNoCard>() {
    override fun render(view: View, card: Card) {
        super.render(view, card)
        // The watcher is added before the text is set, so it also sees the initial fill.
        watcher?.let {
            view.findViewById<EditText>(R.id.OrderNoEdt)!!.addTextChangedListener(it)
        }
        if (!billData.billNo.isNullOrEmpty()){
            view.findViewById<EditText>(R.id.OrderNoEdt)!!.setText(billData.billNo)
        }else if (!defaultBillNo.isNullOrEmpty()){
            view.findViewById<EditText>(R.id.OrderNoEdt)!!.setText(defaultBillNo)
        }else{
            view.findViewById<EditText>(R.id.OrderNoEdt)!!.setText("")
        }
    }
}
