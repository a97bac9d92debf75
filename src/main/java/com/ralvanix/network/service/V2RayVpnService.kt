package com.ralvanix.network.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.VpnService
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.core.content.ContextCompat
import com.ralvanix.network.handler.MmkvManager
import com.ralvanix.network.handler.V2RayServiceManager
import java.net.InetAddress
import libv2ray.Libv2ray

/**
 * Establishes the tunnel and runs the core with the config from V2RayServiceManager. Its start and
 * stop are sent as V2RayServiceManager.ACTION_SERVICE_STATE; stopVService reaches it as
 * ACTION_STOP_SERVICE.
 */
class V2RayVpnService : VpnService() {
    private val coreController = Libv2ray.newCoreController()
    private var mInterface: ParcelFileDescriptor? = null
    private var stopReceiverRegistered = false
    private val stopReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            stopV2Ray()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val config = intent?.getStringExtra(V2RayServiceManager.EXTRA_CONFIG)
        if (config == null) {
            stopV2Ray()
            return START_NOT_STICKY
        }
        try {
            // A new start replaces the tunnel and config of the one before.
            coreController.stopLoop()
            mInterface?.close()
            mInterface = setupTunnel(intent.getStringExtra(V2RayServiceManager.EXTRA_SESSION) ?: "")
                ?: throw IllegalStateException("VPN 未授权")
            coreController.startLoop(config)
        } catch (e: Exception) {
            Log.d("com.ralvanix.network", "启动服务失败: ${e.message}")
            stopV2Ray()
            return START_NOT_STICKY
        }
        if (!stopReceiverRegistered) {
            ContextCompat.registerReceiver(this, stopReceiver, IntentFilter(V2RayServiceManager.ACTION_STOP_SERVICE), ContextCompat.RECEIVER_NOT_EXPORTED)
            stopReceiverRegistered = true
        }
        V2RayServiceManager.sendState(this, V2RayServiceManager.STATE_RUNNING)
        return START_NOT_STICKY
    }

    // establish() gives null when the VPN consent is missing or revoked.
    private fun setupTunnel(session: String): ParcelFileDescriptor? {
        val builder = Builder()
            .setMtu(1500)
            .addAddress(InetAddress.getByName("10.10.14.1"), 30)
            .addRoute(InetAddress.getByName("0.0.0.0"), 0)
            .setSession(session)
        // With per-app proxy on, only the apps chosen in SelectAppActivity go through the tunnel;
        // an app that is gone is skipped.
        if (MmkvManager.decodeSettingsBool("pref_per_app_proxy", false)) {
            MmkvManager.decodeSettingsStringSet("pref_per_app_proxy_set")?.forEach {
                try {
                    builder.addAllowedApplication(it)
                } catch (e: Exception) {
                    Log.d("com.ralvanix.network", "分应用代理跳过 $it: ${e.message}")
                }
            }
        }
        return builder.establish()
    }

    private fun stopV2Ray() {
        coreController.stopLoop()
        runCatching { mInterface?.close() }
        mInterface = null
        if (stopReceiverRegistered) {
            unregisterReceiver(stopReceiver)
            stopReceiverRegistered = false
        }
        V2RayServiceManager.sendState(this, V2RayServiceManager.STATE_STOPPED)
        stopSelf()
    }

    override fun onDestroy() {
        if (coreController.isRunning) stopV2Ray()
        super.onDestroy()
    }
}
