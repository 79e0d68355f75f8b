/*
 * Lets the user pick one shop from a list for a transfer, inside a dimmed bottom sheet. onCreate
 * preselects the first shop when the list is not empty and then hands the list to ShopAdapter.
 * Tapping a row replaces selectedShop and redraws the list, so only the row with the matching id
 * is highlighted. OK passes selectedShop to the listener set through setListener and dismisses the
 * dialog, or shows a toast when nothing is selected. Cancel, and a tap outside, dismiss without
 * notifying.
 */
package com.pelvatix.order.ui.widget

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.MaxListView
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.GetTransferShopResponse.ShopDOList

class TransferListDialog(context: Context, data: ArrayList<ShopDOList>?): AlertDialog(context, R.style.dialogStyle), View.OnClickListener {

    private var mContext: Context = context
    /**
     * May be null or empty; in that case nothing is preselected and OK only shows the toast.
     */
    private var shops: ArrayList<ShopDOList>? = data

    fun setListener(listener: ShopSelectListener){
        this@TransferListDialog.listener=listener
    }

    private var listener:ShopSelectListener?=null

    interface ShopSelectListener{
        fun onShopSelected(shop:ShopDOList)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.mCancelTV->{
                this.dismiss()
            }
            R.id.mOkTV->{
                // selectedShop stays null only when the list was null or empty and no row has been
                // tapped.
                if(selectedShop==null){
                    ToastUtils.showToast(mContext,"请选择转门店",Toast.LENGTH_SHORT)
                }else{
                    // With no listener set, the call is skipped, but the dialog still dismisses.
                    listener?.onShopSelected(selectedShop!!)
                    this.dismiss()
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_transfer_list)
        val window = getWindow()
        val lp = window!!.attributes

        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        lp.dimAmount = 0.5f

        window!!.setGravity(Gravity.BOTTOM)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setAttributes(lp)

        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // Closing by an outside tap skips the listener, just as Cancel does.
        setCanceledOnTouchOutside(true);
        val cancelTV = findViewById<TextView>(R.id.mCancelTV)!!
        cancelTV.setOnClickListener(this)
        val okTV = findViewById<TextView>(R.id.mOkTV)!!
        okTV.setOnClickListener(this)

        val mListView = findViewById<MaxListView>(R.id.mMaxListView)!!
        val adapter = ShopAdapter(context)
        mListView.adapter = adapter
        // the first shop is preselected
        if(shops!=null && shops!!.size>0){
            // Preselecting before setItems lets the very first render already highlight the first
            // row.
            selectedShop = shops!![0]
        }
        adapter.setItems(shops)
        val shopListView = findViewById<MaxListView>(R.id.mMaxListView)!!
        // The height passed is 400dp, converted to pixels through CommonUtils.dpToPx.
        shopListView.setListViewHeight(CommonUtils.dpToPx(400f))
        //设置高度
    }

    /**
     * Public so callers can read the choice; rows compare it by id, not by object identity.
     */
    var selectedShop:ShopDOList?=null

    /**
     * Holds one row's views and is cached in the row's tag, so the findViewById lookups run only
     * once per inflated view.
     */
    private inner class ShopViewHolder(view: View){
        val rootLayout = view.findViewById<RelativeLayout>(R.id.mRL)!!
        val nameView  = view.findViewById<TextView>(R.id.mNameTv)!!
        val selectIcon = view.findViewById<ImageView>(R.id.mSelectIv)!!
    }

    inner class ShopAdapter(context: Context):PagerListAdapter<ShopDOList>(context){

        override fun getItemLayoutId(viewType:Int): Int {
            return R.layout.item_transfer_list
        }

        override fun getItemView(position: Int, view: View, parent: ViewGroup): View {
            var viewHolder:ShopViewHolder? = null
            // A reused view brings its holder in the tag; a fresh view gets a new holder, stored
            // for later reuse.
            if(view.tag!=null){
                viewHolder = view.tag as ShopViewHolder
            }

            if(viewHolder==null){
                viewHolder=ShopViewHolder(view)
                view.tag = viewHolder
            }

            // Any exception while binding is printed, and the row is returned as it stands.
            try{
                if(getDataItem(position)!=null){
                    val item = getDataItem(position) as ShopDOList
                    if(item!=null){
                        if(!item.shopName.isNullOrEmpty()){
                            viewHolder.nameView.text = item.shopName
                        }else{
                            viewHolder.nameView.text = ""
                        }
                        // With no selection, selectedShop?.id is null, so only a shop whose id is
                        // also null would match.
                        if(item.id==selectedShop?.id){
                            viewHolder.nameView.setTextColor(Color.parseColor("#5784F4"))
                            viewHolder.selectIcon.visibility = View.VISIBLE
                        }else{
                            viewHolder.nameView.setTextColor(Color.parseColor("#333333"))
                            viewHolder.selectIcon.visibility = View.GONE
                        }

                        // The click handler is set again on every bind. notifyDataSetChanged
                        // rebinds the visible rows, which moves the highlight and clears it from
                        // the previously chosen shop.
                        viewHolder.rootLayout.setOnClickListener {
                            selectedShop=item
                            notifyDataSetChanged()
                        }
                    }

                }
            }catch (ex:Exception){
                ex.printStackTrace()
            }

            return view
        }

    }
}
