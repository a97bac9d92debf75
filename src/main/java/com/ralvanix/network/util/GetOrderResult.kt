/*
 * Asks the backend for an order's status and passes the raw response text to the callback.
 */
package com.ralvanix.network.util

import com.ralvanix.network.handler.PostCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getOrderResult(postCallback: PostCallback, payOrder: String) {
    try {
        val dataJson = withContext(Dispatchers.IO) {
            Requests.requestUtil.get(Requests.domain + "api/v1/order/status?&order_id=" + payOrder)
        }
        // This line runs only on success. Any failure is printed, and the callback is not invoked.
        postCallback.onPostComplete(dataJson)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
