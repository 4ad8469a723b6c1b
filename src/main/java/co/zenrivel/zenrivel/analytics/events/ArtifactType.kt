package co.zenrivel.zenrivel.analytics.events

/** Kinds of conversation artifact named in analytics events; rawValue is the name that is sent. */
enum class ArtifactType(val rawValue: String) {
    AUDIO("audio"),
    VIDEO("video"),
    TEXT("text"),
    ATTACHMENT("attachment"),
    COACH_ASSIGNED_ACTIVITY("coach_assigned_activity")
}
