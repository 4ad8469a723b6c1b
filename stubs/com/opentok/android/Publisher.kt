// Stand-in for the OpenTok Android SDK (not served by any registry here): the camera publisher.
// No camera is opened; camera changes reach the camera listener.
package com.opentok.android

import android.content.Context

class Publisher private constructor(context: Context) : PublisherKit(context) {
    interface CameraListener {
        fun onCameraChanged(publisher: Publisher, newCameraId: Int)
        fun onCameraError(publisher: Publisher, error: OpentokError)
    }

    class Builder(private val context: Context) {
        fun build(): Publisher = Publisher(context)
    }

    private var cameraListener: CameraListener? = null

    fun setCameraListener(listener: CameraListener?) { cameraListener = listener }

    companion object {
        /** Reports a change of camera to the publisher's camera listener. */
        @JvmStatic
        fun D(publisher: Publisher, cameraId: Int) {
            publisher.cameraListener?.onCameraChanged(publisher, cameraId)
        }
    }
}
