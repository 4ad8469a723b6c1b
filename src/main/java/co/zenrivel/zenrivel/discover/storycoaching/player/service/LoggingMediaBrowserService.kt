package co.zenrivel.zenrivel.discover.storycoaching.player.service

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.MediaBrowserCompat.MediaItem
import androidx.media.MediaBrowserServiceCompat
import androidx.media.MediaBrowserServiceCompat.BrowserRoot
import androidx.media.MediaBrowserServiceCompat.Result
import com.google.android.gms.internal.mlkit_vision_face_bundled.T_2
import java.io.FileDescriptor
import java.io.PrintWriter

/**
 * Logs every lifecycle and browser callback, then defers to MediaBrowserServiceCompat, except
 * onGetRoot and the two-argument onLoadChildren.
 */
abstract class LoggingMediaBrowserService : MediaBrowserServiceCompat() {

  companion object {
    const val DEFAULT_FLAGS = 0

    fun logMessage(message: String) = T_2.a(message)
  }

  override fun onCustomAction(action: String, extras: Bundle?, result: Result<Bundle>) {
    T_2.a("onCustomAction(action=$action, extras=$extras, result=$result)")
    super.onCustomAction(action, extras, result)
  }

  override fun attachBaseContext(newBase: Context) {
    T_2.a("attachBaseContext(newBase=$newBase)")
    super.attachBaseContext(newBase)
  }

  /**
   * Does not call super and returns null, so a subclass that does not override this refuses every
   * client.
   */
  override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?):
    BrowserRoot? {
    T_2.a("onGetRoot(clientPackageName=$clientPackageName, clientUid=$clientUid, rootHints=$rootHints)")
    return null
  }

  /**
   * Does not call super and leaves result untouched, so overriding subclasses must handle result
   * themselves.
   */
  override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaItem>>) {
    T_2.a("onLoadChildren(parentId=$parentId, result=$result)")
  }

  /**
   * The library default of this variant calls the two-argument version, so one request logs twice.
   */
  override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaItem>>, options: Bundle) {
    T_2.a("onLoadChildren(parentId=$parentId, result=$result)")
    super.onLoadChildren(parentId, result, options)
  }

  override fun dump(fd: FileDescriptor?, writer: PrintWriter?, args: Array<String>?) {
    T_2.a("dump(fd=$fd, writer=$writer, args=$args)")
    super.dump(fd, writer, args)
  }

  override fun onLoadItem(itemId: String, result: Result<MediaItem>) {
    T_2.a("onLoadItem(itemId=$itemId, result=$result)")
    super.onLoadItem(itemId, result)
  }

  override fun onSearch(query: String, extras: Bundle?, result: Result<MutableList<MediaItem>>) {
    T_2.a("onSearch(query=$query, extras=$extras, result=$result)")
    super.onSearch(query, extras, result)
  }

  override fun onBind(intent: Intent?): IBinder? {
    T_2.a("onBind(intent=$intent)")
    return super.onBind(intent)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    T_2.a("onConfigurationChanged(newConfig=$newConfig)")
    super.onConfigurationChanged(newConfig)
  }

  override fun onCreate() {
    T_2.a("onTrimMemory()")
    super.onCreate()
  }

  override fun onDestroy() {
    T_2.a("onDestroy()")
    super.onDestroy()
  }

  override fun onLowMemory() {
    T_2.a("onLowMemory()")
    super.onLowMemory()
  }

  override fun onRebind(intent: Intent?) {
    T_2.a("onRebind(intent=$intent)")
    super.onRebind(intent)
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    T_2.a("onStartCommand(intent=$intent, flags=$flags, startId=$startId")
    return super.onStartCommand(intent, flags, startId)
  }

  override fun onTaskRemoved(intent: Intent?) {
    T_2.a("onTaskRemoved(rootIntent=$intent)")
    super.onTaskRemoved(intent)
  }

  override fun onTrimMemory(level: Int) {
    T_2.a("onTrimMemory(level=$level)")
    super.onTrimMemory(level)
  }

  override fun onUnbind(intent: Intent?): Boolean {
    T_2.a("onUnbind(intent=$intent)")
    return super.onUnbind(intent)
  }
}
