// Stand-in for the Vonage WebRTC video frame of the OpenTok Android SDK (not served by any
// registry here): a frame and its I420 buffer, with no pixel data.
package com.vonage.webrtc

class VideoFrame {
    interface I420Buffer
}
