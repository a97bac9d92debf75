/*
 * Looks up the public IP from the "query" field of ip-api's JSON and caches it in MMKV under
 * user_ip. On any error the earlier cached value stays and the error is only printed.
 */
package com.ralvanix.network.util

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun fetchIp() {
    try {
        // 发送Get请求获取IP数据
        val responseData = withContext(Dispatchers.IO) {
            // get请求
            Requests.requestUtil.get("http://ip-api.com/json/?lang=zh-CN")
        }
        Log.d("com.ralvanix.network", "ip接口数据: $responseData")
        val ip = JSONObject(responseData).getString("query")
        // 存储到MMKV
        Requests.mmkv.encode("user_ip", ip)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
