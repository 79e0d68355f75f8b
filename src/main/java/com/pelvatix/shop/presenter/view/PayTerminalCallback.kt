/*
 * View contract with one method that receives the loaded NewPayTerminal.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.NewPayTerminal

interface PayTerminalCallback : BaseView {
    fun onPayTerminalLoaded(response: NewPayTerminal)
}
