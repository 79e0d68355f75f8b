package com.pelvatix.base.inject

import android.app.Activity

/**
 * Dependency injection holder for an [Activity].
 */
class ActivityHolder(val activity: Activity)
