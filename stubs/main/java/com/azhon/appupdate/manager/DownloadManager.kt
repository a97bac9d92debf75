// Stand-in for com.azhon.appupdate's DownloadManager (not served): really downloads apkUrl into
// <external cache dir>/apkName on a thread, reporting start, progress, done and error on the
// main thread. It shows no notification.
package com.azhon.appupdate.manager

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.azhon.appupdate.config.Constant
import com.azhon.appupdate.listener.OnDownloadListenerAdapter
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

class DownloadManager private constructor(private val builder: Builder) {

    fun download() {
        val main = Handler(Looper.getMainLooper())
        val listener = builder.listener
        val dir = builder.activity.externalCacheDir ?: builder.activity.cacheDir
        val apk = File(dir, builder.apkName)
        main.post { listener?.start() }
        Thread {
            try {
                val conn = URL(builder.apkUrl).openConnection() as HttpURLConnection
                conn.connectTimeout = 30_000
                conn.readTimeout = 30_000
                if (conn.responseCode !in 200..299) throw java.io.IOException("HTTP " + conn.responseCode)
                val max = conn.contentLength
                var progress = 0
                var last = -1
                conn.inputStream.use { input ->
                    apk.outputStream().use { out ->
                        val buf = ByteArray(8192)
                        while (true) {
                            val n = input.read(buf)
                            if (n < 0) break
                            out.write(buf, 0, n)
                            progress += n
                            val percent = if (max > 0) progress * 100 / max else -1
                            if (percent != last && max > 0) {
                                last = percent
                                val p = progress
                                main.post { listener?.downloading(max, p) }
                            }
                        }
                    }
                }
                conn.disconnect()
                main.post { listener?.done(apk) }
            } catch (e: Exception) {
                apk.delete()
                main.post { listener?.error(e) }
            }
        }.start()
    }

    class Builder(internal val activity: Activity) {
        internal var apkUrl = ""
        internal var apkName = ""
        internal var smallIcon = -1
        internal var listener: OnDownloadListenerAdapter? = null

        fun apkUrl(apkUrl: String): Builder = apply { this.apkUrl = apkUrl }

        fun apkName(apkName: String): Builder = apply { this.apkName = apkName }

        /**
         * The icon is stored here but never read, whereas the library uses smallIcon as the icon
         * of its download notification.
         */
        fun smallIcon(smallIcon: Int): Builder = apply { this.smallIcon = smallIcon }

        fun onDownloadListener(listener: OnDownloadListenerAdapter): Builder = apply { this.listener = listener }

        fun build(): DownloadManager {
            Constant.AUTHORITIES = activity.packageName + ".fileProvider"
            return DownloadManager(this)
        }
    }
}
