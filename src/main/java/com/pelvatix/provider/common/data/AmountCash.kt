/*
 * Holds a nullable withdrawal amount, kept as a string.
 */
package com.pelvatix.provider.common.data

data class AmountCash(
        val withdrawalAmount : String?
)
