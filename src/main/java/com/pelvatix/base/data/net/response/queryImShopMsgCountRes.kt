/*
 * Nullable message count and timestamp; as a plain class, equality is by identity.
 */
package com.pelvatix.base.data.net.response

class queryImShopMsgCountRes(val msgNum : Long?, val timeStamp : Long?)
