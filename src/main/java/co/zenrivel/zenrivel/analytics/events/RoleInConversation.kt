package co.zenrivel.zenrivel.analytics.events

/** The viewer's role in a conversation as analytics events send it (rawValue). */
enum class RoleInConversation(val rawValue: String) {
    COACH("coach"),
    MEMBER("member"),
    UNKNOWN("unknown")
}
