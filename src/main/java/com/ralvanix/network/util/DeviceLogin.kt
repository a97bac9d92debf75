/*
 * Posts the login form to the device-login endpoint and decrypts the response's data field. It
 * then stores the session fields in MMKV, clears the login flag, and hands the decrypted JSON to
 * the callback. Any failure, including a missing field or a bad response, is only printed, and the
 * callback is then never called.
 */
package com.ralvanix.network.util

import com.ralvanix.network.handler.PostCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun deviceLogin(callback: PostCallback, postData: String) {
    try {
        val respondData = withContext(Dispatchers.IO) {
            Requests.requestUtil.post(Requests.domain + "api/v1/auth/device_login", postData)
        }
        val json = JSONObject(respondData)
        // If the decrypted value is not a JSONObject, the cast throws ClassCastException, which
        // the catch below absorbs.
        val data = AESCrypto.decrypt(json.getString("data")) as JSONObject

        val token = data.getString("token")

        val userID = data.getString("device_id")

        val expireTime = data.getString("expired_time")

        val memberDesc = data.getString("member_desc")

        val vipGrade = data.getInt("package_type")

        val phase = data.optString("phase")
        //保存到mmkv
        Requests.mmkv.apply {
            encode("token", token)
            encode("user_id", userID)
            encode("expire_time", expireTime)
            encode("member_desc", memberDesc)
            encode("vip_grade", vipGrade)
            // optString returns the text "null" for a JSON null phase, so that case leaves any
            // stored phase unchanged.
            if (phase != "null") {
                encode("phase", phase) // 存储当前阶段
            }
        }

        Utils.setLoginStatus(false)

        // 返回解密后的数据
        callback.onPostComplete(data.toString())
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
