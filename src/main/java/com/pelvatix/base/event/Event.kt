/*
 * Serializable message carrying a tag used for routing and an optional text, compared by both
 * fields.
 */
package com.pelvatix.base.event

import java.io.Serializable

class Event(val tag: String?, val msg: String? = "") : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Event) return false

        if (tag != other.tag) return false
        if (msg != other.msg) return false

        return true
    }

    override fun hashCode(): Int {
        // A null tag or msg hashes to 0, so null fields are handled consistently with equals.
        var result = tag.hashCode()
        result = 31 * result + msg.hashCode()
        return result
    }

    override fun toString(): String {
        return "Event(tag=$tag, msg=$msg)"
    }

}
