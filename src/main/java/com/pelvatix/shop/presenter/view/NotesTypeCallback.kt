/*
 * View contract with one method that receives the loaded QueryNotesTypeResponse.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.QueryNotesTypeResponse

interface NotesTypeCallback : BaseView {
    fun onNotesTypeLoaded(response: QueryNotesTypeResponse)
}
