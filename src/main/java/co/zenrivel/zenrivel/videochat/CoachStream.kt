/*
 * Pairs a GaltaVik stream with an optional subscriber and a video flag. It overrides the
 * data-class members so that subscriber, which is declared in the body, is part of equality,
 * hashing and the text form.
 */
package co.zenrivel.zenrivel.videochat

import galtavik.GaltaVikSubscriber
import galtavik.GaltaVikStream

data class CoachStream(
    val galtaVikStream: GaltaVikStream,
    var hasVideo: Boolean
) {
    var subscriber: GaltaVikSubscriber? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoachStream) return false
        return galtaVikStream == other.galtaVikStream && subscriber == other.subscriber && hasVideo == other.hasVideo
    }

    /**
     * Combines all three fields with the multiplier 31. Because hasVideo and subscriber are
     * mutable, the hash changes whenever either one is reassigned.
     */
    override fun hashCode(): Int {
        var result = galtaVikStream.hashCode()
        result = 31 * result + (subscriber?.hashCode() ?: 0)
        return 31 * result + hasVideo.hashCode()
    }

    override fun toString(): String =
        "CoachStream(galtaVikStream=$galtaVikStream, subscriber=$subscriber, hasVideo=$hasVideo)"
}
