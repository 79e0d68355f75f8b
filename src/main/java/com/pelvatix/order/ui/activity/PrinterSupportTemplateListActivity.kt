/*
 * Lets the user pick which print templates a printer uses and how many copies each prints, then
 * returns the choices to the caller as the activity result. onCreate first reads the caller's
 * earlier choices, then builds the list and its handlers, and then asks the presenter for the
 * shop's templates. The presenter replies through showTemplates, which restores the earlier flags
 * and copy counts onto the fresh list. Taps flip a template's andOrDelFlag, the adapter's callback
 * opens a copies dialog, and save sends back every template with its flag.
 */
package com.pelvatix.order.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.OperationModeDialog
import com.pelvatix.order.R
import com.pelvatix.order.adapter.PrintTemplateAdapter
import com.pelvatix.order.data.protocol.model.Printer
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.PrinterTemplatePresenter
import com.pelvatix.order.view.PrinterTemplateView
import app.ui.adapter.BaseListAdapter
import app.util.PreferenceStore as PreferenceUtils
import kotlinx.android.synthetic.main.activity_printer_support_template_list.*

@Route(path = "/hualalapay_order/printer_support_template_list")
class PrinterSupportTemplateListActivity : BaseMvpActivity<PrinterTemplatePresenter>(), PrinterTemplateView {

    // The caller's earlier choices. It must be set before showTemplates reads it, which onCreate
    // ensures by calling initOldTemplates before requestTemplates.
    private lateinit var oldTemplateList: List<Printer.Template>

    // Created in initRecyclerView. initActivityComponent assigns its listener, so it has to run
    // after that.
    private lateinit var listAdapter: PrintTemplateAdapter

    // Injects this activity through Dagger, then points the presenter back at it so loaded
    // templates reach showTemplates.
    override fun initPresenter() {
        DaggerOrderComponent.builder()
                .baseComponent(initSwipeBack())
                .orderModule(OrderServiceHolder())
                .build().inject(this)
        presenter.view = this
    }

    private fun initActivityComponent() {
        // The tap changes the shared item object in place; no separate selection set is kept.
        listAdapter.listener = object : BaseListAdapter.OnItemClickListener<Printer.Template> {
            override fun onItemClick(item: Printer.Template, position: Int) {
                // Toggle whether the template is selected
                if (item.andOrDelFlag == "add") {
                    item.andOrDelFlag = "del"
                } else {
                    // Any flag that is not "add", including a null one, becomes "add".
                    item.andOrDelFlag = "add"
                }
                // The whole list is redrawn because position is not used.
                listAdapter.notifyDataSetChanged()
            }
        }

        mSaveBn.setOnClickListener {
            val intent = Intent()
            // The extra is an ArrayList copy holding all templates, including those with flag
            // "del". The caller therefore receives unselected templates too, each carrying its
            // flag.
            val templates = ArrayList(listAdapter.items)
            intent.putExtra("key_printer_template_set_data", templates)
            setResult(Activity.RESULT_OK, intent)

            finish()
        }
    }

    private fun initOldTemplates() {
        // If the extra is missing or not an ArrayList, this falls back to an empty list, so every
        // loaded template starts as "del".
        oldTemplateList = intent.getSerializableExtra("key_old_template_list") as? ArrayList<Printer.Template> ?: listOf()
    }


    private fun initRecyclerView() {
        listView.layoutManager = LinearLayoutManager(this)
        // The adapter calls this with a template. Picking 1, 2 or 3 copies writes that number to
        // template.times, while cancel passes null and leaves times unchanged.
        listAdapter = PrintTemplateAdapter(this) { template ->
            showCopiesDialog { times ->
                if (times != null) {
                    template.times = times
                    listAdapter.notifyDataSetChanged()
                }
            }
        }
        listView.adapter = listAdapter
    }

    private fun requestTemplates() {
        // The group ID is stored as an int but sent as a string.
        presenter.loadTemplates(PreferenceUtils.getInt("groupID").toString(), PreferenceUtils.getString("shopId"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_printer_support_template_list)

        // The order matters: the old list and the adapter must exist before the request, whose
        // result uses both.
        initOldTemplates()
        initRecyclerView()
        initActivityComponent()
        requestTemplates()
    }

    override fun showTemplates(list: List<Printer.Template>) {
        // Restore selection and copies from the previously chosen templates
        list.forEach { template ->
            template.andOrDelFlag = "del"
            // Templates are matched by templateID, and the first match wins. For example, if the
            // old list holds ID 5 as "add" with 2 copies, loaded template 5 becomes "add" with 2
            // copies. Templates with no match stay "del" and keep the times that were loaded.
            oldTemplateList.firstOrNull { it.templateID == template.templateID }?.run {
                template.andOrDelFlag = andOrDelFlag
                template.times = times
            }
        }

        // The adapter gets a new mutable list that holds the same template objects, so later
        // toggles change these objects.
        listAdapter.items = list.toMutableList()

        // An empty result hides the list and shows the empty-state view instead.
        if (list.isNotEmpty()) {
            mEmptyLL.visibility = View.GONE
            listView.visibility = View.VISIBLE
        } else {
            mEmptyLL.visibility = View.VISIBLE
            listView.visibility = View.GONE
        }
    }

    // The first three buttons pass 1, 2 and 3, and the fourth passes null. Each button dismisses
    // the dialog after the callback runs.
    private fun showCopiesDialog(function: (Int?) -> Unit) {
        OperationModeDialog(this, "1份", "2份", "3份", "取消").run {
            setFirstListener(View.OnClickListener {
                function.invoke(1)
                dismiss()
            })
            setSecondListener(View.OnClickListener {
                function.invoke(2)
                dismiss()
            })
            setThirdListener(View.OnClickListener {
                function.invoke(3)
                dismiss()
            })

            setForthListener(View.OnClickListener {
                function.invoke(null)
                dismiss()
            })
            show()
        }
    }

    companion object

}
