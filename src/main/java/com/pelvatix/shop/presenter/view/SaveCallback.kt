package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView

/**
 * Declares no members; implementers carry only what BaseView itself requires.
 */
interface SaveCallback : BaseView
