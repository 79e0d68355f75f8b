/*
 * Fragment that previews a ticket print template for one paper width. newInstance puts the width
 * in the arguments bundle, and handleArguments reads it back. The host activity must implement
 * DataProvider, which supplies the template, and loadPrintItems pushes the template's items into a
 * RecyclerView with nested scrolling off. The adapter is created lazily and reads the width when
 * first touched, so handleArguments must run before the view is set up or loadPrintItems is
 * called.
 */
package com.pelvatix.order.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvatix.base.ui.fragment.BaseFragment
import com.pelvatix.order.R
import com.pelvatix.order.ui.adapter.TicketNoticeTemplateAdapter
import com.pelvatix.order.data.protocol.model.TicketNoticeTemplate
import kotlinx.android.synthetic.main.fragment_ticket_notice_template_preview.*

class TicketNoticeTemplatePreviewFragment : BaseFragment(){
    // Contract the host activity implements; a null template shows an empty list.
    interface DataProvider{
        fun getTemplate(width: String): TicketNoticeTemplate?
    }

    companion object Factory {
        private const val ARG_WIDTH = "ticket_width"

        fun newInstance(width: String) = TicketNoticeTemplatePreviewFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_WIDTH, width)
            }
        }
    }

    private lateinit var dataProvider: DataProvider

    // The narrow-paper flag is fixed on first access, so later width changes don't reach the
    // adapter.
    private val listAdapter by lazy {
        TicketNoticeTemplateAdapter(context!!, false, isNarrowPaper())
    }

    private lateinit var width: String

    private fun setupRecyclerView(){
        rlvPrintItems.layoutManager = LinearLayoutManager(context)
        rlvPrintItems.adapter = listAdapter
        rlvPrintItems.isNestedScrollingEnabled = false
    }

    // 58 mm receipt paper
    private fun isNarrowPaper(): Boolean {
        // For example, "58mm" gives true and "80mm" false; any width containing 58 counts.
        return width!!.contains("58")
    }

    fun loadPrintItems() {
        val items = dataProvider?.getTemplate(width)?.data ?: emptyList()
        // A missing provider result or a null data list both end up as an empty mutable list.
        listAdapter.setItems(items.toMutableList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the host activity doesn't implement DataProvider.
        dataProvider = activity as DataProvider
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ticket_notice_template_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    override fun handleArguments(arguments: Bundle) {
        super.handleArguments(arguments)
        // Throws if the bundle has no ARG_WIDTH entry.
        width = arguments?.getString(ARG_WIDTH)!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }}
