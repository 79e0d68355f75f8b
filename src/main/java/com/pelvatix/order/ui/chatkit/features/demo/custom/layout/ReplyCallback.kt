/*
 * Observer for reply requests sent from onSubmit; onNext does nothing, so reply results are
 * discarded.
 */
package com.pelvatix.order.ui.chatkit.features.demo.custom.layout

import com.pelvatix.base.data.protocol.BaseHXBBooleanRespone
import com.pelvatix.base.observer.EmptyObserver

class ReplyCallback : EmptyObserver<BaseHXBBooleanRespone<Boolean>>() {
    override fun onNext(respone: BaseHXBBooleanRespone<Boolean>) {
    }
}
