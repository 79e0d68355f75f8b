/*
 * Carries a server result code and message as a throwable for Rx error paths.
 */
package app.rx

class BaseException(val code: String?, val msg: String?) : Throwable()
