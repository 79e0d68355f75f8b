/*
 * Lets the user pick which bill templates a printer uses and how many copies each one prints, then
 * sends the additions and removals through the presenter. Router extras supply the printer ID, the
 * template IDs to preselect and the printer's current copy counts. onResume and pull-to-refresh
 * request the shop's template list; onTemplateListLoaded merges the copy counts into it and hands
 * it to TemplateAdapter. Adapter rows toggle IDs in selectedTemplateIds and edit each row's times
 * through a shared ActionSheetDialog. The save button checks the selection, builds add and remove
 * lists from the adapter data, and closes the screen once onSaveResult reports success.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.ActionSheetDialog
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.presenter.PrintBillPresenter
import com.pelvatix.order.presenter.view.PrintBillView
import com.pelvatix.order.data.protocol.request.SetTemplateReq
import com.pelvatix.order.data.protocol.response.GetPrinterTemplateResponse
import com.pelvatix.order.data.protocol.response.TemplateListResponse
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.kotlin.base.utils.AppConfigStore
import kotlinx.android.synthetic.main.activity_hxb_print_bill_list.*

/**
 * 描述：选择打印机使用的单据模板及打印份数
 */
@Route(path = "/hualalapay_order/print_bill_list")
class PrintBillListActivity:BaseMvpActivity<PrintBillPresenter>(),PrintBillView,XListView.XListViewListener {


    // IDs copied into selectedTemplateIds when the views are built, so matching rows start
    // checked.
    @Autowired(name="printer_info")
    @JvmField
    var printerInfoList: java.util.ArrayList<String>? = null

    // Printer that setTemplate targets; saving stops without a message when it is null or empty.
    @Autowired(name="printer_id")
    @JvmField
    var printerId: String? = null

    // Per-template copy counts that override the loaded list's times in onTemplateListLoaded.
    @Autowired(name = "info")
    @JvmField
    var printerTemplates: java.util.ArrayList<GetPrinterTemplateResponse.TemplateDto>? = null

    private var adapter: TemplateAdapter? = null
    // One sheet shared by all rows. It is set back to null after any option is chosen, so the next
    // tap builds a new one.
    private var dialog: ActionSheetDialog? = null

    override fun initPresenter() {
        // Injects this activity, then attaches it as the presenter's view so results come back
        // through onTemplateListLoaded and onSaveResult.
        DaggerOrderComponent.builder().activityComponent(mActivityComponent).build().inject(this)
        mPresenter.attachView(this)
    }

    // Every non-null ID from the last loaded list.
    val allTemplateIds = java.util.ArrayList<String>()

    // Refilled with every loaded ID on each load. At save time the selected IDs are taken out, and
    // what is left becomes the remove list.
    val initialTemplateIds = java.util.ArrayList<String>()

    // Checked template IDs, toggled by row taps and kept across reloads.
    val selectedTemplateIds = java.util.ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_print_bill_list)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so in-memory copy counts are replaced by the next
        // load while the selection stays.
        loadTemplates()
    }

    private fun loadTemplates(){
        // Group ID is stored as an Int and sent as its string form.
        mPresenter.getTemplateList(AppConfigStore.instance.getInt("groupID").toString(), AppConfigStore.instance.getString("shopId"))
    }


    private fun initViews(){
        adapter = TemplateAdapter(this)
        listView.setAdapter(adapter)
        listView.setOnOff(false)
        listView.setXListViewListener(this)
        listView.setPullLoadEnable(false)//设置不能加载更多
        listView.setEmptyView(mEmptyLL)

        mSaveBn.setOnClickListener {
            if (selectedTemplateIds.size==0){
                Toast.makeText(this,"请选择一种模版",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val adapter = adapter
            if (adapter!=null && adapter!!.getData()!=null) {
                adapter!!.getData()!!.forEach {
                    val id = it.templateID
                    val times = it.times
                    // Any selected row with blank times aborts the save. The labelled return
                    // leaves the whole click handler because forEach is inline.
                    selectedTemplateIds.forEach {
                        if (id.equals(it)) {
                            if (times==null||times.length==0){
                                Toast.makeText(this,"请选择打印分数",Toast.LENGTH_SHORT).show()
                                return@setOnClickListener
                            }

                        }
                    }

                }
            }




            // After this loop initialTemplateIds holds only the unselected loaded IDs. Example:
            // loaded A, B, C with A and C selected leaves B.
            selectedTemplateIds.forEach { add->
                if (initialTemplateIds.contains(add)) {
                    initialTemplateIds.remove(add)
                }
            }


            // Pairs each selected ID with its row's current times; selected IDs that are not in
            // the loaded list are left out.
            val mAddList = ArrayList<SetTemplateReq.TemplateAndTimes>()
            selectedTemplateIds.forEach { id->

                val adapter = adapter
                if (adapter!=null && adapter!!.getData()!=null) {
                    adapter!!.getData()!!.forEach {
                        if (id == it.templateID) {
                            mAddList.add(SetTemplateReq.TemplateAndTimes(it.templateID,it.times))
                        }
                    }
                }
            }


            // Unselected loaded templates go into the remove list with their times, e.g. B in the
            // example above.
            val mRemoveList = ArrayList<SetTemplateReq.TemplateAndTimes>()
            initialTemplateIds.forEach { id->
                val adapter = adapter
                if (adapter!=null && adapter!!.getData()!=null) {
                    adapter!!.getData()!!.forEach {
                        if (id == it.templateID) {
                            mRemoveList.add(SetTemplateReq.TemplateAndTimes(it.templateID,it.times))

                        }
                    }
                }
            }

            // Without a printer ID nothing is sent and no message is shown.
            if (printerId.isNullOrEmpty()){
                return@setOnClickListener
            }
            mPresenter.setTemplate(AppConfigStore.instance.getInt("groupID").toString(), AppConfigStore.instance.getString("shopId"),
                    printerId,mAddList,mRemoveList)
        }

        // Runs once per onCreate, seeding the selection from the router extra before the first
        // load arrives.
        selectedTemplateIds.clear()
        printerInfoList?.forEach {
            selectedTemplateIds.add(it)
        }
    }

    override fun onSaveResult(result: Boolean) {
        // On failure the screen stays open with the current choices.
        if (result) {
            finish()
        }
    }


    override fun onTemplateListLoaded(result: TemplateListResponse) {
        // An empty or missing list keeps whatever rows are already shown.
        if (adapter==null || result.templateList==null || result.templateList.size<=0) return
        // When copy counts were passed in, every row first gets "1", then matching IDs take the
        // passed count. Example: passed A="3" with loaded A and B gives A "3" and B "1". Otherwise
        // the server's times are kept.
        if (printerTemplates!=null && printerTemplates!!.size>0) {
            result.templateList?.forEach { it.times = "1" }

            printerTemplates?.forEach { printId->
                val id = printId.templateID
                val times = printId.times
                result.templateList?.forEach { sr->
                    if (id == sr.templateID) {
                        sr.times = times
                    }
                }
            }

        }


        // The !! calls are covered by the adapter null check at the top.
        adapter!!.setData(result.templateList)
        adapter!!.notifyDataSetChanged()


        // Both lists are rebuilt from the new rows, so the next save computes removals against
        // this load.
        allTemplateIds.clear()
        initialTemplateIds.clear()
        result.templateList?.forEach {
            val id = it.templateID
            if (id!=null) {
                allTemplateIds.add(id)
                initialTemplateIds.add(id)

            }
        }

    }



    internal inner class TemplateAdapter(context: Context) : PagerListAdapter<TemplateListResponse.TemplateDto>(context) {

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_print_bill_list
        }

        override fun getItemView(position: Int, convertView: View, viewGroup: ViewGroup): View {
            var holder: ViewHolder? = null
            // The ViewHolder is stored in the row's tag, so findViewById runs only the first time
            // a row view is bound.
            if (convertView.tag == null) {
                holder = ViewHolder(convertView)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }

            // Any exception while binding is printed, and the row is returned as it stands.
            try {
                if (getItemData(position) != null) {
                    val templateDto = (getItemData(position) as TemplateListResponse.TemplateDto)

                    if (templateDto.templateName.isNullOrEmpty()) {
                        holder!!.sideNameText.text = ""
                    } else {
                        holder!!.sideNameText.text = templateDto.templateName
                    }


                    if (templateDto.times.isNullOrEmpty()) {
                        holder!!.printerText.text = "请选择"
                    } else {
                        holder!!.printerText.text = templateDto.times.toString()+"份"
                    }


                    // Tapping a row adds or removes its ID, then redraws every row so the
                    // checkboxes match selectedTemplateIds.
                    holder!!.itemLayout.setOnClickListener {
                        if(templateDto != null && !templateDto.templateID.isNullOrEmpty()) {

                            if (selectedTemplateIds.contains(templateDto.templateID)){
                                selectedTemplateIds.remove(templateDto.templateID)
                            }else{
                                selectedTemplateIds.add(templateDto.templateID!!)
                            }
                            this@TemplateAdapter.notifyDataSetChanged()
                        }
                    }

                    // With an empty selection every box is cleared; otherwise a box is checked
                    // only when its ID is selected.
                    if (selectedTemplateIds.size > 0) {
                        holder!!.selectCheckBox.setChecked(selectedTemplateIds.contains(templateDto.templateID))
                    } else {
                        holder!!.selectCheckBox.setChecked(false)
                    }


                    holder!!.printerLayout.setOnClickListener {

                        // A sheet that is already showing is dismissed and then reused with this
                        // row's listeners; a missing one is created.
                        if (dialog!=null){
                            if (dialog!!.isShowing){
                                dialog!!.dismiss()
                            }
                        }else {
                            dialog = ActionSheetDialog(this@PrintBillListActivity, "1份", "2份", "3份", "取消")
                        }
                        // Each option writes the copy count to the row data at this position,
                        // which the save reads, and also updates the label directly, without a
                        // full redraw.
                        dialog?.setFirstClickListener(View.OnClickListener {
                            holder!!.printerText.text ="1份"
                            adapter?.getData()?.get(position)?.times = "1"
                            dialog?.dismiss()
                            dialog = null
                        })

                        dialog?.setSecondClickListener(View.OnClickListener {
                            holder.printerText.text = "2份"

                            adapter?.getData()?.get(position)?.times = "2"
                            dialog?.dismiss()
                            dialog = null
                        })

                        dialog?.setThirdClickListener(View.OnClickListener {
                            holder.printerText.text = "3份"

                            adapter?.getData()?.get(position)?.times = "3"
                            dialog?.dismiss()
                            dialog = null
                        })

                        dialog?.setCancelClickListener(View.OnClickListener {
                            dialog?.dismiss()
                            dialog = null
                        })
                        dialog?.show()

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }



            // The same view is returned even when the item is null or binding failed.
            return convertView
        }
    }

    // Looks up the row's views once. Each !! fails as soon as item_print_bill_list lacks one of
    // these IDs.
    private class ViewHolder(convertView: View) {

        val printerText = convertView.findViewById<TextView>(R.id.mPrinterTv)!!

        val sideNameText = convertView.findViewById<TextView>(R.id.mSideNameTv)!!


        val itemLayout = convertView.findViewById<RelativeLayout>(R.id.mRL)!! //总布局
        val printerLayout = convertView.findViewById<RelativeLayout>(R.id.mPrinterRL)!!

        val selectCheckBox = convertView.findViewById<CheckBox>(R.id.mSelectCb)!!




    }

    // stopRefresh runs right after the request is sent, so the header closes before the new list
    // arrives.
    override fun onRefresh() {
        loadTemplates()
        listView.stopRefresh()
    }

    // Load more is turned off in initViews, so this callback does nothing.
    override fun onLoadMore(footer: XListViewFooter) {
    }


}
