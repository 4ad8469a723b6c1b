package co.zenrivel.zenrivel.analytics.events

/** Who sent a push notification; rawValue is the name that is sent. */
enum class PushNotificationSource(val rawValue: String) {
    BRAZE("braze"),
    COURIER("courier"),
    ZENRIVEL("zenrivel"),
}
