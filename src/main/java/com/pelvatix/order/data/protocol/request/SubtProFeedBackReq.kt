/*
 * Request body that carries a single problem feedback record, which may be null.
 */
package com.pelvatix.order.data.protocol.request

/**
 *<pre>
 *      desc    问题反馈
 *</pre
 */

data class SubtProFeedBackReq(val problemFeedback: ProblemFeedback?){
    /**
     * Each field, including the image list, may be null.
     */
    data class ProblemFeedback(val tag: String?,val content: String?,val images:ArrayList<String>?,val contactInfo: String?)
}
