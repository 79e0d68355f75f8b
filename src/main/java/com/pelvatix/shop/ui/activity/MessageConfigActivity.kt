/*
 * Lists the SMS templates for the stored group and shop and lets the user switch sending on or off
 * for each one. Resume and pull-to-refresh both call loadData. The presenter replies through
 * showTemplates, which fills TemplateAdapter, or through setTemplateEmpty. Each row's switch sends
 * the whole template back through updateSmsTemplate with the new send flag. The header's right
 * button opens the add-area screen.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryTemplateListResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.SmsTemplatePresenter
import com.pelvatix.shop.presenter.view.ShopTemplateView
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import kotlinx.android.synthetic.main.activity_message_config.*

@Route(path = "/hualalapay_shop/area_message_config")
class MessageConfigActivity : BaseMvpActivity<SmsTemplatePresenter>(), ShopTemplateView, XListView.XListViewListener {

    // Created in initActivityComponent. showTemplates skips the update while it is still null.
    private var adapter: TemplateAdapter? = null

    override fun initPresenter() {
        DaggerShopComponent.builder()
                .setBaseModule(initSwipeBack())
                .setOrderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        presenter.setView(this)
    }

    private fun initActivityComponent() {

        mHeaderBar.getRightView().setOnClickListener(AddAreaClickListener)

        this.adapter = TemplateAdapter(this)
        listView.adapter = this.adapter

        listView.setOnOff(false)
        listView.setXListViewListener(this)

        // Paging is off, which matches the empty onLoadMore, so the whole list comes from one
        // query.
        listView.setPullLoadEnable(false)

        val emptyView = findViewById<LinearLayout>(R.id.mEmptyLL)
        // The list shows this layout while the adapter has no rows.
        listView.setEmptyView(emptyView)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_config)

        initActivityComponent()

    }

    override fun onRefresh() {
        loadData()

        // loadData only starts the presenter request, so the refresh header stops right away
        // rather than when showTemplates arrives.
        listView.stopRefresh()
    }

    override fun onLoadMore(footer: XListViewFooter?) {

    }

    override fun onResume() {
        super.onResume()

        loadData()
    }

    private fun loadData() {

        val mGroupIds = PreferenceStore.getInt("groupID")
        val mShopId = PreferenceStore.getString("shopId")

        // The group ID is an Int converted to a string, and the shop ID is passed as stored.
        presenter.querySmsTemplateList(mGroupIds.toString(), mShopId)
    }

    override fun showTemplates(response: QueryTemplateListResponse) {
        var list = response.templateList

        // A null or empty list leaves the adapter's previous rows on screen.
        if (adapter != null && list != null && list!!.size > 0) {
            adapter!!.setData(list)
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun setTemplateEmpty(empty: Boolean) {
        if (empty) {
            // Each empty report starts another query, so repeated empty results keep reloading.
            loadData()
        }
    }

    // An inner class, so that row switches can reach the activity's presenter.
    inner class TemplateAdapter : PagerListAdapter<QueryTemplateListResponse.SMSTemplate> {

        constructor(context: Context) : super(context) {

        }

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_message_config_list
        }

        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {

            // A recycled row carries its holder in the tag. A fresh row has no tag, so a new
            // holder is created and stored.
            var holder = convertView?.tag as ViewHolder?

            if (holder == null) {
                holder = ViewHolder(convertView!!)
                convertView!!.tag = holder
            }

            try {
                val item = getItemData(position)

                if (item != null) {

                    // A title is set only for the four exact feature/scope pairs below. Any other
                    // pair, e.g. "CRM-Card" with "consume", shows 未知.
                    var itemTitle = "未知"

                    if (item.serviceFeatureType == "CRM-Captcha" && item.scopeType == "captcha") {
                        itemTitle = "会员验证码"
                    } else if (item.serviceFeatureType == "CRM-Card" && item.scopeType == "openCard") {
                        itemTitle = "会员开卡"
                    } else if (item.serviceFeatureType == "CRM-Pay" && item.scopeType == "consume") {
                        itemTitle = "会员消费"
                    } else if (item.serviceFeatureType == "CRM-Stored" && item.scopeType == "buySaveMoneySet") {
                        itemTitle = "会员储值"
                    }

                    holder.nameView.text = itemTitle

                    // The old listener is removed before setting isChecked. Otherwise binding a
                    // recycled row would fire the previous item's listener and send an update.
                    holder.switchView.setOnCheckedChangeListener(null)
                    // Only "1" counts as on. Any other value, including null, unchecks the switch
                    // and hides the content.
                    holder.switchView.isChecked = item.isSend == "1"
                    if (item.isSend == "1") {
                        holder.contentView.visibility = View.VISIBLE
                    } else {
                        holder.contentView.visibility = View.GONE
                    }

                    // The listener captures this position's item. The other five fields are sent
                    // unchanged, and only the flag becomes "1" or "0".
                    holder.switchView.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                        override fun onCheckedChanged(switch: CompoundButton, checked: Boolean) {

                            // 模板信息不完整时不提交
                            if (item.templateID.isNullOrEmpty()
                                    || item.scopeType.isNullOrEmpty()
                                    || item.serviceFeatureType.isNullOrEmpty()
                                    || item.templateName.isNullOrEmpty()
                                    || item.templateContent.isNullOrEmpty()) {
                                // When a field is missing, the switch stays toggled on screen even
                                // though nothing is sent.
                                return
                            }

                            // item.isSend is not changed here, so content visibility follows the
                            // switch only after the next load.
                            presenter.updateSmsTemplate(item.templateID!!,
                                    if (checked) "1" else "0",
                                    item.scopeType!!,
                                    item.serviceFeatureType!!,
                                    item.templateName!!,
                                    item.templateContent!!)
                        }

                    })

                    if (!item.templateContent.isNullOrEmpty()) {
                        holder.contentView.text = item.templateContent
                    } else {
                        // Clears the text left over from a recycled row.
                        holder.contentView.text = ""
                    }

                }

            } catch (e: Exception) {
                // A failed bind is printed, and the row is returned with whatever it already
                // showed.
                e.printStackTrace()
            }

            return convertView
        }
    }

    private class ViewHolder {

        val nameView: TextView
        val switchView: Switch
        val contentView: TextView

        val layoutView: RelativeLayout

        constructor(convertView: View) {
            // Each lookup uses !!, so binding throws if item_message_config_list lacks one of
            // these IDs.
            nameView = convertView.findViewById(R.id.mName)!!
            switchView = convertView.findViewById(R.id.mEvaluateSc)!!
            contentView = convertView.findViewById(R.id.mContent)!!

            layoutView = convertView.findViewById(R.id.mRL)!!
        }
    }
}
