package com.pelvatix.base.injection.component

import com.pelvatix.base.contract.ContextProvider

/**
 * The app component is ContextProvider, under the name its callers import.
 */
typealias AppComponent = ContextProvider
