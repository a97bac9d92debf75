/*
 * Loads several service links for the stored phase value and caches each one under its own key in
 * the shared store.
 */
package com.ralvanix.network.util

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun getUrl() {
    try {
        // A missing phase is sent as an empty query value, and the request still goes out.
        val language = Requests.mmkv.decodeString("phase") ?: ""
        val dataJson = withContext(Dispatchers.IO) {
            Requests.requestUtil.get(Requests.domain + "api/v1/auth/official_uri?phase=$language")
        }
        Log.d("com.ralvanix.network", "getUrl: $dataJson")
        val jsonObject = JSONObject(dataJson)
        // The keys are written one at a time. If a field is missing, it throws, so the earlier
        // keys stay saved and the later ones are skipped.
        Requests.mmkv.encode("online_url", jsonObject.getString("customer_url"))
        Requests.mmkv.encode("website_url", jsonObject.getString("website_link"))
        Requests.mmkv.encode("star_sea_url", jsonObject.getString("play_url"))
        Requests.mmkv.encode("server_url", jsonObject.getString("server_url"))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
