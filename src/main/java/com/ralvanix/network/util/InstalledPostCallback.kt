/*
 * Turns the string it receives as a callback result into the ip field of a form-encoded install
 * report and posts it on the owner's lifecycle scope. A response code of 1000 sets first_open to
 * true in MMKV. Other codes are only logged, and errors are only printed.
 */
package com.ralvanix.network.util

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ralvanix.network.handler.PostCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class InstalledPostCallback(private val androidID: String, // 接收androidID作为参数
                            private val lifecycleOwner: LifecycleOwner) : PostCallback {

    /** 发送安装数据 */
    override fun onPostComplete(result: String) {
        val postData = buildString {
            append("android=")
            append(androidID)
            append("&channel=001")
            append("&ip=")
            append(result)
        }

        // Tying the launch to the owner's lifecycleScope means destroying the owner cancels a
        // pending request.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            try {
                val responseData = withContext(Dispatchers.IO) {
                    Requests.requestUtil.post(Requests.domain + "api/v1/auth/install", postData)
                }
                val json = JSONObject(responseData)
                val code: Int = json.getInt("code")
                if (code == 1000) { // 返回码1000时记录first_open
                    Requests.mmkv.encode("first_open", true)
                }
                Log.d("com.ralvanix.network", "安装结果: $responseData")
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
