/*
 * Lists the installed apps and stores which ones the per-app proxy sends through the tunnel.
 * onCreate reads the stored set and loads and sorts the apps on the IO dispatcher, then hands both
 * to SelectAppAdapter. onPause writes the adapter's blacklist back. Until the list has loaded the
 * adapter is null, so leaving early saves nothing and the stored set stays as it was.
 */
package com.ralvanix.network.ui

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralvanix.network.activity.BaseActivity
import com.ralvanix.network.adapter.SelectAppAdapter
import com.ralvanix.network.bean.AppInfo
import com.ralvanix.network.databinding.ActivitySelectAppBinding
import com.ralvanix.network.handler.MmkvManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Picks the apps for per-app proxy. The picked package names are kept in settings under
 * "pref_per_app_proxy_set", where the VPN service reads them.
 */
class SelectAppActivity : BaseActivity() {

    private val binding by lazy { ActivitySelectAppBinding.inflate(layoutInflater) }
    private var adapter: SelectAppAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setNightStatus()
        binding.selectAppToolbar.setNavigationOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // This is read before the apps load, so the adapter starts with the saved picks. It is
        // null when nothing has ever been saved.
        val blacklist = MmkvManager.decodeSettingsStringSet("pref_per_app_proxy_set")
        lifecycleScope.launch {
            val apps = withContext(Dispatchers.IO) { loadApps() }
            adapter = SelectAppAdapter(apps, blacklist)
            binding.recyclerView.adapter = adapter
            // The progress bar hides only once the adapter is attached, so it stays visible for
            // the whole load.
            binding.initAppProgressBar.visibility = View.GONE
        }
    }

    // Saved whenever the screen leaves the foreground, so closing it in any way keeps the picks.
    override fun onPause() {
        super.onPause()
        adapter?.let { MmkvManager.encodeSettings("pref_per_app_proxy_set", it.blacklist) }
    }

    /**
     * This runs on Dispatchers.IO, because loading every label and icon happens in it. sortedBy
     * uses plain string order, so letter case and script decide an app's place in the list.
     */
    private fun loadApps(): List<AppInfo> {
        val pm = packageManager
        return pm.getInstalledApplications(0)
            .map {
                // FLAG_SYSTEM is tested bitwise, so isSystemApp is true for any app that has that
                // flag set.
                AppInfo(
                    it.loadLabel(pm).toString(),
                    it.packageName,
                    it.loadIcon(pm),
                    it.flags and ApplicationInfo.FLAG_SYSTEM != 0
                )
            }
            .sortedBy { it.appName }
    }
}
