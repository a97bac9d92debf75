// Stand-in for com.azhon.appupdate (not served): the download callbacks, each a no-op until
// overridden; DownloadManager calls them on the main thread.
package com.azhon.appupdate.listener

import java.io.File

abstract class OnDownloadListenerAdapter {
    open fun start() {}

    open fun downloading(max: Int, progress: Int) {}

    open fun done(apk: File) {}

    open fun error(e: Throwable) {}
}
