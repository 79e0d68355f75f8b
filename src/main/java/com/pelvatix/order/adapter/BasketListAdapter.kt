/*
 * Renders baskets as a two-level list. Each outer row shows an optional basket title and holds a
 * nested RecyclerView, and binding that row builds a fresh FoodListAdapter over the basket's
 * subFoods. The inner adapter draws one line per food with an optional thumbnail, name, quantity
 * and paid price. Thumbnails appear only when the shared preference order_display_image is "1" and
 * the row is not a fee entry. Tapping a thumbnail opens a BigImageDialog for that item's image
 * URL.
 */
package com.pelvatix.order.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.ui.adapter.BaseListAdapter
import app.util.ImageLoader
import app.util.PreferenceStore
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.order.R
import com.pelvatix.order.ui.widget.BigImageDialog
import org.jetbrains.anko.imageResource

class BasketListAdapter(
    context: Context,
    private val imageClickListener: ((url: String) -> Unit)? = null,
) :
    BaseListAdapter<OrderResponse.OrderAttachFoodListWithBasket, BasketListAdapter.BasketViewHolder>(context) {
    class FoodListAdapter(context: Context, onImageClickListener: ((String) -> Unit)?) :
        BaseListAdapter<OrderResponse.OrderAttachFoodList, FoodViewHolder>(context) {

        /**
         * Read once when the adapter is built. The outer bind creates a new FoodListAdapter each
         * time, so a changed setting shows up on the next basket bind.
         */
        private val showImages = PreferenceStore.getString("order_display_image") == "1"
        override fun onBindViewHolder(holder: FoodViewHolder, position: Int) {
            val item = items[position]

            if (showImages && isFoodCategory(item.foodCategoryKey)) {
                holder.iconView.visibility = View.VISIBLE
                // An empty or null imageUrl skips the loader and sets the small placeholder
                // directly.
                if (!item.imageUrl.isNullOrEmpty()) {
                    ImageLoader.loadImage(
                        context,
                        item.imageUrl!!,
                        holder.iconView,
                        R.drawable.ic_default_food_image_small
                    )
                } else {
                    holder.iconView.imageResource = R.drawable.ic_default_food_image_small
                }
                holder.iconView.setOnClickListener {
                    BigImageDialog(context, item.imageUrl).show()
                }
            } else {
                holder.iconView.visibility = View.GONE
            }

            // Each text field is set to "" when its value is null or empty, so a recycled holder
            // never keeps the previous row's text; a foodNumberStr of "2" shows as "×2".
            if (!item.foodName.isNullOrEmpty()) {
                holder.nameView.text = item.foodName
            } else {
                holder.nameView.text = ""
            }

            if (!item.foodNumberStr.isNullOrEmpty()) {
                holder.numView.text = "×" + item.foodNumberStr
            } else {
                holder.numView.text = ""
            }
            if (!item.foodPayPriceReal.isNullOrEmpty()) {
                holder.moneyView.text = item.foodPayPriceReal
            } else {
                holder.moneyView.text = ""
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoodViewHolder {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.item_business_mode_list_order, parent, false)
            return FoodViewHolder(view)
        }

        // 费用类条目（税费、服务费、打包费等）不显示图片
        private fun isFoodCategory(key: String?): Boolean {
            // A missing category key counts as food, so the thumbnail may still be shown for it.
            if (null == key)
                return true
            return when (key) {
                "FCK_DN_TAXATION",
                "FCK_DN_SERVICE_FEE",
                "FCC_DN_CASHIER_DESK",
                "FCK_PACK_FEE",
                "FCC_MIN_CHARGE_FEE",
                "FCK_WS_SERVICE_FEE",
                -> false

                else -> true
            }
        }
    }

    class FoodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The !! asserts require item_business_mode_list_order to contain all four ids; a missing
         * id throws when the holder is created.
         */
        val iconView: ImageView = itemView.findViewById(R.id.ivIcon)!!

        val nameView: TextView = itemView.findViewById(R.id.mNameTv)!!

        val numView: TextView = itemView.findViewById(R.id.mNumTv)!!

        val moneyView: TextView = itemView.findViewById(R.id.mMoneyTv)!!

    }


    class BasketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleView: TextView = itemView.findViewById(R.id.tvTitle)!!

        val listView: RecyclerView = itemView.findViewById(R.id.mListViewContent)!!
    }

    override fun onBindViewHolder(holder: BasketViewHolder, position: Int) {
        val item = items[position]
        // basketFlag is nullable, so only an explicit true shows the title; null or false hides
        // it.
        if (item.basketFlag == true) {
            holder.titleView.text = item.basketName
            holder.titleView.visibility = View.VISIBLE
        } else {
            holder.titleView.visibility = View.GONE
        }

        // A new layout manager and inner adapter are attached on every bind, so the nested list is
        // rebuilt from scratch and needs no notify call after setItemsWithoutNotify. Null subFoods
        // becomes an empty list.
        holder.listView.layoutManager = LinearLayoutManager(context)
        holder.listView.adapter = FoodListAdapter(context, imageClickListener).apply {
            setItemsWithoutNotify(item.subFoods ?: arrayListOf())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasketViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_business_mode_list_with_title, parent, false)
        return BasketViewHolder(view)
    }
}
