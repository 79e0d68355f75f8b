/*
 * Holds the List<BasicNameValuePair> type so Gson can deserialize it.
 */
package com.pelvatix.order.presenter

import com.google.gson.reflect.TypeToken
import org.apache.http.message.BasicNameValuePair

class NameValuePairListToken : TypeToken<List<BasicNameValuePair>>()
