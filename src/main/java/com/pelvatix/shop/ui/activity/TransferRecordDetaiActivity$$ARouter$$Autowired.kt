/*
 * Copies the "transfer_history_detail_info" extra into settleDetail as a
 * WithdrawTransferListResNew.SettleDetailList, and the "_type" string into detailType. Neither has
 * a fallback, so a missing extra leaves null in its field. A Serializable of the wrong class
 * throws ClassCastException.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.protocol.response.WithdrawTransferListResNew

class `TransferRecordDetaiActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as TransferRecordDetaiActivity
        substitute.settleDetail = substitute.intent.getSerializableExtra("transfer_history_detail_info") as WithdrawTransferListResNew.SettleDetailList?
        substitute.detailType = substitute.intent.getStringExtra("transfer_history_detail_info_type")
    }
}
