/*
 * Lets the user pick dishes for one side group. The category list on the left loads first, then
 * the first category's dishes are fetched page by page into the right list, and ticking a row's
 * checkbox adds or removes a SideFoodRes.FoodInfo in selectedFoods. The presenter hands data back
 * through showFoodClasses and showFoodList. The category adapter, the food adapter and the paging
 * callbacks all share categoryId, pageNo, hasMore and checkedMap. The header's right button sends
 * the selection back to the caller as the activity result.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodInfoListResponse
import com.pelvatix.shop.data.protocol.response.SideFoodRes
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.ShopFoodClassPresenter
import com.pelvatix.shop.presenter.view.ShopFoodListView
import com.pelvatix.shop.ui.view.refreshlist.CustomDragListView
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import app.util.ImageLoader
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_select_food.*

import java.util.Collections

/**
 * 选择单个菜品
 */
@Route(path = "/hualalapay_shop/select_food")
class SelectFoodActivity : BaseMvpActivity<ShopFoodClassPresenter>(), ShopFoodListView,
    XListView.XListViewListener, CustomDragListView.OnDragChangeListener {

    /**
     * Incoming group, filled by the ARouter injector. Its foodInfo seeds selectedFoods in
     * initView, and its position is echoed back in the result.
     */
    @JvmField
    @Autowired(name = "side_group_info")
    var sideGroupInfo: SideFoodRes? = null//套餐的食物信息的实体
    /**
     * Right-hand dish list. It is created in initView, so showFoodList and the category click both
     * guard against null.
     */
    var rightAdapter: FoodListAdapter? = null
        private set
    private var leftAdapter: BaseAdapter? = null
    /**
     * Set in showFoodList from the page header and read by onRefresh and onLoadMore to decide
     * whether to request the next page.
     */
    private var hasMore = false
    /**
     * Page of dishes to request next. It is reset to 1 on a category click, and showFoodList
     * replaces the rows on page 1 and appends them otherwise.
     */
    private var pageNo: Int = 1
    private var pageSize: Int = 100
    /**
     * Category whose dishes are being shown. It drives the highlight in CategoryAdapter and the
     * query in loadFoodList.
     */
    var categoryId: String = ""
    var categoryName: String = ""
    /**
     * 当前选择的食物
     */
    val selectedFoods: ArrayList<SideFoodRes.FoodInfo> = ArrayList()
    @JvmField
    @Autowired(name = "source")
    var source: String? = null
    /**
     * Checkbox state keyed by row position, not by dish. It is cleared on a category change,
     * because positions then point to different dishes.
     */
    var checkedMap: HashMap<Int, Boolean> = HashMap()//右菜单栏的cb的选中状态
        private set
    /**
     * When this is null or empty, loadFoodClasses sends "1" instead.
     */
    @JvmField
    @Autowired(name = "from")
    var from: String? = "0"
    /**
     * Row index of the highlighted category, or -1. CategoryAdapter updates it while binding and
     * uses it to style the rows next to it.
     */
    var selectedPosition: Int = -1
    /**
     * Builds the Dagger component, injects this activity into it, and then binds the presenter to
     * this view so its callbacks reach showFoodClasses and showFoodList.
     */
    override fun initPresenter() {
        val builder = DaggerShopComponent.builder()
        builder.setBaseModule(initSwipeBack())
        builder.setBaseModule(OrderServiceConverter())
        builder.build().visit(this)
        presenter.setView(this)
    }

    /**
     * Wires the dish list for paging and drag callbacks and sets the return button. It also copies
     * any previously chosen dishes into selectedFoods, so earlier choices show as ticked.
     */
    private fun initView() {
        rightAdapter = FoodListAdapter(this)
        mPagerListView.setAdapter(rightAdapter)
        mPagerListView.setOnChangeListener(this)
        mPagerListView.setDragResponseMS(100)
        mPagerListView.setOnOff(false)
        mPagerListView.setXListViewListener(this)
        mPagerListView.setPullLoadEnable(true)
        mPagerListView.setEmptyView(mEmptyLL)
        // Packs the caller's group position and the current selectedFoods into a new SideFoodRes,
        // returns it under "side_group_info" with RESULT_OK, and closes the screen.
        mHeaderBar.getRightView().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val sideFoodRes =
                    SideFoodRes(sideGroupInfo?.position, selectedFoods)
                val intent = Intent()
                intent.putExtra("side_group_info", sideFoodRes)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
        //初始化 已选数据
        if (sideGroupInfo != null) {
            // Each incoming item is added as the same object, so later removals match on
            // foodID/itemID rather than on identity.
            if (sideGroupInfo!!.foodInfo != null) {
                for (item in sideGroupInfo!!.foodInfo!!) {
                    selectedFoods.add(item)
                }
            }
        }
    }

    /**
     * 获取食物类型
     */
    private fun loadFoodClasses() {
        // Group and shop IDs come from stored preferences. The group ID is sent as a string.
        val groupId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        presenter.queryShopFoodClass(
            groupId.toString(),
            shopId,
            if (from.isNullOrEmpty()) "1" else from!!
        )
    }

    /**
     * 查询菜品信息
     */
    private fun loadFoodList() {
        // Requests page pageNo of size pageSize for the current categoryId. Results arrive in
        // showFoodList.
        val groupId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        presenter.queryShopFoodInfoList(
            groupId.toString(),
            shopId,
            null,
            categoryId,
            pageNo,
            pageSize
        )
    }

    /**
     * The view must be set up before loading starts, because the category callback fills adapters
     * that initView creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_food)
        //初始化Selected
        initView()
        loadFoodClasses()
    }

    /**
     * Binds the categories and selects the first one. Its dishes are requested only when its ID is
     * non-empty. A null or empty list hides the content and shows the empty view instead.
     */
    override fun showFoodClasses(response: QueryShopFoodClassResponse) {
        if (response.records != null) {
            if (response.records.size > 0) {
                leftAdapter =
                    CategoryAdapter(this, response.records, R.layout.item_my_order_left_list)
                left_listview.setAdapter(leftAdapter)
                //默认加载第一页
                if (!response.records.get(0).foodCategoryID.isNullOrEmpty()) {
                    // Setting categoryId before the request makes the first row highlighted when
                    // CategoryAdapter binds it.
                    categoryId = response.records.get(0).foodCategoryID.toString()
                    loadFoodList()
                }
                if (!response.records.get(0).foodCategoryName.isNullOrEmpty()) {
                    categoryName = response.records.get(0).foodCategoryName.toString()
                }
                mLL.setVisibility(View.VISIBLE)
                mEmpty.setVisibility(View.GONE)
            } else {
                mLL.setVisibility(View.GONE)
                mEmpty.setVisibility(View.VISIBLE)
            }
        } else {
            mLL.setVisibility(View.GONE)
            mEmpty.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Reads paging from the header, then replaces the rows on page 1 or appends them on later
     * pages, after grouping. The title shows the category name with the header's total, or 0 when
     * the header is incomplete.
     */
    override fun showFoodList(response: QueryShopFoodInfoListResponse) {
        //构造数据
        var totalNum: Long = 0
        if (rightAdapter != null) {
            if (response.pageHeader != null) {
                // Example: pageNo 1, pageSize 100, totalSize 250 gives 100 < 250, so hasMore is
                // true. On page 3, 300 < 250 is false. All three fields must be present, or
                // hasMore keeps its old value.
                if (!response.pageHeader.pageNo.isNullOrEmpty()
                    && !response.pageHeader.pageSize.isNullOrEmpty()
                    && !response.pageHeader.totalSize.isNullOrEmpty()
                ) {
                    totalNum =
                        response.pageHeader.totalSize!!.toLong()
                    hasMore = response.pageHeader.pageNo!!.toLong() * response.pageHeader.pageSize!!.toLong() < response.pageHeader.totalSize!!.toLong()
                    if (response.pageHeader.totalSize!!.toLong() == 0L) {
                        rightAdapter!!.getItems().clear()
                        rightAdapter!!.notifyDataSetChanged()
                    }
                }
            }
            if (response.records != null) {
                if (response.records.size > 0) {
                    if (pageNo == 1) {
                        rightAdapter!!.setItems(groupRecords(response.records))
                        rightAdapter!!.notifyDataSetChanged()
                    } else {
                        rightAdapter!!.addRecords(groupRecords(response.records))
                        rightAdapter!!.notifyDataSetChanged()
                    }
                    mTitle.setVisibility(View.VISIBLE)
                    mTitle.setText("${categoryName}(" + totalNum.toString() + ")")
                } else {
                    mTitle.setVisibility(View.GONE)
                }
            } else {
                mTitle.setVisibility(View.GONE)
            }
        }
    }


    /**
     * 构造套餐数据
     */
    private fun groupRecords(data: List<QueryShopFoodInfoListResponse.Records>): ArrayList<QueryShopFoodInfoListResponse.Records> {
        // Records are kept in the order received. Filtering for set meals happens last, in both
        // branches.
        val mRecords: ArrayList<QueryShopFoodInfoListResponse.Records> = ArrayList()
        if (!source.isNullOrEmpty()) {
            //获取数据列表里的foodid
            val foodIdList: ArrayList<String> = ArrayList()
            // data is non-empty here, because showFoodList only calls this when records.size > 0.
            var foodId = if (data[0].foodID.isNullOrEmpty()) "" else data[0].foodID
            if (!foodId.isNullOrEmpty()) {
                foodIdList.add(foodId)
            }
            // A new ID is recorded whenever it differs from the one just seen, so records for one
            // dish are expected to be adjacent. For example, foodIDs [A, A, B] give [A, B].
            for (item in data) {
                if (!item.foodID.isNullOrEmpty()) {
                    if (item.foodID != foodId) {
                        foodIdList.add(item.foodID.toString())
                        foodId = item.foodID
                    }
                }
            }
            val groupFoodList: ArrayList<ArrayList<QueryShopFoodInfoListResponse.Records>> =
                ArrayList()
            // Collects every record with that foodID, one record per specification.
            for (item in foodIdList) {
                val foodInfo = ArrayList<QueryShopFoodInfoListResponse.Records>()
                for (record in data) {
                    if (item == record.foodID) {//显示不同规格
                        foodInfo.add(record)
                    }
                }
                groupFoodList.add(foodInfo)
            }
            // For [A(12), A(9.5), B]: the first A record gets isMutiSpec 1 with priceList ["12",
            // "9.5"] and both units. B gets isMutiSpec 0. Only the first record of each group is
            // kept.
            for (item in groupFoodList) {
                if (item.size == 1) {
                    item.get(0).isMutiSpec = 0//非多规格
                    mRecords.add(item.get(0))
                } else {
                    val priceList: ArrayList<String> = ArrayList()
                    val unitList: ArrayList<String> = ArrayList()
                    for (record in item) {
                        if (!record.price.isNullOrEmpty()) {
                            priceList.add(record.price!!)
                        }
                        if (!record.unit.isNullOrEmpty()) {
                            unitList.add(record.unit!!)
                        }
                    }
                    item.get(0).isMutiSpec = 1//多规格菜品
                    item.get(0).priceList = priceList
                    item.get(0).unitList = unitList
                    mRecords.add(item.get(0))
                }
            }
        } else {
            // With no source, no grouping is done, and every record is shown as a single
            // specification.
            for (record in data) {
                record.isMutiSpec = 0//非多规格
                mRecords.add(record)
            }
        }
        //过滤套餐菜品
        val mLists: ArrayList<QueryShopFoodInfoListResponse.Records> = ArrayList()
        // Only rows with isSetFood == 1 are dropped. A null flag counts as not a set meal.
        for (item in mRecords) {
            if (item.isSetFood != null) {
                if (item.isSetFood != 1) {
                    mLists.add(item)
                }
            } else {
                mLists.add(item)
            }
        }
        return mLists
    }

    /**
     * Requests the next page only when hasMore is true. The refresh indicator is stopped right
     * away in either case.
     */
    override fun onRefresh() {
        //刷新各个数据
        if (hasMore) {
            pageNo++
            loadFoodList()
        }
        mPagerListView.stopRefresh()
    }

    /**
     * With nothing more to load, the footer shows its "no more" state instead. The load-more
     * indicator is always stopped one second later.
     */
    override fun onLoadMore(footer: XListViewFooter?) {
        if (hasMore) {
            pageNo++
            loadFoodList()
        } else {
            if (footer != null) {
                footer.showNoMore()
            }
        }
        // Handler() binds to the calling thread's looper, so stopLoadMore runs on the thread that
        // received this callback.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                mPagerListView.stopLoadMore()
            }
        }, 1000)
    }

    //拖拽换位置
    override fun onMove(from: Int, to: Int) {
    }

    /**
     * The drag callbacks are implemented but do nothing. setOnOff(false) in initView is the switch
     * passed to the list.
     */
    override fun onDragEnd() {
    }

    /**
     * Left category list. Each row's click switches categoryId and reloads page 1 of dishes.
     */
    inner class CategoryAdapter(
        context: Context,
        datas: List<QueryShopFoodClassResponse.Records>,
        layoutId: Int
    ) :
        CommonAdapter<QueryShopFoodClassResponse.Records>(context, datas, layoutId) {
        /**
         * The row text falls back to an empty string when the name is missing.
         */
        override fun convert(holder: ViewHolder, item: QueryShopFoodClassResponse.Records, position: Int) {
            if (item != null) {
                if (!item.foodCategoryName.isNullOrEmpty()) {
                    holder.setText(R.id.mName, item.foodCategoryName)
                } else {
                    holder.setText(R.id.mName, "")
                }
            } else {
                holder.setText(R.id.mName, "")
            }
            // The listener is attached on every bind, so a recycled row always acts on the item it
            // currently shows.
            holder.getView<RelativeLayout>(R.id.mRL).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (item != null) {
                        if (item.foodCategoryName != null) {
                            categoryName = item.foodCategoryName.toString()
                        }
                        if (item.foodCategoryID != null) {
                            //清除checkbox状态
                            checkedMap.clear()
                            // checkedMap was cleared just above, and the old rows are removed
                            // before the new request, so ticks from the previous category do not
                            // appear on new positions.
                            categoryId = item.foodCategoryID.toString()
                            notifyDataSetChanged()
                            // This notifyDataSetChanged applies to the category adapter itself, so
                            // the highlight moves to the clicked row.
                            pageNo = 1
                            if (rightAdapter != null) {
                                if (rightAdapter!!.getItems() != null) {
                                    rightAdapter!!.getItems().clear()
                                }
                            }
                            rightAdapter?.notifyDataSetChanged()

                            loadFoodList()
                        }
                    }

                }

            })
            // The selected row is white. With selectedPosition 3, row 2 gets the right_bottom
            // drawable, row 4 gets right_top, and all other rows get #F5F5F5.
            if (categoryId == item.foodCategoryID) {
                holder.getView<TextView>(R.id.mName).setTextColor(Color.parseColor("#FF9B2A"))
                holder.getView<RelativeLayout>(R.id.mRL).setBackgroundColor(Color.parseColor("#FFFFFF"))
                selectedPosition = position
            } else if (selectedPosition != -1 && selectedPosition - 1 == position) {
                holder.getView<TextView>(R.id.mName).setTextColor(Color.parseColor("#666666"))
                holder.getView<RelativeLayout>(R.id.mRL)
                    .setBackgroundResource(R.drawable.ffffff_9999_right_bottom)
            } else if (selectedPosition != -1 && selectedPosition + 1 == position) {
                holder.getView<TextView>(R.id.mName).setTextColor(Color.parseColor("#666666"))
                holder.getView<RelativeLayout>(R.id.mRL)
                    .setBackgroundResource(R.drawable.ffffff_9999_right_top)
            } else {
                holder.getView<TextView>(R.id.mName).setTextColor(Color.parseColor("#666666"))
                holder.getView<RelativeLayout>(R.id.mRL)
                    .setBackgroundColor(Color.parseColor("#F5F5F5"))
            }
        }
    }

    /**
     * Right dish list. It renders each record's image, type tag, price and checkbox, and mirrors
     * checkbox changes into selectedFoods and checkedMap.
     */
    inner class FoodListAdapter(context: Context) :
        PagerListAdapter<QueryShopFoodInfoListResponse.Records>(context) {
        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_select_food_right_list
        }

        /**
         * Reuses the FoodViewHolder stored in the view's tag. Any exception while binding is
         * printed, and the view is returned anyway.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            var holder: FoodViewHolder? = null
            if (convertView.tag != null) {
                holder = convertView.tag as FoodViewHolder
            }
            if (holder == null) {
                holder = FoodViewHolder(convertView)
                convertView.tag = holder
            }
            try {
                val record = getItem(position)
                if (record != null) {
                    if (!record.imgePath.isNullOrEmpty()) {
                        var imgUrl = record.imgePath!!
                        // Relative image paths get a fixed base prepended. Paths already starting
                        // with "http", in any case, are used as they are.
                        if (!imgUrl.startsWith("http", true)) {
                            imgUrl =
                                "http://res.example/" + imgUrl
                        }
                        ImageLoader.loadImage(mContext, imgUrl, holder.getPicView(), R.drawable.hxb_default_img)
                    } else {
                        holder.getPicView().setImageResource(R.drawable.hxb_default_img)
                    }
                    if (record.foodName != null) {
                        holder.getNameView().setText(record.foodName)
                    }
                    // The tag shows "套餐" for set meals, "多规格" for grouped multi-spec dishes, and
                    // is hidden otherwise.
                    if (record.isSetFood != null) {
                        if (record.isSetFood == 1) {
                            holder.getTypeView().setText("套餐")
                            holder.getTypeView().setVisibility(View.VISIBLE)
                        } else {
                            if (record.isMutiSpec != null) {
                                if (record.isMutiSpec == 1) {
                                    holder.getTypeView().setText("多规格")
                                    holder.getTypeView().setVisibility(View.VISIBLE)
                                } else {
                                    holder.getTypeView().setVisibility(View.GONE)
                                }
                            } else {
                                holder.getTypeView().setVisibility(View.GONE)
                            }
                        }
                    } else {
                        if (record.isMutiSpec != null) {
                            if (record.isMutiSpec == 1) {
                                holder.getTypeView().setText("多规格")
                                holder.getTypeView().setVisibility(View.VISIBLE)
                            } else {
                                holder.getTypeView().setVisibility(View.GONE)
                            }
                        } else {
                            holder.getTypeView().setVisibility(View.GONE)
                        }
                    }
                    // Grouped dishes show their lowest price as a starting price. For example,
                    // priceList ["12", "9.5"] sorts to [9.5, 12.0] and shows "¥9.5/起".
                    if (record.isMutiSpec == 1) {
                        //取得最小的价格作为起售价
                        val priceList = ArrayList<Double>()
                        if (record.priceList != null) {
                            for (item in record.priceList!!) {
                                if(!item.isNullOrEmpty()){
                                    priceList.add(item.toDouble())
                                }
                            }
                        }
                        // The comparator returns 1 when o1 > o2 and -1 otherwise, which gives
                        // ascending order.
                        Collections.sort(priceList,PriceComparator())
                        holder.getPriceView().setText("¥" + priceList.get(0).toString() + "/起")
                    } else {
                        // A single price shows only when both price and unit are present, and the
                        // text is cleared first so recycled rows do not keep an old value.
                        holder.getPriceView().setText("")
                        if (!record.price.isNullOrEmpty()) {
                            if (!record.unit.isNullOrEmpty()) {
                                holder.getPriceView().setText("¥" + record.price + "/" + record.unit)
                            }
                        }

                    }

                    //初始化菜单checkbox状态
                    if (selectedFoods != null) {
                        // When source is set, each row stands for a whole dish group, so a foodID
                        // match is enough. Otherwise the specific itemID must match too.
                        for (item in selectedFoods) {
                            if (source.isNullOrEmpty()) {
                                if (item.foodID == record.foodID && item.itemID == record.itemID) {
                                    checkedMap?.put(position, true)
                                }
                            } else {//若数据已经构造过套餐数据，则直接判断foodid即可
                                if (item.foodID == record.foodID) {
                                    checkedMap?.put(position, true)
                                }
                            }
                        }
                    }
                    // Ticking builds a FoodInfo from the record and appends it to selectedFoods.
                    // Unticking removes the matching entries, using the same foodID/itemID rule as
                    // above.
                    holder.getCheckBox().setOnClickListener(object : android.view.View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (holder.getCheckBox().isChecked()) {
                                checkedMap?.put(position, true)
                                //将菜品加入到selectedFoods中(过滤无数据的菜品)
                                if (record != null) {
                                    val foodInfo = SideFoodRes.FoodInfo(
                                        record.foodKey,
                                        record.foodID,
                                        record.itemID,
                                        record.foodName,
                                        record.price,
                                        record.unit,
                                        record.itemID,
                                        record.foodEstimateCost,
                                        record.number,
                                        record.addPrice,
                                        record.fulfilledPrice,
                                        record.selected,
                                        record.limitCount,
                                        record.key,
                                        null
                                    )
                                    selectedFoods.add(foodInfo)
                                }
                            } else {
                                //将菜品从selectedFoods中移除
                                try {
                                    if (selectedFoods != null) {
                                        for (item in selectedFoods) {
                                            if (record != null) {
                                                if (source.isNullOrEmpty()) {
                                                    if (item.foodID == record.foodID && item.itemID == record.itemID) {
                                                        selectedFoods.remove(item)
                                                    }
                                                } else {
                                                    if (item.foodID == record.foodID) {
                                                        selectedFoods.remove(item)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                checkedMap?.remove(position)
                            }
                        }

                    })
                    //checkbox 选中状态
                    if (checkedMap != null && checkedMap.containsKey(position)) {
                        // The checkbox is always set from checkedMap here, so a recycled view
                        // never keeps the previous row's tick.
                        holder.getCheckBox().setChecked(true)
                    } else {
                        holder.getCheckBox().setChecked(false)
                    }
                    //分割线
                    if (dataList.size - 1 == position) {
                        // The last row hides its divider.
                        holder.getDivider().setVisibility(View.GONE)
                    } else {
                        holder.getDivider().setVisibility(View.VISIBLE)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return convertView
        }

        /**
         * Appends later pages. The caller has to call notifyDataSetChanged afterwards.
         */
        fun addRecords(nRecords: List<QueryShopFoodInfoListResponse.Records>) {
            dataList.addAll(nRecords)
        }

        /**
         * Looks up the row's child views once and keeps them in the view's tag, so rebinding does
         * not search again.
         */
        private inner class FoodViewHolder(view: View) {
            private val selectCb: CheckBox = view.findViewById(R.id.mSelectCb)!!
            private val picImage: ImageView = view.findViewById(R.id.mPic)!!
            private val nameTv: TextView = view.findViewById(R.id.mNameTv)!!
            private val typeTv: TextView = view.findViewById(R.id.mTypeTv)!!
            private val priceTv: TextView = view.findViewById(R.id.mPriceTv)!!
            private val divider: View = view.findViewById(R.id.mDivider)!!
            fun getDivider(): View {
                return divider
            }

            fun getNameView(): TextView {
                return nameTv
            }

            fun getPicView(): ImageView {
                return picImage
            }

            fun getPriceView(): TextView {
                return priceTv
            }

            fun getCheckBox(): CheckBox {
                return selectCb
            }

            fun getTypeView(): TextView {
                return typeTv
            }

        }

        /**
         * Ascending order for the starting price shown on multi-spec rows.
         */
        inner class PriceComparator: Comparator<Double> {
            override fun compare(o1: Double?, o2: Double?): Int {
                return if (o1!!.compareTo(o2!!) >0){
                    1
                }else{
                    -1
                }
            }
        }
    }

}
