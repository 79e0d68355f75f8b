/*
 * Sets MessageAccountActivity.orderProvider by navigating ARouter to
 * "/hualalapay_order/order_provider" and casting the result to PelvatixOrderProvider, after
 * storing ARouter's SerializationService in a field.
 */
package com.pelvatix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider

class `MessageAccountActivity$$ARouter$$Autowired` : ISyringe
{
    private var serializationService : SerializationService? = null

    // Resolves the order provider through the same route path named in the activity's @Autowired
    // annotation. The result is null when nothing is registered there.
    override fun inject(obj : Any)
    {
        // Looked up again on every inject call, replacing any earlier value.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        
        (obj as MessageAccountActivity).orderProvider = ARouter.getInstance()
            .build("/hualalapay_order/order_provider").navigation() as PelvatixOrderProvider?
    }
    
}
