// Stand-in for the OpenTok Android SDK (not served by any registry here): a custom video
// capturer; no camera is driven here.
package com.opentok.android

abstract class BaseVideoCapturer {
    abstract fun stopCapture(): Int
}
