/*
 * Shows a ranked list of food sales for the stored shop, requested through RankSalePresenter and
 * drawn by the inner RankFoodAdapter. onCreate inflates the layout, asks for data sorted by sales
 * count descending, then wires the listeners. The header's right button opens a filter screen with
 * the current FilteringFoodList, and onActivityResult stores the returned filter, fetches again
 * and refreshes the labels. Sort state lives in sellNumSort and moneySort, and after any column
 * click exactly one of them is non-null. Results come back through onRankSaleFoodLoaded, which
 * switches between the list and the empty layout.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dexafree.materialList.view.ExpandableHeightListView
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.provider.common.data.FilteringFoodList
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.RankSaleFoodResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.RankSalePresenter
import com.pelvatix.shop.presenter.view.RankSaleFoodCallback
import com.kotlin.base.widgets.HeaderBar
import app.util.PreferenceStore
import java.math.BigDecimal
import java.util.Calendar

@Route(path = "/hualalapay_shop/food_sell_report")
class FoodSellReportActivity : BaseMvpActivity<RankSalePresenter>(), RankSaleFoodCallback {

	/**
	 * A non-empty ranking list replaces the whole contents of rankList and gets a new adapter on
	 * every load. A null or empty list shows mEmptyLL and hides the list view.
	 */
	override fun onRankSaleFoodLoaded(rankSaleFoodResponse: RankSaleFoodResponse) {
		rankSaleFoodResponse.rankingVOList?.let {
			if (it.size > 0) {
				findViewById<LinearLayout>(R.id.mEmptyLL).visibility = View.GONE
				findViewById<ExpandableHeightListView>(R.id.listView).visibility = View.VISIBLE
				rankList.clear()
				rankList.addAll(it)
				rankAdapter = RankFoodAdapter(this, rankList, R.layout.item_rank_list)
				findViewById<ExpandableHeightListView>(R.id.listView).adapter = rankAdapter
			} else {
				findViewById<LinearLayout>(R.id.mEmptyLL).visibility = View.VISIBLE
				findViewById<ExpandableHeightListView>(R.id.listView).visibility = View.GONE
			}
		} ?: run {
			findViewById<LinearLayout>(R.id.mEmptyLL).visibility = View.VISIBLE
			findViewById<ExpandableHeightListView>(R.id.listView).visibility = View.GONE
		}
	}

	/**
	 * Rebuilt on each successful load, so it always wraps the latest rankList.
	 */
	private var rankAdapter: BaseAdapter? = null
	private val rankList: ArrayList<RankSaleFoodResponse.RankingVOList> = ArrayList()
	/**
	 * Stays null until the filter screen is opened or returns a result. While it is null,
	 * fetchRankData asks for today only.
	 */
	var filteringFoodList: FilteringFoodList? = null
	/**
	 * Starts as "desc", so the first fetch from onCreate sorts by sales count with no money sort.
	 */
	var sellNumSort: String? = "desc"
	var moneySort: String? = null

	private fun initListeners() {
		findViewById<HeaderBar>(R.id.mHeaderBar).rightView.text = "筛选"
		findViewById<HeaderBar>(R.id.mHeaderBar).rightView.setOnClickListener {
			// A default filter is built only on the first open, from CommonUtils helpers applied
			// to the current time, with no food lists or selection.
			if (filteringFoodList == null) {
				filteringFoodList = FilteringFoodList(
						CommonUtils.formatMonthBoundary(Calendar.getInstance(), 0, 0),
						CommonUtils.formatMonthBoundary(Calendar.getInstance(), 0, 1),
						CommonUtils.getMonthOffsetMinuteStart(0),
						CommonUtils.getCurrentMinuteEnd(), null, null, null)
			}
			// The request code and extra key must match the checks in onActivityResult, or the
			// returned filter is ignored.
			ARouter.getInstance()
					.build("/hualalapay_shop/fill_food")
					.withSerializable("filtering_account_food_list", filteringFoodList)
					.navigation(this, 1012)
		}
		updateFilterText()
		findViewById<TextView>(R.id.mSellNumTv).setOnClickListener {
			// If the sales column is not active, it becomes active as "desc" and money sorting is
			// cleared. Otherwise it flips between "desc" and "asc", so repeated clicks go desc →
			// asc → desc.
			if (sellNumSort.isNullOrEmpty()) {
				sellNumSort = "desc"
				moneySort = null
				findViewById<TextView>(R.id.mSellNumTv).text = "销量(份)↓"
				findViewById<TextView>(R.id.mSellNumTv).setTextColor(Color.parseColor("#FF9B2A"))
				findViewById<TextView>(R.id.mSellMoneyTv).text = "销售总额(元)"
				findViewById<TextView>(R.id.mSellMoneyTv).setTextColor(Color.parseColor("#333333"))
			} else {
				if (sellNumSort == "desc") {
					sellNumSort = "asc"
					findViewById<TextView>(R.id.mSellNumTv).text = "销量(份)↑"
				} else {
					sellNumSort = "desc"
					findViewById<TextView>(R.id.mSellNumTv).text = "销量(份)↓"
				}
				findViewById<TextView>(R.id.mSellNumTv).setTextColor(Color.parseColor("#FF9B2A"))
				findViewById<TextView>(R.id.mSellMoneyTv).text = "销售总额(元)"
				findViewById<TextView>(R.id.mSellMoneyTv).setTextColor(Color.parseColor("#333333"))
				moneySort = null
			}
			// Sends the new pair at once. Only one sort field is non-null here.
			fetchRankData(sellNumSort, moneySort)
		}
		findViewById<TextView>(R.id.mSellMoneyTv).setOnClickListener {
			// Mirrors the sales-count handler: it activates money sorting as "desc" or flips its
			// direction, and clears sellNumSort.
			if (moneySort.isNullOrEmpty()) {
				moneySort = "desc"
				sellNumSort = null
				findViewById<TextView>(R.id.mSellMoneyTv).text = "销售总额(元)↓"
				findViewById<TextView>(R.id.mSellMoneyTv).setTextColor(Color.parseColor("#FF9B2A"))
				findViewById<TextView>(R.id.mSellNumTv).text = "销量(份)"
				findViewById<TextView>(R.id.mSellNumTv).setTextColor(Color.parseColor("#333333"))
			} else {
				if (moneySort == "desc") {
					moneySort = "asc"
					findViewById<TextView>(R.id.mSellMoneyTv).text = "销售总额(元)↑"
				} else {
					moneySort = "desc"
					findViewById<TextView>(R.id.mSellMoneyTv).text = "销售总额(元)↓"
				}
				findViewById<TextView>(R.id.mSellMoneyTv).setTextColor(Color.parseColor("#FF9B2A"))
				findViewById<TextView>(R.id.mSellNumTv).text = "销量(份)"
				findViewById<TextView>(R.id.mSellNumTv).setTextColor(Color.parseColor("#333333"))
				sellNumSort = null
			}
			fetchRankData(sellNumSort, moneySort)
		}
	}

	private fun updateFilterText() {
		val filter = filteringFoodList
		if (filter == null) {
			findViewById<TextView>(R.id.mAccoutDatentervalITv).text =
					CommonUtils.formatMonthDateBoundary(Calendar.getInstance(), 0, 0) + " ~ " +
							CommonUtils.formatMonthDateBoundary(Calendar.getInstance(), 0, 1)
			findViewById<TextView>(R.id.mFoodName).text = "全部"
		} else {
			// Only the text before the first space of each display time is shown. A value like "ab
			// cd" shows "ab", and a value with no space shows an empty side.
			val displayStart = filter.displayStartTime.orEmpty()
			val displayEnd = filter.displayEndTime.orEmpty()
			// If either display time is empty, the date label keeps whatever text it had.
			if (displayStart.isNotEmpty() && displayEnd.isNotEmpty()) {
				val startDisplay = when {
					displayStart.contains(" ") -> displayStart.split(" ").getOrElse(0) { "" }
					else -> ""
				}
				val endDisplay = when {
					displayEnd.contains(" ") -> displayEnd.split(" ").getOrElse(0) { "" }
					else -> ""
				}
				findViewById<TextView>(R.id.mAccoutDatentervalITv).text = "$startDisplay~$endDisplay"
			}
			val selectIndex = filter.selectFoodIndex
			if (selectIndex == null) {
				findViewById<TextView>(R.id.mFoodName).text = "全部"
			} else {
				// Index 0 in the selection means all foods. A specific name is shown only when
				// foodNameList has more than one entry and the selection is non-empty. Otherwise
				// the label is left unchanged.
				if (selectIndex.contains(0)) {
					findViewById<TextView>(R.id.mFoodName).text = "全部"
				} else {
					if ((filter.foodNameList?.size ?: 0) > 1) {
						if (selectIndex.isNotEmpty()) {
							filter.foodNameList?.get(selectIndex[0])?.let {
								if (it.isNotEmpty()) {
									findViewById<TextView>(R.id.mFoodName).text = it
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Nothing is requested when the stored shopId is null or empty. groupId is read as an int and
	 * sent as a string.
	 */
	private fun fetchRankData(sellNumSort: String?, moneySort: String?) {
		val groupId = PreferenceStore.getInt("groupID")
		val shopId = PreferenceStore.getString("shopId")
		if (shopId.isNullOrEmpty()) return
		val filter = filteringFoodList
		if (filter == null) {
			val startDay = CommonUtils.getTodayCompact()
			val endDay = CommonUtils.getTodayCompact()
			presenter.rankSaleFood(groupId.toString(), shopId, null, startDay, endDay, sellNumSort, moneySort)
		} else {
			val startTime = filter.displayStartTime.orEmpty()
			val endTime = filter.displayEndTime.orEmpty()
			// With a filter set, an empty start or end display time skips the request entirely.
			if (startTime.isEmpty() || endTime.isEmpty()) return
			val compactStart = toCompactDate(startTime)
			val compactEnd = toCompactDate(endTime)
			val selectFoodIndex = filter.selectFoodIndex
			// Food selection follows the same rules as the label in updateFilterText. A null
			// selection, or one containing 0, asks for all foods with a null key.
			if (selectFoodIndex == null || selectFoodIndex.contains(0)) {
				presenter.rankSaleFood(groupId.toString(), shopId, null, compactStart, compactEnd, sellNumSort, moneySort)
			} else if ((filter.foodKeyList?.size ?: 0) > 1) {
				// When there is more than one key, only the first selected index is used. An empty
				// selection or an empty key sends no request.
				if (selectFoodIndex.isNotEmpty()) {
					val key = filter.foodKeyList?.get(selectFoodIndex[0])
					if (!key.isNullOrEmpty()) {
						presenter.rankSaleFood(groupId.toString(), shopId, key, compactStart, compactEnd, sellNumSort, moneySort)
					}
				}
			} else {
				presenter.rankSaleFood(groupId.toString(), shopId, null, compactStart, compactEnd, sellNumSort, moneySort)
			}
		}
	}

	// Joins the first three "-" separated parts, keeping only two characters of the third
	fun toCompactDate(displayTime: String): String {
		// Any failure gives "", for example fewer than three parts or a third part shorter than
		// two characters. "ab-cd-ef gh" becomes "abcdef".
		return try {
			if (displayTime.isNotEmpty()) {
				val parts = displayTime.split("-")
				parts[0] + parts[1] + parts[2].substring(0, 2)
			} else ""
		} catch (e: Exception) {
			""
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_food_sell_report)
		// The first fetch uses the default sort and a null filter, so it covers only today.
		fetchRankData(sellNumSort, moneySort)
		initListeners()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// updateFilterText runs for any result with data, even when the filter extra is absent.
		if (requestCode == 1012 && data != null) {
			val scene = data.getSerializableExtra("filtering_account_food_list")
			if (scene != null) {
				// Replaces the whole filter. The current sort fields are kept for the new fetch.
				filteringFoodList = scene as FilteringFoodList
				fetchRankData(sellNumSort, moneySort)
			}
			updateFilterText()
		}
	}

	/**
	 * The Dagger component injects this activity's dependencies, and setView then routes presenter
	 * callbacks to onRankSaleFoodLoaded.
	 */
	override fun initPresenter() {
		DaggerShopComponent
				.builder()
				.setBaseModule(initSwipeBack())
				.setOrderServiceConverter(OrderServiceConverter())
				.build()
				.visit(this)
		presenter.setView(this)
	}

	inner class RankFoodAdapter(context: Context, list: List<RankSaleFoodResponse.RankingVOList>, layoutId: Int) :
			CommonAdapter<RankSaleFoodResponse.RankingVOList>(context, list, layoutId) {

		/**
		 * Each row shows the food name (empty if missing), the sale count with its share, and the
		 * sale amount.
		 */
		override fun convert(viewHolder: ViewHolder, entity: RankSaleFoodResponse.RankingVOList, position: Int) {
			if (entity.foodName.isNullOrEmpty().not()) {
				viewHolder.setText(R.id.mFoodNameTv, entity.foodName)
			} else {
				viewHolder.setText(R.id.mFoodNameTv, "")
			}
			var saleCount = 0
			// A missing or non-integer saleCount is shown as 0.
			try {
				saleCount = if (entity.saleCount.isNullOrEmpty().not()) Integer.parseInt(entity.saleCount) else 0
			} catch (e: Exception) {
			}
			var formatSaleRate = "0%"
			// Rates of 1 or more go through formatTwoDecimals, and rates below 1 through
			// formatMoney, with "%" appended. For example, "12.5" takes the first branch. A parse
			// failure leaves "0%".
			try {
				if (entity.foodSaleRate.isNullOrEmpty().not()) {
					formatSaleRate = if (BigDecimal(entity.foodSaleRate).compareTo(BigDecimal("1")) >= 0) {
						CommonUtils.formatTwoDecimals(entity.foodSaleRate) + "%"
					} else {
						CommonUtils.formatMoney(entity.foodSaleRate) + "%"
					}
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
			viewHolder.setText(R.id.mSellNumTv, "$saleCount($formatSaleRate)")
			// Amounts of 1 or more use formatTwoDecimals. Smaller or missing amounts go to
			// formatMoney, including an empty string, because of the short-circuit.
			val formatSaleAmount = if (entity.saleAmount.isNullOrEmpty().not() &&
					BigDecimal(entity.saleAmount).compareTo(BigDecimal("1")) >= 0) {
				CommonUtils.formatTwoDecimals(entity.saleAmount)
			} else {
				CommonUtils.formatMoney(entity.saleAmount)
			}
			viewHolder.setText(R.id.mSellMoneyTv, formatSaleAmount)
		}
	}
}
