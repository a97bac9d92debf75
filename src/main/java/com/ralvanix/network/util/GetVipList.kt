/*
 * Fetches recharge packages, decrypts the data field into an array and passes its JSON text to the
 * callback. It then logs each package.
 */
package com.ralvanix.network.util

import android.util.Log
import com.ralvanix.network.handler.PostCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

internal suspend fun getVipList(postCallback: PostCallback) {
    try {
        val dataJson = withContext(Dispatchers.IO) {
            Requests.requestUtil.get(Requests.domain + "api/v1/auth/recharge/packages")
        }
        val jsonObject = JSONObject(dataJson)
        val decrypt = AESCrypto.decrypt(jsonObject.getString("data")) as JSONArray
        // The callback runs before the loop, so a failing element in the loop cannot stop it. If
        // the fetch, parse or decrypt fails, the callback is skipped.
        postCallback.onPostComplete(decrypt.toString())
        for (index in 0 until decrypt.length()) {
            val jsonObject1 = decrypt.getJSONObject(index)
            Log.d("com.ralvanix.network", "getVipList: $jsonObject1")
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
