/*
 * Models order tracking as a nullable list of parent entries, each holding its own nullable list
 * of child entries, with every type implementing Serializable.
 */
package com.pelvatix.base.data.net.response

import java.io.Serializable

data class OrderTrackResponse(val parentList: List<ParentData>?) : Serializable {

  /**
   * Money, counts, weights and times are strings, and childList nests ChildData under each parent.
   */
  data class ParentData(val platformCode: String?, val platform: String?, val num: String?,
                        val status: String?, val time: String?, val money: String?,
                        val childList: List<ChildData>?, val dcKey: String?,
                        val weightFee: String?, val weightNum: String?) : Serializable

  /**
   * The flag is a nullable Boolean, so null, true and false are three separate states.
   */
  data class ChildData(val flag: Boolean?, val status: String?, val time: String?,
                       val process: String?) : Serializable
}
