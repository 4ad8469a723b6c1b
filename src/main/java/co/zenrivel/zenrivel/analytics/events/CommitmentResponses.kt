package co.zenrivel.zenrivel.analytics.events

/** The member's answer to the commitment question after booking; rawValue is the name that is sent. */
enum class CommitmentResponses(val rawValue: String) {
    YES("yes"),
    NO("no"),
}
