/*
 * Receives camera callbacks from a Publisher. A camera switch is only logged. A camera error is
 * logged with the mapped error. If chatListener is set, createPublisher is then called on the
 * session and a call error is reported to the VideoChatManager in the delegate holder.
 * GaltaVikSessionListener.onConnected assigns chatListener after it creates the publisher, so
 * camera errors before that are only logged.
 */
package app.videochat.analytics

import analytics.Analytics
import analytics.AnalyticsTracker
import co.zenrivel.zenrivel.utils.data.DelegateHolder
import co.zenrivel.zenrivel.videochat.VideoChatManager
import com.opentok.android.OpentokError
import com.opentok.android.Publisher
import galtavik.GaltaVikErrorMapper
import galtavik.GaltaVikSession

/**
 * galtaVikSession and analytics are lateinit. Both must be set before the SDK calls either method,
 * or the access throws UninitializedPropertyAccessException.
 */
internal class GaltaVikPublisherCameraListener : Publisher.CameraListener {

    lateinit var galtaVikSession: GaltaVikSession
    lateinit var analytics: Analytics
    /**
     * When this is null no manager is attached, and the error path ends after the analytics event.
     */
    var chatListener: DelegateHolder? = null

    override fun onCameraChanged(publisher: Publisher, newCameraId: Int) {
        (analytics as AnalyticsTracker).trackEventWithProperties("GaltaVik:PublisherCameraListener:onCameraChanged", mutableMapOf<String?, Any?>(
            "tb_session" to galtaVikSession.toString(),
            "tb_publisher" to publisher.toString(),
            "tb_new_camera_id" to newCameraId.toString(),
        ))
    }

    override fun onCameraError(publisher: Publisher, error: OpentokError) {
        (analytics as AnalyticsTracker).trackEventWithProperties("GaltaVik:PublisherCameraListener:onCameraError", mutableMapOf<String?, Any?>(
            "tb_session" to galtaVikSession.toString(),
            "tb_publisher" to publisher.toString(),
            "tb_error" to GaltaVikErrorMapper.mapError(error),
        ))
        chatListener?.let {
            galtaVikSession.createPublisher()
            VideoChatManager.reportCallError(it.delegate as VideoChatManager, error)
        }
    }
}
