/*
 * Declares callbacks for a home screen that gets nine separate results, from message counts, shop
 * status and notices to version and support checks. No loading or refresh toggle is declared here.
 */
package com.pelvatix.order.view

import com.pelvatix.base.data.net.response.queryImShopMsgCountRes
import com.pelvatix.base.data.net.response.self_into.QueryShopStatusAndInfoRes
import com.pelvatix.base.data.protocol.response.QueryShopRes
import com.pelvatix.base.data.protocol.response.QueryThirdPlatformCodeInfoRes
import com.pelvatix.base.data.protocol.response.SupportRes
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.order.data.protocol.response.GetOrderNumberInforResponse
import com.pelvatix.order.data.protocol.response.NoticeNumRes
import com.pelvatix.order.data.protocol.response.QueryNoticeDetailAndRedRes
import com.pelvatix.provider.common.data.CheckVersion

interface HomeView : BaseView {
    fun onMsgCountLoaded(response: queryImShopMsgCountRes)

    fun onShopStatusLoaded(response: QueryShopStatusAndInfoRes)

    fun onShopLoaded(response: QueryShopRes)

    fun onThirdPlatformCodeLoaded(response: QueryThirdPlatformCodeInfoRes)

    fun onOrderNumberLoaded(response: GetOrderNumberInforResponse)

    fun onNoticeNumLoaded(response: NoticeNumRes)

    fun onNoticeDetailLoaded(response: QueryNoticeDetailAndRedRes)

    /**
     * The Triple holds two Strings followed by the CheckVersion payload, read in that order when
     * destructuring.
     */
    fun onVersionChecked(info: Triple<String, String, CheckVersion>)

    /**
     * Same Triple shape as onVersionChecked, with SupportRes as the third element.
     */
    fun onSupportChecked(info: Triple<String, String, SupportRes>)
}
