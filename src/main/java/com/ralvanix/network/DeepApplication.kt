/*
 * Sets up process-wide state at app start. The instance is stored in a companion field as soon as
 * a base context is attached. onCreate then initialises MMKV storage, loads the native library,
 * calls its native entry point, starts logcat recording and initialises routing rulesets, in that
 * order.
 */
package com.ralvanix.network

import android.content.Context
import androidx.multidex.MultiDexApplication
import com.ralvanix.network.handler.SettingsManager
import com.ralvanix.network.util.LogcatRecorder
import com.tencent.mmkv.MMKV

class DeepApplication : MultiDexApplication() {

  companion object {
    lateinit var Application: DeepApplication
  }

  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base)
    // This is set here rather than in onCreate, so code running during onCreate can already read
    // Application; reading this lateinit field before this point throws.
    Application = this
  }

  override fun onCreate() {
    super.onCreate()
      MMKV.initialize(this)
      System.loadLibrary("MLK")
      Ioi00OooIii00Oo()
      LogcatRecorder.start(this)
      SettingsManager.initRoutingRulesets(this)
  }

  // Implemented in libMLK; the name is bound by JNI.
  external fun Ioi00OooIii00Oo()

}
