// Stand-in for com.azhon.appupdate's ApkUtil (not served): hands the downloaded APK to the
// package installer. The app's manifest declares no FileProvider for `authorities`, so the
// file's own uri is handed over (as the library does below API 24).
package com.azhon.appupdate.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File

class ApkUtil {
    companion object {
        fun installApk(context: Context, authorities: String?, apk: File?) {
            apk ?: return
            val intent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(intent)
        }
    }
}
