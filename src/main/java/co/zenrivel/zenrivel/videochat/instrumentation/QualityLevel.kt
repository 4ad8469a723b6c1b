package co.zenrivel.zenrivel.videochat.instrumentation

/** Call quality worked out from the current audio and video stats. */
enum class QualityLevel {
    UNKNOWN,
    POOR,
    ACCEPTABLE
}
