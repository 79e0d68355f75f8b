// Stand-in for Anko's doAsync/uiThread (org.jetbrains.anko, anko-commons): doAsync runs the task on a
// background thread; uiThread runs its block on the main thread with the receiver, unless the receiver
// has been garbage collected.
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val backgroundExecutor: ExecutorService by lazy {
    Executors.newCachedThreadPool { runnable -> Thread(runnable).apply { isDaemon = true } }
}

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    // An exception from the task stays inside the returned Future here. Anko's doAsync prints its
    // stack trace by default.
    return backgroundExecutor.submit<Unit> { context.task() }
}

fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val receiver = weakRef.get() ?: return false
    if (Looper.myLooper() == Looper.getMainLooper()) f(receiver) else mainHandler.post { f(receiver) }
    return true
}
