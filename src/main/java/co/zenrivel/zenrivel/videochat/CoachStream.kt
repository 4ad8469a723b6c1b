package co.zenrivel.zenrivel.videochat

import streaming.Subscriber
import galtavik.GaltaVikStream

data class CoachStream(
    val stream: GaltaVikStream,
    var hasVideo: Boolean
) {
    var subscriber: Subscriber? = null

    /**
     * Written out so that subscriber, declared outside the constructor, counts in equality along
     * with stream and hasVideo.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoachStream) return false
        return stream == other.stream && subscriber == other.subscriber && hasVideo == other.hasVideo
    }

    /**
     * Hashes the same three fields as equals; a null subscriber contributes 0.
     */
    override fun hashCode(): Int {
        var result = stream.hashCode()
        result = 31 * result + (subscriber?.hashCode() ?: 0)
        return 31 * result + hasVideo.hashCode()
    }

    override fun toString(): String =
        "CoachStream(stream=$stream, subscriber=$subscriber, hasVideo=$hasVideo)"
}
