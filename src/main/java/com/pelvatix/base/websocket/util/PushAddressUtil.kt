package com.pelvatix.base.websocket.util

import timber.log.Timber

/**
 * 获取推送服务器地址
 */
class PushAddressUtil {
  companion object {
    /**
     * Matches http or https, then captures everything up to the first slash or the end of the
     * input, so group 2 holds the host and any port.
     */
    @JvmStatic
    private val SERVER_MATCHER = """(http|https)://(.*?)(?:/|${'$'})""".toRegex()

    //JvmStatic注解之后在Java中可以直接调用PushAddressUtil.parseUrl(rawUrl)静态方法，而不需要调用PushAddressUtil.Companion.parseUrl(rawUrl)
    @JvmStatic
    fun parseUrl(url: String): String? {

      Timber.v("parseUrl(): url = $url")

      val matchResult: MatchResult? = SERVER_MATCHER.find(url)

      Timber.v("parseUrl(): matchResult?.groups = ${matchResult?.groups}")

      // Keeps the captured host part but swaps the scheme for ws, so any path after the host is
      // dropped.
      return "ws://" + matchResult?.groups?.get(2)?.value
    }
  }
}
