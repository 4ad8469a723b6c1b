package co.zenrivel.zenrivel.components.gcm

/** The kinds of push message the app handles, by the "event" value the server sends. */
enum class MessageType(val key: String) {
    APPOINTMENT_REMINDER("appointment_reminder"),
    MESSAGE("message"),
    SESSION_EXPIRING("session_expiring"),
    DEEP_LINK("deep_link"),
    COURIER("courier"),
    NEW_ACTIVITY("new_activity"),
    XRAYS_CREATED("xrays_created"),
    UNKNOWN("unknown"),
}
