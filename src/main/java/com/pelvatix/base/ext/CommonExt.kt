/*
 * Every function forwards straight to CommonUtils with the receiver as the first argument and adds
 * no logic, so the behaviour lives there. Several names are synonyms for one call:
 * subscribeWithLifecycle, execute and rxSubscribe all subscribe through the lifecycle provider,
 * and setOnClickAction, onClick and click all set the same click action.
 */
package com.pelvatix.base.ext

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.pelvatix.base.data.protocol.BaseHXBBooleanRespone
import com.pelvatix.base.data.protocol.BaseHXBRespone
import com.pelvatix.base.data.protocol.BaseMoneyRespone
import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.Observable

// The helpers of com.pelvatix.base.util.CommonUtils in the forms (mostly extensions) and under the names their callers use here.
typealias RxExt = CommonUtils

/**
 * in T lets an observer declared for a supertype of T subscribe.
 */
fun <T> Observable<T>.subscribeWithLifecycle(observer: ApiObserver<in T>, provider: LifecycleProvider<*>) = CommonUtils.subscribeWithLifecycle(this, observer, provider)
/**
 * JvmName gives this top-level form its own JVM name. Without it, Java would see it and the
 * extension above as static methods with the same name and parameter types.
 */
@JvmName("subscribeObservableWithLifecycle")
fun <T> subscribeWithLifecycle(observable: Observable<T>, observer: ApiObserver<in T>, provider: LifecycleProvider<*>) = CommonUtils.subscribeWithLifecycle(observable, observer, provider)
fun <T> Observable<T>.execute(observer: ApiObserver<in T>, provider: LifecycleProvider<*>) = CommonUtils.subscribeWithLifecycle(this, observer, provider)
fun <T> Observable<T>.rxSubscribe(observer: ApiObserver<in T>, provider: LifecycleProvider<*>) = CommonUtils.subscribeWithLifecycle(this, observer, provider)

/**
 * The receiver's response wrapper selects the CommonUtils transform, and improve and page take the
 * same BaseRespone as base.
 */
fun <T> Observable<BaseRespone<T>>.applyBaseTransform() = CommonUtils.applyBaseTransform(this)
fun <T> Observable<BaseRespone<T>>.applyImproveTransform() = CommonUtils.applyImproveTransform(this)
fun <T> Observable<BaseRespone<T>>.applyPageTransform() = CommonUtils.applyPageTransform(this)
fun <T> Observable<BaseHXBRespone<T>>.applyHxbTransform() = CommonUtils.applyHxbTransform(this)
fun <T> Observable<BaseHXBBooleanRespone<T>>.applyHxbBooleanTransform() = CommonUtils.applyHxbBooleanTransform(this)
/**
 * Forwards to applyMoneyTransform under a different name; T is bounded to non-null types.
 */
fun <T : Any> Observable<BaseMoneyRespone<T>>.applyPairTransform() = CommonUtils.applyMoneyTransform(this)

fun View.setOnClickAction(process: () -> Unit) = CommonUtils.setOnClickAction(this, process)
fun View.onClick(process: () -> Unit) = CommonUtils.setOnClickAction(this, process)
fun View.click(process: () -> Unit) = CommonUtils.setOnClickAction(this, process)
fun View.setVisibleOrGone(isVisible: Boolean) = CommonUtils.setVisibleOrGone(this, isVisible)
fun bindButtonEnabled(button: Button, text: EditText, enabled: () -> Boolean) = CommonUtils.bindButtonEnabled(button, text, enabled)
fun bindImageVisibility(image: ImageView, text: EditText, enabled: () -> Boolean) = CommonUtils.bindImageVisibility(image, text, enabled)
