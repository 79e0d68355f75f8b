/*
 * Response holding modCount, which defaults to null when not supplied.
 */
package com.pelvatix.base.data.net.response.self_into

class ModInfoTagRes(val modCount: Int? = null)
