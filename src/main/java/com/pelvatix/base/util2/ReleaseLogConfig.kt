package com.pelvatix.base.util2

import android.util.Log
import l.a.a_2
import org.slf4j.LoggerFactory

class ReleaseLogConfig {
    companion object {
        fun plantReleaseTree() {
            a_2.a(ReleaseLogTree())
        }
    }

    class ReleaseLogTree : a_2.b_2() {
        /**
         * All release output goes to this single named logger.
         */
        private val logger = LoggerFactory.getLogger("releaselog")
        override fun a(priority: Int, tag: String?, message: String?, t: Throwable?) {
            // Only DEBUG, INFO, WARN and ERROR are forwarded. Other priorities are dropped, and
            // the tag and throwable are always ignored.
            when (priority) {
                Log.DEBUG -> {
                    logger.debug(message)
                }
                Log.INFO -> {
                    logger.info(message)
                }
                Log.WARN -> {
                    logger.warn(message)
                }
                Log.ERROR -> {
                    logger.error(message)
                }
            }
        }
    }
}
