/*
 * Requests the user events endpoint on the IO dispatcher and passes the raw, undecrypted response
 * to postCallback.
 */
package com.ralvanix.network.util

import com.ralvanix.network.handler.PostCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取活动
 */
suspend fun getActiveEvent(postCallback: PostCallback) {
    try {
        val result = withContext(Dispatchers.IO) {
            Requests.requestUtil.get(Requests.domain + "api/v1/user/events")
        }
        // Skipped when the request throws; the error is only printed.
        postCallback.onPostComplete(result)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
