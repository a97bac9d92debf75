/*
 * Callback for a delay test's outcome, given as milliseconds.
 */
package com.ralvanix.network.handler

/** 真连接ping结果回调，-1 表示失败 */
fun interface PingCallBack {
    fun onPostComplete(result: Long)
}
