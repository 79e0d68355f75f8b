/*
 * Observer whose three callbacks do nothing, so subclasses override only the events they need, and
 * errors are dropped.
 */
package com.pelvatix.base.observer

import io.reactivex.observers.DisposableObserver

/**
 * Base observer with no-op overrides.
 */
open class EmptyObserver<T> : DisposableObserver<T>() {
    override fun onNext(t: T) {}
    override fun onError(e: Throwable) {}
    override fun onComplete() {}
}
