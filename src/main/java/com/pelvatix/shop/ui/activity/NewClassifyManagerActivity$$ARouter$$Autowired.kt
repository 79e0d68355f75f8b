/*
 * Fills the two string fields of NewClassifyManagerActivity from the intent extras "source" and
 * "from" when ARouter injects that activity; an extra that is absent sets its field to null,
 * replacing the declared default.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 *
 *The activity[NewClassifyManagerActivity] has autowired params:
 *@see String[source]
 *@see String[from]
 */
class `NewClassifyManagerActivity$$ARouter$$Autowired`:ISyringe{
    private var serializationService:SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The unchecked cast throws ClassCastException if inject receives anything other than a
        // NewClassifyManagerActivity.
        val t = target as NewClassifyManagerActivity
        t.source = t.intent.getStringExtra("source")
        t.from = t.intent.getStringExtra("from")
    }
}
