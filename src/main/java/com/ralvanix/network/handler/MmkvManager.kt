package com.ralvanix.network.handler

import com.tencent.mmkv.MMKV

/**
 * The app's settings (routing, per-app proxy, local DNS, mode) on an MMKV of their own, apart from
 * the default one that holds account data.
 */
object MmkvManager {
    private val settingsStorage get() = MMKV.mmkvWithID("SETTING")

    fun encodeSettings(key: String, value: Boolean): Boolean = settingsStorage.encode(key, value)

    fun encodeSettings(key: String, value: Int): Boolean = settingsStorage.encode(key, value)

    fun encodeSettings(key: String, value: String?): Boolean = settingsStorage.encode(key, value)

    fun encodeSettings(key: String, value: Set<String>): Boolean = settingsStorage.encode(key, value)

    fun decodeSettingsInt(key: String, defaultValue: Int): Int = settingsStorage.decodeInt(key, defaultValue)

    fun decodeSettingsBool(key: String, defaultValue: Boolean): Boolean = settingsStorage.decodeBool(key, defaultValue)

    fun decodeSettingsString(key: String): String? = settingsStorage.decodeString(key)

    fun decodeSettingsStringSet(key: String): Set<String>? = settingsStorage.decodeStringSet(key)
}
