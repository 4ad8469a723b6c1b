/*
 * Wraps an OpenTok Publisher for a GaltaVikSession. The constructor does all the wiring at once: a
 * publisher listener built with the session, and a camera listener given the session and the
 * analytics object. It also keeps the publisher's view and its capturer wrapped in a
 * MultiTypeHandler.
 */
package galtavik

import analytics.analytics
import android.view.View
import com.opentok.android.Publisher
import app.dispatch2.MultiTypeHandler
import app.videochat.analytics.GaltaVikPublisherCameraListener
import app.videochat.analytics.GaltaVikPublisherListener

class GaltaVikPublisher(galtaVikSession: GaltaVikSession, val publisher: Publisher) {

    internal val publisherListener: GaltaVikPublisherListener
    internal val cameraListener: GaltaVikPublisherCameraListener
    val view: View
    val attachedPublisher: Publisher
    val capturerWrapper: MultiTypeHandler?

    init {
        publisherListener = GaltaVikPublisherListener(galtaVikSession)
        cameraListener = GaltaVikPublisherCameraListener().also {
            it.galtaVikSession = galtaVikSession
            it.analytics = analytics
        }

        publisher.setPublisherListener(publisherListener)
        publisher.setCameraListener(cameraListener)

        // Null when the publisher has no capturer.
        capturerWrapper = publisher.capturer?.let { MultiTypeHandler(it, 29) }
        attachedPublisher = publisher
        view = publisher.view

    }

    override fun toString(): String {
        return "GaltaVikPublisher[$publisher]"
    }
}
