package com.pelvatix.provider.data

typealias QryMessageAccountListWithPermissionRes = com.pelvatix.provider.account.QryMessageAccountListWithPermissionRes

typealias QueryFsmSettleUnitRes = com.pelvatix.provider.account.QueryFsmSettleUnitRes
