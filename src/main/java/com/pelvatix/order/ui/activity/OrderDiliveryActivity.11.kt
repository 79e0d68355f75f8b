package com.pelvatix.order.ui.activity

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.presenter.OrderDiliveryPresenter
import com.pelvatix.order.view.RiderView

/**
 * ARouter resolves this screen by this exact path string, so any caller that navigates by path
 * must change with it.
 */
@Route(path = "/hualalapay_order/dilivery")
class OrderDiliveryActivity : BaseMvpActivity<OrderDiliveryPresenter>(), RiderView {

    /**
     * Looks up the grid item's child views once in the constructor so binding does not repeat
     * findViewById.
     */
    private inner class GridViewHolder internal constructor(itemView: View) {
        private val mDiscountPriceTv: TextView
        private val mDistanceTv: TextView
        private val mLl: LinearLayout
        private val mMessageIv: ImageView
        private val mNameTv: TextView
        private val mPriceTv: TextView
        private val mRl: RelativeLayout
        private val mSelectIv: ImageView
        private val mShopLogo: ImageView

        fun getDiscountPriceTv(): TextView = mDiscountPriceTv

        fun getDistanceTv(): TextView = mDistanceTv

        fun getLl(): LinearLayout = mLl

        fun getMessageIv(): ImageView = mMessageIv

        fun getNameTv(): TextView = mNameTv

        fun getPriceTv(): TextView = mPriceTv

        fun getRl(): RelativeLayout = mRl

        fun getSelectIv(): ImageView = mSelectIv

        fun getShopLogo(): ImageView = mShopLogo

        /**
         * Each cast fails if the id is missing from the item layout or names a view of another
         * type, so the layout must have all nine ids with these view types.
         */
        init {
            val view = itemView.findViewById<View>(R.id.mShopLogo) as ImageView
            this.mShopLogo = view
            val textView = itemView.findViewById<View>(R.id.mNameTv) as TextView
            this.mNameTv = textView
            val textView2 = itemView.findViewById<View>(R.id.mPriceTV) as TextView
            this.mPriceTv = textView2
            val imageView = itemView.findViewById<View>(R.id.mMessageIV) as ImageView
            this.mMessageIv = imageView
            val textView3 = itemView.findViewById<View>(R.id.mDiscountPriceTV) as TextView
            this.mDiscountPriceTv = textView3
            val textView4 = itemView.findViewById<View>(R.id.mDistanceTv) as TextView
            this.mDistanceTv = textView4
            val imageView2 = itemView.findViewById<View>(R.id.mSelectIv) as ImageView
            this.mSelectIv = imageView2
            val relativeLayout = itemView.findViewById<View>(R.id.mRL) as RelativeLayout
            this.mRl = relativeLayout
            val linearLayout = itemView.findViewById<View>(R.id.mLL) as LinearLayout
            this.mLl = linearLayout
        }
    }

    /**
     * Holds two sets of views from one layout, the plain ids and their mOneItem counterparts, and
     * every one must be present for construction to succeed.
     */
    private inner class ItemViewHolder internal constructor(itemView: View) {
        private val mDiscountPriceTv: TextView
        private val mDistanceTv: TextView
        private val mMessageIv: ImageView
        private val mNameTv: TextView
        private val mOneItemDiscountPriceTv: TextView
        private val mOneItemDistanceTv: TextView
        private val mOneItemMessageIv: ImageView
        private val mOneItemNameTv: TextView
        private val mOneItemPriceTv: TextView
        private val mOneItemRl: RelativeLayout
        private val mOneItemSelectIv: ImageView
        private val mOneItemShopLogo: ImageView
        private val mPriceTv: TextView
        private val mRl: RelativeLayout
        private val mSelectIv: ImageView
        private val mShopLogo: ImageView

        fun getDiscountPriceTv(): TextView = mDiscountPriceTv

        fun getDistanceTv(): TextView = mDistanceTv

        fun getMessageIv(): ImageView = mMessageIv

        fun getNameTv(): TextView = mNameTv

        fun getOneItemDiscountPriceTv(): TextView = mOneItemDiscountPriceTv

        fun getOneItemDistanceTv(): TextView = mOneItemDistanceTv

        fun getOneItemMessageIv(): ImageView = mOneItemMessageIv

        fun getOneItemNameTv(): TextView = mOneItemNameTv

        fun getOneItemPriceTv(): TextView = mOneItemPriceTv

        fun getOneItemRl(): RelativeLayout = mOneItemRl

        fun getOneItemSelectIv(): ImageView = mOneItemSelectIv

        fun getOneItemShopLogo(): ImageView = mOneItemShopLogo

        fun getPriceTv(): TextView = mPriceTv

        fun getRl(): RelativeLayout = mRl

        fun getSelectIv(): ImageView = mSelectIv

        fun getShopLogo(): ImageView = mShopLogo

        /**
         * The vals are declared without initializers and get their only assignment here, so a new
         * field needs a lookup in this block.
         */
        init {
            val view1 = itemView.findViewById<View>(R.id.mShopLogo) as ImageView
            this.mShopLogo = view1
            val textView1 = itemView.findViewById<View>(R.id.mNameTv) as TextView
            this.mNameTv = textView1
            val textView2 = itemView.findViewById<View>(R.id.mPriceTV) as TextView
            this.mPriceTv = textView2
            val imageView1 = itemView.findViewById<View>(R.id.mMessageIV) as ImageView
            this.mMessageIv = imageView1
            val textView3 = itemView.findViewById<View>(R.id.mDiscountPriceTV) as TextView
            this.mDiscountPriceTv = textView3
            val textView4 = itemView.findViewById<View>(R.id.mDistanceTv) as TextView
            this.mDistanceTv = textView4
            val imageView2 = itemView.findViewById<View>(R.id.mSelectIv) as ImageView
            this.mSelectIv = imageView2
            val relativeLayout1 = itemView.findViewById<View>(R.id.mRL) as RelativeLayout
            this.mRl = relativeLayout1
            // mLL is looked up and cast but not kept
            val linearLayout = itemView.findViewById<View>(R.id.mLL) as LinearLayout
            val imageView3 = itemView.findViewById<View>(R.id.mOneItemShopLogo) as ImageView
            this.mOneItemShopLogo = imageView3
            val textView5 = itemView.findViewById<View>(R.id.mOneItemNameTv) as TextView
            this.mOneItemNameTv = textView5
            val textView6 = itemView.findViewById<View>(R.id.mOneItemPriceTV) as TextView
            this.mOneItemPriceTv = textView6
            val imageView4 = itemView.findViewById<View>(R.id.mOneItemMessageIV) as ImageView
            this.mOneItemMessageIv = imageView4
            val textView7 = itemView.findViewById<View>(R.id.mOneItemDiscountPriceTV) as TextView
            this.mOneItemDiscountPriceTv = textView7
            val textView8 = itemView.findViewById<View>(R.id.mOneItemDistanceTv) as TextView
            this.mOneItemDistanceTv = textView8
            val imageView5 = itemView.findViewById<View>(R.id.mOneItemSelectIv) as ImageView
            this.mOneItemSelectIv = imageView5
            val relativeLayout2 = itemView.findViewById<View>(R.id.mOneItemRL) as RelativeLayout
            this.mOneItemRl = relativeLayout2
        }
    }

    companion object ToastHelper {
        /**
         * One toast is shared by every instance of this activity, so a new message replaces the
         * one on screen instead of queuing behind it.
         */
        private var mToast: Toast? = null

        // Shows a long toast, reusing one shared instance
        private fun showToast(context: Context, message: String) {
            if (OrderDiliveryActivity.mToast == null)
                // The application context is used so the static field does not keep a finished
                // activity alive.
                OrderDiliveryActivity.mToast = Toast.makeText(context.applicationContext, message, Toast.LENGTH_LONG)
            else {
                mToast!!.setText(message)
                // Duration is set again on reuse, so every message stays up for the long period.
                mToast!!.duration = Toast.LENGTH_LONG
            }
            mToast!!.show()
        }
    }

}
