/*
 * Shows the shop's taste remarks as one row per group and lets the user add, edit or delete
 * groups, or, when started with a non-empty source, pick one group and return it to the caller.
 * Each onResume asks the presenter for the records, and the presenter calls back into
 * showFoodRemarks. That method rebuilds tasteList, which is the list the adapter reads. The delete
 * button sends a remote delete and also removes the row from that same list at once. Because of
 * this, the list on screen and the backing list stay the same object until the next reload.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryFoodRemarkResponse
import com.pelvatix.shop.data.protocol.response.TasteResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.FoodRemarkPresenter
import com.pelvatix.shop.presenter.view.ShopFoodRemarkView
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_hxb_taste_manager.*
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_shop/taste_manager_list")
class HXBTasteManagerListActivity : BaseMvpActivity<FoodRemarkPresenter>(), ShopFoodRemarkView {

    /**
     * A new TasteAdapter is made on every non-empty response, so this reference only holds the
     * latest one.
     */
    private var adapter: BaseAdapter? = null
    @JvmField
    @Autowired(name = "taste_info")
    var tasteInfo: TasteResponse? = null

    /**
     * A non-empty value switches the screen into selection mode. The default empty string means
     * manage mode.
     */
    @JvmField
    @Autowired(name = "source")
    var source:String? = ""

    /**
     * The group ID is stored as an int and sent as a string. It runs from onResume, so the list
     * reloads after returning from the add or edit screen.
     */
    private fun loadTastes() {
        val groupID = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        presenter.loadFoodRemark(groupID.toString(), shopId, "30")
    }

    private fun setupHeader() {
        // In selection mode the add button is only hidden. The click listener below is still
        // attached either way.
        if (!source.isNullOrEmpty()){
            mHeaderBar.rightView.visibility = View.GONE
        }
        mHeaderBar.rightView.setOnClickListener(
            AddTasteClickListener()
        )
    }

    override fun initPresenter() {
        DaggerShopComponent.builder()
            .setBaseModule(initSwipeBack())
            .setConverter(OrderServiceConverter())
            .build()
            .visit(this)
        presenter.setView(this)
    }

    /**
     * This list is cleared and refilled by showFoodRemarks and is the list handed to the adapter.
     * The delete handler changes it through initActivityComponent.
     */
    private val tasteList = ArrayList<TasteResponse>()
    fun initActivityComponent(): ArrayList<TasteResponse> {
        return tasteList
    }
    override fun showFoodRemarks(response: QueryFoodRemarkResponse) {
        response.records?.let {
            if (it.isNotEmpty()){
                mEmptyLL.visibility = View.GONE
                listView.visibility = View.VISIBLE
                // One entry per run of records sharing the same group
                val groups = ArrayList<TasteResponse>()
                // A new group entry starts only when groupIngID differs from the previous
                // record's. For example, records with groups A, A, B give the entries A and B.
                var groupTmp = it[0].groupIngID
                var groupName = it[0].groupName
                groups.add(TasteResponse("", groupTmp, groupName))
                it.forEach {taste ->
                    if (groupTmp != taste.groupIngID) {
                        groups.add(
                            TasteResponse(
                                "",
                                taste.groupIngID,
                                taste.groupName
                            )
                        )
                        groupTmp = taste.groupIngID
                    }
                }
                tasteList.clear()
                // Join the note names of each group with "/"
                groups.forEach {
                    val groupID = it.groupIngID
                    val group = it.groupName
                    var notesName = ""
                    // Every group scans all records again. The first matching note becomes the
                    // text and later ones are appended after "/", so "Spicy" then "Mild" gives
                    // "Spicy/Mild". A null notesName on a group's first match throws at the !!.
                    response.records?.forEach {taste ->
                        if (groupID == taste.groupIngID) {
                            notesName = if (notesName.isNullOrEmpty()) {
                                taste.notesName!!
                            } else {
                                "$notesName/${taste.notesName}"
                            }
                        }
                    }

                    val tasteResponse: TasteResponse = TasteResponse(notesName, groupID, group)
                    tasteList.add(tasteResponse)
                }

                // The adapter gets tasteList itself, so later removals from it show after
                // notifyDataSetChanged.
                adapter = TasteAdapter(this@HXBTasteManagerListActivity, tasteList, R.layout.item_taste_manager_list)
                listView.adapter = adapter
            }else{
                mEmptyLL.visibility = View.VISIBLE
                listView.visibility = View.GONE
            }
        } ?: kotlin.run{
            mEmptyLL.visibility = View.VISIBLE
            listView.visibility = View.GONE
        }
    }

    override fun setRemarkEnabled(set: Boolean) {
        // Nothing is shown when the flag is false.
        if (set) showToast("删除成功")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_taste_manager)
        setupHeader()
    }

    override fun onResume() {
        // The load is started before super.onResume, on every resume, not only the first.
        loadTastes()
        super.onResume()
    }

    inner class TasteAdapter(context: Context, data: List<TasteResponse>, layoutId: Int) :
        CommonAdapter<TasteResponse>(context, data, layoutId) {


        override fun convert(holder: ViewHolder, taste: TasteResponse, position: Int) {

            // Both text views are set every time, to an empty string when there is no value,
            // because recycled row views would otherwise keep the previous row's text.
            if (!taste.groupName.isNullOrEmpty()) {
                holder.setText(R.id.mTasteTypeTv, taste.groupName)
            } else {
                holder.setText(R.id.mTasteTypeTv, "")
            }
            if (!taste.notesName.isNullOrEmpty()) {
                holder.setText(R.id.mTastesTv, taste.notesName)
            } else {
                holder.setText(R.id.mTastesTv, "")
            }
            holder.getView<ImageView>(R.id.mEditTv)
                .setOnClickListener(EditClickListener(taste))

            holder.getView<ImageView>(R.id.mDelTv)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (taste != null) {
                            val groupID = PreferenceStore.getInt("groupID")
                            val shopId = PreferenceStore.getString("shopId")
                            // The row is removed locally right away, without waiting for the
                            // delete result. The position is the one captured when this row was
                            // bound.
                            presenter.deleteFoodRemark(groupID.toString(), shopId, taste.groupIngID!!)
                            initActivityComponent().remove(initActivityComponent()[position])
                            notifyDataSetChanged()
                        }
                    }
                })
            // In selection mode only the row whose groupIngID matches the passed-in tasteInfo
            // shows the check mark. With no tasteInfo, no row shows it.
            if (!source.isNullOrEmpty()){
                holder.getView<ImageView>(R.id.mDelTv).visibility = View.GONE
                holder.getView<ImageView>(R.id.mEditTv).visibility = View.GONE
                tasteInfo?.let {
                    if (tasteInfo!!.groupIngID == taste.groupIngID){
                        holder.getView<ImageView>(R.id.mSelectIV).visibility = View.VISIBLE
                    }else{
                        holder.getView<ImageView>(R.id.mSelectIV).visibility = View.GONE
                    }
                } ?: kotlin.run {
                    holder.getView<ImageView>(R.id.mSelectIV).visibility = View.GONE
                }

            }else{
                // All three icons are reset on purpose, since a recycled view may come from a row
                // bound in the other state.
                holder.getView<ImageView>(R.id.mSelectIV).visibility = View.GONE
                holder.getView<ImageView>(R.id.mDelTv).visibility = View.VISIBLE
                holder.getView<ImageView>(R.id.mEditTv).visibility = View.VISIBLE
            }
            holder.getView<RelativeLayout>(R.id.mDeviceRL).setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    if (taste != null) {
                        // A row tap only does something in selection mode. It returns the chosen
                        // group as "taste_info" with RESULT_OK and closes the screen.
                        if (!source.isNullOrEmpty()){
                            val intent = Intent()
                            intent.putExtra("taste_info",taste)
                            setResult(RESULT_OK,intent)
                            finish()
                        }
                    }
                }

            })
        }
    }

    /**
     * Opens the add screen with no extras, so that screen starts empty.
     */
    class AddTasteClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            ARouter.getInstance()
                .build("/hualalapay_shop/add_taste")
                .navigation()
        }
    }

    /**
     * Uses the same route as adding but passes the group as "taste_info" for editing. A null taste
     * makes the click do nothing.
     */
    class EditClickListener internal constructor(private val taste: TasteResponse?) : View.OnClickListener {
        override fun onClick(v: View) {
            taste?.let {
                ARouter.getInstance()
                    .build("/hualalapay_shop/add_taste")
                    .withSerializable("taste_info", it)
                    .navigation()
            }
        }
    }
}
