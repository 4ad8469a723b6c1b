package audio

import android.media.AudioRouting
import com.google.common.reflect.v_2

/** Passes an audio track's new routed device on to the owner's capabilities receiver. */
class RoutingChangeListener(@JvmField val owner: v_2) : AudioRouting.OnRoutingChangedListener {
    override fun onRoutingChanged(router: AudioRouting) {
        (owner.d as CapabilitiesReceiver).routedDevice = router.routedDevice
    }
}
