/*
 * Renders a ticket template as an editable preview list: a fixed header row, one row per visible
 * PrintItem, and a fixed footer row, each sized to 254dp when is58Width is set and 350dp
 * otherwise. For each item, onBindViewHolder shows a split line, a food form, a QR code, a bar
 * code, an extra-text list or plain text, and hides the other views. The food form turns
 * FoodFormColumn headers into a FormColumns record, which the total row, BasketAdapter and
 * FoodRowAdapter share so their columns line up. Selection is an adapter position in
 * selectedPosition, and selectedHolder and selectedBlockId track the highlighted row. Adapter
 * positions become list indexes through toDataPosition, which accounts for the header row.
 */
package com.pelvatix.order.ui.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.RecyclerView.ViewHolder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.google.gson.JsonObject
import com.pelvatix.base.ui.widget.a.ItemStateListener
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.util2.BarcodeUtil
import com.pelvatix.base.util2.QrCodeGenerator
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.order.R
import com.pelvatix.order.adapter.FilterableListAdapter
import com.pelvatix.order.data.protocol.model.TicketNoticeTemplate.FoodFormBasket
import com.pelvatix.order.data.protocol.model.TicketNoticeTemplate.FoodFormColumn
import com.pelvatix.order.data.protocol.model.TicketNoticeTemplate.PrintItem
import com.pelvatix.order.data.protocol.model.TicketNoticeTemplate.PrintItemExtra
import com.pelvatix.order.display.fontSizeForLevel
import com.pelvatix.order.display.gravityFromAlign
import com.pelvatix.order.display.setTextStyle
import com.sytarex.hash.dpToPx
import app.ui.adapter.BaseListAdapter
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.imageBitmap
import org.jetbrains.anko.leftPadding

/**
 * Adapter for the template preview; the two optional callbacks receive the bound PrintItem, and
 * the row container is passed as the view for the edit callback.
 */
class TicketNoticeTemplateAdapter(
    context: Context,
    isSelectFirst: Boolean,
    private val is58Width: Boolean,
    private val onClickListener: ((template: PrintItem, position: Int, view: View) -> Unit)? = null,
    private val onEditClickListener: ((template: PrintItem, view:View) -> Unit)? = null,
) : FilterableListAdapter<PrintItem, ViewHolder>(context) {

    /**
     * Last ItemHolder highlighted as selected, kept so that onItemSelected can un-highlight it;
     * setSelectedPosition clears it.
     */
    private var selectedHolder: ItemHolder? = null
    /**
     * Block id of the row last highlighted as selected; onItemSelected falls back to it when the
     * holder has no adapter position.
     */
    private var selectedBlockId: String? = null

    /**
     * Adapter position, not list index: 1 is the first item row below the header at 0, and -1
     * means nothing is selected.
     */
    private var selectedPosition = if (isSelectFirst) 1 else -1

    /**
     * Adds the header and footer rows, so an empty data list still yields 2 rows, at positions 0
     * and 1.
     */
    override fun getItemCount() = super.getItemCount() + 2

    /**
     * Position 0 is the header and the last position is the footer; with 3 visible items,
     * positions 1 to 3 are items and 4 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_HEADER
            itemCount - 1 -> TYPE_FOOTER
            else -> TYPE_ITEM
        }
    }

    /**
     * Header and footer only get their width set and return early; item rows set their visibility
     * per block id, and every item branch ends by applying or clearing the selection highlight.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when(position) {
            0 -> holder.let {
                it as HeaderHolder
                it.rlContainer.layoutParams.width =
                    if (is58Width) getContext().dpToPx(254F) else getContext().dpToPx(350F)
                return
            }
            itemCount -1 -> holder.let{
                it as FooterHolder
                it.rlContainer.layoutParams.width =
                    if (is58Width) getContext().dpToPx(254F) else getContext().dpToPx(350F)
                return
            }
        }

        // Shifts past the header row; the bind helpers below index getItems() with this data
        // position, not the adapter position.
        val dataPosition = toDataPosition(position)
        val item = getItems()[toDataPosition(position)]

        // The lambdas below capture the item and the adapter position at bind time, so a click
        // reports the position the row had when it was last bound.
        val mHolder = holder as ItemHolder
        mHolder.container.layoutParams.width =
            if (is58Width) getContext().dpToPx(254F) else getContext().dpToPx(350F)
        onClickListener?.let {
            mHolder.container.setOnClickListener { view -> it(item, position, view) }
        }
        onEditClickListener?.let {
            mHolder.editIcon.setOnClickListener { _ ->
                it(item,mHolder.container)
            }
        }
        mHolder.blockNameView.text = item.blockName

        // The QR bitmap is built whenever a decoded URL is present, whatever the block type; only
        // the QR block branch makes the view visible.
        val qrCodeUrl = item.decodeQrCodeUrl
        if (!qrCodeUrl.isNullOrEmpty()) {
            val bitmap = QrCodeGenerator.createQrBitmap(qrCodeUrl)
            mHolder.qrCodeView.imageBitmap = bitmap
        }
        // A bar code is drawn only for the order-id bar code block that has example text, at 800
        // by 200 dp converted to pixels.
        if (item.blockID == BLOCK_ID_ORDER_ID_BAR_CODE && !item.example.isNullOrEmpty()) {
            val bitmap = BarcodeUtil.createBarCodeBitmap(getContext(),item.example!!, CommonUtils.dpToPx(800F),CommonUtils.dpToPx(200F),false)
            mHolder.barCodeView.imageBitmap = bitmap
        }

        // Each special block shows its own view, hides the rest and returns. Any other block id
        // falls through to the extra-list or plain-text handling below.
        when (item.blockID) {
            BLOCK_ID_SPLIT_LINE -> {
                CommonUtils.setVisibleOrGone(mHolder.textView, false)
                CommonUtils.setVisibleOrGone(mHolder.groupTextList, false)
                CommonUtils.setVisibleOrGone(mHolder.foodContainer, false)
                CommonUtils.setVisibleOrGone(mHolder.qrCodeView, false)
                CommonUtils.setVisibleOrGone(mHolder.barCodeView, false)
                CommonUtils.setVisibleOrGone(mHolder.lineView, true)
                highlightHolder(mHolder, selectedPosition == position, item.blockID)
                return
            }

            // bindFoodForm fills a FoodFormHolder wrapped around foodContainer; the container is
            // shown even when bindFoodForm returns early for an empty header.
            BLOCK_ID_FOOD -> {
                CommonUtils.setVisibleOrGone(mHolder.textView, false)
                CommonUtils.setVisibleOrGone(mHolder.groupTextList, false)
                CommonUtils.setVisibleOrGone(mHolder.lineView, false)
                CommonUtils.setVisibleOrGone(mHolder.qrCodeView, false)
                CommonUtils.setVisibleOrGone(mHolder.barCodeView, false)
                bindFoodForm(FoodFormHolder(mHolder.foodContainer), dataPosition)
                CommonUtils.setVisibleOrGone(mHolder.foodContainer, true)
                highlightHolder(mHolder, selectedPosition == position, item.blockID)
                return
            }

            BLOCK_ID_QR_CODE -> {
                CommonUtils.setVisibleOrGone(mHolder.textView, false)
                CommonUtils.setVisibleOrGone(mHolder.groupTextList, false)
                CommonUtils.setVisibleOrGone(mHolder.foodContainer, false)
                CommonUtils.setVisibleOrGone(mHolder.qrCodeView, true)
                CommonUtils.setVisibleOrGone(mHolder.barCodeView, false)
                CommonUtils.setVisibleOrGone(mHolder.lineView, false)
                highlightHolder(mHolder, selectedPosition == position, item.blockID)
                return
            }

            // The bar code view is disabled, and highlightHolder keeps the edit and translate
            // icons hidden for this block.
            BLOCK_ID_ORDER_ID_BAR_CODE -> {
                CommonUtils.setVisibleOrGone(mHolder.textView, false)
                CommonUtils.setVisibleOrGone(mHolder.groupTextList, false)
                CommonUtils.setVisibleOrGone(mHolder.foodContainer, false)
                CommonUtils.setVisibleOrGone(mHolder.qrCodeView, false)
                CommonUtils.setVisibleOrGone(mHolder.barCodeView, true)
                mHolder.barCodeView.isEnabled = false
                CommonUtils.setVisibleOrGone(mHolder.lineView, false)
                highlightHolder(mHolder, selectedPosition == position,item.blockID)
                return
            }
        }

        // Items with extra entries render them as a nested list through ExtraAdapter; items
        // without extras render customtext plus example in the single text view.
        if (!item.extra.isNullOrEmpty()) {
            CommonUtils.setVisibleOrGone(mHolder.textView, false)
            CommonUtils.setVisibleOrGone(mHolder.lineView, false)
            CommonUtils.setVisibleOrGone(mHolder.foodContainer, false)
            CommonUtils.setVisibleOrGone(mHolder.qrCodeView, false)
            CommonUtils.setVisibleOrGone(mHolder.barCodeView, false)
            bindExtraList(mHolder.groupTextList, dataPosition)
            CommonUtils.setVisibleOrGone(mHolder.groupTextList, true)
        } else {
            CommonUtils.setVisibleOrGone(mHolder.groupTextList, false)
            CommonUtils.setVisibleOrGone(mHolder.lineView, false)
            CommonUtils.setVisibleOrGone(mHolder.foodContainer, false)
            CommonUtils.setVisibleOrGone(mHolder.qrCodeView, false)
            CommonUtils.setVisibleOrGone(mHolder.barCodeView, false)
            bindTextView(mHolder.textView, dataPosition)
            CommonUtils.setVisibleOrGone(mHolder.textView, true)
        }

        highlightHolder(mHolder, selectedPosition == position,item.blockID)
    }

    /**
     * Header and footer use their own layouts; every other view type inflates the item layout
     * holding all the block views.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> HeaderHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.list_ticket_notice_template_header, parent, false))
            TYPE_FOOTER -> FooterHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.list_ticket_notice_template_footer, parent, false))
            else -> ItemHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.list_ticket_notice_template_item, parent, false))
        }
    }

    /**
     * Custom, split-line and QR blocks are deleted from the list, while every other block is only
     * flagged hidden so it can be shown again. The selection is cleared afterwards either way.
     * Nothing is done when no row is selected.
     */
    fun removeOrHideSelected() {
        if (selectedPosition == -1) {
            return
        }

        // Turns the selected adapter position into a list index before removal, so the header
        // offset is accounted for.
        val dataPosition = toDataPosition(selectedPosition)
        when (getItems()[dataPosition].blockID) {
            BLOCK_ID_CUSTOM, BLOCK_ID_SPLIT_LINE, BLOCK_ID_QR_CODE -> {
                getItems().removeAt(dataPosition)
            }

            else -> {
                getItems()[dataPosition].hide = true
            }
        }
        // Called after the list or a hide flag changes and before the selection is reset.
        refreshVisibleCount()

        setSelectedPosition(-1)
    }

    fun getSelectedPosition() = selectedPosition

    /**
     * Returns null when nothing is selected; otherwise the item behind the selected adapter
     * position.
     */
    fun getSelectedItem() = if (selectedPosition == -1) null else getItems()[toDataPosition(selectedPosition)]

    /**
     * Clearing selectedHolder means that the next onItemSelected does not un-highlight a holder
     * that may now show a different item.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        selectedHolder = null
    }

    /** Rebinds the selected row, if any, with the given payload. */
    fun notifySelectedItemChanged(payload: Any?) {
        if (selectedPosition != -1) notifyItemChanged(selectedPosition, payload)
    }

    /* 重新定位选中的位置 */
    fun remapSelectedPosition(position: Int) {
        // Counts visible items at list indexes 0..position, which equals the adapter position of
        // that item because the header takes position 0. For example, with items [visible, hidden,
        // visible] and position 2 the count is 2, the third adapter row. A negative position
        // selects 0.
        var p = 0
        if (position >= 0) {
            for (index in 0..position) {
                if (isVisible(getItems()[index])) {
                    p++
                }
            }
        }
        setSelectedPosition(p)
    }

    /**
     * A move is refused with a toast when the dragged row or the target row is the order-id bar
     * code block, so that block keeps its place. Any other move goes to the base class.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        val fromEntity = getItems()[toDataPosition(fromPosition)]
        val toEntity = getItems()[toDataPosition(toPosition)]
        if (fromEntity.blockID == BLOCK_ID_ORDER_ID_BAR_CODE) {
            ToastUtils.showToast(getContext(),"条形码不支持调整排序", Toast.LENGTH_SHORT)
        } else if (toEntity.blockID == BLOCK_ID_ORDER_ID_BAR_CODE) {
            ToastUtils.showToast(getContext(),"不支持调整排序到条形码底部", Toast.LENGTH_SHORT)
        } else {
            super.onItemMove(fromPosition,toPosition)
        }
    }

    /**
     * A null hide flag is not equal to false, so only items with hide explicitly false count as
     * visible.
     */
    override fun isVisible(item: PrintItem) = item.hide == false

    /**
     * Drops the header row before the base class maps the position, so adapter position 1 is asked
     * for as position 0.
     */
    override fun toDataPosition(position:Int):Int{
        return super.toDataPosition(position - 1)
    }

    /**
     * A selected row records itself and its block id for onItemSelected, gets the highlighted
     * background and shows its name, edit and translate icons. An unselected row hides them and
     * turns white. The bar code block never shows edit or translate, even when selected.
     */
    private fun highlightHolder(holder: ItemHolder, selected: Boolean, blockId: String?) {
        holder.apply {
            if (selected) {
                selectedHolder = holder
                selectedBlockId = blockId
                container.backgroundResource = R.drawable.shape_3e86f8
                CommonUtils.setVisibleOrGone(blockNameView, true)
                CommonUtils.setVisibleOrGone(editIcon, true)
                CommonUtils.setVisibleOrGone(translateIcon, true)
            } else {
                CommonUtils.setVisibleOrGone(editIcon, false)
                CommonUtils.setVisibleOrGone(translateIcon, false)
                CommonUtils.setVisibleOrGone(blockNameView, false)
                container.backgroundColor = Color.WHITE
            }
            // Runs after the selected and unselected branches, so it overrides the icons shown
            // there for the bar code block.
            if (BLOCK_ID_ORDER_ID_BAR_CODE == blockId){
                CommonUtils.setVisibleOrGone(editIcon, false)
                CommonUtils.setVisibleOrGone(translateIcon, false)
            }
        }
    }

    /**
     * Builds the food table in order: header columns, then basket rows, then the optional total
     * row, then the optional discount list. The column widths from the header are reused by all
     * later parts. item.food must be non-null for a food block.
     */
    private fun bindFoodForm(holder: FoodFormHolder, position: Int) {
        val item = getItems()[position]
        val food = item.food!!
        // Columns whose hide flag is null or true are left out. totalWidth sums the 58mm widths or
        // the 80mm widths of the columns that remain.
        val head = (food.foodHead ?: emptyList()).filter { it.hide == false }
        var totalWidth = 0
        if (is58Width) {
            head.forEach { totalWidth += (it.width ?: 0) }
        } else {
            head.forEach { totalWidth += (it.width80 ?: 0) }
        }

        // With no visible columns nothing is bound, and earlier views left in this container keep
        // their content.
        if (head.isEmpty()) {
            return // 没有菜品
        }

        val formColumns = buildFormColumns(holder.formTitleLayout,item, head, totalWidth)
        bindBasketList(holder.foodList,item, formColumns)
        // The total row shows only when the total object holds a hide key whose value reads as
        // false; a missing key gives null and the row is hidden.
        if (food.total?.get(KEY_HIDE)?.asBoolean == false) {
            bindFormTotal(holder.formTotalContainer,item,formColumns)
            holder.formTotalLayout.visibility = View.VISIBLE
        } else {
            holder.formTotalLayout.visibility = View.GONE
        }

        // The discount section shows only when discount exists and its hide flag is explicitly
        // false.
        if (food.discount?.hide == false) {
            bindFoodDiscount(item,holder,totalWidth)
            holder.discountLayout.visibility = View.VISIBLE
        } else {
            holder.discountLayout.visibility = View.GONE
        }
    }

    /**
     * Sets the bold flag to 1 only when isbload equals 1, and sizes the title from the discount's
     * font level. Discount columns are scaled against the food header totalWidth, so they share
     * the food table's scale.
     */
    private fun bindFoodDiscount(item: PrintItem, holder: FoodFormHolder, totalWidth: Int) {
        val tv = holder.discountTitleView
        val food = item.food!!
        val isbload = if (food.discount?.isbload == 1) 1 else 0
        val fontSize = fontSizeForLevel(food.discount?.fontsize)
        setTextStyle(tv, Gravity.CENTER, isbload, fontSize, getContext().getString(R.string.discount))
        holder.discountList.layoutManager = LinearLayoutManager(getContext())
        holder.discountList.adapter = DiscountAdapter(getContext(),item, totalWidth, is58Width)
    }

    /**
     * Reuses the row's TextViews: it adds views until there is one per column, then fills the
     * first count views and hides any extras left from a wider earlier bind. Each cell takes its
     * width and gravity from formColumns and its text from the total object by column name, with
     * "" when the key is missing.
     */
    private fun bindFormTotal(layout: LinearLayout, item: PrintItem, formColumns: FormColumns) {
        val count = formColumns.widths!!.size
        while (layout.childCount < count) {
            layout.addView(TextView(getContext()).apply {
                includeFontPadding = false
                setTextColor(Color.BLACK)
            })
        }
        val childCount = layout.childCount
        layout.run {
            for (index in 0 until childCount) {
                val tvName = getChildAt(index) as TextView
                if (index < count) {
                    tvName.run {
                        val key = formColumns.names!![index]
                        val text = item.food!!.total?.get(key)?.asString ?: ""
                        width = formColumns.widths!![index]
                        val gravity = formColumns.alignments!![index]
                        val isbload = if (item.isbload == 1) 1 else 0
                        val fontSize = fontSizeForLevel(item.fontsize)
                        setTextStyle(tvName, gravity, isbload, fontSize, text)
                        visibility = View.VISIBLE
                    }
                } else {
                    tvName.visibility = View.GONE // 超过了列数，隐藏起来
                }
            }
        }
    }

    /**
     * Each bind creates a new layout manager and BasketAdapter for the nested list.
     */
    private fun bindBasketList(view: RecyclerView, item: PrintItem, formColumns: FormColumns) {
        view.layoutManager = LinearLayoutManager(getContext())
        view.adapter = BasketAdapter(getContext(),item, formColumns)
    }

    /* @param totalWidth 所有列宽度之和 */
    private fun buildFormColumns(layout: LinearLayout, item: PrintItem, head: List<FoodFormColumn>, totalWidth: Int): FormColumns {
        // Grows the header's TextView pool to one view per visible column; views left over from an
        // earlier, wider header are hidden, not removed.
        val count = head.size
        while (layout.childCount < count) {
            layout.addView(TextView(getContext()).apply {
                includeFontPadding = false
                setTextColor(Color.BLACK)
            })
        }
        val childCount = layout.childCount
        // Three parallel arrays of the same length as head, so index i describes the same column
        // in all three.
        val formColumns = FormColumns().apply {
            widths = IntArray(count)
            alignments= IntArray(count)
            names = Array(count) { "" }
        }
        layout.run {
            for (index in 0 until childCount) {
                val tvName = getChildAt(index) as TextView
                if (index < count) {
                    tvName.run {
                        val nameModel = head[index]
                        // Each column gets its share of the full row width: widths 2, 1, 1 with
                        // totalWidth 4 on the 58mm layout give 127dp, 63.5dp and 63.5dp, which are
                        // then converted to pixels.
                        val widthDp = if (is58Width) {
                            this@TicketNoticeTemplateAdapter.getContext().dpToPx((nameModel.width ?: 0) * 254F / totalWidth)
                        } else {
                            this@TicketNoticeTemplateAdapter.getContext().dpToPx((nameModel.width80 ?: 0) * 350F / totalWidth)
                        }

                        formColumns.widths!![index] = widthDp
                        // Strips the "foodHead-" prefix so the name can be used as a key into food
                        // and total JSON objects; a name without the prefix is kept whole.
                        formColumns.names!![index] = nameModel.name!!.substringAfter("foodHead-")
                        width = widthDp

                        val gravity = gravityFromAlign(nameModel.alignment)
                        formColumns.alignments!![index] = gravity
                        val isbload = if (item.isbload == 1) 1 else 0
                        val fontSize = fontSizeForLevel(item.fontsize)
                        setTextStyle(tvName, gravity, isbload, fontSize, nameModel.customtext ?: "")
                        visibility = View.VISIBLE
                    }
                } else {
                    tvName.visibility = View.GONE // 超过了列数，隐藏起来
                }
            }
        }

        return formColumns
    }

    /**
     * Each bind creates a new ExtraAdapter over the item's extras.
     */
    private fun bindExtraList(view: RecyclerView, position: Int) {
        val item = getItems()[position]
        view.layoutManager = LinearLayoutManager(getContext())
        view.adapter = ExtraAdapter(getContext(),item)
    }

    /**
     * Alignment, bold flag and font level come from the item; the text is customtext followed by
     * example, or by nothing when example is null.
     */
    private fun bindTextView(tv: TextView, position: Int) {
        val item = getItems()[position]
        val gravity = gravityFromAlign(item.alignment)
        val isbload = if (item.isbload == 1) 1 else 0
        val fontSize = fontSizeForLevel(item.fontsize)
        setTextStyle(tv, gravity, isbload, fontSize, item.customtext + (item.example ?: ""))
    }

    /**
     * Lists discount sample rows, one JsonObject per row, with cells laid out from discount.line.
     * It requires item.food.discount to be non-null, which bindFoodForm checks before building it.
     */
    class DiscountAdapter(
        context: Context,
        private val item: PrintItem,
        private val totalWidth: Int,
        private val is58Width: Boolean,
    ) :
        BaseListAdapter<JsonObject, DiscountRowHolder>(context) {

        init {
            items = (item.food!!.discount!!.example ?: emptyList()).toMutableList()
        }

        /**
         * Each row reuses and grows its TextView pool the same way bindFormTotal does, hiding
         * cells beyond the number of discount columns.
         */
        override fun onBindViewHolder(holder: DiscountRowHolder, position: Int) {
            val discount = item.food!!.discount!!
            val columns = discount.line ?: emptyList()
            val count = columns.size

            fun bindRow(row: JsonObject) {
                while (holder.rowLayout.childCount < count) {
                    holder.rowLayout.addView(TextView(context).apply {
                        includeFontPadding = false
                        setTextColor(Color.BLACK)
                    })
                }
                val childCount = holder.rowLayout.childCount
                for (index in 0 until childCount) {
                    val tv = holder.rowLayout.getChildAt(index) as TextView
                    if (index < count) {
                        tv.run {
                            val nameModel = columns[index]
                            // Strips the "discount-" prefix to get the JSON key of the row value;
                            // a missing key shows "".
                            val key = nameModel.name!!.substringAfter("discount-")
                            val text = row[key]?.asString ?: ""
                            if (is58Width) {
                                // Width is the column's share of totalWidth; totalWidth is the
                                // food header sum, not the sum of the discount columns.
                                width = this@DiscountAdapter.context.dpToPx((nameModel.width ?: 0) * 254F / totalWidth)
                            } else {
                                width = this@DiscountAdapter.context.dpToPx((nameModel.width80 ?: 0) * 350F / totalWidth)
                            }

                            val gravity = gravityFromAlign(nameModel.alignment)
                            val isbload = if (discount.isbload == 1) 1 else 0 // 加粗
                            val fontSize = fontSizeForLevel(discount.fontsize) // 文字大小
                            setTextStyle(tv, gravity, isbload, fontSize, text)
                            visibility = View.VISIBLE
                        }
                    } else {
                        tv.visibility = View.GONE
                    }
                }
            }

            bindRow(items[position])
        }

        /**
         * Inflates one discount row; the row's LinearLayout receives the cell TextViews.
         */
        override fun onCreateViewHolder(group: ViewGroup, i:Int): DiscountRowHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_ticket_notice_template_discount_row, group, false)
            return DiscountRowHolder(view)
        }
    }

    /**
     * Holds the LinearLayout that DiscountAdapter fills with one TextView per discount column.
     */
    class DiscountRowHolder(view: View) : ViewHolder(view) {
        val rowLayout: LinearLayout = view.findViewById(R.id.llDiscountRow)!!
    }

    /**
     * Lists the food's sample baskets; each basket shows an optional centred title and nests a
     * FoodRowAdapter for its foods, passing the shared FormColumns down.
     */
    class BasketAdapter(
        context: Context,
        private val item: PrintItem,
        private val formColumns: FormColumns,
    ) : BaseListAdapter<FoodFormBasket, BasketHolder>(context) {

        init {
            // Fails with a null error if item.food is null; a null example list becomes an empty
            // list.
            items = (item.food!!.example ?: emptyList()).toMutableList()
        }

        override fun onBindViewHolder(holder: BasketHolder, position: Int) {
            val basket = items[position]
            // The basket name is shown only when foodBasketFlag is true; a null flag hides the
            // title.
            if (basket.foodBasketFlag == true) {
                val isbload = if (item.isbload == 1) 1 else 0 // 加粗
                val fontSize = fontSizeForLevel(item.fontsize) // 文字大小
                setTextStyle(holder.basketTitle, Gravity.CENTER, isbload, fontSize, basket.basketName ?: "")
                holder.basketTitle.visibility = View.VISIBLE
            } else {
                holder.basketTitle.visibility = View.GONE
            }

            // A basket without foods hides its nested list; otherwise a new FoodRowAdapter is
            // attached on every bind.
            if (basket.foods.isNullOrEmpty()) {
                holder.foodsInBasket.visibility = View.GONE
            } else {
                holder.foodsInBasket.visibility = View.VISIBLE
                holder.foodsInBasket.layoutManager = LinearLayoutManager(context)
                holder.foodsInBasket.adapter = FoodRowAdapter(context, item,
                    basket.foods ?: emptyList(),
                    formColumns)
            }
        }

        override fun onCreateViewHolder(group: ViewGroup, i:Int): BasketHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_ticket_notice_template_food_basket, group, false)
            return BasketHolder(view)
        }
    }

    /**
     * Holds the basket title and the nested list of food rows.
     */
    class BasketHolder(view: View) : ViewHolder(view) {
        val basketTitle = view.findViewById<TextView>(R.id.tvBasket)!!
        val foodsInBasket = view.findViewById<RecyclerView>(R.id.rlvFoodsInBasket)!!
    }

    /**
     * Renders one sample food per row in a RelativeLayout, placing each column's value using the
     * widths, alignments and key names from FormColumns.
     */
    class FoodRowAdapter(
        context: Context,
        private val item: PrintItem,
        foods: List<JsonObject>,
        private val formColumns: FormColumns,
    ) : BaseListAdapter<JsonObject, FoodRowHolder>(context) {

        init {
            items = foods.toMutableList()
        }

        override fun onBindViewHolder(holder: FoodRowHolder, position: Int) {
            val food = items[position] // JsonObject
            // The number of table columns; row children beyond it, including any that come from
            // the inflated layout, are hidden in the loop below.
            val childCount = formColumns.widths!!.size
            fun bindRow() {
                // New TextViews align their bottom with child 0, so the row layout must already
                // have at least one child.
                while (holder.rowLayout.childCount < childCount) {
                    val layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    // Because RelativeLayout children overlap, each column's view starts at the
                    // row's left edge and is shifted by padding below.
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, holder.rowLayout.getChildAt(0).id)
                    holder.rowLayout.addView(TextView(context), layoutParams)
                }
                // Both flags are compared with the string "false"; null or any other value is
                // treated as hidden.
                val hideSkuName = item.food?.hideSkuName
                val hideSpecs = item.food?.hideSpecs
                for (index in 0 until holder.rowLayout.childCount) {
                    val tv = holder.rowLayout.getChildAt(index) as TextView
                    if (index < childCount) {
                        tv.run {
                            val key = formColumns.names!![index]
                            var text = food[key]?.asString ?: ""
                            // Appends a fixed size label to the food name when SKU names are not
                            // hidden.
                            if (key == "foodName" && hideSkuName == "false") {
                                text += "[大份]"
                            }
                            // The left offset is the sum of the earlier column widths: with widths
                            // [100, 50, 60], column 2 gets a 150px offset, a 210px width and 150px
                            // of left padding, so its text fills the 60px of its own column.
                            val leftMargin = formColumns.widths!!
                                .filterIndexed { i, _ -> i < index }.sum()

                            width = leftMargin + formColumns.widths!![index]
                            leftPadding = leftMargin
                            val gravity = formColumns.alignments!![index]
                            val isbload = if (item.isbload == 1) 1 else 0
                            val fontSize = fontSizeForLevel(item.fontsize)
                            setTextStyle(tv, gravity, isbload, fontSize, text)
                            visibility = View.VISIBLE
                        }
                    } else {
                        tv.visibility = View.GONE
                    }
                }
                // Runs after the loop, so the attribute view's visibility follows hideSpecs even
                // if the loop hid or showed it.
                if (hideSpecs == "false") {
                    holder.rowLayout.findViewById<TextView>(R.id.mAttribute)!!.visibility = View.VISIBLE
                } else {
                    holder.rowLayout.findViewById<TextView>(R.id.mAttribute)!!.visibility = View.GONE
                }
            }

            bindRow()
        }

        override fun onCreateViewHolder(group: ViewGroup, i:Int): FoodRowHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_ticket_notice_template_food_row, group, false)
            return FoodRowHolder(view)
        }
    }

    class FoodRowHolder(view: View) : ViewHolder(view) {
        val rowLayout = view.findViewById<RelativeLayout>(R.id.rlFoodFormRow)!!
    }

    /**
     * Lists the item's extra entries as separate text lines. Alignment, bold flag and font level
     * come from the parent item, and the text comes from each extra.
     */
    class ExtraAdapter(context:Context,private val item: PrintItem) : BaseListAdapter<PrintItemExtra, ExtraTextHolder>(context) {

        init {
            items = (item.extra ?: emptyList()).toMutableList()
        }

        override fun onBindViewHolder(holder: ExtraTextHolder, position: Int) {
            val it = items[position]
            // Style comes from the parent item, not from the extra, so every line of a block looks
            // the same.
            val gravity = gravityFromAlign(item.alignment)
            val isbload = if (item.isbload == 1) 1 else 0
            val fontSize = fontSizeForLevel(item.fontsize)
            setTextStyle(holder.textView, gravity, isbload, fontSize, it.customtext + (it.example ?: ""))
        }

        override fun onCreateViewHolder(group: ViewGroup, i:Int): ExtraTextHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_ticket_notice_template_text, group, false)
            return ExtraTextHolder(view)
        }
    }

    class ExtraTextHolder(view: View) : ViewHolder(view) {
        val textView = view.findViewById<TextView>(R.id.tv)!!
    }

    /**
     * Item row holder; as an ItemStateListener it moves the highlight when a row becomes active
     * and records the new selected position when that state ends.
     */
    inner class ItemHolder(view: View) : ViewHolder(view), ItemStateListener {
        val editIcon: ImageView = view.findViewById(R.id.ivEdit)!!
        val translateIcon: ImageView = view.findViewById(R.id.ivTranslate)!!
        val container: RelativeLayout = view.findViewById(R.id.rlContainer)!!
        val blockNameView: TextView = view.findViewById(R.id.tvBlockName)!!      // 模块名称
        val textView: TextView = view.findViewById(R.id.text)!!                  // 文本
        val groupTextList: RecyclerView = view.findViewById(R.id.rlvGroupText)!! // 多个文本
        val lineView: View = view.findViewById(R.id.vLine)!!                     // 分割线
        val foodContainer: View = view.findViewById(R.id.llFood)!!               // 菜品表单
        val qrCodeView: ImageView = view.findViewById(R.id.mQrCodeIV)!!          // 二维码
        val barCodeView: ImageView = view.findViewById(R.id.mBarCodeIV)!!        // 条形码

        override fun onItemSelected() {
            // The block id is read from the current adapter position when the holder has one, else
            // from the last recorded selection, so the bar code rule in highlightHolder still
            // applies.
            val blockId = if (adapterPosition != RecyclerView.NO_POSITION) getItems()[toDataPosition(adapterPosition)].blockID else selectedBlockId
            // Un-highlights the previously selected holder before this one is highlighted, so at
            // most one row looks selected.
            if (selectedPosition != -1) {
                selectedHolder?.let {
                    highlightHolder(it, false,selectedBlockId)
                }
            }
            highlightHolder(this@ItemHolder, true,blockId)
        }

        /**
         * Stores this row's layout position as the selection, so the selection follows the row to
         * wherever it now sits.
         */
        override fun onItemClear() {
            selectedPosition = layoutPosition
        }
    }

    /**
     * Wraps the views of the food form inside an item row's food container; it is created anew on
     * each bind and is not a RecyclerView holder.
     */
    class FoodFormHolder(view: View) {
        /* 菜品表单，标题 */
        val formTitleLayout: LinearLayout = view.findViewById(R.id.llFormTitle)!!
        /* 菜品表单，单品 */
        val foodList: RecyclerView = view.findViewById(R.id.rlvFoods)!!
        /* 计价部分，价格部分 */
        val formTotalLayout: LinearLayout = view.findViewById(R.id.llFormTotal)!!
        /* 计价部分，总计 */
        val formTotalContainer: LinearLayout = view.findViewById(R.id.llFormTotalContainer)!!
        /* 计价部分，优惠 */
        val discountLayout: LinearLayout = view.findViewById(R.id.llDiscount)!!
        /* 优惠标题 */
        val discountTitleView: TextView = view.findViewById(R.id.tvDiscount)!!
        /* 优惠列表 */
        val discountList: RecyclerView = view.findViewById(R.id.rlvDiscounts)!!
    }

    /**
     * Column layout shared by the food header, total row and food rows: pixel widths, Gravity
     * values and JSON key names, all in the same column order. buildFormColumns fills it, and the
     * other parts read it with !!.
     */
    class FormColumns {
        var widths: IntArray? = null
        var alignments: IntArray? = null
        var names: Array<String>? = null
    }

    /**
     * Header row; only its container width is set on bind.
     */
    class HeaderHolder(view: View) : ViewHolder(view) {
        val rlContainer: View = view.findViewById(R.id.rlContainer)!!
    }

    /**
     * Footer row; only its container width is set on bind.
     */
    class FooterHolder(view: View) : ViewHolder(view) {
        val rlContainer: View = view.findViewById(R.id.rlContainer)!!
    }

    /**
     * View types for the header, footer and item rows, plus the block ids and JSON key that the
     * bind and move logic tests against.
     */
    companion object {
        private val TYPE_HEADER = 1
        private val TYPE_FOOTER = 2
        private val TYPE_ITEM = 3

        /**
         * Block ids for the blocks that get special handling; custom, split-line and QR blocks are
         * the ones removeOrHideSelected deletes rather than hides.
         */
        private const val BLOCK_ID_CUSTOM = "custom"
        private const val BLOCK_ID_SPLIT_LINE = "splitLine"
        private const val BLOCK_ID_QR_CODE = "qrCodeBlock"
        private const val BLOCK_ID_FOOD = "foodBlock"
        private const val BLOCK_ID_ORDER_ID_BAR_CODE = "orderIdbarCode"

        private const val KEY_HIDE = "hide"
    }
}
