/*
 * Handles a call statistics callback in one of two modes chosen by variant. Variant 0 ignores its
 * argument and logs a network stats event built from the session's stats collector. Any other
 * variant records a network quality change for the session's call.
 */
package co.zenrivel.zenrivel.videochat.instrumentation

import callinstrumentation.CallInstrumentation

class NetworkStatsCallback(val session: CallInstrumentation, val variant: Int) : (Any) -> Unit {

    override fun invoke(statsObj: Any) {
        when (variant) {
            0 -> {
                val collector = session.statsCollector
                // Without a subscriber no stats object is built, so nothing is logged for this
                // callback.
                val vidSdkStatObj = if (collector.subscriber != null) {
                    VideoChatStatsDto(SubscriberStatsDto(collector.audioStats, collector.videoStats))
                } else {
                    null
                }
                if (vidSdkStatObj != null) {
                    val analyticsHelper = session.analyticsHelper
                    val call = session.call
                    analyticsHelper.callEventRepository.logCallEvent(
                        CallEvent(call.id, CallEventName.CALL_NETWORK_STATS.eventName, vidSdkStatObj)
                    )
                }
            }
            else -> {
                // Throws ClassCastException unless the argument is a QualityLevel.
                statsObj as QualityLevel
                session.analyticsHelper.logNetworkQualityChange(session.call)
            }
        }
    }

}
