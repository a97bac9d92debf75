package com.ralvanix.network.util

import android.util.Base64
import org.json.JSONArray
import org.json.JSONObject
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * The protocol's encoding of "data": Base64 (standard) of AES/ECB/PKCS5Padding ciphertext, the key
 * being the key string's UTF-8 bytes (16 chars, AES-128). The text inside is JSON: an array when
 * it starts with '[', else an object. Wrong key or malformed data throw.
 */
object AESCrypto {

    const val KEY = "0001020304050607"

    @JvmStatic
    @JvmOverloads
    fun decrypt(data: String, key: String = KEY): Any {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        val text = String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), Charsets.UTF_8).trim()
        return if (text.startsWith("[")) JSONArray(text) else JSONObject(text)
    }
}
