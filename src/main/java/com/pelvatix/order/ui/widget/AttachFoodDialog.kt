/*
 * Shows an order's attached foods, grouped into baskets, in a dimmed sheet pinned to the bottom of
 * the screen. The constructor sums every group's subFoods once to build the title count. onCreate
 * then sets up the window, wires the two close controls and attaches an outer BasketAdapter. Each
 * basket row creates its own nested FoodAdapter for that group's subFoods. Touches that reach the
 * dialog's own onTouchEvent dismiss it, as do the close controls.
 */
package com.pelvatix.order.ui.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.ui.adapter.BaseListAdapter
import app.util.ImageLoader
import app.util.PreferenceStore
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.order.R
import org.jetbrains.anko.imageResource

class AttachFoodDialog(context:Context, private val mData:ArrayList<OrderResponse.OrderAttachFoodListWithBasket>,onImageClickListener:((String)->Unit)? = null):Dialog(context,R.style.dialogFullscreen),View.OnClickListener {

    /**
     * Sum of subFoods sizes across all groups, filled once in init; a group whose subFoods is null
     * adds zero.
     */
    private var totalFoodCount = 0
    private val mContext = context

    /**
     * Example: groups holding 3 foods, 2 foods and a null list give 3 + 2 + 0 = 5.
     */
    init {
        mData.forEach{
            totalFoodCount+=it.subFoods?.size?:0
        }
    }

    /**
     * Both close ids share one action; clicks on any other view are ignored.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.mCancelTV,R.id.mDeleteIv->this.dismiss()
        }
    }

    private var cancelTextView: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_bottom_update)

        val window = getWindow()
        val lp = window!!.attributes

        // Assigning flags replaces any existing window flags with FLAG_DIM_BEHIND alone, which is
        // what makes the 0.5 dimAmount take effect.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        lp.dimAmount = 0.5f

        window!!.setGravity(Gravity.BOTTOM)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setAttributes(lp)

        // Full width with wrapped height, combined with bottom gravity, lays the dialog out as a
        // bottom sheet.
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        cancelTextView = findViewById<TextView>(R.id.mCancelTV)!!
        cancelTextView!!.setOnClickListener(this)
        val closeIv = findViewById<ImageView>(R.id.mDeleteIv)!!
        closeIv.setOnClickListener(this)

        val titleTv = findViewById<TextView>(R.id.mTitle)!!
        // The title is the count precomputed in init followed by a fixed text suffix, so a total
        // of 5 renders as "5" plus that suffix.
        titleTv.text = totalFoodCount.toString()+"件商品"

        val listView = findViewById<RecyclerView>(R.id.mListView)!!
        listView.layoutManager = LinearLayoutManager(context)
        val adapter = BasketAdapter(context)
        // Items are loaded before the adapter is attached, so no change notification is needed;
        // the list reads them on its first layout.
        adapter.setItemsWithoutNotify(mData)
        (findViewById<RecyclerView>(R.id.mListView)!!).adapter = adapter
    }

    /**
     * Any touch not consumed by a child view closes the dialog and is reported as handled.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        this@AttachFoodDialog.dismiss()
        return true
    }

    private inner class BasketViewHolder(view: View):RecyclerView.ViewHolder(view){
        val titleView = itemView.findViewById<TextView>(R.id.tvTitle)!!
        val contentList = itemView.findViewById<RecyclerView>(R.id.mListViewContent)!!

    }

    private inner class BasketAdapter(context: Context):BaseListAdapter<OrderResponse.OrderAttachFoodListWithBasket,BasketViewHolder>(context){
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasketViewHolder {
            return BasketViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_business_mode_list_with_title,parent,false))
        }

        override fun onBindViewHolder(holder: BasketViewHolder, position: Int) {
            val item = items[position]
            // basketFlag is nullable, and only an explicit true shows the header; null or false
            // hides it with GONE, so the row keeps no blank space.
            if(item.basketFlag==true){
                holder.titleView.text = item.basketName
                holder.titleView.visibility = View.VISIBLE
            }else{
                holder.titleView.visibility = View.GONE
            }
            // A new layout manager and FoodAdapter are built on every bind, so a recycled row
            // never shows the previous group's foods; a null subFoods list binds as empty.
            holder.contentList.layoutManager = LinearLayoutManager(mContext)
            val adapter = FoodAdapter(mContext)
            adapter.setItemsWithoutNotify(item.subFoods?: arrayListOf())
            holder.contentList.adapter = adapter
        }

    }

    private inner class FoodViewHolder(view: View):RecyclerView.ViewHolder(view){
        val iconView = itemView.findViewById<ImageView>(R.id.ivIcon)!!
        val nameView = itemView.findViewById<TextView>(R.id.mNameTv)!!
        val numberView =itemView.findViewById<TextView>(R.id.mNumTv)!!
        val moneyView =itemView.findViewById<TextView>(R.id.mMoneyTv)!!

    }

    private inner class FoodAdapter(context: Context):BaseListAdapter<OrderResponse.OrderAttachFoodList,FoodViewHolder>(context){

        /**
         * Read once per FoodAdapter, which means once per basket bind; images are enabled only
         * when the stored value is exactly "1".
         */
        private val showImage = PreferenceStore.getString("order_display_image") == "1"

        override fun onBindViewHolder(holder: FoodViewHolder, position: Int) {
            val item= items[position]
            // An icon needs both the preference and a category that is not on the excluded list.
            if(showImage&&isFoodCategoryShown(item.foodCategoryKey)){
                holder.iconView.visibility = View.VISIBLE
                if(!item.imageUrl.isNullOrEmpty()){
                    ImageLoader.loadImage(mContext,item.imageUrl!!,holder.iconView,R.drawable.ic_default_food_image_small)
                }else{
                    // A null or empty URL falls back to the bundled default image instead of
                    // calling the loader.
                    holder.iconView.imageResource = R.drawable.ic_default_food_image_small
                }

                // When imageUrl is null, the click does nothing.
                holder.iconView.setOnClickListener {
                    item.imageUrl?.let { BigImageDialog(this@AttachFoodDialog.context,it).show() }
                }
            }else{
                holder.iconView.visibility = View.GONE
            }
            // The empty-string fallbacks here and below clear any text left over from a recycled
            // row.
            if(!item.foodName.isNullOrEmpty()){
                holder.nameView.text = item.foodName
            }else{
                holder.nameView.text = ""
            }

            if(!item.foodNumberStr.isNullOrEmpty()){
                // The quantity is prefixed with a multiplication sign, so "2" shows as "×2".
                holder.numberView.text = "×"+item.foodNumberStr
            }else{
                holder.numberView.text = ""
            }

            if(!item.foodPayPriceReal.isNullOrEmpty()){
                holder.moneyView.text = item.foodPayPriceReal
            }else{
                holder.moneyView.text = ""
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoodViewHolder {
            return FoodViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_business_mode_list_order,parent,false))
        }

        /**
         * The listed keys return false and hide the icon; every other key, null included, returns
         * true.
         */
        private fun isFoodCategoryShown(category: String?): Boolean {
            return when (category) {
                "FCK_DN_TAXATION",
                "FCK_DN_SERVICE_FEE",
                "FCC_DN_CASHIER_DESK",
                "FCK_PACK_FEE",
                "FCC_MIN_CHARGE_FEE",
                "FCK_WS_SERVICE_FEE" -> false
                else -> true
            }
        }
    }

}
