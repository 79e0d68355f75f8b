/*
 * Wraps one nullable QueryShopStatusAndInfoRes in the shopPerfectVo field.
 */
package com.pelvatix.base.data.net.response.self_into

class QueryShopStatusAndInfoResult(val shopPerfectVo: QueryShopStatusAndInfoRes?)
