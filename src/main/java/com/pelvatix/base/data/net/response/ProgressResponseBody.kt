/*
 * Wraps the body's source in a counting ForwardingSource. It is built once, on the first source()
 * call, so every reader shares one buffered stream and one count. Every read reports the running
 * total, and the read that returns -1 reports done.
 */
package com.pelvatix.base.data.net.response

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio

/**
 * Response body that reads [body] and reports each read chunk to [listener].
 */
class ProgressResponseBody(private val body: ResponseBody, private val listener: ProgressResponseListener) : ResponseBody() {
    private val source: BufferedSource by lazy {
        Okio.buffer(object : ForwardingSource(body.source()) {
            var read = 0L
            override fun read(sink: Buffer, byteCount: Long): Long {
                val n = super.read(sink, byteCount)
                // -1 marks the end of the stream and must not be added to the total.
                if (n != -1L) read += n
                listener.onResponseProgress(read, contentLength(), n == -1L)
                return n
            }
        })
    }

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun source(): BufferedSource = source
}
