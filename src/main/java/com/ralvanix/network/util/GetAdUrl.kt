/*
 * Fetches the ad settings, takes the shendu_ad_img object from the decrypted data field and stores
 * its flag and URLs in MMKV, where callers must read them.
 */
package com.ralvanix.network.util

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun getAdUrl() {
    try {
        val result = withContext(Dispatchers.IO) {
            Requests.requestUtil.get(Requests.domain + "api/v1/auth/query/ad")
        }
        val jsonObject = JSONObject(result)
        val decrypt = AESCrypto.decrypt(jsonObject.getString("data")) as JSONObject
        val jsonObject1 = decrypt?.getJSONObject("shendu_ad_img")
        // Every required value is read before the first encode, so a missing show, url or
        // intent_url throws and leaves all stored ad keys unchanged.
        val show = jsonObject1?.getInt("show")
        val url = jsonObject1?.getString("url")
        val intentUrl = jsonObject1?.getString("intent_url")
        // Unlike the fields above, these fall back to defaults when absent.
        val url2 = jsonObject1?.optString("url_2",  "https://ads.example/ad_2.jpg")
        val intentUrl2 = jsonObject1?.optString("intent_url_2", "https://promo.example/")
        Requests.mmkv.encode("ad_show", show ?: 0)
        Requests.mmkv.encode("ad_url", url)
        Requests.mmkv.encode("ad_intent_url", intentUrl)
        Requests.mmkv.encode("ad_url_2", url2)
        Requests.mmkv.encode("ad_intent_url_2", intentUrl2)
        Log.d("com.ralvanix.network", "getAdUrl: $decrypt")
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
