/*
 * Enumeration whose only constant, YUNDIAN, carries the integer index 0.
 */
package com.pelvatix.shop.data.protocol.response

enum class  StoreStateType(val index: Int){
   YUNDIAN(0)
}
