/*
 * A bottom dialog that lists authorized shops with checkboxes and reports the chosen shop IDs.
 * Selection lives in selectedMap, keyed by position in shops: onCreate seeds it from selectedIds,
 * the inner adapter shows and updates it as boxes are tapped, and the OK button maps positions
 * back to platformShopID values for the callback. Seeding preselects every shop when selectedIds
 * is null or empty, only matching shops for one ID, and none for the single ID "0". Cancel, the
 * mFL frame and unhandled touches close it without calling back.
 */
package com.pelvatix.base.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import com.pelvatix.base.R
import com.pelvatix.base.data.net.response.QueryShopAuthorizeResponse
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter

class ShopSelectDialog(context: Context, private val shops: ArrayList<QueryShopAuthorizeResponse.AuthorizedShop>?, private val selectedIds: ArrayList<String>?):
    Dialog(context, R.style.dialogStyle),View.OnClickListener{


    private var callback: SelectionListener? = null
    private var multiSelect = false
    /**
     * A key's presence means that position is selected. The stored value is always true and is
     * never read.
     */
    val selectedMap = HashMap<Int,Boolean>()

    fun setCallback(listener: SelectionListener) {
        callback = listener
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.mCancelTV -> {
                dismiss()
            }
            // Positions are turned into IDs, skipping shops whose ID is null or empty: with IDs
            // "11", null, "33" and all three selected, the callback gets ["11","33"]. The result
            // is in HashMap key order, which need not match list order. The dialog closes whether
            // or not a callback is set.
            R.id.mOkTV -> {
                callback?.let {
                    val list = ArrayList<String>()
                    for(integer in selectedMap.keys) {
                        val id = shops?.get(integer)?.platformShopID
                        if(!id.isNullOrEmpty()) {
                            list.add(id!!)
                        }
                    }
                    it.onShopsSelected(list)
                }
                dismiss()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_bottom_update_new_new)
        val window = window

        val wl = window!!.attributes
        wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        wl.dimAmount = 0.5f
        wl.format = PixelFormat.TRANSLUCENT
        wl.width = WindowManager.LayoutParams.MATCH_PARENT
        wl.height = WindowManager.LayoutParams.MATCH_PARENT
        window.setGravity(Gravity.BOTTOM)

        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(ColorDrawable(0))
        window.attributes = wl
        // Called after the attributes are applied, this makes the final window height wrap content
        // instead of matching the parent.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(true)
        val mCancelTV = findViewById<TextView>(R.id.mCancelTV)
        mCancelTV!!.setOnClickListener(this)
        val mOkTV = findViewById<TextView>(R.id.mOkTV)
        mOkTV!!.setOnClickListener(this)

        val adapter = ShopAdapter(context)
        val mMaxListView = findViewById<MaxListView>(R.id.mMaxListView)
        mMaxListView!!.adapter = adapter

        val mFL = findViewById<FrameLayout>(R.id.mFL)
        mFL!!.setOnClickListener {
            dismiss()
        }
        // Seeding happens before setData below, so the first bound rows already read the right
        // checked state.
        if(selectedIds == null || selectedIds.size == 0) {
            selectedMap.clear()
            shops?.let {
                for(index in shops.indices) {
                    selectedMap.put(index,true)
                }
            }
        }else{
            selectedMap.clear()
            if(selectedIds.size == 1) {
                // "0" selects no shop
                if(!selectedIds[0].equals("0")) {
                    shops?.let {
                        for(index in shops.indices) {
                            // Every shop with that ID is selected, so duplicate IDs give several
                            // checked rows.
                            if(selectedIds[0].equals(shops[index].platformShopID)) {
                                selectedMap.put(index,true)
                            }
                        }
                    }
                }
            }else{
                shops?.let {
                    for(index in shops.indices) {
                        val shop = shops[index]
                        // A list of several IDs that includes "0" gets no special case here: "0"
                        // only matches a shop whose ID is "0".
                        if(selectedIds.contains(shop.platformShopID)) {
                            selectedMap.put(index,true)
                        }
                    }
                }
            }
        }
        adapter.setData(shops)
        mMaxListView!!.setListViewHeight(CommonUtils.dpToPx(400F))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dismiss()
        return true
    }

    inner class ShopAdapter(context: Context):PagerListAdapter<QueryShopAuthorizeResponse.AuthorizedShop>(context) {

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_business_mode_list_new_new
        }

        /**
         * c is the row position and also the selectedMap key. A row view keeps its ViewHolder in
         * its tag, so views are looked up only when the row is first created.
         */
        override fun getItemView(c: Int, view: View, group: ViewGroup): View {
            val holder: ViewHolder
            if (null != view.tag) {
                holder = view.tag as ViewHolder
            } else {
                holder = ViewHolder(view)
                view.tag = holder
            }
            try {
                val model = getItemData(c) as QueryShopAuthorizeResponse.AuthorizedShop?
                if (model != null) {
                    val platformName = model.platformName
                    // Example: shop name "Store" with platform "Web" shows "Store(Web)". With no
                    // platform name it shows "Store", and with no shop name it shows blank text.
                    var shopInfo:String? = ""
                    if (!platformName.isNullOrEmpty())
                        shopInfo = "(" + model.platformName + ")"

                    val platformShopName = model.platformShopName
                    if(!platformShopName.isNullOrEmpty()) {
                        holder.nameText.text = model.platformShopName+ shopInfo
                    }else{
                        holder.nameText.text = ""
                    }

                    // The checked state always comes from selectedMap rather than the recycled
                    // view, so a reused row never shows another position's state.
                    holder.checkBox.isChecked = selectedMap.containsKey(c)

                    // The listener is replaced on every bind to capture the current c. It runs
                    // after the box has toggled, so isChecked is already the new state.
                    holder.checkBox.setOnClickListener {
                        if(holder.checkBox.isChecked) {
                            if(!selectedMap.containsKey(c)) {
                                selectedMap.put(c,true)
                            }
                        }else{
                            if(selectedMap.containsKey(c)) {
                                selectedMap.remove(c)
                            }
                        }
                    }
                }
            }catch (e:Exception) {
                // Any failure while binding is only printed, and the row is returned with whatever
                // it already showed.
                e.printStackTrace()
            }


            return view
        }
    }


    /**
     * The !! makes the bind throw if the row layout lacks either view.
     */
    private class ViewHolder (view: View) {
        val nameText:TextView = view.findViewById(R.id.mNameTv)!!
        val checkBox: CheckBox = view.findViewById(R.id.mSelectCB)!!
    }


    /**
     * Receives the selected shops' platformShopID values, with null and empty IDs left out.
     */
    interface SelectionListener{
        fun onShopsSelected(selectedShops: ArrayList<String>)
    }

}
