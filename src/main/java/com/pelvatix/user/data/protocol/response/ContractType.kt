/*
 * Defines two contract categories, ALL and EXECUTORY, as plain constants with no properties.
 */
package com.pelvatix.user.data.protocol.response

/**
 * 合同类型
 */
enum class ContractType {
    ALL,
    EXECUTORY
}
