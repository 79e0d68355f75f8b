package com.pelvatix.base.websocket.util

import l.a.a_2

/**
 * 获取推送服务器地址
 */
class PushAddressUtil {
  companion object {
    @JvmStatic
    private val SERVER_MATCHER = """(http|https)://(.*?)(?:/|${'$'})""".toRegex()

    //JvmStatic注解之后在Java中可以直接调用PushAddressUtil.parseUrl(rawUrl)静态方法，而不需要调用PushAddressUtil.Companion.parseUrl(rawUrl)
    @JvmStatic
    fun parseUrl(url: String): String? {

      a_2.d("parseUrl(): url = $url")

      val matchResult: MatchResult? = SERVER_MATCHER.find(url)

      a_2.d("parseUrl(): matchResult?.groups = ${matchResult?.groups}")

      return "ws://" + matchResult?.groups?.get(2)?.value
    }
  }
}
