/*
 * Receives a request's response body, or "-1" when Requests.call fails.
 */
package com.ralvanix.network.handler

/** 请求结果回调（在主线程） */
fun interface PostCallback {
    fun onPostComplete(result: String)
}
