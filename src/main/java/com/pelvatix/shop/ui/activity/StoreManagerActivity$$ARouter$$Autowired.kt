/*
 * Copies the groupID, shopID and bill_info intent extras into StoreManagerActivity's fields during
 * ARouter injection.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills the @Autowired fields of [StoreManagerActivity] from its intent extras.
 */
class `StoreManagerActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // getStringExtra returns null for an absent key, so a missing extra replaces the field's
        // empty-string default with null.
        val substitute = target as StoreManagerActivity
        substitute.groupId = substitute.getIntent().getStringExtra("groupID")
        substitute.shopId = substitute.getIntent().getStringExtra("shopID")
        substitute.billInfo = substitute.getIntent().getStringExtra("bill_info")
    }
}
