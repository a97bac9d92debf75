/*
 * Returns the raw IP lookup text. Errors are not caught and reach the caller, and the request runs
 * on the caller's dispatcher.
 */
package com.ralvanix.network.util

internal suspend fun initIpResult(): String {
    val dataJson = Requests.requestUtil.get("http://ip-api.com/json/?lang=zh-CN")
    return dataJson
}
