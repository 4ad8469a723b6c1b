package videocall

import co.zenrivel.zenrivel.models.CallDto
import co.zenrivel.zenrivel.videochat.EndCallReason
import co.zenrivel.zenrivel.videochat.instrumentation.CallEventRepository
import tracking.analyticsHelper

/** Tracks the events of one video call and sends its call events. */
class CallAnalyticsHelper {
    val analytics = analyticsHelper
    val callEventRepository = CallEventRepository()

    fun baseProperties(call: CallDto): MutableMap<String, Any?> =
        mutableMapOf("call_id" to call.id, "session_id" to call.sessionId)

    fun trackCallStarted(call: CallDto) = analytics.track("Call Started", baseProperties(call))

    fun trackCallEnded(call: CallDto, reason: EndCallReason) =
        analytics.track("Call Ended", baseProperties(call).apply { put("reason", reason.analyticsName) })

    /** The coach's video is about to be disabled for a poor connection. */
    fun connect(call: CallDto) = analytics.track("Call Video Disable Warning", baseProperties(call))

    fun logNetworkQualityChange(call: CallDto) = analytics.track("Call Network Quality Poor", baseProperties(call))
}
