/*
 * Builds the JSON config that the v2ray core runs for one ProfileItem. Both public builders share
 * outbound(), which turns the profile into the "proxy" outbound. The delay-test config holds only
 * that outbound. The service config adds a socks inbound, the direct and block outbounds, and
 * routing rules read from MmkvManager settings. Any exception while building is logged and
 * returned as ConfigResult(false), which V2RayServiceManager answers with the stopped state.
 */
package com.ralvanix.network.handler

import android.content.Context
import android.util.Log
import com.ralvanix.network.dto.ConfigResult
import com.ralvanix.network.dto.ProfileItem
import org.json.JSONArray
import org.json.JSONObject

object V2rayConfigManager {
    const val SOCKS_PORT = 10808
    /**
     * The dns-in inbound uses this port, and it exists only when pref_local_dns_enabled is on.
     */
    const val LOCAL_DNS_PORT = 10853

    /** The core config for a delay test: the node's outbound alone. */
    fun getV2rayConfig4Speedtest(context: Context, profile: ProfileItem): ConfigResult {
        return try {
            val config = JSONObject()
                .put("log", JSONObject().put("loglevel", "warning"))
                .put("outbounds", JSONArray().put(outbound(profile)))
            ConfigResult(true, config.toString())
        } catch (e: Exception) {
            Log.d("com.ralvanix.network", "getV2rayConfig4Speedtest: ${e.message}")
            ConfigResult(false)
        }
    }

    /**
     * The config the service runs: a local socks inbound, the node as "proxy", "direct" and
     * "block", the stored routing rulesets and, with local DNS on, a DNS inbound answered by the
     * core. Per-app settings go to the tunnel (V2RayVpnService), not here.
     */
    fun getV2rayConfig(context: Context, profile: ProfileItem): ConfigResult {
        return try {
            val inbounds = JSONArray().put(
                JSONObject().put("tag", "socks").put("protocol", "socks")
                    .put("listen", "127.0.0.1").put("port", SOCKS_PORT)
                    .put("settings", JSONObject().put("auth", "noauth").put("udp", true))
                    .put("sniffing", JSONObject().put("enabled", true).put("destOverride", JSONArray().put("http").put("tls")))
            )
            val outbounds = JSONArray().put(outbound(profile))
                .put(JSONObject().put("tag", "direct").put("protocol", "freedom"))
                .put(JSONObject().put("tag", "block").put("protocol", "blackhole"))
            val rules = JSONArray()
            if (MmkvManager.decodeSettingsBool("pref_local_dns_enabled", false)) {
                inbounds.put(
                    JSONObject().put("tag", "dns-in").put("protocol", "dokodemo-door")
                        .put("listen", "127.0.0.1").put("port", LOCAL_DNS_PORT)
                        .put("settings", JSONObject().put("address", "localhost").put("port", 53).put("network", "tcp,udp"))
                )
                outbounds.put(JSONObject().put("tag", "dns-out").put("protocol", "dns"))
                rules.put(JSONObject().put("type", "field").put("inboundTag", JSONArray().put("dns-in")).put("outboundTag", "dns-out"))
            }
            // The stored rulesets are appended in their stored order. An unset value reads as an
            // empty array, which leaves only the DNS rule or no rule at all.
            val rulesets = JSONArray(MmkvManager.decodeSettingsString(SettingsManager.PREF_ROUTING_RULESET) ?: "[]")
            for (i in 0 until rulesets.length()) rules.put(rulesets.get(i))
            // IPIfNonMatch makes the core resolve a domain that no rule matched and then try the
            // rules again with its IP.
            val config = JSONObject()
                .put("log", JSONObject().put("loglevel", "warning"))
                .put("inbounds", inbounds)
                .put("outbounds", outbounds)
                .put("routing", JSONObject().put("domainStrategy", "IPIfNonMatch").put("rules", rules))
            ConfigResult(true, config.toString())
        } catch (e: Exception) {
            Log.d("com.ralvanix.network", "getV2rayConfig: ${e.message}")
            ConfigResult(false)
        }
    }

    private fun outbound(profile: ProfileItem): JSONObject {
        val user = JSONObject().put("id", profile.password)
        // vmess users carry alterId and security (the cipher). vless users carry encryption and
        // flow instead.
        if (profile.configType == "vmess") {
            user.put("alterId", profile.alterId).put("security", profile.method)
        } else {
            user.put("encryption", profile.method).put("flow", profile.flow)
        }
        val server = JSONObject().put("address", profile.server).put("port", profile.serverPort)
            .put("users", JSONArray().put(user))
        val stream = JSONObject().put("network", profile.network)
        // Only ws and grpc get extra settings, and tcp or any other network is left bare. grpc
        // reuses path as its serviceName.
        when (profile.network) {
            "ws" -> stream.put("wsSettings", JSONObject().put("path", profile.path).put("headers", JSONObject().put("Host", profile.host)))
            "grpc" -> stream.put("grpcSettings", JSONObject().put("serviceName", profile.path))
        }
        // The TLS or reality server name falls back from sni to host and then to the server
        // address. For example, an empty sni with host h gives h, and an empty sni and host give
        // the server.
        val serverName = profile.sni.ifEmpty { profile.host.ifEmpty { profile.server } }
        // An empty security, which includes vless "none", adds no security block, so the stream
        // stays plain.
        when (profile.security) {
            "tls" -> stream.put("security", "tls")
                .put("tlsSettings", JSONObject().put("serverName", serverName).put("fingerprint", profile.fingerprint))
            "reality" -> stream.put("security", "reality")
                .put("realitySettings", JSONObject().put("serverName", serverName).put("fingerprint", profile.fingerprint)
                    .put("publicKey", profile.publicKey).put("shortId", profile.shortId))
        }
        // The tag is always "proxy", next to the service config's "direct" and "block". The
        // protocol is the profile's configType (vmess or vless).
        return JSONObject().put("tag", "proxy").put("protocol", profile.configType)
            .put("settings", JSONObject().put("vnext", JSONArray().put(server)))
            .put("streamSettings", stream)
    }
}
