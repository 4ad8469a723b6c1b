// Stand-in for the Vonage WebRTC file renderer of the OpenTok Android SDK (not served by any
// registry here): video is not written to files, so a rendered frame is dropped.
package com.vonage.webrtc

class VideoFileRenderer {
    companion object {
        @JvmStatic
        fun d(renderer: VideoFileRenderer?, buffer: VideoFrame.I420Buffer?, frame: VideoFrame?) {
        }
    }
}
