/*
 * Lets the user assign taste groups to a batch of foods, or choose the other mode, and submits the
 * change through the presenter. Each resume queries remarks of type "30". The loaded callback
 * merges the records into one row per group, with note names joined by "/". Row checkboxes add and
 * remove group IDs in selectedGroupIngIds, and the adapter also reads that list to redraw its
 * checks. The OK button turns the selected groups into a JSON detail list and a comma-joined
 * remark, then sends them. A successful update returns RESULT_OK and closes the screen.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.CheckBox
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewTasteReq.BatchUpdatedFields
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewTasteReq.FoodIDs
import com.pelvatix.shop.data.protocol.response.QueryFoodRemarkResponse
import com.pelvatix.shop.data.protocol.response.TasteListResponse
import com.pelvatix.shop.data.protocol.response.TasteResponse
import com.pelvatix.shop.presenter.FoodTastePresenter
import com.pelvatix.shop.presenter.view.FoodNewTasteCallback
import app.util.PreferenceStore
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.activity_set_taste.*
import org.json.JSONArray
import org.json.JSONObject

@Route(path = "/hualalapay_shop/set_taste")
class SetTastActivity : BaseMvpActivity<FoodTastePresenter>(), FoodNewTasteCallback {

  @JvmField
  @Autowired(name = "info")
  var foodIds: ArrayList<FoodIDs>? = null
  /**
   * Rebuilt from the current selection on every OK click and read only inside that handler.
   */
  var taste_list: TasteListResponse? = null

  /**
   * Shared by the row click listener, which writes it, and by the OK handler and the row binding,
   * which read it.
   */
  val selectedGroupIngIds = ArrayList<String>()
  /**
   * The adapter holds this same list object, so loaded data must clear and refill it in place
   * rather than reassign it.
   */
  var tastes = ArrayList<TasteResponse>()
  private var adapter: BaseAdapter? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_set_taste)
    initViews()
  }

  //初始化页面组件
  private fun initViews() {
    // The two checkboxes act as a radio pair: checking one unchecks the other, and unchecking one
    // while the other is off re-checks it, so exactly one stays checked.
    mClearTasteCK.setOnCheckedChangeListener { _, isChecked ->
      if (isChecked) {
        mAutoTasteCK.isChecked = false
        mTasteList.visibility = View.INVISIBLE
        mItemLl.visibility = View.VISIBLE
      } else {
        if (!mAutoTasteCK.isChecked) {
          mClearTasteCK.isChecked = true
        }
      }
    }
    mAutoTasteCK.setOnCheckedChangeListener { _, isChecked ->
      if (isChecked) {
        mClearTasteCK.isChecked = false
        mTasteList.visibility = View.VISIBLE

        // The item area shows only when there are taste rows to pick from.
        if (tastes.size > 0) {
          mItemLl.visibility = View.VISIBLE
        } else {
          mItemLl.visibility = View.GONE
        }
      } else {
        if (!mClearTasteCK.isChecked) {
          mAutoTasteCK.isChecked = true
        }
      }
    }
    mOK.setOnClickListener {
      // An empty selection is rejected only in auto mode, so the clear mode can submit with
      // nothing selected.
      if (mAutoTasteCK.isChecked && selectedGroupIngIds.size == 0) {
        this.showToast("请选择口味")
      } else {
        // Example: tastes for groups G1 and G2 with only G2 selected gives a single-entry list for
        // G2.
        val qualifiedTastes = tastes.filter { selectedGroupIngIds.contains(it.groupIngID) }
            .map { TasteListResponse.TasteList(notesName = it.notesName, groupIngID = it.groupIngID, groupName = it.groupName) }
        taste_list = TasteListResponse(ArrayList(qualifiedTastes))
        var detailListJson: String? = null
        val addtion_atlist = if (taste_list != null) {
          val answerRemarkList = JSONArray()
          var remark: String? = ""
          taste_list?.list?.forEach { t ->
            if (!t.notesName.isNullOrEmpty() && !t.groupName.isNullOrEmpty()) {
              val answerRemarkInfo = JSONObject()
              answerRemarkInfo.put("groupName", t.groupName)
              answerRemarkInfo.put("notesType", "30")
              answerRemarkInfo.put("additionSingle", "2")
              answerRemarkInfo.put("additionMust", "0")
              //detailList
              val detailList = JSONArray()
              // Example: notesName "Mild/Hot" gives two detail entries and appends "Mild,Hot," to
              // the remark.
              if (t.notesName?.contains("/") == true) {
                val notes = t.notesName!!.split("/")
                for (notes_item in notes) {
                  val listItem = JSONObject()
                  listItem.put("notesName", notes_item)
                  listItem.put("isDefault", "0")
                  detailList.put(listItem)
                  remark += notes_item + ","
                }
              } else {
                val listItem = JSONObject()
                listItem.put("notesName", t.notesName)
                listItem.put("isDefault", "0")
                detailList.put(listItem)
                remark += t.notesName + ","
              }
              answerRemarkInfo.put("detailList", detailList)
              answerRemarkList.put(answerRemarkInfo)
            }
          }

          // With no qualifying groups this is "[]" while the remark ends up null.
          detailListJson = answerRemarkList.toString()
          // Drops the trailing comma, so "Mild,Hot," becomes "Mild,Hot".
          if (!remark.isNullOrEmpty()) {
            if (remark!!.substring(remark!!.length - 1, remark!!.length).contains(",")) {
              remark = remark!!.substring(0, remark!!.length - 1)
            }
          }

          if (remark.isNullOrEmpty()) {
            remark = null
          }

          remark
        } else {
          null
        }

        // "1" is sent only in clear mode; auto mode sends null.
        val isDefault = if (mClearTasteCK.isChecked) "1" else null
        val batchUpdatedFields = BatchUpdatedFields(detailListJson, null, null, addtion_atlist, isDefault)
        val userId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        if (foodIds != null) {
          // Copies the entries into a new list, which goes to the presenter instead of the
          // activity field.
          val foodIds: ArrayList<FoodIDs> = ArrayList();
          this.foodIds?.forEach { foodId ->
            foodIds.add(foodId)
          }
          presenter.updateFoodTaste("$userId", shopId, foodIds, batchUpdatedFields)
        } else {
          showToast("foodIDs不能为空")
        }
      }
    }

    adapter = TasteAdapter(this, tastes, R.layout.item_set_taste_list)
    mTasteList.adapter = adapter
    mTasteList.emptyView = mEmptyLL
  }

  /**
   * The Dagger component injects the presenter, and setView links callbacks to this activity
   * before any query runs.
   */
  override fun initPresenter() {
    val builder = DaggerShopComponent.builder()
    builder.setBaseModule(initSwipeBack())
    builder.setConverter(OrderServiceConverter())
    builder.build().visit(this)
    presenter.setView(this)
  }


  /**
   * Reloads on every resume, before the superclass call, so returning to the screen refreshes the
   * list.
   */
  override fun onResume() {
    loadTasteList()
    super.onResume()
  }

  /**
   * Example: records (G1,a), (G1,b), (G2,c) produce rows ("a/b", G1) and ("c", G2). A new group
   * row starts whenever groupIngID differs from the previous record, so one group split across
   * non-adjacent records yields repeated rows with the same joined names. A null or empty result
   * leaves tastes unchanged.
   */
  override fun onFoodNewTasteRemarkLoaded(response: QueryFoodRemarkResponse) {
    if (response.records != null && response.records.size > 0) {
      val groupItemList: MutableList<TasteResponse> = mutableListOf()
      var groupID = response.records[0].groupIngID
      val groupName = response.records[0].groupName
      groupItemList.add(TasteResponse("", groupID, groupName))
      response.records?.forEach {
        if (groupID != it.groupIngID) {
          groupID = it.groupIngID
          groupItemList.add(TasteResponse("", groupID, it.groupName))
        }
      }
      tastes.clear()
      groupItemList.forEach {
        val groupID = it.groupIngID
        val groupName = it.groupName
        var notesName = ""
        response.records?.forEach {
          if (groupID == it.groupIngID) {
            notesName = when {
              notesName.isNullOrEmpty() -> it.notesName!!
              else -> notesName + "/" + it.notesName
            }
          }
        }

        tastes.add(TasteResponse(notesName, groupID, groupName))
      }
    }
    adapter?.notifyDataSetChanged()
    // List visibility follows the auto checkbox, whether the load produced data or not.
    if (mAutoTasteCK.isChecked) {
      mTasteList.visibility = View.VISIBLE
    } else {
      mTasteList.visibility = View.INVISIBLE
    }

  }

  /**
   * On failure nothing happens and the screen stays open.
   */
  override fun onNewTasteBatchUpdated(success: Boolean, fields: BatchUpdatedFields) {
    if (success) {
      showToast("修改成功")
      setResult(Activity.RESULT_OK, Intent())
      finish()
    }
  }

  private fun loadTasteList() {
    val userId = PreferenceStore.getInt("groupID")
    val shopId = PreferenceStore.getString("shopId")
    // Uses the same type code "30" that is written as notesType into each submitted group.
    presenter.queryFoodRemarks("$userId", shopId, "30")
  }

  internal inner class TasteAdapter(context: Context, datas: List<TasteResponse>, layoutId: Int) : CommonAdapter<TasteResponse>(context, datas, layoutId) {

    override fun convert(holder: ViewHolder, item: TasteResponse, position: Int) {
      when {
        !item.groupName.isNullOrEmpty() -> holder.setText(R.id.mTasteTypeTv, item.groupName)
        else -> holder.setText(R.id.mTasteTypeTv, "")
      }

      when {
        !item.notesName.isNullOrEmpty() -> holder.setText(R.id.mTastesTv, item.notesName)
        else -> holder.setText(R.id.mTastesTv, "")
      }

      // The checkbox state is re-read from selectedGroupIngIds on each bind, so reused row views
      // show the correct check.
      holder.getView<CheckBox>(R.id.mSelectCb).isChecked = selectedGroupIngIds.contains(item.groupIngID)
      // The listener reads the state after the toggle. Rows with an empty groupIngID change the
      // checkbox but never enter the selection.
      holder.getView<CheckBox>(R.id.mSelectCb).setOnClickListener {
        if (!item.groupIngID.isNullOrEmpty()) {
          if (holder.getView<CheckBox>(R.id.mSelectCb).isChecked) selectedGroupIngIds.add(item.groupIngID!!) else selectedGroupIngIds.remove(item.groupIngID!!)
        }
      }
    }
  }
}
