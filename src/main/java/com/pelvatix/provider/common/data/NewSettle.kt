package com.pelvatix.provider.common.data

typealias NewSettle = com.pelvatix.user.data.protocol.response.NewSettle
