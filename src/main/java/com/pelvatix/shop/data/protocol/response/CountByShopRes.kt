package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * Result of /sass/report/countByShop.svc; no screen reads its fields.
 */
class CountByShopRes : Serializable
