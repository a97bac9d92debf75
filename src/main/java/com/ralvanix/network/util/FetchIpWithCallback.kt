/*
 * Does the same lookup as fetchIp but always reports back through the callback: with the IP on
 * success, or with "未知ip" on failure.
 */
package com.ralvanix.network.util

import android.util.Log
import com.ralvanix.network.handler.PostCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

// 获取IP并通过PostCallback回调返回IP地址
suspend fun fetchIpWithCallback(callback: PostCallback) {
    try{
        val responseData = withContext(Dispatchers.IO) {
            // get请求
            Requests.requestUtil.get("http://ip-api.com/json/?lang=zh-CN")
        }
        Log.d("com.ralvanix.network", "ip接口数据V2: $responseData")
        val ip = JSONObject(responseData).getString("query")
        // The callback runs before the MMKV write. If it throws, the catch calls it a second time
        // with 未知ip and user_ip is not updated.
        callback.onPostComplete(ip) // 将IP地址通过回调返回
        // 存入mmkv
        Requests.mmkv.encode("user_ip", ip)
    }catch (e: Exception) {
        callback.onPostComplete("未知ip") // 失败时回调返回未知ip
        e.printStackTrace()
    }
}
