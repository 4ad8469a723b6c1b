/*
 * Abstract MediaBrowserServiceCompat base that logs each browser and Service lifecycle callback
 * through MediaPlayerLog.debug, usually before delegating to the superclass. Two methods do not
 * delegate. onGetRoot returns null, which refuses connections unless a subclass overrides it. The
 * two-argument onLoadChildren only logs, so a subclass must send or detach its result.
 * BuAudioService overrides both and calls these versions first, so their log lines come before its
 * own handling.
 */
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
import com.google.android.gms.internal.mlkit_vision_face_bundled.MediaPlayerLog
import java.io.FileDescriptor
import java.io.PrintWriter

abstract class LoggingMediaBrowserService : MediaBrowserServiceCompat() {

  companion object {
    const val DEFAULT_FLAGS = 0

    fun logMessage(message: String) = MediaPlayerLog.debug(message)
  }

  override fun onCustomAction(action: String, extras: Bundle?, result: Result<Bundle>) {
    MediaPlayerLog.debug("onCustomAction(action=$action, extras=$extras, result=$result)")
    super.onCustomAction(action, extras, result)
  }

  override fun attachBaseContext(newBase: Context) {
    MediaPlayerLog.debug("attachBaseContext(newBase=$newBase)")
    super.attachBaseContext(newBase)
  }

  /**
   * A null BrowserRoot makes MediaBrowserServiceCompat refuse the connection.
   */
  override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?):
    BrowserRoot? {
    MediaPlayerLog.debug("onGetRoot(clientPackageName=$clientPackageName, clientUid=$clientUid, rootHints=$rootHints)")
    return null
  }

  /**
   * Abstract in MediaBrowserServiceCompat, so there is no super call. The result is neither sent
   * nor detached here, so an override must do one or the library throws IllegalStateException.
   */
  override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaItem>>) {
    MediaPlayerLog.debug("onLoadChildren(parentId=$parentId, result=$result)")
  }

  /**
   * The library's default for this variant calls the two-argument onLoadChildren. One load with
   * options therefore logs two identical lines, and neither line includes options.
   */
  override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaItem>>, options: Bundle) {
    MediaPlayerLog.debug("onLoadChildren(parentId=$parentId, result=$result)")
    super.onLoadChildren(parentId, result, options)
  }

  override fun dump(fd: FileDescriptor?, writer: PrintWriter?, args: Array<String>?) {
    MediaPlayerLog.debug("dump(fd=$fd, writer=$writer, args=$args)")
    super.dump(fd, writer, args)
  }

  override fun onLoadItem(itemId: String, result: Result<MediaItem>) {
    MediaPlayerLog.debug("onLoadItem(itemId=$itemId, result=$result)")
    super.onLoadItem(itemId, result)
  }

  override fun onSearch(query: String, extras: Bundle?, result: Result<MutableList<MediaItem>>) {
    MediaPlayerLog.debug("onSearch(query=$query, extras=$extras, result=$result)")
    super.onSearch(query, extras, result)
  }

  /**
   * Returns whatever the superclass binder is, unchanged, including null.
   */
  override fun onBind(intent: Intent?): IBinder? {
    MediaPlayerLog.debug("onBind(intent=$intent)")
    return super.onBind(intent)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    MediaPlayerLog.debug("onConfigurationChanged(newConfig=$newConfig)")
    super.onConfigurationChanged(newConfig)
  }

  /**
   * Logs before super. Since BuAudioService calls super first, this line appears before its
   * session setup.
   */
  override fun onCreate() {
    MediaPlayerLog.debug("onTrimMemory()")
    super.onCreate()
  }

  /**
   * BuAudioService calls this last, so this line appears after its shutdown and session release.
   */
  override fun onDestroy() {
    MediaPlayerLog.debug("onDestroy()")
    super.onDestroy()
  }

  override fun onLowMemory() {
    MediaPlayerLog.debug("onLowMemory()")
    super.onLowMemory()
  }

  override fun onRebind(intent: Intent?) {
    MediaPlayerLog.debug("onRebind(intent=$intent)")
    super.onRebind(intent)
  }

  /**
   * Passes the superclass's restart mode through unchanged.
   */
  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    MediaPlayerLog.debug("onStartCommand(intent=$intent, flags=$flags, startId=$startId")
    return super.onStartCommand(intent, flags, startId)
  }

  override fun onTaskRemoved(intent: Intent?) {
    MediaPlayerLog.debug("onTaskRemoved(rootIntent=$intent)")
    super.onTaskRemoved(intent)
  }

  override fun onTrimMemory(level: Int) {
    MediaPlayerLog.debug("onTrimMemory(level=$level)")
    super.onTrimMemory(level)
  }

  override fun onUnbind(intent: Intent?): Boolean {
    MediaPlayerLog.debug("onUnbind(intent=$intent)")
    return super.onUnbind(intent)
  }
}
