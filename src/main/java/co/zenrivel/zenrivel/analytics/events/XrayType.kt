package co.zenrivel.zenrivel.analytics.events

/** Kinds of X-ray named in analytics events; rawValue is the name that is sent. */
enum class XrayType(val rawValue: String) {
    CONTEXT_QUESTION("context_question")
}
