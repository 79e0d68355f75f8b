/*
 * Turns recognized menu entries into dishes. onCreate builds one editable row per entry, and
 * loadFoodClass leads to showFoodClasses, which selects the first category by default. save sends
 * the filled rows not yet saved through batchAddFood, and showBatchAddResult records which of them
 * succeeded. menus, savedMenus and pendingMenus carry that state between attempts, so a retry
 * sends only the rows that still failed or were incomplete.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.widget.EditText
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.request.AddShopFoodReq
import com.pelvatix.shop.data.protocol.response.BatchAddFoodResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.shop.data.protocol.response.RecognizeMenuResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.FoodBatchPresenter
import com.pelvatix.shop.presenter.view.ShopBatchAddFoodView
import kotlinx.android.synthetic.main.activity_edit_food.*
import org.json.JSONArray
import org.json.JSONObject

/**
 * The dishes recognized from a menu photo ("info"), each name and price editable, added in one
 * batch to the chosen category.
 */
@Route(path = "/hualalapay_shop/edit_food")
class EditFoodActivity : BaseMvpActivity<FoodBatchPresenter>(), ShopBatchAddFoodView {

    @Autowired(name = "info")
    @JvmField
    var info: RecognizeMenuResponse? = null

    /**
     * Empty until showFoodClasses runs. Until then, tapping the category row does nothing.
     */
    private var classes: List<QueryShopFoodClassResponse.Records> = emptyList()
    private var category: QueryShopFoodClassResponse.Records? = null
    /**
     * Index i is the entry shown by child i of mFoodLL, which save relies on. The rows must be
     * mFoodLL's only children, in order.
     */
    private val menus = ArrayList<RecognizeMenuResponse.Menus>()
    /**
     * Entries the server accepted. They are compared by identity, so two entries with equal fields
     * are tracked separately.
     */
    private val savedMenus = ArrayList<RecognizeMenuResponse.Menus>()
    /**
     * The entries sent in the last batch, checked when its result arrives.
     */
    private var pendingMenus: List<RecognizeMenuResponse.Menus> = emptyList()

    override fun initPresenter() {
        DaggerShopComponent.builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build().visit(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_food)
        mHeaderBar.setTitleText("编辑菜品")
        mHeaderBar.setRightText("保存")
        // Null entries are dropped. A null info or a null menu list gives no rows.
        info?.menus?.filterNotNull()?.let { menus.addAll(it) }
        // Each row edits its menu entry in place.
        for (menu in menus) {
            val row = LayoutInflater.from(this).inflate(R.layout.item_edit_food, mFoodLL, false)
            val nameEt = row.findViewById<EditText>(R.id.mFoodNameET)!!
            val priceEt = row.findViewById<EditText>(R.id.mFoodPriceET)!!
            nameEt.setText(menu.name ?: "")
            priceEt.setText(menu.price ?: "")
            // The tag keeps both fields so save can read them by position without finding the
            // views again.
            row.tag = Pair(nameEt, priceEt)
            mFoodLL.addView(row)
        }
        mClassifyRL.setOnClickListener {
            if (classes.isNotEmpty()) {
                // The dialog's item index maps straight back into classes.
                AlertDialog.Builder(this)
                        .setItems(classes.map { it.foodCategoryName ?: "" }.toTypedArray()) { _, which -> showCategory(classes[which]) }
                        .show()
            }
        }
        mHeaderBar.rightView.setOnClickListener { save() }
        presenter.loadFoodClass(PreferenceStore.getInt("groupID").toString(), PreferenceStore.getString("shopId"))
    }

    private fun showCategory(records: QueryShopFoodClassResponse.Records?) {
        category = records
        mClassifyTv.text = records?.foodCategoryName ?: ""
    }

    private fun save() {
        val c = category
        if (c == null) {
            showToast("请选择菜品分类")
            return
        }
        val groupId = PreferenceStore.getInt("groupID").toString()
        val shopId = PreferenceStore.getString("shopId")
        val foods = ArrayList<AddShopFoodReq.Food>()
        val added = ArrayList<RecognizeMenuResponse.Menus>()
        val others = ArrayList<RecognizeMenuResponse.Menus>()
        for (i in menus.indices) {
            // The cast holds only because onCreate tagged every row with a pair of EditTexts.
            @Suppress("UNCHECKED_CAST")
            val row = mFoodLL.getChildAt(i).tag as Pair<EditText, EditText>
            val (nameEt, priceEt) = row
            val menu = menus[i]
            // A saved entry is skipped before its fields are read, so later edits to that row are
            // ignored.
            if (savedMenus.any { it === menu }) continue
            // The trimmed text is written back into the entry, so the edits carry over to the next
            // attempt.
            menu.name = nameEt.text.toString().trim()
            menu.price = priceEt.text.toString().trim()
            // An entry missing a name or a price is not sent. It goes to others.
            if (menu.name.isNullOrEmpty() || menu.price.isNullOrEmpty()) {
                others.add(menu)
                continue
            }
            added.add(menu)
            val unit = if (menu.unit.isNullOrEmpty()) "份" else menu.unit
            // The single unit entry uses the price as both price and vipPrice. For example, "12"
            // with no unit gives one entry with unit "份", price "12" and vipPrice "12".
            val units = JSONArray().put(JSONObject().put("unit", unit).put("price", menu.price).put("vipPrice", menu.price))
            // Same field values as a dish added by voice (RecordDialogActivity), in constructor order.
            foods.add(AddShopFoodReq.Food(groupId, shopId, c.foodOnlineCategoryName, c.foodCategoryKey, c.foodOnlineCategoryKey,
                    c.foodCategoryID, c.foodOnlineCategoryID, 0, menu.name, unit, menu.price, 0, null, null,
                    null, null, null, units.toString(), "1", null, c.departmentKey, 0,
                    null, null, null, null, null, null, null, null, null, "0",
                    null, null, "0", 1, 1, 0, null, null,
                    "0", "0", "0", "1", null, null, null, null, null))
        }
        // When every row is empty or already saved, nothing is sent.
        if (foods.isEmpty()) {
            showToast("请填写菜品名称和价格")
            return
        }
        // BatchAddFoodReq sends the first argument as departmentKey.
        pendingMenus = added
        // A null department key is sent as an empty string.
        presenter.batchAddFood(c.departmentKey ?: "", foods, added, others)
    }

    override fun showFoodClasses(response: QueryShopFoodClassResponse) {
        classes = response.records ?: emptyList()
        // The first category is chosen only if the user has not picked one. With no classes the
        // label is empty and save stays blocked.
        if (category == null) showCategory(classes.firstOrNull())
    }

    override fun showBatchAddResult(response: BatchAddFoodResponse, foods: ArrayList<RecognizeMenuResponse.Menus>,
                                    addedFoods: ArrayList<RecognizeMenuResponse.Menus>) {
        EventBus.getInstance().post(Event("tag_refresh_order_list"))
        // The status update with "16" runs only when the "caippu" preference is true.
        if (PreferenceStore.getBoolean("caippu")) {
            presenter.updateFoodStatus(PreferenceStore.getString("shopId"), "16")
        }
        // Success is matched by name: a result with a non-empty message counts as failed. If two
        // entries share a name and one fails, both stay unsaved. With null results nothing is
        // marked as saved.
        response.results?.let { results ->
            val failedNames = results.filter { !it.message.isNullOrEmpty() }.map { it.foodName }
            savedMenus.addAll(pendingMenus.filter { it.name !in failedNames })
        }
        val failures = response.results?.filter { !it.message.isNullOrEmpty() }?.joinToString("\n") { "${it.foodName}: ${it.message}" }
        // For example, success "3" and failure "1" show "成功3个，失败1个" followed by one "name:
        // message" line per failed dish.
        showToast("成功${response.success ?: "0"}个，失败${response.failure ?: "0"}个" + if (failures.isNullOrEmpty()) "" else "\n$failures")
        // Any failure count other than "0" keeps the screen open, so the user can fix the rows and
        // save again without sending the saved ones twice.
        if (response.failure.isNullOrEmpty() || response.failure == "0") finish()
    }
}
