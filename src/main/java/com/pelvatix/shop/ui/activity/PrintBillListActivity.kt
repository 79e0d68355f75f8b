/*
 * Shows the shop's print templates as a checkable list for one printer and saves which templates
 * that printer should use. The router supplies the printer id and its already-chosen template ids,
 * and these seed the selection once when the screen is created. Templates load on each resume and
 * on pull-to-refresh. Row taps toggle ids in the shared selection lists. Save sends the chosen and
 * remaining ids to the presenter, and the screen closes only when the presenter reports success
 * through setTemplateEnabled.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.TemplateListResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.PrinterTemplatePresenter
import com.pelvatix.shop.presenter.view.TemplateListCallback
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_hxb_print_bill_list.*

@Route(path = "/hualalapay_shop/print_bill_list")
class PrintBillListActivity : BaseMvpActivity<PrinterTemplatePresenter>(), TemplateListCallback, XListView.XListViewListener {


    // Template ids to show as already checked; initViews copies them into selectedids.
    @JvmField
    @Autowired(name = "printer_info")
    var printerInfo: ArrayList<String>? = null

    // Save sends nothing while this is null or empty.
    @JvmField
    @Autowired(name = "printer_id")
    var printerId: String? = null

    private var adapter: TemplateAdapter? = null

    // Every non-null template id from the last non-empty load, in list order; save uses this order
    // for the chosen ids.
    val ids = ArrayList<String>()

    // Refilled with all loaded ids on each load; save then removes the chosen ones, so it ends up
    // holding the rest.
    val unSelectedids = ArrayList<String>()

    // Currently checked ids, changed by row taps; it may hold ids from printerInfo that are not in
    // the loaded list.
    val selectedids = ArrayList<String>()

    override fun initPresenter() {
        // The presenter is injected by visit, so setView must come after it for callbacks to reach
        // this activity.
        DaggerShopComponent.builder().baseModule(initSwipeBack())
            .orderServiceConverter(OrderServiceConverter()).build().visit(this)
        presenter.setView(this)
    }

    private fun initViews() {
        //区域管理
        mHeaderBar.setRightText("添加")
        mHeaderBar.rightView.setOnClickListener { ARouter.getInstance().build("/hualalapay_shop/add_area").navigation() }

        adapter = TemplateAdapter(this)
        listView.adapter = adapter
        listView.setOnOff(false)
        listView.setXListViewListener(this)
        listView.setPullLoadEnable(false)
        listView.emptyView = mEmptyLL

        // Example: ids [a,b,c] and selectedids [c,a] send [a,c] as chosen and [b] as unselected; a
        // selected id not in ids is left out of the chosen list by the filter.
        mSaveBn.setOnClickListener {
            if (selectedids.size == 0) {
                showToast("请选择一种模版")
            } else {
                for (id in selectedids) {
                    if (unSelectedids.contains(id)) {
                        unSelectedids.remove(id)
                    }
                }
                if (!printerId.isNullOrEmpty()) {
                    presenter.setTemplate(
                        PreferenceStore.getInt("groupID").toString(),
                        PreferenceStore.getString("shopId"),
                        printerId!!,
                        ArrayList(ids.filter { selectedids.contains(it) }),
                        unSelectedids
                    )
                }
            }
        }

        // Seeding happens only here in onCreate, so later reloads in onResume keep the user's
        // toggles.
        selectedids.clear()
        if (printerInfo != null) {
            for (id in printerInfo!!) {
                selectedids.add(id)
            }
        }
    }

    private fun loadTemplates() {
        presenter.getTemplateList(
            PreferenceStore.getInt("groupID").toString(),
            PreferenceStore.getString("shopId")
        )
    }

    // Called by the presenter after a save; false leaves the screen open.
    override fun setTemplateEnabled(templateEnabled: Boolean) {
        if (templateEnabled) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_print_bill_list)
        initViews()
    }

    // The refresh indicator is stopped right after the request starts, without waiting for the
    // response.
    override fun onRefresh() {
        loadTemplates()
        listView.stopRefresh()
    }

    override fun onLoadMore(footerView: XListViewFooter?) {}

    // Reloading here also picks up changes made on a screen opened from this one.
    override fun onResume() {
        super.onResume()
        loadTemplates()
    }

    // A null or empty list leaves the adapter and both id lists as they were. Rebuilding
    // unSelectedids from every id undoes any removals from an earlier save.
    override fun onTemplateListLoaded(response: TemplateListResponse) {
        adapter?.let {
            if (response.templateList != null && response.templateList!!.size > 0) {
                adapter!!.data = response.templateList
                adapter!!.notifyDataSetChanged()
                ids.clear()
                unSelectedids.clear()
                for (dto in response.templateList!!) {
                    val templateID = dto.templateID
                    if (templateID != null) {
                        ids.add(templateID)
                        unSelectedids.add(templateID)
                    }
                }
            }
        }
    }

    inner class TemplateAdapter(context: Context) :
        PagerListAdapter<TemplateListResponse.TemplateDto>(context) {

        override fun getItemLayoutId(i: Int): Int = R.layout.item_print_bill_list

        /**
         * A holder stored in the view's tag is reused; a new one is created and tagged only for a
         * view that has none.
         */
        override fun getItemView(i: Int, view: View, viewGroup: ViewGroup?): View {
            var holder: ViewHolder? = null
            if (view.tag != null) {
                holder = view.tag as ViewHolder
            }
            if (holder == null) {
                holder = ViewHolder(view)
                view.tag = holder
            }
            try {
                if (getItemData(i) != null) {
                    val template = getItemData(i) as TemplateListResponse.TemplateDto

                    if (template != null) {
                        if (!template.templateName.isNullOrEmpty()) {
                            holder.nameView.text = template.templateName
                        } else {
                            holder.nameView.text = ""
                        }

                        // The listener is set again on every bind so it captures this row's
                        // template; tapping toggles the id, then redraws the list.
                        holder.rowLayout.setOnClickListener {
                            if (!template.templateID.isNullOrEmpty()) {
                                if (selectedids.contains(template.templateID)) {
                                    selectedids.remove(template.templateID)
                                } else {
                                    selectedids.add(template.templateID!!)
                                }
                                this.notifyDataSetChanged()
                            }
                        }

                        // The check state is set on every bind because recycled views keep the
                        // previous row's state.
                        if (selectedids.size > 0) {
                            holder.checkBox.isChecked = selectedids.contains(template.templateID)
                        } else {
                            holder.checkBox.isChecked = false
                        }
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return view
        }

    }

    // Looks up the row's three child views once per view so that later binds skip findViewById.
    private class ViewHolder(view: View) {
        val nameView = view.findViewById<View>(R.id.mSideNameTv) as TextView
        val rowLayout = view.findViewById<View>(R.id.mRL) as RelativeLayout

        val checkBox = view.findViewById<View>(R.id.mSelectCb) as CheckBox
    }

}
