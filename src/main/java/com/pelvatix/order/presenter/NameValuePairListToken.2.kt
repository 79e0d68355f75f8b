package com.pelvatix.order.presenter

import com.google.gson.reflect.TypeToken
import org.apache.http.message.BasicNameValuePair

/**
 * The subclass keeps List<BasicNameValuePair> as its type argument, so Gson can read the element
 * type at runtime.
 */
internal class NameValuePairListToken : TypeToken<List<BasicNameValuePair>>()
