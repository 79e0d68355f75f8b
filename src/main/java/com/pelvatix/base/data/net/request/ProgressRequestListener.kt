/*
 * ProgressRequestBody calls this after each chunk reaches the sink, on the thread that writes the
 * body.
 */
package com.pelvatix.base.data.net.request

/**
 * Told of upload progress: bytes written so far, the body's length (-1 if unknown), and whether the
 * body is complete.
 */
interface ProgressRequestListener {
    fun onRequestProgress(bytesWritten: Long, contentLength: Long, done: Boolean)
}
