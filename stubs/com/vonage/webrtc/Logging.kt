// Stand-in for the Vonage WebRTC logging of the OpenTok Android SDK (not served by any registry
// here): debug lines go to the Android log.
package com.vonage.webrtc

import android.util.Log

object Logging {
    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
