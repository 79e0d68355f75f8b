/*
 * Keeps one process-wide stack of activities so they can be finished together or singly; callers
 * push each activity, and both finish methods call finish() before dropping the reference.
 */
package app.activity

import android.app.Activity
import java.util.Stack

class ActivityStack private constructor() {

    companion object {
        private val INSTANCE = lazy { ActivityStack() }

        fun getInstance(): ActivityStack = INSTANCE.value
    }

    private val activities = Stack<Activity>()

    fun push(activity: Activity) {
        activities.add(activity)
    }

    fun finishAll() {
        for (activity in activities) {
            activity.finish()
        }
        activities.clear()
    }

    fun finish(activity: Activity) {
        activity.finish()
        activities.remove(activity)
    }
}
