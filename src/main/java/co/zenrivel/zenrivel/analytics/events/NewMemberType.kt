package co.zenrivel.zenrivel.analytics.events

/** The kind of member a new sign-up becomes, as named in analytics events; rawValue is the name that is sent. */
enum class NewMemberType(val rawValue: String) {
    ENTERPRISE("enterprise"),
    INDIVIDUAL("individual")
}
