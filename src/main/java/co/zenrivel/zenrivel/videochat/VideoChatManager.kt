package co.zenrivel.zenrivel.videochat

import android.support.v4.media.session.x_2
import android.view.View
import callbacks.ManagerCallback
import callinstrumentation.CallInstrumentation
import co.zenrivel.zenrivel.models.CallDto
import co.zenrivel.zenrivel.utils.ErrorLog
import co.zenrivel.zenrivel.utils.SubscriberVideoListener
import co.zenrivel.zenrivel.videochat.instrumentation.CallEvent
import co.zenrivel.zenrivel.videochat.instrumentation.CallEventName
import co.zenrivel.zenrivel.videochat.instrumentation.ErrorDataDto
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.S5_2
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
import videosession.PublisherWrapper
import videosession.SessionWrapper
import videosession.StreamWrapper
import videosession.SubscriberWrapper

/**
 * Owns one OpenTok session and the streams subscribed in it. The newest stream is the last entry
 * in streams.
 */
class VideoChatManager {
    var callSession: CallDto? = null
    val analytics = SessionFactory
    val analyticsProvider: CallInstrumentation = CallInstrumentation()
    val analyticsHelper = CallAnalyticsHelper()
    /**
     * awaitConnect suspends until this single-count latch is counted down.
     */
    val connectLatch = CountDownLatch(1)
    val errorLog = ErrorLog()
    val dispatcher: CoroutineDispatcher = AppDispatchers.instance.background()
    val streams = ArrayList<StreamEntry>()
    /**
     * The type-0 listener gets this manager as its target.
     */
    val sessionListener: VideoChatListener2 = VideoChatListener2(this, 0)

    var listener: VideoChatListener? = null
    var view: View? = null
    var viewVisible = true
    var sessionMonitor: SessionWrapper? = null
    var publisherWrapper: PublisherWrapper? = null
    var isCallActive = false
    var sessionConnected = true

    /**
     * Synchronized so ending a call cannot interleave with another endCall. Capture stops before
     * unpublishing. Failures while unpublishing or unsubscribing are logged with the reason. The
     * finally block still clears state and disconnects.
     */
    @Synchronized
    fun endCall(callProperty: EndCallReason) {
        analyticsProvider.disposables.e()
        try {
            try {
                val activeSession =  sessionMonitor
                if (activeSession != null) {
                    val wrapper = publisherWrapper
                    if (wrapper != null) {
                        val capturer = wrapper.capturerHolder?.let {
                            val capturer = it.capturer as BaseVideoCapturer
                            capturer
                        }
                        capturer?.stopCapture()
                        activeSession.session.unpublish(wrapper.publisher)
                    }
                    for (stream in streams) {
                        stream.subscriber?.let {

                            val subscriber =  it as SubscriberWrapper
                            activeSession.session.unsubscribe(subscriber.subscriber)
                        }
                    }
                }
            } catch (e: Exception) {
                l2_2.b(errorLog, "Failed to end video chat session, reason:" + callProperty.analyticsName, e, 4)
            }

        } finally {
            publisherWrapper = null
            streams.clear()
            sessionMonitor?.session?.disconnect()
            sessionMonitor = null
        }
        // isCallActive is reset here, so the ended event is tracked once per active call even if
        // endCall repeats.
        if (isCallActive) {
            val callSession =  this.callSession

            callSession?.let {
                analyticsHelper.trackCallEnded(it, callProperty)
            }

            isCallActive = false
        }
    }

    suspend fun awaitConnect() {
        // The blocking latch wait runs on the background dispatcher, not the caller's thread,
        // for up to 30 seconds: false if they pass first, true once the count reaches zero.
        val sessionConnected = withContext(dispatcher) {
            connectLatch.await(30, TimeUnit.SECONDS)
        }
        if (!sessionConnected) {
            throw RuntimeException("Failed waiting for video chat session to connect ")
        }
    }

    fun connect(callSession: CallDto) {
        this.callSession = callSession
        analyticsProvider.start(callSession, analyticsHelper)

        val session = Session.Builder(S5_2.a(), callSession.apiKey, callSession.sessionId).sessionOptions(CallSessionOptions()).build() as Session


         // All event listeners are attached before session.connect, so events from connecting are
         // delivered.
         val sessionMonitor = SessionWrapper(session).apply {
            sessionEvents.listener = sessionListener
            connectionEvents.listener = x_2(
                this@VideoChatManager,
                27
            )
            streamEvents.listener = ManagerCallback(
                this@VideoChatManager,
                27
            )
        }


        session.connect(callSession.token)
        this.sessionMonitor = sessionMonitor


    }

    fun isCurrentStream(stream: StreamWrapper): Boolean {
        return stream.streamId() == streams.lastOrNull()?.stream?.streamId()
    }

    /**
     * Does nothing when the stream is null or has no subscriber yet.
     */
    fun updateRemoteVideo(stream: StreamEntry?) {
        stream?.subscriber?.let {
            if (stream.hasVideo) {
                listener?.onRemoteVideo((it as SubscriberWrapper).view)
            } else {
                listener?.onRemoteVideoDisabled()
            }
        }


    }

    fun updateLocalVideo() {
        // If the view is visible but null, the listener is not called.
        if (viewVisible) {
            view?.let {  v ->
                listener?.onLocalVideo(v)
            }
        } else {
            listener?.onLocalVideoDisabled()
        }
    }
    companion object {
        @JvmStatic
        fun handleError(videoChatManager: VideoChatManager, errorInstance: OpentokError) {
            // Analytics and the call event are recorded only when a call is set. onError is
            // reported either way.
            val call = videoChatManager.callSession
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
                analytics.callEvents.record(event)
            }
            videoChatManager.listener?.onError()
        }

        @JvmStatic
        fun subscribeToLatestStream(manager: VideoChatManager) {
            // Only the newest stream is subscribed, and only while the call is active.
            val latest = manager.streams.lastOrNull()
            if (latest != null) {
                if (manager.isCallActive) {
                    val streamWrapper = latest.stream
                    if ((!manager.isCurrentStream(streamWrapper) || latest.subscriber == null)) {
                        var handle = latest.subscriber
                        if (handle == null) {
                            val monitor = manager.sessionMonitor
                            val stream = streamWrapper.stream
                            val subscriber = Subscriber.Builder(S5_2.a(), stream).build()
                            // Needs sessionMonitor to be set. After endCall has cleared it, this
                            // throws.
                            handle = monitor!!.wrapSubscriber(subscriber)
                        }
                        latest.subscriber = handle
                        val wrapper = handle as SubscriberWrapper
                        wrapper.subscriber.setStyle("STYLE_VIDEO_SCALE", "STYLE_VIDEO_FILL")
                        // The video listener and instrumentation are attached before subscribe, so
                        // early video events are seen.
                        wrapper.videoEvents.listener = SubscriberVideoListener(manager)
                        manager.analyticsProvider.trackSubscriber(handle)
                        val monitor = manager.sessionMonitor
                        // Subscribes only if the session still exists at this point.
                        if (monitor != null) {
                            val stream = (handle as SubscriberWrapper).subscriber

                            val session = monitor.session
                            session.subscribe(stream)
                        }
                        manager.updateRemoteVideo(latest)
                    }
                }
            }
        }
    }
}
