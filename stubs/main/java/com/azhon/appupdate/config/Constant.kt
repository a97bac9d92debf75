// Stand-in for com.azhon.appupdate (not served): the authority that ApkUtil.installApk is given.
package com.azhon.appupdate.config

object Constant {
    var AUTHORITIES: String? = null
}
