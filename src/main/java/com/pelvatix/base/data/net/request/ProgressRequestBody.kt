/*
 * Puts a counting ForwardingSink between OkHttp's sink and the wrapped body. The counting sink is
 * buffered so that body.writeTo receives a BufferedSink, and type and length pass through from the
 * wrapped body.
 */
package com.pelvatix.base.data.net.request

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio

/**
 * Request body that writes [body] and reports each written chunk to [listener] (null: no reports).
 */
class ProgressRequestBody(private val body: RequestBody, private val listener: ProgressRequestListener?) : RequestBody() {

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        var written = 0L
        val counting = Okio.buffer(object : ForwardingSink(sink) {
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                written += byteCount
                // done is true once the running total equals contentLength; with a length of -1 it
                // never becomes true.
                listener?.onRequestProgress(written, contentLength(), written == contentLength())
            }
        })
        body.writeTo(counting)
        // The flush pushes the buffered tail through the counting sink, so the last chunk is
        // counted and reported.
        counting.flush()
    }
}
