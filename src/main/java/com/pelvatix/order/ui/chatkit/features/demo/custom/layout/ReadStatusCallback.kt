/*
 * Observer for the set-read request sent from onPause; it ignores every response value.
 */
package com.pelvatix.order.ui.chatkit.features.demo.custom.layout

import com.pelvatix.base.data.protocol.BaseHXBBooleanRespone
import com.pelvatix.base.observer.EmptyObserver

class ReadStatusCallback : EmptyObserver<BaseHXBBooleanRespone<Boolean>>(){
    override fun onNext(respone: BaseHXBBooleanRespone<Boolean>) {
    }
}
