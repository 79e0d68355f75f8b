/*
 * Shows the shop's customer conversation list under a system-notice header, loading it through the
 * presenter and updating rows from pushed events. loadMessages sends three requests. Their results
 * come back through onMsgListLoaded, onNoticeNumLoaded and onLastNoticeLoaded, which fill the
 * adapter, the notice badge and the header. The list and header callbacks then recompute the empty
 * view and the manage button. A push subscription edits adapter items in place for new messages
 * and count updates. In manage mode, held in mode, checkbox choices collect in selectedList, which
 * the mark-read and delete actions turn into requests; the refresh callbacks reload page one when
 * passed true.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.DateUtils
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.request.SetImMsgReadReq
import com.pelvatix.order.data.protocol.response.LastNoticeRes
import com.pelvatix.order.data.protocol.response.MsgCountResponse
import com.pelvatix.order.data.protocol.response.NoticeNumRes
import com.pelvatix.order.data.protocol.response.QueryImShopMsgListResponse
import com.pelvatix.order.data.protocol.response.QueryImShopMsgListResponse.MsgList
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.ImMessagePresenter
import com.pelvatix.order.view.NoticeListView
import com.pelvatix.order.ui.chatkit.features.demo.custom.layout.CustomLayoutMessagesActivity
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import app.util.PreferenceStore
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.activity_message_center.*
import org.json.JSONObject

/**
 * Opened through the router at this path; pull-to-refresh and load-more calls arrive through
 * XListViewListener.
 */
@Route(path = "/hualalapay_order/message_center")
class MessageCenterActivity : BaseMvpActivity<ImMessagePresenter>(), NoticeListView, XListView.XListViewListener {

    /**
     * Created in initViews; later code dereferences it with !!, so initViews must run before any
     * callback uses it.
     */
    private var adapter: MessageAdapter? = null    //消息适配器            

    /**
     * Reset to 1 by refresh, resume and the reload callbacks; onMsgListLoaded reads this field,
     * not the response's page number, to choose between replacing and appending rows.
     */
    private var pageNo = 1                         //请求页号从小到大，1,2,3,4...

    private var pageSize = 50                      //请求页面大小

    /**
     * Set from the response page header: true while pageNo × pageSize is below totalSize.
     */
    private var hasMorePages: Boolean = false      //是否还有更多分页

    /**
     * Last system notice, or null; a non-null value keeps the list visible in updateEmptyState
     * even when there are no conversations.
     */
    private var sysNotice: LastNoticeRes.SysNotice? = null

    /**
     * "manager" is normal browsing with checkboxes hidden; "finish" is selection mode. The adapter
     * reads it on every bind, so each change is followed by notifyDataSetChanged.
     */
    var mode = "manager"                  // manager，finish

    /**
     * Kept so onDestroy can unsubscribe this exact subject.
     */
    private var pushSubject: PublishSubject<Event>? = null

    override fun initPresenter() {
        // The presenter field is filled by inject, so injection must come before setView.
        DaggerOrderComponent.builder().baseComponent(initSwipeBack()).orderServiceHolder(OrderServiceHolder()).build().inject(this)
        presenter.setView(this)
    }

    /**
     * Cleared and rebuilt on each count-update push, and read only inside that handler.
     */
    val msgCounts = ArrayList<MsgCountResponse>()

    /**
     * Three separate requests; each result updates only its own part of the screen, so no order
     * between list, badge and header is relied on.
     */
    private fun loadMessages() {
        // The shop id from preferences is sent only with the two notice requests, not with the
        // list request.
        val shopId = PreferenceStore.getString("shopId")
        presenter.queryMsgList(pageNo.toString(), pageSize.toString())
        presenter.loadNoticeNum(shopId)
        presenter.loadLastNotice(shopId)
    }

    private fun initViews() {
        mHeaderBar.setTitleText("消息中心")
        mHeaderBar.setRightText("管理")
        mHeaderBar.rightView.setTextColor(Color.parseColor("#FFFFFF"))
        // The manage button stays hidden until updateManageVisibility finds at least one
        // conversation.
        mHeaderBar.rightView.visibility = View.GONE

        mHeaderBar.rightView.setOnClickListener {
            // The header text always names the action the next tap performs.
            if (mode == "manager") {     //如果是管理界面
                mHeaderBar.setRightText("完成")
                mode = "finish"
                // The selected conversations are cleared here, so rebinding unchecks every row and
                // nothing from an earlier selection remains.
                selectedList.clear()
                // The bottom toolbar is revealed by growing its height to wrap content, not by
                // changing visibility; the system-notice header is hidden while selecting.
                val layoutParams = mBottomRL?.layoutParams
                layoutParams?.height = LinearLayout.LayoutParams.WRAP_CONTENT               //底部工具栏显露出来
                layoutParams?.width = LinearLayout.LayoutParams.MATCH_PARENT
                mBottomRL?.layoutParams = layoutParams
                adapter?.notifyDataSetChanged()
                mHeaderRL?.visibility = View.GONE
            } else {
                mHeaderBar.setRightText("管理")
                mode = "manager"
                val layoutParams = mBottomRL?.layoutParams
                // Leaving mode keeps the toolbar in the layout but collapses it to one pixel high,
                // then redraws rows so checkboxes disappear.
                layoutParams?.height = 1                     //底部工具栏移除屏幕
                layoutParams?.width = LinearLayout.LayoutParams.MATCH_PARENT
                mBottomRL?.layoutParams = layoutParams
                adapter?.notifyDataSetChanged()
                mHeaderRL?.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
               mHeaderRL?.visibility = View.VISIBLE
            }
        }

        //系统通知
        mUrl.setImageResource(R.drawable.system_notice)
        // Tapping the system-notice header opens the system notice screen through the router.
        mHeaderRL.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/system_message") //系统通知页面
                    .navigation(this@MessageCenterActivity)
        }

        adapter = MessageAdapter(this@MessageCenterActivity)
        mListView.setAdapter(this.adapter)
        mListView.setOnOff(false)
        mListView.setXListViewListener(this)
        mListView.setPullLoadEnable(false)
        // Only registers the empty view; the actual switching is done by updateEmptyState, since
        // the adapter's isEmpty always returns false.
        mListView.setEmptyView(mEmptyLL)               //设置空视图

        selectedList.clear()
        // Subscribed once per creation; onDestroy removes it.
        registerPushListener()

        // Mark-read: each selected conversation becomes a MsgReadList of platform type, user id,
        // device type and shop id; an empty selection only shows a toast.
        mAllRead.setOnClickListener {
                if (selectedList.size == 0) {      //如果没有一条消息被选中的
                    ToastUtils.showToast(this@MessageCenterActivity, "请选择至少一条对话", 0)
                } else {
                    val tempList = ArrayList<SetImMsgReadReq.MsgReadList>()
                    for (s in selectedList) {
                        val msgList = SetImMsgReadReq.MsgReadList(s.platformType, s.openUserId, s.devType, s.platformShopID)
                        tempList.add(msgList)
                    }
                    presenter.markMessagesRead(tempList)
                }
        }

        // Delete asks for confirmation first, and the request list is built inside the positive
        // handler, so it reflects the selection at the moment of confirming.
        mDeleteTv.setOnClickListener {
                    if (selectedList.size == 0) {     //如果没有一条消息被选中的
                        ToastUtils.showToast(this@MessageCenterActivity, "请选择至少一条对话", 0)
                    } else {
                        AlertDialog.Builder(this@MessageCenterActivity)
                                .setMessage("是否删除消息?")
                                .setPositiveButton(R.string.dailog_exit_btn_confirm, DialogInterface.OnClickListener { _, _ ->
                                    val tempList = ArrayList<SetImMsgReadReq.MsgReadList>()
                                    for (s in selectedList) {
                                        val msgList = SetImMsgReadReq.MsgReadList(s.platformType, s.openUserId, s.devType, s.platformShopID)
                                        tempList.add(msgList)
                                    }
                                    presenter.removeDialogues(tempList)

                                })
                                .setNegativeButton(R.string.dailog_exit_btn_cancel, NoOpDialogClickListener)
                                .create().show()
                    }
            }
    }

    /**
     * 注册消息推送监听器
     */
    private fun registerPushListener(){
        // Subscription is tied to the presenter's lifecycle provider; each event's msg is parsed
        // as JSON and dispatched on subType, and any exception is caught and printed, so a bad
        // payload drops only that event.
        pushSubject = EventBus.getInstance().subscribeWithLifecycle("tag_data_push_message", this, presenter.lifecycleProvider,
                { nev:Event->
                    try {
                        //针对消息推送做具体处理
                        val json  = JSONObject(nev.msg)
                        // optString returns an empty string when subType is absent, which matches
                        // no branch, so the event is ignored.
                        val subType = json.optString("subType")
                        // "201" carries one new conversation message; "202" carries a batch of
                        // unread-count updates.
                        when (subType) {
                            "201" -> {
                                //收到了对话消息推送
                                val msgContentStr = json.optString("msgContent")

                                // msgContent is a JSON string nested inside the payload, so it is
                                // parsed a second time.
                                val   msgContent = JSONObject(msgContentStr)
                                var   openUserId:String?=null
                                var   msgTitle:String?=null
                                var   lastTalkMessage:String?=null
                                var   lastTalkTime:String=""
                                var operateMsgNum:Long?=null
                                var   platformType:String?=null
                                var   devType:String?=null
                                var   msgType:String?=null
                                var   platformShopID:String?=null

                                // optString and optLong return "" or 0 for missing keys, so these
                                // fields end up non-null; a missing operateMsgNum adds 0 to the
                                // count.
                                try{openUserId=msgContent.optString("openUserId")}catch(ex:Exception){ex.printStackTrace()}
                                try{msgTitle=msgContent.optString("msgTitle")}catch(ex:Exception){ex.printStackTrace()}
                                try{lastTalkMessage=msgContent.optString("msgContent")}catch(ex:Exception){ex.printStackTrace()}
                                try{lastTalkTime=msgContent.optString("createStamp")}catch(ex:Exception){ex.printStackTrace()}
                                try{operateMsgNum=msgContent.optLong("operateMsgNum")}catch(ex:Exception){ex.printStackTrace()}
                                try{platformType=msgContent.optString("platformType")}catch(ex:Exception){ex.printStackTrace()}
                                try{devType=msgContent.optString("devType")}catch(ex:Exception){ex.printStackTrace()}
                                try{msgType=msgContent.optString("msgType")}catch(ex:Exception){ex.printStackTrace()}
                                try{platformShopID=msgContent.optString("platformShopID")}catch(ex:Exception){ex.printStackTrace()}

                                // Local copy so the null check holds for the rest of the block.
                                val adapt = adapter
                                if (adapt != null) {
                                    var messageLocalReceived : MsgList? = null
                                    // Without both ids the push cannot be matched to a row, so it
                                    // is dropped; missing keys arrive as empty strings and are
                                    // caught here.
                                    if (openUserId.isNullOrEmpty()||platformShopID.isNullOrEmpty()){
                                        return@subscribeWithLifecycle
                                    }
                                    var hasMatchMessage = false;
                                    val adaptItems = adapt.getItems();
                                    if (adaptItems != null) {
                                        // Every row with the same user and shop is updated and
                                        // copied; if several match, the copy of the last one is
                                        // the one kept.
                                        for (item :MsgList in adaptItems) {
                                            if (item.openUserId == openUserId && item.platformShopID == platformShopID) {
                                                hasMatchMessage = true;
                                                if (!lastTalkMessage.isNullOrEmpty()) {
                                                    item.lastMsgContent = lastTalkMessage;
                                                }
                                                if (!lastTalkTime.isNullOrEmpty()) {
                                                    item.lastMsgTime = lastTalkTime;
                                                }

                                                // A null stored count starts from 0; a stored
                                                // msgCount of 3 with operateMsgNum 2 becomes 5.
                                                var realCount:Long = 0;
                                                if (item.msgCount != null) {
                                                    realCount = item.msgCount!!.toLong();
                                                }

                                                if(operateMsgNum!=null) {
                                                    item.msgCount = realCount + operateMsgNum!!;
                                                }
                                                // A fresh copy is needed because every matching row
                                                // is removed below and only this copy is reinserted.
                                                messageLocalReceived =  MsgList(openUserId=item.openUserId,msgCount=item.msgCount,msgTitle=item.msgTitle,msgType=item.msgType,
                                                        lastMsgContent=item.lastMsgContent,platformType=item.platformType,lastMsgTime=item.lastMsgTime,devType=item.devType,platformShopID=item.platformShopID);
                                            }
                                        }
                                    }

                                    // Removal uses a second pass with an explicit iterator, since
                                    // removing inside the for loop above would break its
                                    // iteration.
                                    val iterator = adapt.getItems()?.iterator()
                                    if (iterator != null) {
                                        while (iterator.hasNext()) {
                                            val item = iterator.next()
                                            if (item.openUserId == openUserId && item.platformShopID == platformShopID) {
                                                iterator.remove();
                                            }
                                        }
                                    }

                                    // For an unknown conversation, a new row is built only from
                                    // push fields, with operateMsgNum as its unread count.
                                    if (!hasMatchMessage) {
                                        messageLocalReceived = MsgList(openUserId=openUserId,msgCount=operateMsgNum,msgTitle=msgTitle,msgType=msgType,
                                                lastMsgContent=lastTalkMessage,platformType=platformType,lastMsgTime=lastTalkTime,devType=devType,platformShopID=platformShopID);
                                    }

                                    // The updated or new conversation goes to index 0, moving it
                                    // to the top.
                                    adapt.getItems()?.add(0, messageLocalReceived);

                                    adapt.notifyDataSetChanged();
                                    // Inserting can make an empty list non-empty, so the manage
                                    // button and empty view are recomputed.
                                    updateManageVisibility();
                                    updateEmptyState();
                                }
                            }
                            "202" -> {
                                //收到了查询对话数的推送
                                msgCounts.clear();
                                // Parsed with fastjson; each element is cast to a fastjson object,
                                // and a non-object element throws, so the remaining elements are
                                // not processed.
                                val abc = JSON.parseArray(json.optString("msgContent"))
                                for (index in abc) {
                                    index as com.alibaba.fastjson.JSONObject ;
                                    val operateMsgNum = index.getLong("operateMsgNum");
                                    val timeStamp = index.getString("timeStamp");
                                    val openUserId = index.getString("openUserId");
                                    val platformShopId = index.getString("platformShopID");
                                    msgCounts.add(MsgCountResponse(openUserId = openUserId, platformShopID = platformShopId,operateMsgNum=operateMsgNum,timeStamp=timeStamp));
                                }

                                // Each row is compared with every pushed count. A count is added
                                // only when both timestamps are present, both counts are non-null
                                // and the pushed timestamp is later than the row's lastMsgTime.
                                // For example, lastMsgTime 1000, timeStamp 1500, msgCount 2 and
                                // operateMsgNum 3 give 5, while timeStamp 900 leaves 2.
                                adapter?.getItems()?.let{
                                    for (index : MsgList in it) {
                                        for (pushedCount : MsgCountResponse in msgCounts) {
                                            if (index.openUserId == pushedCount.openUserId && index.platformShopID == pushedCount.platformShopID) {
                                                if (!pushedCount.timeStamp.isNullOrEmpty() && !index.lastMsgTime.isNullOrEmpty()) {
                                                    if (pushedCount.operateMsgNum != null && index.msgCount != null ) {
                                                        // Both strings are parsed as Long; a non-numeric
                                                        // value throws, is caught by the outer handler, and
                                                        // skips the redraw that follows.
                                                        val notifyShopTime: Long = pushedCount.timeStamp!!.toLong();
                                                        val localStoreMessageTime: Long = index.lastMsgTime!!.toLong();
                                        
                                                        if (notifyShopTime > localStoreMessageTime) {
                                                            index.msgCount = index.msgCount!! + pushedCount.operateMsgNum!!;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // This branch changes counts but never adds or removes rows, so
                                // only a redraw is needed.
                                adapter?.notifyDataSetChanged();
                            }
                        }
                    }catch( exception:Exception){
                       exception.printStackTrace()
                    }

                });
    }

    private fun updateEmptyState() {
        // Shows the empty view only when there are zero conversation rows and no system notice; a
        // null adapter makes the comparison false and keeps the list shown.
        if ((adapter?.items?.size) == 0 && sysNotice == null) {
            mEmptyLL.visibility = View.VISIBLE
            mListView.visibility = View.GONE;
        }else{
            mEmptyLL.visibility = View.GONE
            mListView.visibility = View.VISIBLE
        }
    }

    private fun updateManageVisibility(){
        // Manage mode is offered only when there are rows to select.
        if (adapter!!.items.size == 0){
            mHeaderBar.rightView.visibility = View.GONE
        }else{
            mHeaderBar.rightView.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_center)
        // The layout must be set before initViews touches its views; data is not loaded here
        // because onResume does it.
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same tag as the subscribe call, so only this activity's subject is removed.
        pushSubject?.also { EventBus.getInstance().unsubscribe("tag_data_push_message", it)}
    }

    override fun onRefresh() {     //下拉刷新
        pageNo = 1
        loadMessages()
            // The refresh indicator is stopped right after the requests are sent, not in the
            // result callbacks.
            mListView.stopRefresh()
    }

    override fun onResume() {
        super.onResume()
        // Every return to the foreground, including the first, reloads from page one and replaces
        // the list.
        pageNo = 1
        loadMessages()
    }

    override fun onLoadMore(footer: XListViewFooter?) {    //上拉加载下页
        // The page advances only when the last header reported more rows; the footer collapses
        // either way, and the loading state ends after a fixed one-second delay.
        if(hasMorePages){
            pageNo++
            loadMessages()
        }
        footer?.collapse()
        Handler().postDelayed({ mListView.stopLoadMore() }, 1000)
    }

    override fun onMsgListLoaded(response: QueryImShopMsgListResponse) {
        adapter?.let {

            val pageHeader = response.pageHeader
            if(pageHeader != null){
              // These locals shadow the fields only inside the header block; the replace-or-append
              // check further down reads the activity's pageNo field.
              val pageNo = pageHeader.pageNo
              if (!pageNo.isNullOrEmpty()){
                  val pageSize = pageHeader.pageSize
                  if(!pageSize.isNullOrEmpty()){
                      val totalSize = pageHeader.totalSize
                      if(!totalSize.isNullOrEmpty()){
                          // Example: page 3 × 50 = 150 against totalSize 120 makes hasMorePages
                          // false, while page 2 gives 100 < 120 and keeps it true.
                          val theCount : Long = pageNo.toLong() * pageSize.toLong();
                          val totalCount : Long = totalSize.toLong();
                          hasMorePages = theCount < totalCount;
                          // A zero total clears the rows here, because an empty page list skips
                          // the replace branch below.
                          if(totalCount == 0L){
                              adapter!!.items.clear();
                              adapter!!.notifyDataSetChanged();

                          }
                      }

                  }
              }
            }

            val responseList = response.shopUserLastMsgList
            responseList?.let{
                // A null or empty page list leaves the current rows untouched; page one replaces
                // the rows and later pages append.
                if(it.size>0){
                    if(pageNo == 1 ){
                        adapter!!.setItems(responseList)
                        adapter!!.notifyDataSetChanged()
                    }else{
                        adapter!!.appendItems(it)
                        adapter!!.notifyDataSetChanged()
                    }
                }
            }

            updateManageVisibility();
            updateEmptyState();

        }
    }

    /**
     * A null count leaves the badge unchanged; an empty string or a value below 1 hides it; above
     * 99 it shows "99+". For example, "150" shows "99+", "0" hides the badge and "7" shows 7.
     */
    override fun onNoticeNumLoaded(res: NoticeNumRes) {
        val noticeNum = res.noticeNum;
        noticeNum?.let {
            if (it.isNotEmpty()) {
                mCount?.text = it
                if (it.toInt() > 99) {
                    mCount?.text = "99+"
                    mCount?.visibility = View.VISIBLE
                } else if (it.toInt() < 1) {
                    mCount?.visibility = View.INVISIBLE
                } else {
                    mCount?.visibility = View.VISIBLE
                }
            } else {
                mCount?.visibility = View.INVISIBLE
            }
        }
    }

    override fun onLastNoticeLoaded(res: LastNoticeRes) {

        // Stored first so updateEmptyState at the end sees the new value.
        sysNotice = res.sysNotice
        val   notice = res.sysNotice
        if(notice==null){
            mHeaderRL?.visibility = View.GONE
        }else{

            if(notice != null){
                if(!notice.title.isNullOrEmpty())
                    mName?.text = notice.title
                else
                    mName?.text = ""

                if(!notice.content.isNullOrEmpty())
                    mContent?.text = notice.content
                else
                    mContent?.text = ""

                val createTime = notice.createTime
                if(!createTime.isNullOrEmpty()){
                    mTime?.visibility = View.VISIBLE
                    try {
                        // createTime is parsed as a Long and formatted as month-day hour:minute;
                        // if that fails, the previous text stays.
                        mTime?.text = DateUtils.format(createTime.toLong(), "MM-dd HH:mm")
                    }catch(exception:Exception){
                        exception.printStackTrace()
                    }
                }else{
                    mTime?.visibility = View.GONE
                    mTime?.text = ""
                }
            }
            // Layout params are reset to full width and wrap height, undoing any earlier height
            // change.
            mHeaderRL.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            mHeaderRL.visibility = View.VISIBLE
        }

        updateEmptyState();
   }

    override fun setNoticeRefreshing(noticeRefreshFlag: Boolean) {
        // true shows the "删除成功" toast and reloads page one; false does nothing.
        if (noticeRefreshFlag) {
            ToastUtils.showToast(this@MessageCenterActivity, "删除成功", 0)
            pageNo = 1
            loadMessages()
        }
    }

    override fun setMsgRefreshing(msgRefreshFlag: Boolean) {
        // Same reload as setNoticeRefreshing, without a toast.
        if (msgRefreshFlag) {
            pageNo = 1
            loadMessages()
        }
    }

    /**
     * Shared by the row checkboxes and the two toolbar actions; entries are identified by
     * openUserId alone, so rows sharing a user id select together.
     */
    val selectedList = ArrayList<MsgList>()

    /**
     * Inner so that it reads the activity's mode and selectedList directly.
     */
    internal inner class MessageAdapter(context: Context) : PagerListAdapter<MsgList>(context) {
        override fun isEmpty(): Boolean {
            // Returning false stops AdapterView from switching to the empty view on its own,
            // leaving that choice to updateEmptyState.
            return false
        }

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_message_center
        }

        fun appendItems(list : List<MsgList>){
            // Does not notify; callers call notifyDataSetChanged after it.
            items.addAll(list)
        }

        override fun getItemView(position: Int, view: View, parent: ViewGroup): View {
            val holder : ViewHolder;
            // The ViewHolder is cached in the row's tag, so the view lookups happen once per
            // recycled view.
            if(view.tag == null ){
                holder = ViewHolder(view);
                view.tag = holder;
            }else{
                holder = view.tag as ViewHolder;
            }

            val messageItem = getItemAt(position);
            if (messageItem == null){
                // A missing item returns the view without binding it.
                return view;
            }

            if (mode == "manager"){
                holder.selectCheckBox.visibility = View.GONE;
            }else{
                holder.selectCheckBox.visibility = View.VISIBLE;
            }

            // Known platform types get their own icon; any other value, including null, gets the
            // generic one.
            when(messageItem.platformType){
                "MEITUAN" -> holder.platformIcon.setImageResource(R.drawable.ic_platform_meituan_selected)
                "ELEME" -> holder.platformIcon.setImageResource(R.drawable.ic_platform_eleme_selected);
                "EBAI" -> holder.platformIcon.setImageResource(R.drawable.ic_platform_ebai_selected);
                else -> holder.platformIcon.setImageResource(R.drawable.ic_platform_zidingyi_selected);
            }

            if(!messageItem.msgTitle.isNullOrEmpty())
                holder.nameView.text = messageItem.msgTitle
            else
                holder.nameView.text = ""

            // msgType "1" shows the text; "2" and "101" show fixed placeholder labels; any other
            // type shows an unsupported-type label.
            if(messageItem.msgType=="1"){
                if(!messageItem.lastMsgContent.isNullOrEmpty())
                    holder.contentView.text = messageItem.lastMsgContent
                else
                    holder.contentView.text = ""
            }else if(messageItem.msgType=="2"){
                holder.contentView.text = "[图片]";
            }else if(messageItem.msgType=="101"){
                holder.contentView.text = "[订单图片]";
            } else{
                holder.contentView.text = "[当前消息类型不支持]";
            }

            // Same badge rules as the notice count: 120 shows "99+", and 0 or below hides the
            // badge.
            if(messageItem.msgCount!=null){
                holder.countView.text = messageItem.msgCount.toString();
                if (messageItem.msgCount!! > 99) {
                    holder.countView.text = "99+";
                    holder.countView.visibility = View.VISIBLE;
                } else if (messageItem.msgCount!! < 1) {
                    holder.countView.visibility = View.INVISIBLE;
                } else {
                    holder.countView.visibility = View.VISIBLE;
                }

            }else{
                holder.countView.visibility = View.INVISIBLE;
            }

            if(!messageItem.lastMsgTime.isNullOrEmpty()){
                holder.timeView.visibility = View.VISIBLE;
                // If parsing fails, the recycled view keeps its previous time text.
                try {
                    holder.timeView.text = DateUtils.format(messageItem.lastMsgTime!!.toLong(), "MM-dd HH:mm");
                }catch(exception:Exception){
                    exception.printStackTrace()
                }
            }else{
                holder.timeView.visibility = View.GONE;
                holder.timeView.text = "";
            }

            // The listener is attached before the checked state is set, so setChecked fires this
            // row's listener, which agrees with selectedList. If the order were reversed, a
            // recycled row's old listener would add or remove a different conversation.
            holder.selectCheckBox.setOnCheckedChangeListener { _,isChecked:Boolean->
                if(isChecked){
                    // Adds only when no entry shares this openUserId, so the same user is never
                    // listed twice.
                    var alreadyHaveThisOne = false;       //已经存在了同样的一条对话
                    val joinIds = java.util.ArrayList<String>();
                    for ( item : MsgList in selectedList) {
                        if (!item.openUserId.isNullOrEmpty()) {
                            joinIds.add(item.openUserId!!)
                        }
                    }
                    if (joinIds.contains(messageItem.openUserId)) {     //如果已经存在这条记录
                        alreadyHaveThisOne = true;
                    }
                    if (!alreadyHaveThisOne) {
                        selectedList.add(messageItem)//点击option选中未选中两个状态,没有这条记录才添加高亮
                    }
                }else{
                    // Unchecking removes every entry with this openUserId.
                    val iterator:MutableIterator<MsgList> = selectedList.iterator()
                    while (iterator.hasNext()){
                        if(iterator.next().openUserId == messageItem.openUserId)
                            iterator.remove();
                    }
                }
            }

            // The checked state is worked out from selectedList on every bind, so it survives
            // scrolling and recycling.
            if( selectedList.any { it.openUserId == messageItem.openUserId }){
                holder.selectCheckBox.setChecked(true);
            }else{
                holder.selectCheckBox.setChecked(false);
            }

            // Tapping a row opens the chat screen, passing the conversation's keys in a Bundle.
            holder.itemLayout.setOnClickListener { _:View -> // 跳转到聊天窗口

                    val openUserId = messageItem.openUserId;
                    val msgTitle = messageItem.msgTitle;
                    val platformType = messageItem.platformType;
                    val devType = messageItem.devType;
                    val platformShopID = messageItem.platformShopID;

                    val bundle = Bundle();
                    bundle.putString("openUserId",openUserId);
                    bundle.putString("msgTitle",msgTitle);
                    bundle.putString("platformType",platformType);
                    bundle.putString("devType",devType);
                    bundle.putString("platformShopID",platformShopID);
                    CustomLayoutMessagesActivity.start(this@MessageCenterActivity, bundle);
            }

            return view;

       }

        // Each view is looked up once; the !! calls require the item layout to contain all seven
        // ids.
        private inner class ViewHolder (itemView : View) {

            val selectCheckBox: CheckBox = itemView.findViewById(R.id.mMsgSelectCb)!!

            val platformIcon: ImageView = itemView.findViewById(R.id.mUrl)!!   //icon平台

            val timeView: TextView = itemView.findViewById(R.id.mTime)!!

            val countView: TextView = itemView.findViewById(R.id.mCount)!!

            val nameView: TextView = itemView.findViewById(R.id.mName)!!

            val contentView: TextView = itemView.findViewById(R.id.mContent)!!

            val itemLayout: RelativeLayout = itemView.findViewById(R.id.mItem)!!

        }
    }
}
