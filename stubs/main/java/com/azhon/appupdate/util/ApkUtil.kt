// Stand-in for com.azhon.appupdate's ApkUtil (not served): hands the downloaded APK to the
// package installer, through the FileProvider that `authorities` names (the file's own uri when
// none is named).
package com.azhon.appupdate.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

class ApkUtil {
    companion object {
        fun installApk(context: Context, authorities: String?, apk: File?) {
            apk ?: return
            val uri = if (authorities == null) Uri.fromFile(apk)
            else FileProvider.getUriForFile(context, authorities, apk)
            val intent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(intent)
        }
    }
}
