/*
 * Returns the shared EventBus from EventBus.getInstance() each time it is invoked.
 */
package com.pelvatix.order.ui.activity

import com.pelvatix.base.event.EventBus

internal val instanceProvider: () -> EventBus = { EventBus.getInstance() }
