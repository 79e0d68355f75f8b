/*
 * Shows one status page of bound printers in a RecyclerView. newInstance puts the page title into
 * the arguments and keeps the shop authorization response in a field. onViewCreated builds
 * PrinterBindAdapter with that response, then fills it by asking the host activity, as a
 * DataProvider, for printers matching the title. The host calls refreshPrinterList after its
 * printer data changes and updateAuthorizeList when new authorization data arrives.
 */
package com.pelvatix.order.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.adapter.BaseListAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.net.response.QueryShopAuthorizeResponse
import com.pelvatix.base.ui.fragment.BaseFragment
import com.pelvatix.order.R
import com.pelvatix.order.adapter.PrinterBindAdapter
import com.pelvatix.order.data.protocol.model.Printer
import kotlinx.android.synthetic.main.fragment_bound_printer.*

/**
 * One status page of BoundPrinterListActivity. The printers are pulled from the hosting activity
 * through DataProvider, filtered by this page's title; a tap opens the printer for editing.
 */
class BoundPrinterFragment : BaseFragment() {

    // The host activity must implement this. Otherwise refreshPrinterList returns without touching
    // the list.
    interface DataProvider {
        fun queryPrinters(status: String): List<Printer>
    }

    // Passed as the status key to queryPrinters; empty when no "title" argument was given.
    private var title: String = ""
    private var authorizeResponse: QueryShopAuthorizeResponse? = null
    private var adapter: PrinterBindAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bound_printer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = arguments?.getString("title") ?: ""
        // The adapter takes authorizeResponse as it stands when the view is built; later changes
        // reach it only through updateAuthorizeList.
        adapter = PrinterBindAdapter(context!!, authorizeResponse).apply {
            listener = object : BaseListAdapter.OnItemClickListener<Printer> {
                override fun onItemClick(item: Printer, position: Int) {
                    // A tap opens the printer details route in edit mode ("key_isAdd_mode" false)
                    // with the tapped printer serialized.
                    ARouter.getInstance()
                            .build("/hualalapay_order/printer_details")
                            .withBoolean("key_isAdd_mode", false)
                            .withSerializable("key_printer_info", item)
                            .navigation()
                }
            }
        }
        rvPrinters.layoutManager = LinearLayoutManager(context)
        rvPrinters.adapter = adapter
        // The first fill happens here, so the page shows printers without waiting for the host to
        // call refreshPrinterList.
        refreshPrinterList()
    }

    /**
     * Reloads this page from the hosting activity; does nothing before the view exists.
     */
    fun refreshPrinterList() {
        // The provider is still queried when adapter is null; its result is then discarded by the
        // safe call below.
        val provider = activity as? DataProvider ?: return
        // toMutableList always builds a new list, so the adapter never holds the provider's own
        // list object.
        adapter?.items = provider.queryPrinters(title).toMutableList()
    }

    fun updateAuthorizeList(response: QueryShopAuthorizeResponse?) {
        authorizeResponse = response
        // A null response replaces the stored field but is not pushed to the adapter, which keeps
        // its previous authorization data.
        if (response != null) {
            adapter?.setShopAuthorizeResponse(response)
            adapter?.notifyDataSetChanged()
        }
    }

    companion object {
        fun newInstance(title: String, authorizeResponse: QueryShopAuthorizeResponse?): BoundPrinterFragment {
            return BoundPrinterFragment().apply {
                // The response is kept only in this field, while the title travels in the
                // arguments bundle.
                this.authorizeResponse = authorizeResponse
                arguments = Bundle().apply { putString("title", title) }
            }
        }
    }
}
