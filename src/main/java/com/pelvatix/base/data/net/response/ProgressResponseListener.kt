/*
 * ProgressResponseBody calls this after every read, including the final end-of-stream read, on the
 * reading thread.
 */
package com.pelvatix.base.data.net.response

/**
 * Told of download progress: bytes read so far, the body's length (-1 if unknown), and whether the
 * body has been read to its end.
 */
interface ProgressResponseListener {
    fun onResponseProgress(bytesRead: Long, contentLength: Long, done: Boolean)
}
