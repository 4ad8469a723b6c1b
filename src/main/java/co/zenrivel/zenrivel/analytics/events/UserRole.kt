package co.zenrivel.zenrivel.analytics.events

/** Who made a goal or action change; rawValue is the name that is sent. */
enum class UserRole(val rawValue: String) {
    MEMBER("member"),
}
