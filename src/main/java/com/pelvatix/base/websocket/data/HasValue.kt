/*
 * Lets a type expose a single value of type T, as DeviceType does with strings.
 */
package com.pelvatix.base.websocket.data

interface HasValue<T> {
    val value: T
}
