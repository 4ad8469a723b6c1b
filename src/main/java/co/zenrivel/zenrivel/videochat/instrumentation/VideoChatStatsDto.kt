/*
 * CallEvent payload carrying one set of subscriber audio and video stats.
 */
package co.zenrivel.zenrivel.videochat.instrumentation

data class VideoChatStatsDto(val subscriber: SubscriberStatsDto) : CallEventDataDto() {
    companion object
}
