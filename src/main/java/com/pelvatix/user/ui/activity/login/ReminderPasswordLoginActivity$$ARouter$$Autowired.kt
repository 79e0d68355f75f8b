package com.pelvatix.user.ui.activity.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies the "mobile" intent extra onto the activity. If the extra is absent, the field gets null,
 * which the activity treats as empty.
 */
public class `ReminderPasswordLoginActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException for any other target type.
        val substitute = target as ReminderPasswordLoginActivity
        substitute.mobile = substitute.intent.getStringExtra("mobile")
    }
}
