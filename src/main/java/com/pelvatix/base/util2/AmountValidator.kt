/*
 * Checks typed amounts: "12.5" passes, while ".5", "12." and "-1" fail.
 */
package com.pelvatix.base.util2

object AmountValidator {
    // A money amount: digits, optionally a point and one or two decimals.
    fun check(amount: String) = Regex("^\\d+(\\.\\d{1,2})?$").matches(amount)
}
