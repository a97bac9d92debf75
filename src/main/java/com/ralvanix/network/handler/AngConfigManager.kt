/*
 * Turns a vmess or vless share link into the ProfileItem that V2rayConfigManager builds the core's
 * outbound from. getConfig picks the parser by the link's scheme. It then drops any profile that
 * lacks a server, a positive port or a user id. Errors from base64, JSON or number conversion are
 * caught in getConfig and also give null, so the parsers may throw freely.
 */
package com.ralvanix.network.handler

import android.net.Uri
import android.util.Base64
import android.util.Log
import com.ralvanix.network.dto.ProfileItem
import org.json.JSONObject

object AngConfigManager {
    /**
     * Reads a vmess:// (base64 JSON) or vless:// (uuid@host:port?query#name) share link. Any other
     * scheme, or a link without server, port or id, gives null.
     */
    fun getConfig(link: String): ProfileItem? {
        return try {
            val profile = when {
                link.startsWith("vmess://") -> parseVmess(link.substring(8))
                // Uri.parse splits the link so that userInfo is the uuid and the fragment is the
                // remark. A link with no port gives -1, which the check below rejects.
                link.startsWith("vless://") -> parseVless(Uri.parse(link.trim()))
                else -> null
            }
            // A vmess JSON with no "add" or "id" gives empty strings through optString, so it ends
            // here as null rather than as a half-filled profile.
            if (profile == null || profile.server.isEmpty() || profile.serverPort <= 0 || profile.password.isEmpty()) null else profile
        } catch (e: Exception) {
            Log.d("com.ralvanix.network", "getConfig: 无法解析链接 ${e.message}")
            null
        }
    }

    private fun parseVmess(body: String): ProfileItem {
        // Both base64 alphabets are accepted, padded or not.
        val text = String(Base64.decode(body.trim().replace('-', '+').replace('_', '/'), Base64.DEFAULT))
        val json = JSONObject(text)
        // A missing or non-numeric port makes toInt throw, and getConfig turns that into null.
        // aid, scy and net fall back to 0, "auto" and "tcp".
        return ProfileItem(
            configType = "vmess",
            remarks = json.optString("ps"),
            server = json.optString("add"),
            serverPort = json.optString("port").toInt(),
            password = json.optString("id"),
            alterId = json.optString("aid").toIntOrNull() ?: 0,
            method = json.optString("scy").ifEmpty { "auto" },
            network = json.optString("net").ifEmpty { "tcp" },
            host = json.optString("host"),
            path = json.optString("path"),
            security = json.optString("tls"),
            sni = json.optString("sni"),
            fingerprint = json.optString("fp"),
        )
    }

    private fun parseVless(uri: Uri): ProfileItem {
        fun query(name: String) = uri.getQueryParameter(name) ?: ""
        // A security of "none" is stored as empty, so outbound adds no tls or reality block. A
        // missing path takes serviceName, e.g. type=grpc&serviceName=x gives path "x".
        return ProfileItem(
            configType = "vless",
            remarks = uri.fragment ?: "",
            server = uri.host ?: "",
            serverPort = uri.port,
            password = uri.userInfo ?: "",
            method = query("encryption").ifEmpty { "none" },
            flow = query("flow"),
            network = query("type").ifEmpty { "tcp" },
            host = query("host"),
            path = query("path").ifEmpty { query("serviceName") },
            security = query("security").let { if (it == "none") "" else it },
            sni = query("sni"),
            fingerprint = query("fp"),
            publicKey = query("pbk"),
            shortId = query("sid"),
        )
    }
}
