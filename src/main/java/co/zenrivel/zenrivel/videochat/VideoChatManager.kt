/*
 * Drives one video call over the OpenTok SDK. connect builds the session, wires its listeners back
 * into the manager and starts connecting, and awaitConnect then suspends until connectionLatch is
 * released or 30 seconds pass. updateStreams subscribes to the newest entry in coachStreams, and
 * notifyStreamState tells the listener how to show it. endCall tears down the publisher,
 * subscribers and session and reports the end once per active call, while reportCallError sends
 * OpenTok errors to analytics and the call event log.
 */
package co.zenrivel.zenrivel.videochat

import android.support.v4.media.session.x_2
import android.view.View
import callinstrumentation.CallInstrumentation
import co.zenrivel.zenrivel.models.CallDto
import co.zenrivel.zenrivel.utils.ErrorLog
import co.zenrivel.zenrivel.videochat.instrumentation.CallEvent
import co.zenrivel.zenrivel.videochat.instrumentation.CallEventName
import co.zenrivel.zenrivel.videochat.instrumentation.ErrorDataDto
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import com.opentok.android.BaseVideoCapturer
import com.opentok.android.OpentokError
import com.opentok.android.Session
import com.opentok.android.Subscriber
import coroutines.AppDispatchers
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import videocall.CallAnalyticsHelper
import videocall.CallSessionOptions
import videocall.SessionFactory
import app.delegates.MultiTypeHandler
import co.zenrivel.zenrivel.utils.CallbackAdapter
import galtavik.GaltaVikPublisher
import galtavik.GaltaVikSession
import galtavik.GaltaVikStream
import galtavik.GaltaVikSubscriber

/**
 * Owns one OpenTok session and the coach streams subscribed in it. The newest stream is the last
 * entry in coachStreams.
 */
class VideoChatManager {
    var call: CallDto? = null
    val analytics = SessionFactory
    val analyticsProvider: CallInstrumentation = CallInstrumentation()
    val analyticsHelper = CallAnalyticsHelper()
    /**
     * Single-use: once counted down, every later awaitConnect returns at once, so this manager
     * cannot wait for a second connection.
     */
    val connectionLatch = CountDownLatch(1)
    val errorLog = ErrorLog()
    val dispatcher: CoroutineDispatcher = AppDispatchers.instance.background()
    val coachStreams = ArrayList<CoachStream>()
    val sessionListener: VideoChatListener2 = VideoChatListener2(this, 0)

    var listener: VideoChatListener? = null
    var publisherView: View? = null
    var publishVideo = true
    var publishAudio = true
    var galtaVikSession: GaltaVikSession? = null
    var galtaVikPublisher: GaltaVikPublisher? = null
    /**
     * Gates updateStreams and the call-ended analytics in endCall, which resets it.
     */
    var isCallActive = false

    @Synchronized
    fun endCall(callProperty: EndCallReason) {
        analyticsProvider.disposables.clear()
        try {
            try {
                val activeSession = galtaVikSession
                if (activeSession != null) {
                    val wrapper = galtaVikPublisher
                    if (wrapper != null) {
                        (wrapper.publisher.capturer as BaseVideoCapturer?)?.stopCapture()
                        activeSession.session.unpublish(wrapper.publisher)
                    }
                    for (stream in coachStreams) {
                        stream.subscriber?.let {
                            activeSession.session.unsubscribe(it.subscriber)
                        }
                    }
                }
            } catch (e: Exception) {
                l2_2.b(errorLog, "Failed to end video chat session, reason:" + callProperty.analyticsName, e, 4)
            }

        } finally {
            galtaVikPublisher = null
            coachStreams.clear()
            galtaVikSession?.session?.disconnect()
            galtaVikSession = null
        }
        // Reports the end only once: the flag is cleared right after, so a repeated endCall tracks
        // nothing.
        if (isCallActive) {
            call?.let {
                analyticsHelper.trackCallEnded(it, callProperty)
            }

            isCallActive = false
        }
    }

    suspend fun awaitConnect() {
        // The blocking latch wait runs on the background dispatcher, not the caller's thread,
        // for up to 30 seconds: false if they pass first, true once the count reaches zero.
        val sessionConnected = withContext(dispatcher) {
            connectionLatch.await(30, TimeUnit.SECONDS)
        }
        if (!sessionConnected) {
            throw RuntimeException("Failed waiting for video chat session to connect ")
        }
    }

    /**
     * The wrapper's session, stream-property and signal listeners are wired to this manager before
     * session.connect is called with the token. The wrapper is stored afterwards. Completion is
     * not reported here; callers wait through awaitConnect.
     */
    fun connect(callSession: CallDto) {
        this.call = callSession
        analyticsProvider.start(callSession, analyticsHelper)

        val session = Session.Builder(AppGlobals.context(), callSession.apiKey, callSession.sessionId).sessionOptions(CallSessionOptions()).build() as Session


        val galtaVikSession = GaltaVikSession(session).apply {
            sessionListener.chatListener = this@VideoChatManager.sessionListener
            streamPropertiesListener.videoChat = x_2(this@VideoChatManager, 27)
            signalListener.chatListener = MultiTypeHandler(this@VideoChatManager, 27)
        }

        session.connect(callSession.token)
        this.galtaVikSession = galtaVikSession


    }

    /**
     * True only when the id matches the newest coach stream's. With an empty coachStreams the
     * right side is null.
     */
    fun isActiveStream(stream: GaltaVikStream): Boolean {
        return stream.streamId == coachStreams.lastOrNull()?.galtaVikStream?.streamId
    }

    /**
     * Does nothing for a null stream or one without a subscriber. Otherwise it passes the
     * subscriber's view to onMessageClick when the stream has video, and calls onHangUp when it
     * does not.
     */
    fun notifyStreamState(stream: CoachStream?) {
        stream?.subscriber?.let {
            if (stream.hasVideo) {
                listener?.onMessageClick(it.view)
            } else {
                listener?.onHangUp()
            }
        }


    }

    /**
     * With video publishing on, hands publisherView to onVideoClick, but only if it is set. With
     * it off, calls onMute.
     */
    fun onPublisherReady() {
        if (publishVideo) {
            publisherView?.let { v ->
                listener?.onVideoClick(v)
            }
        } else {
            listener?.onMute()
        }
    }
    companion object {
        @JvmStatic
        fun reportCallError(videoChatManager: VideoChatManager, errorInstance: OpentokError) {
            val call = videoChatManager.call
            if (call != null) {
                val analytics = videoChatManager.analyticsHelper
                val analyticsMap = analytics.baseProperties(call)

                analyticsMap["call_error"] = errorInstance.message
                analyticsMap["call_error_domain"] = errorInstance.errorDomain.name
                analyticsMap["call_error_code"] = errorInstance.errorCode.errorCode
                analyticsMap["call_error_name"] = errorInstance.errorCode.name

                analytics.analytics.track("Call Failed", analyticsMap)

                val data = ErrorDataDto(
                    errorInstance.errorCode.name,
                    errorInstance.errorCode.errorCode,
                    errorInstance.message,
                    errorInstance.errorDomain.name
                )
                val event = CallEvent(call.id, CallEventName.CLIENT_ERROR.eventName, data)
                analytics.callEventRepository.logCallEvent(event)
            }
            videoChatManager.listener?.onConnect()
        }

        @JvmStatic
        fun updateStreams(manager: VideoChatManager) {
            val latest = manager.coachStreams.lastOrNull()
            if (latest != null) {
                if (manager.isCallActive) {
                    val galtaVikStream = latest.galtaVikStream
                    if ((!manager.isActiveStream(galtaVikStream) || latest.subscriber == null)) {
                        var handle = latest.subscriber
                        if (handle == null) {
                            val subscriber = Subscriber.Builder(AppGlobals.context(), galtaVikStream.stream).build()
                            // Needs galtaVikSession to be set. After endCall has cleared it, this
                            // throws.
                            handle = manager.galtaVikSession!!.getOrCreateSubscriber(subscriber)
                        }
                        latest.subscriber = handle
                        handle.subscriber.setStyle("STYLE_VIDEO_SCALE", "STYLE_VIDEO_FILL")
                        handle.videoListener.callHolder = CallbackAdapter(manager)
                        manager.analyticsProvider.trackSubscriber(handle)
                        manager.galtaVikSession?.session?.subscribe(handle.subscriber)
                        manager.notifyStreamState(latest)
                    }
                }
            }
        }
    }
}
