package com.ralvanix.network.util

import android.content.Context
import android.os.Process
import java.io.File
import java.io.IOException

/**
 * 日志记录：the app's log goes to [logFile], which Utils.uploadLogNow sends.
 *
 * On a device, `logcat -f` writes this process's log lines into filesDir/app_log.txt.
 * A host without a logcat command (a JVM running Robolectric) writes android.util.Log itself: to
 * the file that the system property robolectric.logging names, when that is a file path. That
 * file is then the log; else filesDir/app_log.txt stays the (empty) log.
 */
object LogcatRecorder {

    @Volatile
    var logFile: File? = null
        private set

    fun start(context: Context) {
        val file = File(context.filesDir, "app_log.txt")
        logFile = try {
            Runtime.getRuntime().exec(arrayOf("logcat", "-f", file.absolutePath, "-r", "1024", "-n", "1",
                "-v", "time", "--pid=" + Process.myPid()))
            file
        } catch (e: IOException) {
            System.getProperty("robolectric.logging")?.let(::File)?.takeIf { it.isAbsolute } ?: file
        }
    }
}
