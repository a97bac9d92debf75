/*
 * Fetches the question list, decrypts its data field and caches the array as a JSON string in the
 * shared store.
 */
package com.ralvanix.network.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

internal suspend fun getQuestion() {
    try {
        val dataJson = withContext(Dispatchers.IO) {
            Requests.requestUtil.get(Requests.domain + "api/v1/auth/question")
        }
        val jsonObject = JSONObject(dataJson)
        // If the result is not an array, the cast throws and the exception is caught, so any
        // previously cached value stays.
        val decrypt = AESCrypto.decrypt(jsonObject.getString("data")) as JSONArray
        Requests.mmkv.encode("question", decrypt.toString())
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
