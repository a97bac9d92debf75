/*
 * Fetches the country list by GET and passes the raw response text to the callback. The URL is the
 * base stored in MMKV under node_name_url, or a fixed default, followed by whatever
 * Requests.hashSignUrl returns for act=GetCountries. On failure the callback is not called.
 */
package com.ralvanix.network.util

import android.util.Log
import com.ralvanix.network.handler.PostCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun intServiceName(callback: PostCallback) {
    try {
        val postData = "act=GetCountries"
        val response = withContext(Dispatchers.IO) {
            val url = StringBuilder().apply {
                append(Requests.mmkv.decodeString("node_name_url", "http://203.0.113.10:666/api/v1/?"))
                append(Requests.hashSignUrl(postData))
            }.toString()
            Requests.requestUtil.get(
                url
            )
        }
        Log.d("com.ralvanix.network", "intServiceName: $response")
        callback.onPostComplete(response)
    }catch (e: Exception) {
        e.printStackTrace()
    }
}
