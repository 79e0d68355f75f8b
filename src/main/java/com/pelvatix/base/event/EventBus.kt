/*
 * Process-wide publish/subscribe registry keyed by tag. Each subscription creates its own
 * PublishSubject, stored in the list for its tag. post pushes an event to every subject currently
 * listed under the event's tag. unsubscribe removes a subject from that list so later posts skip
 * it. The single instance is created on the first getInstance call.
 */
package com.pelvatix.base.event

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.observers.DisposableObserver
import io.reactivex.subjects.PublishSubject

class EventBus private constructor() {

    //key:tag
    private val subjectsByTag:MutableMap<String, MutableList<PublishSubject<Event>>> = mutableMapOf()

    //单例持有
    companion object {
        private var instance: EventBus? = null

        fun getInstance(): EventBus {
            if (instance == null) {
                instance = EventBus()
            }
            return instance!!
        }
    }

    fun createSubject(tag: String): PublishSubject<Event> {
        var subjects = subjectsByTag[tag]
        // Subscribing twice to the same tag adds a second subject, so each post reaches both.
        if (subjects == null) {
            subjects = ArrayList()
            subjectsByTag.put(tag, subjects)
        }
        val subject = PublishSubject.create<Event>()
        subjects.add(subject)
        return subject
    }

    /*
     * 绑定生命周期且保存订阅者对象的绑定,方便根据tag反绑定
     */
    fun subscribeWithLifecycle(tag: String, view: BaseView, lifecycle: LifecycleProvider<*>,
                              call: (Event)->Unit): PublishSubject<Event> {
        val subject = createSubject(tag)
        CommonUtils.subscribeWithLifecycle(subject, object : ApiObserver<Event>(view) {
            // The callback runs before the base observer's handling.
            override fun onNext(except: Event) {
                call.invoke(except)
                super.onNext(except)
            }
        }, lifecycle)
        // Keep this subject: passing it to unsubscribe is the only way to stop posts reaching it.
        return subject
    }

    /*
     * 保存订阅者对象的绑定,方便根据tag反绑定
     */
    fun subscribe(tag: String, call: (Event)->Unit):PublishSubject<Event>{

        val subject = createSubject(tag)
        // Errors and completion are ignored, and the disposable is not kept.
        subject.subscribe(object : DisposableObserver<Event>() {
            override fun onNext(event: Event) {
                call.invoke(event)
            }

            override fun onError(e: Throwable) {

            }

            override fun onComplete() {

            }
        })
        return subject
    }

    /*
     * 根据tag解绑
     */
    fun unsubscribe(tag: String, subject: PublishSubject<Event>) {
        // An unknown tag or a subject not in the list leaves the map unchanged.
        val subjects = subjectsByTag[tag]
        subjects?.remove(subject)
    }

    /*
     * 用于全部解绑
     */
    fun unsubscribeAll(subjectsByTag: Map<String, PublishSubject<Event>>) {
        // Removes at most one subject per tag.
        for ((key, value) in subjectsByTag) {
            unsubscribe(key, value)
        }
    }


    fun post(event: Event) {
        // Events with a null tag, or with a tag nobody subscribed to, are dropped.
        val subjects:MutableList<PublishSubject<Event>> = subjectsByTag[event.tag ?: return] ?: return
        // Iterates over a copy taken before delivery, so a callback that unsubscribes does not
        // change the list being looped. With two subjects, the second still receives this event
        // even if the first one's callback removes it.
        for (subject in subjects.toList()) {
            (subject as? PublishSubject<Event>)?.onNext(event)
        }
    }
}
