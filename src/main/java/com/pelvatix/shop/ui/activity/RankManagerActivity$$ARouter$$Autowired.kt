/*
 * Fills RankManagerActivity's billInfo and source fields from its launch intent during ARouter
 * injection, after fetching the SerializationService into a field.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.shop.data.protocol.response.NewSelectRoleResponse

class `RankManagerActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The parameter is non-null and must be a RankManagerActivity; any other object throws
        // ClassCastException before a field is set.
        val rankManagerActivity = `object` as RankManagerActivity
        // Extras are read under their @Autowired names. A missing "bill_info" yields null, and an
        // extra of another type throws ClassCastException.
        rankManagerActivity.billInfo = rankManagerActivity.intent.getSerializableExtra("bill_info")
                as NewSelectRoleResponse.Data?
        rankManagerActivity.source = rankManagerActivity.intent.getStringExtra("source")
    }
}
