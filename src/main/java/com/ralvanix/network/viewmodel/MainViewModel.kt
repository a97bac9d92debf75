package com.ralvanix.network.viewmodel

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.AssetManager
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralvanix.network.handler.V2RayServiceManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * State shared by MainActivity and its pages: whether the proxy service runs (from the service's
 * state broadcasts), the logged-out signal, and the one-shot "start the service" request that the
 * line page sends to the home page.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {

    val isRunning = MutableLiveData<Boolean>()

    // Java callers read it as getIsLoggedOut().
    @get:JvmName("getIsLoggedOut")
    val isLoggedOut = MutableLiveData<Boolean>()

    val startServiceEvent = MutableLiveData<Boolean>()

    private var listening = false

    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val state = intent?.getIntExtra(V2RayServiceManager.EXTRA_STATE, V2RayServiceManager.STATE_STOPPED)
            isRunning.value = state == V2RayServiceManager.STATE_RUNNING
        }
    }

    fun logout() {
        isLoggedOut.value = true
    }

    fun triggerStartService() {
        startServiceEvent.value = true
    }

    // Clears the start request once the home page has handled it.
    fun triggerStopService() {
        startServiceEvent.value = false
    }

    /**
     * Registers once per view model, though the home page calls this each time its view is made.
     */
    fun startListenBroadcast() {
        if (listening) return
        listening = true
        ContextCompat.registerReceiver(
            getApplication(),
            stateReceiver,
            IntentFilter(V2RayServiceManager.ACTION_SERVICE_STATE),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Copies the rule data files (*.dat) that the proxy config reads into filesDir, each only when
     * it is not there yet, off the main thread.
     */
    fun initAssets(assets: AssetManager) = viewModelScope.launch(Dispatchers.IO) {
        val dir = getApplication<Application>().filesDir
        try {
            for (name in assets.list("").orEmpty()) {
                if (!name.endsWith(".dat")) continue
                val target = File(dir, name)
                if (target.exists()) continue
                assets.open(name).use { input -> target.outputStream().use { input.copyTo(it) } }
            }
        } catch (e: Exception) {
            Log.d("com.ralvanix.network", "复制资源文件失败: ${e.message}")
        }
    }

    override fun onCleared() {
        if (listening) getApplication<Application>().unregisterReceiver(stateReceiver)
        super.onCleared()
    }
}
