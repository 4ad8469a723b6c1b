package audio

import android.media.AudioDeviceInfo

/** Follows the audio device that an audio track is routed to. */
class CapabilitiesReceiver {
    @JvmField
    var routedDevice: AudioDeviceInfo? = null
}
