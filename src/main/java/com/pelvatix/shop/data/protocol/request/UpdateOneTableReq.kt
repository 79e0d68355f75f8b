package com.pelvatix.shop.data.protocol.request

/**
 * <p>
 *  groupID	    集团ID
 *  shopID	    门店ID
 *  areaID	    区域ID
 *  tableID	    桌台id
 *  tableName	  桌台名字
 *  person	    桌台可容纳人数
 * </p>
 */
data class UpdateOneTableReq(val groupID: String?,
                             val shopID: String?,
                             val areaID: String?,
                             val tableID: String?,
                             val tableName: String?,
                             val person: String?)
