package com.ralvanix.network.handler

import android.content.Context
import android.content.Intent
import android.util.Log
import com.ralvanix.network.service.V2RayVpnService
import com.ralvanix.network.util.Utils

object V2RayServiceManager {
    // The service's state, sent to MainViewModel.startListenBroadcast: EXTRA_STATE is 1 or 0.
    const val ACTION_SERVICE_STATE = "com.ralvanix.network.action.SERVICE_STATE"
    const val EXTRA_STATE = "state"
    const val STATE_RUNNING = 1
    const val STATE_STOPPED = 0
    // Sent to the running service to stop it.
    const val ACTION_STOP_SERVICE = "com.ralvanix.network.action.STOP_SERVICE"
    const val EXTRA_CONFIG = "config"
    const val EXTRA_SESSION = "session"

    /**
     * content is the node's encoded share link, language the line's name. A transfer start keeps
     * the node's user and stream settings but connects to server ("host:port", or "host" keeping
     * the link's port). A node that can't be read gives the stopped state right away.
     */
    fun startVService(context: Context, content: String, language: String, proxy: String, server: String, isTransfer: Boolean) {
        Log.d("com.ralvanix.network", "startVService: $language $proxy 中转=$isTransfer")
        val profile = AngConfigManager.getConfig(runCatching { Utils.decode(content) }.getOrDefault(""))
        if (profile == null) {
            sendState(context, STATE_STOPPED)
            return
        }
        if (isTransfer && server.isNotEmpty()) {
            profile.server = server.substringBeforeLast(":")
            server.substringAfterLast(":", "").toIntOrNull()?.let { profile.serverPort = it }
        }
        val result = V2rayConfigManager.getV2rayConfig(context, profile)
        if (!result.status) {
            sendState(context, STATE_STOPPED)
            return
        }
        val intent = Intent(context, V2RayVpnService::class.java)
            .putExtra(EXTRA_CONFIG, result.content)
            .putExtra(EXTRA_SESSION, language)
        context.startService(intent)
    }

    fun stopVService(context: Context) {
        context.sendBroadcast(Intent(ACTION_STOP_SERVICE).setPackage(context.packageName))
    }

    fun sendState(context: Context, state: Int) {
        context.sendBroadcast(Intent(ACTION_SERVICE_STATE).setPackage(context.packageName).putExtra(EXTRA_STATE, state))
    }
}
