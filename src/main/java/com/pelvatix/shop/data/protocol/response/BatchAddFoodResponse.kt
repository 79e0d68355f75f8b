/*
 * Summarises a batch of dish additions as string counts of total, successes and failures, plus a
 * nullable list of per-dish Results.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class BatchAddFoodResponse(
        /**
         * 总数
         * */
        val total: String?,
        /**
         * 成功数
         * */
        val success: String?,
        /**
         * 失败数
         * */
        val failure: String?,
        /**
         * 结果集
         * */
        val results: List<Results>?
) : Serializable {
    /**
     * This nested type must also be Serializable, otherwise serializing the parent's results list
     * would fail.
     */
    data class Results(
            /**
             * code,	错误代码
             **/
            val code: String?,
            /**
             * foodName,	菜品名称
             **/
            val foodName: String?,
            /**
             * message,	错误消息
             **/
            val message: String?
    ) : Serializable
}
