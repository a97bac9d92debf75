/*
 * Same flow as getActiveEvent, but for the auth event endpoint; the raw response string reaches
 * postCallback unparsed.
 */
package com.ralvanix.network.util

import com.ralvanix.network.handler.PostCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取最新活动
 */
suspend fun getActiveNewEvent(postCallback: PostCallback) {
    try {
        val result = withContext(Dispatchers.IO) {
            Requests.requestUtil.get(Requests.domain + "api/v1/auth/event")
        }
        // Runs in the caller's context after withContext returns, not on the IO thread.
        postCallback.onPostComplete(result)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
