/*
 * Sends Timber logging to an SLF4J logger named "releaselog" once init() plants the tree. Only the
 * debug, info, warn and error priorities are forwarded, and only as message text, so tag and
 * throwable are dropped and other priorities produce no output.
 */
package com.pelvatix.base.util2

import android.util.Log
import timber.log.Timber
import org.slf4j.LoggerFactory

class ReleaseLogConfig {
    companion object {
        fun init() {
            Timber.plant(ReleaseLogTree())
        }
    }

    class ReleaseLogTree : Timber.Tree() {
        private val logger = LoggerFactory.getLogger("releaselog")
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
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
