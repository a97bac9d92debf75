package com.ralvanix.network.util

/** 云函数地址（外部固定地址） */
private const val CLOUD_FUNCTION_URL = "https://cloud-function.example/api/getA"

/**
 * 云函数：answers its JSON {"A":api base,"B":websocket host:port,"isUpdate":bool[,"updateUrl"]}.
 * When the request fails, the failure's text is answered instead; it is no JSON, so the caller
 * (MainActivity.initA) reports it and falls back to the fixed default address.
 */
fun getAResult(): String = try {
    Requests.requestUtil.get(CLOUD_FUNCTION_URL)
} catch (e: Exception) {
    e.toString()
}
