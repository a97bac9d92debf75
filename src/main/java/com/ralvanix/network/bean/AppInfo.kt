package com.ralvanix.network.bean

import android.graphics.drawable.Drawable

/**
 * An installed app as SelectAppAdapter shows it.
 */
data class AppInfo(
    val appName: String,
    val packageName: String,
    val appIcon: Drawable,
    val isSystemApp: Boolean
)
