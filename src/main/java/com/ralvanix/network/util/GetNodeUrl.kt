/*
 * getNodeUrlResult makes the blocking node request and getNodeUrl runs it on the IO dispatcher,
 * decrypts the data field and copies five node strings into MMKV.
 */
package com.ralvanix.network.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 获取节点
 */
fun getNodeUrlResult(): String {
    return Requests.requestUtil.get(Requests.domain + "api/v1/node/query")
}

internal suspend fun getNodeUrl() {
    try {
        val dataJson = withContext(Dispatchers.IO) { getNodeUrlResult() }
        val jsonObject = JSONObject(dataJson)
        val decrypt =
            AESCrypto.decrypt(jsonObject.getString("data")) as JSONObject
        // Keys are written one by one, so a missing field throws after earlier keys are already
        // updated.
        Requests.mmkv.encode("node_url", decrypt.getString("NodeUrlAll"))
        Requests.mmkv.encode("node_url_country", decrypt.getString("NodeUrlCountry"))
        Requests.mmkv.encode("node_name_url", decrypt.getString("NodeAllName"))
        Requests.mmkv.encode("node_upload_url", decrypt.getString("NodeUploadUrl"))
        Requests.mmkv.encode("node_transfer", decrypt.getString("NodeTransfer"))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
