/*
 * Keeps downloaded images in the app cache under a hash of their URL, so the same URL always maps
 * to the same file. getCachedImagePath gives a path only for a non-empty file. cacheImage writes a
 * .part file first and then renames it, so a partial download never looks cached.
 */
package com.ralvanix.network.util

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.security.MessageDigest

/** 广告图片缓存：cacheDir/images/<sha-1 of the URL> */
object ImageCacheManager {

    private val client by lazy { OkHttpClient() }

    private fun fileFor(context: Context, url: String): File {
        // SHA-1 gives 20 bytes, printed as a 40-character lowercase hex file name.
        val name = MessageDigest.getInstance("SHA-1").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
        return File(File(context.cacheDir, "images"), name)
    }

    fun getCachedImagePath(context: Context, url: String): String? =
        fileFor(context, url).takeIf { it.length() > 0 }?.absolutePath

    /** Downloads [url] into the cache; null when it fails. Call off the main thread. */
    fun cacheImage(context: Context, url: String): File? = try {
        val file = fileFor(context, url)
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) return null
            file.parentFile?.mkdirs()
            val part = File(file.path + ".part")
            part.writeBytes(response.body!!.bytes())
            if (part.renameTo(file)) file else null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
