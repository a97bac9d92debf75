package com.ralvanix.network.util

/**
 * 获取节点
 */
fun getNodeUrlResult(): String {
    // Runs synchronously and lets any request exception reach the caller.
    return Requests.requestUtil.get(Requests.domain + "api/v1/node/query")
}
