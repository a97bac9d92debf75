/*
 * Fetches getAResult off the main thread and passes it to postCallback; any exception only prints
 * a stack trace, so the callback is skipped.
 */
package com.ralvanix.network.util

import com.ralvanix.network.handler.PostCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getA(postCallback: PostCallback) {
    try {
        val result = withContext(Dispatchers.IO) {
            getAResult()
        }
        postCallback.onPostComplete(result)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
