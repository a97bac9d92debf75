package com.ralvanix.network.util

/**
 * 更新信息地址：getNextUrl() answers them one at a time, from the first again after the last.
 * The first is on the API base (FIRST_A, read at each call); the others are fixed mirrors.
 */
class UrlProvider {

    private var index = 0

    fun getNextUrl(): String {
        val urls = listOf(
            Requests.domain + "api/v1/app/version",
            "https://update.example/deep/version",
            "https://mirror.example/deep/version"
        )
        return urls[index++ % urls.size]
    }
}
