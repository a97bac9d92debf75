/*
 * Fetches the user's messages and compares them with the copy saved in MMKV; if any fetched
 * message is new, notifications are marked unread and the whole fetched list replaces the saved
 * copy.
 */
package com.ralvanix.network.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

suspend fun getMessage() {
    try {
        val result = withContext(Dispatchers.IO) {
            Requests.requestUtil.get(Requests.domain + "api/v1/user/message")
        }

        //解密的数据
        val data = JSONObject(result).getString("data")
        val array = AESCrypto.decrypt(data) as JSONArray
        val oldMessages = Requests.mmkv.decodeString("oldMessages")
        // With nothing saved yet, every fetched message counts as new.
        val oldMessagesArray = if (oldMessages != null) {
            JSONArray(oldMessages)
        } else {
            JSONArray()
        }
        var isEmpty = false

        for (i in array.length() - 1 downTo 0) {
            val jsonObject = array.getJSONObject(i)
            var isEmpty1 = true
            // A message matches when title, content and type all equal a saved one; other fields
            // are ignored.
            for (j in 0 until oldMessagesArray.length()) {
                val jsonObject1 = oldMessagesArray.getJSONObject(j)
                //判断两个Message是否相同
                if (jsonObject1.getString("message_title") == jsonObject.getString("message_title")
                    && jsonObject1.getString("message_content") == jsonObject.getString("message_content")
                    && jsonObject1.getString("message_type") == jsonObject.getString("message_type")
                ) {
                    isEmpty1 = false
                    break
                }
            }
            if (isEmpty1) {
                isEmpty = true
            }
        }
        // Example: saved [A, B], fetched [A, C] stores [A, C] and flags unread; fetched [A]
        // changes nothing, and an empty fetch never writes.
        if (isEmpty) { //不相同
            Requests.mmkv.encode("isReadNotification", false)
            Requests.mmkv.encode("oldMessages", array.toString())
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
